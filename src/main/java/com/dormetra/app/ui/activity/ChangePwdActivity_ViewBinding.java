/*
 * Binds ChangePwdActivity's three password fields and routes clicks on cancel and save to its
 * bindClick(View), which dispatches on the view id. Lookups are required and fail when an id is
 * missing, so the layout must be set before binding. unbind may run only once; it nulls the three
 * fields and detaches both listeners.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  public ChangePwdActivity target;

  public View viewTvCancel;

  public View viewTvSave;

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    // The decor view root covers the content view once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws with this field description.
    target.edtOld = Utils.findRequiredViewAsType(source, R.id.edt_pwd1, "field 'edtOld'", EditText.class);
    target.edtNew1 = Utils.findRequiredViewAsType(source, R.id.edt_pwd2, "field 'edtNew1'", EditText.class);
    target.edtNew2 = Utils.findRequiredViewAsType(source, R.id.edt_pwd3, "field 'edtNew2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'bindClick'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'bindClick'");
    viewTvSave = view;
    // Debouncing stops a quick double tap on save from sending two change requests.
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
    ChangePwdActivity target = this.target;
    // Fails on a second call, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtOld = null;
    target.edtNew1 = null;
    target.edtNew2 = null;

    // Removing the listeners drops the references from the views back to the activity.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
