/*
 * Each of the six click targets is looked up from the source view, kept in a field and given a
 * debounced listener. That listener forwards to SettingActivity.bindClick, which switches on the
 * view id. The fields exist so unbind can detach those listeners later; no views are written into
 * the activity itself.
 */
package com.dormetra.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

/**
 * Binds the views of SettingActivity and routes its clicks. A required view missing from the layout makes
 * binding throw.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already released.
   */
  public SettingActivity target;

  public View viewImgBack;

  public View viewLlChangePwd;

  public View viewLlMode;

  public View viewLlAgreement;

  public View viewTvClearData;

  public View viewTvLogout;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no explicit root, the window's decor view is searched, which covers the whole content
    // set in initParams.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "method 'bindClick'");
    viewImgBack = view;
    // DebouncingOnClickListener ignores further clicks until it resets on the next frame, so a
    // fast double tap reaches bindClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_pwd, "method 'bindClick'");
    viewLlChangePwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mode, "method 'bindClick'");
    viewLlMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agreement, "method 'bindClick'");
    viewLlAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_data, "method 'bindClick'");
    viewTvClearData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'bindClick'");
    viewTvLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second call to unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Removing the listeners drops their references back to the activity, and nulling the fields
    // lets the views be freed.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewLlChangePwd.setOnClickListener(null);
    viewLlChangePwd = null;
    viewLlMode.setOnClickListener(null);
    viewLlMode = null;
    viewLlAgreement.setOnClickListener(null);
    viewLlAgreement = null;
    viewTvClearData.setOnClickListener(null);
    viewTvClearData = null;
    viewTvLogout.setOnClickListener(null);
    viewTvLogout = null;
  }
}
