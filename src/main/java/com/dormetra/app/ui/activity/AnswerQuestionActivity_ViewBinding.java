/*
 * Finds every widget the answer screen needs under one root view, stores each in a field of
 * AnswerQuestionActivity, and gives eight clickable views debouncing listeners that call the
 * activity's handlers. All lookups run once, in the constructor, and any id that is missing or of
 * the wrong widget type throws at once, so the layout must already be inflated. The view* fields
 * keep the clickable views so that unbind can later detach their listeners. unbind reverses the
 * binding and works only once per instance.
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

public class AnswerQuestionActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a null here means the bindings have already been cleared.
   */
  public AnswerQuestionActivity activity;

  /**
   * Each view* field holds a clickable view only so unbind can remove its listener; back, close
   * result and share have no matching field on the activity.
   */
  public View viewLookError;

  public View viewLaba;

  public View viewNext;

  public View viewLast;

  public View viewTongleiti;

  public View viewBack;

  public View viewCloseResult;

  public View viewShare;

  /**
   * Searches from the window's decor view, so setContentView must already have run, or the
   * required lookups below throw.
   */
  @UiThread
  public AnswerQuestionActivity_ViewBinding(AnswerQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any given root view; each findRequiredViewAsType throws IllegalStateException
   * when the id is absent or the widget has another type, and the description string names the
   * field in that message.
   */
  @UiThread
  public AnswerQuestionActivity_ViewBinding(AnswerQuestionActivity activity, View source) {
    this.activity = activity;

    activity.tvQuestionNo = Utils.findRequiredViewAsType(source, R.id.tv_question_no, "field 'tvQuestionNo'", TextView.class);
    activity.tvQuestionName = Utils.findRequiredViewAsType(source, R.id.tv_question_name, "field 'tvQuestionName'", TextView.class);
    activity.imgQuestion = Utils.findRequiredViewAsType(source, R.id.img_question, "field 'imgQuestion'", ImageView.class);
    activity.rv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rv'", RecyclerView.class);
    activity.rlExamResult = Utils.findRequiredViewAsType(source, R.id.rl_exam_result, "field 'rlExamResult'", RelativeLayout.class);
    activity.imgScoreBg = Utils.findRequiredViewAsType(source, R.id.img_score_bg, "field 'imgScoreBg'", ImageView.class);
    activity.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    activity.tvTestNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvTestNum'", TextView.class);
    // The one local is reused for each clickable view: it is found, cast into the activity field
    // where there is one, saved for unbind, and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.img_look_error, "field 'imgLookError' and method 'lookError'");
    activity.imgLookError = Utils.castView(view, R.id.img_look_error, "field 'imgLookError'", ImageView.class);
    viewLookError = view;
    // DebouncingOnClickListener drops a second click that arrives in the same frame as one already
    // handled, so a quick double tap calls lookError only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.lookError(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_laba, "field 'imgLaba' and method 'repeatAudio'");
    activity.imgLaba = Utils.castView(view, R.id.img_laba, "field 'imgLaba'", ImageView.class);
    viewLaba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.repeatAudio(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_the_next, "field 'imgNext' and method 'next'");
    activity.imgNext = Utils.castView(view, R.id.img_the_next, "field 'imgNext'", ImageView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.next(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_the_last, "field 'imgLast' and method 'last'");
    activity.imgLast = Utils.castView(view, R.id.img_the_last, "field 'imgLast'", ImageView.class);
    viewLast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.last(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_tlt, "field 'imgTLT' and method 'tongleiti'");
    activity.imgTLT = Utils.castView(view, R.id.img_tlt, "field 'imgTLT'", ImageView.class);
    viewTongleiti = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other handlers, tongleiti takes no argument, so the clicked view is not
        // passed on.
        activity.tongleiti();
      }
    });
    // Bound to a handler only: no activity field receives this view, so the description string
    // names just the method for the error message.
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
    view = Utils.findRequiredView(source, R.id.img_share, "method 'share'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.share(v);
      }
    });
  }

  /**
   * CallSuper means an override must still call this, or the listeners below stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    AnswerQuestionActivity activity = this.activity;
    // Clearing activity just after this check makes a second call throw here, before it could
    // reach the view* fields; those are null by then and would raise a NullPointerException.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Nulling these fields leaves the activity holding no views once it has been unbound.
    activity.tvQuestionNo = null;
    activity.tvQuestionName = null;
    activity.imgQuestion = null;
    activity.rv = null;
    activity.rlExamResult = null;
    activity.imgScoreBg = null;
    activity.tvScore = null;
    activity.tvTestNum = null;
    activity.imgLookError = null;
    activity.imgLaba = null;
    activity.imgNext = null;
    activity.imgLast = null;
    activity.imgTLT = null;

    // Each anonymous listener captures the activity, so removing it breaks the view's reference
    // back to the activity.
    viewLookError.setOnClickListener(null);
    viewLookError = null;
    viewLaba.setOnClickListener(null);
    viewLaba = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewLast.setOnClickListener(null);
    viewLast = null;
    viewTongleiti.setOnClickListener(null);
    viewTongleiti = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCloseResult.setOnClickListener(null);
    viewCloseResult = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
