/*
 * Connects the read-only sign-up activity to its layout for ButterKnife. The constructor finds
 * each required view by id and stores it in the matching activity field. On the clickable views it
 * attaches a debounced listener that forwards to bindClick, or to zhangcheng for the rules row.
 * unbind reverses this: it clears the fields, detaches each listener and refuses a second call.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class ZJXSignUpHeZouLookActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that as the guard against unbinding
   * twice.
   */
  public ZJXSignUpHeZouLookActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener; img_back and ll_add have no
   * activity field, so these references are the only ones held for them.
   */
  public View backView;

  public View cityView;

  public View videoView;

  public View delVideoView;

  public View payView;

  public View commitView;

  public View sqzcView;

  public View addView;

  @UiThread
  public ZJXSignUpHeZouLookActivity_ViewBinding(ZJXSignUpHeZouLookActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZJXSignUpHeZouLookActivity_ViewBinding(final ZJXSignUpHeZouLookActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the exception thrown when the id is missing or the view
    // has another type.
    target.edtZHMC = Utils.findRequiredViewAsType(source, R.id.edt_zuhemingcheng, "field 'edtZHMC'", TextView.class);
    target.edtZHNum = Utils.findRequiredViewAsType(source, R.id.edt_zuhe_num, "field 'edtZHNum'", TextView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", TextView.class);
    // Clickable views are fetched untyped first, because the same view must both be cast into its
    // field and receive the listener.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'bindClick'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    cityView = view;
    // The debouncing listener drops rapid repeated taps before forwarding the tapped view to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    target.edtQuMu = Utils.findRequiredViewAsType(source, R.id.edt_qumu, "field 'edtQuMu'", TextView.class);
    target.edtZuoQu = Utils.findRequiredViewAsType(source, R.id.edt_zuoqu, "field 'edtZuoQu'", TextView.class);
    target.edtBianQu = Utils.findRequiredViewAsType(source, R.id.edt_bianqu, "field 'edtBianQu'", TextView.class);
    target.edtQMTime = Utils.findRequiredViewAsType(source, R.id.edt_time, "field 'edtQMTime'", TextView.class);
    target.edtTeacher = Utils.findRequiredViewAsType(source, R.id.edt_zdls, "field 'edtTeacher'", TextView.class);
    target.edtJG = Utils.findRequiredViewAsType(source, R.id.edt_szjg, "field 'edtJG'", TextView.class);
    target.tvSaiQu = Utils.findRequiredViewAsType(source, R.id.tv_saiqu, "field 'tvSaiQu'", TextView.class);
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
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_lxdh, "field 'tvMobile'", TextView.class);
    target.rbNotNeed = Utils.findRequiredViewAsType(source, R.id.rb_not_need, "field 'rbNotNeed'", RadioButton.class);
    target.rbNeed = Utils.findRequiredViewAsType(source, R.id.rb_need, "field 'rbNeed'", RadioButton.class);
    // The status label written by fillUserMatchInfo is also a click target, but bindClick has no
    // branch for its id.
    view = Utils.findRequiredView(source, R.id.tv_identify, "field 'tvCommit' and method 'bindClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_identify, "field 'tvCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    // The pedal group is bound as a whole so initData2 can walk its children.
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg_taban, "field 'rg'", RadioGroup.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_cszb, "field 'tvGroup'", TextView.class);
    target.tvSHCS = Utils.findRequiredViewAsType(source, R.id.tv_contain_city, "field 'tvSHCS'", TextView.class);
    target.tvBMLXDH = Utils.findRequiredViewAsType(source, R.id.tv_bmlxdh, "field 'tvBMLXDH'", TextView.class);
    // The rules row forwards to zhangcheng rather than bindClick, so it opens the PDF screen with
    // the region's rules path.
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
    target.rlSHCS = Utils.findRequiredViewAsType(source, R.id.rl_contain_city, "field 'rlSHCS'", RelativeLayout.class);
    target.rlSQZC = Utils.findRequiredViewAsType(source, R.id.rl_sqzc, "field 'rlSQZC'", RelativeLayout.class);
    target.rlBMLXDH = Utils.findRequiredViewAsType(source, R.id.rl_bmlxdh, "field 'rlBMLXDH'", RelativeLayout.class);
    target.rlBSSJ = Utils.findRequiredViewAsType(source, R.id.rl_bssj, "field 'rlBSSJ'", RelativeLayout.class);
    target.rlBSDD = Utils.findRequiredViewAsType(source, R.id.rl_bsdd, "field 'rlBSDD'", RelativeLayout.class);
    // Bound only for its click; there is no field to fill, so the description names just the
    // method.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'bindClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    // ll_add is bound to bindClick as well, which has no branch for this id.
    view = Utils.findRequiredView(source, R.id.ll_add, "method 'bindClick'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call it, since it holds all of the field and listener
   * cleanup.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and cleared before the fields are reset, so a second unbind hits the
    // exception instead of running the cleanup again.
    ZJXSignUpHeZouLookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view field so the activity holds no view references after unbinding.
    target.edtZHMC = null;
    target.edtZHNum = null;
    target.edtName = null;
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
    target.rg = null;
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

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the activity.
    cityView.setOnClickListener(null);
    cityView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    delVideoView.setOnClickListener(null);
    delVideoView = null;
    payView.setOnClickListener(null);
    payView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    sqzcView.setOnClickListener(null);
    sqzcView = null;
    backView.setOnClickListener(null);
    backView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
