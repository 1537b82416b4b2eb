/*
 * Binds the layout of the HeZou sign-up activity to the activity's fields and click handlers, then
 * undoes that in unbind(). The constructor finds each required view under a root and assigns the
 * activity field. For each clickable view it installs a debounced listener that forwards to
 * bindClick, showSaiQU, showCSZB or zhangcheng, and it keeps that view in a field of its own.
 * unbind() may be called once: it nulls the activity's view fields, detaches every listener it
 * set, and clears its own references.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class ZJXSignUpHeZouActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is null after unbind(), which is how a repeated unbind() is
   * detected.
   */
  public ZJXSignUpHeZouActivity target;

  /**
   * Views carrying a listener are kept here because unbind() nulls the activity fields first, and
   * backView and addView have no activity field.
   */
  public View cityView;

  public View saiQuView;

  public View videoView;

  public View delVideoView;

  public View payView;

  public View commitView;

  public View groupView;

  public View sqzcView;

  public View backView;

  public View addView;

  @UiThread
  public ZJXSignUpHeZouActivity_ViewBinding(ZJXSignUpHeZouActivity target) {
    // Uses the window decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZJXSignUpHeZouActivity_ViewBinding(final ZJXSignUpHeZouActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup never yields null: if edt_zuhemingcheng is absent the call throws, and the
    // message names field 'edtZHMC'.
    target.edtZHMC = Utils.findRequiredViewAsType(source, R.id.edt_zuhemingcheng, "field 'edtZHMC'", EditText.class);
    target.edtZHNum = Utils.findRequiredViewAsType(source, R.id.edt_zuhe_num, "field 'edtZHNum'", EditText.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.rlReason = Utils.findRequiredViewAsType(source, R.id.rl_reason, "field 'rlReason'", RelativeLayout.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    // The clickable view is fetched untyped and then checked by castView for the field, so one
    // object serves as both the field value and the listener host.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'bindClick'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    cityView = view;
    // The listener is debounced, so a rapid second tap is dropped. doClick passes the tapped view
    // to bindClick, which is shared by tv_city, img_video, img_delete_video, tv_pay, tv_identify,
    // img_back and ll_add and must tell them apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    target.edtQuMu = Utils.findRequiredViewAsType(source, R.id.edt_qumu, "field 'edtQuMu'", EditText.class);
    target.edtZuoQu = Utils.findRequiredViewAsType(source, R.id.edt_zuoqu, "field 'edtZuoQu'", EditText.class);
    target.edtBianQu = Utils.findRequiredViewAsType(source, R.id.edt_bianqu, "field 'edtBianQu'", EditText.class);
    target.edtQMTime = Utils.findRequiredViewAsType(source, R.id.edt_time, "field 'edtQMTime'", EditText.class);
    target.edtTeacher = Utils.findRequiredViewAsType(source, R.id.edt_zdls, "field 'edtTeacher'", EditText.class);
    target.edtJG = Utils.findRequiredViewAsType(source, R.id.edt_szjg, "field 'edtJG'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_saiqu, "field 'tvSaiQu' and method 'showSaiQU'");
    target.tvSaiQu = Utils.castView(view, R.id.tv_saiqu, "field 'tvSaiQu'", TextView.class);
    saiQuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSaiQU(p0);
      }
    });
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
    delVideoView = view;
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
    // tvMobile and the two radio buttons get no listener, so the binding keeps no View field for
    // them.
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_lxdh, "field 'tvMobile'", TextView.class);
    target.rbNotNeed = Utils.findRequiredViewAsType(source, R.id.rb_not_need, "field 'rbNotNeed'", RadioButton.class);
    target.rbNeed = Utils.findRequiredViewAsType(source, R.id.rb_need, "field 'rbNeed'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_identify, "field 'tvCommit' and method 'bindClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_identify, "field 'tvCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cszb, "field 'tvGroup' and method 'showCSZB'");
    target.tvGroup = Utils.castView(view, R.id.tv_cszb, "field 'tvGroup'", TextView.class);
    groupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCSZB(p0);
      }
    });
    target.tvSHCS = Utils.findRequiredViewAsType(source, R.id.tv_contain_city, "field 'tvSHCS'", TextView.class);
    target.tvBMLXDH = Utils.findRequiredViewAsType(source, R.id.tv_bmlxdh, "field 'tvBMLXDH'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sqzc, "field 'tvSQZC' and method 'zhangcheng'");
    target.tvSQZC = Utils.castView(view, R.id.tv_sqzc, "field 'tvSQZC'", TextView.class);
    sqzcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zhangcheng(p0);
      }
    });
    target.tvBSSJ = Utils.findRequiredViewAsType(source, R.id.tv_bssj, "field 'tvBSSJ'", TextView.class);
    target.tvBSDD = Utils.findRequiredViewAsType(source, R.id.tv_bsdd, "field 'tvBSDD'", TextView.class);
    // rlSHCS is bound from rl_contain_city here, not from rl_shcs, so the layout must define that
    // id.
    target.rlSHCS = Utils.findRequiredViewAsType(source, R.id.rl_contain_city, "field 'rlSHCS'", RelativeLayout.class);
    target.rlSQZC = Utils.findRequiredViewAsType(source, R.id.rl_sqzc, "field 'rlSQZC'", RelativeLayout.class);
    target.rlBMLXDH = Utils.findRequiredViewAsType(source, R.id.rl_bmlxdh, "field 'rlBMLXDH'", RelativeLayout.class);
    target.rlBSSJ = Utils.findRequiredViewAsType(source, R.id.rl_bssj, "field 'rlBSSJ'", RelativeLayout.class);
    target.rlBSDD = Utils.findRequiredViewAsType(source, R.id.rl_bsdd, "field 'rlBSDD'", RelativeLayout.class);
    // img_back and ll_add are bound only for their listeners; no activity field receives either
    // one.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'bindClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add, "method 'bindClick'");
    addView = view;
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
    ZJXSignUpHeZouActivity target = this.target;
    // A second call throws, because the first call nulls target on the next line before any other
    // step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields read null, so any code that touches them later must
    // check for that.
    target.edtZHMC = null;
    target.edtZHNum = null;
    target.edtName = null;
    target.rlReason = null;
    target.tvReason = null;
    target.tvCity = null;
    target.edtQuMu = null;
    target.edtZuoQu = null;
    target.edtBianQu = null;
    target.edtQMTime = null;
    target.edtTeacher = null;
    target.edtJG = null;
    target.tvSaiQu = null;
    target.imgVideo = null;
    target.imgDelVideo = null;
    target.imageHaveVideo = null;
    target.tvPrice = null;
    target.tvMobile = null;
    target.rbNotNeed = null;
    target.rbNeed = null;
    target.tvCommit = null;
    target.tvGroup = null;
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

    // Detaching each listener drops the captured activity reference. This uses the binding's own
    // View fields because the activity's fields are already null.
    cityView.setOnClickListener(null);
    cityView = null;
    saiQuView.setOnClickListener(null);
    saiQuView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    delVideoView.setOnClickListener(null);
    delVideoView = null;
    payView.setOnClickListener(null);
    payView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    groupView.setOnClickListener(null);
    groupView = null;
    sqzcView.setOnClickListener(null);
    sqzcView = null;
    backView.setOnClickListener(null);
    backView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
