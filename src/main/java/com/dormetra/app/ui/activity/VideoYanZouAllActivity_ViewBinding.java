/*
 * Binds the video screen's title label and back button and unbinds them again. The constructor
 * finds each view under a root and stores it in the activity or in this object. It attaches a
 * debounced click listener that calls the activity's finish(View). unbind reverses this once and
 * throws on a second call.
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

public class VideoYanZouAllActivity_ViewBinding implements Unbinder {
  public VideoYanZouAllActivity target;

  public View viewImgBack;

  @UiThread
  public VideoYanZouAllActivity_ViewBinding(VideoYanZouAllActivity target) {
    // With no explicit root, views are looked up under the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoYanZouAllActivity_ViewBinding(final VideoYanZouAllActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'finish'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoYanZouAllActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
