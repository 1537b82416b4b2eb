/*
 * Connects StudentCalenderActivity to its layout. It fills the calendar and date label fields and
 * routes the close, left and right buttons to bindClick. Each button's view is kept so that unbind
 * can remove its click listener. After unbind, the activity's view fields are null.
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

public class StudentCalenderActivity_ViewBinding implements Unbinder {
  public StudentCalenderActivity target;

  public View viewImgClose;

  public View viewImgLeft;

  public View viewImgRight;

  @UiThread
  public StudentCalenderActivity_ViewBinding(StudentCalenderActivity target) {
    // With no source view given, the lookup searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentCalenderActivity_ViewBinding(final StudentCalenderActivity target, View source) {
    this.target = target;

    View view;
    // A required view that is missing or of the wrong type fails the binding at once.
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "method 'bindClick'");
    viewImgClose = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on close runs bindClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_left, "method 'bindClick'");
    viewImgLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right, "method 'bindClick'");
    viewImgRight = view;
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
    StudentCalenderActivity target = this.target;
    // A second unbind throws, because target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCalendarView = null;
    target.tvDate = null;

    // Listeners are removed before the references are dropped, so the buttons no longer point back
    // at the activity.
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
    viewImgRight.setOnClickListener(null);
    viewImgRight = null;
  }
}
