/*
 * Links SearchScoreActivity to its layout. Each view is looked up by id and stored in the matching
 * activity field. The four clickable views get debounced listeners that call the activity's click
 * methods, and those views are kept so unbind can detach them. unbind clears the activity's view
 * fields and works only once; a second call throws IllegalStateException.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class SearchScoreActivity_ViewBinding implements Unbinder {
  public SearchScoreActivity activity;

  public View selectNumView;

  public View backView;

  public View shaixuanView;

  public View sureView;

  @UiThread
  public SearchScoreActivity_ViewBinding(SearchScoreActivity activity) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SearchScoreActivity_ViewBinding(final SearchScoreActivity target, View source) {
    this.activity = target;

    View view;
    // The required-view lookups throw when the id is missing from the layout or the view has the
    // wrong type.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'rvContent'", RecyclerView.class);
    target.rvSort = Utils.findRequiredViewAsType(source, R.id.recyclerView_sort, "field 'rvSort'", RecyclerView.class);
    // This view is both a field and a click target, so it is found once, then cast for the field
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_select_num, "field 'tvSelectNum' and method 'goDeleteSelectScoreActivity'");
    target.tvSelectNum = Utils.castView(view, R.id.tv_select_num, "field 'tvSelectNum'", TextView.class);
    selectNumView = view;
    // The debouncing listener drops a click that follows too closely on the previous one, so a
    // fast double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goDeleteSelectScoreActivity(p0);
      }
    });
    target.tvNoContent = Utils.findRequiredViewAsType(source, R.id.tv_noContent, "field 'tvNoContent'", TextView.class);
    target.edtKey = Utils.findRequiredViewAsType(source, R.id.edt_key, "field 'edtKey'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'finish'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_shaixuan, "method 'shaixuan'");
    shaixuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shaixuan(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'addScore'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addScore(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchScoreActivity target = this.activity;
    // activity is set to null on the first call, so this check is what makes a repeated unbind
    // fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.rvContent = null;
    target.rvSort = null;
    target.tvSelectNum = null;
    target.tvNoContent = null;
    target.edtKey = null;

    // Removing the listeners releases the references their inner classes hold to the activity.
    selectNumView.setOnClickListener(null);
    selectNumView = null;
    backView.setOnClickListener(null);
    backView = null;
    shaixuanView.setOnClickListener(null);
    shaixuanView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
