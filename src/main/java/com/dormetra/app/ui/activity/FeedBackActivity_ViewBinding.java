/*
 * Connects the feedback form's content and contact inputs to the activity's fields and routes the
 * back and commit buttons to target.bindClick; unbind undoes each step, and a second call throws.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

/**
 * Binds the views of FeedBackActivity and routes its clicks. A required view missing from the layout makes
 * binding throw.
 */
public class FeedBackActivity_ViewBinding implements Unbinder {
  public FeedBackActivity target;

  public View viewImgBack;

  public View viewTvCommit;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Searches from the window's decor view, the root of the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.edtContact = Utils.findRequiredViewAsType(source, R.id.edt_contact, "field 'edtContact'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'bindClick'");
    viewImgBack = view;
    // Debouncing drops a second tap that follows too closely, so one quick double tap on commit
    // triggers a single bindClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'bindClick'");
    viewTvCommit = view;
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
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the null check above.
    this.target = null;

    target.edtContent = null;
    target.edtContact = null;

    // Removing the listeners releases the anonymous classes that reference the target activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
  }
}
