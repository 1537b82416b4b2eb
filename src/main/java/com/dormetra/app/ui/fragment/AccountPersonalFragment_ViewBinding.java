/*
 * Binds the fragment's picture views and three click targets to the fragment, and releases them
 * again. The constructor looks up each required view in the source view and assigns the picture
 * fields. It keeps the delete, commit and upload views so that unbind can remove their listeners.
 * Each click goes through a debouncing listener to the fragment's delete, commit or upload method.
 * unbind may run only once per binding, because it clears target and a second call throws.
 */
package com.dormetra.app.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class AccountPersonalFragment_ViewBinding implements Unbinder {
  public AccountPersonalFragment target;

  @UiThread
  public AccountPersonalFragment_ViewBinding(AccountPersonalFragment target, View source) {
    this.target = target;

    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img, "field 'imgPic'", ImageView.class);
    // The same view fills the imgDelPic field and carries the delete click, so it is looked up
    // once and then cast to ImageView.
    View view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelPic' and method 'delete'");
    target.imgDelPic = Utils.castView(view, R.id.img_delete, "field 'imgDelPic'", ImageView.class);
    // The untyped view is kept here because unbind needs it to detach the listener.
    imgDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delete();
      }
    });
    commitView = Utils.findRequiredView(source, R.id.img_commit, "method 'commit'");
    commitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commit();
      }
    });
    uploadView = Utils.findRequiredView(source, R.id.img_upload, "method 'upload'");
    uploadView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.upload();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountPersonalFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPic = null;
    target.imgDelPic = null;

    // Detaching each listener drops the listener's reference to the fragment, and the stored views
    // are then released.
    imgDelView.setOnClickListener(null);
    imgDelView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
  }

  public View imgDelView;

  public View commitView;

  public View uploadView;
}
