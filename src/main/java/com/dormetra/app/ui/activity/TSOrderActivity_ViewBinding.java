/*
 * Binds TSOrderActivity's tab strip and pager fields and wires img_back to back and tv_address to
 * address. It keeps both clickable views so unbind can remove their listeners. The binding has to
 * be in place before initData2 runs, because initIndicator uses magicIndicator and viewPager.
 * unbind nulls target first, so a second call throws.
 */
package com.dormetra.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TSOrderActivity_ViewBinding implements Unbinder {
  public TSOrderActivity target;

  public View backView;

  public View addressView;

  @UiThread
  public TSOrderActivity_ViewBinding(TSOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TSOrderActivity_ViewBinding(final TSOrderActivity target, View source) {
    this.target = target;

    // R.id.tableLayout must be a MagicIndicator in this layout, or binding throws.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    View view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    // The local view is reused for the second click target after its first value was saved in
    // backView.
    view = Utils.findRequiredView(source, R.id.tv_address, "method 'address'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.address(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TSOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;

    backView.setOnClickListener(null);
    backView = null;
    addressView.setOnClickListener(null);
    addressView = null;
  }
}
