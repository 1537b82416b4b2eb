/*
 * Binds the fragment's img field from the layout by id and clears it on unbind. A second unbind
 * throws because the stored target is already null.
 */
package com.dormetra.app.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class YJKJZSFragment_ViewBinding implements Unbinder {
  public YJKJZSFragment target;

  @UiThread
  public YJKJZSFragment_ViewBinding(YJKJZSFragment target, View source) {
    this.target = target;

    // Throws if the layout has no ImageView with this id.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YJKJZSFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
  }
}
