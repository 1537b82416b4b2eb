/*
 * Binds a ClassStudentActivity's title text field and wires its back image to back(View) through a
 * debouncing click listener. unbind clears both.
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

public class ClassStudentActivity_ViewBinding implements Unbinder {
  public ClassStudentActivity target;

  public View imgBackView;

  @UiThread
  public ClassStudentActivity_ViewBinding(ClassStudentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassStudentActivity_ViewBinding(final ClassStudentActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks tv_title or if that view is not a TextView; the quoted text names
    // the field in the error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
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
    ClassStudentActivity target = this.target;
    // A second unbind fails fast because the first nulled the target. After unbind, tvTitle in the
    // activity is null, so any later use of it fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
