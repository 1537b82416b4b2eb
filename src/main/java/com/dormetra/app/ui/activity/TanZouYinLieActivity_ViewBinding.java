/*
 * ButterKnife binding for TanZouYinLieActivity: the constructor looks up tv_time into tvTime and
 * wires img_back to finish(View) through a debouncing listener, and unbind reverses both.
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

public class TanZouYinLieActivity_ViewBinding implements Unbinder {
  public TanZouYinLieActivity target;

  public View viewImgBack;

  @UiThread
  public TanZouYinLieActivity_ViewBinding(TanZouYinLieActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TanZouYinLieActivity_ViewBinding(final TanZouYinLieActivity target, View source) {
    this.target = target;

    View view;
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'finish'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finish(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TanZouYinLieActivity target = this.target;
    // A second unbind throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
