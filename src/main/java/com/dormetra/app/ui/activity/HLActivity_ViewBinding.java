/*
 * Binds HLActivity's tab bar, pager and blocker view, and routes the close image's clicks to
 * minimize. Lookups start from the window's decor view unless a root is given, and unbind clears
 * the fields and detaches the listener.
 */
package com.dormetra.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dormetra.app.R;
import com.dormetra.app.ui.view.CustomViewPager;

public class HLActivity_ViewBinding implements Unbinder {
  public HLActivity target;

  public View viewImgCloseHelianDialog;

  @UiThread
  public HLActivity_ViewBinding(HLActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HLActivity_ViewBinding(final HLActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", CustomViewPager.class);
    // The blocker is bound as a plain View, so no type check applies to it.
    target.tabBlocker = Utils.findRequiredView(source, R.id.view, "field 'tabBlocker'");
    view = Utils.findRequiredView(source, R.id.img_close_helian_dialog, "method 'minimize'");
    viewImgCloseHelianDialog = view;
    // The listener captures the final target parameter, so it holds the activity until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.minimize(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HLActivity target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.tabBlocker = null;

    // Detaching first stops the close view from keeping the activity reachable through the
    // listener.
    viewImgCloseHelianDialog.setOnClickListener(null);
    viewImgCloseHelianDialog = null;
  }
}
