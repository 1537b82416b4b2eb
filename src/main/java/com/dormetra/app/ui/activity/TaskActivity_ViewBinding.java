/*
 * ButterKnife binding for TaskActivity: the constructor resolves the two RecyclerViews and two
 * TextViews into the activity's fields and wires img_back to back(View). unbind clears these
 * fields and the click listener.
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

public class TaskActivity_ViewBinding implements Unbinder {
  public TaskActivity target;

  public View viewImgBack;

  @UiThread
  public TaskActivity_ViewBinding(TaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskActivity_ViewBinding(final TaskActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, so the layout must contain all four.
    target.rvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rvTask'", RecyclerView.class);
    target.rvCalender = Utils.findRequiredViewAsType(source, R.id.rv_calender, "field 'rvCalender'", RecyclerView.class);
    target.tvQDNum = Utils.findRequiredViewAsType(source, R.id.tv_qd_num, "field 'tvQDNum'", TextView.class);
    target.tvQDStatus = Utils.findRequiredViewAsType(source, R.id.tv_qd_status, "field 'tvQDStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    viewImgBack = view;
    // The debouncing listener ignores a click that follows another too closely, so a double tap
    // runs back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskActivity target = this.target;
    // Guards against a second unbind, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTask = null;
    target.rvCalender = null;
    target.tvQDNum = null;
    target.tvQDStatus = null;

    // Detaching the listener drops its reference to the activity, which it holds through the final
    // target parameter.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
