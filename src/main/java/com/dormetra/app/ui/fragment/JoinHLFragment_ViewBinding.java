/*
 * Connects JoinHLFragment to its layout: it finds the required tv_join_hl view, stores it in
 * tvJoinHL, and forwards clicks to joinHL through a debouncing listener. unbind reverses this by
 * clearing the field and the listener.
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

public class JoinHLFragment_ViewBinding implements Unbinder {
  public JoinHLFragment target;

  public View viewTvJoinHL;

  @UiThread
  public JoinHLFragment_ViewBinding(JoinHLFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_join_hl, "field 'tvJoinHL' and method 'joinHL'");
    target.tvJoinHL = Utils.castView(view, R.id.tv_join_hl, "field 'tvJoinHL'", TextView.class);
    viewTvJoinHL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.joinHL(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinHLFragment target = this.target;
    // target is cleared on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvJoinHL = null;

    viewTvJoinHL.setOnClickListener(null);
    viewTvJoinHL = null;
  }
}
