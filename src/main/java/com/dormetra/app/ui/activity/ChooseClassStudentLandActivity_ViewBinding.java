/*
 * Binds tvTitle for ChooseClassStudentLandActivity and routes img_back clicks to back and tv_sure
 * clicks to sure through debouncing listeners. It keeps both clicked views so unbind can detach
 * their listeners, and unbind runs only once.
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

public class ChooseClassStudentLandActivity_ViewBinding implements Unbinder {
  public ChooseClassStudentLandActivity target;

  public View viewImgBack;

  public View viewTvSure;

  @UiThread
  public ChooseClassStudentLandActivity_ViewBinding(ChooseClassStudentLandActivity target) {
    // The decor view of the activity's window is the root searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseClassStudentLandActivity_ViewBinding(
      final ChooseClassStudentLandActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Throws if img_back is missing from the layout; the string names back as the method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'sure'");
    viewTvSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseClassStudentLandActivity target = this.target;
    // target is cleared first, so a second unbind throws at the check above rather than touching
    // the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
  }
}
