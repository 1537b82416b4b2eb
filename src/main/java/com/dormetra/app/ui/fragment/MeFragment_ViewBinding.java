/*
 * Connects a MeFragment to the views of an already inflated layout. The constructor looks up each
 * view by id, writes the ones the fragment keeps into its fields, and attaches a click listener to
 * every clickable view. All of those listeners call the fragment's single bindClick method. unbind
 * reverses this: it nulls the fragment's view fields and detaches each listener. This object keeps
 * the fragment and the clickable views in its own fields between the two calls, so unbind must run
 * once, after construction, on the same instance.
 */
package com.dormetra.app.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set in the constructor and cleared by unbind, whose null check
   * uses it to detect a second call.
   */
  public MeFragment target;

  /**
   * Each view* field holds a clickable view only so that unbind can remove its listener later.
   */
  public View viewImgHead;

  public View viewTvLogin;

  public View viewLlJstc;

  public View viewLlJihuoma;

  public View viewLlMoneyPackage;

  public View viewLlRlhd;

  public View viewLlQfdl;

  public View viewImgSetting;

  public View viewLlCollection;

  public View viewLlSaoma;

  public View viewLlHzzx;

  public View viewLlStore;

  public View viewLlDownload;

  public View viewLlHomepage;

  public View viewLlFeedback;

  public View viewLlVip;

  public View viewLlJsrz;

  public View viewLlLxjl;

  public View viewLlJyt;

  public View viewLlNormalQuestion;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    target.imgBG = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBG'", ImageView.class);
    View view;
    // A view that is both a field and a click target is looked up once as a plain View. It is cast
    // for the field and reused for the listener, so one instance serves both roles.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'bindClick'");
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", ImageView.class);
    viewImgHead = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending, so a fast double tap reaches bindClick once. This anonymous class captures target,
    // which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same bindClick, so the view passed in is the only thing that
        // tells the callbacks apart.
        target.bindClick(v);
      }
    });
    target.imgJYT = Utils.findRequiredViewAsType(source, R.id.img_jyt, "field 'imgJYT'", ImageView.class);
    // The id img_vip_new is bound to the field imgHG, so renaming either side means checking the
    // other.
    target.imgHG = Utils.findRequiredViewAsType(source, R.id.img_vip_new, "field 'imgHG'", ImageView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvVipTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'tvVipTime'", TextView.class);
    target.llLevel = Utils.findRequiredViewAsType(source, R.id.ll_level, "field 'llLevel'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'bindClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    target.imgLevel = Utils.findRequiredViewAsType(source, R.id.img_level, "field 'imgLevel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_jstc, "field 'llJSTC' and method 'bindClick'");
    target.llJSTC = Utils.castView(view, R.id.ll_jstc, "field 'llJSTC'", LinearLayout.class);
    viewLlJstc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jihuoma, "field 'llJHM' and method 'bindClick'");
    target.llJHM = Utils.castView(view, R.id.ll_jihuoma, "field 'llJHM'", LinearLayout.class);
    viewLlJihuoma = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_money_package, "field 'llPackage' and method 'bindClick'");
    target.llPackage = Utils.castView(view, R.id.ll_money_package, "field 'llPackage'", LinearLayout.class);
    viewLlMoneyPackage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rlhd, "field 'llRLHD' and method 'bindClick'");
    target.llRLHD = Utils.castView(view, R.id.ll_rlhd, "field 'llRLHD'", LinearLayout.class);
    viewLlRlhd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qfdl, "field 'llQFDL' and method 'bindClick'");
    target.llQFDL = Utils.castView(view, R.id.ll_qfdl, "field 'llQFDL'", LinearLayout.class);
    viewLlQfdl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    // From here on the views are click targets only. Nothing is written into the fragment, and
    // each view is kept just so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.img_setting, "method 'bindClick'");
    viewImgSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collection, "method 'bindClick'");
    viewLlCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_saoma, "method 'bindClick'");
    viewLlSaoma = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_store, "method 'bindClick'");
    viewLlStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_download, "method 'bindClick'");
    viewLlDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_homepage, "method 'bindClick'");
    viewLlHomepage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'bindClick'");
    viewLlFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip, "method 'bindClick'");
    viewLlVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jsrz, "method 'bindClick'");
    viewLlJsrz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lxjl, "method 'bindClick'");
    viewLlLxjl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jyt, "method 'bindClick'");
    viewLlJyt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_normal_question, "method 'bindClick'");
    viewLlNormalQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hzzx, "method 'bindClick'");
    viewLlHzzx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
  }

  /**
   * Calling unbind twice throws IllegalStateException, because this.target is checked first and
   * cleared before any other work.
   */
  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared first, an exception later in this method still leaves the binding
    // marked as cleared.
    this.target = null;

    // Nulling the fragment's fields stops it holding on to views of a destroyed layout. Views
    // bound only for clicks have no fragment field, so they appear only in the listener block
    // below.
    target.imgBG = null;
    target.imgHead = null;
    target.imgJYT = null;
    target.imgHG = null;
    target.tvPoint = null;
    target.tvLevel = null;
    target.tvVipTime = null;
    target.llLevel = null;
    target.tvName = null;
    target.tvLogin = null;
    target.imgLevel = null;
    target.llJSTC = null;
    target.llJHM = null;
    target.llPackage = null;
    target.llRLHD = null;
    target.llQFDL = null;

    // Removing each listener drops the anonymous listener, and with it the captured fragment
    // reference that the view held. Every view* field is non-null here because the constructor set
    // all of them.
    viewImgHead.setOnClickListener(null);
    viewImgHead = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewLlJstc.setOnClickListener(null);
    viewLlJstc = null;
    viewLlJihuoma.setOnClickListener(null);
    viewLlJihuoma = null;
    viewLlMoneyPackage.setOnClickListener(null);
    viewLlMoneyPackage = null;
    viewLlRlhd.setOnClickListener(null);
    viewLlRlhd = null;
    viewLlQfdl.setOnClickListener(null);
    viewLlQfdl = null;
    viewImgSetting.setOnClickListener(null);
    viewImgSetting = null;
    viewLlCollection.setOnClickListener(null);
    viewLlCollection = null;
    viewLlSaoma.setOnClickListener(null);
    viewLlSaoma = null;
    viewLlStore.setOnClickListener(null);
    viewLlStore = null;
    viewLlDownload.setOnClickListener(null);
    viewLlDownload = null;
    viewLlHomepage.setOnClickListener(null);
    viewLlHomepage = null;
    viewLlFeedback.setOnClickListener(null);
    viewLlFeedback = null;
    viewLlVip.setOnClickListener(null);
    viewLlVip = null;
    viewLlJsrz.setOnClickListener(null);
    viewLlJsrz = null;
    viewLlLxjl.setOnClickListener(null);
    viewLlLxjl = null;
    viewLlJyt.setOnClickListener(null);
    viewLlJyt = null;
    viewLlNormalQuestion.setOnClickListener(null);
    viewLlNormalQuestion = null;
    viewLlHzzx.setOnClickListener(null);
    viewLlHzzx = null;
  }
}
