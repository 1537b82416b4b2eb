/*
 * Binds YKTRecordActivity's title and upload views and sends debounced clicks on img_back to
 * finish(View). unbind clears those fields and the listener, and throws IllegalStateException if
 * it is called twice.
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

public class YKTRecordActivity_ViewBinding implements Unbinder {
  public YKTRecordActivity target;

  public View imgBackView;

  @UiThread
  public YKTRecordActivity_ViewBinding(YKTRecordActivity target) {
    // Searches the decor view, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YKTRecordActivity_ViewBinding(final YKTRecordActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tvUpload is bound for every record type, but only showCloudFragment makes it visible and
    // gives it a listener.
    target.tvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'tvUpload'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'finish'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YKTRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvUpload = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
