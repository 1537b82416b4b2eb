/*
 * Binds XinXiuFragment's text views by id and routes clicks on tv_sm to showSM, then undoes both
 * on unbind. The tv_sm view is both a field and a click source, so it is kept in tvSMView for
 * unbind to remove its listener.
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

public class XinXiuFragment_ViewBinding implements Unbinder {
  public XinXiuFragment target;

  public View tvSMView;

  @UiThread
  public XinXiuFragment_ViewBinding(final XinXiuFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_sm, "field 'tvSM' and method 'showSM'");
    target.tvSM = Utils.castView(view, R.id.tv_sm, "field 'tvSM'", TextView.class);
    tvSMView = view;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap calls showSM once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSM();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTheme = Utils.findRequiredViewAsType(source, R.id.tv_theme, "field 'tvTheme'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XinXiuFragment target = this.target;
    // Calling unbind twice throws. The click listener is removed after the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSM = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvTheme = null;

    tvSMView.setOnClickListener(null);
    tvSMView = null;
  }
}
