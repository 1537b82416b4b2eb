/*
 * Connects DaRenAndReQuFragment to its inflated layout. The constructor finds each required view
 * by id, casts it and stores it in the fragment's fields, and routes tv_rule clicks to showDialog.
 * unbind reverses this by clearing the fields and the click listener, and may run only once.
 */
package com.dormetra.app.ui.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class DaRenAndReQuFragment_ViewBinding implements Unbinder {
  public DaRenAndReQuFragment target;

  /**
   * Kept so that unbind can detach the listener set on it.
   */
  public View viewTvRule;

  @UiThread
  public DaRenAndReQuFragment_ViewBinding(final DaRenAndReQuFragment target, View source) {
    this.target = target;

    View view;
    target.rbDay = Utils.findRequiredViewAsType(source, R.id.rb_day, "field 'rbDay'", RadioButton.class);
    target.rbWeek = Utils.findRequiredViewAsType(source, R.id.rb_week, "field 'rbWeek'", RadioButton.class);
    target.rbMonth = Utils.findRequiredViewAsType(source, R.id.rb_month, "field 'rbMonth'", RadioButton.class);
    target.rbTotal = Utils.findRequiredViewAsType(source, R.id.rb_total, "field 'rbTotal'", RadioButton.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv, "field 'textView'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'showDialog'");
    viewTvRule = view;
    // The debouncing listener ignores rapid repeat taps before forwarding the clicked view to
    // showDialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialog(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DaRenAndReQuFragment target = this.target;
    // A second unbind finds target already null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbDay = null;
    target.rbWeek = null;
    target.rbMonth = null;
    target.rbTotal = null;
    target.textView = null;
    target.tvTime = null;
    target.tvNoData = null;

    viewTvRule.setOnClickListener(null);
    viewTvRule = null;
  }
}
