/*
 * Binds MyMoneyPackageActivity's pager and tab layout by id. Clicks on the back image go to
 * bindClick(View), and clicks on the settings image go to setAccount(). Both clickable views are
 * kept here so unbind can remove their listeners. unbind nulls the activity fields first, then
 * clears the listeners, and throws if run a second time.
 */
package com.dormetra.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dormetra.app.R;

public class MyMoneyPackageActivity_ViewBinding implements Unbinder {
  private MyMoneyPackageActivity target;

  private View viewImgBack;

  private View viewImgSet;

  @UiThread
  public MyMoneyPackageActivity_ViewBinding(MyMoneyPackageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMoneyPackageActivity_ViewBinding(final MyMoneyPackageActivity target, View source) {
    this.target = target;

    View view;
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'tabLayout'", TabLayout.class);
    // img_back has no field on the activity, only a click handler, so this object keeps the view
    // for unbind.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'bindClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_set, "method 'setAccount'");
    viewImgSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // setAccount takes no argument, so the clicked view is not passed on.
        target.setAccount();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMoneyPackageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.tabLayout = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgSet.setOnClickListener(null);
    viewImgSet = null;
  }
}
