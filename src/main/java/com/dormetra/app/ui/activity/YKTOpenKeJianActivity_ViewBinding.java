/*
 * Connects YKTOpenKeJianActivity's back and confirm buttons to its back() and choose(View) methods
 * through debouncing click listeners. Both views are kept so unbind() can remove those listeners.
 * Binding starts from the activity's decor view unless a root view is given. Calling unbind()
 * twice throws IllegalStateException.
 */
package com.dormetra.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class YKTOpenKeJianActivity_ViewBinding implements Unbinder {
  public YKTOpenKeJianActivity target;

  public View viewBack;

  public View viewChoose;

  @UiThread
  public YKTOpenKeJianActivity_ViewBinding(YKTOpenKeJianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YKTOpenKeJianActivity_ViewBinding(final YKTOpenKeJianActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'choose'");
    viewChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through because choose takes a View parameter.
        target.choose(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YKTOpenKeJianActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the views marks the binding as released, so a second call fails the
    // check above.
    this.target = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewChoose.setOnClickListener(null);
    viewChoose = null;
  }
}
