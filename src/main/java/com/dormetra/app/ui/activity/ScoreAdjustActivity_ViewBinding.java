/*
 * Binds ScoreAdjustActivity's title, delete, select-all, layout and list views by id. It also
 * routes clicks on tv_delete, tv_all and img_back to delete, all and finish(View). unbind undoes
 * both steps, and a second call throws IllegalStateException.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class ScoreAdjustActivity_ViewBinding implements Unbinder {
  public ScoreAdjustActivity target;

  /**
   * Keeps each clicked view so unbind can detach its listener. img_back has no activity field, so
   * this is its only reference.
   */
  public View deleteView;

  public View allView;

  public View backView;

  @UiThread
  public ScoreAdjustActivity_ViewBinding(ScoreAdjustActivity target) {
    // Searches the activity window's whole decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreAdjustActivity_ViewBinding(final ScoreAdjustActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the field and the click handler. The text names both so that a
    // missing id produces a readable error.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'delete'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete(p0);
      }
    });
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAllSelect' and method 'all'");
    target.tvAllSelect = Utils.castView(view, R.id.tv_all, "field 'tvAllSelect'", TextView.class);
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.all(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'finish'");
    backView = view;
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
    ScoreAdjustActivity target = this.target;
    // Checking before clearing makes a repeated unbind fail loudly instead of hitting null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDelete = null;
    target.llMain = null;
    target.llBottom = null;
    target.rv = null;
    target.tvAllSelect = null;

    // Removing the listeners stops the views from holding references to the activity after
    // unbinding.
    deleteView.setOnClickListener(null);
    deleteView = null;
    allView.setOnClickListener(null);
    allView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
