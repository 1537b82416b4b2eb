/*
 * Links BookDetailActivity's view fields to the views with matching ids under a source view. It
 * sends clicks on the back, confirm and buy views to finishActivity, addScore and buyBook. unbind
 * nulls those fields and detaches the listeners, and it works once per binding.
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

public class BookDetailActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which marks this binding as already cleared.
   */
  public BookDetailActivity target;

  /**
   * The click views are kept so unbind can detach their listeners later.
   */
  public View viewBack;

  public View viewBuy;

  public View viewSure;

  @UiThread
  public BookDetailActivity_ViewBinding(BookDetailActivity target) {
    // Searches the whole window, so the layout must already be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookDetailActivity_ViewBinding(final BookDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so the layout must contain every id bound here.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tvSelectNum'", TextView.class);
    target.tvHaveBuy = Utils.findRequiredViewAsType(source, R.id.tv_yigoumai, "field 'tvHaveBuy'", TextView.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvBZ = Utils.findRequiredViewAsType(source, R.id.tv_bianzhu, "field 'tvBZ'", TextView.class);
    target.tvQM = Utils.findRequiredViewAsType(source, R.id.tv_qumu, "field 'tvQM'", TextView.class);
    target.tvNanDu = Utils.findRequiredViewAsType(source, R.id.tv_nandu, "field 'tvNanDu'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llBottomBuy = Utils.findRequiredViewAsType(source, R.id.ll_bottom_pay, "field 'llBottomBuy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'finishActivity'");
    viewBack = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still pending,
    // so a double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishActivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'addScore'");
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addScore(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'buyBook'");
    viewBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyBook(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookDetailActivity target = this.target;
    // A second unbind call fails here rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.llBottom = null;
    target.tvSelectNum = null;
    target.tvHaveBuy = null;
    target.imgCover = null;
    target.imgBg = null;
    target.tvName = null;
    target.tvBZ = null;
    target.tvQM = null;
    target.tvNanDu = null;
    target.tvDes = null;
    target.tvPrice = null;
    target.llBottomBuy = null;

    // Detaching the listeners stops the views from holding references to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
    viewBuy.setOnClickListener(null);
    viewBuy = null;
  }
}
