/*
 * Binds the views of a PushHomeworkActivity. Each required view is looked up by id in a source
 * view, cast, and stored in the activity's fields. Ten of the views also get a click listener that
 * forwards to a method of the activity. Binding must happen after the activity's layout is set,
 * because any missing id throws. unbind() reverses this work once: it clears the activity's view
 * fields, removes every listener it installed and drops its own references.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class PushHomeworkActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind(). A null value marks the bindings as
   * already cleared.
   */
  public PushHomeworkActivity target;

  /**
   * Each view* field keeps a clickable view so that unbind() can detach its listener. For the last
   * three of these views the activity has no field at all.
   */
  public View viewTvModel;

  public View viewTvSpeed;

  public View viewTvKeyboard;

  public View viewTvPoint;

  public View viewTvHuifang;

  public View viewTvTime;

  public View viewTvYaoqiu;

  public View viewImgHomework;

  public View viewTvPushHomework;

  public View viewImgBack;

  @UiThread
  public PushHomeworkActivity_ViewBinding(PushHomeworkActivity target) {
    // Searches from the window's decor view, so ids anywhere in the activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushHomeworkActivity_ViewBinding(final PushHomeworkActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the id is absent, and
    // castView throws if the view is not a TextView. A layout without tv_model therefore fails at
    // bind time rather than with a later NullPointerException.
    view = Utils.findRequiredView(source, R.id.tv_model, "field 'tvModel' and method 'model'");
    target.tvModel = Utils.castView(view, R.id.tv_model, "field 'tvModel'", TextView.class);
    viewTvModel = view;
    // The debouncing listener drops clicks that arrive before its reset runs on the main thread,
    // so a rapid double tap reaches model() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.model(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_speed, "field 'mTvSpeed' and method 'speed'");
    target.mTvSpeed = Utils.castView(view, R.id.tv_speed, "field 'mTvSpeed'", TextView.class);
    viewTvSpeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.speed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_keyboard, "field 'tvKeyboard' and method 'keyboard'");
    target.tvKeyboard = Utils.castView(view, R.id.tv_keyboard, "field 'tvKeyboard'", TextView.class);
    viewTvKeyboard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.keyboard(v);
      }
    });
    // tv_day, and tv_segment below, are only assigned to fields. They get no click handling and no
    // view* field.
    target.tvDayNum = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDayNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_yaoqiu, "field 'tvYaoQiu' and method 'yaoqiu'");
    target.tvYaoQiu = Utils.castView(view, R.id.tv_yaoqiu, "field 'tvYaoQiu'", TextView.class);
    viewTvYaoqiu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.yaoqiu(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_point, "field 'tvPoint' and method 'point'");
    target.tvPoint = Utils.castView(view, R.id.tv_point, "field 'tvPoint'", TextView.class);
    viewTvPoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.point(v);
      }
    });
    target.tvSegment = Utils.findRequiredViewAsType(source, R.id.tv_segment, "field 'tvSegment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_huifang, "field 'tvHuiFang' and method 'setHuiFang'");
    target.tvHuiFang = Utils.castView(view, R.id.tv_huifang, "field 'tvHuiFang'", TextView.class);
    viewTvHuifang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setHuiFang(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'startTime'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    viewTvTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startTime(v);
      }
    });
    // img_homework, tv_push_homework and img_back are bound only for clicks. The activity holds no
    // field for them.
    view = Utils.findRequiredView(source, R.id.img_homework, "method 'moreHomework'");
    viewImgHomework = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other handlers, moreHomework receives no view argument.
        target.moreHomework();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_push_homework, "method 'pushHomework'");
    viewTvPushHomework = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pushHomework(v);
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
    PushHomeworkActivity target = this.target;
    // A second unbind() finds target already null and throws, because the first call clears target
    // before it does anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvModel = null;
    target.mTvSpeed = null;
    target.tvKeyboard = null;
    target.tvDayNum = null;
    target.tvYaoQiu = null;
    target.tvPoint = null;
    target.tvSegment = null;
    target.tvHuiFang = null;
    target.tvTime = null;

    // Each anonymous listener captures the activity. Detaching it breaks the path from the view
    // back to the activity.
    viewTvModel.setOnClickListener(null);
    viewTvModel = null;
    viewTvSpeed.setOnClickListener(null);
    viewTvSpeed = null;
    viewTvKeyboard.setOnClickListener(null);
    viewTvKeyboard = null;
    viewTvYaoqiu.setOnClickListener(null);
    viewTvYaoqiu = null;
    viewTvPoint.setOnClickListener(null);
    viewTvPoint = null;
    viewTvHuifang.setOnClickListener(null);
    viewTvHuifang = null;
    viewTvTime.setOnClickListener(null);
    viewTvTime = null;
    viewImgHomework.setOnClickListener(null);
    viewImgHomework = null;
    viewTvPushHomework.setOnClickListener(null);
    viewTvPushHomework = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
