/*
 * Connects the course player activity's view fields to views in its layout and clears them again.
 * The constructor looks up each id and casts the view to the field's type. unbind nulls every
 * field, so the activity no longer refers to these views.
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
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class VideoCoursePlayerActivity_ViewBinding implements Unbinder {
  public VideoCoursePlayerActivity target;

  @UiThread
  public VideoCoursePlayerActivity_ViewBinding(VideoCoursePlayerActivity target) {
    // With only the activity given, the lookups search its window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoCoursePlayerActivity_ViewBinding(VideoCoursePlayerActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted text
    // names the field in that error.
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.sfv, "field 'surfaceView'", SurfaceView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_mc_top, "field 'rlTop'", RelativeLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_mc_bottom, "field 'rlBottom'", RelativeLayout.class);
    // viewClick is declared as a plain View, so no cast is needed.
    target.viewClick = Utils.findRequiredView(source, R.id.view, "field 'viewClick'");
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.ic_start_or_pause, "field 'imgPlay'", ImageView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_process, "field 'tvProgress'", TextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.tvPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_praise_num, "field 'tvPraiseNum'", TextView.class);
    target.tvLookNum = Utils.findRequiredViewAsType(source, R.id.tv_video_look_num, "field 'tvLookNum'", TextView.class);
    target.tvVideoName = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'tvVideoName'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCoursePlayerActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference first, and the local copy keeps the activity reachable for
    // the assignments below.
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
  }
}
