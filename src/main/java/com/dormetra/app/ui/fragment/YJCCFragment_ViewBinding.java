/*
 * Attaches a click listener on img_ctk that calls goErrorStore with the clicked view, and removes
 * it on unbind. No fragment fields are written; only the clicked view is kept so that its listener
 * can be cleared.
 */
package com.dormetra.app.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class YJCCFragment_ViewBinding implements Unbinder {
  public YJCCFragment target;

  public View goErrorStoreView;

  @UiThread
  public YJCCFragment_ViewBinding(final YJCCFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_ctk, "method 'goErrorStore'");
    goErrorStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goErrorStore(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws because the target field is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    goErrorStoreView.setOnClickListener(null);
    goErrorStoreView = null;
  }
}
