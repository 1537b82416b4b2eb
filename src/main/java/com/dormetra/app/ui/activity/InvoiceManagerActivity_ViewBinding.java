/*
 * Binds InvoiceManagerActivity's indicator and pager fields and routes three clickable views (the
 * back image, tv_fptt and tv_kpls) to clickFinish, goInvoiceHeader and invoiceHistory. Each
 * clicked view is stored so unbind can remove its listener. unbind also nulls the activity's
 * fields, so they cannot be used afterwards.
 */
package com.dormetra.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class InvoiceManagerActivity_ViewBinding implements Unbinder {
  public InvoiceManagerActivity target;

  public View imgBackView;

  public View tvFpttView;

  public View tvKplsView;

  @UiThread
  public InvoiceManagerActivity_ViewBinding(InvoiceManagerActivity target) {
    // Searches from the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceManagerActivity_ViewBinding(final InvoiceManagerActivity target, View source) {
    this.target = target;

    View view;
    // The layout must contain a MagicIndicator at tableLayout and a ViewPager at vp, or binding
    // throws with the quoted field name.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'clickFinish'");
    imgBackView = view;
    // The bound methods take no View, so the clicked view passed to doClick is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFinish();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fptt, "method 'goInvoiceHeader'");
    tvFpttView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goInvoiceHeader();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kpls, "method 'invoiceHistory'");
    tvKplsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.invoiceHistory();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the rest makes a second unbind throw here.
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvFpttView.setOnClickListener(null);
    tvFpttView = null;
    tvKplsView.setOnClickListener(null);
    tvKplsView = null;
  }
}
