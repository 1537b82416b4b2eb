/*
 * Binds YueQiDetailActivity's @BindView fields and @OnClick handlers to views under a source view,
 * using the decor view when only the activity is given. Four views get debounced click listeners:
 * img calls scaleImage, img_play calls play, img_go calls goXBK and img_back calls back. Each of
 * these views is kept in its own field so unbind() can detach its listener after nulling the
 * activity's fields. unbind() clears target first, so a second call throws.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;
import com.dormetra.app.ui.view.RoundProgressBar;

public class YueQiDetailActivity_ViewBinding implements Unbinder {
  public YueQiDetailActivity target;

  public View viewImg;

  public View viewImgPlay;

  public View viewImgGo;

  public View viewImgBack;

  @UiThread
  public YueQiDetailActivity_ViewBinding(YueQiDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YueQiDetailActivity_ViewBinding(final YueQiDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // Clickable views are first looked up untyped so that the same instance can take the listener,
    // then cast. The description names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'scaleImage'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    viewImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.scaleImage(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_play, "field 'imgPlay' and method 'play'");
    target.imgPlay = Utils.castView(view, R.id.img_play, "field 'imgPlay'", ImageView.class);
    viewImgPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.play(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_go, "field 'imgGo' and method 'goXBK'");
    target.imgGo = Utils.castView(view, R.id.img_go, "field 'imgGo'", ImageView.class);
    viewImgGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goXBK();
      }
    });
    target.roundProgressBar = Utils.findRequiredViewAsType(source, R.id.roundProgressBar, "field 'roundProgressBar'", RoundProgressBar.class);
    target.llPlay = Utils.findRequiredViewAsType(source, R.id.ll_play, "field 'llPlay'", LinearLayout.class);
    // view and view2 are bound as plain View, so no type cast is checked for them.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    // img_back has a click handler but no field, so unbind() only removes its listener.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YueQiDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDes = null;
    target.tvNum = null;
    target.img = null;
    target.imgPlay = null;
    target.imgGo = null;
    target.roundProgressBar = null;
    target.llPlay = null;
    target.view = null;
    target.view2 = null;
    target.tv = null;

    // Each listener is an anonymous class that captures the final target, so removing it stops
    // these views from keeping the activity reachable.
    viewImg.setOnClickListener(null);
    viewImg = null;
    viewImgPlay.setOnClickListener(null);
    viewImgPlay = null;
    viewImgGo.setOnClickListener(null);
    viewImgGo = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
