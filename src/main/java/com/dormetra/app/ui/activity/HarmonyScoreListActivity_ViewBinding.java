/*
 * Binds HarmonyScoreListActivity's title view and routes the back icon's clicks to close. Views
 * are looked up from the decor view unless a root is given, and unbind reverses both.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class HarmonyScoreListActivity_ViewBinding implements Unbinder {
  public HarmonyScoreListActivity target;

  public View viewImgBack;

  @UiThread
  public HarmonyScoreListActivity_ViewBinding(HarmonyScoreListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HarmonyScoreListActivity_ViewBinding(final HarmonyScoreListActivity target, View source) {
    this.target = target;

    View view;
    // This throws if tv_title is absent or not a TextView. The quoted name only appears in that
    // error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'close'");
    viewImgBack = view;
    // The listener captures the final target parameter, so clicks reach the activity until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HarmonyScoreListActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;

    // The listener is detached before the reference is dropped, so the back view no longer reaches
    // the activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
