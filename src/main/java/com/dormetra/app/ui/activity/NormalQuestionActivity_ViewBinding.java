/*
 * Connects the list screen's three clickable views to its handlers and later disconnects them. The
 * constructor looks up each view by id in the given root and keeps it in a field. It then attaches
 * a debouncing click listener that forwards to finish, search or newVideo. unbind clears the
 * target and every listener, and it may run only once.
 */
package com.dormetra.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class NormalQuestionActivity_ViewBinding implements Unbinder {
  public NormalQuestionActivity target;

  public View backView;

  public View searchView;

  public View newVideoView;

  @UiThread
  public NormalQuestionActivity_ViewBinding(NormalQuestionActivity target) {
    // With no root given, the activity window's decor view is searched, so the ids must exist in
    // the content set by initParams.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NormalQuestionActivity_ViewBinding(final NormalQuestionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the text names the bound method in that
    // error.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'finish'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'search'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_video, "method 'newVideo'");
    newVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newVideo(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call fails here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    newVideoView.setOnClickListener(null);
    newVideoView = null;
  }
}
