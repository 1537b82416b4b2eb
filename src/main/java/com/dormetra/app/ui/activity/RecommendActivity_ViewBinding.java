/*
 * Connects RecommendActivity to its layout. It finds srl, recyclerView and tv_title and writes
 * them into the activity's fields, and gives img_back and img_search debounced click listeners
 * that call bindClick. The two clickable views are kept so that unbind can detach their listeners
 * and drop every reference it set.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class RecommendActivity_ViewBinding implements Unbinder {
  public RecommendActivity target;

  public View imgBackView;

  public View imgSearchView;

  @UiThread
  public RecommendActivity_ViewBinding(RecommendActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendActivity_ViewBinding(final RecommendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // string names the member in that error.
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.activityTile = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'activityTile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'bindClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_search, "method 'bindClick'");
    imgSearchView = view;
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
    RecommendActivity target = this.target;
    // Because target is cleared next, a second unbind call fails here instead of running on fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl = null;
    target.recyclerView = null;
    target.activityTile = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgSearchView.setOnClickListener(null);
    imgSearchView = null;
  }
}
