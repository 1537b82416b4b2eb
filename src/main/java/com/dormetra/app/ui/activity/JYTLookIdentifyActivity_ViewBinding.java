/*
 * Connects JYTLookIdentifyActivity's annotated fields to views found by id under a source view,
 * and routes back-button clicks to the activity's bindClick. The one-argument constructor uses the
 * activity's decor view as the source. Each required lookup fails with an exception when a view is
 * missing or has the wrong type. unbind reverses the work: it clears every bound field, detaches
 * the click listener, and can succeed only once.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class JYTLookIdentifyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as already cleared.
   */
  public JYTLookIdentifyActivity target;

  /**
   * Kept so unbind can detach the click listener it installed.
   */
  public View viewImgBack;

  @UiThread
  public JYTLookIdentifyActivity_ViewBinding(JYTLookIdentifyActivity target) {
    // Delegates with the window's decor view, so lookups search the whole inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JYTLookIdentifyActivity_ViewBinding(final JYTLookIdentifyActivity target, View source) {
    this.target = target;

    View view;
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", TextView.class);
    target.edtNo = Utils.findRequiredViewAsType(source, R.id.edt_no, "field 'edtNo'", TextView.class);
    target.edtTeacher = Utils.findRequiredViewAsType(source, R.id.edt_zdls, "field 'edtTeacher'", TextView.class);
    target.edtJiGou = Utils.findRequiredViewAsType(source, R.id.edt_szjg, "field 'edtJiGou'", TextView.class);
    target.edtXXDZ = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edtXXDZ'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_hyzh, "field 'tvVip'", TextView.class);
    target.tvID = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvID'", TextView.class);
    target.rbWomen = Utils.findRequiredViewAsType(source, R.id.rb_women, "field 'rbWomen'", RadioButton.class);
    target.rbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'rbMan'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete_pic, "field 'imgDelete'", ImageView.class);
    // Only a listener is attached here, not a field, so the plain required lookup is used without
    // a type cast.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'bindClick'");
    viewImgBack = view;
    // The debouncing listener drops repeated clicks that arrive before it resets, which keeps one
    // tap from calling bindClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JYTLookIdentifyActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtName = null;
    target.edtNo = null;
    target.edtTeacher = null;
    target.edtJiGou = null;
    target.edtXXDZ = null;
    target.tvCity = null;
    target.tvVip = null;
    target.tvID = null;
    target.rbWomen = null;
    target.rbMan = null;
    target.rg = null;
    target.imgPic = null;
    target.imgDelete = null;

    // The listener is removed so the view no longer holds a callback into the activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
