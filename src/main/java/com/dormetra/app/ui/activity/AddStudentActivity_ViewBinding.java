/*
 * Connects AddStudentActivity to its layout: it looks up the two input fields and the send and
 * confirm views, failing if any is missing or has the wrong type. It routes the confirm, send and
 * back views to target.bindClick through debouncing listeners. Each clickable view is also kept in
 * this class so unbind can detach its listener. unbind then clears the activity's fields and may
 * run only once.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class AddStudentActivity_ViewBinding implements Unbinder {
  public AddStudentActivity target;

  public View viewTvSure;

  public View viewTvSend;

  public View viewImgBack;

  @UiThread
  public AddStudentActivity_ViewBinding(AddStudentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddStudentActivity_ViewBinding(final AddStudentActivity target, View source) {
    this.target = target;

    View view;
    target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edtMobile'", EditText.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    // One lookup serves both the field and the click listener; castView then checks the view is a
    // TextView before it is assigned.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'bindClick'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    viewTvSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'bindClick'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    viewTvSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    // The back view only gets a listener and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'bindClick'");
    viewImgBack = view;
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
    AddStudentActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtMobile = null;
    target.edtCode = null;
    target.tvSure = null;
    target.tvSend = null;

    // Listeners are detached so the views no longer hold a reference back to the activity.
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
