/*
 * Binds llHead from the inflated layout by id so the fragment can toggle the header, and nulls it
 * on unbind. A second unbind throws because target is already cleared.
 */
package com.dormetra.app.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class YKTClassRecordFragment_ViewBinding implements Unbinder {
  public YKTClassRecordFragment target;

  @UiThread
  public YKTClassRecordFragment_ViewBinding(YKTClassRecordFragment target, View source) {
    this.target = target;

    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YKTClassRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHead = null;
  }
}
