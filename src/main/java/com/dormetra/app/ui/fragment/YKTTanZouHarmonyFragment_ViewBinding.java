/*
 * Wires a YKTTanZouHarmonyFragment to its inflated layout by looking up each view id under the
 * given root view, storing the results in the fragment's fields and sending clicks on selected
 * views to the fragment's handler methods. The constructor does all the binding in one pass. For
 * every clickable view it also keeps the raw View in a field of this class, so that unbind can
 * later detach the listener and clear both sets of references. unbind may run only once per
 * binding, because a second call throws.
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
import com.dormetra.app.ui.view.ScoreStar;
import com.dormetra.app.ui.view.qianpiview.StickerViewScrollView;
import com.dormetra.app.utils.huabi.PaletteView;

public class YKTTanZouHarmonyFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind; a null value here is how unbind detects that the
     * bindings were already cleared.
     */
    public YKTTanZouHarmonyFragment target;

    /**
     * Each of these fields keeps the view a click listener was set on, so unbind can remove it.
     * This includes views that have no field on the fragment, such as the ones for pushYinSe,
     * setStartFlag, setEndFlag, closePlayResult and showhelian.
     */
    public View viewXunHuan;
    public View viewPlay;
    public View viewTiaoSu;
    public View viewJiePai;
    public View viewFenDuan;
    public View viewModel;
    public View viewShiTing;
    public View viewZhuanDiao;
    public View viewAccompanyA;
    public View viewAccompanyB;
    public View viewShare;
    public View viewZhiFa;
    public View viewQianPi;
    public View viewBackPlayBack;
    public View viewBack;
    public View viewShangJian;
    public View viewXiaJian;
    public View viewJiaoJian;
    public View viewPushYinSe;
    public View viewStartFlag;
    public View viewEndFlag;
    public View viewClosePlayResult;
    public View viewHeLian;

    @UiThread
    public YKTTanZouHarmonyFragment_ViewBinding(final YKTTanZouHarmonyFragment target, View source) {
        this.target = target;

        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        target.qiu = Utils.findRequiredViewAsType(source, R.id.qiu, "field 'qiu'", ImageView.class);
        // This is looked up without a type because the fragment field is a plain View, so any
        // widget class is accepted for this id.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.rv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rv'", RecyclerView.class);
        target.llFD = Utils.findRequiredViewAsType(source, R.id.ll_fenduan, "field 'llFD'", LinearLayout.class);
        // This variable is reused for every clickable view so the same instance can be cast into
        // the fragment's typed field and also kept here for unbinding.
        View view;
        view = Utils.findRequiredView(source, R.id.img_xunhuan, "field 'imgXunHuan' and method 'xunhuan'");
        // castView throws if the found view is not an ImageView, naming the field in the message.
        target.imgXunHuan = Utils.castView(view, R.id.img_xunhuan, "field 'imgXunHuan'", ImageView.class);
        viewXunHuan = view;
        // DebouncingOnClickListener drops extra taps that arrive in quick succession, so each
        // handler below runs once per burst of taps. The anonymous listener captures the final
        // target, which is why unbind must detach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.xunhuan(v);
            }
        });
        // The start and end flag images are display only. Setting the flags is triggered by the
        // tv_start and tv_end views bound near the end of this constructor.
        target.imgStartFlag = Utils.findRequiredViewAsType(source, R.id.img_start_flag, "field 'imgStartFlag'", ImageView.class);
        target.imgEndFlag = Utils.findRequiredViewAsType(source, R.id.img_end_flag, "field 'imgEndFlag'", ImageView.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.img_bf, "field 'imgPlay' and method 'play'");
        target.imgPlay = Utils.castView(view, R.id.img_bf, "field 'imgPlay'", ImageView.class);
        viewPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.play(v);
            }
        });
        // The speed, metronome, section, mode, listen and transpose controls all follow the same
        // find, cast, store and listen pattern as the loop image above.
        view = Utils.findRequiredView(source, R.id.tv_tiaosu, "field 'tvTS' and method 'tiaosu'");
        target.tvTS = Utils.castView(view, R.id.tv_tiaosu, "field 'tvTS'", TextView.class);
        viewTiaoSu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tiaosu(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_jiepai, "field 'tvJPQ' and method 'jiepaiqi'");
        target.tvJPQ = Utils.castView(view, R.id.tv_jiepai, "field 'tvJPQ'", TextView.class);
        viewJiePai = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jiepaiqi(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fenduan, "field 'tvFD' and method 'fenduan'");
        target.tvFD = Utils.castView(view, R.id.tv_fenduan, "field 'tvFD'", TextView.class);
        viewFenDuan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.fenduan(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_model, "field 'tvModel' and method 'showModelPW'");
        target.tvModel = Utils.castView(view, R.id.tv_model, "field 'tvModel'", TextView.class);
        viewModel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showModelPW(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shiting, "field 'tvShiTing' and method 'shiting'");
        target.tvShiTing = Utils.castView(view, R.id.tv_shiting, "field 'tvShiTing'", TextView.class);
        viewShiTing = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.shiting(v);
            }
        });
        // tvCollect gets no listener here, so any click behaviour for it must be set elsewhere.
        target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_zhuandiao, "field 'tvZhuanDiao' and method 'zhuandiao'");
        target.tvZhuanDiao = Utils.castView(view, R.id.tv_zhuandiao, "field 'tvZhuanDiao'", TextView.class);
        viewZhuanDiao = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.zhuandiao(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_a, "field 'imgA' and method 'accompanyA'");
        target.imgA = Utils.castView(view, R.id.img_a, "field 'imgA'", ImageView.class);
        viewAccompanyA = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.accompanyA(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_b, "field 'imgB' and method 'accompanyB'");
        target.imgB = Utils.castView(view, R.id.img_b, "field 'imgB'", ImageView.class);
        viewAccompanyB = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.accompanyB(v);
            }
        });
        // These play-result widgets (star rating, counts, rank, score) are bound as plain fields.
        // Only the share and close buttons in that area get click handlers.
        target.rvDJS = Utils.findRequiredViewAsType(source, R.id.rv_djs, "field 'rvDJS'", RecyclerView.class);
        target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", StickerViewScrollView.class);
        target.rlPlayResult = Utils.findRequiredViewAsType(source, R.id.rl_play_result, "field 'rlPlayResult'", RelativeLayout.class);
        target.scoreStar = Utils.findRequiredViewAsType(source, R.id.star, "field 'scoreStar'", ScoreStar.class);
        target.tvSlow = Utils.findRequiredViewAsType(source, R.id.tv_slow, "field 'tvSlow'", TextView.class);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
        target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
        target.tvFast = Utils.findRequiredViewAsType(source, R.id.tv_fast, "field 'tvFast'", TextView.class);
        target.tvJingYan = Utils.findRequiredViewAsType(source, R.id.tv_jingyan, "field 'tvJingYan'", TextView.class);
        target.tvDuoTan = Utils.findRequiredViewAsType(source, R.id.tv_duotan, "field 'tvDuoTan'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'sharePlayResult'");
        target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
        viewShare = view;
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
        viewZhiFa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.zhifa(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qianpi, "field 'tvQianPi' and method 'qianpi'");
        target.tvQianPi = Utils.castView(view, R.id.tv_qianpi, "field 'tvQianPi'", TextView.class);
        viewQianPi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.qianpi(v);
            }
        });
        // This view and img_back, bound below, both call finish, so the handler cannot tell which
        // back button was pressed unless it inspects the view it receives.
        view = Utils.findRequiredView(source, R.id.ic_back_play_back, "field 'imgBackPlayBack' and method 'finish'");
        target.imgBackPlayBack = Utils.castView(view, R.id.ic_back_play_back, "field 'imgBackPlayBack'", ImageView.class);
        viewBackPlayBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.finish(v);
            }
        });
        // imgHL is only displayed. Clicks for that feature are taken by the rl_helian container
        // bound at the end, which calls showhelian.
        target.imgHL = Utils.findRequiredViewAsType(source, R.id.ic_helian, "field 'imgHL'", ImageView.class);
        target.tvNumHl = Utils.findRequiredViewAsType(source, R.id.tv_num_hl, "field 'tvNumHl'", TextView.class);
        target.tvA = Utils.findRequiredViewAsType(source, R.id.tv_a, "field 'tvA'", TextView.class);
        target.tvB = Utils.findRequiredViewAsType(source, R.id.tv_b, "field 'tvB'", TextView.class);
        target.llA = Utils.findRequiredViewAsType(source, R.id.ll_a, "field 'llA'", LinearLayout.class);
        target.llB = Utils.findRequiredViewAsType(source, R.id.ll_b, "field 'llB'", LinearLayout.class);
        target.viewSquare = Utils.findRequiredView(source, R.id.view_square, "field 'viewSquare'");
        target.viewHY = Utils.findRequiredView(source, R.id.view_huyan, "field 'viewHY'");
        target.huaBiView = Utils.findRequiredViewAsType(source, R.id.huabiview, "field 'huaBiView'", PaletteView.class);
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'finish'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.finish(v);
            }
        });
        // The three key buttons, tv_shangjian, tv_xiajian and tv_jiaojian, all call jianpan. That
        // handler has to tell them apart by the id of the view passed to it.
        view = Utils.findRequiredView(source, R.id.tv_shangjian, "field 'tvShangJian' and method 'jianpan'");
        target.tvShangJian = Utils.castView(view, R.id.tv_shangjian, "field 'tvShangJian'", TextView.class);
        viewShangJian = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jianpan(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_xiajian, "field 'tvXiaJian' and method 'jianpan'");
        target.tvXiaJian = Utils.castView(view, R.id.tv_xiajian, "field 'tvXiaJian'", TextView.class);
        viewXiaJian = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jianpan(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_jiaojian, "field 'tvJiaoJian' and method 'jianpan'");
        target.tvJiaoJian = Utils.castView(view, R.id.tv_jiaojian, "field 'tvJiaoJian'", TextView.class);
        viewJiaoJian = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jianpan(v);
            }
        });
        // This is a binding for a handler only, with no fragment field. The view is reachable only
        // through viewPushYinSe, which is why that field must be kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_xfys, "method 'pushYinSe'");
        viewPushYinSe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.pushYinSe(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_start, "method 'setStartFlag'");
        viewStartFlag = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setStartFlag(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end, "method 'setEndFlag'");
        viewEndFlag = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setEndFlag(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_close_play_result, "method 'closePlayResult'");
        viewClosePlayResult = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closePlayResult(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_helian, "method 'showhelian'");
        viewHeLian = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showhelian(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before this.target is nulled, so the field clearing
        // below still has the fragment to work on. A second call sees null and throws
        // IllegalStateException.
        YKTTanZouHarmonyFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every view field lets the fragment outlive its view hierarchy without holding on
        // to the destroyed views.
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
        target.huaBiView = null;
        target.imgBack = null;
        target.tvShangJian = null;
        target.tvXiaJian = null;
        target.tvJiaoJian = null;

        // Removing each listener breaks the link from the views back to the fragment through the
        // captured target. The stored view fields are then nulled so this binding holds no views
        // either.
        viewXunHuan.setOnClickListener(null);
        viewXunHuan = null;
        viewPlay.setOnClickListener(null);
        viewPlay = null;
        viewTiaoSu.setOnClickListener(null);
        viewTiaoSu = null;
        viewJiePai.setOnClickListener(null);
        viewJiePai = null;
        viewFenDuan.setOnClickListener(null);
        viewFenDuan = null;
        viewModel.setOnClickListener(null);
        viewModel = null;
        viewShiTing.setOnClickListener(null);
        viewShiTing = null;
        viewZhuanDiao.setOnClickListener(null);
        viewZhuanDiao = null;
        viewAccompanyA.setOnClickListener(null);
        viewAccompanyA = null;
        viewAccompanyB.setOnClickListener(null);
        viewAccompanyB = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewZhiFa.setOnClickListener(null);
        viewZhiFa = null;
        viewQianPi.setOnClickListener(null);
        viewQianPi = null;
        viewBackPlayBack.setOnClickListener(null);
        viewBackPlayBack = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewShangJian.setOnClickListener(null);
        viewShangJian = null;
        viewXiaJian.setOnClickListener(null);
        viewXiaJian = null;
        viewJiaoJian.setOnClickListener(null);
        viewJiaoJian = null;
        viewPushYinSe.setOnClickListener(null);
        viewPushYinSe = null;
        viewStartFlag.setOnClickListener(null);
        viewStartFlag = null;
        viewEndFlag.setOnClickListener(null);
        viewEndFlag = null;
        viewClosePlayResult.setOnClickListener(null);
        viewClosePlayResult = null;
        viewHeLian.setOnClickListener(null);
        viewHeLian = null;
    }
}
