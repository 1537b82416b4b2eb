/*
 * Connects the eight view fields of VCVideoHomeworkFragment to views found by ID in its inflated
 * layout. The constructor looks up and type-checks each view, and unbind nulls all of them along
 * with the stored target. A second unbind throws an IllegalStateException.
 */
package com.dormetra.app.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class VCVideoHomeworkFragment_ViewBinding implements Unbinder {
  public VCVideoHomeworkFragment target;

  @UiThread
  public VCVideoHomeworkFragment_ViewBinding(VCVideoHomeworkFragment target, View source) {
    this.target = target;

    // The same ID is passed by updateHomeworkView to initRecyclerViewById when the adapter is
    // attached.
    target.rvYanZou = Utils.findRequiredViewAsType(source, R.id.rv_yanzou, "field 'rvYanZou'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvYaoQiu = Utils.findRequiredViewAsType(source, R.id.tv_yaoqiu, "field 'tvYaoQiu'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.tvNoHomework = Utils.findRequiredViewAsType(source, R.id.tv_no_homework, "field 'tvNoHomework'", TextView.class);
    target.rlTest = Utils.findRequiredViewAsType(source, R.id.rl_test, "field 'rlTest'", RelativeLayout.class);
    // Each lookup throws with the quoted field name if the ID is absent or the view has another
    // type.
    target.imgFinish = Utils.findRequiredViewAsType(source, R.id.img_finish, "field 'imgFinish'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VCVideoHomeworkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail fast at the check above.
    this.target = null;

    target.rvYanZou = null;
    target.tvName = null;
    target.tvYaoQiu = null;
    target.tv = null;
    target.tvPoint = null;
    target.tvNoHomework = null;
    target.rlTest = null;
    target.imgFinish = null;
  }
}
