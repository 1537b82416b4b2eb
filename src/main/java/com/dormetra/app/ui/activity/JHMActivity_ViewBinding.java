/*
 * ButterKnife binding for JHMActivity: the constructor looks up the pager, tab layout and back
 * button in the given root view, failing if any is missing, and routes back-button clicks through
 * a debouncing listener to bindClick. unbind clears those fields and the click listener, and may
 * run only once.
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

public class JHMActivity_ViewBinding implements Unbinder {
  public JHMActivity target;

  public View viewImgBack;

  @UiThread
  public JHMActivity_ViewBinding(JHMActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JHMActivity_ViewBinding(final JHMActivity target, View source) {
    this.target = target;

    View view;
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'tabLayout'", TabLayout.class);
    // The back button is kept only so unbind can remove its listener; it is not assigned to any
    // field of the activity.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'bindClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.bindClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JHMActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.tabLayout = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
