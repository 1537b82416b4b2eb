/*
 * Connects AddScoreActivity to its layout: it looks up the title and list views and fails if
 * either is missing or has the wrong type. It also routes back-arrow clicks to target.finish(View)
 * through a debouncing listener. unbind reverses all of this once.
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

public class AddScoreActivity_ViewBinding implements Unbinder {
  public AddScoreActivity target;

  public View viewImgBack;

  @UiThread
  public AddScoreActivity_ViewBinding(AddScoreActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddScoreActivity_ViewBinding(final AddScoreActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rv'", RecyclerView.class);
    // The back view is only given a listener, not stored on the activity, so it is kept here for
    // unbind to detach.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'finish'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finish(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddScoreActivity target = this.target;
    // A second unbind throws, because target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rv = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
