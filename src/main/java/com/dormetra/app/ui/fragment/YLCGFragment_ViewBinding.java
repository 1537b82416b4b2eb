/*
 * Connects YLCGFragment to its layout: it assigns tvDes and makes the ctk view call ctk through a
 * debouncing listener that ignores rapid repeat taps. unbind clears the field and the listener,
 * and a second unbind call throws.
 */
package com.dormetra.app.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class YLCGFragment_ViewBinding implements Unbinder {
  private YLCGFragment target;

  private View ctkView;

  @UiThread
  public YLCGFragment_ViewBinding(final YLCGFragment target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the tv_des view is missing or is not a TextView.
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_ctk, "method 'ctk'");
    ctkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ctk(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the fragment reachable so its field can still be cleared after
    // this.target is nulled.
    YLCGFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDes = null;

    ctkView.setOnClickListener(null);
    ctkView = null;
  }
}
