/*
 * Binds the views of a YearReportActivity into its public fields and connects three images to its
 * back() and share() methods through debounced click listeners. unbind undoes all of this. The
 * constructor must run on a view tree that contains every listed id. After unbind, the activity's
 * fields are null, so its code must not touch them.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

/**
 * Keeps the target and the three clicked views so that unbind can remove their listeners.
 */
public class YearReportActivity_ViewBinding implements Unbinder {
  public YearReportActivity target;

  public View backView;

  public View shareView;

  public View shareTopView;

  @UiThread
  public YearReportActivity_ViewBinding(YearReportActivity target) {
    // Uses the activity window's decor view as the root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YearReportActivity_ViewBinding(final YearReportActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view has a different type. The quoted text
    // names the field in that error.
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'rl2'", RelativeLayout.class);
    target.rl3 = Utils.findRequiredViewAsType(source, R.id.rl3, "field 'rl3'", RelativeLayout.class);
    target.rl5 = Utils.findRequiredViewAsType(source, R.id.rl5, "field 'rl5'", RelativeLayout.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.rlShareRight = Utils.findRequiredViewAsType(source, R.id.rl_share_right, "field 'rlShareRight'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvScoreNum = Utils.findRequiredViewAsType(source, R.id.tv_score_num, "field 'tvScoreNum'", TextView.class);
    target.tvTimesOne = Utils.findRequiredViewAsType(source, R.id.tv_times_one, "field 'tvTimesOne'", TextView.class);
    target.tvScoreNumChaoyue = Utils.findRequiredViewAsType(source, R.id.tv_chaoyue, "field 'tvScoreNumChaoyue'", TextView.class);
    target.tvYear1 = Utils.findRequiredViewAsType(source, R.id.tv_year1, "field 'tvYear1'", TextView.class);
    target.tvYear2 = Utils.findRequiredViewAsType(source, R.id.tv_year2, "field 'tvYear2'", TextView.class);
    target.tvNanDu = Utils.findRequiredViewAsType(source, R.id.tv_nandu, "field 'tvNanDu'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_shichang_h, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_shichang_m, "field 'tvMinute'", TextView.class);
    target.tvTimeChaoYue = Utils.findRequiredViewAsType(source, R.id.tv_chaoyue_time, "field 'tvTimeChaoYue'", TextView.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.recyclerView_1, "field 'rv1'", RecyclerView.class);
    target.rv2 = Utils.findRequiredViewAsType(source, R.id.recyclerView_2, "field 'rv2'", RecyclerView.class);
    target.tvClick = Utils.findRequiredViewAsType(source, R.id.tv_click, "field 'tvClick'", TextView.class);
    target.tvZeng = Utils.findRequiredViewAsType(source, R.id.tv_zeng, "field 'tvZeng'", TextView.class);
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
    // img_back runs the activity's back(), which finishes it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Both share images run the same share(), so either one opens the share panel once a report
    // has loaded.
    view = Utils.findRequiredView(source, R.id.img_share, "method 'share'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    // Each view is kept in its own field, because the local variable is reused and unbind must
    // reach all three.
    view = Utils.findRequiredView(source, R.id.img_share_top, "method 'share'");
    shareTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YearReportActivity target = this.target;
    // A second unbind throws, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field on the activity so it no longer holds its views.
    target.rl1 = null;
    target.rl2 = null;
    target.rl3 = null;
    target.rl5 = null;
    target.rlHead = null;
    target.rlShareRight = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvDay = null;
    target.imgHead = null;
    target.tvScoreNum = null;
    target.tvTimesOne = null;
    target.tvScoreNumChaoyue = null;
    target.tvYear1 = null;
    target.tvYear2 = null;
    target.tvNanDu = null;
    target.tvHour = null;
    target.tvMinute = null;
    target.tvTimeChaoYue = null;
    target.rv1 = null;
    target.rv2 = null;
    target.tvClick = null;
    target.tvZeng = null;
    target.imgPic = null;

    // Removes each listener before dropping the reference, so the views no longer call into the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    shareTopView.setOnClickListener(null);
    shareTopView = null;
  }
}
