/*
 * Binds the group sign-up screen's views into fields of its activity and routes clicks to the
 * activity's handlers, much like the solo sign-up binding. It adds group-name and member-count
 * fields and an add control, and it has no picture, video, birth-date or email views. Seven
 * clickable views are stored in this object. Four of them (city, commit, back and add) share
 * bindClick, and the region, group and rules views each have their own handler. unbind clears all
 * twenty-six activity fields and removes the seven listeners, and may be called only once.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class XJZSignUpHeZouActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; null afterwards, and that null is what
   * makes a second unbind throw.
   */
  public XJZSignUpHeZouActivity target;

  public View cityView;
  public View saiquView;
  public View commitView;
  public View groupView;
  public View zhangchengView;
  public View backView;
  public View addView;

  @UiThread
  public XJZSignUpHeZouActivity_ViewBinding(XJZSignUpHeZouActivity target) {
    // Resolves ids against the decor view, so the layout must be set before this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XJZSignUpHeZouActivity_ViewBinding(final XJZSignUpHeZouActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not an EditText.
    target.edtZHMC = Utils.findRequiredViewAsType(source, R.id.edt_zuhemingcheng, "field 'edtZHMC'", EditText.class);
    target.edtZHNum = Utils.findRequiredViewAsType(source, R.id.edt_zuhe_num, "field 'edtZHNum'", EditText.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.rlReason = Utils.findRequiredViewAsType(source, R.id.rl_reason, "field 'rlReason'", RelativeLayout.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    // The city text is both a field and a bindClick source. The one view found here serves both,
    // and castView only checks its type.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'bindClick'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    cityView = view;
    // The debouncing listener ignores rapid repeat taps and captures the final target parameter.
    // It therefore keeps the activity referenced until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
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
    saiquView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showSaiQU(v);
      }
    });
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_lxdh, "field 'tvMobile'", TextView.class);
    // The id tv_identify is stored as tvCommit, and clicks on it go to the shared bindClick.
    view = Utils.findRequiredView(source, R.id.tv_identify, "field 'tvCommit' and method 'bindClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_identify, "field 'tvCommit'", TextView.class);
    commitView = view;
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
    target.tvSHCS = Utils.findRequiredViewAsType(source, R.id.tv_contain_city, "field 'tvSHCS'", TextView.class);
    target.tvBMLXDH = Utils.findRequiredViewAsType(source, R.id.tv_bmlxdh, "field 'tvBMLXDH'", TextView.class);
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
    // Here rlSHCS is bound to R.id.rl_contain_city, while the solo sign-up binding uses
    // R.id.rl_shcs for the same field name. Each layout must supply its own id.
    target.rlSHCS = Utils.findRequiredViewAsType(source, R.id.rl_contain_city, "field 'rlSHCS'", RelativeLayout.class);
    target.rlSQZC = Utils.findRequiredViewAsType(source, R.id.rl_sqzc, "field 'rlSQZC'", RelativeLayout.class);
    target.rlBMLXDH = Utils.findRequiredViewAsType(source, R.id.rl_bmlxdh, "field 'rlBMLXDH'", RelativeLayout.class);
    target.rlBSSJ = Utils.findRequiredViewAsType(source, R.id.rl_bssj, "field 'rlBSSJ'", RelativeLayout.class);
    target.rlBSDD = Utils.findRequiredViewAsType(source, R.id.rl_bsdd, "field 'rlBSDD'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'bindClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    // The add control is a click source only, so no activity field is set for it. bindClick has to
    // recognise it from the view it receives.
    view = Utils.findRequiredView(source, R.id.ll_add, "method 'bindClick'");
    addView = view;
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
    XJZSignUpHeZouActivity target = this.target;
    // A second unbind throws here, before it can touch the listener fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields first. The click views are still reachable through this
    // object's own fields for the listener removal below.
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
    target.tvMobile = null;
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

    // Removing each listener ends the reference that its captured target holds on the activity.
    // Dropping the field then releases the view from this object.
    cityView.setOnClickListener(null);
    cityView = null;
    saiquView.setOnClickListener(null);
    saiquView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    groupView.setOnClickListener(null);
    groupView = null;
    zhangchengView.setOnClickListener(null);
    zhangchengView = null;
    backView.setOnClickListener(null);
    backView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
