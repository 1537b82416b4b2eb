/*
 * Binds the report activity's view fields to the views with matching ids under a root view. It
 * also connects the play-back text and back button clicks to the activity's lookPlayBack and
 * finish handlers. Every lookup uses the required-view helpers, so a missing id fails during
 * binding. The two clickable views are kept in fields so that unbind can detach their listeners
 * after clearing the activity's view references.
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

import com.github.mikephil.charting.charts.LineChart;
import com.dormetra.app.R;
import com.dormetra.app.ui.view.ScoreStar;

public class PracticeRecordReportActivity_ViewBinding implements Unbinder {
  public PracticeRecordReportActivity target;

  public View playBackView;

  public View backView;

  @UiThread
  public PracticeRecordReportActivity_ViewBinding(PracticeRecordReportActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeRecordReportActivity_ViewBinding(final PracticeRecordReportActivity target,
      View source) {
    this.target = target;

    View view;
    target.chart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'chart'", LineChart.class);
    target.scoreStar = Utils.findRequiredViewAsType(source, R.id.star, "field 'scoreStar'", ScoreStar.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    // One lookup serves both the tvPlayBack field and its click handler. The raw view is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_play_back, "field 'tvPlayBack' and method 'lookPlayBack'");
    target.tvPlayBack = Utils.castView(view, R.id.tv_play_back, "field 'tvPlayBack'", TextView.class);
    playBackView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap opens
    // play-back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lookPlayBack(p0);
      }
    });
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'finish'");
    backView = view;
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
    PracticeRecordReportActivity target = this.target;
    // Calling unbind twice throws. The target is cleared before the fields, so a repeated call
    // fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart = null;
    target.scoreStar = null;
    target.tvModel = null;
    target.tvNum = null;
    target.tvPoint = null;
    target.tvPlayBack = null;
    target.llInfo = null;
    target.tvTitle = null;

    // Listeners are removed because each one holds a reference to the activity through target.
    playBackView.setOnClickListener(null);
    playBackView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
