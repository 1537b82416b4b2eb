/*
 * Connects ZJXSelecteVideoActivity's two display fields and its three clickable views, and every
 * click is routed to bindClick. Binding from the activity alone uses the window decor view as the
 * search root. unbind clears the fields, detaches each listener and refuses a second call.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

/**
 * Binds the views of ZJXSelecteVideoActivity and routes its clicks. A required view missing from the layout makes
 * binding throw.
 */
public class ZJXSelecteVideoActivity_ViewBinding implements Unbinder {
  public ZJXSelecteVideoActivity target;

  public View viewImgBack;

  public View viewImgVideo;

  public View viewTvSure;

  @UiThread
  public ZJXSelecteVideoActivity_ViewBinding(ZJXSelecteVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZJXSelecteVideoActivity_ViewBinding(final ZJXSelecteVideoActivity target, View source) {
    this.target = target;

    View view;
    // img_video is looked up twice: once here for the imgVideo field, and again below as a click
    // source.
    target.imgVideo = Utils.findRequiredViewAsType(source, R.id.img_video, "field 'imgVideo'", ImageView.class);
    target.tvVideoName = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'tvVideoName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'bindClick'");
    viewImgBack = view;
    // The debouncing listener filters rapid repeated taps on back, pick and confirm before they
    // reach bindClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_video, "method 'bindClick'");
    viewImgVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'bindClick'");
    viewTvSure = view;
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
    ZJXSelecteVideoActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgVideo = null;
    target.tvVideoName = null;

    // Listeners are detached so the views stop referring to the activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgVideo.setOnClickListener(null);
    viewImgVideo = null;
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
  }
}
