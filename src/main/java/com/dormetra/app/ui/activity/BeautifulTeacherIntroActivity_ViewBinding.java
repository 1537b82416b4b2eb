/*
 * Binds the intro screen's banner image and upload button into the activity and sends taps on the
 * upload and back views to bindClick. Both clickable views are kept here so that unbind can detach
 * their listeners. unbind nulls the activity's fields and throws if it is called a second time.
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

public class BeautifulTeacherIntroActivity_ViewBinding implements Unbinder {
  public BeautifulTeacherIntroActivity target;

  public View viewImgUpload;

  public View viewImgBack;

  @UiThread
  public BeautifulTeacherIntroActivity_ViewBinding(BeautifulTeacherIntroActivity target) {
    // Searches the window's decor view, so the content layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeautifulTeacherIntroActivity_ViewBinding(final BeautifulTeacherIntroActivity target,
      View source) {
    this.target = target;

    View view;
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_upload, "field 'imgUpload' and method 'bindClick'");
    target.imgUpload = Utils.castView(view, R.id.img_upload, "field 'imgUpload'", ImageView.class);
    viewImgUpload = view;
    // Debounced: a second tap that comes before the first is handled is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    // The back view has no activity field; it is wired only for clicks.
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
    BeautifulTeacherIntroActivity target = this.target;
    // Guards against a double unbind. target is cleared next, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.imgUpload = null;

    viewImgUpload.setOnClickListener(null);
    viewImgUpload = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
