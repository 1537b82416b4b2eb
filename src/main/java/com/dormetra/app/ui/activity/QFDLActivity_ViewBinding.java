/*
 * Binds QFDLActivity's five view fields from the source view and forwards debounced clicks:
 * tv_status to shareUrl and img_back to back. unbind() may run only once. It nulls the fields,
 * detaches both listeners and drops its own references.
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

public class QFDLActivity_ViewBinding implements Unbinder {
  public QFDLActivity target;

  public View viewTvStatus;

  public View viewImgBack;

  @UiThread
  public QFDLActivity_ViewBinding(QFDLActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QFDLActivity_ViewBinding(final QFDLActivity target, View source) {
    this.target = target;

    View view;
    // tv_status is both the tvShare field and the share click target, so its view is also kept in
    // viewTvStatus for unbind().
    view = Utils.findRequiredView(source, R.id.tv_status, "field 'tvShare' and method 'shareUrl'");
    target.tvShare = Utils.castView(view, R.id.tv_status, "field 'tvShare'", TextView.class);
    viewTvStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // shareUrl takes no argument, so the clicked view is not passed on.
        target.shareUrl();
      }
    });
    // These four views are only assigned to fields and get no listener. Each lookup throws if its
    // id is missing or its type does not match.
    target.img = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    viewImgBack = view;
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
    QFDLActivity target = this.target;
    // Clearing target first makes a repeat call throw here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShare = null;
    target.img = null;
    target.tvTime = null;
    target.tvCompany = null;
    target.tvName = null;

    viewTvStatus.setOnClickListener(null);
    viewTvStatus = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
