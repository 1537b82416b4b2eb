/*
 * Connects an ErrorQuestionListActivity to its layout. Display-only views are looked up by type
 * and written into the activity's fields. Views that take taps also get a debounced click listener
 * forwarding to an activity method, and each of those views is kept in one of seven fields here.
 * unbind undoes this once: it nulls the activity's nineteen view fields and detaches all seven
 * listeners. A second unbind call throws.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class ErrorQuestionListActivity_ViewBinding implements Unbinder {
  public ErrorQuestionListActivity activity;

  public View nextView;

  public View lastView;

  public View labaView;

  public View deleteErrorView;

  public View backView;

  public View skipView;

  public View beginView;

  @UiThread
  public ErrorQuestionListActivity_ViewBinding(ErrorQuestionListActivity activity) {
    // Searches from the window's decor view, so the content layout must already be in place.
    // Otherwise the first required lookup throws IllegalStateException.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ErrorQuestionListActivity_ViewBinding(final ErrorQuestionListActivity activity,
      View source) {
    this.activity = activity;

    View view;
    // findRequiredViewAsType combines the lookup and the type check. It throws if the id is
    // missing or the view is not a LinearLayout, naming the field from the description string.
    activity.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    activity.tvQuestionNo = Utils.findRequiredViewAsType(source, R.id.tv_question_no, "field 'tvQuestionNo'", TextView.class);
    activity.tvQuestionName = Utils.findRequiredViewAsType(source, R.id.tv_question_name, "field 'tvQuestionName'", TextView.class);
    activity.imgQuestion = Utils.findRequiredViewAsType(source, R.id.img_question, "field 'imgQuestion'", ImageView.class);
    activity.rv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rv'", RecyclerView.class);
    // Views that are both fields and click targets are found once, cast, and then kept for unbind.
    // The description mentions both the field and the method, so a missing id points at both.
    view = Utils.findRequiredView(source, R.id.img_the_next, "field 'imgNext' and method 'next'");
    activity.imgNext = Utils.castView(view, R.id.img_the_next, "field 'imgNext'", ImageView.class);
    nextView = view;
    // The debounce is shared with the other debounced listeners, so tapping next and then last
    // before the main thread re-enables clicks runs only next.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.next(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_the_last, "field 'imgLast' and method 'last'");
    activity.imgLast = Utils.castView(view, R.id.img_the_last, "field 'imgLast'", ImageView.class);
    lastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.last(v);
      }
    });
    activity.imgScoreBg = Utils.findRequiredViewAsType(source, R.id.img_score_bg, "field 'imgScoreBg'", ImageView.class);
    activity.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    activity.tvTestNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvTestNum'", TextView.class);
    activity.llYanZou = Utils.findRequiredViewAsType(source, R.id.ll_yanzou, "field 'llYanZou'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_laba, "field 'imgLaba' and method 'repeatAudio'");
    activity.imgLaba = Utils.castView(view, R.id.img_laba, "field 'imgLaba'", ImageView.class);
    labaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.repeatAudio(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete_error, "field 'imgDeleteError' and method 'deleteError'");
    activity.imgDeleteError = Utils.castView(view, R.id.img_delete_error, "field 'imgDeleteError'", ImageView.class);
    deleteErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.deleteError(v);
      }
    });
    // viewZZ is declared as a plain View, so it is taken straight from findRequiredView without a
    // cast check.
    activity.viewZZ = Utils.findRequiredView(source, R.id.view_zhezhao, "field 'viewZZ'");
    // The field name differs from the id here: tvScoreName is filled from R.id.tv_name.
    activity.tvScoreName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvScoreName'", TextView.class);
    activity.tvKeyBoard = Utils.findRequiredViewAsType(source, R.id.tv_keyboard, "field 'tvKeyBoard'", TextView.class);
    activity.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    activity.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    activity.tvNeedYanZouScore = Utils.findRequiredViewAsType(source, R.id.tv_need_score, "field 'tvNeedYanZouScore'", TextView.class);
    // The handler called here takes the clicked view. That makes it an overload declared on the
    // activity, separate from the framework's no-argument finish.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'finish'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.finish(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_skip, "method 'skip'");
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.skip(v);
      }
    });
    // img_begin has no activity field; beginView is the only reference kept, and it exists so
    // unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.img_begin, "method 'goTanZou'");
    beginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.goTanZou(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The null check turns a repeated unbind into an immediate IllegalStateException before any
    // field is touched.
    ErrorQuestionListActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    // The order matches the constructor, and each activity field set there is cleared here, so no
    // view outlives the binding through the activity.
    activity.llTop = null;
    activity.tvQuestionNo = null;
    activity.tvQuestionName = null;
    activity.imgQuestion = null;
    activity.rv = null;
    activity.imgNext = null;
    activity.imgLast = null;
    activity.imgScoreBg = null;
    activity.tvScore = null;
    activity.tvTestNum = null;
    activity.llYanZou = null;
    activity.imgLaba = null;
    activity.imgDeleteError = null;
    activity.viewZZ = null;
    activity.tvScoreName = null;
    activity.tvKeyBoard = null;
    activity.tvModel = null;
    activity.tvSpeed = null;
    activity.tvNeedYanZouScore = null;

    // Clearing each listener before dropping the field releases the listener's hold on the
    // activity.
    nextView.setOnClickListener(null);
    nextView = null;
    lastView.setOnClickListener(null);
    lastView = null;
    labaView.setOnClickListener(null);
    labaView = null;
    deleteErrorView.setOnClickListener(null);
    deleteErrorView = null;
    backView.setOnClickListener(null);
    backView = null;
    skipView.setOnClickListener(null);
    skipView = null;
    beginView.setOnClickListener(null);
    beginView = null;
  }
}
