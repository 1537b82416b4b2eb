/*
 * Looks up the audio player screen's views inside a source view, stores them in the activity's
 * fields, and sends taps on nine of them to the activity's single bindClick method. The
 * constructor must run after the activity's layout is set, because every lookup is required and
 * fails when its id is absent. Each clickable view is also kept in a field of this class so that
 * unbind can remove its listener later. unbind clears the activity's fields and listeners, and it
 * may be called only once per binding.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;
import com.dormetra.app.ui.view.RoundProgressBar;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the bound activity and one reference per clickable view; target stays non-null from
 * construction until unbind.
 */
public class AudioPlayerActivity_ViewBinding implements Unbinder {
  public AudioPlayerActivity target;

  /**
   * Kept only so unbind can detach the listener. The back, menu, hide, last and next views have no
   * activity field, so these references are the only ones held for them.
   */
  public View viewImgPlayerStatus;

  public View viewImgPlayModel;

  public View viewTvCopy;

  public View viewTvChoose;

  public View viewImgBack;

  public View viewIcMenu;

  public View viewViewHide;

  public View viewImgLast;

  public View viewImgNext;

  @UiThread
  public AudioPlayerActivity_ViewBinding(AudioPlayerActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioPlayerActivity_ViewBinding(final AudioPlayerActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into an activity field when there is
    // one, stored in this class, and then given a listener.
    View view;
    // Each findRequired call throws when the id is missing from source, and the quoted text names
    // the field in that error.
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvZQ = Utils.findRequiredViewAsType(source, R.id.tv_zuoqu, "field 'tvZQ'", TextView.class);
    target.tvBQ = Utils.findRequiredViewAsType(source, R.id.tv_bianqu, "field 'tvBQ'", TextView.class);
    target.tvProcess = Utils.findRequiredViewAsType(source, R.id.tv_process, "field 'tvProcess'", TextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    // The description names both a field and a method because this one view is assigned to
    // imgStatus and also wired to bindClick.
    view = Utils.findRequiredView(source, R.id.img_player_status, "field 'imgStatus' and method 'bindClick'");
    target.imgStatus = Utils.castView(view, R.id.img_player_status, "field 'imgStatus'", ImageView.class);
    viewImgPlayerStatus = view;
    // The debounced listener ignores further taps until the current one has been handled. Every
    // listener forwards the tapped view to the same bindClick, which can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", CircleImageView.class);
    target.rbp = Utils.findRequiredViewAsType(source, R.id.roundProgressBar, "field 'rbp'", RoundProgressBar.class);
    target.rlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rlList'", LinearLayout.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_play_model, "field 'imgModel' and method 'bindClick'");
    target.imgModel = Utils.castView(view, R.id.img_play_model, "field 'imgModel'", ImageView.class);
    viewImgPlayModel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'bindClick'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    viewTvCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose, "field 'tvChoose' and method 'bindClick'");
    target.tvChoose = Utils.castView(view, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    viewTvChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_play_numberr, "field 'tvNumber'", TextView.class);
    // Click target only: the activity keeps no field for it, so the reference lives only in
    // viewImgBack.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'bindClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_menu, "method 'bindClick'");
    viewIcMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_hide, "method 'bindClick'");
    viewViewHide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_last, "method 'bindClick'");
    viewImgLast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_next, "method 'bindClick'");
    viewImgNext = view;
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
    AudioPlayerActivity target = this.target;
    // A second unbind throws instead of silently passing, so a double teardown shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that the guard above trips on any later call.
    this.target = null;

    // Nulling the activity's fields drops its references to the views, and any later use of them
    // fails fast.
    target.imgBg = null;
    target.view = null;
    target.tvTitle = null;
    target.tvZQ = null;
    target.tvBQ = null;
    target.tvProcess = null;
    target.tvTotalTime = null;
    target.seekBar = null;
    target.imgStatus = null;
    target.imgCover = null;
    target.rbp = null;
    target.rlList = null;
    target.tvModel = null;
    target.imgModel = null;
    target.tvCopy = null;
    target.tvChoose = null;
    target.tvNumber = null;

    // Listeners are removed as well, because each one captures target and would keep the activity
    // reachable from the view tree.
    viewImgPlayerStatus.setOnClickListener(null);
    viewImgPlayerStatus = null;
    viewImgPlayModel.setOnClickListener(null);
    viewImgPlayModel = null;
    viewTvCopy.setOnClickListener(null);
    viewTvCopy = null;
    viewTvChoose.setOnClickListener(null);
    viewTvChoose = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewIcMenu.setOnClickListener(null);
    viewIcMenu = null;
    viewViewHide.setOnClickListener(null);
    viewViewHide = null;
    viewImgLast.setOnClickListener(null);
    viewImgLast = null;
    viewImgNext.setOnClickListener(null);
    viewImgNext = null;
  }
}
