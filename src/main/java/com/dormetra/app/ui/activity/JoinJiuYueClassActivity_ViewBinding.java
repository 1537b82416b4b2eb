/*
 * Connects JoinJiuYueClassActivity's img_join view to its join method through a
 * DebouncingOnClickListener. unbind removes that listener and drops both references. A second
 * unbind throws, because target is cleared on the first call.
 */
package com.dormetra.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class JoinJiuYueClassActivity_ViewBinding implements Unbinder {
  public JoinJiuYueClassActivity target;

  public View joinView;

  @UiThread
  public JoinJiuYueClassActivity_ViewBinding(JoinJiuYueClassActivity target) {
    // The window's decor view is the root the img_join id is searched from.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinJiuYueClassActivity_ViewBinding(final JoinJiuYueClassActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_join, "method 'join'");
    joinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.join(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinJiuYueClassActivity target = this.target;
    // target doubles as the bound flag, so this check turns a repeated unbind into an exception.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    joinView.setOnClickListener(null);
    joinView = null;
  }
}
