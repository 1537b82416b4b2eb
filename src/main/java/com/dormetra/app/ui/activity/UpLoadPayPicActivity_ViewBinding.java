/*
 * Connects UpLoadPayPicActivity to its layout: four views go into the activity's fields, and three
 * views get debounced click listeners. All three listeners call the same bindClick, which switches
 * on the view id. Each clicked view is kept in its own field so unbind can detach its listener.
 * unbind clears target first, then nulls the fields and listeners, and throws if called a second
 * time.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

/**
 * Binds the views of UpLoadPayPicActivity and routes its clicks. A required view missing from the layout makes
 * binding throw.
 */
public class UpLoadPayPicActivity_ViewBinding implements Unbinder {
  public UpLoadPayPicActivity target;

  public View viewImgBack;

  public View viewImgPay;

  public View viewTvSure;

  @UiThread
  public UpLoadPayPicActivity_ViewBinding(UpLoadPayPicActivity target) {
    // Searches the whole window's decor view, which requires the content view to be set already,
    // as initParams does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpLoadPayPicActivity_ViewBinding(final UpLoadPayPicActivity target, View source) {
    this.target = target;

    View view;
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.imgWx = Utils.findRequiredViewAsType(source, R.id.img_wx, "field 'imgWx'", ImageView.class);
    target.imgZfb = Utils.findRequiredViewAsType(source, R.id.img_zfb, "field 'imgZfb'", ImageView.class);
    // img_pay is bound here as a field and again below as a click source.
    target.imgPay = Utils.findRequiredViewAsType(source, R.id.img_pay, "field 'imgPay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'bindClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    // All three listeners forward to one method; the id of p0 picks the branch there.
    view = Utils.findRequiredView(source, R.id.img_pay, "method 'bindClick'");
    viewImgPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'bindClick'");
    viewTvSure = view;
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
    UpLoadPayPicActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.imgWx = null;
    target.imgZfb = null;
    target.imgPay = null;

    // The listeners hold the activity through the captured target, so removing them releases it.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgPay.setOnClickListener(null);
    viewImgPay = null;
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
  }
}
