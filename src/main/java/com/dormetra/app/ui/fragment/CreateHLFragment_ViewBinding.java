/*
 * Connects CreateHLFragment's annotated fields to views in the inflated layout. Clicks on the
 * begin, end and confirm views go to begin, end and sure through debouncing listeners. unbind
 * reverses this and may be called only once.
 */
package com.dormetra.app.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class CreateHLFragment_ViewBinding implements Unbinder {
  public CreateHLFragment target;

  public View viewBegin;

  public View viewEnd;

  public View viewSure;

  /**
   * Each required lookup throws if the id is missing or the view has the wrong type, naming the
   * quoted field in the message. The three clickable views are kept in fields so unbind can detach
   * their listeners.
   */
  @UiThread
  public CreateHLFragment_ViewBinding(final CreateHLFragment target, View source) {
    this.target = target;

    View view;
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_begin_hl, "field 'tvBegin' and method 'begin'");
    target.tvBegin = Utils.castView(view, R.id.tv_begin_hl, "field 'tvBegin'", TextView.class);
    viewBegin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.begin(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_hl, "field 'tvEnd' and method 'end'");
    target.tvEnd = Utils.castView(view, R.id.tv_end_hl, "field 'tvEnd'", TextView.class);
    viewEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.end(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure_hl, "field 'tvSure' and method 'sure'");
    target.tvSure = Utils.castView(view, R.id.tv_sure_hl, "field 'tvSure'", TextView.class);
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sure(v);
      }
    });
    target.llWaiting = Utils.findRequiredViewAsType(source, R.id.ll_waiting, "field 'llWaiting'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateHLFragment target = this.target;
    // A second call finds target null and throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so they stop referencing the released layout.
    target.tv = null;
    target.tvBegin = null;
    target.tvEnd = null;
    target.tvSure = null;
    target.llWaiting = null;

    // Removes each click listener so a detached view can no longer call back into the fragment.
    viewBegin.setOnClickListener(null);
    viewBegin = null;
    viewEnd.setOnClickListener(null);
    viewEnd = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}
