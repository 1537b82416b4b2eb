/*
 * Connects the layout's views to the fragment's fields and routes clicks on the practice card to
 * goP with a debouncing listener. unbind undoes all of this once, clearing the fields and the
 * click listener so the fragment holds no views.
 */
package com.dormetra.app.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.dormetra.app.R;

public class StudentWorkPadFragment_ViewBinding implements Unbinder {
  public StudentWorkPadFragment target;

  public View practiceView;

  @UiThread
  public StudentWorkPadFragment_ViewBinding(final StudentWorkPadFragment target, View source) {
    this.target = target;

    View view;
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.imgNoWork = Utils.findRequiredViewAsType(source, R.id.img_noWork, "field 'imgNoWork'", ImageView.class);
    target.tvNameP = Utils.findRequiredViewAsType(source, R.id.tv_name_p, "field 'tvNameP'", TextView.class);
    target.tvHomeworkP = Utils.findRequiredViewAsType(source, R.id.tv_homework_p, "field 'tvHomeworkP'", TextView.class);
    target.tvNumP = Utils.findRequiredViewAsType(source, R.id.tv_num_p, "field 'tvNumP'", TextView.class);
    target.tvTimeP = Utils.findRequiredViewAsType(source, R.id.tv_time_p, "field 'tvTimeP'", TextView.class);
    // The view is found once and then cast, so the same instance is kept in practiceView for the
    // click listener and its later removal.
    view = Utils.findRequiredView(source, R.id.ll_practice, "field 'llP' and method 'goP'");
    target.llP = Utils.castView(view, R.id.ll_practice, "field 'llP'", LinearLayout.class);
    practiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goP();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentWorkPadFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCalendarView = null;
    target.imgNoWork = null;
    target.tvNameP = null;
    target.tvHomeworkP = null;
    target.tvNumP = null;
    target.tvTimeP = null;
    target.llP = null;

    // The listener is cleared before the reference is dropped, so the view no longer calls back
    // into the fragment.
    practiceView.setOnClickListener(null);
    practiceView = null;
  }
}
