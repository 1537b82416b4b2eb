/*
 * Binds MadeCourseInfoActivity. The constructor looks up four required views into the activity's
 * fields and wires three views to its methods through debouncing click listeners. It keeps a
 * reference to each clickable view so unbind can detach it. unbind clears those fields and
 * listeners and works once only; a second call throws IllegalStateException.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

/**
 * Binds the views of MadeCourseInfoActivity and routes its clicks.
 * A required view missing from the layout makes
 * binding throw.
 */
public class MadeCourseInfoActivity_ViewBinding implements Unbinder {
  public MadeCourseInfoActivity target;

  public View viewTvRight;

  public View viewImgAdd;

  public View viewImgBack;

  @UiThread
  public MadeCourseInfoActivity_ViewBinding(MadeCourseInfoActivity target) {
    // The one-argument form binds against the decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MadeCourseInfoActivity_ViewBinding(final MadeCourseInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description strings only appear in the exception thrown when a view is missing or has
    // the wrong type.
    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'imgAdd'", ImageView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    // The local view is reused for each clickable view; each one is also saved in its own field so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'clickRightTV'");
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRightTV(p0);
      }
    });
    // img_add is both stored in target.imgAdd and given a click listener; both refer to the same
    // view.
    view = Utils.findRequiredView(source, R.id.img_add, "method 'add'");
    viewImgAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'finish'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the activity's finish(View) overload, not Activity.finish().
        target.finish(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MadeCourseInfoActivity target = this.target;
    // A null target marks bindings that were already cleared; it is nulled first so a repeated
    // unbind throws at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAdd = null;
    target.tvCopy = null;
    target.tvTitle = null;
    target.tvDes = null;

    // Listeners are detached so the click callbacks no longer hold the activity.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewImgAdd.setOnClickListener(null);
    viewImgAdd = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
