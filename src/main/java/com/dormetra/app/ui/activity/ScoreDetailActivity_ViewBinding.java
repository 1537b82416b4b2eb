/*
 * Binds ScoreDetailActivity's views by id into its fields and wires ten clickable views through
 * debouncing listeners. The cover image goes to scaleImage and tv_buy goes to pay. The other eight
 * (ll_collect, ll_video_top, img_back, ll_yuepu, ll_shiting, ll_tanzou, tv_rule, tv_upload) all go
 * to bindClick, each passing the clicked view. unbind clears every field, detaches every listener,
 * and throws if called twice.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;
import com.dormetra.app.ui.view.aboutflowlayout.TagFlowLayout;

public class ScoreDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first by unbind. A null value means the bindings were
   * already cleared.
   */
  public ScoreDetailActivity target;

  /**
   * Each click field holds a view only so that unbind can remove its listener later. Several of
   * them, such as img_back and tv_buy, have no activity field at all.
   */
  public View coverView;

  public View backView;

  public View collectView;

  public View videoTopView;

  public View yuepuView;

  public View shitingView;

  public View tanzouView;

  public View ruleView;

  public View uploadView;

  public View buyView;

  @UiThread
  public ScoreDetailActivity_ViewBinding(ScoreDetailActivity target) {
    // Uses the activity window's decor view as the root, so any id in the content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreDetailActivity_ViewBinding(final ScoreDetailActivity target, View source) {
    this.target = target;

    View view;
    // Found without a type check, so any view type with this id is accepted.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // A single lookup gives both the imgCover field and the scaleImage handler. castView fails
    // with the quoted field name if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.img_cover, "field 'imgCover' and method 'scaleImage'");
    target.imgCover = Utils.castView(view, R.id.img_cover, "field 'imgCover'", ImageView.class);
    coverView = view;
    // DebouncingOnClickListener drops a click that comes before the previous debounced click has
    // been released on the main thread, so quick double taps do not run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scaleImage(p0);
      }
    });
    // These views are fields only and get no click handlers. Each lookup throws if its id is
    // missing or has the wrong type.
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvZQ = Utils.findRequiredViewAsType(source, R.id.tv_zuoqu, "field 'tvZQ'", TextView.class);
    target.tvBQ = Utils.findRequiredViewAsType(source, R.id.tv_bianqu, "field 'tvBQ'", TextView.class);
    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tvHot'", TextView.class);
    target.tvSuoShu = Utils.findRequiredViewAsType(source, R.id.tv_suoshu, "field 'tvSuoShu'", TextView.class);
    target.imgCollection = Utils.findRequiredViewAsType(source, R.id.img_collection, "field 'imgCollection'", ImageView.class);
    target.tvNoYZVideo = Utils.findRequiredViewAsType(source, R.id.tv_no_yanzou_video, "field 'tvNoYZVideo'", TextView.class);
    target.tvNoYZPaiHang = Utils.findRequiredViewAsType(source, R.id.tv_no_yanzou_paihang, "field 'tvNoYZPaiHang'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvNandu = Utils.findRequiredViewAsType(source, R.id.tv_nandu, "field 'tvNandu'", TextView.class);
    target.rvYZ = Utils.findRequiredViewAsType(source, R.id.rv_yanzou, "field 'rvYZ'", RecyclerView.class);
    target.rvPH = Utils.findRequiredViewAsType(source, R.id.rv_paihang, "field 'rvPH'", RecyclerView.class);
    // ll_collect is both the llC field and a bindClick source.
    view = Utils.findRequiredView(source, R.id.ll_collect, "field 'llC' and method 'bindClick'");
    target.llC = Utils.castView(view, R.id.ll_collect, "field 'llC'", LinearLayout.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    target.imgBuy = Utils.findRequiredViewAsType(source, R.id.img_bug, "field 'imgBuy'", ImageView.class);
    // ll_video_top is the last view that serves as both a field and a click source.
    view = Utils.findRequiredView(source, R.id.ll_video_top, "field 'llVideo' and method 'bindClick'");
    target.llVideo = Utils.castView(view, R.id.ll_video_top, "field 'llVideo'", LinearLayout.class);
    videoTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    target.llHaveCollect = Utils.findRequiredViewAsType(source, R.id.ll_have_collect, "field 'llHaveCollect'", LinearLayout.class);
    target.llBottomPay = Utils.findRequiredViewAsType(source, R.id.ll_bottom_pay, "field 'llBottomPay'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llYueQi = Utils.findRequiredViewAsType(source, R.id.ll_yueqi, "field 'llYueQi'", LinearLayout.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowLayout, "field 'flowLayout'", TagFlowLayout.class);
    // From here on, the views get click handlers only. The text names just the method, since no
    // field is assigned.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'bindClick'");
    backView = view;
    // Because eight views share bindClick, the view passed as p0 is what tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yuepu, "method 'bindClick'");
    yuepuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shiting, "method 'bindClick'");
    shitingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tanzou, "method 'bindClick'");
    tanzouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'bindClick'");
    ruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload, "method 'bindClick'");
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    // The purchase button alone is routed to pay rather than bindClick.
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'pay'");
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreDetailActivity target = this.target;
    // Checking before clearing means a second unbind fails at once, before it touches any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be released along with the layout. Using them after
    // unbind will fail.
    target.view = null;
    target.imgCover = null;
    target.imgBg = null;
    target.tvName = null;
    target.tvZQ = null;
    target.tvBQ = null;
    target.tvHot = null;
    target.tvSuoShu = null;
    target.imgCollection = null;
    target.tvNoYZVideo = null;
    target.tvNoYZPaiHang = null;
    target.tvDes = null;
    target.tvNandu = null;
    target.rvYZ = null;
    target.rvPH = null;
    target.llC = null;
    target.imgBuy = null;
    target.llVideo = null;
    target.llHaveCollect = null;
    target.llBottomPay = null;
    target.tvPrice = null;
    target.llYueQi = null;
    target.flowLayout = null;

    // Removing each listener stops the views from keeping the activity reachable. Each view field
    // is then nulled.
    coverView.setOnClickListener(null);
    coverView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    videoTopView.setOnClickListener(null);
    videoTopView = null;
    backView.setOnClickListener(null);
    backView = null;
    yuepuView.setOnClickListener(null);
    yuepuView = null;
    shitingView.setOnClickListener(null);
    shitingView = null;
    tanzouView.setOnClickListener(null);
    tanzouView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
