/*
 * Binds a goods detail screen's views into GoodsDetailActivity and routes five clickable views to
 * its handlers (back, address, reduce, addGoods, pay). The constructor looks up each required view
 * under a root view and assigns the typed views to the activity's fields. It keeps the clickable
 * views in this binding's own fields so that unbind can detach their listeners later. Bind once
 * after the layout is set, then call unbind once; a second unbind throws.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;
import com.youth.banner.Banner;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. Null afterwards marks the binding as cleared.
   */
  public GoodsDetailActivity target;

  /**
   * The clickable views live here rather than in the activity, so that unbind can remove their
   * listeners.
   */
  public View viewImgBack;

  public View viewTvAddressManage;

  public View viewImgJian;

  public View viewImgAdd;

  public View viewTvPay;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // The window's decor view is the lookup root, so the activity's content view must already be
    // set when binding runs. Otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text only names the field in that error.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotalPrice'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.tvBalances = Utils.findRequiredViewAsType(source, R.id.tv_balances, "field 'tvBalances'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    // The quoted method name only labels the error thrown when the id is missing. The listener
    // itself calls the activity method directly.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    viewImgBack = view;
    // The anonymous listener captures the final target parameter, so it keeps calling the activity
    // even after this.target is nulled. Only removing the listener in unbind stops that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_manage, "method 'address'");
    viewTvAddressManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.address(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_jian, "method 'reduce'");
    viewImgJian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reduce(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add, "method 'addGoods'");
    viewImgAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addGoods(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'pay'");
    viewTvPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pay(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fields be cleared after this.target is already null.
    GoodsDetailActivity target = this.target;
    // A second unbind fails here instead of clearing already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvNumber = null;
    target.tvTotalPrice = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.tvBalances = null;
    target.tvTitle = null;
    target.mBanner = null;

    // Detaching each listener drops the view's reference to the listener, and through it to the
    // activity. Only then is the stored view reference dropped.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvAddressManage.setOnClickListener(null);
    viewTvAddressManage = null;
    viewImgJian.setOnClickListener(null);
    viewImgJian = null;
    viewImgAdd.setOnClickListener(null);
    viewImgAdd = null;
    viewTvPay.setOnClickListener(null);
    viewTvPay = null;
  }
}
