/*
 * Connects YKTRechargeActivity to its layout. The constructor finds tv_price, img_back and tv_pay
 * in the source view, assigns tvPrice, and sends clicks on the two buttons to finish(View) and
 * vxPay() through debounced listeners. unbind reverses this and may run only once, because a
 * second call finds target null and throws IllegalStateException.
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

public class YKTRechargeActivity_ViewBinding implements Unbinder {
  public YKTRechargeActivity target;

  public View imgBackView;

  public View tvPayView;

  @UiThread
  public YKTRechargeActivity_ViewBinding(YKTRechargeActivity target) {
    // Searches the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YKTRechargeActivity_ViewBinding(final YKTRechargeActivity target, View source) {
    this.target = target;

    View view;
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // Only the raw views are kept for these two buttons, so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'finish'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'vxPay'");
    tvPayView = view;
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
    YKTRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
