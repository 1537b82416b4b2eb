/*
 * Wires the back image of ZhuanDiaoActivity to close() through a debounced click listener, and
 * unbind removes that listener, throwing if it is called a second time. No view fields are bound,
 * which matches the activity declaring none with @BindView.
 */
package com.dormetra.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class ZhuanDiaoActivity_ViewBinding implements Unbinder {
  public ZhuanDiaoActivity target;

  /**
   * Held so that unbind can clear its listener.
   */
  public View backView;

  @UiThread
  public ZhuanDiaoActivity_ViewBinding(ZhuanDiaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhuanDiaoActivity_ViewBinding(final ZhuanDiaoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "method 'close'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuanDiaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
