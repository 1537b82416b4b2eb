/*
 * Connects the single imgMap field of VCVideoIntroFragment to the view found by ID, and unbind
 * clears it together with the target so unbind can run only once.
 */
package com.dormetra.app.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class VCVideoIntroFragment_ViewBinding implements Unbinder {
  public VCVideoIntroFragment target;

  @UiThread
  public VCVideoIntroFragment_ViewBinding(VCVideoIntroFragment target, View source) {
    this.target = target;

    target.imgMap = Utils.findRequiredViewAsType(source, R.id.img, "field 'imgMap'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VCVideoIntroFragment target = this.target;
    // The target is already null after the first unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgMap = null;
  }
}
