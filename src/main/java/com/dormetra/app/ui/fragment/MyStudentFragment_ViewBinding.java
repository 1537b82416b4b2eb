/*
 * Binds MyStudentFragment to its inflated layout. The text view tv_noStudent goes into the
 * fragment's field, and img_tj and img_homework get debouncing click listeners that call tj and
 * homework. unbind clears the field, detaches both listeners, and throws if called a second time.
 */
package com.dormetra.app.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class MyStudentFragment_ViewBinding implements Unbinder {
  public MyStudentFragment target;

  public View viewImgTj;

  public View viewImgHomework;

  @UiThread
  public MyStudentFragment_ViewBinding(final MyStudentFragment target, View source) {
    this.target = target;

    target.tvNoStudent = Utils.findRequiredViewAsType(source, R.id.tv_noStudent, "field 'tvNoStudent'", TextView.class);
    View view;
    // These two views are click targets only, so they are kept here just for unbind to detach.
    view = Utils.findRequiredView(source, R.id.img_tj, "method 'tj'");
    viewImgTj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tj(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_homework, "method 'homework'");
    viewImgHomework = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.homework(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyStudentFragment target = this.target;
    // target doubles as the "still bound" flag and is cleared before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoStudent = null;

    viewImgTj.setOnClickListener(null);
    viewImgTj = null;
    viewImgHomework.setOnClickListener(null);
    viewImgHomework = null;
  }
}
