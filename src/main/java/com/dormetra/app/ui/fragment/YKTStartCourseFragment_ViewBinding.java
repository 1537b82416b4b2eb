/*
 * Wires the tv view of YKTStartCourseFragment to createRoomBtn through a debounced click listener
 * and removes that listener on unbind. The view reference is kept only so unbind can reach it, and
 * a second unbind throws IllegalStateException.
 */
package com.dormetra.app.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class YKTStartCourseFragment_ViewBinding implements Unbinder {
  public YKTStartCourseFragment target;

  public View viewTv;

  @UiThread
  public YKTStartCourseFragment_ViewBinding(final YKTStartCourseFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv, "method 'createRoomBtn'");
    viewTv = view;
    // The debouncing listener ignores a click that arrives straight after one it has just handled,
    // so a quick double tap starts the room flow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createRoomBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YKTStartCourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewTv.setOnClickListener(null);
    viewTv = null;
  }
}
