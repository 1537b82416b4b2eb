/*
 * Wires the name, mobile, type and point text views and the recycler view into the target's
 * fields, and sends back and add clicks to target.bindClick. The constructor fills fields and
 * attaches listeners; unbind reverses both, nulling each field and detaching each listener.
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
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds the views of BeautifulTeacherUploadCGActivity and routes its clicks.
 * A required view missing from the layout makes
 * binding throw.
 */
public class BeautifulTeacherUploadCGActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  public BeautifulTeacherUploadCGActivity target;

  /**
   * Kept so unbind can remove the click listener from this view.
   */
  public View viewImgBack;

  public View viewImgAdd;

  @UiThread
  public BeautifulTeacherUploadCGActivity_ViewBinding(BeautifulTeacherUploadCGActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeautifulTeacherUploadCGActivity_ViewBinding(final BeautifulTeacherUploadCGActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The description string is only used in the exception text when the view is missing.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'bindClick'");
    viewImgBack = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap calls bindClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add, "method 'bindClick'");
    viewImgAdd = view;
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
    BeautifulTeacherUploadCGActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvMobile = null;
    target.tvType = null;
    target.tvPoint = null;
    target.recyclerView = null;

    // Detaching the listeners drops the anonymous classes that hold the target, so the views no
    // longer keep the activity reachable.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgAdd.setOnClickListener(null);
    viewImgAdd = null;
  }
}
