/*
 * Binds PackageCategoryFragment's views: the constructor finds the empty-state layout and the go
 * button in the given root view. It stores the layout in target.llNo and routes debounced clicks
 * on the button to goYLCG. unbind reverses both steps.
 */
package com.dormetra.app.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class PackageCategoryFragment_ViewBinding implements Unbinder {
  public PackageCategoryFragment target;

  public View goYlcgView;

  @UiThread
  public PackageCategoryFragment_ViewBinding(final PackageCategoryFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field if the id is absent or the view
    // has another type.
    target.llNo = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'llNo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_go_ylcg, "method 'goYLCG'");
    goYlcgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goYLCG();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PackageCategoryFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNo = null;

    goYlcgView.setOnClickListener(null);
    goYlcgView = null;
  }
}
