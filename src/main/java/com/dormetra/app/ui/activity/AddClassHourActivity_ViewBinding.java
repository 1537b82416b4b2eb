/*
 * Binds AddClassHourActivity to its layout: the constructor stores four views in the activity's
 * fields and gives four more debounced click listeners that call addScore, finish(View), sort and
 * save. Each clicked view is kept in a field so unbind can detach its listener; unbind also clears
 * the activity's view fields and can run only once.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class AddClassHourActivity_ViewBinding implements Unbinder {
  public AddClassHourActivity target;

  public View addScoreView;

  public View backView;

  public View sortView;

  public View saveView;

  @UiThread
  public AddClassHourActivity_ViewBinding(AddClassHourActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, as initLayout does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddClassHourActivity_ViewBinding(final AddClassHourActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception when the id is missing or the view has another
    // type, naming the field in the message.
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtDes = Utils.findRequiredViewAsType(source, R.id.edt_des, "field 'edtDes'", EditText.class);
    target.llNo = Utils.findRequiredViewAsType(source, R.id.ll_no, "field 'llNo'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_add, "method 'addScore'");
    addScoreView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap does not run
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addScore(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'finish'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finish(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sort, "method 'sort'");
    sortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sort(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'save'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddClassHourActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtName = null;
    target.edtDes = null;
    target.llNo = null;
    target.tvTitle = null;

    addScoreView.setOnClickListener(null);
    addScoreView = null;
    backView.setOnClickListener(null);
    backView = null;
    sortView.setOnClickListener(null);
    sortView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
