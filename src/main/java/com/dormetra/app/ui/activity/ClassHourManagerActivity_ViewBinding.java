/*
 * Binds ClassHourManagerActivity's two EditText fields and routes clicks from the confirm, back
 * and record views to the single bindClick method, which tells them apart by id. Each clickable
 * view is kept in its own field so that unbind can remove its listener. unbind clears the fields
 * and all three listeners, and throws if called after the bindings are already cleared.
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

public class ClassHourManagerActivity_ViewBinding implements Unbinder {
  private ClassHourManagerActivity target;

  private View viewTvSure;

  private View viewImgBack;

  private View viewImgRecord;

  @UiThread
  public ClassHourManagerActivity_ViewBinding(ClassHourManagerActivity target) {
    // Searches from the window's decor view, which holds the whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassHourManagerActivity_ViewBinding(final ClassHourManagerActivity target, View source) {
    this.target = target;

    View view;
    target.edtJian = Utils.findRequiredViewAsType(source, R.id.edt_jian, "field 'edtJian'", EditText.class);
    target.edtAdd = Utils.findRequiredViewAsType(source, R.id.edt_add, "field 'edtAdd'", EditText.class);
    // Only a click method is bound here, not a field, so the view stays a plain View.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'bindClick'");
    viewTvSure = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been handled, so a fast double tap on confirm submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    // Same handler as confirm; bindClick decides by view id.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'bindClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    // Same handler again; the record view's id opens the record screen.
    view = Utils.findRequiredView(source, R.id.img_record, "method 'bindClick'");
    viewImgRecord = view;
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
    ClassHourManagerActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtJian = null;
    target.edtAdd = null;

    // Each listener is removed so that the views no longer reference the activity after unbinding.
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgRecord.setOnClickListener(null);
    viewImgRecord = null;
  }
}
