/*
 * Extends the harmony playing screen for a single score with no A/B accompaniment. It reuses the
 * parent's playback and adds transposition, an exam panel, homework assignment, score download and
 * a link to the score detail page. initParams forces full-screen, keeps the screen on and binds
 * views. initData2 copies route values into the parent's fields before the parent sets up the
 * score. A transposition picked elsewhere comes back as a ZhuanDiaoMsg and reloads the score
 * through the parent's presenter, while downloads use a second presenter whose result arrives in
 * onScoreNormalResult.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dormetra.app.R;
import com.dormetra.app.model.GetQianPiInfo;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.PlayResultEntity;
import com.dormetra.app.model.ScoreUpdateInfoEntity;
import com.dormetra.app.model.ScoreYanZouEntity;
import com.dormetra.app.model.UserProfileEntity;
import com.dormetra.app.model.UserScoreSettingEntity;
import com.dormetra.app.model.VerifyInfo;
import com.dormetra.app.model.eventbusmsg.DownloadScoreDetailMsg;
import com.dormetra.app.model.eventbusmsg.ZhuanDiaoMsg;
import com.dormetra.app.model.requestparams.GetPlayResultParams;
import com.dormetra.app.utils.SharedPreferencesMgr;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.presenter.ScorePresenter3;
import app.view.UserScoreCallback;

/**
 * 弹奏页面：练一首曲谱（没有A、B段伴奏），用双排键弹，结果经PlayResultPresenter上报。
 * 弹奏、纠错、识谱、分段、调速、试听、回放等都与TanZouHarmonyActivity相同；这里另有移调、
 * 考级面板、布置作业、下载曲谱和打开乐谱详情。路由参数由TanZouActivity$$ARouter$$Autowired注入
 */
@Route(path = "/app/TanZouActivity")
public class TanZouActivity extends TanZouHarmonyActivity implements UserScoreCallback {

    /**
     * Route values; a vcVideoId above zero makes initData2 apply vcVideoSpeed and vcVideoMode the
     * same way homework values are applied.
     */
    public int videoCourseId;
    public int vcVideoId;
    public int vcVideoSpeed;
    public int vcVideoMode;
    /**
     * 合奏曲目列表（JSON），曲谱详情传入
     */
    public String itemList;
    /**
     * Route values for the music-theory challenge, moved into the parent's fields in initData2.
     */
    public int ylcgMode;
    public int ylcgSpeed;
    public String ylcgKeyboard;

    @BindView(R.id.ll_yidiao)
    public LinearLayout llYiDiao;
    @BindView(R.id.ll_yidiao_kaoji)
    public LinearLayout llYiDiaoKJ;
    @BindView(R.id.ll_yueqi)
    public LinearLayout llYueQi;
    @BindView(R.id.rl_kaoji)
    public RelativeLayout rlKaoji;
    @BindView(R.id.tv_chongzhi)
    public TextView tvChongZhi;
    @BindView(R.id.tv_homework)
    public TextView tvPushHomework;
    @BindView(R.id.tv_start_kaoji)
    public TextView tvStartKaoji;
    @BindView(R.id.tv_tgff)
    public TextView tvTGFF;
    @BindView(R.id.tv_tiaosu_kaoji)
    public TextView tvTiaoSuKaoji;
    @BindView(R.id.tv_xiaojie)
    public TextView tvXiaojie;
    @BindView(R.id.tv_yidiao)
    public TextView tvYiDiao;
    @BindView(R.id.tv_yidiao_number)
    public TextView tvYiDiaoNum;
    @BindView(R.id.tv_yidiao_number_kaoji)
    public TextView tvYiDiaoNumKaoJi;
    @BindView(R.id.tv_yueqi)
    public TextView tvYueQi;
    @BindView(R.id.view_fill)
    public View viewFill;

    /**
     * 考级面板是否打开
     */
    public boolean kaojiShown;

    /**
     * 下载记到"我的下载"（POST scoredownload）
     */
    public ScorePresenter3 downloadPresenter = new ScorePresenter3(this);

