/*
 * Binds img_back to target.finish(View) and img_add to target.add(View) through debouncing click
 * listeners. It keeps both views so that unbind can detach their listeners. Only the first unbind
 * call succeeds; a second one throws IllegalStateException.
 */
package com.dormetra.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class HotActionTeacherListActivity_ViewBinding implements Unbinder {
  public HotActionTeacherListActivity target;

  public View viewImgBack;

  public View viewImgAdd;

  @UiThread
  public HotActionTeacherListActivity_ViewBinding(HotActionTeacherListActivity target) {
    // Uses the activity window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotActionTeacherListActivity_ViewBinding(final HotActionTeacherListActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "method 'finish'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add, "method 'add'");
    viewImgAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind already ran, so a second call fails fast instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgAdd.setOnClickListener(null);
    viewImgAdd = null;
  }
}
