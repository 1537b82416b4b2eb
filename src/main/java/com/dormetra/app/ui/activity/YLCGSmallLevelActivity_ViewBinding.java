/*
 * Binds the small level screen's map image, name and count text views onto YLCGSmallLevelActivity,
 * and wires the back and start views to its finish(View) and start(View) handlers. unbind clears
 * the fields and detaches both listeners, and may run only once.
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

public class YLCGSmallLevelActivity_ViewBinding implements Unbinder {
  public YLCGSmallLevelActivity target;

  public View viewImgBack;

  public View viewImgStart;

  @UiThread
  public YLCGSmallLevelActivity_ViewBinding(YLCGSmallLevelActivity target) {
    // Searches the window's decor view, so setContentView has to be called before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YLCGSmallLevelActivity_ViewBinding(final YLCGSmallLevelActivity target, View source) {
    this.target = target;

    View view;
    target.imgMap = Utils.findRequiredViewAsType(source, R.id.img_map, "field 'imgMap'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'finish'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finish(v);
      }
    });
    // Debouncing the start view keeps a quick double tap from launching the answer screen twice.
    view = Utils.findRequiredView(source, R.id.img_start, "method 'start'");
    viewImgStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.start(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YLCGSmallLevelActivity target = this.target;
    // Nulling target first marks the binding as cleared; a later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgMap = null;
    target.tvName = null;
    target.tvNum = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgStart.setOnClickListener(null);
    viewImgStart = null;
  }
}
