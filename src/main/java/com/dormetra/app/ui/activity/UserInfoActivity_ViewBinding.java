/*
 * Wires UserInfoActivity's layout into its fields and its click handler, and undoes that wiring on
 * unbind. The two-argument constructor looks up five views by id and stores them on the target. It
 * then attaches a debouncing listener to four clickable views, and each listener forwards the
 * click to the one target.bindClick method. Each of those four views is kept in a field so unbind
 * can detach its listener later. unbind works once; a second call throws.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

/**
 * Binds the views of UserInfoActivity and routes its clicks. A required view missing from the layout makes
 * binding throw.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  public UserInfoActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  public View viewImgBack;

  public View viewLlNickname;

  public View viewLlIdentity;

  public View viewImgHead;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Binds against the whole window, so the activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // img_head is stored here as a field and is also given a click listener below, so one view
    // serves both roles.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tvIdentity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'bindClick'");
    viewImgBack = view;
    // All four listeners call the same bindClick, which has to tell the clicks apart by the view
    // it is passed; the debouncing listener filters rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nickname, "method 'bindClick'");
    viewLlNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_identity, "method 'bindClick'");
    viewLlIdentity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_head, "method 'bindClick'");
    viewImgHead = view;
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
    UserInfoActivity target = this.target;
    // One-shot guard: a second call finds target already null and throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHead = null;
    target.tvNickName = null;
    target.tvMobile = null;
    target.tvGender = null;
    target.tvIdentity = null;

    // Each listener is removed before its field is dropped, so the views no longer reach the
    // activity through the anonymous listeners.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewLlNickname.setOnClickListener(null);
    viewLlNickname = null;
    viewLlIdentity.setOnClickListener(null);
    viewLlIdentity = null;
    viewImgHead.setOnClickListener(null);
    viewImgHead = null;
  }
}
