/*
 * Wires VCVideoInfoActivity's indicator, pager, poster image and title under a root view and
 * routes clicks on the back and play images to back and play. Both clickable views are kept so
 * that unbind can detach their listeners after it nulls the activity's fields.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class VCVideoInfoActivity_ViewBinding implements Unbinder {
  public VCVideoInfoActivity target;

  public View viewImgBack;

  public View viewImgPlay;

  @UiThread
  public VCVideoInfoActivity_ViewBinding(VCVideoInfoActivity target) {
    // The activity window's decor view serves as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VCVideoInfoActivity_ViewBinding(final VCVideoInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // change shows up here and not later as a null field.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_play, "method 'play'");
    viewImgPlay = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has finished
    // handling the current one, so a quick double tap does not open the player twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.play(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VCVideoInfoActivity target = this.target;
    // Unbinding twice throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
    target.imgTop = null;
    target.tvTitle = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgPlay.setOnClickListener(null);
    viewImgPlay = null;
  }
}
