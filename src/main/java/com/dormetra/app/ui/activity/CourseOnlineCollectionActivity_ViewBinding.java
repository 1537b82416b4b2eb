/*
 * Wires the back button of CourseOnlineCollectionActivity to its back handler through a debounced
 * listener. It keeps the view so that unbind can remove the listener. unbind may run only once and
 * throws on a second call.
 */
package com.dormetra.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class CourseOnlineCollectionActivity_ViewBinding implements Unbinder {
  public CourseOnlineCollectionActivity target;

  public View backView;

  @UiThread
  public CourseOnlineCollectionActivity_ViewBinding(CourseOnlineCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseOnlineCollectionActivity_ViewBinding(final CourseOnlineCollectionActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if the layout has no img_back view.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener drops the view's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
