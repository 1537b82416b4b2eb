/*
 * Connects YKTRechargeFragment's annotated members to views in its layout: tv_price fills tvPrice,
 * and img_back and tv_pay call clickBack and vxPay through debounced listeners. unbind reverses
 * this, nulling the field and removing both listeners so the fragment's views can be released.
 */
package com.dormetra.app.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class YKTRechargeFragment_ViewBinding implements Unbinder {
  public YKTRechargeFragment target;

  /**
   * Kept only so unbind can detach its listener.
   */
  public View viewImgBack;

  public View viewTvPay;

  @UiThread
  public YKTRechargeFragment_ViewBinding(final YKTRechargeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted text names the
    // member in that error.
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = Utils.castView(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'clickBack'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'vxPay'");
    viewTvPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vxPay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YKTRechargeFragment target = this.target;
    // Calling unbind a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvPay.setOnClickListener(null);
    viewTvPay = null;
  }
}
