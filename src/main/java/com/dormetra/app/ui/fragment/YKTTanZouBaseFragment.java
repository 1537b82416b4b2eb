/*
 * Shared base for the student-side classroom score pages. It asks for a score through the
 * subclass's loadScore. When onHarmonyScore succeeds it stores the entity, resets both tempos,
 * derives pixelScale, lets the subclass show its extras and then fills the RecyclerView with the
 * score pictures. Teacher instructions arrive as public calls (handleCommand, setSpeed,
 * applyValue, setPlayMode), and teacher drawing arrives through the paint callbacks and
 * receiveLines; both update the shared fields and views. Events go back to the room through the
 * single listener, which every call site checks for null, and start or pause does nothing until a
 * score has loaded.
 */
package com.dormetra.app.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config2.ServerConfig;
import app.presenter.PlayResultPresenter;
import app.view.PlayResultCallback;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpFragment;
import com.dormetra.app.base.JYQFApplication;
import com.dormetra.app.model.requestparams.GetPlayResultParams;
import com.dormetra.app.model.GetQianPiInfo;
import com.dormetra.app.model.HarmonyScoreInfoEntity;
import com.dormetra.app.model.PlayResultEntity;
import com.dormetra.app.model.ScoreYanZouEntity;
import com.dormetra.app.model.StudentWorkInfoEntity;
import com.dormetra.app.model.VerifyInfo;
import com.dormetra.app.ui.activity.HLActivity;
import com.dormetra.app.ui.adapter.TanZouYuePuAdapter;
import com.dormetra.app.ui.view.ScoreStar;
import com.dormetra.app.ui.view.qianpiview.StickerViewScrollView;
import com.dormetra.app.utils.AesUtils;
import com.dormetra.app.utils.MIDIHelper;
import com.dormetra.app.utils.ScreenUtils;
import com.dormetra.app.utils.huabi.PaletteView;
import com.dormetra.app.utils.ui.DrawLineEntity;

import java.util.List;

/**
 * 云课堂学生端曲谱页的共同部分：跟随老师的开始/暂停、速度、键盘和模式指令，同步老师的板书，
 * 学生自己的落笔经PlayCallback.onTeacherDraw交给房间页发送。曲谱页（YKTTanZouFragment）和
 * 合奏曲谱页（YKTTanZouHarmonyFragment）各加自己的参数、布局和按钮
 */
public abstract class YKTTanZouBaseFragment extends BaseMvpFragment<PlayResultPresenter> implements PlayResultCallback {

    /**
     * 房间页接收本页的事件（资源加载完成、开始演奏、演奏信息、结果、落笔等）
     */
    public interface PlayCallback {
        void onResourceLoaded();

        void onDataReceived(String json);

        void onProgressChanged(int progress);

        void onPositionChanged(int position);

        void onPageChanged(int page, int scoreId, boolean sendBackground, ScoreYanZouEntity.ScoreInfoBean.PagesBean pagesBean);

        void onScoreReceived(String score);

        void onPlayResult(GetPlayResultParams params);

        void onSpeedChanged(int speed);

        void onPause();

        void onPlayInfo(double originX, double originY, int status, int number, String channel, double start);

        void onStart();

        /**
         * Called from initData's PaletteView listener with the student's own stroke values passed
         * through unchanged.
         */
        void onTeacherDraw(int type, float x, float y, String queueKey, long timestamp);
    }

    /**
     * The keys match the ones the subclasses' newInstance methods put into the arguments Bundle,
     * such as "score_id", "playType" and "mobile".
     */
    @Autowired(name = "score_id")
    public int scoreId;
    @Autowired(name = "mobile")
    public String mobile;
    @Autowired(name = "playType")
    public int playType;
    @Autowired(name = "homeworkID")
    public int homeworkId;
    @Autowired(name = "homeworkTempo")
    public int homeworkTempo;
    @Autowired(name = "mode")
    public int mode;
    @Autowired(name = "keyboard")
    public String keyboard;
    @Autowired(name = "play_back_path")
    public String playBackPath;
    @Autowired(name = "isNeedPlayBack")
    public boolean needPlayBack;
    @Autowired(name = "bean")
    public StudentWorkInfoEntity.HomeworkListBean.HomeWorkInfo homeWorkInfo;
    @Autowired(name = "targetPoint")
    public int targetPoint;
    @Autowired(name = "keyboardYLCG")
    public String keyboardType;

