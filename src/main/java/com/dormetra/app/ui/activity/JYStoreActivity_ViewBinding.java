/*
 * Binds views from a JYStoreActivity layout into the activity's fields and sends clicks to its
 * handlers, then undoes both in unbind. The constructor looks up three views straight into fields
 * on the target and wires five clickable views, where two ids each lead to order and two to
 * account. The clickable views are kept in this object's fields only so unbind can detach their
 * listeners. A second unbind call throws.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class JYStoreActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value marks the bindings as already released.
   */
  public JYStoreActivity target;

  /**
   * Held only so unbind can detach this view's listener. The same holds for the other view fields.
   */
  public View viewImgBack;

  public View viewTvOrder;

  public View viewImgOrder;

  public View viewTvAccount;

  public View viewImgZhanghu;

  @UiThread
  public JYStoreActivity_ViewBinding(JYStoreActivity target) {
    // Uses the window's decor view as the root, so the id lookups search the whole window's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JYStoreActivity_ViewBinding(final JYStoreActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the id is missing or has the
    // wrong type.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    target.tvLeftNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvLeftNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    viewImgBack = view;
    // Butterknife's debouncing listener suppresses a rapid repeat click before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'order'");
    viewTvOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.order(clickedView);
      }
    });
    // The second view for order, so tv_order and img_order trigger the same handler.
    view = Utils.findRequiredView(source, R.id.img_order, "method 'order'");
    viewImgOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.order(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account, "method 'account'");
    viewTvAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.account(clickedView);
      }
    });
    // Pairs with tv_account, so both views call account.
    view = Utils.findRequiredView(source, R.id.img_zhanghu, "method 'account'");
    viewImgZhanghu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.account(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JYStoreActivity target = this.target;
    // Stops a repeated unbind, because this.target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
    target.tvLeftNumber = null;

    // Each anonymous listener captures target, so removing it drops that reference to the
    // activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvOrder.setOnClickListener(null);
    viewTvOrder = null;
    viewImgOrder.setOnClickListener(null);
    viewImgOrder = null;
    viewTvAccount.setOnClickListener(null);
    viewTvAccount = null;
    viewImgZhanghu.setOnClickListener(null);
    viewImgZhanghu = null;
  }
}
