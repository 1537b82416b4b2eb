/*
 * Looks up the identify screen's views under a root view, stores them on a JYTIdentifyActivity,
 * and wires their clicks to the activity. The constructor fills the target's fields. For each
 * clickable view it also keeps the view in a field of its own, so that unbind can remove the
 * listener later. Each listener calls target.bindClick, and the delete-picture view also calls
 * deletePic. unbind clears everything and may run only once per binding.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class JYTIdentifyActivity_ViewBinding implements Unbinder {
  public JYTIdentifyActivity target;

  public View tvCityView;

  public View imgPicView;

  public View imgDeleteView;

  public View backView;

  public View identifyView;

  @UiThread
  public JYTIdentifyActivity_ViewBinding(JYTIdentifyActivity target) {
    // The one-argument form searches from the window's decor view, so the activity's content view
    // must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JYTIdentifyActivity_ViewBinding(final JYTIdentifyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtNo = Utils.findRequiredViewAsType(source, R.id.edt_no, "field 'edtNo'", EditText.class);
    target.edtTeacher = Utils.findRequiredViewAsType(source, R.id.edt_zdls, "field 'edtTeacher'", EditText.class);
    target.edtJiGou = Utils.findRequiredViewAsType(source, R.id.edt_szjg, "field 'edtJiGou'", EditText.class);
    target.edtXXDZ = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edtXXDZ'", EditText.class);
    // Clickable views are fetched untyped first and then cast, so the same reference can be kept
    // in tvCityView for listener removal in unbind.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'bindClick'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.bindClick(clicked);
      }
    });
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_hyzh, "field 'tvVip'", TextView.class);
    target.rbWomen = Utils.findRequiredViewAsType(source, R.id.rb_women, "field 'rbWomen'", RadioButton.class);
    target.rbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'rbMan'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.img_pic, "field 'imgPic' and method 'bindClick'");
    target.imgPic = Utils.castView(view, R.id.img_pic, "field 'imgPic'", ImageView.class);
    imgPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.bindClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete_pic, "field 'imgDelete', method 'bindClick', and method 'deletePic'");
    target.imgDelete = Utils.castView(view, R.id.img_delete_pic, "field 'imgDelete'", ImageView.class);
    imgDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // On every click bindClick runs first and deletePic second; reordering these calls changes
        // which one sees the view state first.
        target.bindClick(clicked);
        target.deletePic();
      }
    });
    // The back and identify views get no field on the target; the view is kept here only so that
    // unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'bindClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.bindClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_identify, "method 'bindClick'");
    identifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.bindClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JYTIdentifyActivity target = this.target;
    // A second unbind throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the target's view references lets the views be collected even if the activity
    // object lives on.
    target.edtName = null;
    target.edtNo = null;
    target.edtTeacher = null;
    target.edtJiGou = null;
    target.edtXXDZ = null;
    target.tvCity = null;
    target.tvVip = null;
    target.rbWomen = null;
    target.rbMan = null;
    target.imgPic = null;
    target.imgDelete = null;

    // The listeners are cleared before their views are dropped, because each anonymous listener
    // captures the target activity.
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    imgPicView.setOnClickListener(null);
    imgPicView = null;
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
    backView.setOnClickListener(null);
    backView = null;
    identifyView.setOnClickListener(null);
    identifyView = null;
  }
}
