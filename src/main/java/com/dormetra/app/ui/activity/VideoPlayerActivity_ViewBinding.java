/*
 * Connects the general video player activity's view fields to its layout and routes clicks on the
 * share image to its share method. The constructor looks up and casts each view and attaches a
 * debounced listener to the share view. unbind nulls the fields and removes that listener, so
 * neither side keeps the other.
 */
package com.dormetra.app.ui.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
  public VideoPlayerActivity target;

  /**
   * The share view is kept here so that unbind can remove the listener even after the field in the
   * activity has been cleared.
   */
  public View imgShareView;

  @UiThread
  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayerActivity_ViewBinding(final VideoPlayerActivity target, View source) {
    this.target = target;

    View view;
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.sfv, "field 'surfaceView'", SurfaceView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_mc_top, "field 'rlTop'", RelativeLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_mc_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.viewClick = Utils.findRequiredView(source, R.id.view, "field 'viewClick'");
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.ic_start_or_pause, "field 'imgPlay'", ImageView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_process, "field 'tvProgress'", TextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.tvPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_praise_num, "field 'tvPraiseNum'", TextView.class);
    target.tvLookNum = Utils.findRequiredViewAsType(source, R.id.tv_video_look_num, "field 'tvLookNum'", TextView.class);
    target.tvVideoName = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'tvVideoName'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    // The share view is looked up once as a plain View, then cast for the field and reused for the
    // listener, so the field and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'share'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    imgShareView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap calls share only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayerActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceView = null;
    target.rlTop = null;
    target.rlBottom = null;
    target.viewClick = null;
    target.imgPlay = null;
    target.tvProgress = null;
    target.tvTotalTime = null;
    target.seekBar = null;
    target.tvPraiseNum = null;
    target.tvLookNum = null;
    target.tvVideoName = null;
    target.imgBack = null;
    target.imgShare = null;

    // The listener is removed through the saved view, since target.imgShare was set to null above.
    imgShareView.setOnClickListener(null);
    imgShareView = null;
  }
}
