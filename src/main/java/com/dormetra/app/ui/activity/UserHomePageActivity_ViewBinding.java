/*
 * Links the views in UserHomePageActivity's layout to the activity's fields, wires click handlers
 * on two views, and undoes all of this in unbind. The one-argument constructor searches the
 * window's decor view, and the two-argument constructor does every lookup against the root it is
 * given. The two clicked views are kept in fields of this object so unbind can detach their
 * listeners later. Bindings can be cleared once only: unbind nulls target first, so a second call
 * finds it null and throws IllegalStateException.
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
import com.dormetra.app.ui.view.MyPieChart;
import com.xx.roundprogressbar.RoundProgressBar;

//用户主页
public class UserHomePageActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it back to null, and that null marks the
   * bindings as already cleared.
   */
  public UserHomePageActivity target;

  /**
   * Kept only so unbind can remove the click listener, which holds a reference to the activity.
   */
  public View imgBackView;

  /**
   * Kept for the same reason as imgBackView, for the rule text's listener.
   */
  public View tvRuleView;

  @UiThread
  public UserHomePageActivity_ViewBinding(UserHomePageActivity target) {
    // Lookups run under the decor view, so the activity's content view must already be set before
    // this constructor runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserHomePageActivity_ViewBinding(final UserHomePageActivity target, View source) {
    this.target = target;

    // Reused local for the two click-target lookups at the end.
    View view;
    // Each call finds the view by id under source and casts it to the given class; the quoted text
    // names the field in the exception ButterKnife's Utils throws when the id is absent or the
    // view has another type.
    target.imgBG = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBG'", ImageView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.imgJYT = Utils.findRequiredViewAsType(source, R.id.img_jyt, "field 'imgJYT'", ImageView.class);
    target.imgLevel = Utils.findRequiredViewAsType(source, R.id.img_level, "field 'imgLevel'", ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rbQP = Utils.findRequiredViewAsType(source, R.id.rb_qb, "field 'rbQP'", RoundProgressBar.class);
    target.tvProgressQP = Utils.findRequiredViewAsType(source, R.id.tv_progress_qp, "field 'tvProgressQP'", TextView.class);
    target.tvQPNum = Utils.findRequiredViewAsType(source, R.id.tv_qp_num, "field 'tvQPNum'", TextView.class);
    target.rbStudent = Utils.findRequiredViewAsType(source, R.id.rb_student, "field 'rbStudent'", RoundProgressBar.class);
    target.tvProgressStudent = Utils.findRequiredViewAsType(source, R.id.tv_progress_student, "field 'tvProgressStudent'", TextView.class);
    target.tvStudentNum = Utils.findRequiredViewAsType(source, R.id.tv_student_num, "field 'tvStudentNum'", TextView.class);
    target.rbHomework = Utils.findRequiredViewAsType(source, R.id.rb_homework, "field 'rbHomework'", RoundProgressBar.class);
    target.tvProgressHomework = Utils.findRequiredViewAsType(source, R.id.tv_progress_hw, "field 'tvProgressHomework'", TextView.class);
    target.tvHomeworkNum = Utils.findRequiredViewAsType(source, R.id.tv_hw_num, "field 'tvHomeworkNum'", TextView.class);
    target.rbTZQM = Utils.findRequiredViewAsType(source, R.id.rb_tzqm, "field 'rbTZQM'", RoundProgressBar.class);
    target.tvProgressTZQM = Utils.findRequiredViewAsType(source, R.id.tv_progress_tzqm, "field 'tvProgressTZQM'", TextView.class);
    target.tvTZQM = Utils.findRequiredViewAsType(source, R.id.tv_tzqm, "field 'tvTZQM'", TextView.class);
    target.rbLQSC = Utils.findRequiredViewAsType(source, R.id.rb_lqsc, "field 'rbLQSC'", RoundProgressBar.class);
    target.tvProgressLQSC = Utils.findRequiredViewAsType(source, R.id.tv_progress_lqsc, "field 'tvProgressLQSC'", TextView.class);
    target.tvLQSC = Utils.findRequiredViewAsType(source, R.id.tv_lqsc, "field 'tvLQSC'", TextView.class);
    target.rbNO1 = Utils.findRequiredViewAsType(source, R.id.rb_no1, "field 'rbNO1'", RoundProgressBar.class);
    target.tvProgressNO1 = Utils.findRequiredViewAsType(source, R.id.tv_progress_no1, "field 'tvProgressNO1'", TextView.class);
    target.tvNO1 = Utils.findRequiredViewAsType(source, R.id.tv_no1_num, "field 'tvNO1'", TextView.class);
    target.tvYZQM = Utils.findRequiredViewAsType(source, R.id.tv_yzqm, "field 'tvYZQM'", TextView.class);
    target.rbLook = Utils.findRequiredViewAsType(source, R.id.rb_look, "field 'rbLook'", RoundProgressBar.class);
    target.tvProgressLook = Utils.findRequiredViewAsType(source, R.id.tv_progress_look, "field 'tvProgressLook'", TextView.class);
    target.tvLookNum = Utils.findRequiredViewAsType(source, R.id.tv_look_num, "field 'tvLookNum'", TextView.class);
    target.rlLook = Utils.findRequiredViewAsType(source, R.id.rl_look, "field 'rlLook'", RelativeLayout.class);
    target.rbUpload = Utils.findRequiredViewAsType(source, R.id.rb_upload, "field 'rbUpload'", RoundProgressBar.class);
    target.tvProgressUpload = Utils.findRequiredViewAsType(source, R.id.tv_progress_upload, "field 'tvProgressUpload'", TextView.class);
    target.tvUploadNum = Utils.findRequiredViewAsType(source, R.id.tv_upload_num, "field 'tvUploadNum'", TextView.class);
    target.rlUpload = Utils.findRequiredViewAsType(source, R.id.rl_upload, "field 'rlUpload'", RelativeLayout.class);
    target.rbPraise = Utils.findRequiredViewAsType(source, R.id.rb_praise, "field 'rbPraise'", RoundProgressBar.class);
    target.tvProgressPraise = Utils.findRequiredViewAsType(source, R.id.tv_progress_praise, "field 'tvProgressPraise'", TextView.class);
    target.tvPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_praise_num, "field 'tvPraiseNum'", TextView.class);
    target.rlPraise = Utils.findRequiredViewAsType(source, R.id.rl_praise, "field 'rlPraise'", RelativeLayout.class);
    target.tvYZSP = Utils.findRequiredViewAsType(source, R.id.tv_yzsp, "field 'tvYZSP'", TextView.class);
    // The three RecyclerView fields receive only the view here; nothing in this class sets an
    // adapter or a layout manager on them.
    target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rvVideo'", RecyclerView.class);
    target.rvChengJiu = Utils.findRequiredViewAsType(source, R.id.rv_chengjiu, "field 'rvChengJiu'", RecyclerView.class);
    target.rvFlag = Utils.findRequiredViewAsType(source, R.id.rv_flag, "field 'rvFlag'", RecyclerView.class);
    // findRequiredView returns a plain View with no cast, so these fields accept any view type the
    // layout uses under that id.
    target.viewVideo = Utils.findRequiredView(source, R.id.view_video, "field 'viewVideo'");
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.rlQP = Utils.findRequiredViewAsType(source, R.id.rl_qp, "field 'rlQP'", RelativeLayout.class);
    target.rlStudent = Utils.findRequiredViewAsType(source, R.id.rl_student, "field 'rlStudent'", RelativeLayout.class);
    target.rlHW = Utils.findRequiredViewAsType(source, R.id.rl_hw, "field 'rlHW'", RelativeLayout.class);
    target.ll1 = Utils.findRequiredView(source, R.id.ll1, "field 'll1'");
    target.tvJXQM = Utils.findRequiredViewAsType(source, R.id.tv_jxqm, "field 'tvJXQM'", TextView.class);
    target.tvNoFlag = Utils.findRequiredViewAsType(source, R.id.tv_noflag, "field 'tvNoFlag'", TextView.class);
    // Four MyPieChart views are bound in a row; a wrong widget class under any of these ids fails
    // at this cast when the screen opens.
    target.chartTeachType = Utils.findRequiredViewAsType(source, R.id.chart_type, "field 'chartTeachType'", MyPieChart.class);
    target.chartTeachDifficult = Utils.findRequiredViewAsType(source, R.id.chart_difficult, "field 'chartTeachDifficult'", MyPieChart.class);
    target.chartPlayScoreType = Utils.findRequiredViewAsType(source, R.id.chart_type_play_score, "field 'chartPlayScoreType'", MyPieChart.class);
    target.chartPlayScoreDifficult = Utils.findRequiredViewAsType(source, R.id.chart_difficult_play_score, "field 'chartPlayScoreDifficult'", MyPieChart.class);
    // The description names the handler method, so a missing img_back id is reported as a missing
    // binding for close.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'close'");
    imgBackView = view;
    // ButterKnife's debouncing listener drops clicks that come before its re-enable is posted to
    // the main thread, so a quick double tap runs close once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Uses the final constructor parameter, not this.target, so the call still reaches the
        // activity after unbind; removing the listener in unbind is what stops it.
        target.close(clickedView);
      }
    });
    // Same pattern as the back image: found, stored for unbind, then given a debounced listener.
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'dialogRule'");
    tvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The tapped view is passed through, so dialogRule receives the tv_rule view itself.
        target.dialogRule(clickedView);
      }
    });
  }

  /**
   * Subclasses that override this must call super because of CallSuper, so these fields and
   * listeners are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the nulling below can still reach the
    // activity.
    UserHomePageActivity target = this.target;
    // Guards against a second unbind, which would otherwise throw a NullPointerException further
    // down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to these views, so they can be
    // freed while the activity object itself still exists.
    target.imgBG = null;
    target.imgHead = null;
    target.imgJYT = null;
    target.imgLevel = null;
    target.tvLevel = null;
    target.tvName = null;
    target.rbQP = null;
    target.tvProgressQP = null;
    target.tvQPNum = null;
    target.rbStudent = null;
    target.tvProgressStudent = null;
    target.tvStudentNum = null;
    target.rbHomework = null;
    target.tvProgressHomework = null;
    target.tvHomeworkNum = null;
    target.rbTZQM = null;
    target.tvProgressTZQM = null;
    target.tvTZQM = null;
    target.rbLQSC = null;
    target.tvProgressLQSC = null;
    target.tvLQSC = null;
    target.rbNO1 = null;
    target.tvProgressNO1 = null;
    target.tvNO1 = null;
    target.tvYZQM = null;
    target.rbLook = null;
    target.tvProgressLook = null;
    target.tvLookNum = null;
    target.rlLook = null;
    target.rbUpload = null;
    target.tvProgressUpload = null;
    target.tvUploadNum = null;
    target.rlUpload = null;
    target.rbPraise = null;
    target.tvProgressPraise = null;
    target.tvPraiseNum = null;
    target.rlPraise = null;
    target.tvYZSP = null;
    target.rvVideo = null;
    target.rvChengJiu = null;
    target.rvFlag = null;
    target.viewVideo = null;
    target.view1 = null;
    target.view2 = null;
    target.rlQP = null;
    target.rlStudent = null;
    target.rlHW = null;
    target.ll1 = null;
    target.tvJXQM = null;
    target.tvNoFlag = null;
    target.chartTeachType = null;
    target.chartTeachDifficult = null;
    target.chartPlayScoreType = null;
    target.chartPlayScoreDifficult = null;

    // imgBackView cannot be null here: the constructor always sets it, and the guard above lets
    // this code run only once.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    // Detaching the second listener last means neither clickable view keeps a reference to the
    // activity after unbind.
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
  }
}
