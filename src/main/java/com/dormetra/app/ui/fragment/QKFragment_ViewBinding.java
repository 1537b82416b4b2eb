/*
 * Binds QKFragment's spacer view, MagicIndicator and ViewPager by id and routes search-icon clicks
 * to goSearch. The icon is kept only here, not on the fragment, so that unbind can clear its
 * listener; a second unbind throws because target is already null.
 */
package com.dormetra.app.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class QKFragment_ViewBinding implements Unbinder {
  public QKFragment target;

  public View viewImgSearch;

  @UiThread
  public QKFragment_ViewBinding(final QKFragment target, View source) {
    this.target = target;

    View view;
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_search, "method 'goSearch'");
    viewImgSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goSearch(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QKFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.magicIndicator = null;
    target.viewPager = null;

    viewImgSearch.setOnClickListener(null);
    viewImgSearch = null;
  }
}
