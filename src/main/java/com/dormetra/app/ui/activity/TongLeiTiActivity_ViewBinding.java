/*
 * Wires TongLeiTiActivity's bound views to its fields and its speaker and back images to the
 * repeatAudio and finish handlers. unbind reverses every step. The view references are kept in the
 * binding's own fields, so unbind can detach the listeners after the activity's fields are
 * cleared.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class TongLeiTiActivity_ViewBinding implements Unbinder {
  public TongLeiTiActivity target;
  public View viewImgLaba;
  public View viewImgBack;

  @UiThread
  public TongLeiTiActivity_ViewBinding(TongLeiTiActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TongLeiTiActivity_ViewBinding(TongLeiTiActivity target, View source) {
    this.target = target;

    target.tvQuestionNo = Utils.findRequiredViewAsType(source, R.id.tv_question_no, "field 'tvQuestionNo'", TextView.class);
    target.tvQuestionName = Utils.findRequiredViewAsType(source, R.id.tv_question_name, "field 'tvQuestionName'", TextView.class);
    target.imgQuestion = Utils.findRequiredViewAsType(source, R.id.img_question, "field 'imgQuestion'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rv'", RecyclerView.class);
    target.imgScoreBg = Utils.findRequiredViewAsType(source, R.id.img_score_bg, "field 'imgScoreBg'", ImageView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvTestNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvTestNum'", TextView.class);
    // One lookup serves both the imgLaba field and the repeatAudio click, so the view is found
    // once and then cast.
    View view = Utils.findRequiredView(source, R.id.img_laba, "field 'imgLaba' and method 'repeatAudio'");
    target.imgLaba = Utils.castView(view, R.id.img_laba, "field 'imgLaba'", ImageView.class);
    viewImgLaba = view;
    // Debouncing drops repeat taps in the same frame, so a quick double tap rewinds the audio only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.repeatAudio(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'finish'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finish(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TongLeiTiActivity target = this.target;
    // Throws on a second call, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestionNo = null;
    target.tvQuestionName = null;
    target.imgQuestion = null;
    target.rv = null;
    target.imgScoreBg = null;
    target.tvScore = null;
    target.tvTestNum = null;
    target.imgLaba = null;

    // Listeners are removed through the kept references, since the activity's imgLaba field is
    // already null and the back image has no field.
    viewImgLaba.setOnClickListener(null);
    viewImgLaba = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
