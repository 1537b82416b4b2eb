/*
 * Wires UserPracticeTimeActivity's views: it looks up the required frameLayout and back image
 * under a root view and routes back-image clicks to close, and unbind later drops those references
 * and the listener.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class UserPracticeTimeActivity_ViewBinding implements Unbinder {
  public UserPracticeTimeActivity target;

  public View viewImgBack;

  @UiThread
  public UserPracticeTimeActivity_ViewBinding(UserPracticeTimeActivity target) {
    // With no explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPracticeTimeActivity_ViewBinding(final UserPracticeTimeActivity target, View source) {
    this.target = target;

    View view;
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'close'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPracticeTimeActivity target = this.target;
    // A second unbind fails fast because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;

    // Removing the listener stops the view from keeping the activity reachable through the
    // anonymous class.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
