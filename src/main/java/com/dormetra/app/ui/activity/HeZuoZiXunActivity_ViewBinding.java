/*
 * Connects HeZuoZiXunActivity to its inflated layout. The constructor looks up each required view
 * by id, assigns the annotated fields and gives seven views a debouncing click listener, each of
 * which forwards to bindClick. Those seven views are kept so unbind can detach their listeners and
 * clear every field, after which the binding cannot be used again.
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

import com.baidu.mapapi.map.MapView;
import com.dormetra.app.R;
import com.dormetra.app.ui.view.BaiduMapContainer;
import com.dormetra.app.ui.view.BaiduScrollview;
import com.youth.banner.Banner;

public class HeZuoZiXunActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call finds it null and throws.
   */
  public HeZuoZiXunActivity target;

  public View viewImgCkdh;

  public View viewImgBack;

  public View viewImgZixun;

  public View viewImgLeft;

  public View viewImgRight;

  public View viewImgBofang;

  public View viewImgDingwei;

  /**
   * Uses the activity's decor view as the root in which every id is looked up.
   */
  @UiThread
  public HeZuoZiXunActivity_ViewBinding(HeZuoZiXunActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeZuoZiXunActivity_ViewBinding(final HeZuoZiXunActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field name if the id is missing or the view has
    // the wrong type.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.tvBanner = Utils.findRequiredViewAsType(source, R.id.tv_banner, "field 'tvBanner'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'scrollView'", BaiduScrollview.class);
    target.baiduMapContainer = Utils.findRequiredViewAsType(source, R.id.rl, "field 'baiduMapContainer'", BaiduMapContainer.class);
    // img_ckdh is both the imgDH field and a click source, so it is found once and then cast to
    // ImageView.
    view = Utils.findRequiredView(source, R.id.img_ckdh, "field 'imgDH' and method 'bindClick'");
    target.imgDH = Utils.castView(view, R.id.img_ckdh, "field 'imgDH'", ImageView.class);
    viewImgCkdh = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to bindClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'bindClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_zixun, "method 'bindClick'");
    viewImgZixun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_left, "method 'bindClick'");
    viewImgLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right, "method 'bindClick'");
    viewImgRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_bofang, "method 'bindClick'");
    viewImgBofang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_dingwei, "method 'bindClick'");
    viewImgDingwei = view;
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
    HeZuoZiXunActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other fields makes any later unbind call throw instead of
    // clearing fields twice.
    this.target = null;

    target.mBanner = null;
    target.tvBanner = null;
    target.mMapView = null;
    target.scrollView = null;
    target.baiduMapContainer = null;
    target.imgDH = null;

    // Listeners are removed from the kept views so they no longer reference the activity.
    viewImgCkdh.setOnClickListener(null);
    viewImgCkdh = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgZixun.setOnClickListener(null);
    viewImgZixun = null;
    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
    viewImgRight.setOnClickListener(null);
    viewImgRight = null;
    viewImgBofang.setOnClickListener(null);
    viewImgBofang = null;
    viewImgDingwei.setOnClickListener(null);
    viewImgDingwei = null;
  }
}
