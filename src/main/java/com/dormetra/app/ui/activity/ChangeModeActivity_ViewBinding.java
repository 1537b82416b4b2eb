/*
 * Binds ChangeModeActivity's on and off check icons and sends clicks on the back image and both
 * option rows to its bindClick(View), which tells them apart by id. All lookups are required, so
 * the layout must already contain every id. unbind can be called only once; it nulls the icon
 * fields and detaches the three listeners.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class ChangeModeActivity_ViewBinding implements Unbinder {
  public ChangeModeActivity target;

  public View viewImgBack;

  public View viewLlOpen;

  public View viewLlClose;

  @UiThread
  public ChangeModeActivity_ViewBinding(ChangeModeActivity target) {
    // The decor view contains the content view only after setContentView, which the activity calls
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeModeActivity_ViewBinding(final ChangeModeActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the id is missing or the view is not an ImageView.
    target.imgOpen = Utils.findRequiredViewAsType(source, R.id.img_open, "field 'imgOpen'", ImageView.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'bindClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_open, "method 'bindClick'");
    viewLlOpen = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous click is
    // handled, so a quick double tap calls bindClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_close, "method 'bindClick'");
    viewLlClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeModeActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgOpen = null;
    target.imgClose = null;

    // Detaching the listeners lets the activity be collected even if the views are still
    // referenced.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewLlOpen.setOnClickListener(null);
    viewLlOpen = null;
    viewLlClose.setOnClickListener(null);
    viewLlClose = null;
  }
}
