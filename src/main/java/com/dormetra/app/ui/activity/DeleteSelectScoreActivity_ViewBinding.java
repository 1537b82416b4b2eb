/*
 * Binds the title, background layout and list of the selected-songs screen to the activity, and
 * wires its back button to finish(View). unbind() clears those three fields and the back listener,
 * and throws if called a second time.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class DeleteSelectScoreActivity_ViewBinding implements Unbinder {
  public DeleteSelectScoreActivity target;

  public View imgBackView;

  @UiThread
  public DeleteSelectScoreActivity_ViewBinding(DeleteSelectScoreActivity target) {
    // Lookups start from the window's decor view, so the ids must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeleteSelectScoreActivity_ViewBinding(final DeleteSelectScoreActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rv'", RecyclerView.class);
    // The back button gets no field; the view is kept only to detach its listener.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'finish'");
    imgBackView = view;
    // Debouncing means rapid repeat taps call finish(View) only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteSelectScoreActivity target = this.target;
    // Calling unbind() again after the target was cleared throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llMain = null;
    target.rv = null;

    // Detaching the listener drops the anonymous class that holds the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
