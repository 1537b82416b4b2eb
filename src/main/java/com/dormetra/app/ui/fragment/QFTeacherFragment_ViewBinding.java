/*
 * Connects QFTeacherFragment's fields to views found by id in the given root, failing when a
 * required view is missing or has the wrong type, and routes clicks on the add button to
 * addStudent. unbind reverses this only once: it nulls the target's fields and removes the click
 * listener, and a second call throws because target is already null.
 */
package com.dormetra.app.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dormetra.app.R;

public class QFTeacherFragment_ViewBinding implements Unbinder {
  public QFTeacherFragment target;

  /**
   * Kept here so unbind can remove the click listener it set.
   */
  public View viewImgAddStudent;

  @UiThread
  public QFTeacherFragment_ViewBinding(final QFTeacherFragment target, View source) {
    this.target = target;

    View view;
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_add_student, "field 'imgAdd' and method 'addStudent'");
    target.imgAdd = Utils.castView(view, R.id.img_add_student, "field 'imgAdd'", ImageView.class);
    viewImgAddStudent = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling addStudent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addStudent(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QFTeacherFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.imgAdd = null;

    viewImgAddStudent.setOnClickListener(null);
    viewImgAddStudent = null;
  }
}
