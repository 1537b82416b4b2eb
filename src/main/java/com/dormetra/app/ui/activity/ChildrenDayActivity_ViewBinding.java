/*
 * Connects ChildrenDayActivity to its layout. The constructor looks up the image and the pager
 * into the activity's fields and routes clicks on five views to bindClick, keeping each clicked
 * view so unbind can detach its listener. unbind clears the activity fields and the listeners, and
 * it can run only once.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class ChildrenDayActivity_ViewBinding implements Unbinder {
  public ChildrenDayActivity target;

  public View view1;

  public View view2;

  public View view3;

  public View viewTvRule;

  public View viewImgBack;

  @UiThread
  public ChildrenDayActivity_ViewBinding(ChildrenDayActivity target) {
    // When only the activity is given, its window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChildrenDayActivity_ViewBinding(final ChildrenDayActivity target, View source) {
    this.target = target;

    View view;
    // The Utils lookups throw if an id is missing or the view has the wrong type; the string names
    // the member in that error.
    target.imgBGTop = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBGTop'", ImageView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager2.class);
    view = Utils.findRequiredView(source, R.id.view1, "method 'bindClick'");
    view1 = view;
    // All five listeners forward to the same bindClick, which picks the action by view id; the
    // debouncing base drops quick repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view2, "method 'bindClick'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view3, "method 'bindClick'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'bindClick'");
    viewTvRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'bindClick'");
    viewImgBack = view;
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
    ChildrenDayActivity target = this.target;
    // target is cleared first, so a second call hits this check and throws instead of touching
    // views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBGTop = null;
    target.vp = null;

    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    viewTvRule.setOnClickListener(null);
    viewTvRule = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
