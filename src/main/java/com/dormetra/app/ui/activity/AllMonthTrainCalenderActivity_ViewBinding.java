/*
 * Connects AllMonthTrainCalenderActivity's calendar, date and flag views to its fields, and routes
 * the close, left and right buttons to bindClick. It keeps each clicked view so unbind can detach
 * its listener. unbind throws if it is called twice.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.dormetra.app.R;

public class AllMonthTrainCalenderActivity_ViewBinding implements Unbinder {
  public AllMonthTrainCalenderActivity target;

  public View viewClose;

  public View viewLeft;

  public View viewRight;

  @UiThread
  public AllMonthTrainCalenderActivity_ViewBinding(AllMonthTrainCalenderActivity target) {
    // Searches the window's decor view, so the activity must call setContentView before binding,
    // as initParams does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllMonthTrainCalenderActivity_ViewBinding(final AllMonthTrainCalenderActivity target,
      View source) {
    this.target = target;

    View view;
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'tvFlag'", TextView.class);
    // All three buttons share bindClick, which tells them apart by view id, so a new button here
    // also needs a case in that switch.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'bindClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_left, "method 'bindClick'");
    viewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right, "method 'bindClick'");
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AllMonthTrainCalenderActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast rather than dereference the
    // already-cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCalendarView = null;
    target.tvDate = null;
    target.tvFlag = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
  }
}
