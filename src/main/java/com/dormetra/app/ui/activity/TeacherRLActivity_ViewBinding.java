/*
 * Wires TeacherRLActivity to its layout for ButterKnife. The constructor looks up four required
 * views into the activity's fields and routes debounced clicks on img_back to back and on view1
 * and view2 to changeBG. The three click targets are kept here so unbind can detach their
 * listeners; unbind clears everything and throws on a second call.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class TeacherRLActivity_ViewBinding implements Unbinder {
  public TeacherRLActivity target;

  public View backView;

  /**
   * view1 and view2 share changeBG, which tells them apart by the id of the view it receives.
   */
  public View firstTabView;

  public View secondTabView;

  @UiThread
  public TeacherRLActivity_ViewBinding(TeacherRLActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherRLActivity_ViewBinding(final TeacherRLActivity target, View source) {
    this.target = target;

    View view;
    target.imgBG = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBG'", ImageView.class);
    target.imgRL = Utils.findRequiredViewAsType(source, R.id.bg_rl, "field 'imgRL'", ImageView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl_fragment, "field 'rl'", RelativeLayout.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'fl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.view1, "method 'changeBG'");
    firstTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeBG(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view2, "method 'changeBG'");
    secondTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeBG(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherRLActivity target = this.target;
    // Clearing target first makes a repeated unbind fail at the null check rather than touch
    // listener fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBG = null;
    target.imgRL = null;
    target.rl = null;
    target.fl = null;

    // Removing the listeners drops their captured reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
    firstTabView.setOnClickListener(null);
    firstTabView = null;
    secondTabView.setOnClickListener(null);
    secondTabView = null;
  }
}
