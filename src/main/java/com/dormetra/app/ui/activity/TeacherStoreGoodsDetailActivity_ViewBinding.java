/*
 * Binds TeacherStoreGoodsDetailActivity's views. Eight display views are written straight into the
 * activity's fields after a type check. The back and pay views get debounced listeners that
 * forward to back and pay. unbind reverses both steps, nulling the activity's fields and detaching
 * the two listeners.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

/**
 * Binds the views of TeacherStoreGoodsDetailActivity and routes its clicks. A required view missing from the layout makes
 * binding throw.
 */
public class TeacherStoreGoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind then throws.
   */
  public TeacherStoreGoodsDetailActivity target;

  public View viewImgBack;

  public View viewTvPay;

  @UiThread
  public TeacherStoreGoodsDetailActivity_ViewBinding(TeacherStoreGoodsDetailActivity target) {
    // Searches the window's decor view, so it must run after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherStoreGoodsDetailActivity_ViewBinding(final TeacherStoreGoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // naming the field in its message.
    target.imgPoster = Utils.findRequiredViewAsType(source, R.id.img_poster, "field 'imgPoster'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.llOffline = Utils.findRequiredViewAsType(source, R.id.ll_offline, "field 'llOffline'", LinearLayout.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBankNo = Utils.findRequiredViewAsType(source, R.id.tv_bank_no, "field 'tvBankNo'", TextView.class);
    // The click views are kept only so unbind can detach their listeners later.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'pay'");
    viewTvPay = view;
    // Debouncing keeps a fast double tap from reaching pay twice; each call to pay requests a new
    // order.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherStoreGoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be released even if the activity lives on.
    target.imgPoster = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvDes = null;
    target.llOffline = null;
    target.tvCompany = null;
    target.tvBankName = null;
    target.tvBankNo = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvPay.setOnClickListener(null);
    viewTvPay = null;
  }
}
