/*
 * Wires TrainReportActivity to its layout: the constructor looks up eighteen views and stores them
 * in the activity's fields. It then attaches click handlers to five views that forward to
 * showProvinceDialog, showCityDialog, showGradeDialog, finish and commit on the activity. Each
 * clickable view is also kept in a field of its own so unbind can detach its listener later.
 * unbind reverses the work once: it clears the target reference first, nulls every field it set
 * and removes every listener, and calling it again throws.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

/**
 * Binds the views of TrainReportActivity and routes its clicks.
 * A required view missing from the layout makes
 * binding throw.
 */
public class TrainReportActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the binding as spent.
   */
  public TrainReportActivity target;

  /**
   * Kept so unbind can remove the listener; tv_province is both a bound field and a click source,
   * so the same id is looked up twice.
   */
  public View viewTvProvince;

  public View viewTvCity;

  public View viewTvXueli;

  public View viewBtnBack;

  public View viewTvPay;

  @UiThread
  public TrainReportActivity_ViewBinding(TrainReportActivity target) {
    // Uses the window's decor view as root, so ids are searched across the whole activity window
    // and setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainReportActivity_ViewBinding(final TrainReportActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text is only the label used in the exception message when the id is missing or
    // the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtJiGou = Utils.findRequiredViewAsType(source, R.id.edt_jigou, "field 'edtJiGou'", EditText.class);
    target.rbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'rbMan'", RadioButton.class);
    target.rbWomen = Utils.findRequiredViewAsType(source, R.id.rb_women, "field 'rbWomen'", RadioButton.class);
    target.tvXueLi = Utils.findRequiredViewAsType(source, R.id.tv_xueli, "field 'tvXueLi'", TextView.class);
    target.edtAge = Utils.findRequiredViewAsType(source, R.id.edt_age, "field 'edtAge'", EditText.class);
    target.edtSchool = Utils.findRequiredViewAsType(source, R.id.edt_school, "field 'edtSchool'", EditText.class);
    target.edtZhuanYe = Utils.findRequiredViewAsType(source, R.id.edt_zhuanye, "field 'edtZhuanYe'", EditText.class);
    target.rbSPJ = Utils.findRequiredViewAsType(source, R.id.rb_shuangpaijian, "field 'rbSPJ'", RadioButton.class);
    target.rbGQ = Utils.findRequiredViewAsType(source, R.id.rb_gangqin, "field 'rbGQ'", RadioButton.class);
    target.rbOther = Utils.findRequiredViewAsType(source, R.id.rb_other, "field 'rbOther'", RadioButton.class);
    target.edtJiaoLing = Utils.findRequiredViewAsType(source, R.id.edt_jiaoling, "field 'edtJiaoLing'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    // Looked up again as a plain View because the click binding is independent of the field
    // binding above it.
    view = Utils.findRequiredView(source, R.id.tv_province, "method 'showProvinceDialog'");
    viewTvProvince = view;
    // The debouncing listener from ButterKnife suppresses rapid repeat clicks before they reach
    // the target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showProvinceDialog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "method 'showCityDialog'");
    viewTvCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCityDialog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xueli, "method 'showGradeDialog'");
    viewTvXueli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showGradeDialog(p0);
      }
    });
    // The activity's finish(View) receives the clicked view, which lets it share a name with
    // Activity.finish().
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'finish'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish(p0);
      }
    });
    // tv_pay is both the bound tvPay field and the trigger for commit.
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'commit'");
    viewTvPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainReportActivity target = this.target;
    // Guards against a second unbind, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a throw further down still leaves the binding marked as spent.
    this.target = null;

    target.tvTitle = null;
    target.tvPrice = null;
    target.edtName = null;
    target.edtJiGou = null;
    target.rbMan = null;
    target.rbWomen = null;
    target.tvXueLi = null;
    target.edtAge = null;
    target.edtSchool = null;
    target.edtZhuanYe = null;
    target.rbSPJ = null;
    target.rbGQ = null;
    target.rbOther = null;
    target.edtJiaoLing = null;
    target.edtPhone = null;
    target.tvProvince = null;
    target.tvCity = null;
    target.tvPay = null;

    // Removing listeners drops the anonymous classes, which hold the activity through the captured
    // final target.
    viewTvProvince.setOnClickListener(null);
    viewTvProvince = null;
    viewTvCity.setOnClickListener(null);
    viewTvCity = null;
    viewTvXueli.setOnClickListener(null);
    viewTvXueli = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewTvPay.setOnClickListener(null);
    viewTvPay = null;
  }
}
