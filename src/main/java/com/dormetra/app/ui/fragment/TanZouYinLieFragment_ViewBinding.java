/*
 * Binds seven views of a TanZouYinLieFragment layout into its fields, with no click handling. The
 * constructor must run on the UI thread after inflation, and unbind nulls the same seven fields
 * and may be called only once.
 */
package com.dormetra.app.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class TanZouYinLieFragment_ViewBinding implements Unbinder {
  public TanZouYinLieFragment target;

  @UiThread
  public TanZouYinLieFragment_ViewBinding(TanZouYinLieFragment target, View source) {
    this.target = target;

    // Any missing id throws IllegalStateException naming the quoted field, so the layout must
    // contain all seven views.
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.qiu = Utils.findRequiredViewAsType(source, R.id.qiu, "field 'qiu'", ImageView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.rv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rv'", RecyclerView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    target.rvDJS = Utils.findRequiredViewAsType(source, R.id.rv_djs, "field 'rvDJS'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TanZouYinLieFragment target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nsv = null;
    target.qiu = null;
    target.line = null;
    target.rv = null;
    target.rl = null;
    target.rlMain = null;
    target.rvDJS = null;
  }
}
