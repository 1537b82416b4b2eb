/*
 * Binds the teacher room screen's views and click handlers onto a YKTRoomTeacherActivity, and
 * releases them again. The constructor looks up each view by id in the given root, writes it into
 * the activity's fields and attaches debounced listeners that call the activity's handler methods.
 * Clickable views are also kept in this object's own fields, so unbind can detach their listeners
 * later. The order of calls must be constructor first, then unbind exactly once, because a second
 * unbind throws.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class YKTRoomTeacherActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  public YKTRoomTeacherActivity target;

  /**
   * Each of these fields holds a view that has a click listener, even when the activity keeps no
   * field for it, so unbind can detach the listener.
   */
  public View viewLlShow;

  public View viewImgQr;

  public View viewTvPaint;

  public View viewTvXiangpi;

  public View viewTvQingping;

  public View viewImgMemberHide;

  public View viewImgMkf;

  public View viewImgZhankai;

  public View viewTvExit;

  public View viewTvKejian;

  public View viewTvSave;

  @UiThread
  public YKTRoomTeacherActivity_ViewBinding(YKTRoomTeacherActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the window can be
    // found; setContentView must already have run, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YKTRoomTeacherActivity_ViewBinding(final YKTRoomTeacherActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the quoted description in its message when the id is missing
    // from the layout or the view has the wrong type.
    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'rlLeft'", RelativeLayout.class);
    target.rlMember = Utils.findRequiredViewAsType(source, R.id.rl_member, "field 'rlMember'", RelativeLayout.class);
    // This view serves both as a field and as a click source, so it is looked up once, cast
    // separately and then reused for the listener.
    view = Utils.findRequiredView(source, R.id.ll_show, "field 'llShow' and method 'showLeft'");
    target.llShow = Utils.castView(view, R.id.ll_show, "field 'llShow'", ImageView.class);
    viewLlShow = view;
    // DebouncingOnClickListener drops clicks that follow too closely after one it has just
    // handled, so showLeft is not run twice by a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showLeft(v);
      }
    });
    target.tvRoomId = Utils.findRequiredViewAsType(source, R.id.tv_room_id, "field 'tvRoomId'", TextView.class);
    target.tvWait = Utils.findRequiredViewAsType(source, R.id.tv_wait, "field 'tvWait'", TextView.class);
    // The preview view must be a TXCloudVideoView in the layout; any other type makes the cast
    // fail here.
    target.mLocalPreviewView = Utils.findRequiredViewAsType(source, R.id.trtc_tc_cloud_view_main, "field 'mLocalPreviewView'", TXCloudVideoView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rl'", RecyclerView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'mFrameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img_qr, "field 'imgQR' and method 'getVXToken'");
    target.imgQR = Utils.castView(view, R.id.img_qr, "field 'imgQR'", ImageView.class);
    viewImgQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getVXToken(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_paint, "field 'tvHuaBi' and method 'changeHuaBi'");
    target.tvHuaBi = Utils.castView(view, R.id.tv_paint, "field 'tvHuaBi'", TextView.class);
    viewTvPaint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeHuaBi(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiangpi, "field 'tvXiangPi' and method 'useXiangPi'");
    target.tvXiangPi = Utils.castView(view, R.id.tv_xiangpi, "field 'tvXiangPi'", TextView.class);
    viewTvXiangpi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.useXiangPi(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qingping, "field 'tvQingPing' and method 'qingPing'");
    target.tvQingPing = Utils.castView(view, R.id.tv_qingping, "field 'tvQingPing'", TextView.class);
    viewTvQingping = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.qingPing(v);
      }
    });
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'rb3'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.img_member_hide, "field 'imgHideMember' and method 'showMember'");
    target.imgHideMember = Utils.castView(view, R.id.img_member_hide, "field 'imgHideMember'", ImageView.class);
    viewImgMemberHide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showMember(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_mkf, "field 'imgMKF' and method 'handleMKF'");
    target.imgMKF = Utils.castView(view, R.id.img_mkf, "field 'imgMKF'", ImageView.class);
    viewImgMkf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleMKF(v);
      }
    });
    // From here on the views only have handlers and no activity field, so only this binding keeps
    // a reference to them.
    view = Utils.findRequiredView(source, R.id.img_zhankai, "method 'hideLeft'");
    viewImgZhankai = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hideLeft(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'exit'");
    viewTvExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exit(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kejian, "method 'kejian'");
    viewTvKejian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.kejian(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'saveKeJian'");
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other handlers, saveKeJian takes no argument, so the clicked view is not
        // passed on.
        target.saveKeJian();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local first, so it can be nulled at once and the fields below can
    // still be cleared through the local.
    YKTRoomTeacherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the view tree; any code that uses
    // these fields after unbind gets null.
    target.rlLeft = null;
    target.rlMember = null;
    target.llShow = null;
    target.tvRoomId = null;
    target.tvWait = null;
    target.mLocalPreviewView = null;
    target.rl = null;
    target.mFrameLayout = null;
    target.imgQR = null;
    target.tvHuaBi = null;
    target.tvXiangPi = null;
    target.tvQingPing = null;
    target.rg = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.imgHideMember = null;
    target.imgMKF = null;

    // Each listener is removed before the reference is dropped; otherwise the views would keep
    // holding listeners that point at the activity.
    viewLlShow.setOnClickListener(null);
    viewLlShow = null;
    viewImgQr.setOnClickListener(null);
    viewImgQr = null;
    viewTvPaint.setOnClickListener(null);
    viewTvPaint = null;
    viewTvXiangpi.setOnClickListener(null);
    viewTvXiangpi = null;
    viewTvQingping.setOnClickListener(null);
    viewTvQingping = null;
    viewImgMemberHide.setOnClickListener(null);
    viewImgMemberHide = null;
    viewImgMkf.setOnClickListener(null);
    viewImgMkf = null;
    viewImgZhankai.setOnClickListener(null);
    viewImgZhankai = null;
    viewTvExit.setOnClickListener(null);
    viewTvExit = null;
    viewTvKejian.setOnClickListener(null);
    viewTvKejian = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
