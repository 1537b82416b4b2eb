/*
 * Binds the big level screen's map image and body layout onto YLCGBigLevelActivity and wires the
 * back view to its finish(View) handler; unbind clears both and detaches the listener.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class YLCGBigLevelActivity_ViewBinding implements Unbinder {
  public YLCGBigLevelActivity target;

  public View viewImgBack;

  @UiThread
  public YLCGBigLevelActivity_ViewBinding(YLCGBigLevelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YLCGBigLevelActivity_ViewBinding(final YLCGBigLevelActivity target, View source) {
    this.target = target;

    View view;
    target.imgMap = Utils.findRequiredViewAsType(source, R.id.img_map, "field 'imgMap'", ImageView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl_body, "field 'rl'", RelativeLayout.class);
    // The back view is only a click source and has no activity field, so this binding keeps it for
    // unbind.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'finish'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finish(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YLCGBigLevelActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgMap = null;
    target.rl = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
