/*
 * Routes the back icon of HZZXActivity to its finish(View) overload and detaches it again in
 * unbind. It binds no fields.
 */
package com.dormetra.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class HZZXActivity_ViewBinding implements Unbinder {
  public HZZXActivity target;

  public View viewImgBack;

  @UiThread
  public HZZXActivity_ViewBinding(HZZXActivity target) {
    // The lookup root is the decor view, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HZZXActivity_ViewBinding(final HZZXActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "method 'finish'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the overload taking a View, which in turn calls the plain finish().
        target.finish(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is cleared directly, with no local copy, because there are no activity fields to
    // reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener ends its capture of the activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
