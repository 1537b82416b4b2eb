/*
 * Binds AddCourseSysActivity to its layout: the constructor stores the name, description and title
 * views in the activity's fields and gives the back and save views debounced click listeners that
 * call finish(View) and addCourse. unbind clears those fields and detaches both listeners, and may
 * run only once per binding.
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

public class AddCourseSysActivity_ViewBinding implements Unbinder {
  public AddCourseSysActivity target;

  public View backView;

  public View saveView;

  @UiThread
  public AddCourseSysActivity_ViewBinding(AddCourseSysActivity target) {
    // Searches from the window's decor view, so setContentView must have run first, as initLayout
    // does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCourseSysActivity_ViewBinding(final AddCourseSysActivity target, View source) {
    this.target = target;

    View view;
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtDes = Utils.findRequiredViewAsType(source, R.id.edt_des, "field 'edtDes'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The back view calls finish(View), which closes the screen without any unsaved-changes
    // prompt.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'finish'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finish(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'addCourse'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addCourse(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCourseSysActivity target = this.target;
    // Nulling target first makes a second unbind fail with IllegalStateException instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtName = null;
    target.edtDes = null;
    target.tvTitle = null;

    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
