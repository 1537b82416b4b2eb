/*
 * Binds ChuangBianFragment's two RecyclerView fields to the views with ids rv_left and rv_right in
 * a given root view, and sets them back to null on unbind.
 */
package com.dormetra.app.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class ChuangBianFragment_ViewBinding implements Unbinder {
  public ChuangBianFragment target;

  @UiThread
  public ChuangBianFragment_ViewBinding(ChuangBianFragment target, View source) {
    this.target = target;

    target.rvLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'rvLeft'", RecyclerView.class);
    target.rvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rvRight'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChuangBianFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLeft = null;
    target.rvRight = null;
  }
}
