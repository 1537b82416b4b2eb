/*
 * Connects StudentWorkActivity to its layout. The constructor looks up six required views into the
 * activity's fields and routes clicks on three more views, through debouncing listeners, to goP,
 * goCalendar and finish. unbind undoes that by clearing the fields and listeners, and it may run
 * only once per binding.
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

public class StudentWorkActivity_ViewBinding implements Unbinder {
  private StudentWorkActivity activity;

  private View llPractice;
  private View calendarButton;
  private View backButton;

  @UiThread
  public StudentWorkActivity_ViewBinding(StudentWorkActivity activity) {
    // Uses the activity window's decor view as the root for every lookup.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public StudentWorkActivity_ViewBinding(final StudentWorkActivity activity, View source) {
    this.activity = activity;

    View view;
    // Each lookup fails if the id is missing or has another type; the quoted text names the field
    // or method in that error.
    activity.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field \'mCalendarView\'", CalendarView.class);
    activity.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field \'tvNickName\'", TextView.class);
    activity.tvNameP = Utils.findRequiredViewAsType(source, R.id.tv_name_p, "field \'tvNameP\'", TextView.class);
    activity.tvHomeworkP = Utils.findRequiredViewAsType(source, R.id.tv_homework_p, "field \'tvHomeworkP\'", TextView.class);
    activity.tvNumP = Utils.findRequiredViewAsType(source, R.id.tv_num_p, "field \'tvNumP\'", TextView.class);
    activity.tvTimeP = Utils.findRequiredViewAsType(source, R.id.tv_time_p, "field \'tvTimeP\'", TextView.class);
    // Click views are kept so unbind can detach their listeners; the debouncing listener drops
    // taps that come in quick succession.
    view = Utils.findRequiredView(source, R.id.ll_practice, "method \'goP\'");
    llPractice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.goP();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_calender, "method \'goCalendar\'");
    calendarButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // goCalendar receives the tapped view while goP takes no argument, matching their
        // signatures in the activity.
        activity.goCalendar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method \'finish\'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.finish(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentWorkActivity activity = this.activity;
    // Clearing this.activity first makes a second unbind throw instead of touching released views.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.mCalendarView = null;
    activity.tvNickName = null;
    activity.tvNameP = null;
    activity.tvHomeworkP = null;
    activity.tvNumP = null;
    activity.tvTimeP = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    llPractice.setOnClickListener(null);
    llPractice = null;
    calendarButton.setOnClickListener(null);
    calendarButton = null;
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
