/*
 * Binds the sign-up form's views into fields of the sign-up activity and sends each clickable view
 * to an activity handler through a debouncing listener. Views that are both a field and a click
 * source are looked up once, cast for the field and kept in this object for later listener
 * removal. Several views share bindClick, and others have a handler of their own, such as a date
 * picker, region picker, group picker, rules view or picture deletion. unbind clears every
 * activity field, then detaches and forgets each listener, and throws if it is run twice.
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

public class XJZSignUpActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null state is what makes a second unbind throw.
   */
  public XJZSignUpActivity target;

  /**
   * Each of these holds a clickable view whose listener unbind must remove. The same view may also
   * sit in an activity field, but that field is nulled before the listeners are detached.
   */
  public View csrqView;
  public View cityView;
  public View saiquView;
  public View picView;
  public View delPicView;
  public View videoView;
  public View delVideoView;
  public View groupView;
  public View commitView;
  public View zhangchengView;
  public View backView;

  @UiThread
  public XJZSignUpActivity_ViewBinding(XJZSignUpActivity target) {
    // Looks up ids from the window's decor view. The activity's content view must be in place
    // first, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XJZSignUpActivity_ViewBinding(final XJZSignUpActivity target, View source) {
    this.target = target;

    View view;
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    // The description names both the field and the method, so an error for a missing id shows
    // every binding that depends on it.
    view = Utils.findRequiredView(source, R.id.tv_csrq, "field 'tvCSRQ' and method 'showCSRQ'");
    // castView checks the already found view against TextView and throws with the field's
    // description if it does not match. No second search of the hierarchy is done.
    target.tvCSRQ = Utils.castView(view, R.id.tv_csrq, "field 'tvCSRQ'", TextView.class);
    csrqView = view;
    // The debouncing listener suppresses quick repeat clicks. It captures the final target
    // parameter, which is why unbind must remove it explicitly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showCSRQ(v);
      }
    });
    // The city, picture, video, delete-video, commit and back views all call the same bindClick.
    // The handler gets the clicked view as its argument, so it must branch on that view to act.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'bindClick'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_saiqu, "field 'tvSaiQu' and method 'showSaiQU'");
    target.tvSaiQu = Utils.castView(view, R.id.tv_saiqu, "field 'tvSaiQu'", TextView.class);
    saiquView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showSaiQU(v);
      }
    });
    target.edtQuMu = Utils.findRequiredViewAsType(source, R.id.edt_qumu, "field 'edtQuMu'", EditText.class);
    target.edtZuoQu = Utils.findRequiredViewAsType(source, R.id.edt_zuoqu, "field 'edtZuoQu'", EditText.class);
    target.edtBianQu = Utils.findRequiredViewAsType(source, R.id.edt_bianqu, "field 'edtBianQu'", EditText.class);
    target.edtQMTime = Utils.findRequiredViewAsType(source, R.id.edt_time, "field 'edtQMTime'", EditText.class);
    target.edtTeacher = Utils.findRequiredViewAsType(source, R.id.edt_zdls, "field 'edtTeacher'", EditText.class);
    target.edtJG = Utils.findRequiredViewAsType(source, R.id.edt_szjg, "field 'edtJG'", EditText.class);
    // Both the picture and video images are bound as ImageView fields and as click sources, so the
    // activity can change their images and react to taps.
    view = Utils.findRequiredView(source, R.id.img_pic, "field 'imgPic' and method 'bindClick'");
    target.imgPic = Utils.castView(view, R.id.img_pic, "field 'imgPic'", ImageView.class);
    picView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    // Unlike the other handlers, deletePic takes no argument, so the clicked view is not passed
    // on.
    view = Utils.findRequiredView(source, R.id.img_delete_pic, "field 'imgDelPic' and method 'deletePic'");
    target.imgDelPic = Utils.castView(view, R.id.img_delete_pic, "field 'imgDelPic'", ImageView.class);
    delPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deletePic();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_video, "field 'imgVideo' and method 'bindClick'");
    target.imgVideo = Utils.castView(view, R.id.img_video, "field 'imgVideo'", ImageView.class);
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    // The delete-video image goes to bindClick, while the delete-picture image has its own
    // deletePic handler.
    view = Utils.findRequiredView(source, R.id.img_delete_video, "field 'imgDelVideo' and method 'bindClick'");
    target.imgDelVideo = Utils.castView(view, R.id.img_delete_video, "field 'imgDelVideo'", ImageView.class);
    delVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cszb, "field 'tvGroup' and method 'showCSZB'");
    target.tvGroup = Utils.castView(view, R.id.tv_cszb, "field 'tvGroup'", TextView.class);
    groupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showCSZB(v);
      }
    });
    // tvMobile, the two radio buttons and the reason row are fields only. No click listener is set
    // on them here.
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_lxdh, "field 'tvMobile'", TextView.class);
    target.rbWomen = Utils.findRequiredViewAsType(source, R.id.rb_women, "field 'rbWomen'", RadioButton.class);
    target.rbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'rbMan'", RadioButton.class);
    target.rlReason = Utils.findRequiredViewAsType(source, R.id.rl_reason, "field 'rlReason'", RelativeLayout.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    // The view with id tv_identify becomes the field tvCommit. The field name and the id differ,
    // so search by the id when changing the layout.
    view = Utils.findRequiredView(source, R.id.tv_identify, "field 'tvCommit' and method 'bindClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_identify, "field 'tvCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    target.tvSHCS = Utils.findRequiredViewAsType(source, R.id.tv_contain_city, "field 'tvSHCS'", TextView.class);
    target.tvBMLXDH = Utils.findRequiredViewAsType(source, R.id.tv_bmlxdh, "field 'tvBMLXDH'", TextView.class);
    // The rules text has its own zhangcheng handler, which receives the clicked view.
    view = Utils.findRequiredView(source, R.id.tv_sqzc, "field 'tvSQZC' and method 'zhangcheng'");
    target.tvSQZC = Utils.castView(view, R.id.tv_sqzc, "field 'tvSQZC'", TextView.class);
    zhangchengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.zhangcheng(v);
      }
    });
    target.tvBSSJ = Utils.findRequiredViewAsType(source, R.id.tv_bssj, "field 'tvBSSJ'", TextView.class);
    target.tvBSDD = Utils.findRequiredViewAsType(source, R.id.tv_bsdd, "field 'tvBSDD'", TextView.class);
    // The row containers are bound apart from the text views inside them, so the activity can
    // handle a whole row as one view.
    target.rlSHCS = Utils.findRequiredViewAsType(source, R.id.rl_shcs, "field 'rlSHCS'", RelativeLayout.class);
    target.rlSQZC = Utils.findRequiredViewAsType(source, R.id.rl_sqzc, "field 'rlSQZC'", RelativeLayout.class);
    target.rlBMLXDH = Utils.findRequiredViewAsType(source, R.id.rl_bmlxdh, "field 'rlBMLXDH'", RelativeLayout.class);
    target.rlBSSJ = Utils.findRequiredViewAsType(source, R.id.rl_bssj, "field 'rlBSSJ'", RelativeLayout.class);
    target.rlBSDD = Utils.findRequiredViewAsType(source, R.id.rl_bsdd, "field 'rlBSDD'", RelativeLayout.class);
    // The back image is a click source only; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'bindClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XJZSignUpActivity target = this.target;
    // Running twice would otherwise fail later, on the listener fields that the first run nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view the constructor stored in the activity, so the activity no longer points
    // at the old hierarchy.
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
    target.tvGroup = null;
    target.tvMobile = null;
    target.rbWomen = null;
    target.rbMan = null;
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

    // Each listener is detached before its reference is dropped. The listener holds the activity
    // through its captured target, and only this field still points at the view here.
    csrqView.setOnClickListener(null);
    csrqView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    saiquView.setOnClickListener(null);
    saiquView = null;
    picView.setOnClickListener(null);
    picView = null;
    delPicView.setOnClickListener(null);
    delPicView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    delVideoView.setOnClickListener(null);
    delVideoView = null;
    groupView.setOnClickListener(null);
    groupView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    zhangchengView.setOnClickListener(null);
    zhangchengView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
