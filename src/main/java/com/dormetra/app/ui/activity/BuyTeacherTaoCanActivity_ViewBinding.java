/*
 * Binds the purchase screen's five text views and two clickable images to
 * BuyTeacherTaoCanActivity. Clicks on the back image go to its finish(View) method and clicks on
 * the pay image go to pay(View). The constructors must run after the activity's layout is set,
 * because every lookup is required and fails if an id is absent. unbind reverses the work exactly
 * once: it nulls the view fields, detaches both listeners and drops the target.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class BuyTeacherTaoCanActivity_ViewBinding implements Unbinder {
  public BuyTeacherTaoCanActivity target;

  public View viewImgBack;

  public View viewImgPay;

  @UiThread
  public BuyTeacherTaoCanActivity_ViewBinding(BuyTeacherTaoCanActivity target) {
    // Searching from the window's decor view covers the whole content hierarchy, so this form only
    // works once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyTeacherTaoCanActivity_ViewBinding(final BuyTeacherTaoCanActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view is not a TextView, and the
    // quoted text names the field in that error.
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvJLJZ = Utils.findRequiredViewAsType(source, R.id.tv_jljz, "field 'tvJLJZ'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The view is kept in a field so unbind can detach its listener later, since the local
    // variable is reused for the next lookup.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'finish'");
    viewImgBack = view;
    // The debouncing listener ignores a second click that arrives before the first is handled, so
    // a quick double tap calls pay only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finish(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_pay, "method 'pay'");
    viewImgPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pay(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyTeacherTaoCanActivity target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDes = null;
    target.tvJLJZ = null;
    target.tvPrice = null;
    target.tvPrice2 = null;
    target.tvTime = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgPay.setOnClickListener(null);
    viewImgPay = null;
  }
}
