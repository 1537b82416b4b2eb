/*
 * Binds the two RecyclerViews and two TextViews of ZhiBoZhuanQuActivity by id and wires the back
 * image to back(), and unbind reverses each of these steps. The one-argument constructor searches
 * from the window's decor view, and Utils.findRequiredView throws if an id is missing from that
 * view tree.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class ZhiBoZhuanQuActivity_ViewBinding implements Unbinder {
  public ZhiBoZhuanQuActivity target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  public View backView;

  @UiThread
  public ZhiBoZhuanQuActivity_ViewBinding(ZhiBoZhuanQuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhiBoZhuanQuActivity_ViewBinding(final ZhiBoZhuanQuActivity target, View source) {
    this.target = target;

    View view;
    target.rvLately = Utils.findRequiredViewAsType(source, R.id.rv_lately, "field 'rvLately'", RecyclerView.class);
    target.rvPast = Utils.findRequiredViewAsType(source, R.id.rv_past, "field 'rvPast'", RecyclerView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    backView = view;
    // A DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not call
    // back() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhiBoZhuanQuActivity target = this.target;
    // A second call to unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLately = null;
    target.rvPast = null;
    target.tv1 = null;
    target.tv2 = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
