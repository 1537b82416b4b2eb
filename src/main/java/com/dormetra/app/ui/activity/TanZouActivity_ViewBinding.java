/*
 * Connects TanZouActivity's layout views to its fields and click handlers using ButterKnife's
 * runtime helpers. The constructor works in a fixed order. It looks up each view by resource id
 * under a root view, casts it to the field's type and stores it on the activity. For views that
 * take clicks, it also keeps the view in a field here and installs a debouncing listener that
 * forwards the click to an activity method. Some handlers are shared by several views, and some
 * views are bound only for their click, with no activity field. unbind() undoes both steps once:
 * it clears the activity fields, then detaches and forgets every listener view.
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

/**
 * Implementing Unbinder lets the activity keep this object and release every binding with one
 * unbind() call. Lookups go by view id, and several ids differ from the field names: recyclerView
 * goes to rv, star to scoreStar, ic_helian to imgHL, view_huyan to viewHY, tv_homework to
 * tvPushHomework and img_bf to imgPlay. When tracing a layout change, search by id rather than by
 * field name.
 */
public class TanZouActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled and whose methods receive clicks. It is set in the
     * constructor and nulled by unbind(), where a null value marks the bindings as already
     * cleared.
     */
    public TanZouActivity target;

    // Views with click listeners, kept so unbind() can detach them
    public View viewXunHuan;
    public View viewPlay;
    public View viewTiaoSu;
    public View viewJiePai;
    public View viewFenDuan;
    public View viewModel;
    public View viewShiTing;
    public View viewYueQi;
    public View viewShare;
    public View viewHomework;
    public View viewZhiFa;
    public View viewQianPi;
    public View viewBackPlayBack;
    public View viewYiDiao;
    public View viewYiDiaoKaoJi;
    public View viewKaoJi;
    public View viewStartKaoJi;
    public View viewTiaoSuKaoJi;
    public View viewChongZhi;
    public View viewShangJian;
    public View viewXiaJian;
    public View viewJiaoJian;
    public View viewTgff;
    public View viewYuePuKaoJi;
    public View viewChongZhiKaoJi;
    public View viewXfys;
    public View viewSetting;
    public View viewBack;
    public View viewBackKaoJi;
    public View viewStart;
    public View viewEnd;
    public View viewClosePlayResult;
    public View viewDownload;
    public View viewHeLian;
    public View viewTgffKaoJi;

    /**
     * Binds against the activity's whole window by passing its decor view as the search root. The
     * layout must already be in the window, so this has to run after the content view is set.
     * Otherwise the first required lookup throws.
     */
    @UiThread
    public TanZouActivity_ViewBinding(TanZouActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against any root view that contains the layout. Each required lookup throws
     * IllegalStateException when the id is missing from source or the view is not of the requested
     * class, and the quoted description string is what the message names. A failure part way
     * leaves the activity with only the fields assigned before it. This must run on the UI thread,
     * as the annotation marks.
     */
    @UiThread
    public TanZouActivity_ViewBinding(final TanZouActivity target, View source) {
        // Kept so unbind() can reach the same activity later. The listeners below capture the
        // final parameter directly, not this field, so nulling this field alone would not release
        // them.
        this.target = target;

        // Plain lookup-and-cast bindings. These views only fill an activity field and get no
        // listener from this class.
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        target.qiu = Utils.findRequiredViewAsType(source, R.id.qiu, "field 'qiu'", ImageView.class);
        // Bound as a plain View with no cast, so any view class under this id is accepted.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.rv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rv'", RecyclerView.class);
        target.llFD = Utils.findRequiredViewAsType(source, R.id.ll_fenduan, "field 'llFD'", LinearLayout.class);
        // A view that is both a field and a click source is looked up once and then cast for the
        // activity field. It is also stored in this class's own field so unbind() can remove its
        // listener later. The description string names both roles for the error message.
        View img_xunhuan = Utils.findRequiredView(source, R.id.img_xunhuan, "field 'imgXunHuan' and method 'xunhuan'");
        target.imgXunHuan = Utils.castView(img_xunhuan, R.id.img_xunhuan, "field 'imgXunHuan'", ImageView.class);
        viewXunHuan = img_xunhuan;
        // ButterKnife's debouncing listener accepts a click and then ignores further clicks until
        // the main thread re-enables it, so a quick double tap reaches the activity once. Its
        // enabled flag is shared by every such listener, so a tap on one view also briefly blocks
        // taps on all the others. doClick is the hook it calls for an accepted click.
        img_xunhuan.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The handler receives the clicked view, which is how the activity can tell views
                // apart when several share one handler.
                target.xunhuan(v);
            }
        });
        // The flag images are fields only. The views that call setStartFlag and setEndFlag are
        // tv_start and tv_end, bound near the end.
        target.imgStartFlag = Utils.findRequiredViewAsType(source, R.id.img_start_flag, "field 'imgStartFlag'", ImageView.class);
        target.imgEndFlag = Utils.findRequiredViewAsType(source, R.id.img_end_flag, "field 'imgEndFlag'", ImageView.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        View img_bf = Utils.findRequiredView(source, R.id.img_bf, "field 'imgPlay' and method 'play'");
        target.imgPlay = Utils.castView(img_bf, R.id.img_bf, "field 'imgPlay'", ImageView.class);
        viewPlay = img_bf;
        img_bf.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.play(v);
            }
        });
        // tiaosu is also wired to tv_tiaosu_kaoji further down. The activity method must work for
        // both views and can only treat them differently by inspecting v.
        View tv_tiaosu = Utils.findRequiredView(source, R.id.tv_tiaosu, "field 'tvTS' and method 'tiaosu'");
        target.tvTS = Utils.castView(tv_tiaosu, R.id.tv_tiaosu, "field 'tvTS'", TextView.class);
        viewTiaoSu = tv_tiaosu;
        tv_tiaosu.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tiaosu(v);
            }
        });
        View tv_jiepai = Utils.findRequiredView(source, R.id.tv_jiepai, "field 'tvJPQ' and method 'jiepaiqi'");
        target.tvJPQ = Utils.castView(tv_jiepai, R.id.tv_jiepai, "field 'tvJPQ'", TextView.class);
        viewJiePai = tv_jiepai;
        tv_jiepai.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jiepaiqi(v);
            }
        });
        View tv_fenduan = Utils.findRequiredView(source, R.id.tv_fenduan, "field 'tvFD' and method 'fenduan'");
        target.tvFD = Utils.castView(tv_fenduan, R.id.tv_fenduan, "field 'tvFD'", TextView.class);
        viewFenDuan = tv_fenduan;
        tv_fenduan.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.fenduan(v);
            }
        });
        View tv_model = Utils.findRequiredView(source, R.id.tv_model, "field 'tvModel' and method 'showModelPW'");
        target.tvModel = Utils.castView(tv_model, R.id.tv_model, "field 'tvModel'", TextView.class);
        viewModel = tv_model;
        tv_model.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showModelPW(v);
            }
        });
        View tv_shiting = Utils.findRequiredView(source, R.id.tv_shiting, "field 'tvShiTing' and method 'shiting'");
        target.tvShiTing = Utils.castView(tv_shiting, R.id.tv_shiting, "field 'tvShiTing'", TextView.class);
        viewShiTing = tv_shiting;
        tv_shiting.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.shiting(v);
            }
        });
        target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
        target.rvDJS = Utils.findRequiredViewAsType(source, R.id.rv_djs, "field 'rvDJS'", RecyclerView.class);
        target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
        // The result panel is a field only. Its close button, img_close_play_result, is bound near
        // the end to closePlayResult.
        target.rlPlayResult = Utils.findRequiredViewAsType(source, R.id.rl_play_result, "field 'rlPlayResult'", RelativeLayout.class);
        target.llYueQi = Utils.findRequiredViewAsType(source, R.id.ll_yueqi, "field 'llYueQi'", LinearLayout.class);
        View tv_yueqi = Utils.findRequiredView(source, R.id.tv_yueqi, "field 'tvYueQi' and method 'goYueQi'");
        target.tvYueQi = Utils.castView(tv_yueqi, R.id.tv_yueqi, "field 'tvYueQi'", TextView.class);
        viewYueQi = tv_yueqi;
        tv_yueqi.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // goYueQi takes no argument, so the clicked view is dropped here.
                target.goYueQi();
            }
        });
        // ScoreStar is a view class of this app. The cast fails at binding time if the layout
        // places a different class under the star id.
        target.scoreStar = Utils.findRequiredViewAsType(source, R.id.star, "field 'scoreStar'", ScoreStar.class);
        target.tvSlow = Utils.findRequiredViewAsType(source, R.id.tv_slow, "field 'tvSlow'", TextView.class);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
        target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
        target.tvFast = Utils.findRequiredViewAsType(source, R.id.tv_fast, "field 'tvFast'", TextView.class);
        target.tvJingYan = Utils.findRequiredViewAsType(source, R.id.tv_jingyan, "field 'tvJingYan'", TextView.class);
        target.tvDuoTan = Utils.findRequiredViewAsType(source, R.id.tv_duotan, "field 'tvDuoTan'", TextView.class);
        View img_share = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'sharePlayResult'");
        target.imgShare = Utils.castView(img_share, R.id.img_share, "field 'imgShare'", ImageView.class);
        viewShare = img_share;
        img_share.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sharePlayResult(v);
            }
        });
        target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        View tv_homework = Utils.findRequiredView(source, R.id.tv_homework, "field 'tvPushHomework' and method 'homework'");
        target.tvPushHomework = Utils.castView(tv_homework, R.id.tv_homework, "field 'tvPushHomework'", TextView.class);
        viewHomework = tv_homework;
        tv_homework.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.homework(v);
            }
        });
        View tv_zhifa = Utils.findRequiredView(source, R.id.tv_zhifa, "field 'tvZhiFa' and method 'zhifa'");
        target.tvZhiFa = Utils.castView(tv_zhifa, R.id.tv_zhifa, "field 'tvZhiFa'", TextView.class);
        viewZhiFa = tv_zhifa;
        tv_zhifa.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.zhifa(v);
            }
        });
        View tv_qianpi = Utils.findRequiredView(source, R.id.tv_qianpi, "field 'tvQianPi' and method 'qianpi'");
        target.tvQianPi = Utils.castView(tv_qianpi, R.id.tv_qianpi, "field 'tvQianPi'", TextView.class);
        viewQianPi = tv_qianpi;
        tv_qianpi.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.qianpi(v);
            }
        });
        // ic_back_play_back feeds field imgBackPlayBack and the finish handler.
        View ic_back_play_back = Utils.findRequiredView(source, R.id.ic_back_play_back, "field 'imgBackPlayBack' and method 'finish'");
        target.imgBackPlayBack = Utils.castView(ic_back_play_back, R.id.ic_back_play_back, "field 'imgBackPlayBack'", ImageView.class);
        viewBackPlayBack = ic_back_play_back;
        ic_back_play_back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // finish(View) is an activity method that takes the clicked view, not the
                // no-argument Activity.finish(). The same method is wired to img_back and
                // img_back_kaoji below, so all three back buttons behave alike unless it checks v.
                target.finish(v);
            }
        });
        target.imgHL = Utils.findRequiredViewAsType(source, R.id.ic_helian, "field 'imgHL'", ImageView.class);
        target.tvNumHl = Utils.findRequiredViewAsType(source, R.id.tv_num_hl, "field 'tvNumHl'", TextView.class);
        View ll_yidiao = Utils.findRequiredView(source, R.id.ll_yidiao, "field 'llYiDiao' and method 'showYiDiaoPW'");
        target.llYiDiao = Utils.castView(ll_yidiao, R.id.ll_yidiao, "field 'llYiDiao'", LinearLayout.class);
        viewYiDiao = ll_yidiao;
        ll_yidiao.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showYiDiaoPW(v);
            }
        });
        // This view gets its own handler, showKaoJiYiDiaoPW, rather than sharing showYiDiaoPW with
        // ll_yidiao.
        View ll_yidiao_kaoji = Utils.findRequiredView(source, R.id.ll_yidiao_kaoji, "field 'llYiDiaoKJ' and method 'showKaoJiYiDiaoPW'");
        target.llYiDiaoKJ = Utils.castView(ll_yidiao_kaoji, R.id.ll_yidiao_kaoji, "field 'llYiDiaoKJ'", LinearLayout.class);
        viewYiDiaoKaoJi = ll_yidiao_kaoji;
        ll_yidiao_kaoji.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showKaoJiYiDiaoPW(v);
            }
        });
        target.tvYiDiao = Utils.findRequiredViewAsType(source, R.id.tv_yidiao, "field 'tvYiDiao'", TextView.class);
        target.tvYiDiaoNum = Utils.findRequiredViewAsType(source, R.id.tv_yidiao_number, "field 'tvYiDiaoNum'", TextView.class);
        target.tvYiDiaoNumKaoJi = Utils.findRequiredViewAsType(source, R.id.tv_yidiao_number_kaoji, "field 'tvYiDiaoNumKaoJi'", TextView.class);
        // These three are bound as plain View, so the activity only has View methods on them
        // without a cast of its own.
        target.viewFill = Utils.findRequiredView(source, R.id.view_fill, "field 'viewFill'");
        target.viewSquare = Utils.findRequiredView(source, R.id.view_square, "field 'viewSquare'");
        target.viewHY = Utils.findRequiredView(source, R.id.view_huyan, "field 'viewHY'");
        // A RelativeLayout becomes a click source here. setOnClickListener also makes a view
        // clickable if it was not already.
        View rl_kaoji = Utils.findRequiredView(source, R.id.rl_kaoji, "field 'rlKaoji' and method 'kaoji'");
        target.rlKaoji = Utils.castView(rl_kaoji, R.id.rl_kaoji, "field 'rlKaoji'", RelativeLayout.class);
        viewKaoJi = rl_kaoji;
        rl_kaoji.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.kaoji(v);
            }
        });
        View tv_start_kaoji = Utils.findRequiredView(source, R.id.tv_start_kaoji, "field 'tvStartKaoji' and method 'playKaoJi'");
        target.tvStartKaoji = Utils.castView(tv_start_kaoji, R.id.tv_start_kaoji, "field 'tvStartKaoji'", TextView.class);
        viewStartKaoJi = tv_start_kaoji;
        tv_start_kaoji.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.playKaoJi(v);
            }
        });
        target.tvXiaojie = Utils.findRequiredViewAsType(source, R.id.tv_xiaojie, "field 'tvXiaojie'", TextView.class);
        View tv_tiaosu_kaoji = Utils.findRequiredView(source, R.id.tv_tiaosu_kaoji, "field 'tvTiaoSuKaoji' and method 'tiaosu'");
        target.tvTiaoSuKaoji = Utils.castView(tv_tiaosu_kaoji, R.id.tv_tiaosu_kaoji, "field 'tvTiaoSuKaoji'", TextView.class);
        viewTiaoSuKaoJi = tv_tiaosu_kaoji;
        tv_tiaosu_kaoji.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tiaosu(v);
            }
        });
        View tv_chongzhi = Utils.findRequiredView(source, R.id.tv_chongzhi, "field 'tvChongZhi' and method 'chongzhi'");
        target.tvChongZhi = Utils.castView(tv_chongzhi, R.id.tv_chongzhi, "field 'tvChongZhi'", TextView.class);
        viewChongZhi = tv_chongzhi;
        tv_chongzhi.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // chongzhi() takes no view, and tv_chongzhi_kaoji calls the same method below.
                // Both reset views therefore have an identical effect, and the activity cannot
                // tell which one was tapped.
                target.chongzhi();
            }
        });
        // Three views share jianpan: tv_shangjian, tv_xiajian and tv_jiaojian. The method gets the
        // tapped view and can only tell the three apart through v.
        View tv_shangjian = Utils.findRequiredView(source, R.id.tv_shangjian, "field 'tvShangJian' and method 'jianpan'");
        target.tvShangJian = Utils.castView(tv_shangjian, R.id.tv_shangjian, "field 'tvShangJian'", TextView.class);
        viewShangJian = tv_shangjian;
        tv_shangjian.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jianpan(v);
            }
        });
        View tv_xiajian = Utils.findRequiredView(source, R.id.tv_xiajian, "field 'tvXiaJian' and method 'jianpan'");
        target.tvXiaJian = Utils.castView(tv_xiajian, R.id.tv_xiajian, "field 'tvXiaJian'", TextView.class);
        viewXiaJian = tv_xiajian;
        tv_xiajian.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jianpan(v);
            }
        });
        View tv_jiaojian = Utils.findRequiredView(source, R.id.tv_jiaojian, "field 'tvJiaoJian' and method 'jianpan'");
        target.tvJiaoJian = Utils.castView(tv_jiaojian, R.id.tv_jiaojian, "field 'tvJiaoJian'", TextView.class);
        viewJiaoJian = tv_jiaojian;
        tv_jiaojian.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jianpan(v);
            }
        });
        // tgff is shared with tv_tgff_kaoji, which is bound near the end without an activity
        // field.
        View tv_tgff = Utils.findRequiredView(source, R.id.tv_tgff, "field 'tvTGFF' and method 'tgff'");
        target.tvTGFF = Utils.castView(tv_tgff, R.id.tv_tgff, "field 'tvTGFF'", TextView.class);
        viewTgff = tv_tgff;
        tv_tgff.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tgff(v);
            }
        });
        // From here on, views are bound only for their clicks. The activity gets no field for
        // them, so this class's field is the only reference kept, and their description strings
        // name just the method.
        viewYuePuKaoJi = Utils.findRequiredView(source, R.id.tv_yuepu_kaoji, "method 'yuepu'");
        viewYuePuKaoJi.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.yuepu(v);
            }
        });
        viewChongZhiKaoJi = Utils.findRequiredView(source, R.id.tv_chongzhi_kaoji, "method 'chongzhi'");
        viewChongZhiKaoJi.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Second view calling chongzhi(), with the same effect as tv_chongzhi above.
                target.chongzhi();
            }
        });
        viewXfys = Utils.findRequiredView(source, R.id.tv_xfys, "method 'pushYinSe'");
        viewXfys.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.pushYinSe(v);
            }
        });
        viewSetting = Utils.findRequiredView(source, R.id.tv_setting, "method 'showSettingDialog'");
        viewSetting.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showSettingDialog(v);
            }
        });
        // img_back and img_back_kaoji share the finish(View) handler with ic_back_play_back.
        viewBack = Utils.findRequiredView(source, R.id.img_back, "method 'finish'");
        viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.finish(v);
            }
        });
        viewBackKaoJi = Utils.findRequiredView(source, R.id.img_back_kaoji, "method 'finish'");
        viewBackKaoJi.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.finish(v);
            }
        });
        viewStart = Utils.findRequiredView(source, R.id.tv_start, "method 'setStartFlag'");
        viewStart.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setStartFlag(v);
            }
        });
        viewEnd = Utils.findRequiredView(source, R.id.tv_end, "method 'setEndFlag'");
        viewEnd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setEndFlag(v);
            }
        });
        viewClosePlayResult = Utils.findRequiredView(source, R.id.img_close_play_result, "method 'closePlayResult'");
        viewClosePlayResult.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closePlayResult(v);
            }
        });
        viewDownload = Utils.findRequiredView(source, R.id.tv_download, "method 'download'");
        viewDownload.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.download(v);
            }
        });
        // rl_helian forwards clicks to showhelian, while imgHL and tvNumHl are bound separately as
        // field-only views.
        viewHeLian = Utils.findRequiredView(source, R.id.rl_helian, "method 'showhelian'");
        viewHeLian.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showhelian(v);
            }
        });
        viewTgffKaoJi = Utils.findRequiredView(source, R.id.tv_tgff_kaoji, "method 'tgff'");
        viewTgffKaoJi.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tgff(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TanZouActivity target = this.target;
        // A second call finds target null and throws. Each binding can therefore be released at
        // most once, and a caller that might unbind twice needs its own guard.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field pass, so this instance stops pointing at the activity as soon
        // as unbinding starts.
        this.target = null;

        // After this pass, activity code that reads any of these fields gets null. Code that runs
        // after unbinding must not dereference them.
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
        target.nsv = null;
        target.rlPlayResult = null;
        target.llYueQi = null;
        target.tvYueQi = null;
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
        target.llYiDiao = null;
        target.llYiDiaoKJ = null;
        target.tvYiDiao = null;
        target.tvYiDiaoNum = null;
        target.tvYiDiaoNumKaoJi = null;
        target.viewFill = null;
        target.viewSquare = null;
        target.viewHY = null;
        target.rlKaoji = null;
        target.tvStartKaoji = null;
        target.tvXiaojie = null;
        target.tvTiaoSuKaoji = null;
        target.tvChongZhi = null;
        target.tvShangJian = null;
        target.tvXiaJian = null;
        target.tvJiaoJian = null;
        target.tvTGFF = null;

        // Removing each listener drops the anonymous class that captured the activity, so the
        // views no longer keep it reachable. Each field is non-null here because the constructor
        // assigns every one before it can return, and any failed lookup throws before an instance
        // exists.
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
        viewYueQi.setOnClickListener(null);
        viewYueQi = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewHomework.setOnClickListener(null);
        viewHomework = null;
        viewZhiFa.setOnClickListener(null);
        viewZhiFa = null;
        viewQianPi.setOnClickListener(null);
        viewQianPi = null;
        viewBackPlayBack.setOnClickListener(null);
        viewBackPlayBack = null;
        viewYiDiao.setOnClickListener(null);
        viewYiDiao = null;
        viewYiDiaoKaoJi.setOnClickListener(null);
        viewYiDiaoKaoJi = null;
        viewKaoJi.setOnClickListener(null);
        viewKaoJi = null;
        viewStartKaoJi.setOnClickListener(null);
        viewStartKaoJi = null;
        viewTiaoSuKaoJi.setOnClickListener(null);
        viewTiaoSuKaoJi = null;
        viewChongZhi.setOnClickListener(null);
        viewChongZhi = null;
        viewShangJian.setOnClickListener(null);
        viewShangJian = null;
        viewXiaJian.setOnClickListener(null);
        viewXiaJian = null;
        viewJiaoJian.setOnClickListener(null);
        viewJiaoJian = null;
        viewTgff.setOnClickListener(null);
        viewTgff = null;
        // Method-only views are released the same way. This is the only place they are detached,
        // since the activity holds no field for them.
        viewYuePuKaoJi.setOnClickListener(null);
        viewYuePuKaoJi = null;
        viewChongZhiKaoJi.setOnClickListener(null);
        viewChongZhiKaoJi = null;
        viewXfys.setOnClickListener(null);
        viewXfys = null;
        viewSetting.setOnClickListener(null);
        viewSetting = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewBackKaoJi.setOnClickListener(null);
        viewBackKaoJi = null;
        viewStart.setOnClickListener(null);
        viewStart = null;
        viewEnd.setOnClickListener(null);
        viewEnd = null;
        viewClosePlayResult.setOnClickListener(null);
        viewClosePlayResult = null;
        viewDownload.setOnClickListener(null);
        viewDownload = null;
        viewHeLian.setOnClickListener(null);
        viewHeLian = null;
        // Last pair. Once it runs, this binding holds no view and no activity.
        viewTgffKaoJi.setOnClickListener(null);
        viewTgffKaoJi = null;
    }
}
