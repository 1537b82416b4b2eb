/*
 * Binds ClassHourInfoActivity's title, description and edit TextViews and wires two clicks: the
 * edit view calls edit(v) and the back image calls finish(v). unbind clears the three fields and
 * both listeners, and a second call throws.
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

public class ClassHourInfoActivity_ViewBinding implements Unbinder {
  private ClassHourInfoActivity target;

  private View viewTvEdit;

  private View viewImgBack;

  @UiThread
  public ClassHourInfoActivity_ViewBinding(ClassHourInfoActivity target) {
    // Searches from the window's decor view, which holds the whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassHourInfoActivity_ViewBinding(final ClassHourInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    // The edit view is both a field and a click source, so it is found once as a plain View and
    // then cast, and the same reference is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'edit'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    viewTvEdit = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.edit(v);
      }
    });
    // Calls the finish(View) overload, which closes the activity.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'finish'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finish(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassHourInfoActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDes = null;
    target.tvEdit = null;

    // Listeners are removed so that the views no longer hold a reference to the activity.
    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
