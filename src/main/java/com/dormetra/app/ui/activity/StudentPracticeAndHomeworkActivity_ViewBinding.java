/*
 * Connects StudentPracticeAndHomeworkActivity to its layout. It fills the tab, pager, label and
 * time fields and routes the label, back button and icon to bindClick. The label view tv is both a
 * bound field and a click target. unbind clears these fields and removes each listener.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dormetra.app.R;

public class StudentPracticeAndHomeworkActivity_ViewBinding implements Unbinder {
  public StudentPracticeAndHomeworkActivity target;

  public View viewTv;

  public View viewImgBack;

  public View viewImg;

  @UiThread
  public StudentPracticeAndHomeworkActivity_ViewBinding(StudentPracticeAndHomeworkActivity target) {
    // With no source view given, the lookup searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentPracticeAndHomeworkActivity_ViewBinding(final StudentPracticeAndHomeworkActivity target,
      View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    // tv is looked up once as a plain View so it can take a listener, then cast to TextView for
    // the field.
    view = Utils.findRequiredView(source, R.id.tv, "field 'tv' and method 'bindClick'");
    // A view that is not a TextView fails here, with a message that names the field.
    target.tv = Utils.castView(view, R.id.tv, "field 'tv'", TextView.class);
    viewTv = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'bindClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    // The icon shares bindClick with tv, and both of them open the same picker.
    view = Utils.findRequiredView(source, R.id.img, "method 'bindClick'");
    viewImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentPracticeAndHomeworkActivity target = this.target;
    // A second unbind throws, because target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.tv = null;
    target.tvTime = null;

    // Each listener is removed before its view reference is dropped, so none of the views still
    // calls back into the activity.
    viewTv.setOnClickListener(null);
    viewTv = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImg.setOnClickListener(null);
    viewImg = null;
  }
}
