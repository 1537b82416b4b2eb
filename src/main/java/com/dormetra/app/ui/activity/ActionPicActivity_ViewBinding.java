/*
 * Connects ActionPicActivity to its layout. It finds the title TextView and the image view under a
 * root view, which defaults to the window's decor view, and routes back-button clicks to bindClick
 * through a debouncing listener. unbind clears the target, both view fields and the back listener.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class ActionPicActivity_ViewBinding implements Unbinder {
  public ActionPicActivity target;

  public View backView;

  @UiThread
  public ActionPicActivity_ViewBinding(ActionPicActivity target) {
    // The content view must already be set, because lookups search the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActionPicActivity_ViewBinding(final ActionPicActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if its id is absent from the layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'bindClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionPicActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.img = null;

    // The listener is detached before the reference is dropped so the view no longer calls into
    // the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
