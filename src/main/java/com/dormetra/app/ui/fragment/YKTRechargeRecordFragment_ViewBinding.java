/*
 * Binds YKTRechargeRecordFragment's llHead to the ll_head view when the fragment calls
 * ButterKnife.bind, and clears it again on unbind. No click listeners are involved, so unbind only
 * nulls the field and the stored target.
 */
package com.dormetra.app.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class YKTRechargeRecordFragment_ViewBinding implements Unbinder {
  public YKTRechargeRecordFragment target;

  @UiThread
  public YKTRechargeRecordFragment_ViewBinding(YKTRechargeRecordFragment target, View source) {
    this.target = target;

    // Throws if ll_head is missing or is not a LinearLayout.
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YKTRechargeRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHead = null;
  }
}
