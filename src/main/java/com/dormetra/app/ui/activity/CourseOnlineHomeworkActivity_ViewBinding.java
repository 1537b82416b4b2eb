/*
 * Wires CourseOnlineHomeworkActivity's views by hand: it fills the title TextView and routes
 * clicks on the back image to back(). unbind undoes both and may run only once.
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

public class CourseOnlineHomeworkActivity_ViewBinding implements Unbinder {
  public CourseOnlineHomeworkActivity target;

  public View imgBackView;

  @UiThread
  public CourseOnlineHomeworkActivity_ViewBinding(CourseOnlineHomeworkActivity target) {
    // With no explicit root, views are looked up from the window's decor view, which covers the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseOnlineHomeworkActivity_ViewBinding(final CourseOnlineHomeworkActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing view fails at once with an exception naming the field, rather than leaving tvTilte
    // null.
    target.tvTilte = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTilte'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    imgBackView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first one has
    // been handled, so back() is not run twice for a double tap.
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
    CourseOnlineHomeworkActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of acting on a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTilte = null;

    // Removing the listener stops the view from keeping a reference to the activity through the
    // anonymous class.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
