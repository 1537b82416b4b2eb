/*
 * Binds PushHomeworkPortActivity's vp and tabLayout fields from the source view and forwards
 * debounced clicks on img_back to bindClick. unbind() clears those fields and the listener once,
 * and throws if called again.
 */
package com.dormetra.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dormetra.app.R;

public class PushHomeworkPortActivity_ViewBinding implements Unbinder {
  public PushHomeworkPortActivity target;

  public View viewImgBack;

  @UiThread
  public PushHomeworkPortActivity_ViewBinding(PushHomeworkPortActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushHomeworkPortActivity_ViewBinding(final PushHomeworkPortActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, so binding fails
    // early rather than leaving a field null.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'bindClick'");
    viewImgBack = view;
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
    PushHomeworkPortActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.tabLayout = null;

    // The listener captures the activity, so it is detached before the view reference is dropped.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
