/*
 * Binds StudentPracticeFragment's rv field to the view with id recyclerView and clears it again in
 * unbind, which may run only once.
 */
package com.dormetra.app.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class StudentPracticeFragment_ViewBinding implements Unbinder {
  public StudentPracticeFragment target;

  @UiThread
  public StudentPracticeFragment_ViewBinding(StudentPracticeFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the inflated layout or the view is not a RecyclerView.
    target.rv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentPracticeFragment target = this.target;
    // Clearing target first means a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
