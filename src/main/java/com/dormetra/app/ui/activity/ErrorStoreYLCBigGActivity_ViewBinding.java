/*
 * Connects ErrorStoreYLCBigGActivity to its layout. The constructors look up the three required
 * views into the activity's fields and attach a debounced click listener to the back image that
 * calls bindClick. unbind reverses both steps.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class ErrorStoreYLCBigGActivity_ViewBinding implements Unbinder {
  public ErrorStoreYLCBigGActivity target;

  public View view7f090225;

  @UiThread
  public ErrorStoreYLCBigGActivity_ViewBinding(ErrorStoreYLCBigGActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorStoreYLCBigGActivity_ViewBinding(final ErrorStoreYLCBigGActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvNoError = Utils.findRequiredViewAsType(source, R.id.tv_no_error, "field 'tvNoError'", TextView.class);
    target.tvErrorNum = Utils.findRequiredViewAsType(source, R.id.tv_error_num, "field 'tvErrorNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'bindClick'");
    view7f090225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorStoreYLCBigGActivity target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoError = null;
    target.tvErrorNum = null;
    target.recyclerView = null;

    // Removes the listener from the stored back view so that view no longer refers to the
    // activity.
    view7f090225.setOnClickListener(null);
    view7f090225 = null;
  }
}
