/*
 * Binds ChangeIdentityActivity's two check icons and routes clicks on the back image and both role
 * rows to its single bindClick(View) method, which dispatches on the view id. Binding must happen
 * after the layout is inflated, since each lookup is required. unbind clears the icon fields,
 * detaches the three listeners and may be called only once.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class ChangeIdentityActivity_ViewBinding implements Unbinder {
  public ChangeIdentityActivity target;

  public View viewImgBack;

  public View viewRlStudent;

  public View viewRlTeacher;

  @UiThread
  public ChangeIdentityActivity_ViewBinding(ChangeIdentityActivity target) {
    // Uses the decor view as the root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeIdentityActivity_ViewBinding(final ChangeIdentityActivity target, View source) {
    this.target = target;

    View view;
    target.imgTeacher = Utils.findRequiredViewAsType(source, R.id.img_teacher, "field 'imgTeacher'", ImageView.class);
    target.imgStudent = Utils.findRequiredViewAsType(source, R.id.img_student, "field 'imgStudent'", ImageView.class);
    // The same handler serves all three views; the quoted text is only used in the error if the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'bindClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_student, "method 'bindClick'");
    viewRlStudent = view;
    // Debouncing drops a click that arrives before the previous one is processed, which keeps a
    // double tap from calling bindClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_teacher, "method 'bindClick'");
    viewRlTeacher = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeIdentityActivity target = this.target;
    // Throws on a second call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTeacher = null;
    target.imgStudent = null;

    // Listeners are removed so the views no longer hold the activity through the anonymous
    // classes.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewRlStudent.setOnClickListener(null);
    viewRlStudent = null;
    viewRlTeacher.setOnClickListener(null);
    viewRlTeacher = null;
  }
}
