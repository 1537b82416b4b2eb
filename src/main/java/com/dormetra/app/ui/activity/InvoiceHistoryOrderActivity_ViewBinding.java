/*
 * Binds InvoiceHistoryOrderActivity's tvPrice field and routes clicks on its back image to back,
 * keeping that image so unbind can detach the listener.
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

public class InvoiceHistoryOrderActivity_ViewBinding implements Unbinder {
  public InvoiceHistoryOrderActivity target;

  public View imgBackView;

  @UiThread
  public InvoiceHistoryOrderActivity_ViewBinding(InvoiceHistoryOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceHistoryOrderActivity_ViewBinding(final InvoiceHistoryOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if tv_price is absent or is not a TextView, and the quoted name appears in that
    // error.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceHistoryOrderActivity target = this.target;
    // Because target is cleared first, a repeated unbind fails here; afterwards tvPrice on the
    // activity is null and must not be touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
