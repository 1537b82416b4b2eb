/*
 * Connects a YamahaActivity's back image to the activity's finish(View) through a debounced click
 * listener and removes that link on unbind. The one-argument constructor searches the window's
 * decor view. The two-argument constructor searches any given root view, so that view must already
 * contain img_back.
 */
package com.dormetra.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class YamahaActivity_ViewBinding implements Unbinder {
  public YamahaActivity target;

  public View backView;

  @UiThread
  public YamahaActivity_ViewBinding(YamahaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YamahaActivity_ViewBinding(final YamahaActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "method 'finish'");
    backView = view;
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
    YamahaActivity target = this.target;
    // The target is cleared before the listener is removed, so a second unbind always throws
    // instead of touching backView, which is by then null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
