/*
 * Connects three views of the teacher store layout to the order, address and invoice-management
 * handlers through debounced click listeners, keeping each view so unbind can detach its listener.
 * Binding needs the UI thread and all three ids present, and unbind may run only once.
 */
package com.dormetra.app.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class TeacherStoreFragment_ViewBinding implements Unbinder {
  public TeacherStoreFragment target;

  public View orderView;

  public View addressView;

  public View kpglView;

  @UiThread
  public TeacherStoreFragment_ViewBinding(final TeacherStoreFragment target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException naming the quoted method, so the layout must
    // contain all three buttons.
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'order'");
    this.orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.order();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "method 'address'");
    this.addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.address();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kpgl, "method 'KaiPiaoGuanLi'");
    this.kpglView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.KaiPiaoGuanLi();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    orderView.setOnClickListener(null);
    orderView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    kpglView.setOnClickListener(null);
    kpglView = null;
  }
}
