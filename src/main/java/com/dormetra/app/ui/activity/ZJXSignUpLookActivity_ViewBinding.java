/*
 * Connects ZJXSignUpLookActivity to its layout with ButterKnife. The constructor finds each bound
 * view in the source view by id, stores it in the activity's public field, and attaches click
 * listeners that forward to bindClick or zhangcheng. Each view that received a listener is also
 * held in this object's own fields, so unbind can detach those listeners later. unbind clears the
 * target first and then every field and listener, and a second call fails because the target is
 * already null.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class ZJXSignUpLookActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  public ZJXSignUpLookActivity target;

  /**
   * This field and the seven like it below exist so unbind can remove the listener each view was
   * given.
   */
  public View picView;

  public View cityView;

  public View protocolView;

  public View deleteVideoView;

  public View videoView;

  public View payView;

  public View commitView;

  public View backView;

  @UiThread
  public ZJXSignUpLookActivity_ViewBinding(ZJXSignUpLookActivity target) {
    // Binding against the window's decor view requires the content view to be set already, as
    // initParams does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZJXSignUpLookActivity_ViewBinding(final ZJXSignUpLookActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup. It is found untyped, cast to the field's type,
    // stored for unbind, and then given its listener.
    View view;
    // findRequiredViewAsType fails with the quoted description when the id is not in the layout or
    // the view has another type. A layout change therefore surfaces here at bind time, not at
    // first use.
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", TextView.class);
    target.tvCSRQ = Utils.findRequiredViewAsType(source, R.id.tv_csrq, "field 'tvCSRQ'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'bindClick'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    cityView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables them, so a
    // double tap calls bindClick once. The enable flag is shared by all these listeners, so a
    // quick tap on a second view is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", TextView.class);
    target.tvSaiQu = Utils.findRequiredViewAsType(source, R.id.tv_saiqu, "field 'tvSaiQu'", TextView.class);
    target.edtQuMu = Utils.findRequiredViewAsType(source, R.id.edt_qumu, "field 'edtQuMu'", TextView.class);
    target.edtZuoQu = Utils.findRequiredViewAsType(source, R.id.edt_zuoqu, "field 'edtZuoQu'", TextView.class);
    target.edtBianQu = Utils.findRequiredViewAsType(source, R.id.edt_bianqu, "field 'edtBianQu'", TextView.class);
    target.edtQMTime = Utils.findRequiredViewAsType(source, R.id.edt_time, "field 'edtQMTime'", TextView.class);
    target.edtTeacher = Utils.findRequiredViewAsType(source, R.id.edt_zdls, "field 'edtTeacher'", TextView.class);
    target.edtJG = Utils.findRequiredViewAsType(source, R.id.edt_szjg, "field 'edtJG'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_pic, "field 'imgPic' and method 'bindClick'");
    target.imgPic = Utils.castView(view, R.id.img_pic, "field 'imgPic'", ImageView.class);
    picView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    // imgDelPic is bound as a field only, with no listener, so it has no entry in unbind's
    // listener block.
    target.imgDelPic = Utils.findRequiredViewAsType(source, R.id.img_delete_pic, "field 'imgDelPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_video, "field 'imgVideo' and method 'bindClick'");
    target.imgVideo = Utils.castView(view, R.id.img_video, "field 'imgVideo'", ImageView.class);
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete_video, "field 'imgDelVideo' and method 'bindClick'");
    target.imgDelVideo = Utils.castView(view, R.id.img_delete_video, "field 'imgDelVideo'", ImageView.class);
    deleteVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    target.imageHaveVideo = Utils.findRequiredViewAsType(source, R.id.img_have_video, "field 'imageHaveVideo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPrice' and method 'bindClick'");
    target.tvPrice = Utils.castView(view, R.id.tv_pay, "field 'tvPrice'", TextView.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_cszb, "field 'tvGroup'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_lxdh, "field 'tvMobile'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvTaBan = Utils.findRequiredViewAsType(source, R.id.tv_taban, "field 'tvTaBan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_identify, "field 'tvCommit' and method 'bindClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_identify, "field 'tvCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    target.tvSHCS = Utils.findRequiredViewAsType(source, R.id.tv_contain_city, "field 'tvSHCS'", TextView.class);
    target.tvBMLXDH = Utils.findRequiredViewAsType(source, R.id.tv_bmlxdh, "field 'tvBMLXDH'", TextView.class);
    // This view is the only one that forwards to zhangcheng rather than bindClick.
    view = Utils.findRequiredView(source, R.id.tv_sqzc, "field 'tvSQZC' and method 'zhangcheng'");
    target.tvSQZC = Utils.castView(view, R.id.tv_sqzc, "field 'tvSQZC'", TextView.class);
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zhangcheng(p0);
      }
    });
    target.tvBSSJ = Utils.findRequiredViewAsType(source, R.id.tv_bssj, "field 'tvBSSJ'", TextView.class);
    target.tvBSDD = Utils.findRequiredViewAsType(source, R.id.tv_bsdd, "field 'tvBSDD'", TextView.class);
    target.rlSHCS = Utils.findRequiredViewAsType(source, R.id.rl_shcs, "field 'rlSHCS'", RelativeLayout.class);
    target.rlSQZC = Utils.findRequiredViewAsType(source, R.id.rl_sqzc, "field 'rlSQZC'", RelativeLayout.class);
    target.rlBMLXDH = Utils.findRequiredViewAsType(source, R.id.rl_bmlxdh, "field 'rlBMLXDH'", RelativeLayout.class);
    target.rlBSSJ = Utils.findRequiredViewAsType(source, R.id.rl_bssj, "field 'rlBSSJ'", RelativeLayout.class);
    target.rlBSDD = Utils.findRequiredViewAsType(source, R.id.rl_bsdd, "field 'rlBSDD'", RelativeLayout.class);
    // The back button has no field in the activity. It is looked up only to attach a listener, and
    // backView keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'bindClick'");
    backView = view;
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
    ZJXSignUpLookActivity target = this.target;
    // Clearing target before the fields makes any later unbind call throw, instead of running the
    // clearing a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases its references to the views. Any use of these fields
    // after unbind throws a NullPointerException.
    target.edtName = null;
    target.tvCSRQ = null;
    target.tvCity = null;
    target.edtEmail = null;
    target.tvSaiQu = null;
    target.edtQuMu = null;
    target.edtZuoQu = null;
    target.edtBianQu = null;
    target.edtQMTime = null;
    target.edtTeacher = null;
    target.edtJG = null;
    target.imgPic = null;
    target.imgDelPic = null;
    target.imgVideo = null;
    target.imgDelVideo = null;
    target.imageHaveVideo = null;
    target.tvPrice = null;
    target.tvGroup = null;
    target.tvMobile = null;
    target.tvGender = null;
    target.tvTaBan = null;
    target.tvCommit = null;
    target.tvSHCS = null;
    target.tvBMLXDH = null;
    target.tvSQZC = null;
    target.tvBSSJ = null;
    target.tvBSDD = null;
    target.rlSHCS = null;
    target.rlSQZC = null;
    target.rlBMLXDH = null;
    target.rlBSSJ = null;
    target.rlBSDD = null;

    // Each listener is detached before its view reference is dropped, because the anonymous
    // listeners capture target and would keep it reachable from the view.
    cityView.setOnClickListener(null);
    cityView = null;
    picView.setOnClickListener(null);
    picView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    deleteVideoView.setOnClickListener(null);
    deleteVideoView = null;
    payView.setOnClickListener(null);
    payView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
