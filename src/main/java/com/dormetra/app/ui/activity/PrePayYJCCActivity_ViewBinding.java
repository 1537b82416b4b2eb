/*
 * Binds PrePayYJCCActivity's views and click handlers and releases them on unbind. The constructor
 * finds each view by id, writes it into the activity's fields, and routes tv_pay clicks to pay and
 * img_back clicks to finish. unbind nulls those fields and removes both listeners.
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

public class PrePayYJCCActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  public PrePayYJCCActivity target;

  public View viewImgBack;

  public View viewTvPay;

  @UiThread
  public PrePayYJCCActivity_ViewBinding(PrePayYJCCActivity target) {
    // Uses the decor view, so the activity's content must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrePayYJCCActivity_ViewBinding(final PrePayYJCCActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // tv_pay is fetched once and serves both as the tvPay field and as the click target.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'pay'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    viewTvPay = view;
    // Debouncing drops extra taps until the main thread re-enables clicks, so a quick double tap
    // calls pay once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay(p0);
      }
    });
    target.cbVX = Utils.findRequiredViewAsType(source, R.id.cb_vx_pay, "field 'cbVX'", CheckBox.class);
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
    PrePayYJCCActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvPay = null;
    target.cbVX = null;

    // The listeners capture target, so removing them stops the views from holding the activity.
    viewTvPay.setOnClickListener(null);
    viewTvPay = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
