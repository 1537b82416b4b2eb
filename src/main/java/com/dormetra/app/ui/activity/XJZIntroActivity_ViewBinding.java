/*
 * Uses ButterKnife to connect the intro activity's fields to views in its layout and to send the
 * clicks of seven views to the activity's viewClick method. The constructor looks each id up under
 * one root view. It stores nine views straight into the activity's fields and keeps the seven
 * clickable views in this object's own fields. unbind undoes both steps: it clears the activity's
 * fields, removes every click listener and drops its own references. It may run only once per
 * binding.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class XJZIntroActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means this binding has already been
   * unbound.
   */
  public XJZIntroActivity target;

  /**
   * Kept here rather than read back from the activity, because unbind clears the activity's fields
   * before it detaches these listeners.
   */
  public View viewSaichengBtn;
  public View viewFenzuBtn;
  public View viewJinjiBtn;
  public View viewBaomingBtn;
  public View imgBackBtn;
  public View imgZhidingBtn;
  public View tvBaomingBtn;

  @UiThread
  public XJZIntroActivity_ViewBinding(XJZIntroActivity target) {
    // The decor view is the window's root, so the lookup covers the whole window. The layout must
    // already be set on the activity, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XJZIntroActivity_ViewBinding(final XJZIntroActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class. The quoted text only names the binding in that error.
    target.imgIntro = Utils.findRequiredViewAsType(source, R.id.img_intro, "field 'imgIntro'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.imgBG = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBG'", ImageView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.imgType = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'imgType'", ImageView.class);
    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
    target.nsl = Utils.findRequiredViewAsType(source, R.id.nsl, "field 'nsl'", NestedScrollView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.img_haixuanshijian, "field 'tvTime'", TextView.class);
    // Four of these ids share the single viewClick handler. It receives the clicked view, so it
    // can tell them apart by that view.
    view = Utils.findRequiredView(source, R.id.view_saicheng, "method 'viewClick'");
    viewSaichengBtn = view;
    // ButterKnife's debouncing listener drops repeat clicks that come in quick succession. The
    // anonymous class captures the final target parameter, not this.target, so it keeps the
    // activity reachable until the listener is removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_fenzu, "method 'viewClick'");
    viewFenzuBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_jinji, "method 'viewClick'");
    viewJinjiBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_baoming, "method 'viewClick'");
    viewBaomingBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    // The back and pin-to-top images are also only click sources, so no activity field is bound
    // for them.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'viewClick'");
    imgBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_zhiding, "method 'viewClick'");
    imgZhidingBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_baoming, "method 'viewClick'");
    tvBaomingBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XJZIntroActivity target = this.target;
    // A second call fails fast here instead of dereferencing the listener fields, which are
    // already null after the first run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any call that follows hits the check above.
    this.target = null;

    target.imgIntro = null;
    target.scrollView = null;
    target.imgBG = null;
    target.img1 = null;
    target.imgType = null;
    target.llView = null;
    target.nsl = null;
    target.tv1 = null;
    target.tvTime = null;

    // Each listener holds the activity through its captured target, so it is removed before the
    // view reference is dropped.
    viewSaichengBtn.setOnClickListener(null);
    viewSaichengBtn = null;
    viewFenzuBtn.setOnClickListener(null);
    viewFenzuBtn = null;
    viewJinjiBtn.setOnClickListener(null);
    viewJinjiBtn = null;
    viewBaomingBtn.setOnClickListener(null);
    viewBaomingBtn = null;
    imgBackBtn.setOnClickListener(null);
    imgBackBtn = null;
    imgZhidingBtn.setOnClickListener(null);
    imgZhidingBtn = null;
    tvBaomingBtn.setOnClickListener(null);
    tvBaomingBtn = null;
  }
}
