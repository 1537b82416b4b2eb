/*
 * Connects YuePuActivity's title text, back image, title bar, RecyclerView and
 * ScrollBottomScrollView fields to views found under a source view, and sends back-image taps to
 * target.finish(v). The one-argument constructor uses the activity's decor view as that source.
 * unbind() undoes this once: it nulls the fields and detaches the back-image listener, and a
 * second call throws.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;
import com.dormetra.app.ui.view.ScrollBottomScrollView;

public class YuePuActivity_ViewBinding implements Unbinder {
  public YuePuActivity target;

  /**
   * Kept so unbind() can remove the click listener; the activity's own imgBack field points at the
   * same view but is nulled first.
   */
  public View viewImgBack;

  @UiThread
  public YuePuActivity_ViewBinding(YuePuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YuePuActivity_ViewBinding(final YuePuActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the description string, if the
    // id is missing from the layout or the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'finish'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finish(v);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.scrollBottomScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollBottomScrollView'", ScrollBottomScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YuePuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgBack = null;
    target.rlTitle = null;
    target.mRecyclerView = null;
    target.scrollBottomScrollView = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
