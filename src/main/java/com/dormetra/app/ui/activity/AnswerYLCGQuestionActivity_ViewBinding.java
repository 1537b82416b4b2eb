/*
 * Binds the widgets of AnswerYLCGQuestionActivity into its fields and gives five clickable views
 * debouncing listeners that call repeatAudio, finish, closeResult, goTanZou and skip. Its lookups
 * match the video homework binding, plus the rvLife list and the img_begin view that starts
 * goTanZou. The constructor resolves everything at once and throws on the first missing or
 * mistyped id, so the layout must be in place beforehand. unbind clears fields and listeners and
 * is allowed only once.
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

public class AnswerYLCGQuestionActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a second unbind finds it null and throws.
   */
  public AnswerYLCGQuestionActivity activity;

  /**
   * Holds the clickable view so unbind can take its listener off; viewBack, viewCloseResult,
   * viewBegin and viewSkip have no activity field.
   */
  public View viewLaba;

  public View viewBack;

  public View viewCloseResult;

  public View viewBegin;

  public View viewSkip;

  /**
   * Searches the window's decor view, which holds the views only after the activity has set its
   * content view.
   */
  @UiThread
  public AnswerYLCGQuestionActivity_ViewBinding(AnswerYLCGQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType throws IllegalStateException, using the description string in its
   * message, if the id is missing or the widget's class differs from the one given.
   */
  @UiThread
  public AnswerYLCGQuestionActivity_ViewBinding(AnswerYLCGQuestionActivity activity, View source) {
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
    // One local serves each clickable view in turn: it is found, cast into an activity field where
    // one exists, saved in a view* field, and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.img_laba, "field 'imgLaba' and method 'repeatAudio'");
    activity.imgLaba = Utils.castView(view, R.id.img_laba, "field 'imgLaba'", ImageView.class);
    viewLaba = view;
    // DebouncingOnClickListener discards a further click that arrives in the same frame, so a
    // quick double tap calls repeatAudio once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.repeatAudio(v);
      }
    });
    activity.llYanZou = Utils.findRequiredViewAsType(source, R.id.ll_yanzou, "field 'llYanZou'", LinearLayout.class);
    // viewZZ is fetched as a plain View without a cast, so the widget under this id may be of any
    // class.
    activity.viewZZ = Utils.findRequiredView(source, R.id.view_zhezhao, "field 'viewZZ'");
    activity.tvScoreName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvScoreName'", TextView.class);
    activity.tvKeyBoard = Utils.findRequiredViewAsType(source, R.id.tv_keyboard, "field 'tvKeyBoard'", TextView.class);
    activity.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    activity.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    activity.tvNeedYanZouScore = Utils.findRequiredViewAsType(source, R.id.tv_need_score, "field 'tvNeedYanZouScore'", TextView.class);
    activity.tvTimeLimit = Utils.findRequiredViewAsType(source, R.id.tv_time_limit, "field 'tvTimeLimit'", TextView.class);
    // rvLife is a second RecyclerView, separate from rv above; the two ids must differ in the
    // layout or both fields would point at the same list.
    activity.rvLife = Utils.findRequiredViewAsType(source, R.id.rv_life, "field 'rvLife'", RecyclerView.class);
    activity.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'mFrameLayout'", FrameLayout.class);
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
    // The description names only goTanZou because the activity keeps no field for img_begin; it
    // appears solely in error messages.
    view = Utils.findRequiredView(source, R.id.img_begin, "method 'goTanZou'");
    viewBegin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.goTanZou(v);
      }
    });
    // Unlike the plain answer screen, this screen gets skip instead of next and last.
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
   * CallSuper forces an override to call this, so listeners are still detached.
   */
  @Override
  @CallSuper
  public void unbind() {
    AnswerYLCGQuestionActivity activity = this.activity;
    // Clearing activity straight after this check turns a second unbind into this exception
    // instead of a NullPointerException on the view* fields already set to null.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Nulls each field the constructor set, rvLife included, so the activity keeps no views after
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
    activity.rvLife = null;
    activity.mFrameLayout = null;

    // Every listener is an anonymous class that captures the activity, so detaching it removes the
    // view's path back to the activity.
    viewLaba.setOnClickListener(null);
    viewLaba = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCloseResult.setOnClickListener(null);
    viewCloseResult = null;
    viewBegin.setOnClickListener(null);
    viewBegin = null;
    viewSkip.setOnClickListener(null);
    viewSkip = null;
  }
}