    /**
     * Bound by ButterKnife in each subclass's createView, so both subclass layouts must contain
     * every id bound here.
     */
    @BindView(R.id.ll_top)
    public LinearLayout llTop;
    @BindView(R.id.rl_bottom)
    public RelativeLayout rlBottom;
    @BindView(R.id.qiu)
    public ImageView qiu;
    @BindView(R.id.line)
    public View line;
    @BindView(R.id.recyclerView)
    public RecyclerView rv;
    @BindView(R.id.ll_fenduan)
    public LinearLayout llFD;
    @BindView(R.id.img_xunhuan)
    public ImageView imgXunHuan;
    @BindView(R.id.img_start_flag)
    public ImageView imgStartFlag;
    @BindView(R.id.img_end_flag)
    public ImageView imgEndFlag;
    @BindView(R.id.rl)
    public RelativeLayout rl;
    @BindView(R.id.img_bf)
    public ImageView imgPlay;
    @BindView(R.id.tv_tiaosu)
    public TextView tvTS;
    @BindView(R.id.tv_jiepai)
    public TextView tvJPQ;
    @BindView(R.id.tv_fenduan)
    public TextView tvFD;
    @BindView(R.id.tv_model)
    public TextView tvModel;
    @BindView(R.id.tv_shiting)
    public TextView tvShiTing;
    @BindView(R.id.tv_collect)
    public TextView tvCollect;
    @BindView(R.id.rv_djs)
    public RecyclerView rvDJS;
    @BindView(R.id.nsv)
    public StickerViewScrollView nsv;
    @BindView(R.id.rl_play_result)
    public RelativeLayout rlPlayResult;
    @BindView(R.id.star)
    public ScoreStar scoreStar;
    @BindView(R.id.tv_slow)
    public TextView tvSlow;
    @BindView(R.id.tv_error)
    public TextView tvError;
    @BindView(R.id.tv_rank)
    public TextView tvRank;
    @BindView(R.id.tv_fast)
    public TextView tvFast;
    @BindView(R.id.tv_jingyan)
    public TextView tvJingYan;
    @BindView(R.id.tv_duotan)
    public TextView tvDuoTan;
    @BindView(R.id.img_share)
    public ImageView imgShare;
    @BindView(R.id.tv_point)
    public TextView tvPoint;
    @BindView(R.id.tv_score)
    public TextView tvScore;
    @BindView(R.id.tv_zhifa)
    public TextView tvZhiFa;
    @BindView(R.id.tv_qianpi)
    public TextView tvQianPi;
    @BindView(R.id.ic_back_play_back)
    public ImageView imgBackPlayBack;
    @BindView(R.id.ic_helian)
    public ImageView imgHL;
    @BindView(R.id.tv_num_hl)
    public TextView tvNumHl;
    @BindView(R.id.view_square)
    public View viewSquare;
    @BindView(R.id.view_huyan)
    public View viewHY;
    @BindView(R.id.huabiview)
    public PaletteView huaBiView;
    @BindView(R.id.img_back)
    public ImageView imgBack;
    @BindView(R.id.tv_shangjian)
    public TextView tvShangJian;
    @BindView(R.id.tv_xiajian)
    public TextView tvXiaJian;
    @BindView(R.id.tv_jiaojian)
    public TextView tvJiaoJian;

    /**
     * Single receiver of room events, assigned through the subclasses' setters; it may still be
     * null, so each notification checks it first.
     */
    public PlayCallback listener;
    /**
     * Set together in onHarmonyScore; a non-null scoreEntity is what handleCommand and download
     * use to tell that a score has loaded.
     */
    public HarmonyScoreInfoEntity scoreEntity;
    public ScoreYanZouEntity.ScoreInfoBean scoreInfo;
    public TanZouYuePuAdapter yuePuAdapter;
    /**
     * 曲谱图宽与屏幕宽之比，老师板书和滚动距离按它换算
     */
    public float pixelScale = 1f;
    /**
     * Current speed; on load it is reset together with baseTempo to the score's tempo, and after
     * that only setSpeed changes it, while baseTempo keeps the score's own value.
     */
    public int tempo;
    public int baseTempo;
    /**
     * 上键盘、下键盘、脚键盘是否参与，各一位，"1"参与
     */
    public String keyboardFlags = "111";
    /**
     * Guards startPlay and stopPlay, so repeated commands neither notify the listener again nor
     * reset startTime.
     */
    public boolean isPlaying;
    /**
     * Metronome state, toggled only by the metronome button and used only to pick its icon.
     */
    public boolean isChecking;
    /**
     * Toggled by the loop button while stopped, or set directly by a subclass such as the
     * bar-by-bar play.
     */
    public boolean isLooping;
    /**
     * Wall-clock milliseconds taken at the most recent startPlay.
     */
    public long startTime;

