/*
 * Wires MessageListActivity to its layout. Display views are found by id and stored on the
 * activity, and four clickable views get listeners that all call bindClick, which tells them apart
 * by view id. unbind sets the activity fields to null, detaches each listener and clears the
 * stored views. It throws if the binding was already cleared.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class MessageListActivity_ViewBinding implements Unbinder {
  public MessageListActivity target;

  /**
   * The four stored click views exist only so that unbind can remove the listeners set on them.
   */
  public View chooseView;

  public View allSelectView;

  public View backView;

  public View deleteView;

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageListActivity_ViewBinding(final MessageListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // tv_choose is both a field and a click target. It is found once untyped, cast for the field
    // and kept for the listener, and the description names both uses in any lookup error.
    view = Utils.findRequiredView(source, R.id.tv_choose, "field 'tvChoose' and method 'bindClick'");
    target.tvChoose = Utils.castView(view, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    chooseView = view;
    // Each listener captures the final target, which is why unbind must remove the listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    target.llBottomBtn = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn, "field 'llBottomBtn'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_select, "field 'tvAllSelect' and method 'bindClick'");
    target.tvAllSelect = Utils.castView(view, R.id.tv_all_select, "field 'tvAllSelect'", TextView.class);
    allSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_noContent, "field 'tvNo'", TextView.class);
    target.imgNo = Utils.findRequiredViewAsType(source, R.id.img_noContent, "field 'imgNo'", ImageView.class);
    // The back and delete views have no activity field, only a handler, so they are never cast.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'bindClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'bindClick'");
    deleteView = view;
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
    MessageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvChoose = null;
    target.llBottomBtn = null;
    target.tvTitle = null;
    target.tvAllSelect = null;
    target.tvNo = null;
    target.imgNo = null;

    // Listeners are cleared before the stored references are set to null; in the other order, the
    // views could no longer be reached to detach them.
    chooseView.setOnClickListener(null);
    chooseView = null;
    allSelectView.setOnClickListener(null);
    allSelectView = null;
    backView.setOnClickListener(null);
    backView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
