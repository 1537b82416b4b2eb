/*
 * Connects HotActionAddActivity's views for ButterKnife. The constructor looks up two text inputs
 * and three tappable text fields and assigns them to the target's fields. It also attaches
 * debounced click listeners that forward to selectTime, type, theme, finish(View) and save. unbind
 * undoes all of this and may run only once.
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

public class HotActionAddActivity_ViewBinding implements Unbinder {
  public HotActionAddActivity target;

  public View timeView;
  public View typeView;
  public View themeView;
  public View backView;
  public View saveView;

  @UiThread
  public HotActionAddActivity_ViewBinding(HotActionAddActivity target) {
    // Binds against the window's decor view, so the content layout must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotActionAddActivity_ViewBinding(HotActionAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type; the quoted
    // text names the field in that error.
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtIntro = Utils.findRequiredViewAsType(source, R.id.edt_intro, "field 'edtIntro'", EditText.class);
    // One view serves as both a field and a click target. It is looked up once, cast for the
    // field, and kept in timeView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.edt_time, "field 'tvTime' and method 'selectTime'");
    target.tvTime = Utils.castView(view, R.id.edt_time, "field 'tvTime'", TextView.class);
    timeView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap does not open a picker or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectTime(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'type'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    typeView =view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.type(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_theme, "field 'tvTheme' and method 'theme'");
    target.tvTheme = Utils.castView(view, R.id.tv_theme, "field 'tvTheme'", TextView.class);
    themeView =view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.theme(v);
      }
    });

    backView =Utils.findRequiredView(source, R.id.img_back, "method 'finish'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finish(v);
      }
    });
    // Save forwards the view to save, which runs the form checks and the submit request.
    saveView =Utils.findRequiredView(source, R.id.img_save, "method 'save'");
    saveView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save(v);
      }
    });

  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local so the target's fields can still be cleared after the
    // binding's own reference is nulled. A second call finds null and throws.
    HotActionAddActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.edtName = null;
    target.edtIntro = null;
    target.tvTime = null;
    target.tvType = null;
    target.tvTheme = null;

    // Each listener is removed before its view reference is dropped, so these views stop
    // forwarding clicks to the activity.
    timeView.setOnClickListener(null);
    timeView = null;
    typeView.setOnClickListener(null);
    typeView = null;
    themeView.setOnClickListener(null);
    themeView = null;
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;

  }
}
