/*
 * Hooks UpLoadVideoActivity's three views into its fields and sends clicks on img_back, tv_video
 * and tv_upload to the single bindClick method. Each click goes through a debounced listener. The
 * clicked views are kept in fields so unbind can remove their listeners. unbind marks itself spent
 * by clearing target before anything else and throws if run twice.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

/**
 * Binds the views of UpLoadVideoActivity and routes its clicks. A required view missing from the layout makes
 * binding throw.
 */
public class UpLoadVideoActivity_ViewBinding implements Unbinder {
  public UpLoadVideoActivity target;

  public View viewImgBack;

  public View viewTvVideo;

  public View viewTvUpload;

  @UiThread
  public UpLoadVideoActivity_ViewBinding(UpLoadVideoActivity target) {
    // Looks up ids from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpLoadVideoActivity_ViewBinding(final UpLoadVideoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_video is both a field, which shows the picked path, and a click source below.
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'bindClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video, "method 'bindClick'");
    viewTvVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload, "method 'bindClick'");
    viewTvUpload = view;
    // Rapid repeat taps on upload are filtered by the debounced listener before they reach
    // bindClick.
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
    UpLoadVideoActivity target = this.target;
    // A second unbind throws since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvVideo = null;
    target.edtName = null;

    // Detaching the listeners releases the activity held by the anonymous classes.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvVideo.setOnClickListener(null);
    viewTvVideo = null;
    viewTvUpload.setOnClickListener(null);
    viewTvUpload = null;
  }
}
