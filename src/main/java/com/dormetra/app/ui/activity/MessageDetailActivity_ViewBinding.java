/*
 * Connects MessageDetailActivity to its layout. Five display views are found by id and assigned to
 * its fields, and the back image gets a click listener that forwards to bindClick. unbind clears
 * the fields and removes the listener, and it may run only once per binding.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageDetailActivity_ViewBinding implements Unbinder {
  public MessageDetailActivity target;

  /**
   * Kept so that unbind can detach the listener it put on the back image.
   */
  public View backView;

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetailActivity_ViewBinding(final MessageDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'avatar'", CircleImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // Only the click handler needs this view, so it is found untyped rather than cast to a widget
    // class.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'bindClick'");
    backView = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still pending, so a
    // quick double tap does not run bindClick twice.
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
    MessageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDate = null;
    target.tvTime = null;
    target.avatar = null;
    target.tvContent = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
