/*
 * Connects AddressActivity's layout views to its fields and click handlers, then undoes that
 * connection in unbind. The constructor finds each required view by id under the source root and
 * assigns llBottom, tvChoose and rv. It also attaches debouncing click listeners that forward to
 * choose, back, all and delete. The four View fields keep the clicked views so unbind can later
 * remove their listeners. unbind may run once per binding, because a second call throws.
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

public class AddressActivity_ViewBinding implements Unbinder {
  public AddressActivity target;

  public View viewChoose;

  public View viewDelete;

  public View viewBack;

  public View viewAll;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    // Uses the activity window's decor view as the search root, so the content view must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // tv_choose is both a bound field and a click target, so it is looked up once as a plain View
    // and then cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_choose, "field 'tvChoose' and method 'choose'");
    target.tvChoose = Utils.castView(view, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    viewChoose = view;
    // Butter Knife's debouncing listener drops repeat clicks that arrive before it re-enables, so
    // quick double taps call choose only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choose(v);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
    // The lookup fails with the given description if the layout has no tv_all view, so every id
    // bound here must exist in the layout.
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'all'");
    viewAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.all(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'delete'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delete(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressActivity target = this.target;
    // target is nulled before the cleanup, so a second unbind call fails here instead of reaching
    // the already-null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBottom = null;
    target.tvChoose = null;
    target.rv = null;

    // Removing the listeners stops the views from reaching the activity through the anonymous
    // classes after unbinding.
    viewChoose.setOnClickListener(null);
    viewChoose = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAll.setOnClickListener(null);
    viewAll = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
