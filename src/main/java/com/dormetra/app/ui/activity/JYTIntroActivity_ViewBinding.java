/*
 * Looks up the intro screen's views under a root view, assigns them to a JYTIntroActivity, and
 * routes the join, back and scroll-to-top clicks to target.bindClick. The clickable views are kept
 * in fields of their own so that unbind can remove their listeners. unbind then nulls the target's
 * view fields and may run only once.
 */
package com.dormetra.app.ui.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class JYTIntroActivity_ViewBinding implements Unbinder {
  public JYTIntroActivity target;

  public View tvJoinView;

  public View backView;

  public View zhidingView;

  @UiThread
  public JYTIntroActivity_ViewBinding(JYTIntroActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JYTIntroActivity_ViewBinding(final JYTIntroActivity target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.ic_start_or_pause, "field 'imgPlay'", ImageView.class);
    // Fetched untyped and then cast, so the same reference is kept in tvJoinView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_join, "field 'tvJoin' and method 'bindClick'");
    target.tvJoin = Utils.castView(view, R.id.tv_join, "field 'tvJoin'", TextView.class);
    tvJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.bindClick(clicked);
      }
    });
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.sfv, "field 'surfaceView'", SurfaceView.class);
    target.imgBG = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBG'", ImageView.class);
    // viewClick is looked up as a plain View with no listener here; its tap handling is set in the
    // activity's initListener.
    target.viewClick = Utils.findRequiredView(source, R.id.view, "field 'viewClick'");
    view = Utils.findRequiredView(source, R.id.img_back, "method 'bindClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.bindClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_zhiding, "method 'bindClick'");
    zhidingView = view;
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
    JYTIntroActivity target = this.target;
    // Calling unbind a second time throws, because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.imgPlay = null;
    target.tvJoin = null;
    target.rl = null;
    target.surfaceView = null;
    target.imgBG = null;
    target.viewClick = null;

    // Each listener captures the activity, so it is removed before its view reference is dropped.
    tvJoinView.setOnClickListener(null);
    tvJoinView = null;
    backView.setOnClickListener(null);
    backView = null;
    zhidingView.setOnClickListener(null);
    zhidingView = null;
  }
}
