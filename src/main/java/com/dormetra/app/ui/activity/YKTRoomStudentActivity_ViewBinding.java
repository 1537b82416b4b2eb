/*
 * Binds the student room screen of YKTRoomStudentActivity. It assigns 18 view fields, including
 * two TXCloudVideoView surfaces for the local preview and the teacher video. It also attaches
 * debounced click handlers on eight views that call showLeft, getVXToken, changeHuaBi, useXiangPi,
 * showMember, handleMKF, hideLeft and exit. Every lookup is required, so a missing id or a wrong
 * view type fails at bind time. unbind nulls every field and detaches each listener, and a second
 * call throws.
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

public class YKTRoomStudentActivity_ViewBinding implements Unbinder {
  public YKTRoomStudentActivity target;

  /**
   * These eight fields keep the clicked views so unbind can remove their listeners. Six of them
   * are also cast into typed activity fields, while img_zhankai and tv_exit are kept only here.
   */
  public View llShowView;

  public View imgQrView;

  public View tvPaintView;

  public View tvXiangpiView;

  public View imgMemberHideView;

  public View imgMkfView;

  public View imgZhankaiView;

  public View tvExitView;

  @UiThread
  public YKTRoomStudentActivity_ViewBinding(YKTRoomStudentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YKTRoomStudentActivity_ViewBinding(final YKTRoomStudentActivity target, View source) {
    this.target = target;

    View view;
    // rlLeft is looked up by the id ll_left, so the field name and the id differ; search by the id
    // when changing the layout.
    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'rlLeft'", RelativeLayout.class);
    target.rlMember = Utils.findRequiredViewAsType(source, R.id.rl_member, "field 'rlMember'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_show, "field 'llShow' and method 'showLeft'");
    // One lookup serves both the field and the listener: castView checks that the view is an
    // ImageView, and the raw view is kept for unbind.
    target.llShow = Utils.castView(view, R.id.ll_show, "field 'llShow'", ImageView.class);
    llShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLeft(p0);
      }
    });
    target.tvRoomId = Utils.findRequiredViewAsType(source, R.id.tv_room_id, "field 'tvRoomId'", TextView.class);
    target.tvSelfName = Utils.findRequiredViewAsType(source, R.id.tv_name_self, "field 'tvSelfName'", TextView.class);
    // The id trtc_tc_cloud_view_main feeds mLocalPreviewView and view_teacher feeds teacherVideo,
    // and both must be TXCloudVideoView in the layout.
    target.mLocalPreviewView = Utils.findRequiredViewAsType(source, R.id.trtc_tc_cloud_view_main, "field 'mLocalPreviewView'", TXCloudVideoView.class);
    target.teacherVideo = Utils.findRequiredViewAsType(source, R.id.view_teacher, "field 'teacherVideo'", TXCloudVideoView.class);
    // The field named rl is the RecyclerView with the id recyclerView.
    target.rl = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rl'", RecyclerView.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'rb3'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.img_qr, "field 'imgQR' and method 'getVXToken'");
    target.imgQR = Utils.castView(view, R.id.img_qr, "field 'imgQR'", ImageView.class);
    imgQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVXToken(p0);
      }
    });
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'mFrameLayout'", FrameLayout.class);
    // tv_paint is bound to tvHuaBi and its clicks call changeHuaBi; tv_xiangpi follows the same
    // pattern with tvXiangPi and useXiangPi.
    view = Utils.findRequiredView(source, R.id.tv_paint, "field 'tvHuaBi' and method 'changeHuaBi'");
    target.tvHuaBi = Utils.castView(view, R.id.tv_paint, "field 'tvHuaBi'", TextView.class);
    tvPaintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeHuaBi(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiangpi, "field 'tvXiangPi' and method 'useXiangPi'");
    target.tvXiangPi = Utils.castView(view, R.id.tv_xiangpi, "field 'tvXiangPi'", TextView.class);
    tvXiangpiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.useXiangPi(p0);
      }
    });
    // The field is imgHideMember, but its click calls showMember.
    view = Utils.findRequiredView(source, R.id.img_member_hide, "field 'imgHideMember' and method 'showMember'");
    target.imgHideMember = Utils.castView(view, R.id.img_member_hide, "field 'imgHideMember'", ImageView.class);
    imgMemberHideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMember(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_mkf, "field 'imgMKF' and method 'handleMKF'");
    target.imgMKF = Utils.castView(view, R.id.img_mkf, "field 'imgMKF'", ImageView.class);
    imgMkfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleMKF(p0);
      }
    });
    // img_zhankai and tv_exit need only a listener, so no activity field is assigned for them.
    view = Utils.findRequiredView(source, R.id.img_zhankai, "method 'hideLeft'");
    imgZhankaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideLeft(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'exit'");
    tvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YKTRoomStudentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw, while the local copy is still used
    // to null the activity's views.
    this.target = null;

    target.rlLeft = null;
    target.rlMember = null;
    target.llShow = null;
    target.tvRoomId = null;
    target.tvSelfName = null;
    target.mLocalPreviewView = null;
    target.teacherVideo = null;
    target.rl = null;
    target.rg = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.imgQR = null;
    target.mFrameLayout = null;
    target.tvHuaBi = null;
    target.tvXiangPi = null;
    target.imgHideMember = null;
    target.imgMKF = null;

    // Removing the listeners stops the kept views from referring back to the activity through
    // their click handlers.
    llShowView.setOnClickListener(null);
    llShowView = null;
    imgQrView.setOnClickListener(null);
    imgQrView = null;
    tvPaintView.setOnClickListener(null);
    tvPaintView = null;
    tvXiangpiView.setOnClickListener(null);
    tvXiangpiView = null;
    imgMemberHideView.setOnClickListener(null);
    imgMemberHideView = null;
    imgMkfView.setOnClickListener(null);
    imgMkfView = null;
    imgZhankaiView.setOnClickListener(null);
    imgZhankaiView = null;
    tvExitView.setOnClickListener(null);
    tvExitView = null;
  }
}
