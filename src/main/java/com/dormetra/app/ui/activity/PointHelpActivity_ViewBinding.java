/*
 * Binds the title text view into PointHelpActivity and routes clicks on the back image to
 * bindClick. The routing goes through a DebouncingOnClickListener, which ignores a click that
 * follows another one too closely. unbind() clears the title field, detaches the back listener and
 * throws IllegalStateException if it is called again.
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

public class PointHelpActivity_ViewBinding implements Unbinder {
  public PointHelpActivity target;

  /**
   * Held so that unbind() can detach the back-image listener.
   */
  public View viewImgBack;

  @UiThread
  public PointHelpActivity_ViewBinding(PointHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointHelpActivity_ViewBinding(final PointHelpActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The lookup fails if img_back is missing from the layout.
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
    PointHelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
