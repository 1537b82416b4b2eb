/*
 * Binds a YinLieInfoActivity's recycler view into its rv field and connects img_back to back()
 * through a debounced listener. unbind nulls the field and removes the listener; a second unbind
 * throws.
 */
package com.dormetra.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class YinLieInfoActivity_ViewBinding implements Unbinder {
  public YinLieInfoActivity target;

  public View backView;

  @UiThread
  public YinLieInfoActivity_ViewBinding(YinLieInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YinLieInfoActivity_ViewBinding(final YinLieInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if recyclerView is missing or is not a RecyclerView, so the layout must be set before
    // binding.
    target.rv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YinLieInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, rv is null on the activity, so later code that pads or fills it would fail.
    target.rv = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
