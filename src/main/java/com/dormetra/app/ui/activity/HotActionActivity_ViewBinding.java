/*
 * Connects HotActionActivity's three clickable images to its back, zjx and tsjh handlers through
 * ButterKnife. The constructor looks up each view and attaches a debounced listener. unbind
 * removes those listeners and may run only once.
 */
package com.dormetra.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class HotActionActivity_ViewBinding implements Unbinder {
  public HotActionActivity activity;

  public View backView;
  public View zjxView;
  public View tsjhView;

  @UiThread
  public HotActionActivity_ViewBinding(HotActionActivity activity) {
    // Binds against the window's decor view, so the content layout must be set before this runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public HotActionActivity_ViewBinding(HotActionActivity activity, View source) {
    this.activity = activity;

    // findRequiredView throws if the id is absent. The quoted text names the handler in that
    // error. Inside the listeners, `activity` is the constructor parameter, not the field.
    backView=  Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.back();
      }
    });

    zjxView =   Utils.findRequiredView(source, R.id.img_zjx, "method 'zjx'");
    zjxView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.zjx(v);
      }
    });

    tsjhView=  Utils.findRequiredView(source, R.id.img_tsjh, "method 'tsjh'");
    tsjhView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.tsjh(v);
      }
    });


  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds the field already null and throws instead of clearing twice.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    activity = null;

    backView.setOnClickListener(null);
    backView = null;
    zjxView.setOnClickListener(null);
    zjxView = null;
    tsjhView.setOnClickListener(null);
    tsjhView = null;
  }
}
