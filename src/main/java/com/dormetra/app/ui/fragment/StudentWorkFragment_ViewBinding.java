/*
 * Connects StudentWorkFragment's @BindView fields and its goP click handler to views in the
 * inflated layout, and undoes this in unbind. The constructor looks up each required view by id
 * with a typed cast. It keeps the practice row so that its listener can be removed later. unbind
 * may run once; a second call throws.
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

public class StudentWorkFragment_ViewBinding implements Unbinder {
  public StudentWorkFragment target;

  public View viewLlPractice;

  @UiThread
  public StudentWorkFragment_ViewBinding(final StudentWorkFragment target, View source) {
    this.target = target;

    View view;
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.imgNoWork = Utils.findRequiredViewAsType(source, R.id.img_noWork, "field 'imgNoWork'", ImageView.class);
    target.tvNameP = Utils.findRequiredViewAsType(source, R.id.tv_name_p, "field 'tvNameP'", TextView.class);
    target.tvHomeworkP = Utils.findRequiredViewAsType(source, R.id.tv_homework_p, "field 'tvHomeworkP'", TextView.class);
    target.tvNumP = Utils.findRequiredViewAsType(source, R.id.tv_num_p, "field 'tvNumP'", TextView.class);
    target.tvTimeP = Utils.findRequiredViewAsType(source, R.id.tv_time_p, "field 'tvTimeP'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_practice, "field 'llP' and method 'goP'");
    target.llP = Utils.castView(view, R.id.ll_practice, "field 'llP'", LinearLayout.class);
    // Kept so that unbind can detach the click listener from this same view.
    viewLlPractice = view;
    // ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive in quick succession
    // before calling goP.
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
    StudentWorkFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes a second unbind reach the exception above.
    this.target = null;

    target.mCalendarView = null;
    target.imgNoWork = null;
    target.tvNameP = null;
    target.tvHomeworkP = null;
    target.tvNumP = null;
    target.tvTimeP = null;
    target.llP = null;

    viewLlPractice.setOnClickListener(null);
    viewLlPractice = null;
  }
}
