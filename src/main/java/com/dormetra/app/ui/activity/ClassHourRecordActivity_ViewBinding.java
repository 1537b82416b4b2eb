/*
 * Links the back image in a ClassHourRecordActivity's layout to its finish(View) method through a
 * debouncing click listener, and removes that link again on unbind.
 */
package com.dormetra.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class ClassHourRecordActivity_ViewBinding implements Unbinder {
  public ClassHourRecordActivity target;

  public View imgBackView;

  @UiThread
  public ClassHourRecordActivity_ViewBinding(ClassHourRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassHourRecordActivity_ViewBinding(final ClassHourRecordActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no img_back view; the quoted text names the bound method in that
    // error.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'finish'");
    imgBackView = view;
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
    ClassHourRecordActivity target = this.target;
    // A second unbind fails fast because the first one nulled the target. Removing the listener
    // drops the anonymous listener's reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
