/*
 * Binds MyStudentNewFragment to its layout. Each of img_student, img_tj and img_homework is looked
 * up once, stored in the fragment's matching field, and given a debouncing click listener that
 * calls student, tj or homework. The views are also kept in this object so unbind can detach the
 * listeners after nulling the fragment's fields. A second call to unbind throws
 * IllegalStateException.
 */
package com.dormetra.app.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class MyStudentNewFragment_ViewBinding implements Unbinder {
  public MyStudentNewFragment target;

  public View viewImgStudent;

  public View viewImgTj;

  public View viewImgHomework;

  @UiThread
  public MyStudentNewFragment_ViewBinding(final MyStudentNewFragment target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view that is not an ImageView, throws here with the quoted field and
    // method named in the message.
    view = Utils.findRequiredView(source, R.id.img_student, "field 'imgStudent' and method 'student'");
    target.imgStudent = Utils.castView(view, R.id.img_student, "field 'imgStudent'", ImageView.class);
    viewImgStudent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.student(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_tj, "field 'imgTj' and method 'tj'");
    target.imgTj = Utils.castView(view, R.id.img_tj, "field 'imgTj'", ImageView.class);
    viewImgTj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tj(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_homework, "field 'imgHomework' and method 'homework'");
    target.imgHomework = Utils.castView(view, R.id.img_homework, "field 'imgHomework'", ImageView.class);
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
    MyStudentNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released before the fields are nulled.
    this.target = null;

    target.imgStudent = null;
    target.imgTj = null;
    target.imgHomework = null;

    // Detaching each listener drops the captured fragment reference from the view.
    viewImgStudent.setOnClickListener(null);
    viewImgStudent = null;
    viewImgTj.setOnClickListener(null);
    viewImgTj = null;
    viewImgHomework.setOnClickListener(null);
    viewImgHomework = null;
  }
}
