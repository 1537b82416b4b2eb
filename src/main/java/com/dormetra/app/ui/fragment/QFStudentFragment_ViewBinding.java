/*
 * Binds QFStudentFragment's status bar placeholder, tab bar and pager into its fields. It routes
 * debounced clicks on the add button to goCalendar, passing the clicked view. unbind clears the
 * fields and detaches the click listener.
 */
package com.dormetra.app.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dormetra.app.R;

public class QFStudentFragment_ViewBinding implements Unbinder {
  public QFStudentFragment target;

  public View addStudentView;

  @UiThread
  public QFStudentFragment_ViewBinding(final QFStudentFragment target, View source) {
    this.target = target;

    View view;
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    // The clicked view is kept in addStudentView so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.img_add_student, "method 'goCalendar'");
    addStudentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCalendar(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QFStudentFragment target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.tabLayout = null;
    target.viewPager = null;

    addStudentView.setOnClickListener(null);
    addStudentView = null;
  }
}
