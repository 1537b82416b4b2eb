/*
 * Connects AccountBalancesActivity to its layout. It looks up the balance TextView and four
 * clickable views under a root view and sends each click to the matching activity method. The
 * single-argument constructor uses the window's decor view as that root. The click views are kept
 * in fields so that unbind can detach their listeners, and unbind clears the target and every
 * field.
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

public class AccountBalancesActivity_ViewBinding implements Unbinder {
  public AccountBalancesActivity target;

  public View backView;

  public View changeView;

  public View recordView;

  public View rechargeView;

  @UiThread
  public AccountBalancesActivity_ViewBinding(AccountBalancesActivity target) {
    // Binding to the decor view means the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountBalancesActivity_ViewBinding(final AccountBalancesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if the id is missing; the quoted text
    // names the member in that error.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    backView = view;
    // DebouncingOnClickListener drops a repeat click that arrives right after the previous one,
    // which keeps double taps from opening two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change, "method 'duihuan'");
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.duihuan(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "method 'record'");
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.record(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_recharge, "method 'recharge'");
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recharge(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountBalancesActivity target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;

    // Listeners are removed before the fields are nulled so the views no longer hold the activity
    // through these callbacks.
    backView.setOnClickListener(null);
    backView = null;
    changeView.setOnClickListener(null);
    changeView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
  }
}
