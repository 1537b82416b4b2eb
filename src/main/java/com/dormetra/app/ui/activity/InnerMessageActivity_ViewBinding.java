/*
 * Fills the twelve @BindView fields of InnerMessageActivity from the layout. It wires six views
 * (tv_choose, img_back, rl_warn, rl_gg, tv_all_select, tv_delete) to the shared bindClick handler
 * through debouncing listeners, keeping each one so unbind can detach its listener. unbind clears
 * the activity's fields and those listeners, and only the first call succeeds.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class InnerMessageActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can null the activity's view fields; null after unbind.
   */
  public InnerMessageActivity target;

  /**
   * The six view fields below hold the clickable views only so their listeners can be removed
   * later; they are not read anywhere else.
   */
  public View viewTvChoose;

  public View viewImgBack;

  public View viewRlWarn;

  public View viewRlGg;

  public View viewTvAllSelect;

  public View viewTvDelete;

  @UiThread
  public InnerMessageActivity_ViewBinding(InnerMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InnerMessageActivity_ViewBinding(final InnerMessageActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type. The
    // quoted text names the failing field in that exception's message.
    target.cbGG = Utils.findRequiredViewAsType(source, R.id.cb_gonggao, "field 'cbGG'", CheckBox.class);
    target.cbWarn = Utils.findRequiredViewAsType(source, R.id.cb_warn, "field 'cbWarn'", CheckBox.class);
    target.tvGGNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvGGNum'", TextView.class);
    target.tvWarnNum = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tvWarnNum'", TextView.class);
    target.tvGGContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvGGContent'", TextView.class);
    target.tvWarnContent = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tvWarnContent'", TextView.class);
    target.tvGGDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvGGDate'", TextView.class);
    target.tvWarnDate = Utils.findRequiredViewAsType(source, R.id.tv_date2, "field 'tvWarnDate'", TextView.class);
    target.tvGGTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvGGTime'", TextView.class);
    target.tvWarnTime = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvWarnTime'", TextView.class);
    // tv_choose is found once and serves both as the tvChoose field and as a click source for
    // bindClick.
    view = Utils.findRequiredView(source, R.id.tv_choose, "field 'tvChoose' and method 'bindClick'");
    target.tvChoose = Utils.castView(view, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    viewTvChoose = view;
    // Repeated taps in quick succession are dropped, so bindClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    // llBottomBtn is bound as a field only; its visibility is changed by the activity's
    // showEditControls.
    target.llBottomBtn = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn, "field 'llBottomBtn'", LinearLayout.class);
    // These four views have no field in the activity; they exist here only to route their clicks
    // into bindClick.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'bindClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_warn, "method 'bindClick'");
    viewRlWarn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gg, "method 'bindClick'");
    viewRlGg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_select, "method 'bindClick'");
    viewTvAllSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'bindClick'");
    viewTvDelete = view;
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
    // A local copy lets the activity's fields be cleared after this.target has been set to null.
    InnerMessageActivity target = this.target;
    // Calling unbind a second time throws instead of clearing views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity must not touch its bound fields, since every one of them is null.
    target.cbGG = null;
    target.cbWarn = null;
    target.tvGGNum = null;
    target.tvWarnNum = null;
    target.tvGGContent = null;
    target.tvWarnContent = null;
    target.tvGGDate = null;
    target.tvWarnDate = null;
    target.tvGGTime = null;
    target.tvWarnTime = null;
    target.tvChoose = null;
    target.llBottomBtn = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold a path
    // back to the activity.
    viewTvChoose.setOnClickListener(null);
    viewTvChoose = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewRlWarn.setOnClickListener(null);
    viewRlWarn = null;
    viewRlGg.setOnClickListener(null);
    viewRlGg = null;
    viewTvAllSelect.setOnClickListener(null);
    viewTvAllSelect = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
  }
}
