/*
 * Wires the views of CourseOnLineActivity to its fields and click handlers in the ButterKnife
 * style. The constructor looks up the tab indicator and the pager. It attaches debounced click
 * listeners for back, collection, buy and homework, and keeps each clicked view so unbind can
 * detach it later. unbind may run only once, and it drops every reference to the activity and its
 * views.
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

public class CourseOnLineActivity_ViewBinding implements Unbinder {
  public CourseOnLineActivity target;

  public View backView;

  public View buyView;

  public View collectionView;

  public View homeworkView;

  @UiThread
  public CourseOnLineActivity_ViewBinding(CourseOnLineActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseOnLineActivity_ViewBinding(final CourseOnLineActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, if the id is
    // missing from the layout or the view has another type.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    backView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been posted, so a
    // quick double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_collection, "method 'collection'");
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collection(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'buy'");
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buy(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_homework, "method 'homework'");
    homeworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homework(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseOnLineActivity target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so the check above catches any later call.
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;

    // Each listener is removed before its field is cleared, because the anonymous listener holds
    // the activity and would keep it reachable through the view.
    backView.setOnClickListener(null);
    backView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    homeworkView.setOnClickListener(null);
    homeworkView = null;
  }
}
