/*
 * Binds the widgets of AnswerVCVideoHomeworkQuestionActivity into its fields and gives four
 * clickable views debouncing listeners that call repeatAudio, finish, closeResult and skip.
 * Compared with the plain answer screen binding, it adds llTop, the llYanZou panel texts, viewZZ
 * and a FrameLayout, and it has no next, last, look-error or share handlers. Every lookup happens
 * in the constructor and fails at once on a missing or mistyped id. unbind undoes all of it and
 * may run once.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class AnswerVCVideoHomeworkQuestionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  public AnswerVCVideoHomeworkQuestionActivity activity;

  /**
   * Kept only so unbind can detach the listener from the clickable view; back, close result and
   * skip have no activity field.
   */
  public View viewLaba;

  public View viewBack;

  public View viewCloseResult;

  public View viewSkip;

  /**
   * Uses the decor view of the activity's window as the root, so the content view must be set
   * before this runs.
   */
  @UiThread
  public AnswerVCVideoHomeworkQuestionActivity_ViewBinding(
      AnswerVCVideoHomeworkQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every findRequiredViewAsType throws IllegalStateException, with the field's description in the
   * message, when the id is missing or the widget is of another class.
   */
  @UiThread
  public AnswerVCVideoHomeworkQuestionActivity_ViewBinding(
      AnswerVCVideoHomeworkQuestionActivity activity, View source) {
    this.activity = activity;

    activity.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    activity.tvQuestionNo = Utils.findRequiredViewAsType(source, R.id.tv_question_no, "field 'tvQuestionNo'", TextView.class);
    activity.tvQuestionName = Utils.findRequiredViewAsType(source, R.id.tv_question_name, "field 'tvQuestionName'", TextView.class);
    activity.imgQuestion = Utils.findRequiredViewAsType(source, R.id.img_question, "field 'imgQuestion'", ImageView.class);
    activity.rv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rv'", RecyclerView.class);
    activity.rlExamResult = Utils.findRequiredViewAsType(source, R.id.rl_exam_result, "field 'rlExamResult'", RelativeLayout.class);
    activity.imgScoreBg = Utils.findRequiredViewAsType(source, R.id.img_score_bg, "field 'imgScoreBg'", ImageView.class);
    activity.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    activity.tvTestNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvTestNum'", TextView.class);
    View view;
    // The imgLaba view is both stored on the activity and made clickable, so it is found once,
    // cast, and then reused for the listener.
    view = Utils.findRequiredView(source, R.id.img_laba, "field 'imgLaba' and method 'repeatAudio'");
    activity.imgLaba = Utils.castView(view, R.id.img_laba, "field 'imgLaba'", ImageView.class);
    viewLaba = view;
    // DebouncingOnClickListener ignores a repeated click that lands in the same frame, so
    // repeatAudio runs once for a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.repeatAudio(v);
      }
    });
    activity.llYanZou = Utils.findRequiredViewAsType(source, R.id.ll_yanzou, "field 'llYanZou'", LinearLayout.class);
    // viewZZ is taken as a plain View with no cast, so any widget class under that id is accepted.
    activity.viewZZ = Utils.findRequiredView(source, R.id.view_zhezhao, "field 'viewZZ'");
    activity.tvScoreName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvScoreName'", TextView.class);
    activity.tvKeyBoard = Utils.findRequiredViewAsType(source, R.id.tv_keyboard, "field 'tvKeyBoard'", TextView.class);
    activity.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    activity.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    activity.tvNeedYanZouScore = Utils.findRequiredViewAsType(source, R.id.tv_need_score, "field 'tvNeedYanZouScore'", TextView.class);
    activity.tvTimeLimit = Utils.findRequiredViewAsType(source, R.id.tv_time_limit, "field 'tvTimeLimit'", TextView.class);
    activity.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'mFrameLayout'", FrameLayout.class);
    // Only a handler is bound here; the activity gets no field for this view, which is why the
    // description mentions just the method.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'finish'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.finish(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close_result, "method 'closeResult'");
    viewCloseResult = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.closeResult(v);
      }
    });
    // skip receives the clicked view like the other handlers in this class.
    view = Utils.findRequiredView(source, R.id.img_skip, "method 'skip'");
    viewSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.skip(v);
      }
    });
  }

  /**
   * CallSuper obliges an override to call this so the listeners are still removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    AnswerVCVideoHomeworkQuestionActivity activity = this.activity;
    // Because activity is cleared right after this check, a second call throws here rather than
    // calling setOnClickListener on view* fields that are already null.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Clears every field the constructor filled, so the activity keeps no view references after
    // unbinding.
    activity.llTop = null;
    activity.tvQuestionNo = null;
    activity.tvQuestionName = null;
    activity.imgQuestion = null;
    activity.rv = null;
    activity.rlExamResult = null;
    activity.imgScoreBg = null;
    activity.tvScore = null;
    activity.tvTestNum = null;
    activity.imgLaba = null;
    activity.llYanZou = null;
    activity.viewZZ = null;
    activity.tvScoreName = null;
    activity.tvKeyBoard = null;
    activity.tvModel = null;
    activity.tvSpeed = null;
    activity.tvNeedYanZouScore = null;
    activity.tvTimeLimit = null;
    activity.mFrameLayout = null;

    // The anonymous listeners capture the activity; removing them drops the views' reference to
    // it.
    viewLaba.setOnClickListener(null);
    viewLaba = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCloseResult.setOnClickListener(null);
    viewCloseResult = null;
    viewSkip.setOnClickListener(null);
    viewSkip = null;
  }
}
