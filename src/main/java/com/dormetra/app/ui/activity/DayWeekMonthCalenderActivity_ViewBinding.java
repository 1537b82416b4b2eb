/*
 * Binds the calendar screen's views to the activity and sends six clicks to one handler. The
 * constructor looks up each view by id, stores the text and calendar views in the activity's
 * fields, and gives the day, week, month, close, left and right views a listener that calls
 * bindClick with the clicked view. The same target is kept so unbind() can later clear those
 * fields and detach every listener, which it allows only once.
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

public class DayWeekMonthCalenderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind() is detected.
   */
  public DayWeekMonthCalenderActivity target;

  /**
   * Each of these six view fields holds a clicked view only so unbind() can remove its listener
   * later.
   */
  public View tvDayView;

  public View tvWeekView;

  public View tvMonthView;

  public View imgCloseView;

  public View imgLeftView;

  public View imgRightView;

  @UiThread
  public DayWeekMonthCalenderActivity_ViewBinding(DayWeekMonthCalenderActivity target) {
    // Uses the window's decor view as the root for all id lookups, so every bound id must be
    // somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DayWeekMonthCalenderActivity_ViewBinding(final DayWeekMonthCalenderActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type fails here with an exception; the quoted text names
    // the field in that message.
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // Looked up once as a plain View so the same view can be cast into the field and also given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tv_day, "field 'tvDay' and method 'bindClick'");
    target.tvDay = Utils.castView(view, R.id.tv_day, "field 'tvDay'", TextView.class);
    tvDayView = view;
    // The debouncing listener drops quick repeat taps, so bindClick sees one call per tap burst;
    // every view passes itself, so bindClick must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week, "field 'tvWeek' and method 'bindClick'");
    target.tvWeek = Utils.castView(view, R.id.tv_week, "field 'tvWeek'", TextView.class);
    tvWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'bindClick'");
    target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
    tvMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    // Close, left and right have no activity field; only their listener is wired.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'bindClick'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_left, "method 'bindClick'");
    imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right, "method 'bindClick'");
    imgRightView = view;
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
    DayWeekMonthCalenderActivity target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the check above trips on any later call.
    this.target = null;

    target.mCalendarView = null;
    target.tvDate = null;
    target.tvDay = null;
    target.tvWeek = null;
    target.tvMonth = null;

    // Removing the listeners drops the anonymous listeners that capture the activity before the
    // view references are released.
    tvDayView.setOnClickListener(null);
    tvDayView = null;
    tvWeekView.setOnClickListener(null);
    tvWeekView = null;
    tvMonthView.setOnClickListener(null);
    tvMonthView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    imgRightView.setOnClickListener(null);
    imgRightView = null;
  }
}
