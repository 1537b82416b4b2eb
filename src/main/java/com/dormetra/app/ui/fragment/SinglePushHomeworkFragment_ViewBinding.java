/*
 * Binds SinglePushHomeworkFragment to its layout. Most views are both a TextView field and a click
 * target: the constructor finds each one once, casts it into the matching field and sets a
 * debounced listener that calls the fragment method of the same purpose. tvDayNum and tvName are
 * fields only. The push and select views are click targets only and are not stored on the
 * fragment. Every clickable view is kept here so unbind can remove its listener after clearing the
 * fragment's fields.
 */
package com.dormetra.app.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class SinglePushHomeworkFragment_ViewBinding implements Unbinder {
  public SinglePushHomeworkFragment target;

  /**
   * One field per clickable view, eleven in all. Each is held only so unbind can call
   * setOnClickListener(null) on it and then drop the reference.
   */
  public View viewModel;

  public View viewSpeed;

  public View viewKeyboard;

  public View viewTime;

  public View viewHuiFang;

  public View viewSegmentStart;

  public View viewSegmentEnd;

  public View viewPushHomework;

  public View viewPoint;

  public View viewYaoQiu;

  public View viewSelect;

  @UiThread
  public SinglePushHomeworkFragment_ViewBinding(final SinglePushHomeworkFragment target,
      View source) {
    this.target = target;

    View view;
    // Pattern for views that are both field and click target: findRequiredView fails if the id is
    // missing, and castView fails if the view is not a TextView. The same View object then
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_model, "field 'tvModel' and method 'model'");
    target.tvModel = Utils.castView(view, R.id.tv_model, "field 'tvModel'", TextView.class);
    viewModel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.model(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_speed, "field 'mTvSpeed' and method 'speed'");
    target.mTvSpeed = Utils.castView(view, R.id.tv_speed, "field 'mTvSpeed'", TextView.class);
    viewSpeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.speed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_keyboard, "field 'tvKeyboard' and method 'keyboard'");
    target.tvKeyboard = Utils.castView(view, R.id.tv_keyboard, "field 'tvKeyboard'", TextView.class);
    viewKeyboard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.keyboard(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'startTime'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    viewTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startTime(v);
      }
    });
    // Display-only views: bound straight into the field with no click listener, so unbind only
    // nulls the field.
    target.tvDayNum = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDayNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_yaoqiu, "field 'tvYaoQiu' and method 'yaoqiu'");
    target.tvYaoQiu = Utils.castView(view, R.id.tv_yaoqiu, "field 'tvYaoQiu'", TextView.class);
    viewYaoQiu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.yaoqiu(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_point, "field 'tvPoint' and method 'point'");
    target.tvPoint = Utils.castView(view, R.id.tv_point, "field 'tvPoint'", TextView.class);
    viewPoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.point(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_segment, "field 'tvSegmentStart' and method 'segmentStart'");
    target.tvSegmentStart = Utils.castView(view, R.id.tv_start_segment, "field 'tvSegmentStart'", TextView.class);
    viewSegmentStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.segmentStart(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_segment, "field 'tvSegmentEnd' and method 'segmentEnd'");
    target.tvSegmentEnd = Utils.castView(view, R.id.tv_end_segment, "field 'tvSegmentEnd'", TextView.class);
    viewSegmentEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.segmentEnd(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_huifang, "field 'tvHuiFang' and method 'setHuiFang'");
    target.tvHuiFang = Utils.castView(view, R.id.tv_huifang, "field 'tvHuiFang'", TextView.class);
    viewHuiFang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setHuiFang(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Click-only view: no fragment field is set, only the stored reference and the listener that
    // calls pushHomework.
    view = Utils.findRequiredView(source, R.id.tv_push_homework, "method 'pushHomework'");
    viewPushHomework = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pushHomework(v);
      }
    });
    // Also click-only, calling select; like the push view it has no matching field on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.tv_select, "method 'select'");
    viewSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.select(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SinglePushHomeworkFragment target = this.target;
    // Clearing target first makes unbind a one-time call; a repeat throws instead of nulling views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all eleven fragment fields set in the constructor, the two display-only ones included,
    // so the fragment stops holding views after unbinding.
    target.tvModel = null;
    target.mTvSpeed = null;
    target.tvKeyboard = null;
    target.tvTime = null;
    target.tvDayNum = null;
    target.tvYaoQiu = null;
    target.tvPoint = null;
    target.tvSegmentStart = null;
    target.tvSegmentEnd = null;
    target.tvHuiFang = null;
    target.tvName = null;

    // Listeners are removed before each reference is dropped; otherwise the views would keep
    // calling back into the fragment.
    viewModel.setOnClickListener(null);
    viewModel = null;
    viewSpeed.setOnClickListener(null);
    viewSpeed = null;
    viewKeyboard.setOnClickListener(null);
    viewKeyboard = null;
    viewTime.setOnClickListener(null);
    viewTime = null;
    viewYaoQiu.setOnClickListener(null);
    viewYaoQiu = null;
    viewPoint.setOnClickListener(null);
    viewPoint = null;
    viewSegmentStart.setOnClickListener(null);
    viewSegmentStart = null;
    viewSegmentEnd.setOnClickListener(null);
    viewSegmentEnd = null;
    viewHuiFang.setOnClickListener(null);
    viewHuiFang = null;
    viewPushHomework.setOnClickListener(null);
    viewPushHomework = null;
    viewSelect.setOnClickListener(null);
    viewSelect = null;
  }
}
