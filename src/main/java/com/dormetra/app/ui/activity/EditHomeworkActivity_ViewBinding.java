/*
 * Connects an EditHomeworkActivity to its layout. The constructor looks up each view by resource
 * id under a root view, stores the typed views in the activity's fields, and attaches click
 * listeners that forward to the activity's handler methods. Each clicked view is also kept in a
 * field of this object. unbind reverses all of this once: it clears the activity's fields,
 * detaches every listener and drops the stored views. The constructor must run after the
 * activity's layout is inflated, because every lookup is required and fails when an id is absent.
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

public class EditHomeworkActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null here to detect a second call.
   */
  public EditHomeworkActivity activity;

  /**
   * Each of the twelve ...View fields keeps a view whose listener this object set, so unbind can
   * detach it later; none of them is read anywhere else in this class.
   */
  public View modelView;

  public View speedView;

  public View keyboardView;

  public View startTimeView;

  public View yaoqiuView;

  public View pointView;

  public View segmentStartView;

  public View segmentEndView;

  public View huiFangView;

  public View selectView;

  public View backView;

  public View pushHomeworkView;

  @UiThread
  public EditHomeworkActivity_ViewBinding(EditHomeworkActivity activity) {
    // Uses the window's decor view as the search root, so any id in the window's inflated layout
    // can be found; building this before the layout is set makes the first required lookup throw.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public EditHomeworkActivity_ViewBinding(final EditHomeworkActivity activity, View source) {
    this.activity = activity;

    View view;
    // The description string is used only in the exception message thrown when the id is not
    // found. castView on the next line throws likewise when the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_model, "field 'tvModel' and method 'model'");
    activity.tvModel = Utils.castView(view, R.id.tv_model, "field 'tvModel'", TextView.class);
    modelView = view;
    // DebouncingOnClickListener ignores a tap that arrives on any debounced view before the main
    // thread has re-enabled clicks after the previous one, so a quick double tap calls model only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.model(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_speed, "field 'mTvSpeed' and method 'speed'");
    activity.mTvSpeed = Utils.castView(view, R.id.tv_speed, "field 'mTvSpeed'", TextView.class);
    speedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.speed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_keyboard, "field 'tvKeyboard' and method 'keyboard'");
    activity.tvKeyboard = Utils.castView(view, R.id.tv_keyboard, "field 'tvKeyboard'", TextView.class);
    keyboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.keyboard(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'startTime'");
    activity.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.startTime(v);
      }
    });
    // tvDayNum has no click handler, so it is only looked up by type and gets no listener field.
    activity.tvDayNum = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDayNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_yaoqiu, "field 'tvYaoQiu' and method 'yaoqiu'");
    activity.tvYaoQiu = Utils.castView(view, R.id.tv_yaoqiu, "field 'tvYaoQiu'", TextView.class);
    yaoqiuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.yaoqiu(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_point, "field 'tvPoint' and method 'point'");
    activity.tvPoint = Utils.castView(view, R.id.tv_point, "field 'tvPoint'", TextView.class);
    pointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.point(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_segment, "field 'tvSegmentStart' and method 'segmentStart'");
    activity.tvSegmentStart = Utils.castView(view, R.id.tv_start_segment, "field 'tvSegmentStart'", TextView.class);
    segmentStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.segmentStart(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_segment, "field 'tvSegmentEnd' and method 'segmentEnd'");
    activity.tvSegmentEnd = Utils.castView(view, R.id.tv_end_segment, "field 'tvSegmentEnd'", TextView.class);
    segmentEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.segmentEnd(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_huifang, "field 'tvHuiFang' and method 'setHuiFang'");
    activity.tvHuiFang = Utils.castView(view, R.id.tv_huifang, "field 'tvHuiFang'", TextView.class);
    huiFangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.setHuiFang(v);
      }
    });
    // Like tvDayNum, tvName is display-only and needs nothing in unbind beyond clearing the
    // activity field.
    activity.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'select'");
    activity.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.select(v);
      }
    });
    // The back and push views are bound for clicks only. The activity has no field for them, so
    // backView and pushHomeworkView are the only references kept.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'bindClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.bindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_push_homework, "method 'pushHomework'");
    pushHomeworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // pushHomework receives the clicked view, as every handler here does, so the activity can
        // tell which view fired.
        activity.pushHomework(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the field into a local and nulling it before any other work makes a second unbind
    // throw, instead of failing partway on already-null view fields.
    EditHomeworkActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    // After this, the activity's view fields read as null, so activity code that runs after unbind
    // must not touch them.
    activity.tvModel = null;
    activity.mTvSpeed = null;
    activity.tvKeyboard = null;
    activity.tvTime = null;
    activity.tvDayNum = null;
    activity.tvYaoQiu = null;
    activity.tvPoint = null;
    activity.tvSegmentStart = null;
    activity.tvSegmentEnd = null;
    activity.tvHuiFang = null;
    activity.tvName = null;
    activity.tvSelect = null;

    // Each anonymous listener holds the activity. Removing it from the view breaks the link from a
    // view to the activity, and nulling the field drops this object's own reference to the view.
    modelView.setOnClickListener(null);
    modelView = null;
    speedView.setOnClickListener(null);
    speedView = null;
    keyboardView.setOnClickListener(null);
    keyboardView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    yaoqiuView.setOnClickListener(null);
    yaoqiuView = null;
    pointView.setOnClickListener(null);
    pointView = null;
    segmentStartView.setOnClickListener(null);
    segmentStartView = null;
    segmentEndView.setOnClickListener(null);
    segmentEndView = null;
    huiFangView.setOnClickListener(null);
    huiFangView = null;
    selectView.setOnClickListener(null);
    selectView = null;
    backView.setOnClickListener(null);
    backView = null;
    pushHomeworkView.setOnClickListener(null);
    pushHomeworkView = null;
  }
}