    /**
     * 模式：1跟弹 2纠错 3识谱 4翻谱（老师可改）
     */
    public int playMode = 2;

    @Override
    public PlayResultPresenter createPresenter() {
        return new PlayResultPresenter(this);
    }

    @Override
    public void initData() {
        // The forwarding listener is installed before loadScore, so it is in place whether or not
        // the score request succeeds.
        huaBiView.setDrawListener(new PaletteView.DrawListener() {
            @Override
            public void onTeacherDraw(int type, float x, float y, String queueKey, long timestamp) {
                if (listener != null) {
                    listener.onTeacherDraw(type, x, y, queueKey, timestamp);
                }
            }
        });
        loadScore();
    }

    /**
     * 向服务器要曲谱（presenter.loadHarmonyScore），结果回到onHarmonyScore
     */
    protected abstract void loadScore();

    @Override
    public void initListener() {

    }

    @Override
    public void onHarmonyScore(boolean isSuccess, String message, HarmonyScoreInfoEntity entity) {
        // A success with a null entity or missing score_info shows a generic message, while a
        // failure shows the server's message; in both cases no state changes.
        if (!isSuccess || entity == null || entity.getScore_info() == null) {
            showMessage(isSuccess ? "数据异常，请稍后再试" : message);
            return;
        }
        scoreEntity = entity;
        scoreInfo = entity.getScore_info();
        // Both tempos restart from the score, discarding any speed an earlier setSpeed set.
        tempo = baseTempo = scoreInfo.getTempo();
        // For example, a picture 1440 wide on a 720-wide screen gives a scale of 2.
        pixelScale = (float) (scoreInfo.getSettings().getPic_width() / ScreenUtils.getScreenWidth(activity));
        // Runs before the adapter exists, so subclass extras must not rely on yuePuAdapter.
        showScoreExtras(entity);
        yuePuAdapter = new TanZouYuePuAdapter(activity, scoreInfo.getScore_pic_list(),
                scoreInfo.getSettings().getPic_width(), scoreInfo.getSettings().getPic_height());
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(yuePuAdapter);
        // The room is told only after the adapter is attached, so the pages are already in the
        // list when it reacts.
        if (listener != null) {
            listener.onResourceLoaded();
        }
    }

    /**
     * 曲谱到达后、曲谱图列表建好前，各页显示自己的部分
     */
    protected abstract void showScoreExtras(HarmonyScoreInfoEntity entity);

    @Override
    public void onVerifyInfo(boolean isSuccess, String message, VerifyInfo verifyInfo) {

    }

    @Override
    public void onQianPiInfo(boolean isSuc, String msg, GetQianPiInfo info) {

    }

    @Override
    public void onPlayResult(boolean isSuc, String msg, PlayResultEntity playResultEntity, GetPlayResultParams params, Dialog dialog) {

    }

    /**
     * 老师的开始/暂停指令（T2S_8）：1开始，其余暂停
     */
    public void handleCommand(Integer type) {
        // Commands that arrive before the score loads are dropped, not queued.
        if (scoreEntity == null) {
            return;
        }
        // A null type or any value other than 1 pauses.
        if (type != null && type == 1) {
            startPlay();
        } else {
            stopPlay();
        }
    }

    /**
     * 老师调速（T2S_9）
     */
    public void setSpeed(Integer speed) {
        // Null or non-positive speeds are ignored, and baseTempo is never touched here.
        if (speed == null || speed <= 0) {
            return;
        }
        tempo = speed;
        if (listener != null) {
            listener.onSpeedChanged(speed);
        }
    }

