/*
 * Binds YKTKeJianActivity's image view and connects its back and delete buttons to back() and
 * delete(). Both button views are kept in fields so unbind() can detach their listeners. unbind()
 * may run only once; a second call throws IllegalStateException.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class YKTKeJianActivity_ViewBinding implements Unbinder {
  public YKTKeJianActivity target;

  public View viewBack;

  public View viewDelete;

  @UiThread
  public YKTKeJianActivity_ViewBinding(YKTKeJianActivity target) {
    // With no explicit root, views are looked up from the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YKTKeJianActivity_ViewBinding(final YKTKeJianActivity target, View source) {
    this.target = target;

    View view;
    // If the view is missing, the lookup fails here and the quoted description appears in the
    // error.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete, "method 'delete'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YKTKeJianActivity target = this.target;
    // target doubles as the bound flag. It is cleared first, so a repeated call is caught by this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
