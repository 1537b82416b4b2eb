/*
 * Binds the views of a TanZouHarmonyActivity layout to the activity's fields and routes their
 * clicks to its handler methods, then undoes both on unbind. The constructor looks up each id
 * under a root view, casts it to the field's type and, for clickable views, attaches a debouncing
 * listener that calls the matching activity method. Each clickable view is also kept in a field of
 * this binding, so unbind can later remove its listener. The layout must already be inflated when
 * the binding is built, and unbind may run only once per binding, because a second call throws.
 */
package com.dormetra.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;
import com.dormetra.app.ui.view.ScoreStar;

public class TanZouHarmonyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value is what unbind reads as "already cleared".
   */
  public TanZouHarmonyActivity activity;

  /**
   * These View fields exist only so unbind can detach the listeners set in the constructor; the
   * anonymous listeners capture the activity, so keeping them attached keeps the activity
   * reachable from its views.
   */
  public View xunHuanView;

  public View playView;

  public View tiaoSuView;

  public View jiePaiQiView;

  public View fenDuanView;

  public View modelView;

  public View shiTingView;

  public View zhuanDiaoView;

  public View accompanyAView;

  public View accompanyBView;

  public View shareView;

  public View zhiFaView;

  public View qianPiView;

  public View backPlayBackView;

  public View shangJianView;

  public View xiaJianView;

  public View jiaoJianView;

  /**
   * helianView, xfysView, backView, startView, endView and closePlayResultView have no matching
   * field on the activity; this binding holds the only reference to them.
   */
  public View helianView;

  public View xfysView;

  public View backView;

  public View startView;

  public View endView;

  public View closePlayResultView;

  @UiThread
  public TanZouHarmonyActivity_ViewBinding(TanZouHarmonyActivity target) {
    // The root is the window's decor view, so lookups search the whole window; this only finds the
    // views once the activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TanZouHarmonyActivity_ViewBinding(final TanZouHarmonyActivity target, View source) {
    // The activity is stored before any lookup, so unbind's null check reflects whether this
    // constructor ran.
    this.activity = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing under source or
    // the view is not of the given class, and the quoted description ends up in that message; a
    // layout lacking any of these ids fails here.
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.qiu = Utils.findRequiredViewAsType(source, R.id.qiu, "field 'qiu'", ImageView.class);
    // line, viewSquare and viewHY are bound as plain View, so no cast is done and any view type is
    // accepted for those ids.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.rv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rv'", RecyclerView.class);
    target.llFD = Utils.findRequiredViewAsType(source, R.id.ll_fenduan, "field 'llFD'", LinearLayout.class);
    // For each clickable field the view is found once, cast to the field type, kept in this
    // binding and then given a listener; the description names both the field and the handler so a
    // failure message points at either.
    view = Utils.findRequiredView(source, R.id.img_xunhuan, "field 'imgXunHuan' and method 'xunhuan'");
    target.imgXunHuan = Utils.castView(view, R.id.img_xunhuan, "field 'imgXunHuan'", ImageView.class);
    xunHuanView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // re-enables it after the current click, so two taps landing together run only one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler receives the clicked view, which lets a shared method tell its sources apart
        // by id.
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
    view = Utils.findRequiredView(source, R.id.tv_tiaosu, "field 'tvTS' and method 'tiaosu'");
    target.tvTS = Utils.castView(view, R.id.tv_tiaosu, "field 'tvTS'", TextView.class);
    tiaoSuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tiaosu(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jiepai, "field 'tvJPQ' and method 'jiepaiqi'");
    target.tvJPQ = Utils.castView(view, R.id.tv_jiepai, "field 'tvJPQ'", TextView.class);
    jiePaiQiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jiepaiqi(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fenduan, "field 'tvFD' and method 'fenduan'");
    target.tvFD = Utils.castView(view, R.id.tv_fenduan, "field 'tvFD'", TextView.class);
    fenDuanView = view;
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
    shiTingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shiting(v);
      }
    });
    // tvCollect, like the result and score views below, gets a field but no click listener here.
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_zhuandiao, "field 'tvZhuanDiao' and method 'zhuandiao'");
    target.tvZhuanDiao = Utils.castView(view, R.id.tv_zhuandiao, "field 'tvZhuanDiao'", TextView.class);
    zhuanDiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.zhuandiao(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_a, "field 'imgA' and method 'accompanyA'");
    target.imgA = Utils.castView(view, R.id.img_a, "field 'imgA'", ImageView.class);
    accompanyAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.accompanyA(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_b, "field 'imgB' and method 'accompanyB'");
    target.imgB = Utils.castView(view, R.id.img_b, "field 'imgB'", ImageView.class);
    accompanyBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.accompanyB(v);
      }
    });
    target.rvDJS = Utils.findRequiredViewAsType(source, R.id.rv_djs, "field 'rvDJS'", RecyclerView.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.rlPlayResult = Utils.findRequiredViewAsType(source, R.id.rl_play_result, "field 'rlPlayResult'", RelativeLayout.class);
    // scoreStar is bound as the app's own ScoreStar view, so the layout element under R.id.star
    // must be that class or a subclass.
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
    view = Utils.findRequiredView(source, R.id.tv_zhifa, "field 'tvZhiFa' and method 'zhifa'");
    target.tvZhiFa = Utils.castView(view, R.id.tv_zhifa, "field 'tvZhiFa'", TextView.class);
    zhiFaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.zhifa(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qianpi, "field 'tvQianPi' and method 'qianpi'");
    target.tvQianPi = Utils.castView(view, R.id.tv_qianpi, "field 'tvQianPi'", TextView.class);
    qianPiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.qianpi(v);
      }
    });
    // Both this view and img_back further down call finish(View), so either one closes the screen
    // through the same method.
    view = Utils.findRequiredView(source, R.id.ic_back_play_back, "field 'imgBackPlayBack' and method 'finish'");
    target.imgBackPlayBack = Utils.castView(view, R.id.ic_back_play_back, "field 'imgBackPlayBack'", ImageView.class);
    backPlayBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finish(v);
      }
    });
    // The ic_helian image is only bound as a field; clicks for that area are taken by the
    // rl_helian container bound at the end of the constructor.
    target.imgHL = Utils.findRequiredViewAsType(source, R.id.ic_helian, "field 'imgHL'", ImageView.class);
    target.tvNumHl = Utils.findRequiredViewAsType(source, R.id.tv_num_hl, "field 'tvNumHl'", TextView.class);
    target.tvA = Utils.findRequiredViewAsType(source, R.id.tv_a, "field 'tvA'", TextView.class);
    target.tvB = Utils.findRequiredViewAsType(source, R.id.tv_b, "field 'tvB'", TextView.class);
    target.llA = Utils.findRequiredViewAsType(source, R.id.ll_a, "field 'llA'", LinearLayout.class);
    target.llB = Utils.findRequiredViewAsType(source, R.id.ll_b, "field 'llB'", LinearLayout.class);
    target.viewSquare = Utils.findRequiredView(source, R.id.view_square, "field 'viewSquare'");
    target.viewHY = Utils.findRequiredView(source, R.id.view_huyan, "field 'viewHY'");
    // tv_shangjian, tv_xiajian and tv_jiaojian all call jianpan, so that method has to branch on
    // v's id to know which of the three was tapped.
    view = Utils.findRequiredView(source, R.id.tv_shangjian, "field 'tvShangJian' and method 'jianpan'");
    target.tvShangJian = Utils.castView(view, R.id.tv_shangjian, "field 'tvShangJian'", TextView.class);
    shangJianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jianpan(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiajian, "field 'tvXiaJian' and method 'jianpan'");
    target.tvXiaJian = Utils.castView(view, R.id.tv_xiajian, "field 'tvXiaJian'", TextView.class);
    xiaJianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jianpan(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jiaojian, "field 'tvJiaoJian' and method 'jianpan'");
    target.tvJiaoJian = Utils.castView(view, R.id.tv_jiaojian, "field 'tvJiaoJian'", TextView.class);
    jiaoJianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jianpan(v);
      }
    });
    // tv_xfys is bound for its click only; the activity gets no field for it, so pushYinSe's view
    // argument is the only way to reach it.
    view = Utils.findRequiredView(source, R.id.tv_xfys, "method 'pushYinSe'");
    xfysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pushYinSe(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'finish'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finish(v);
      }
    });
    // tv_start and tv_end call setStartFlag and setEndFlag, while the flag images they affect are
    // the separately bound imgStartFlag and imgEndFlag.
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
    // The rl_helian container, not the ic_helian image inside it, carries the showhelian click.
    view = Utils.findRequiredView(source, R.id.rl_helian, "method 'showhelian'");
    helianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showhelian(v);
      }
    });
  }

  /**
   * CallSuper requires an override of unbind to call this version, or the fields and listeners
   * below stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    TanZouHarmonyActivity target = activity;
    // A second unbind finds activity already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing activity before anything else makes the check above trip on any later call, even
    // though the rest of this method still works on the local target.
    activity = null;

    // Every view field set on the activity is nulled, so activity code that touches these fields
    // after unbind sees null rather than a detached view.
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
    target.tvZhuanDiao = null;
    target.imgA = null;
    target.imgB = null;
    target.rvDJS = null;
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
    target.tvZhiFa = null;
    target.tvQianPi = null;
    target.imgBackPlayBack = null;
    target.imgHL = null;
    target.tvNumHl = null;
    target.tvA = null;
    target.tvB = null;
    target.llA = null;
    target.llB = null;
    target.viewSquare = null;
    target.viewHY = null;
    target.tvShangJian = null;
    target.tvXiaJian = null;
    target.tvJiaoJian = null;

    // Each stored view loses its listener before the reference is dropped, which breaks the
    // view-to-listener-to-activity chain that the anonymous listeners created.
    xunHuanView.setOnClickListener(null);
    xunHuanView = null;
    playView.setOnClickListener(null);
    playView = null;
    tiaoSuView.setOnClickListener(null);
    tiaoSuView = null;
    jiePaiQiView.setOnClickListener(null);
    jiePaiQiView = null;
    fenDuanView.setOnClickListener(null);
    fenDuanView = null;
    modelView.setOnClickListener(null);
    modelView = null;
    shiTingView.setOnClickListener(null);
    shiTingView = null;
    zhuanDiaoView.setOnClickListener(null);
    zhuanDiaoView = null;
    accompanyAView.setOnClickListener(null);
    accompanyAView = null;
    accompanyBView.setOnClickListener(null);
    accompanyBView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    zhiFaView.setOnClickListener(null);
    zhiFaView = null;
    qianPiView.setOnClickListener(null);
    qianPiView = null;
    backPlayBackView.setOnClickListener(null);
    backPlayBackView = null;
    shangJianView.setOnClickListener(null);
    shangJianView = null;
    xiaJianView.setOnClickListener(null);
    xiaJianView = null;
    jiaoJianView.setOnClickListener(null);
    jiaoJianView = null;
    // These last views exist only in this binding, so removing their listeners here is the only
    // cleanup they get.
    xfysView.setOnClickListener(null);
    xfysView = null;
    backView.setOnClickListener(null);
    backView = null;
    startView.setOnClickListener(null);
    startView = null;
    endView.setOnClickListener(null);
    endView = null;
    closePlayResultView.setOnClickListener(null);
    closePlayResultView = null;
    helianView.setOnClickListener(null);
    helianView = null;
  }
}
