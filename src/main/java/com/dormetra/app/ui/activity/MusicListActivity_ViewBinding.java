/*
 * Binds MusicListActivity's title view by id and sends taps on the back image to its back method
 * through a debouncing listener. unbind sets the title field to null and removes that listener,
 * and it may be called only once per binding.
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

public class MusicListActivity_ViewBinding implements Unbinder {
  public MusicListActivity target;

  public View backView;

  @UiThread
  public MusicListActivity_ViewBinding(MusicListActivity target) {
    // The decor view is the search root, so the activity must have set its content view before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicListActivity_ViewBinding(final MusicListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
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
    MusicListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // Detaching the listener releases the activity reference that the anonymous class captured.
    backView.setOnClickListener(null);
    backView = null;
  }
}
