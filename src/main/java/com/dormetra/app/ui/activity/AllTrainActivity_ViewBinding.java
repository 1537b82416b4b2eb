/*
 * Connects AllTrainActivity's title field and routes the back button to its back method. unbind
 * clears the title field and detaches the listener, and it throws on a second call.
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

public class AllTrainActivity_ViewBinding implements Unbinder {
  public AllTrainActivity target;

  public View viewBack;

  @UiThread
  public AllTrainActivity_ViewBinding(AllTrainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllTrainActivity_ViewBinding(final AllTrainActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // back takes no arguments, so the listener drops the clicked view when forwarding.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AllTrainActivity target = this.target;
    // target is nulled first, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
