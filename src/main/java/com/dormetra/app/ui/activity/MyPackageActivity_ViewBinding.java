/*
 * Binds MyPackageActivity's TabLayout, ViewPager and empty-state LinearLayout by id. Clicks on the
 * back image and tv_go_ylcg go to the no-argument back() and goYLCG() methods. The clickable views
 * are kept here so unbind can detach their listeners after the activity fields are nulled. Calling
 * unbind twice throws IllegalStateException.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dormetra.app.R;

public class MyPackageActivity_ViewBinding implements Unbinder {
  private MyPackageActivity target;

  private View viewImgBack;

  private View viewTvGoYlcg;

  @UiThread
  public MyPackageActivity_ViewBinding(MyPackageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPackageActivity_ViewBinding(final MyPackageActivity target, View source) {
    this.target = target;

    View view;
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'tableLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    target.llNothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'llNothing'", LinearLayout.class);
    // The handlers take no view, so the clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_ylcg, "method 'goYLCG'");
    viewTvGoYlcg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goYLCG();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPackageActivity target = this.target;
    // Clearing target first marks the binding as released. The views keep their listeners until
    // the lines below remove them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableLayout = null;
    target.viewPager = null;
    target.llNothing = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvGoYlcg.setOnClickListener(null);
    viewTvGoYlcg = null;
  }
}
