/*
 * Binds YKTJoinRoomFragment2's edt field from the root view with ButterKnife. Debounced clicks on
 * img_yunpa go to yunpan and those on tv_enter go to join. unbind undoes all of this.
 */
package com.dormetra.app.ui.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class YKTJoinRoomFragment2_ViewBinding implements Unbinder {
  public YKTJoinRoomFragment2 target;

  /**
   * The clicked views are kept only so unbind can remove their listeners.
   */
  public View enterView;

  public View yunpanView;

  @UiThread
  public YKTJoinRoomFragment2_ViewBinding(final YKTJoinRoomFragment2 target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks edt_room_id or if that view is not an EditText.
    target.edt = Utils.findRequiredViewAsType(source, R.id.edt_room_id, "field 'edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_yunpa, "method 'yunpan'");
    yunpanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yunpan(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_enter, "method 'join'");
    enterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.join(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YKTJoinRoomFragment2 target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt = null;

    yunpanView.setOnClickListener(null);
    yunpanView = null;
    enterView.setOnClickListener(null);
    enterView = null;
  }
}
