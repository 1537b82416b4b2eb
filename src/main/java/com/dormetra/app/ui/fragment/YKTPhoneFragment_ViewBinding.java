/*
 * Binds YKTPhoneFragment's two text views and five clickable views from the inflated layout. Each
 * click goes through a DebouncingOnClickListener to the matching method: img_chongzhi_new to
 * recharge, ll_shangkejilu to shangkejilu, ll_chongzhijilu to chongzhijilu, ll_kejianxinxi to
 * kejianxinxi and ll_lijishangke to lijishangke. unbind clears the fields and listeners and may
 * run only once.
 */
package com.dormetra.app.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class YKTPhoneFragment_ViewBinding implements Unbinder {
  public YKTPhoneFragment target;

  /**
   * Each click view is kept only so unbind can detach its listener.
   */
  public View rechargeView;

  public View chongzhijiluView;

  public View shangkejiluView;

  public View kejianxinxiView;

  public View lijishangkeView;

  @UiThread
  public YKTPhoneFragment_ViewBinding(final YKTPhoneFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change fails at bind time rather than later.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tvNum'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_chongzhi_new, "method 'recharge'");
    rechargeView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recharge(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shangkejilu, "method 'shangkejilu'");
    shangkejiluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shangkejilu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chongzhijilu, "method 'chongzhijilu'");
    chongzhijiluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chongzhijilu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kejianxinxi, "method 'kejianxinxi'");
    kejianxinxiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kejianxinxi(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lijishangke, "method 'lijishangke'");
    lijishangkeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lijishangke(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YKTPhoneFragment target = this.target;
    // A second call throws because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the bound fields and listeners lets the fragment and views be released after unbind.
    target.tvNum = null;
    target.tvContent = null;

    rechargeView.setOnClickListener(null);
    rechargeView = null;
    shangkejiluView.setOnClickListener(null);
    shangkejiluView = null;
    chongzhijiluView.setOnClickListener(null);
    chongzhijiluView = null;
    kejianxinxiView.setOnClickListener(null);
    kejianxinxiView = null;
    lijishangkeView.setOnClickListener(null);
    lijishangkeView = null;
  }
}
