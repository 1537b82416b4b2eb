/*
 * Connects the views of a YKTTanZouFragment layout to the fragment's fields and click handlers,
 * and undoes all of it on unbind. The constructor looks up each view under the given root by
 * resource id and writes the typed views into the fragment. For each clickable view it installs a
 * DebouncingOnClickListener that passes the tapped View to a fragment method. Every clickable view
 * is also kept in a field of this binding so that unbind can detach its listener later. The
 * constructor must run on the UI thread after the layout exists, and unbind may run only once.
 */
package com.dormetra.app.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;
import com.dormetra.app.ui.view.HuabiRecycler;
import com.dormetra.app.ui.view.ScoreStar;
import com.dormetra.app.ui.view.qianpiview.StickerViewScrollView;
import com.dormetra.app.utils.huabi.PaletteView;

public class YKTTanZouFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which checks it to reject a second call and clears it
   * before touching anything else.
   */
  public YKTTanZouFragment target;

  /**
   * Each View field below holds a view that received a click listener and is kept only so unbind
   * can remove that listener. Views bound without a handler get no field here.
   */
  public View xunhuanView;

  public View playView;

  public View tiaosuView;

  public View jiepaiView;

  public View fenduanView;

  public View modelView;

  public View shitingView;

  public View backView;

  public View shareView;

  public View homeworkView;

  public View zhifaView;

  public View qianpiView;

  public View backPlayBackView;

  public View shangjianView;

  public View xiajianView;

  public View jiaojianView;

  public View xfysView;

  public View settingView;

  public View startView;

  public View endView;

  public View closePlayResultView;

  public View downloadView;

  public View helianView;

  /**
   * source is the root that is searched. Every id must resolve, or Butter Knife's Utils throws
   * IllegalStateException naming the quoted field or method, so a layout missing any of these ids
   * fails at bind time rather than on first use.
   */
  @UiThread
  public YKTTanZouFragment_ViewBinding(final YKTTanZouFragment target, View source) {
    this.target = target;

    // Reused scratch variable: each clickable view is found once, cast into the fragment field,
    // stored in this binding, then given its listener.
    View view;
    // findRequiredViewAsType combines the lookup and the cast. The quoted string only feeds the
    // exception message.
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.qiu = Utils.findRequiredViewAsType(source, R.id.qiu, "field 'qiu'", ImageView.class);
    // Bound as a plain View with no cast, so any view class at this id is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.rv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rv'", HuabiRecycler.class);
    target.llFD = Utils.findRequiredViewAsType(source, R.id.ll_fenduan, "field 'llFD'", LinearLayout.class);
    // The description names both a field and a handler because this one id feeds a fragment field
    // and a click method.
    view = Utils.findRequiredView(source, R.id.img_xunhuan, "field 'imgXunHuan' and method 'xunhuan'");
    target.imgXunHuan = Utils.castView(view, R.id.img_xunhuan, "field 'imgXunHuan'", ImageView.class);
    xunhuanView = view;
    // The debouncing listener filters a second click that arrives before the first has been
    // handled, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the constructor's final parameter, so every listener keeps a reference to the
        // fragment until unbind clears the listener.
        target.xunhuan(v);
      }
    });
    target.imgStartFlag = Utils.findRequiredViewAsType(source, R.id.img_start_flag, "field 'imgStartFlag'", ImageView.class);
    target.imgEndFlag = Utils.findRequiredViewAsType(source, R.id.img_end_flag, "field 'imgEndFlag'", ImageView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_bf, "field 'imgPlay' and method 'play'");
    target.imgPlay = Utils.castView(view, R.id.img_bf, "field 'imgPlay'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.play(v);
      }
    });
    // tvTS, tvJPQ, tvFD, tvModel and tvShiTing follow the same pattern: each is cast to TextView,
    // kept in a binding field and forwarded to its own handler.
    view = Utils.findRequiredView(source, R.id.tv_tiaosu, "field 'tvTS' and method 'tiaosu'");
    target.tvTS = Utils.castView(view, R.id.tv_tiaosu, "field 'tvTS'", TextView.class);
    tiaosuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tiaosu(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jiepai, "field 'tvJPQ' and method 'jiepaiqi'");
    target.tvJPQ = Utils.castView(view, R.id.tv_jiepai, "field 'tvJPQ'", TextView.class);
    jiepaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jiepaiqi(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fenduan, "field 'tvFD' and method 'fenduan'");
    target.tvFD = Utils.castView(view, R.id.tv_fenduan, "field 'tvFD'", TextView.class);
    fenduanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fenduan(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_model, "field 'tvModel' and method 'showModelPW'");
    target.tvModel = Utils.castView(view, R.id.tv_model, "field 'tvModel'", TextView.class);
    modelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showModelPW(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shiting, "field 'tvShiTing' and method 'shiting'");
    target.tvShiTing = Utils.castView(view, R.id.tv_shiting, "field 'tvShiTing'", TextView.class);
    shitingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shiting(v);
      }
    });
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    // rvDJS is cast to the stock RecyclerView, whereas the view at R.id.recyclerView must be a
    // HuabiRecycler.
    target.rvDJS = Utils.findRequiredViewAsType(source, R.id.rv_djs, "field 'rvDJS'", RecyclerView.class);
    // imgBack and imgBackPlayBack further down both route to finish, so that handler is reached
    // from two separate views and receives whichever one was tapped.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'finish'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finish(v);
      }
    });
    // Custom classes such as StickerViewScrollView, ScoreStar and PaletteView are checked by the
    // cast, so a layout that puts a different class at these ids fails here.
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", StickerViewScrollView.class);
    target.rlPlayResult = Utils.findRequiredViewAsType(source, R.id.rl_play_result, "field 'rlPlayResult'", RelativeLayout.class);
    // The id is star while the field is scoreStar; names need not match, only the id must exist in
    // this layout.
    target.scoreStar = Utils.findRequiredViewAsType(source, R.id.star, "field 'scoreStar'", ScoreStar.class);
    target.tvSlow = Utils.findRequiredViewAsType(source, R.id.tv_slow, "field 'tvSlow'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.tvFast = Utils.findRequiredViewAsType(source, R.id.tv_fast, "field 'tvFast'", TextView.class);
    target.tvJingYan = Utils.findRequiredViewAsType(source, R.id.tv_jingyan, "field 'tvJingYan'", TextView.class);
    target.tvDuoTan = Utils.findRequiredViewAsType(source, R.id.tv_duotan, "field 'tvDuoTan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'sharePlayResult'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sharePlayResult(v);
      }
    });
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_homework, "field 'tvPushHomework' and method 'homework'");
    target.tvPushHomework = Utils.castView(view, R.id.tv_homework, "field 'tvPushHomework'", TextView.class);
    homeworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.homework(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhifa, "field 'tvZhiFa' and method 'zhifa'");
    target.tvZhiFa = Utils.castView(view, R.id.tv_zhifa, "field 'tvZhiFa'", TextView.class);
    zhifaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.zhifa(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qianpi, "field 'tvQianPi' and method 'qianpi'");
    target.tvQianPi = Utils.castView(view, R.id.tv_qianpi, "field 'tvQianPi'", TextView.class);
    qianpiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.qianpi(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_back_play_back, "field 'imgBackPlayBack' and method 'finish'");
    target.imgBackPlayBack = Utils.castView(view, R.id.ic_back_play_back, "field 'imgBackPlayBack'", ImageView.class);
    backPlayBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finish(v);
      }
    });
    // imgHL is found at ic_helian but gets no handler. Clicks for that area are bound later on
    // rl_helian, a separate view, which calls showhelian.
    target.imgHL = Utils.findRequiredViewAsType(source, R.id.ic_helian, "field 'imgHL'", ImageView.class);
    target.tvNumHl = Utils.findRequiredViewAsType(source, R.id.tv_num_hl, "field 'tvNumHl'", TextView.class);
    target.viewSquare = Utils.findRequiredView(source, R.id.view_square, "field 'viewSquare'");
    target.viewHY = Utils.findRequiredView(source, R.id.view_huyan, "field 'viewHY'");
    target.huaBiView = Utils.findRequiredViewAsType(source, R.id.huabiview, "field 'huaBiView'", PaletteView.class);
    // The views at tv_shangjian, tv_xiajian and tv_jiaojian all call jianpan, so the View passed
    // in is the only thing that differs between these three calls.
    view = Utils.findRequiredView(source, R.id.tv_shangjian, "field 'tvShangJian' and method 'jianpan'");
    target.tvShangJian = Utils.castView(view, R.id.tv_shangjian, "field 'tvShangJian'", TextView.class);
    shangjianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jianpan(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiajian, "field 'tvXiaJian' and method 'jianpan'");
    target.tvXiaJian = Utils.castView(view, R.id.tv_xiajian, "field 'tvXiaJian'", TextView.class);
    xiajianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jianpan(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jiaojian, "field 'tvJiaoJian' and method 'jianpan'");
    target.tvJiaoJian = Utils.castView(view, R.id.tv_jiaojian, "field 'tvJiaoJian'", TextView.class);
    jiaojianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jianpan(v);
      }
    });
    // From here on, views are bound only for their handlers. The fragment gets no field for them,
    // so the listener field in this binding is the only reference kept.
    view = Utils.findRequiredView(source, R.id.tv_xfys, "method 'pushYinSe'");
    xfysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pushYinSe(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'showSettingDialog'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showSettingDialog(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start, "method 'setStartFlag'");
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setStartFlag(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end, "method 'setEndFlag'");
    endView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setEndFlag(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close_play_result, "method 'closePlayResult'");
    closePlayResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closePlayResult(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download, "method 'download'");
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.download(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_helian, "method 'showhelian'");
    helianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Last binding. A new clickable view needs a field, an assignment in the constructor and a
        // matching pair of lines in unbind; otherwise its listener, and the fragment it captures,
        // outlive unbind.
        target.showhelian(v);
      }
    });
  }

  /**
   * Call at most once, since a second call finds target null and throws. Because this.target is
   * cleared first, a failure partway through still leaves the binding marked as cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fragment fields can still be reached after this.target is cleared.
    YKTTanZouFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the view tree; fragment code that
    // reads these fields after unbind sees null.
    target.llTop = null;
    target.rlBottom = null;
    target.qiu = null;
    target.line = null;
    target.rv = null;
    target.llFD = null;
    target.imgXunHuan = null;
    target.imgStartFlag = null;
    target.imgEndFlag = null;
    target.rl = null;
    target.imgPlay = null;
    target.tvTS = null;
    target.tvJPQ = null;
    target.tvFD = null;
    target.tvModel = null;
    target.tvShiTing = null;
    target.tvCollect = null;
    target.rvDJS = null;
    target.imgBack = null;
    target.nsv = null;
    target.rlPlayResult = null;
    target.scoreStar = null;
    target.tvSlow = null;
    target.tvError = null;
    target.tvRank = null;
    target.tvFast = null;
    target.tvJingYan = null;
    target.tvDuoTan = null;
    target.imgShare = null;
    target.tvPoint = null;
    target.tvScore = null;
    target.tvPushHomework = null;
    target.tvZhiFa = null;
    target.tvQianPi = null;
    target.imgBackPlayBack = null;
    target.imgHL = null;
    target.tvNumHl = null;
    target.viewSquare = null;
    target.viewHY = null;
    target.huaBiView = null;
    target.tvShangJian = null;
    target.tvXiaJian = null;
    target.tvJiaoJian = null;

    // Removing each listener breaks the link from the view back to the fragment through the
    // captured target. The handler-only views are released here too, since the fragment never held
    // them.
    xunhuanView.setOnClickListener(null);
    xunhuanView = null;
    playView.setOnClickListener(null);
    playView = null;
    tiaosuView.setOnClickListener(null);
    tiaosuView = null;
    jiepaiView.setOnClickListener(null);
    jiepaiView = null;
    fenduanView.setOnClickListener(null);
    fenduanView = null;
    modelView.setOnClickListener(null);
    modelView = null;
    shitingView.setOnClickListener(null);
    shitingView = null;
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    homeworkView.setOnClickListener(null);
    homeworkView = null;
    zhifaView.setOnClickListener(null);
    zhifaView = null;
    qianpiView.setOnClickListener(null);
    qianpiView = null;
    backPlayBackView.setOnClickListener(null);
    backPlayBackView = null;
    shangjianView.setOnClickListener(null);
    shangjianView = null;
    xiajianView.setOnClickListener(null);
    xiajianView = null;
    jiaojianView.setOnClickListener(null);
    jiaojianView = null;
    xfysView.setOnClickListener(null);
    xfysView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    startView.setOnClickListener(null);
    startView = null;
    endView.setOnClickListener(null);
    endView = null;
    closePlayResultView.setOnClickListener(null);
    closePlayResultView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    helianView.setOnClickListener(null);
    helianView = null;
  }
}
