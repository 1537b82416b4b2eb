/*
 * Binds ChangeNickNameActivity's nickname EditText and routes clicks on cancel, save and the clear
 * icon to its bindClick(View), which dispatches on the view id. Each lookup is required and throws
 * if the id is absent, so the layout must be inflated first. unbind can run only once; it clears
 * the EditText field and removes the three listeners.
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

public class ChangeNickNameActivity_ViewBinding implements Unbinder {
  public ChangeNickNameActivity target;

  public View viewTvCancel;

  public View viewTvSave;

  public View viewImgDelete;

  @UiThread
  public ChangeNickNameActivity_ViewBinding(ChangeNickNameActivity target) {
    // Roots the lookups at the decor view, which works only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeNickNameActivity_ViewBinding(final ChangeNickNameActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description appears in the exception if edt_nickName is missing or is not an
    // EditText.
    target.edtNickName = Utils.findRequiredViewAsType(source, R.id.edt_nickName, "field 'edtNickName'", EditText.class);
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
    // Debouncing keeps a fast double tap on save from running bindClick twice, which would call
    // setResult and finish a second time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete, "method 'bindClick'");
    viewImgDelete = view;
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
    ChangeNickNameActivity target = this.target;
    // A repeated call fails here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtNickName = null;

    // Clearing the listeners breaks the view-to-activity reference held by the anonymous classes.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewImgDelete.setOnClickListener(null);
    viewImgDelete = null;
  }
}
