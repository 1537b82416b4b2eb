/*
 * Binds TKRoomListActivity's title view and routes img_back clicks to finishAC, then undoes both
 * in unbind. The clickable view is kept in imgBackView so its listener can be removed. A second
 * unbind call throws, because target is cleared first.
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

public class TKRoomListActivity_ViewBinding implements Unbinder {
  public TKRoomListActivity target;

  public View imgBackView;

  @UiThread
  public TKRoomListActivity_ViewBinding(TKRoomListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TKRoomListActivity_ViewBinding(final TKRoomListActivity target, View source) {
    this.target = target;

    // Throws if tv_title is missing from the layout or is not a TextView, so tvTitle is non-null
    // once binding is done.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.img_back, "method 'finishAC'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishAC(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TKRoomListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
