/*
 * Wires a StudentWorkPadActivity's views and click handlers from its layout, then clears them
 * again in unbind. The constructor looks up each required view by id under the source view. It
 * stores the typed views straight into the activity's fields. It keeps the three clickable views
 * in its own fields so that unbind can later detach their listeners. unbind nulls target first and
 * throws if it is called again, then clears the activity's fields and removes the listeners.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.dormetra.app.R;

public class StudentWorkPadActivity_ViewBinding implements Unbinder {
  public StudentWorkPadActivity target;

  /**
   * Held only so unbind can remove the click listener set on ll_practice; the same view is also
   * cast into target.llP.
   */
  public View llPracticeView;

  public View imgCalenderView;

  public View imgBackView;

  @UiThread
  public StudentWorkPadActivity_ViewBinding(StudentWorkPadActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentWorkPadActivity_ViewBinding(final StudentWorkPadActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, so each
    // bound field is non-null once construction finishes.
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
    target.tvNameP = Utils.findRequiredViewAsType(source, R.id.tv_name_p, "field 'tvNameP'", TextView.class);
    target.tvHomeworkP = Utils.findRequiredViewAsType(source, R.id.tv_homework_p, "field 'tvHomeworkP'", TextView.class);
    target.tvNumP = Utils.findRequiredViewAsType(source, R.id.tv_num_p, "field 'tvNumP'", TextView.class);
    target.tvTimeP = Utils.findRequiredViewAsType(source, R.id.tv_time_p, "field 'tvTimeP'", TextView.class);
    // ll_practice is both a bound field and a click target, so it is found once without a type,
    // cast for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.ll_practice, "field 'llP' and method 'goP'");
    target.llP = Utils.castView(view, R.id.ll_practice, "field 'llP'", LinearLayout.class);
    llPracticeView = view;
    // The debouncing listener drops clicks that follow each other too quickly, so a fast double
    // tap does not call goP twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goP();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_calender, "method 'goCalendar'");
    imgCalenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCalendar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'finish'");
    imgBackView = view;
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
    StudentWorkPadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind call hit the exception above
    // instead of touching views that were already set to null.
    this.target = null;

    target.mCalendarView = null;
    target.tvNickName = null;
    target.tvNameP = null;
    target.tvHomeworkP = null;
    target.tvNumP = null;
    target.tvTimeP = null;
    target.llP = null;

    llPracticeView.setOnClickListener(null);
    llPracticeView = null;
    imgCalenderView.setOnClickListener(null);
    imgCalenderView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
