/*
 * Connects ErrorStoreYLCSmallGActivity to its layout. It finds the required title view into
 * tvTitle and makes the back image call the activity's finish(View) through a debounced listener;
 * unbind clears both.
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

public class ErrorStoreYLCSmallGActivity_ViewBinding implements Unbinder {
  public ErrorStoreYLCSmallGActivity target;

  public View view7f090225;

  @UiThread
  public ErrorStoreYLCSmallGActivity_ViewBinding(ErrorStoreYLCSmallGActivity target) {
    // Binds against the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorStoreYLCSmallGActivity_ViewBinding(final ErrorStoreYLCSmallGActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'finish'");
    view7f090225 = view;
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
    ErrorStoreYLCSmallGActivity target = this.target;
    // A second unbind throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // Drops the listener so the back view no longer holds the activity.
    view7f090225.setOnClickListener(null);
    view7f090225 = null;
  }
}
