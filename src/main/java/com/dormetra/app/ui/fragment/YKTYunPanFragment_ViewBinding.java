/*
 * Wires the upload image view to YKTYunPanFragment.upload through a debouncing listener, which
 * ignores rapid repeat taps, and detaches it again on unbind.
 */
package com.dormetra.app.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class YKTYunPanFragment_ViewBinding implements Unbinder {
  private YKTYunPanFragment target;

  private View uploadView;

  @UiThread
  public YKTYunPanFragment_ViewBinding(final YKTYunPanFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_upload, "method 'upload'");
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.upload(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call throws instead of silently doing nothing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    uploadView.setOnClickListener(null);
    uploadView = null;
  }
}
