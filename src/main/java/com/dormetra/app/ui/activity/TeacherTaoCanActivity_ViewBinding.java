/*
 * Binds TeacherTaoCanActivity's four text views and its back image to the activity's fields and
 * finish handler, then undoes all of it in unbind. The constructor must run after the content view
 * exists, because every lookup here is required.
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

public class TeacherTaoCanActivity_ViewBinding implements Unbinder {
  public TeacherTaoCanActivity target;
  public View viewImgBack;

  @UiThread
  public TeacherTaoCanActivity_ViewBinding(TeacherTaoCanActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherTaoCanActivity_ViewBinding(TeacherTaoCanActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field if the id is absent
    // or has the wrong type.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.img_back, "method 'finish'");
    viewImgBack = view;
    // The debouncing listener drops repeat taps that arrive in the same frame before calling
    // finish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finish(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherTaoCanActivity target = this.target;
    // A second unbind call fails here instead of silently clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.tvPrice = null;
    target.tvDes = null;
    target.tvName = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
