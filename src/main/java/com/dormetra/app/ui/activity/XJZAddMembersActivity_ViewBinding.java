/*
 * Binds the add-member form's fifteen view fields and ten clickable views to an
 * XJZAddMembersActivity and routes their clicks. A view that is both a field and clickable is
 * found once with findRequiredView and cast to its field type. It is also kept in a field here and
 * given a debounced listener. Plain fields use findRequiredViewAsType. The kept references let
 * unbind detach every listener after the activity's fields are nulled, including the back
 * button's, which has no field. unbind works once; a second call throws.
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

public class XJZAddMembersActivity_ViewBinding implements Unbinder {
  public XJZAddMembersActivity target;

  /**
   * These ten references hold the clickable views so unbind can remove their listeners; they are
   * non-null from construction until unbind.
   */
  public View viewTvCsrq;

  public View viewTvCity;

  public View viewImgPic;

  public View viewImgDeletePic;

  public View viewTvShenfen;

  public View viewTvSure;

  public View viewImgVideo;

  public View viewImgDeleteVideo;

  public View viewImgDelete;

  public View viewImgBack;

  @UiThread
  public XJZAddMembersActivity_ViewBinding(XJZAddMembersActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XJZAddMembersActivity_ViewBinding(final XJZAddMembersActivity target, View source) {
    this.target = target;

    View view;
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    // The description string names both the field and the handler. It appears in the exception
    // message if the id is missing or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_csrq, "field 'tvCSRQ' and method 'showCSRQ'");
    target.tvCSRQ = Utils.castView(view, R.id.tv_csrq, "field 'tvCSRQ'", TextView.class);
    viewTvCsrq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Clicks on tv_csrq go to showCSRQ rather than to bindClick, unlike most of the other
        // views.
        target.showCSRQ(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'bindClick'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    viewTvCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", EditText.class);
    // The id edt_yueqi is bound to the field edtYQ; id and field name differ, so search by both
    // when renaming.
    target.edtYQ = Utils.findRequiredViewAsType(source, R.id.edt_yueqi, "field 'edtYQ'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_pic, "field 'imgPic' and method 'bindClick'");
    target.imgPic = Utils.castView(view, R.id.img_pic, "field 'imgPic'", ImageView.class);
    viewImgPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    // Clicks here call deletePic with no argument, so that handler never sees the clicked view.
    view = Utils.findRequiredView(source, R.id.img_delete_pic, "field 'imgDelPic' and method 'deletePic'");
    target.imgDelPic = Utils.castView(view, R.id.img_delete_pic, "field 'imgDelPic'", ImageView.class);
    viewImgDeletePic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deletePic();
      }
    });
    target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edtMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_shenfen, "field 'tvIdentify' and method 'showSaiQU'");
    target.tvIdentify = Utils.castView(view, R.id.tv_shenfen, "field 'tvIdentify'", TextView.class);
    viewTvShenfen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Clicks on tv_shenfen go to showSaiQU with the clicked view.
        target.showSaiQU(p0);
      }
    });
    // The two radio buttons are bound as fields only, with no listeners.
    target.rbWomen = Utils.findRequiredViewAsType(source, R.id.rb_women, "field 'rbWomen'", RadioButton.class);
    target.rbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'rbMan'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'bindClick'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    viewTvSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_video, "field 'imgVideo' and method 'bindClick'");
    target.imgVideo = Utils.castView(view, R.id.img_video, "field 'imgVideo'", ImageView.class);
    viewImgVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete_video, "field 'imgDelVideo' and method 'bindClick'");
    target.imgDelVideo = Utils.castView(view, R.id.img_delete_video, "field 'imgDelVideo'", ImageView.class);
    viewImgDeleteVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'bindClick'");
    target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    viewImgDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    // img_back gets only a listener and no field on the activity. Seven views in all, this one
    // included, share bindClick, which must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'bindClick'");
    viewImgBack = view;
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
    // Copying target to a local first lets its fields be cleared after this.target is set to null.
    XJZAddMembersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are nulled before listeners are removed; the removal below uses the
    // references stored here, not the nulled fields.
    target.edtName = null;
    target.tvCSRQ = null;
    target.tvCity = null;
    target.edtEmail = null;
    target.edtYQ = null;
    target.imgPic = null;
    target.imgDelPic = null;
    target.edtMobile = null;
    target.tvIdentify = null;
    target.rbWomen = null;
    target.rbMan = null;
    target.tvSure = null;
    target.imgVideo = null;
    target.imgDelVideo = null;
    target.imgDelete = null;

    // Removing each listener stops the views from calling back into the unbound activity.
    viewTvCsrq.setOnClickListener(null);
    viewTvCsrq = null;
    viewTvCity.setOnClickListener(null);
    viewTvCity = null;
    viewImgPic.setOnClickListener(null);
    viewImgPic = null;
    viewImgDeletePic.setOnClickListener(null);
    viewImgDeletePic = null;
    viewTvShenfen.setOnClickListener(null);
    viewTvShenfen = null;
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
    viewImgVideo.setOnClickListener(null);
    viewImgVideo = null;
    viewImgDeleteVideo.setOnClickListener(null);
    viewImgDeleteVideo = null;
    viewImgDelete.setOnClickListener(null);
    viewImgDelete = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
