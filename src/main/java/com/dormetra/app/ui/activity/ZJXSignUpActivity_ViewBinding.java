/*
 * Wires the sign-up activity's layout to the activity's fields and click handlers, and later
 * undoes that wiring. The constructor looks up each required view under a root view and assigns it
 * to the matching activity field. For each clickable view it installs a debounced listener that
 * forwards to an activity method, and it keeps that view in a field of its own. unbind() may run
 * only once after construction: it nulls the activity's view fields, removes every listener it
 * installed, and drops its own references, so neither side keeps the view tree reachable.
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

public class ZJXSignUpActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It is set in the constructor and nulled by unbind(),
   * which uses that null to detect a second call.
   */
  public ZJXSignUpActivity target;

  /**
   * Each View field below holds a view that got a click listener, so unbind() can still remove
   * that listener after the activity's own fields have been nulled; backView has no activity field
   * at all.
   */
  public View csrqView;

  public View cityView;

  public View saiQuView;

  public View picView;

  public View delPicView;

  public View videoView;

  public View delVideoView;

  public View payView;

  public View groupView;

  public View commitView;

  public View sqzcView;

  public View backView;

  @UiThread
  public ZJXSignUpActivity_ViewBinding(ZJXSignUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZJXSignUpActivity_ViewBinding(final ZJXSignUpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws rather than returning null, and the quoted text only labels
    // the error: a layout without edt_name yields an exception naming field 'edtName'.
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    // Clickable views take two steps: findRequiredView gets the plain View, then castView checks
    // its type for the field, so the same object serves as both the field value and the listener
    // host.
    view = Utils.findRequiredView(source, R.id.tv_csrq, "field 'tvCSRQ' and method 'showCSRQ'");
    target.tvCSRQ = Utils.castView(view, R.id.tv_csrq, "field 'tvCSRQ'", TextView.class);
    csrqView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // then calls doClick, which passes the tapped view on to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCSRQ(p0);
      }
    });
    // tv_city, img_pic, img_video, img_delete_video, tv_pay, tv_identify and img_back all route to
    // bindClick, which receives the tapped view and so must tell them apart by it.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'bindClick'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_saiqu, "field 'tvSaiQu' and method 'showSaiQU'");
    target.tvSaiQu = Utils.castView(view, R.id.tv_saiqu, "field 'tvSaiQu'", TextView.class);
    saiQuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSaiQU(p0);
      }
    });
    target.edtQuMu = Utils.findRequiredViewAsType(source, R.id.edt_qumu, "field 'edtQuMu'", EditText.class);
    target.edtZuoQu = Utils.findRequiredViewAsType(source, R.id.edt_zuoqu, "field 'edtZuoQu'", EditText.class);
    target.edtBianQu = Utils.findRequiredViewAsType(source, R.id.edt_bianqu, "field 'edtBianQu'", EditText.class);
    target.edtQMTime = Utils.findRequiredViewAsType(source, R.id.edt_time, "field 'edtQMTime'", EditText.class);
    target.edtTeacher = Utils.findRequiredViewAsType(source, R.id.edt_zdls, "field 'edtTeacher'", EditText.class);
    target.edtJG = Utils.findRequiredViewAsType(source, R.id.edt_szjg, "field 'edtJG'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_pic, "field 'imgPic' and method 'bindClick'");
    target.imgPic = Utils.castView(view, R.id.img_pic, "field 'imgPic'", ImageView.class);
    picView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete_pic, "field 'imgDelPic' and method 'deletePic'");
    target.imgDelPic = Utils.castView(view, R.id.img_delete_pic, "field 'imgDelPic'", ImageView.class);
    delPicView = view;
    // Unlike the others, this listener calls deletePic() with no argument, so the tapped view is
    // not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deletePic();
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
    view = Utils.findRequiredView(source, R.id.tv_cszb, "field 'tvGroup' and method 'showCSZB'");
    target.tvGroup = Utils.castView(view, R.id.tv_cszb, "field 'tvGroup'", TextView.class);
    groupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCSZB(p0);
      }
    });
    // The plain fields from here on get no listener, so the binding keeps no View field for them.
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_lxdh, "field 'tvMobile'", TextView.class);
    target.rbWomen = Utils.findRequiredViewAsType(source, R.id.rb_women, "field 'rbWomen'", RadioButton.class);
    target.rbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'rbMan'", RadioButton.class);
    target.rbNotNeed = Utils.findRequiredViewAsType(source, R.id.rb_not_need, "field 'rbNotNeed'", RadioButton.class);
    target.rbNeed = Utils.findRequiredViewAsType(source, R.id.rb_need, "field 'rbNeed'", RadioButton.class);
    target.rlReason = Utils.findRequiredViewAsType(source, R.id.rl_reason, "field 'rlReason'", RelativeLayout.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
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
    target.rlSHCS = Utils.findRequiredViewAsType(source, R.id.rl_shcs, "field 'rlSHCS'", RelativeLayout.class);
    target.rlSQZC = Utils.findRequiredViewAsType(source, R.id.rl_sqzc, "field 'rlSQZC'", RelativeLayout.class);
    target.rlBMLXDH = Utils.findRequiredViewAsType(source, R.id.rl_bmlxdh, "field 'rlBMLXDH'", RelativeLayout.class);
    target.rlBSSJ = Utils.findRequiredViewAsType(source, R.id.rl_bssj, "field 'rlBSSJ'", RelativeLayout.class);
    target.rlBSDD = Utils.findRequiredViewAsType(source, R.id.rl_bsdd, "field 'rlBSDD'", RelativeLayout.class);
    // img_back is looked up only for its listener; no activity field receives it, so backView is
    // the only reference unbind() has to it.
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
    ZJXSignUpActivity target = this.target;
    // A second call finds target null and throws, so unbind() works only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the binding counts as unbound even if a later step throws.
    this.target = null;

    // Nulling the activity's fields lets the view tree be collected while the activity lives on;
    // code that reads these fields afterwards sees null.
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
    target.rbWomen = null;
    target.rbMan = null;
    target.rbNotNeed = null;
    target.rbNeed = null;
    target.rlReason = null;
    target.tvReason = null;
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

    // Removing each listener releases the anonymous listener and with it the captured activity.
    // The binding's View fields are used here because the activity fields above are already null,
    // and backView never had one.
    csrqView.setOnClickListener(null);
    csrqView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    saiQuView.setOnClickListener(null);
    saiQuView = null;
    picView.setOnClickListener(null);
    picView = null;
    delPicView.setOnClickListener(null);
    delPicView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    delVideoView.setOnClickListener(null);
    delVideoView = null;
    payView.setOnClickListener(null);
    payView = null;
    groupView.setOnClickListener(null);
    groupView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    sqzcView.setOnClickListener(null);
    sqzcView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
