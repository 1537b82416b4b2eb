/*
 * Connects MyDownloadActivity's view fields to views found by id under a root view, and routes
 * clicks on five views to its bindClick method. The one-argument constructor uses the window's
 * decor view as that root. Clicks go through ButterKnife's DebouncingOnClickListener, which drops
 * rapid repeat clicks. The clickable views are also kept in this object's own fields so unbind can
 * detach their listeners, including the delete and get views that have no field on the activity.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class MyDownloadActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the bindings were already cleared.
   */
  private MyDownloadActivity target;

  /**
   * These view fields are needed because unbind nulls the activity's fields before it detaches the
   * listeners, so it cannot reach the views through the activity.
   */
  private View viewTvRight;

  private View viewImgBack;

  private View viewTvAll;

  private View viewTvDelete;

  private View viewTvGet;

  @UiThread
  public MyDownloadActivity_ViewBinding(MyDownloadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDownloadActivity_ViewBinding(final MyDownloadActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view is looked up once and used both for the typed field and for the click listener. The
    // description names both uses, so a missing id reports which binding failed.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'bindClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'bindClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'bindClick'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    viewTvAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    // For tv_delete and tv_get only a listener is attached, and the activity has no field for
    // them. Their clicks reach bindClick with the view, which must be told apart by its id.
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'bindClick'");
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get, "method 'bindClick'");
    viewTvGet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDownloadActivity target = this.target;
    // Reading and nulling target before any other step makes a second call fail here instead of
    // touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.imgBack = null;
    target.llBottom = null;
    target.tvAll = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvAll.setOnClickListener(null);
    viewTvAll = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
    viewTvGet.setOnClickListener(null);
    viewTvGet = null;
  }
}
