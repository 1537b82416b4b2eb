/*
 * Binds ScoreHomeworkActivity's title field and empty-view field and wires three clickable views:
 * back calls finish, while the add icon and its caption both call pushHomework. unbind reverses
 * this, and the target field acts as a guard so that unbind runs only once.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class ScoreHomeworkActivity_ViewBinding implements Unbinder {
  public ScoreHomeworkActivity target;

  public View imgBackView;

  public View imgAddHomeworkView;

  public View tvDesAddView;

  @UiThread
  public ScoreHomeworkActivity_ViewBinding(ScoreHomeworkActivity target) {
    // The one-argument form searches the activity's decor view, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreHomeworkActivity_ViewBinding(final ScoreHomeworkActivity target, View source) {
    this.target = target;

    View view;
    target.tvScoreName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvScoreName'", TextView.class);
    target.llNo = Utils.findRequiredViewAsType(source, R.id.ll_no, "field 'llNo'", LinearLayout.class);
    // findRequiredView throws if the id is missing from source, so a layout that drops one of
    // these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'finish'");
    imgBackView = view;
    // The debouncing listener swallows rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_homework, "method 'pushHomework'");
    imgAddHomeworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pushHomework(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_des_add, "method 'pushHomework'");
    tvDesAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pushHomework(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreHomeworkActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScoreName = null;
    target.llNo = null;

    // Clearing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgAddHomeworkView.setOnClickListener(null);
    imgAddHomeworkView = null;
    tvDesAddView.setOnClickListener(null);
    tvDesAddView = null;
  }
}
