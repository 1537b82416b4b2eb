/*
 * Binds the video screen's seek bar, play-state image, two time labels, surface view and click
 * overlay into fields of PlayZhiFaVideoActivity. It also wires the close image to the activity's
 * finish(View) through a debouncing click listener. The one-argument constructor searches the
 * window's decor view, and the two-argument constructor does the lookups. unbind() nulls each
 * bound field and detaches the close listener; a second call throws IllegalStateException.
 */
package com.dormetra.app.ui.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class PlayZhiFaVideoActivity_ViewBinding implements Unbinder {
  public PlayZhiFaVideoActivity target;

  /**
   * Kept so that unbind() can remove the listener it set on the close image.
   */
  public View viewImgClose;

  @UiThread
  public PlayZhiFaVideoActivity_ViewBinding(PlayZhiFaVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayZhiFaVideoActivity_ViewBinding(final PlayZhiFaVideoActivity target, View source) {
    this.target = target;

    View view;
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.imgVideoStatus = Utils.findRequiredViewAsType(source, R.id.img_start, "field 'imgVideoStatus'", ImageView.class);
    target.tv_process = Utils.findRequiredViewAsType(source, R.id.tv_process, "field 'tv_process'", TextView.class);
    target.tv_total_time = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tv_total_time'", TextView.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.sfv, "field 'surfaceView'", SurfaceView.class);
    target.viewClick = Utils.findRequiredView(source, R.id.view_click, "field 'viewClick'");
    // findRequiredView fails if img_close is absent from the layout, and the text names the method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'finish'");
    viewImgClose = view;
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
    PlayZhiFaVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before the fields are cleared, so a repeated unbind() stops at the check
    // above.
    this.target = null;

    target.seekBar = null;
    target.imgVideoStatus = null;
    target.tv_process = null;
    target.tv_total_time = null;
    target.surfaceView = null;
    target.viewClick = null;

    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
  }
}
