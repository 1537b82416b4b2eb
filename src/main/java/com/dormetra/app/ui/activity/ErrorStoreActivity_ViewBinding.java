/*
 * Connects an ErrorStoreActivity to its layout. The constructor fills the activity's three view
 * fields by id and type, then attaches a debounced click listener on img_back that calls
 * bindClick. The only view this object keeps is the back view, so unbind can remove its listener.
 * unbind may run once: it clears the activity reference, nulls the three fields and detaches the
 * listener, and a second call throws IllegalStateException. Lookups need the layout already
 * inflated, since each required view must exist.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class ErrorStoreActivity_ViewBinding implements Unbinder {
  public ErrorStoreActivity activity;

  public View backView;

  @UiThread
  public ErrorStoreActivity_ViewBinding(ErrorStoreActivity activity) {
    // Uses the decor view as the root for the id lookups.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ErrorStoreActivity_ViewBinding(final ErrorStoreActivity activity, View source) {
    this.activity = activity;

    View view;
    activity.tvNoError = Utils.findRequiredViewAsType(source, R.id.tv_no_error, "field 'tvNoError'", TextView.class);
    activity.tvErrorNum = Utils.findRequiredViewAsType(source, R.id.tv_error_num, "field 'tvErrorNum'", TextView.class);
    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'bindClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.bindClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling the activity first is what makes a repeated call fail fast.
    ErrorStoreActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.tvNoError = null;
    activity.tvErrorNum = null;
    activity.recyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
