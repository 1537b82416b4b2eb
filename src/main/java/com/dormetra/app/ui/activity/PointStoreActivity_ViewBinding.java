/*
 * Binds the points label into PointStoreActivity and attaches debouncing click listeners to the
 * back, record and guide images. All three listeners call the same bindClick(View), which branches
 * on the view id. The three views are kept in fields so that unbind() can detach each listener.
 * After clearing target, unbind() nulls the label field; a second call throws
 * IllegalStateException.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class PointStoreActivity_ViewBinding implements Unbinder {
  public PointStoreActivity target;

  public View viewImgBack;

  public View viewImgRhjl;

  public View viewImgJggl;

  @UiThread
  public PointStoreActivity_ViewBinding(PointStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointStoreActivity_ViewBinding(final PointStoreActivity target, View source) {
    this.target = target;

    View view;
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    // Each findRequiredView fails if its id is missing from the layout, and the text names the
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'bindClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    // The local variable is reused for each clickable view, and the field assignment keeps each
    // view for unbind().
    view = Utils.findRequiredView(source, R.id.img_rhjl, "method 'bindClick'");
    viewImgRhjl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_jggl, "method 'bindClick'");
    viewImgJggl = view;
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
    PointStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind() fail at the check above instead of detaching
    // listeners twice.
    this.target = null;

    target.tvPoint = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgRhjl.setOnClickListener(null);
    viewImgRhjl = null;
    viewImgJggl.setOnClickListener(null);
    viewImgJggl = null;
  }
}
