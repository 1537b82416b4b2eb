/*
 * Binds six views of the teacher package layout into TeacherTaoCanFragment and routes clicks on
 * the two action images to identify and open through debounced listeners. The constructor needs
 * the UI thread and every id present. unbind nulls the fields and detaches both listeners, and it
 * may run only once.
 */
package com.dormetra.app.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class TeacherTaoCanFragment_ViewBinding implements Unbinder {
  public TeacherTaoCanFragment target;

  public View imgLJRZView;

  public View imgLJKTView;

  @UiThread
  public TeacherTaoCanFragment_ViewBinding(final TeacherTaoCanFragment target, View source) {
    this.target = target;

    View view;
    target.tvRZ = Utils.findRequiredViewAsType(source, R.id.tv_status_rz, "field 'tvRZ'", TextView.class);
    target.tvTC = Utils.findRequiredViewAsType(source, R.id.tv_status_tc, "field 'tvTC'", TextView.class);
    // The certify image is both a field and a click target, so one lookup is cast for the field
    // and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.img_ljrz, "field 'imgLJRZ' and method 'identify'");
    target.imgLJRZ = Utils.castView(view, R.id.img_ljrz, "field 'imgLJRZ'", ImageView.class);
    this.imgLJRZView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.identify();
      }
    });
    // The open image follows the same pattern, and its click calls open.
    view = Utils.findRequiredView(source, R.id.img_ljkt, "field 'imgLJKT' and method 'open'");
    target.imgLJKT = Utils.castView(view, R.id.img_ljkt, "field 'imgLJKT'", ImageView.class);
    this.imgLJKTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.open();
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherTaoCanFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRZ = null;
    target.tvTC = null;
    target.imgLJRZ = null;
    target.imgLJKT = null;
    target.tvTime = null;
    target.frameLayout = null;

    // Detaching the listeners drops the anonymous classes that hold the fragment.
    imgLJRZView.setOnClickListener(null);
    imgLJRZView = null;
    imgLJKTView.setOnClickListener(null);
    imgLJKTView = null;
  }
}
