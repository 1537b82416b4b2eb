/*
 * Binds ZJXAddMembersActivity's fields (the edt_name, edt_email, edt_yueqi and edt_mobile
 * EditTexts, the rb_women and rb_man RadioButtons, and several TextViews and ImageViews) to views
 * under a source view. It also attaches debounced click listeners to eight views: tv_csrq calls
 * showCSRQ, img_delete_pic calls deletePic and tv_shenfen calls showSaiQU. tv_city, img_pic,
 * tv_sure, img_delete and img_back all call bindClick with the tapped view. Each clickable view is
 * kept in its own field so unbind() can detach its listener after nulling the activity's fields,
 * and unbind() may run only once.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class ZJXAddMembersActivity_ViewBinding implements Unbinder {
  public ZJXAddMembersActivity target;

  /**
   * Each of these eight fields holds a view whose listener unbind() must remove; they are assigned
   * only in the constructor.
   */
  public View viewImgPic;

  public View viewTvCsrq;

  public View viewTvCity;

  public View viewImgDelete;

  public View viewImgDeletePic;

  public View viewTvShenfen;

  public View viewTvSure;

  public View viewImgBack;

  @UiThread
  public ZJXAddMembersActivity_ViewBinding(ZJXAddMembersActivity target) {
    // Passes the window's decor view, so lookups search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZJXAddMembersActivity_ViewBinding(final ZJXAddMembersActivity target, View source) {
    this.target = target;

    View view;
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    // The raw view is looked up first so the same instance can fill the typed field and take the
    // listener; castView throws IllegalStateException if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_csrq, "field 'tvCSRQ' and method 'showCSRQ'");
    target.tvCSRQ = Utils.castView(view, R.id.tv_csrq, "field 'tvCSRQ'", TextView.class);
    viewTvCsrq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showCSRQ(v);
      }
    });
    // bindClick is shared by five views here, and each listener passes the tapped view v so the
    // handler receives the view that was clicked.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'bindClick'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    viewTvCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", EditText.class);
    target.edtYQ = Utils.findRequiredViewAsType(source, R.id.edt_yueqi, "field 'edtYQ'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_pic, "field 'imgPic' and method 'bindClick'");
    target.imgPic = Utils.castView(view, R.id.img_pic, "field 'imgPic'", ImageView.class);
    viewImgPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    // deletePic takes no arguments, so this listener ignores v.
    view = Utils.findRequiredView(source, R.id.img_delete_pic, "field 'imgDelPic' and method 'deletePic'");
    target.imgDelPic = Utils.castView(view, R.id.img_delete_pic, "field 'imgDelPic'", ImageView.class);
    viewImgDeletePic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deletePic();
      }
    });
    target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edtMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_shenfen, "field 'tvIdentify' and method 'showSaiQU'");
    target.tvIdentify = Utils.castView(view, R.id.tv_shenfen, "field 'tvIdentify'", TextView.class);
    viewTvShenfen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showSaiQU(v);
      }
    });
    // The two RadioButtons get no listeners here and are only exposed as fields.
    target.rbWomen = Utils.findRequiredViewAsType(source, R.id.rb_women, "field 'rbWomen'", RadioButton.class);
    target.rbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'rbMan'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'bindClick'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    viewTvSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'bindClick'");
    target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    viewImgDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    // img_back is bound only for its listener; the activity has no field for it, so unbind()
    // clears only viewImgBack for it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'bindClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling the field before any clearing makes a repeated
    // unbind() fail with IllegalStateException instead of clearing the fields again.
    ZJXAddMembersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtName = null;
    target.tvCSRQ = null;
    target.tvCity = null;
    target.edtEmail = null;
    target.edtYQ = null;
    target.imgPic = null;
    target.imgDelPic = null;
    target.edtMobile = null;
    target.tvIdentify = null;
    target.rbWomen = null;
    target.rbMan = null;
    target.tvSure = null;
    target.imgDelete = null;

    // Each listener is an anonymous class that captures the final target, so removing it stops
    // these views from keeping the activity reachable.
    viewTvCsrq.setOnClickListener(null);
    viewTvCsrq = null;
    viewTvCity.setOnClickListener(null);
    viewTvCity = null;
    viewImgPic.setOnClickListener(null);
    viewImgPic = null;
    viewImgDeletePic.setOnClickListener(null);
    viewImgDeletePic = null;
    viewTvShenfen.setOnClickListener(null);
    viewTvShenfen = null;
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
    viewImgDelete.setOnClickListener(null);
    viewImgDelete = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
