/*
 * Wires ChooseClassStudentActivity to its layout: tvTitle is looked up into the activity, img_back
 * clicks go to back, and tv_sure clicks go to sure, each through a debouncing listener. unbind
 * works only once, clearing the field and both listeners.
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

public class ChooseClassStudentActivity_ViewBinding implements Unbinder {
  public ChooseClassStudentActivity target;

  public View viewImgBack;

  public View viewTvSure;

  @UiThread
  public ChooseClassStudentActivity_ViewBinding(ChooseClassStudentActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseClassStudentActivity_ViewBinding(final ChooseClassStudentActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TextView; the string names the field in the
    // error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'sure'");
    viewTvSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseClassStudentActivity target = this.target;
    // target is set to null before cleanup, so a repeated unbind fails at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
  }
}
