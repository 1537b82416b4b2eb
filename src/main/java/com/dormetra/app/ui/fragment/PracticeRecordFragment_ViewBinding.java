/*
 * Binds PracticeRecordFragment's "no records" text and record list from the given root view into
 * the target's fields. unbind clears them both again.
 */
package com.dormetra.app.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class PracticeRecordFragment_ViewBinding implements Unbinder {
  public PracticeRecordFragment target;

  @UiThread
  public PracticeRecordFragment_ViewBinding(PracticeRecordFragment target, View source) {
    this.target = target;

    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeRecordFragment target = this.target;
    // Throws on a second unbind because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNo = null;
    target.rv = null;
  }
}
