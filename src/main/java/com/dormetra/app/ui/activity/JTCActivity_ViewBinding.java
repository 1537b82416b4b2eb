/*
 * ButterKnife binding for JTCActivity: it looks up the join button, price text and frame layout in
 * the given root, fails if any is missing, and sends clicks on the join and back buttons through
 * debouncing listeners to bindClick. unbind nulls the fields, detaches both listeners and throws
 * if called a second time.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class JTCActivity_ViewBinding implements Unbinder {
  public JTCActivity target;

  public View viewJoinJtc;

  public View viewImgBack;

  @UiThread
  public JTCActivity_ViewBinding(JTCActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JTCActivity_ViewBinding(final JTCActivity target, View source) {
    this.target = target;

    View view;
    // The join view is both a field and a click target, so it is found once, cast for the field
    // and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_join_jtc, "field 'tvJoin' and method 'bindClick'");
    target.tvJoin = Utils.castView(view, R.id.tv_join_jtc, "field 'tvJoin'", TextView.class);
    viewJoinJtc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.bindClick(clicked);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl, "field 'frameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'bindClick'");
    viewImgBack = view;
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
    JTCActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other fields, so any later unbind call fails the check above.
    this.target = null;

    target.tvJoin = null;
    target.tvPrice = null;
    target.frameLayout = null;

    viewJoinJtc.setOnClickListener(null);
    viewJoinJtc = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
