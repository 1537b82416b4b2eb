/*
 * Connects the fragment's five view fields to views found by ID in its inflated layout, and
 * disconnects them again. The constructor fills the fields, and unbind nulls them together with
 * the stored target, so unbind can run only once.
 */
package com.dormetra.app.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.dormetra.app.R;

public class UserPracticeTimeFragment_ViewBinding implements Unbinder {
  public UserPracticeTimeFragment target;

  @UiThread
  public UserPracticeTimeFragment_ViewBinding(UserPracticeTimeFragment target, View source) {
    this.target = target;

    // Throws with the quoted field name if the ID is missing from the layout or the view has a
    // different type.
    target.barChart = Utils.findRequiredViewAsType(source, R.id.barChart, "field 'barChart'", BarChart.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_lqsc, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_yzsc, "field 'tv2'", TextView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPracticeTimeFragment target = this.target;
    // The target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barChart = null;
    target.tv1 = null;
    target.tv2 = null;
    target.ll1 = null;
    target.ll2 = null;
  }
}
