/*
 * Connects YinLieFragment's rv field to the recyclerView view in an inflated layout, and later
 * releases it. The constructor does the lookup and assignment. unbind drops both the field and the
 * held fragment reference.
 */
package com.dormetra.app.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class YinLieFragment_ViewBinding implements Unbinder {
  public YinLieFragment fragment;

  @UiThread
  public YinLieFragment_ViewBinding(YinLieFragment target, View source) {
    this.fragment = target;

    // Fails at bind time if the layout has no recyclerView id or that view is not a RecyclerView.
    target.rv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YinLieFragment target = this.fragment;
    // A second unbind call throws, because the fragment reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.rv = null;
  }
}
