/*
 * Connects YKTPhoneCreateRoomActivity's back button and its tv view to back() and createRoomBtn(),
 * which starts the room-creation chain. Both views are held in fields so unbind() can remove their
 * listeners. A second unbind() throws IllegalStateException.
 */
package com.dormetra.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class YKTPhoneCreateRoomActivity_ViewBinding implements Unbinder {
  public YKTPhoneCreateRoomActivity target;

  public View viewBack;

  public View viewCreateRoom;

  @UiThread
  public YKTPhoneCreateRoomActivity_ViewBinding(YKTPhoneCreateRoomActivity target) {
    // Views are looked up from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YKTPhoneCreateRoomActivity_ViewBinding(final YKTPhoneCreateRoomActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv, "method 'createRoomBtn'");
    viewCreateRoom = view;
    // The debouncing listener ignores a tap that follows another too closely, which limits
    // repeated starts of the create chain.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createRoomBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YKTPhoneCreateRoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, marking the binding as released before its views are cleared.
    this.target = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCreateRoom.setOnClickListener(null);
    viewCreateRoom = null;
  }
}
