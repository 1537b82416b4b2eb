/*
 * Binds the tv_point text view into PointDesActivity.tvPoint and clears it on unbind. The
 * one-argument constructor searches the activity's decor view, and the lookup fails if tv_point is
 * missing. Because target is nulled on the first unbind(), a second call throws
 * IllegalStateException.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class PointDesActivity_ViewBinding implements Unbinder {
  public PointDesActivity target;

  @UiThread
  public PointDesActivity_ViewBinding(PointDesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointDesActivity_ViewBinding(PointDesActivity target, View source) {
    this.target = target;

    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointDesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPoint = null;
  }
}
