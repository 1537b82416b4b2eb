/*
 * Binds CourseOnLineIntroFragment's tvIntro field to the TextView with id tv_intro in a given root
 * view, and sets it back to null on unbind.
 */
package com.dormetra.app.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class CourseOnLineIntroFragment_ViewBinding implements Unbinder {
  public CourseOnLineIntroFragment target;

  @UiThread
  public CourseOnLineIntroFragment_ViewBinding(CourseOnLineIntroFragment target, View source) {
    this.target = target;

    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseOnLineIntroFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIntro = null;
  }
}