    /**
     * 老师选键盘（T2S_10），如"110"为上、下键盘
     */
    public void applyValue(String value) {
        // A value shorter than three characters would break the charAt calls in
        // updateKeyboardIcons; longer values are stored as they are, and only the first three
        // characters are read.
        if (value == null || value.length() < 3) {
            return;
        }
        keyboardFlags = value;
        updateKeyboardIcons();
    }

    /**
     * 老师改模式（T2S_11）
     */
    public void setPlayMode(Integer mode) {
        if (mode == null) {
            return;
        }
        playMode = mode;
        tvModel.setText(modeName(mode));
    }

    /**
     * Any value other than 1, 3 or 4, including the default 2, shows the correction label.
     */
    protected String modeName(int mode) {
        switch (mode) {
            case 1:
                return "跟弹";
            case 3:
                return "识谱";
            case 4:
                return "翻谱";
            default:
                return "纠错";
        }
    }

    private void startPlay() {
        if (isPlaying) {
            return;
        }
        isPlaying = true;
        startTime = System.currentTimeMillis();
        imgPlay.setImageResource(R.mipmap.ic_zt_tanzou);
        if (listener != null) {
            listener.onStart();
        }
    }

    private void stopPlay() {
        if (!isPlaying) {
            return;
        }
        isPlaying = false;
        imgPlay.setImageResource(R.mipmap.ic_bf_tz);
        // The MIDI stop runs only when JYQFApplication.privacyAgreed is set, but the listener is
        // told of the pause either way.
        if (JYQFApplication.privacyAgreed) {
            MIDIHelper.stopSampleMIDI();
        }
        if (listener != null) {
            listener.onPause();
        }
    }

    private void updateKeyboardIcons() {
        // A keyboard that is not taking part is dimmed to 40% opacity rather than hidden.
        tvShangJian.setAlpha(keyboardFlags.charAt(0) == '1' ? 1f : 0.4f);
        tvXiaJian.setAlpha(keyboardFlags.charAt(1) == '1' ? 1f : 0.4f);
        tvJiaoJian.setAlpha(keyboardFlags.charAt(2) == '1' ? 1f : 0.4f);
    }

    @OnClick(R.id.img_bf)
    public void play(View view) {
        // Pausing calls stopPlay directly, while starting goes through handleCommand and so still
        // needs a loaded score.
        if (isPlaying) {
            stopPlay();
        } else {
            handleCommand(1);
        }
    }

    @OnClick({R.id.tv_shangjian, R.id.tv_xiajian, R.id.tv_jiaojian})
    public void jianpan(View v) {
        // Maps the tapped view to flag 0, 1 or 2; for example, tapping the lower keyboard with
        // "111" gives "101" and dims that label.
        int index = v.getId() == R.id.tv_shangjian ? 0 : v.getId() == R.id.tv_xiajian ? 1 : 2;
        char[] flags = keyboardFlags.toCharArray();
        flags[index] = flags[index] == '1' ? '0' : '1';
        keyboardFlags = new String(flags);
        updateKeyboardIcons();
    }

