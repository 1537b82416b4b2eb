/*
 * Binds JiHuoVipActivity's code input by id and routes clicks on the back and activate buttons to
 * bindClick. With the one-argument constructor, lookups start at the window's decor view. unbind
 * clears the input field and both listeners, and it throws if called twice.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class JiHuoVipActivity_ViewBinding implements Unbinder {
  public JiHuoVipActivity target;

  public View viewImgBack;

  public View viewTvJihuo;

  @UiThread
  public JiHuoVipActivity_ViewBinding(JiHuoVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiHuoVipActivity_ViewBinding(final JiHuoVipActivity target, View source) {
    this.target = target;

    View view;
    target.edt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edt'", EditText.class);
    // Both buttons share bindClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'bindClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    // The activate button uses its own debouncing listener, so one tap does not submit the code
    // twice.
    view = Utils.findRequiredView(source, R.id.tv_jihuo, "method 'bindClick'");
    viewTvJihuo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JiHuoVipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt = null;

    // Each stored button reference is needed here to detach its listener before being cleared.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvJihuo.setOnClickListener(null);
    viewTvJihuo = null;
  }
}
