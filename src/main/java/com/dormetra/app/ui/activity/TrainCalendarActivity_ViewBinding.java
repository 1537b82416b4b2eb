/*
 * Wires TrainCalendarActivity's views in ButterKnife style. The constructor looks up the calendar,
 * empty-state text and list into the activity's fields. It routes clicks on img_calender and
 * img_back to goCalendar and finish through debouncing listeners, keeping those two views so their
 * listeners can be removed. unbind clears the fields and listeners and may run only once.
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

import com.haibin.calendarview.CalendarView;
import com.dormetra.app.R;

public class TrainCalendarActivity_ViewBinding implements Unbinder {
  public TrainCalendarActivity target;

  public View imgCalender;

  public View imgBack;

  @UiThread
  public TrainCalendarActivity_ViewBinding(TrainCalendarActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainCalendarActivity_ViewBinding(final TrainCalendarActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or of the wrong type; the string names the
    // field in that error.
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.tvNoTrain = Utils.findRequiredViewAsType(source, R.id.tv_no_train, "field 'tvNoTrain'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_calender, "method 'goCalendar'");
    imgCalender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goCalendar(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'finish'");
    imgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finish(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainCalendarActivity target = this.target;
    // A second unbind throws because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCalendarView = null;
    target.tvNoTrain = null;
    target.rv = null;

    imgCalender.setOnClickListener(null);
    imgCalender = null;
    imgBack.setOnClickListener(null);
    imgBack = null;
  }
}
