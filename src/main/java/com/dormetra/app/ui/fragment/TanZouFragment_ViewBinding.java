/*
 * Binds the views of a TanZouFragment layout into that fragment's fields and wires two clicks, one
 * to startTanZou and one to skip, through debounced listeners. The constructor must run on the UI
 * thread after the layout is inflated. unbind reverses the binding once, nulling the fields and
 * detaching both listeners.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class TanZouFragment_ViewBinding implements Unbinder {
  public TanZouFragment target;

  public View imgBeginView;

  public View imgSkipView;

  @UiThread
  public TanZouFragment_ViewBinding(final TanZouFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field if the id is absent from
    // source, so a layout missing any of these views fails here at bind time.
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.qiu = Utils.findRequiredViewAsType(source, R.id.qiu, "field 'qiu'", ImageView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.rv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rv'", RecyclerView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    target.rvDJS = Utils.findRequiredViewAsType(source, R.id.rv_djs, "field 'rvDJS'", RecyclerView.class);
    target.viewZZ = Utils.findRequiredView(source, R.id.view_zhezhao, "field 'viewZZ'");
    // One lookup serves both the imgBegin field and the click handler, so the raw view is cast for
    // the field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.img_begin, "field 'imgBegin' and method 'startTanZou'");
    target.imgBegin = Utils.castView(view, R.id.img_begin, "field 'imgBegin'", ImageView.class);
    this.imgBeginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startTanZou(p0);
      }
    });
    // The skip view is only clicked and never stored on the fragment, so only this binding holds
    // it.
    view = Utils.findRequiredView(source, R.id.img_skip, "method 'skip'");
    this.imgSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skip(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TanZouFragment target = this.target;
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nsv = null;
    target.qiu = null;
    target.line = null;
    target.rv = null;
    target.rl = null;
    target.rlMain = null;
    target.rvDJS = null;
    target.viewZZ = null;
    target.imgBegin = null;

    // Detaching the listeners drops the anonymous classes that hold the fragment.
    imgBeginView.setOnClickListener(null);
    imgBeginView = null;
    imgSkipView.setOnClickListener(null);
    imgSkipView = null;
  }
}
