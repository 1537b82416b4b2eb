/*
 * Binds PrePayActivity's views and click handlers from its layout and later releases them. The
 * constructor looks up each view by id, stores it in the activity's fields, and wires tv_pay to
 * pay and img_back to finish. unbind clears those fields and removes both listeners.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class PrePayActivity_ViewBinding implements Unbinder {
  public PrePayActivity target;

  /**
   * The clicked views are kept here so that unbind can remove their listeners.
   */
  public View viewImgBack;

  public View viewTvPay;

  @UiThread
  public PrePayActivity_ViewBinding(PrePayActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrePayActivity_ViewBinding(final PrePayActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'pay'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    viewTvPay = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables them, so a
    // fast double tap calls pay once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay(p0);
      }
    });
    target.cbVX = Utils.findRequiredViewAsType(source, R.id.cb_vx_pay, "field 'cbVX'", CheckBox.class);
    // img_back has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'finish'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrePayActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvPay = null;
    target.cbVX = null;

    viewTvPay.setOnClickListener(null);
    viewTvPay = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