    @OnClick(R.id.tv_jiepai)
    public void jiepaiqi(View v) {
        // Changes only the local state and the icon; nothing is sent to the listener.
        isChecking = !isChecking;
        Drawable drawable = getResources().getDrawable(isChecking ? R.mipmap.ic_jiepai_selected : R.mipmap.ic_jiepai_tz);
        tvJPQ.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    @OnClick(R.id.img_xunhuan)
    public void xunhuan(View v) {
        // Looping can only be switched while stopped.
        if (isPlaying) {
            return;
        }
        isLooping = !isLooping;
        imgXunHuan.setImageResource(isLooping ? R.mipmap.xunhuan_black : R.mipmap.xunhuan_white);
    }

    /**
     * 速度由老师设定，这里只显示当前速度
     */
    @OnClick(R.id.tv_tiaosu)
    public void tiaosu(View v) {
        showMessage("当前速度" + tempo);
    }

    @OnClick(R.id.tv_fenduan)
    public void fenduan(View view) {
        llFD.setVisibility(llFD.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.tv_model)
    public void showModelPW(View view) {
        showMessage("当前模式：" + modeName(playMode));
    }

    @OnClick(R.id.tv_shiting)
    public void shiting(View view) {
        showMessage("课堂中由老师示范");
    }

    /**
     * Only shows the marker; no position is recorded.
     */
    @OnClick(R.id.tv_start)
    public void setStartFlag(View v) {
        imgStartFlag.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_end)
    public void setEndFlag(View v) {
        imgEndFlag.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.img_close_play_result)
    public void closePlayResult(View view) {
        rlPlayResult.setVisibility(View.GONE);
    }

    @OnClick(R.id.img_share)
    public void sharePlayResult(View v) {
        // Sharing just closes the result panel.
        closePlayResult(v);
    }

    @OnClick(R.id.tv_zhifa)
    public void zhifa(View v) {
        showMessage("课堂中由老师讲解指法");
    }

    @OnClick(R.id.tv_qianpi)
    public void qianpi(View view) {
        showMessage("课堂中由老师签批");
    }

    @OnClick({R.id.img_back, R.id.ic_back_play_back})
    public void finish(View view) {
        activity.onBackPressed();
    }

    @OnClick(R.id.rl_helian)
    public void showhelian(View v) {
        // Passes scoreId under the same "score_id" key the fragment arguments use.
        Intent intent = new Intent(activity, HLActivity.class);
        intent.putExtra("score_id", scoreId);
        startActivity(intent);
    }

    @OnClick(R.id.tv_xfys)
    public void pushYinSe(View view) {
        // Without privacyAgreed only the message is shown and nothing is sent.
        if (!JYQFApplication.privacyAgreed) {
            showMessage("双排键未连接，请确认");
            return;
        }
        if (scoreInfo != null) {
            // The B00 path is stored encrypted and is decrypted with the shared AES key before
            // MIDIHelper downloads and sends it.
            MIDIHelper.downloadAndSendB00(AesUtils.decryptECB(scoreInfo.getB00_syx_path(), ServerConfig.AES_KEY));
        }
    }

    // 板书：老师端的画笔、橡皮、清屏和滚动同步到本页

    @Override
    public void startPaint(String color, int size) {
        // While painting or erasing, nsv is handed huaBiView, and stopPaint hands it null again.
        huaBiView.setStart(true);
        huaBiView.setSize(size);
        huaBiView.setMode(PaletteView.Mode.DRAW);
        nsv.setMyHuaBiView(huaBiView);
    }

    @Override
    public void stopPaint() {
        huaBiView.setStart(false);
        nsv.setMyHuaBiView(null);
    }

    @Override
    public void startEraser() {
        huaBiView.setStart(true);
        huaBiView.setMode(PaletteView.Mode.ERASER);
        nsv.setMyHuaBiView(huaBiView);
    }

    @Override
    public void clearPaint() {
        huaBiView.clear();
    }

    @Override
    public void setPaintSize(int size) {
        huaBiView.setSize(size);
    }

    /**
     * type：0落笔 1移动 2抬笔；a为0是橡皮
     */
    @Override
    public void receiveLines(List<DrawLineEntity> lines, float scale) {
        // Each point sets its own width and mode before acting, so one batch can mix pen and
        // eraser strokes.
        for (int i = 0; i < lines.size(); i++) {
            DrawLineEntity point = lines.get(i);
            huaBiView.setSize(point.lineWidth);
            huaBiView.setMode(point.a == 0 ? PaletteView.Mode.ERASER : PaletteView.Mode.DRAW);
            if (point.type == 0) {
                // Coordinates are divided by the caller's scale; for example, x 300 with scale 1.5
                // lands at 200.
                huaBiView.receiveDown(point.x / scale, point.y / scale);
            } else if (point.type == 1) {
                // The last argument is true only for the first point of the batch.
                huaBiView.receiveMove(point.x / scale, point.y / scale, i == 0);
            } else {
                // Any type other than 0 or 1 ends the stroke.
                huaBiView.receiveUp();
            }
        }
    }

    /**
     * 老师的滚动距离按两边屏幕宽度换算
     */
    @Override
    public void syncOffset(Integer offsetY, Integer deviceWidth) {
        // A missing value or a zero width would break the division below, so the sync is skipped.
        if (offsetY == null || deviceWidth == null || deviceWidth == 0) {
            return;
        }
        // Uses integer math with the multiplication first; an offset of 600 from a 1080-wide
        // device on a 720-wide screen scrolls to 600*720/1080 = 400.
        nsv.smoothScrollTo(0, offsetY * ScreenUtils.getScreenWidth(activity) / deviceWidth);
    }
}