    @Override
    public void initParams() {
        //全屏并保持屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_tan_zou);
        ButterKnife.bind(this);
        // 伴奏的视图只在合奏页面有内容；这里没有A、B段伴奏，始终隐藏
        imgA = findViewById(R.id.img_a);
        imgB = findViewById(R.id.img_b);
        llA = findViewById(R.id.ll_a);
        llB = findViewById(R.id.ll_b);
        tvA = findViewById(R.id.tv_a);
        tvB = findViewById(R.id.tv_b);
        tvZhuanDiao = findViewById(R.id.tv_zhuandiao);
        tvZhuanDiao.setVisibility(View.GONE);
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    @Override
    public void initData2(Bundle bundle) {
        // 乐理闯关（playType 3）的速度、模式和键盘在合奏页面里读作playSpeed、mode2、keyboardParam
        playSpeed = ylcgSpeed;
        mode2 = ylcgMode;
        keyboardParam = ylcgKeyboard;
        // 视频课作业带来的速度和模式与作业相同处理
        if (vcVideoId > 0) {
            homeworkTempo = vcVideoSpeed;
            mode = vcVideoMode;
        }
        // 没有伴奏：A、B段id为0
        aId = 0;
        bId = 0;
        super.initData2(bundle);
        // Hidden after the parent's setup so the exam panel starts closed, matching kaojiShown
        // being false.
        rlKaoji.setVisibility(View.GONE);
    }

    /**
     * 移调：打开同一曲谱的其他调，选中的曲谱经ZhuanDiaoMsg回到本页面
     */
    @OnClick(R.id.ll_yidiao)
    public void showYiDiaoPW(View view) {
        Intent intent = new Intent(context, ZhuanDiaoActivity.class);
        intent.putExtra("score_id", scoreId);
        intent.putExtra("score_status", 1);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveZhuanDiaoMsg(ZhuanDiaoMsg msg) {
        // Delivered on the main thread. The new scoreId is stored before loading, so later actions
        // such as download and homework use the transposed score.
        scoreId = msg.score_id;
        // 伴奏回到默认，再加载新曲谱（同合奏页面的onNewIntent）
        aAccompanyIndex = 0;
        bAccompanyIndex = 0;
        aId = 0;
        bId = 0;
        presenter.loadHarmonyScore(aId, bId, scoreId);
    }

    @OnClick(R.id.ll_yidiao_kaoji)
    public void showKaoJiYiDiaoPW(View view) {
        showYiDiaoPW(view);
    }

    /**
     * 考级：打开或收起考级面板（开始、调速、重置、移调、乐谱）
     */
    @OnClick(R.id.rl_kaoji)
    public void kaoji(View view) {
        // The panel and the normal top and bottom bars are shown one at a time: opening the panel
        // hides llTop and rlBottom, and closing it brings them back.
        kaojiShown = !kaojiShown;
        rlKaoji.setVisibility(kaojiShown ? View.VISIBLE : View.GONE);
        llTop.setVisibility(kaojiShown ? View.GONE : View.VISIBLE);
        rlBottom.setVisibility(kaojiShown ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.tv_start_kaoji)
    public void playKaoJi(View view) {
        play(view);
    }

    /**
     * 重置：停止当前演奏，回到曲谱开头
     */
    @OnClick({R.id.tv_chongzhi, R.id.tv_chongzhi_kaoji})
    public void chongzhi() {
        // play toggles playback, so it is called only while playing, which stops it; calling it
        // when stopped would start playback instead. The scroll then returns the score view to its
        // start.
        if (isPlaying) {
            play(imgPlay);
        }
        nsv.smoothScrollTo(0, 0);
    }

    /**
     * 通关方法：本次练习要达到的分数
     */
    @OnClick({R.id.tv_tgff, R.id.tv_tgff_kaoji})
    public void tgff(View view) {
        // For example, a targetPoint of 80 shows 本次练习需达到80分. Zero or below means there is no score
        // target, so the completion hint is shown instead.
        if (targetPoint > 0) {
            showMessage("本次练习需达到" + targetPoint + "分");
        } else {
            showMessage("完成整首曲谱的弹奏即可");
        }
    }

    @OnClick(R.id.tv_yuepu_kaoji)
    public void yuepu(View view) {
        ARouter.getInstance().build("/app/ScoreDetailActivity").withInt("score_id", scoreId).navigation();
    }

    /**
     * 乐器：把曲谱的音色下发到双排键（同下发音色）
     */
    @OnClick(R.id.tv_yueqi)
    public void goYueQi() {
        // Reuses the parent's pushYinSe, passing the instrument label as the clicked view.
        pushYinSe(tvYueQi);
    }

    /**
     * 布置作业：把这首曲谱连同当前速度、键盘和模式带到作业设置
     */
    @OnClick(R.id.tv_homework)
    public void homework(View view) {
        // tempo, keyboard and jianFlags are the parent's current values, and both segment bounds
        // are passed as -1. model is 0 when playMode is 3 and 1 for any other mode; for example,
        // playMode 1 gives model 1.
        ARouter.getInstance().build("/app/ScoreHomeworkActivity")
                .withInt("score_id", scoreId)
                .withString("score_name", scoreName)
                .withInt("tempo", tempo)
                .withString("scoreKeyboard", keyboard)
                .withString("keyboard", jianFlags)
                .withInt("segment_start", -1)
                .withInt("segment_end", -1)
                .withInt("model", playMode == 3 ? 0 : 1)
                .navigation();
    }

    /**
     * 下载：记到"我的下载"；成功后曲谱数据存到本地，"我的下载"按它判断可离线打开；详情页收到消息后存详情
     */
    @OnClick(R.id.tv_download)
    public void download(View view) {
        // Nothing is recorded until the parent has loaded scoreEntity, because a successful result
        // stores that entity.
        if (scoreEntity == null) {
            return;
        }
        // The JSON body is built by concatenation; for example, scoreId 42 gives {"score_id":42}.
        downloadPresenter.submitRawResult("{\"score_id\":" + scoreId + "}");
    }

    @Override
    public void onScoreNormalResult(boolean result, String message, NormalResult entity) {
        if (!result) {
            showMessage(message);
            return;
        }
        // The key is the fixed prefix plus the id, for example cache_key_score_download42. The
        // value is the whole scoreEntity as Gson JSON, which overwrites any earlier download of
        // the same score.
        SharedPreferencesMgr.setString("cache_key_score_download" + scoreId, new Gson().toJson(scoreEntity));
        EventBus.getDefault().post(new DownloadScoreDetailMsg());
        showMessage("下载完成");
    }

    /**
     * The remaining UserScoreCallback methods are left empty; this page acts only on
     * onScoreNormalResult.
     */
    @Override
    public void onUserScoreSetting(boolean result, String message, UserScoreSettingEntity entity) {
    }

    @Override
    public void onScoreVerify(boolean result, String message, VerifyInfo entity) {
    }

    @Override
    public void onScoreYanZouResult(boolean result, String message, ScoreYanZouEntity entity, boolean flag1, boolean flag2) {
    }

    @Override
    public void onScoreUserProfile(Boolean result, String message, UserProfileEntity entity) {
    }

    @Override
    public void onScoreUpdateInfo(boolean result, String message, ScoreUpdateInfoEntity entity) {
    }

    @Override
    public void onScorePlayNormal(boolean result, String message, NormalResult entity, GetPlayResultParams params, Dialog dialog) {
    }

    @Override
    public void onScoreQianPi(boolean result, String message, GetQianPiInfo entity) {
    }

    @Override
    public void onScoreNormalCheck(boolean result, String message, NormalResult entity) {
    }

    @Override
    public void onScorePlayResult(boolean result, String message, PlayResultEntity entity, GetPlayResultParams params, Dialog dialog) {
    }

    @OnClick(R.id.tv_setting)
    public void showSettingDialog(View view) {
        showSpeedDialog2();
    }
}
