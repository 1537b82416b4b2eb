/*
 * Runs a timed keyboard-playing exercise over a scrolling score image and grades it. The presenter
 * loads the score, and applyScoreInfo converts its image-pixel geometry to screen pixels, places
 * the bar line and ball, and starts playback once the keyboard check passes. startPlayback
 * rebuilds the target note list, chains one animator per measure, and arranges the countdown beats
 * through the handler. Key events arrive over EventBus, are paired into press/release records in
 * playedMsgs, and are matched against compareMsgs both on each key event and on a 100 ms tick.
 * When the tick reaches endDelay, the marked notes are counted into a percentage and a result
 * dialog is shown.
 */
package com.dormetra.app.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.view.MiniScoreCallback;
import app.presenter.MiniScorePresenter;
import app.dialog.LayoutDialog;
import app.dialog.LoadingDialogHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpFragment;
import com.dormetra.app.base.JYQFApplication;
import com.dormetra.app.model.BeatNoteEntity;
import com.dormetra.app.model.MiniScoreInfo;
import com.dormetra.app.model.ScoreDetailEntity;
import com.dormetra.app.model.ScoreYanZouEntity;
import com.dormetra.app.model.eventbusmsg.AboutQinMsg;
import com.dormetra.app.model.eventbusmsg.YLCGYanZouResultMsg;
import com.dormetra.app.model.requestparams.GetPlayResultParams;
import com.dormetra.app.ui.adapter.DJSAdapter;
import com.dormetra.app.ui.adapter.TanZouYuePuAdapter;
import com.dormetra.app.utils.DeceAcceInterpolator;
import com.dormetra.app.utils.LogUtils;
import com.dormetra.app.utils.MIDIHelper;
import com.dormetra.app.utils.ScoreInfoUtils;
import com.dormetra.app.utils.ScreenUtils;
import com.dormetra.app.utils.ToastUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * MVP fragment whose presenter reports the loaded score back through onMiniScoreInfo. Almost all
 * state below is mutable, lives on the main thread, and is reset by beginTest and startPlayback on
 * every start.
 */
public class TanZouFragment extends BaseMvpFragment<MiniScorePresenter> implements MiniScoreCallback {
    @BindView(R.id.recyclerView)
    RecyclerView rv;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.qiu)
    ImageView qiu;
    @BindView(R.id.img_begin)
    ImageView imgBegin;
    @BindView(R.id.view_zhezhao)
    View viewZZ;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    /**
     * Null until onMiniScoreInfo succeeds; nearly every method below dereferences it, so they must
     * only run after the score has loaded.
     */
    ScoreYanZouEntity.ScoreInfoBean scoreInfo;
    /**
     * Bar line height in screen pixels, computed in initLinePosition and re-applied by every
     * placeLine call.
     */
    int lineHeight;
    List<ScoreDetailEntity.ScoreInfoBean.ScorePicListBean> scorePics;
    private TanZouYuePuAdapter scorePageAdapter;
    private List<ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean> playScoreInfos;//分行信息列表
    private List<ScoreYanZouEntity.ScoreInfoBean.PlayNoteInfoBean> playNoteInfos;//节拍信息列表
    /**
     * Screen pixels kept visible above the bar line when scrolling; for example, a line top of
     * 1700 scrolls the view to 1550.
     */
    private int scrollOffset = 150;

    /**
     * Screen x of the first bar line; the animators translate the line and ball relative to this
     * layout position, not to absolute coordinates.
     */
    int lineLeft;

    /**
     * Screen y of the first bar line, including its page offset.
     */
    int lineTop;

    /**
     * Scroll position read by scrollToLine when the next layout pass happens.
     */
    int scrollTarget;
    /**
     * The three sets are filled in step, one animator per measure in each, so they stay aligned
     * when started together.
     */
    private AnimatorSet lineAnimators;
    private AnimatorSet ballXAnimators;
    private AnimatorSet ballYAnimators;
    private List<Animator> lineAnimatorList;
    private List<Animator> ballXList;
    private List<Animator> ballYList;
    /**
     * Bar lines flattened across all rows, with some row-end duplicates dropped; consecutive
     * entries define one animated segment each.
     */
    private List<ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean.MlinesBean> mlines;
    /**
     * Countdown beat length in milliseconds, already scaled by speedFactor.
     */
    private double beatTime;
    /**
     * Height of one score page in screen pixels, pic_height divided by pixelScale; for example,
     * 3000 / 2.0 gives 1500.
     */
    private double pageHeight;
    /**
     * Page entries of all pages in one list, with y already shifted into a single continuous image
     * coordinate space.
     */
    private List<ScoreYanZouEntity.ScoreInfoBean.PagesBean> pages;
    /**
     * Beat cues consumed one per measure segment by the bar animator listener when fragmentType is
     * 2; the off list starts 0.05 s later.
     */
    List<BeatNoteEntity> beatNotesOn;
    List<BeatNoteEntity> beatNotesOff;
    /**
     * Wall-clock zero for all key timestamps and for target due checks; it is set when the first
     * measure animation starts.
     */
    private long startTime;//记录开始计时的时间
    /**
     * Compared with elapsedMs, so it is in milliseconds of tick time.
     */
    private int endDelay;//结束的时间
    /**
     * Tick period in milliseconds; elapsedMs advances by exactly this amount per tick message.
     */
    private int noteTickDelay = 100;//计时的间隔时间
    private int tempo;
    /**
     * Tempo from the score, kept beside tempo; both are handed to MIDIHelper.setSpeedFactor with
     * the sample.
     */
    private int initialTempo;
    /**
     * Image pixels per screen pixel; for example, a 2160-pixel-wide score on a 1080-pixel screen
     * gives 2.0, and every image coordinate is divided by it.
     */
    private float pixelScale;//像素比
    private DJSAdapter djsAdapter;
    /**
     * Advanced by each countdown message; -1 means no beat is highlighted.
     */
    private int beatIndex = -1;//倒计时节拍索引
    private List<String> countdownBeats;//倒计时节拍
    private double startOffset;

    /**
     * Compared against each message's mtype to tell key presses from releases.
     */
    private final String noteOnType = "note_on";
    private final String noteOffType = "note_off";
    private ScoreCallback callback;
    /**
     * Last shown score, compared with passScore when the dialog closes.
     */
    private int score;
    /**
     * Pass threshold in percent; initData replaces a missing or non-positive value with 100.
     */
    int passScore;
    /**
     * From the "type" argument: 2 adds beat cues to each measure, and 3 hides the line and ball.
     */
    private int fragmentType;

    /**
     * Packs the arguments that initData later reads; targetPoint becomes passScore.
     */
    public static TanZouFragment newInstance(int miniId, int type, int targetPoint) {
        TanZouFragment fragment = new TanZouFragment();
        Bundle args = new Bundle();
        args.putInt("mini_id", miniId);
        args.putInt("type", type);
        args.putInt("targetPoint", targetPoint);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public MiniScorePresenter createPresenter() {
        return new MiniScorePresenter(this);
    }

    @Override
    public void onMiniScoreInfo(boolean success, String msg, MiniScoreInfo data) {
        if (success) {
            if (data != null) {
                scoreInfo = data.getMiniscore_info();
                if (scoreInfo == null) {
                    LoadingDialogHelper.dismissDialog(loadingDialog);
                    return;
                }
                applyScoreInfo();
            }
        } else {
            LoadingDialogHelper.dismissDialog(loadingDialog);
            showMessage(msg);
        }
    }

    /**
     * 解析乐谱信息并初始化页面
     */
    private void applyScoreInfo() {
        // Server values replace the default tolerance ratios declared beside classifyTiming.
        onPercent = scoreInfo.getCorrect_parameters().getOn_percent();
        offLeftPercent = scoreInfo.getCorrect_parameters().getOff_lpercent();
        offRightPercent = scoreInfo.getCorrect_parameters().getOff_rpercent();
        checkDupRate = scoreInfo.getCorrect_parameters().getCheck_dup_rate();
        correctSettings = scoreInfo.getCorrect_settings();
        initialTempo = tempo = scoreInfo.getTempo();
        scorePics = scoreInfo.getScore_pic_list();
        // pixelScale must be set before pageHeight, the adapter and initLinePosition, since each
        // of them converts image pixels with it.
        int screenWidth = ScreenUtils.getScreenWidth(activity);
        pixelScale = (float) (scoreInfo.getSettings().getPic_width() / screenWidth);
        pageHeight = scoreInfo.getSettings().getPic_height() / pixelScale;
        initDefaultRecyclerView(createScoreAdapter(scoreInfo.getSettings().getPic_width(), scoreInfo.getSettings().getPic_height()), null);
        playScoreInfos = scoreInfo.getPlay_score_info();
        playNoteInfos = scoreInfo.getPlay_note_info();
        // Copies each row's page and number onto its bar lines, so later row-change animations can
        // compute absolute positions from a bar line alone.
        for (int i = 0; i < playScoreInfos.size(); i++) {
            ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean playScoreInfo = playScoreInfos.get(i);
            int page = playScoreInfo.getPage();
            int number = playScoreInfo.getNumber();
            List<ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean.MlinesBean> lineList = playScoreInfo.getMlines();
            for (int j = 0; j < lineList.size(); j++) {
                ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean.MlinesBean mlinesBean = lineList.get(j);
                mlinesBean.setPage(page);
                mlinesBean.setNumber(number);
            }
        }
        // Places the line on the first bar line of the first row; this assumes at least one row
        // with at least one bar line.
        initLinePosition(scoreInfo.getPlay_score_info().get(0));
        // Flattens the page lists into pages, moving every entry's y into one vertical space; for
        // example, y = -120 on page 2 with pic_height 3000 becomes 120 + 6000 = 6120.
        List<List<ScoreYanZouEntity.ScoreInfoBean.PagesBean>> pageList = scoreInfo.getPages();
        for (int i = 0; i < pageList.size(); i++) {
            List<ScoreYanZouEntity.ScoreInfoBean.PagesBean> list = pageList.get(i);
            double lastHeight = 0.0;
            for (ScoreYanZouEntity.ScoreInfoBean.PagesBean pagesBean : list) {
                //没有高度的沿用前一个的高度
                if (pagesBean.getHeight() > 0.0) {
                    // lastHeight restarts at 0 for each page, so a page whose first entry has no
                    // height gets 0.
                    lastHeight = pagesBean.getHeight();
                } else {
                    pagesBean.setHeight(lastHeight);
                }
                // For score_type 1 every entry gets a fixed 43 dp height and is lifted by 18 dp,
                // on page 0 as well; placeLine applies the same 18 dp lift.
                if (scoreInfo.getScore_type() == 1) {
                    pagesBean.setHeight(ScreenUtils.dip2px(43.0F));
                    pagesBean.setY(Math.abs(pagesBean.getY()) + scoreInfo.getSettings().getPic_height() * i - ScreenUtils.dip2px(18.0F));
                    continue;
                }
                // Entries on page 0 keep their y unchanged, without the absolute value.
                if (i > 0) {
                    pagesBean.setY(Math.abs(pagesBean.getY()) + scoreInfo.getSettings().getPic_height() * i);
                }
            }
            if (pages == null) {
                pages = new ArrayList<>();
            }
            pages.addAll(list);
        }
        // Stores the keyboard string and splits it into the per-channel enable flags before any
        // target notes are built.
        parseKeyboard(keyboardType = scoreInfo.getKeyboard());
        MIDIHelper.startConnectLisenter();
        List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean> compareMidi = scoreInfo.getCompare_midi();
        // The target MIDI tracks are serialised to JSON and passed twice to MIDIHelper.
        String compareJson = new Gson().toJson(compareMidi);
        MIDIHelper.preInitSampleMIDI(compareJson, compareJson);
        // Playback begins right away if the keyboard check passes; otherwise the start button or a
        // later type-3 event triggers it.
        checkKeyboardAndStart();
        LoadingDialogHelper.dismissDialog(loadingDialog);
    }

    /**
     * The user's messages in arrival order; judged and paired entries are pruned by removeMatched
     * before each new one is appended.
     */
    List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> playedMsgs = new ArrayList<>();
    /**
     * Deep copy of the target notes, rebuilt by buildCompareMsgs on each start, so status marks
     * never touch the loaded score.
     */
    private List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> compareMsgs;
    /**
     * Source of the score: every note that reaches addNoteMarker is appended here, both played
     * notes and copies of missed targets.
     */
    private List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> userMsgs = new ArrayList<>();//已判定并标记的音符
    /**
     * Number of target note_off messages on enabled channels, which is the score denominator.
     */
    private int noteOffCount;
    private DecimalFormat decimalFormat;
    private int elapsedMs;//时刻（单位：毫秒）
    private Gson gson;
    private int extraNoteCount;

    //逻辑
    Handler handler = new Handler() {
        @RequiresApi(api = Build.VERSION_CODES.O)
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 100://定时比对演奏
                    // Tick time counts posted ticks rather than measured time, while matchNotes
                    // decides which targets are due from the wall clock since startTime.
                    elapsedMs += noteTickDelay;
                    if (decimalFormat == null) {
                        // A US locale forces a dot as the decimal separator, so Double.valueOf can
                        // parse the formatted text; for example, 1234 ms becomes "1.23" and then
                        // 1.23.
                        decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                    }
                    matchNotes(playedMsgs, compareMsgs, Double.valueOf(decimalFormat.format(elapsedMs / 1000.0)));
                    // The tick re-posts itself until it reaches endDelay, so only one chain runs
                    // as long as beginTest removes message 100 before each restart.
                    if (elapsedMs >= endDelay) {
                        showResult();
                    } else {
                        Message message = Message.obtain();
                        message.what = 100;
                        handler.sendMessageDelayed(message, noteTickDelay);
                    }
                    break;
                case 300:
                    ImageView imgRed= (ImageView) msg.obj;
                    // Removes a marker that addErrorMarker scheduled for removal 800 ms after it
                    // appeared.
                    rl.removeView(imgRed);
                    break;
                case 1://倒计时节拍
                    if (djsAdapter == null) {
                        return;
                    }
                    // With 4 countdown beats of 500 ms, messages arrive at 0, 500, 1000, 1500 and
                    // 2000 ms; the fifth makes beatIndex equal the size and ends the countdown.
                    beatIndex++;
                    if (beatIndex == countdownBeats.size()) {
                        rvDJS.setVisibility(View.GONE);
                        beatIndex = -1;
                        djsAdapter.updateIndex(beatIndex);
                        //无前奏时，倒计时结束后才开始动画
                        if (noIntro) {
                            // Cleared at once so this start path runs only once per playback.
                            noIntro = false;
                            // The sample is sent only if playSample armed it, and only once.
                            if (sampleStarted) {
                                sampleStarted = false;
                                MIDIHelper.startSendMidi();
                            }
                            lineAnimators.start();
                            ballXAnimators.start();
                            ballYAnimators.start();
                            scheduleNoteTicks(startOffset);
                        }
                    } else {
                        djsAdapter.updateIndex(beatIndex);
                        Message message = Message.obtain();
                        message.what = 1;
                        // Adding 0.5 before the long cast rounds the delay; for example, 499.6 ms
                        // becomes 500.
                        handler.sendMessageDelayed(message, (long) (beatTime + 0.5));
                    }
                    break;
                case 2://中断前显示倒计时
                    rvDJS.setVisibility(View.VISIBLE);
                    break;
                case 4000:
                    // The dialog opens at 5; each second counts down one, and the message that
                    // finds 0 closes it, about six seconds after the dialog appeared.
                    if (countdownSeconds <= 0) {
                        postResultAndClose();
                    } else {
                        countdownSeconds--;
                        confirmText.setText("确定(" + countdownSeconds + ")");
                        handler.sendEmptyMessageDelayed(4000, 1000);
                    }
                    break;
            }
        }
    };
    /**
     * A zero fast, slow, fast_off or slow_off setting turns the matching timing status into a
     * plain correct result in findBestMatch.
     */
    private ScoreYanZouEntity.ScoreInfoBean.CorrectSettingsBean correctSettings;
    private String keyboardType;
    private int countdownSeconds;
    TextView confirmText;
    /**
     * Markers currently shown; startPlayback removes them all, and addErrorMarker removes one when
     * it replaces it.
     */
    private List<ImageView> errorMarkers;

    //是否无前奏
    private boolean noIntro = false;
    private Dialog resultDialog;

    private boolean sampleStarted = false;//首次样音是否播放
    private Dialog loadingDialog;

    /**
     * Draws a small red dot for a judged note. The tag is x + y of the message as a Double, and a
     * second marker with an equal tag replaces the first. Score type 1 shows only missed-target
     * markers, and difficulty 1 or above hides played notes with status 1 or 3. Statuses 2, 7 and
     * 8 never get a dot.
     */
    private void addErrorMarker(int x, double y, ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX msg, boolean isExtra) {
        double id = msg.x + msg.y;
        View viewById = rl.findViewWithTag(id);
        if (null != viewById) {
            rl.removeView(viewById);
            // Removing from errorMarkers inside the for-each is followed by an immediate break, so
            // the iterator is never advanced after the change.
            for (ImageView imageView : errorMarkers) {
                if (imageView.getTag().equals(id)) {
                    errorMarkers.remove(imageView);
                    break;
                }
            }
        }
        if (scoreInfo.getScore_type() == 1) {
            if (!isExtra) {
                return;
            }
        }

        if (!isExtra) {
            if (scoreInfo.getDifficulty() >= 1) {
                if (msg.getStatus() == 1 || msg.getStatus() == 3) {
                    return;
                }
            }
        }

        if (msg.getStatus() == 1 || msg.getStatus() == 3 || msg.getStatus() == 4 || msg.getStatus() == 5 || msg.getStatus() == 6) {
            ImageView img = new ImageView(activity);
            img.setImageResource(R.mipmap.ic_red_point_error);
            img.setTag(id);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ScreenUtils.dip2px(7), ScreenUtils.dip2px(7));
            lp.leftMargin = x;
            // Adding 0.5 rounds y, and subtracting 8 pixels lifts the dot; for example, y = 200.4
            // gives a top margin of 192.
            lp.topMargin = (int) (y + 0.5 - 8);
            rl.addView(img, lp);
            // Dots for played notes disappear after 800 ms; dots for missed targets stay until the
            // next start clears them.
            if (!isExtra) {
                Message message = Message.obtain();
                message.what = 300;
                message.obj = img;
                handler.sendMessageDelayed(message, 800);
            }
            if (errorMarkers == null) {
                errorMarkers = new ArrayList<>();
            }
            errorMarkers.add(img);
        }
        LogUtils.i("红点个数", "=" + (errorMarkers == null ? 0 : errorMarkers.size()));
    }

    /**
     * Tallies status codes into counters; 2, 7 and 8 all count as right, and status 0 counts as
     * nothing. The total is the target note count, not the played count, so a list with 6 right
     * notes against 10 targets yields 60 percent later.
     */
    private GetPlayResultParams countResults(List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> playedMsgs) {
        GetPlayResultParams record = new GetPlayResultParams();
        record.error_num = 0;
        record.miss_num = 0;
        record.fast_num = 0;
        record.slow_num = 0;
        record.right_num = 0;
        record.fast_off_num = 0;
        record.slow_off_num = 0;
        // 总数为比对的音符数（同合奏页面的纠错模式）
        record.total_num = noteOffCount;
        if (null == playedMsgs || playedMsgs.size() == 0) {
            return record;
        }
        for (int i = 0; i < playedMsgs.size(); i++) {
            switch (playedMsgs.get(i).status) {
                case 1:
                case 3:
                    record.error_num++;
                    break;
                case 2:
                case 7:
                case 8:
                    record.right_num++;
                    break;
                case 4:
                    record.miss_num++;
                    break;
                case 5:
                    record.fast_num++;
                    break;
                case 6:
                    record.slow_num++;
                    break;
            }
        }
        return record;
    }

    /**
     * Passing -1 as x keeps the current horizontal margins, because the animators move the line
     * horizontally through translationX; only the vertical position changes on a row change.
     */
    private void placeLine(int x, int y) {
        if (scoreInfo.getScore_type() == 1) {
            y -= ScreenUtils.dip2px(18);
        }
        RelativeLayout.LayoutParams lineLp = (RelativeLayout.LayoutParams) line.getLayoutParams();
        if (-1 != x) {
            lineLp.leftMargin = x;
        }
        lineLp.topMargin = y;
        lineLp.height = lineHeight;
        line.setLayoutParams(lineLp);
        RelativeLayout.LayoutParams qiuLp = (RelativeLayout.LayoutParams) qiu.getLayoutParams();
        if (-1 != x) {
            // Centres the ball over the line; for example, a 20-pixel ball at x = 150 gets 150 -
            // 10 plus 1.5 dp.
            qiuLp.leftMargin = x - qiuLp.width / 2 + ScreenUtils.dip2px(1.5f);
        }
        //小球放在小节线顶端
        qiuLp.topMargin = y - qiuLp.height;
        qiu.setLayoutParams(qiuLp);
    }

    /**
     * Defaults until applyScoreInfo loads the server values; each is a fraction of the target
     * note's duration.
     */
    double onPercent = 0.3;
    double offLeftPercent = 0.4;
    double offRightPercent = 0.1;
    double checkDupRate = 0.01;

    /**
     * Grades one matched note from its press (prePlayMsg) and release (playMsg) against the
     * target's on and off, with windows sized by the target duration. For a target from 2.0 to 3.0
     * s: a press at 1.6 gives 5, and one at 2.5 gives 6. With a press at 1.8, a release at 2.5
     * gives 7, 2.7 gives 2, and 3.2 gives 8. A press at 3.0 or later gives 1.
     */
    private int classifyTiming(ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX prePlayMsg, ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX playMsg, ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX preCompareMsg, ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX compareMsg) {
        double play1Start = prePlayMsg.getStart();
        double play2Start = playMsg.getStart();
        double compare1Start = preCompareMsg.getStart();
        double compare2Start = compareMsg.getStart();

        double on = (compareMsg.getStart() - preCompareMsg.getStart()) * onPercent;
        double offLeft = (compareMsg.getStart() - preCompareMsg.getStart()) * offLeftPercent;
        double offRight = (compareMsg.getStart() - preCompareMsg.getStart()) * offRightPercent;

        // The checks are ordered, so each branch may rely on the earlier ones having failed; the
        // press time decides first and the release is looked at only for an on-time press.
        if (play1Start < compare1Start - on) {//早按
            return 5;

        } else if (play1Start >= compare1Start - on && play1Start < compare1Start + on) {
            if (play2Start < compare2Start - offLeft) {//提前松手
                return 7;

            } else if (play2Start >= compare2Start - offLeft && play2Start < compare2Start + offRight) {//正确
                return 2;

            } else if (play2Start >= compare2Start + offRight) {//松手太晚
                return 8;
            }

        } else if (play1Start >= compare1Start + on && play1Start < compare2Start) {//晚按
            return 6;

        } else if (play1Start >= compare2Start - offLeft) {//按下太晚，判为错音
            return 1;

        }

        return 0;
    }

    /**
     * isSuccess is true when score reaches passScore; isPlay false tells this closing post apart
     * from the one sent when the dialog opens.
     */
    private void postResultAndClose() {
        YLCGYanZouResultMsg msg = new YLCGYanZouResultMsg();
        msg.isSuccess=passScore<=score;
        msg.isPlay=false;
        EventBus.getDefault().post(msg);
        resultDialog.cancel();
    }

    /**
     * 匹配演奏音符和目标音符
     *
     * @param playedMsgs  演奏的音符集合
     * @param compareMsgs 目标音符集合
     * @param elapsedTime
     */
    private void matchNotes(List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> playedMsgs,
                            List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> compareMsgs, double elapsedTime) {
        if (decimalFormat == null) {
            decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        }
        // Wall-clock seconds since startTime, at two decimals, decide which targets are already
        // due.
        double elapsedTime1 = Double.valueOf(decimalFormat.format((System.currentTimeMillis() - startTime) / 1000.0));
        //演奏信息
        for (int i = 0; i < playedMsgs.size(); i++) {
            ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX playMsg = playedMsgs.get(i);
            if (playMsg.getMtype().equals(noteOffType) && playMsg.getStatus() == 0) {//没有判定过状态的才需要继续判定
                int cpi = playMsg.getCpi();
                if (cpi != -1) {
                    // removeMatched shrinks playedMsgs, so a stored pair index can point past the
                    // end; such notes are skipped rather than read.
                    if (cpi > playedMsgs.size() - 1) {
                        continue;
                    }
                    ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX playMsg2 = playedMsgs.get(cpi);
                    //匹配标准数组
                    MatchResult result1 = findBestMatch(playMsg2, playMsg, compareMsgs);
                    int status = result1.type;
                    int index1 = result1.index;
                    playMsg.setStatus(status);
                    playMsg2.setStatus(status);
                    // A target index exists whenever some same-pitch target overlapped at all, so
                    // even a result of 1 for a tiny overlap marks that target's on and off.
                    if (index1 >= 0) {
                        int pci = compareMsgs.get(index1).getCpi();
                        //找到了对应的音符就需要对两个对象（on和off）状态同时赋值
                        compareMsgs.get(index1).setStatus(status);
                        compareMsgs.get(pci).setStatus(status);
                        // Copying the target's x and y also changes the marker tag computed from x
                        // + y in addErrorMarker.
                        playMsg.setX(compareMsgs.get(index1).getX());
                        playMsg.setY(compareMsgs.get(index1).getY());
                        addMarkerForNote(playMsg, false);
                    } else {
                        addMarkerForNote(playMsg, false);
                    }
                }
            }
        }

        //标准数组信息
        for (int i = 0; i < compareMsgs.size(); i++) {
            ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX compareMsg = compareMsgs.get(i);
            // Only note_off targets that are unjudged and whose release time has passed are
            // checked here.
            if (compareMsg.getMtype().equals(noteOffType) && compareMsg.getStatus() == 0 && !(compareMsg.getStart() > elapsedTime1)) {
                int pci = compareMsg.getCpi();
                if (pci != -1) {
                    if (pci > compareMsgs.size() - 1) {
                        continue;
                    }
                    ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX compareMsg2 = compareMsgs.get(pci);
                    //匹配弹奏过的音符集，并更新compareMsg和compareMsg2状态
                    MatchResult result2 = findOffMatch(compareMsg2, compareMsg, playedMsgs, elapsedTime1);
                    int status = result2.type;
                    int index2 = result2.index;
                    compareMsg.setStatus(status);
                    compareMsg2.setStatus(status);
                    if (status != 0) {//未弹到的目标音符，复制一份用于标记
                        if (gson == null) {
                            gson = new Gson();
                        }
                        // The Gson round trip makes an independent copy, so the marker data can
                        // take the note_on's position and number without changing the target
                        // itself.
                        ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX note = gson.fromJson(gson.toJson(compareMsg), ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX.class);
                        note.setX(compareMsg2.getX());
                        note.setY(compareMsg2.getY());
                        note.setNumber(compareMsg2.getNumber());
                        addMarkerForNote(note, true);
                        extraNoteCount++;
                    }
                    // The closest same-pitch played press, with its release if paired, receives
                    // the same miss status so the first pass will not grade it again.
                    if (index2 >= 0 && status != 0) {
                        int cpi = playedMsgs.get(index2).getCpi();
                        playedMsgs.get(index2).setStatus(status);
                        if (cpi != -1) {
                            playedMsgs.get(cpi).setStatus(status);
                        }
                    }
                }
            }
        }
    }

    @BindView(R.id.rl_main)
    RelativeLayout rlMain;

    /**
     * 创建分行乐谱的适配器
     *
     * @return
     */
    private BaseQuickAdapter createScoreAdapter(double picWidth, double picHeight) {

        scorePageAdapter = new TanZouYuePuAdapter(activity, scorePics, picWidth, picHeight);
        return scorePageAdapter;

    }

    @BindView(R.id.rv_djs)
    RecyclerView rvDJS;//倒计时节拍
    @BindView(R.id.rl)
    RelativeLayout rl;
    List<ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean> scoreInfos;

    /**
     * 初始化底部倒数拍子
     */
    private void initDjsAdapter(ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean infoEntity) {
        if (scoreInfo == null) {
            return;
        }
        rvDJS.setVisibility(View.VISIBLE);
        if (djsAdapter == null) {
            if (countdownBeats == null) {
                buildCountdownBeats(infoEntity);//初始化拍子位标志
            }
            djsAdapter = new DJSAdapter(countdownBeats);
            initDefaultHorizontalRecyclerView(djsAdapter, null, R.id.rv_djs);
        }
    }

    /**
     * Resets tick time and sets endDelay from the start of the last message of the last target
     * track, scaled and rounded; for example, 95.3 s at speed 1 gives 95300 ms, about 953 ticks.
     */
    private void scheduleNoteTicks(double startOffset) {
        List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean> midi = scoreInfo.getCompare_midi();
        elapsedMs = 0;
        int index = midi.size() - 1;
        ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean compareMidiBean = midi.get(index);
        List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> msgs = compareMidiBean.getMsgs();
        ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX msgsBean = msgs.get(msgs.size() - 1);
        endDelay = (int) (msgsBean.getStart() * 1000 * speedFactor + 0.5);
        Message message = Message.obtain();
        message.what = 100;
        handler.sendMessageDelayed(message, noteTickDelay);
    }

    /**
     * Appends one key message and, for a release, links it with the most recent unpaired press of
     * the same channel and pitch. For example, a press of 60 at index 0 followed by its release at
     * index 1 leaves the release with cpi 0 and the press with cpi 1. A release with no open press
     * stays at -1, and matchNotes never grades it.
     */
    private void recordPlayed(ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX playedMsg) {
        // Pruning happens before the append, so the indices written below are valid for the
        // matchNotes call that follows immediately.
        removeMatched();
        if (playedMsgs == null) {
            playedMsgs = new ArrayList<>();
        }
        playedMsgs.add(playedMsg);
        if (playedMsg.getMtype().equals(noteOffType)) {
            int lastMsgIndex = playedMsgs.size() - 1;
            for (int i = lastMsgIndex; i >= 0; i--) {
                ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX playedMsgPre = playedMsgs.get(i);
                if (playedMsgPre.getMtype().equals(noteOnType) && playedMsgPre.getChannel().equals(playedMsg.getChannel()) &&
                        playedMsgPre.getNote() == playedMsg.getNote() && playedMsgPre.getCpi() == -1) {
                    playedMsg.setCpi(i);
                    playedMsgPre.setCpi(lastMsgIndex);
                    return;
                }
            }
            return;
        }

    }

    /**
     * Counts measure animations started so far; 0 means no segment has started, which makes
     * receiveMidiMsg ignore keys, and the value minus one indexes the current left bar line.
     */
    private int noteIndex = 0;

    /**
     * 生成节拍音符
     *
     * @param minStart 只保留不早于该时间的节拍
     * @param time     第一个节拍的时间
     */
    private List<BeatNoteEntity> buildBeatNotes(List<ScoreYanZouEntity.ScoreInfoBean.PlayNoteInfoBean> playNoteInfos, double minStart, double time) {
        List<BeatNoteEntity> list = new ArrayList<>();
        for (int i = 0; i < playNoteInfos.size(); i++) {
            ScoreYanZouEntity.ScoreInfoBean.PlayNoteInfoBean beat = playNoteInfos.get(i);
            int chapter_number = beat.getBeat_num();//获取拍数
            for (int k = 0; k < chapter_number; k++) {
                BeatNoteEntity beatNote = new BeatNoteEntity();
                if (!(i == 0 && k == 0)) {
                    time += beat.getBeat_time();//累加节拍时长
                }
                beatNote.start = time;
                beatNote.number = i;
                beatNote.note = 77;
                if (k == 0) {
                    beatNote.note = 76;
                }
                if (time >= minStart) {
                    list.add(beatNote);
                }
            }
        }
        return list;
    }

    /**
     * 获取倒计时的拍位标志
     * @param playScoreInfos
     */
    private void buildCountdownBeats(ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean playScoreInfos) {
        int beat_num = playScoreInfos.getBeat_num();
        int beat_type = playScoreInfos.getBeat_type();
        int weak_type = scoreInfo.getWeak_type();

        String[] daoJiShiInfo = ScoreInfoUtils.getDaoJiShiInfo(beat_num, beat_type, weak_type);
        List<String> list = Arrays.asList(daoJiShiInfo);
        countdownBeats = new ArrayList<>(list);
    }

    /**
     * Among unjudged same-pitch, same-channel target presses, picks the one with the highest
     * overlap; the strict comparison keeps the earliest on ties and never picks a zero overlap. An
     * overlap below checkDupRate gives status 1, and anything else goes to classifyTiming. The
     * index is -1 when no target overlapped at all.
     */
    private MatchResult findBestMatch(ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX playOn, ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX playOff, List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> compareMsgs) {
        int maxIndex = -1;
        double maxRate = 0;

        for (int i = 0; i < compareMsgs.size(); i++) {
            ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX compare = compareMsgs.get(i);
            if (compare.getMtype().equals(noteOnType) && compare.getNote() == playOn.getNote() && compare.getChannel().equals(playOn.getChannel()) &&
                    compare.getStatus() == 0) {
                LogUtils.i("lihuaFFFF", "匹配成功");
                ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX compareNext = compareMsgs.get(compare.getCpi());
                //计算两段时间的重叠率
                double rate = overlapRatio(playOn.getStart(), playOff.getStart(), compare.getStart(), compareNext.getStart());
                LogUtils.i("lihuaFFFF", "rate=" + rate + "----maxRate=" + maxRate);
                if (maxRate < rate) {
                    LogUtils.i("lihuaFFFF", "maxRate < rate");
                    maxRate = rate;
                    maxIndex = i;
                    LogUtils.i("lihuaFFFF", "index=" + i);
                }
            }
        }

        int result;

        //没找到
        if (maxRate < checkDupRate) {
            result = 1;
        } else {
            ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX preNoteOn = compareMsgs.get(maxIndex);
            ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX preNoteOff = compareMsgs.get(preNoteOn.getCpi());

            result = classifyTiming(playOn, playOff, preNoteOn, preNoteOff);
        }
        //根据设置判断状态
        if ((result == 5 && correctSettings.getFast() == 0)
                || (result == 6 && correctSettings.getSlow() == 0)
                || (result == 7 && correctSettings.getFast_off() == 0)
                || (result == 8 && correctSettings.getSlow_off() == 0)) {
            result = 2;
        }
        return new MatchResult(result, maxIndex);

    }

    /**
     * For a due target, finds the best overlapping unjudged same-pitch played press; a key still
     * held (cpi -1) counts as held until elapsedTime. The >= test lets later presses win ties and
     * picks one even at zero overlap. The type is 4 when the overlap is below checkDupRate, or 0
     * to leave the target for findBestMatch once the key is released.
     */
    private MatchResult findOffMatch(ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX preCompare, ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX compareOff, List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> playedMsgs, double elapsedTime) {
        int maxIndex = -1;
        double maxRate = 0;
        double lastPlayOn = 0;
        for (int i = 0; i < playedMsgs.size(); i++) {
            ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX play = playedMsgs.get(i);
            if (play.getMtype().equals(noteOnType) && play.getNote() == preCompare.getNote() && play.getChannel().equals(preCompare.getChannel()) && play.getStatus() == 0) {
                if (play.getCpi() == -1) {
                    lastPlayOn = elapsedTime;
                } else if (play.getCpi() < playedMsgs.size()) {
                    lastPlayOn = playedMsgs.get(play.getCpi()).getStart();
                }
                double rate = overlapRatio(play.getStart(), lastPlayOn, preCompare.getStart(), compareOff.getStart());
                if (rate >= maxRate) {
                    maxRate = rate;
                    maxIndex = i;
                }
            }
        }
        //重叠率不足则判为遗漏
        int result = maxRate < checkDupRate ? 4 : 0;
        return new MatchResult(result, maxIndex);
    }


    /**
     * A status code plus the index of the chosen entry in the searched list, or -1.
     */
    public class MatchResult {
        public int type;
        public int index;

        public MatchResult(int type, int index) {
            this.type = type;
            this.index = index;
        }
    }


    /**
     * Overlap ratio of the played span [x1, x2] and the target span [y1, y2]. If the played note
     * ends inside the target, the result is overlap / target length. If it covers the target, it
     * is target length / played length. If it lies inside the target, it is played length / target
     * length. If it starts inside the target, it is overlap / target length. Example: target
     * 1.0–2.0 and played 1.5–2.5 give 0.5. Equal endpoints (e.g. x1 == y1) count as covering or
     * lying inside.
     */
    private double overlapRatio(double x1, double x2, double y1, double y2) {
        double x1x2 = x2 - x1;
        double y1y2 = y2 - y1;
        if (x2 < y1) {
            return 0;
        }
        if (x1 < y1 && x2 > y1 && x2 < y2) {
            return (x2 - y1) / y1y2;
        }
        if (x1 <= y1 && x2 >= y2) {
            return y1y2 / x1x2;
        }
        if (x1 >= y1 && x2 < y2) {
            return x1x2 / y1y2;
        }
        if (x1 > y1 && x1 < y2 && x2 >= y2) {
            return (y2 - x1) / y1y2;
        }
        // Any remaining case, such as a played span starting at or after the target's end or
        // ending exactly at its start, gives 0.
        if (x1 > y2) {
            return 0;
        }
        if (x1 == y2) {
            return 0;
        }
        return 0;
    }


    /**
     * Stretches all score times; for example, 1.25 turns a 2 s measure into 2.5 s, while the
     * sample receives 1 / 1.25 = 0.80.
     */
    private float speedFactor = 1;

    /**
     * 生成原数据的深拷贝对象
     */
    private void buildCompareMsgs() {
        // Keeps only note_on and note_off messages on channels "0", "1" and "2" whose flag is "1",
        // and drops every other channel. Each kept copy gets a fresh pairing and status, its track
        // number, a start scaled by speedFactor, and a pitch parsed as hex from the second
        // space-separated field of data; for example, "3C" gives 60.
        List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean> compareMidiImportData = scoreInfo.getCompare_midi();
        int size = compareMidiImportData.size();
        if (compareMsgs == null) {
            compareMsgs = new ArrayList<>();
        } else {
            compareMsgs.clear();
        }
        noteOffCount = 0;
        for (int i = 0; i < size; i++) {
            ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean compareMidi = compareMidiImportData.get(i);
            List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> msgs = compareMidi.getMsgs();
            for (int j = 0; j < msgs.size(); j++) {
                ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX compare = msgs.get(j);
                if (gson == null) {
                    gson = new Gson();
                }
                ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX note = gson.fromJson(gson.toJson(compare), ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX.class);
                if (note.getMtype().equals(noteOnType) || note.getMtype().equals(noteOffType)) {
                    boolean flag = false;
                    switch (note.getChannel()) {
                        case "0":
                            if (channel0Flag.equals("1")) {
                                flag = true;
                            }
                            break;
                        case "1":
                            if (channel1Flag.equals("1")) {
                                flag = true;
                            }
                            break;
                        case "2":
                            if (channel2Flag.equals("1")) {
                                flag = true;
                            }
                            break;
                    }
                    if (flag) {
                        if (gson == null) {
                            gson = new Gson();
                        }
                        note.setCpi(-1);
                        note.setStatus(0);
                        note.setNumber(compareMidi.getNumber());
                        note.setStart(note.getStart() * speedFactor);
                        note.setNote(Integer.valueOf(note.getData().split(" ")[1], 16));
                        compareMsgs.add(note);
                        if (note.getMtype().equals(noteOffType)) {
                            noteOffCount++;
                        }
                    }
                }

            }
        }

        // resetLinks(false) only clears every pair index, so the second linkNotePairs rebuilds the
        // pairs from a clean state.
        linkNotePairs();
        resetLinks(false);
        linkNotePairs();
    }

    /**
     * Each of the three characters enables one channel when it is "1"; for example, "011" turns
     * off channel 0. A string of any other length leaves all three channels enabled.
     */
    private void parseKeyboard(String keyboard) {
        //按通道拆分启用标志
        if (keyboard.length() == 3) {
            channel0Flag = keyboard.substring(0, 1);
            channel1Flag = keyboard.substring(1, 2);
            channel2Flag = keyboard.substring(2, 3);
        }
    }

    private String channel0Flag = "1";
    private String channel1Flag = "1";
    private String channel2Flag = "1";

    /**
     * 为每个未配对的note_on查找之后同通道同音高的note_off并互相记录下标
     */
    public void linkNotePairs() {
        // Pairing is greedy in list order: each press takes the first later unpaired release of
        // the same channel and pitch, and the release's dtype is copied to the press when set.
        for (int onIndex = 0; onIndex < compareMsgs.size(); onIndex++) {
            ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX pre = compareMsgs.get(onIndex);
            if (pre.getMtype().equals(noteOnType) && pre.getCpi() == -1) {
                for (int offIndex = onIndex; offIndex < compareMsgs.size(); offIndex++) {
                    ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX now = compareMsgs.get(offIndex);
                    if (now.getMtype().equals(noteOffType) && now.getCpi() == -1) {
                        if (pre.getChannel().equals(now.getChannel()) && pre.getNote() == now.getNote()) {
                            now.setCpi(onIndex);
                            pre.setCpi(offIndex);
                            if (!TextUtils.isEmpty(now.getDtype())) {
                                pre.setDtype(now.getDtype());
                            }
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * With replicated set, drops unpaired releases and adds a synthetic release for each unpaired
     * press at the time of the last message, replacing the first character of its data with 8. In
     * every case it then sets every pair index back to -1; this class calls it only with false.
     */
    private void resetLinks(boolean replicated) {
        if (replicated) {
            for (int i = 0; i < compareMsgs.size(); i++) {
                ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX pre = compareMsgs.get(i);
                if (pre.getCpi() == -1) {
                    if (pre.getMtype().equals(noteOffType)) {
                        compareMsgs.remove(pre);
                        i--;
                    }
                    if (pre.getMtype().equals(noteOnType)) {
                        pre.setCpi(compareMsgs.size());
                        if (gson == null) {
                            gson = new Gson();
                        }
                        ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX replicateNote = gson.fromJson(gson.toJson(pre), ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX.class);
                        replicateNote.setStart(compareMsgs.get(compareMsgs.size() - 1).getStart());
                        replicateNote.setMtype(noteOffType);
                        replicateNote.setData(8 + replicateNote.getData().substring(1, replicateNote.getData().length()));
                        replicateNote.setCpi(i);
                        compareMsgs.add(replicateNote);
                    }
                }
            }
        }
        for (int i = 0; i < compareMsgs.size(); i++) {
            compareMsgs.get(i).setCpi(-1);
        }
    }

    /**
     * Indexed by pitch modulo 12, so 61 maps to "C#".
     */
    private String noteNames[] = {"C", "C#", "D", "Eb", "E", "F", "F#", "G", "G#", "A", "Bb", "B"};
    private boolean midiConnected = false;

    /**
     * Rebuilds everything for one run: clears old markers, rebuilds targets and the countdown, and
     * reduces the bar lines to segments. It then builds one line, ball-x and ball-y animator per
     * segment and either counts in first (no intro) or starts right away and times the countdown
     * to the intro and break.
     */
    public void startPlayback(List<ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean> data) {
        if (errorMarkers != null && errorMarkers.size() > 0) {
            for (View errorMarker : errorMarkers) {
                rl.removeView(errorMarker);
            }
            errorMarkers.clear();
        }
        noteIndex = 0;
        userMsgs.clear();
        buildCompareMsgs();
        initDjsAdapter(data.get(0));
        scrollToLine();
        double time = 0;
        startOffset = 0.0;
        List<ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean.MlinesBean> playScoreInfoMlines = null;
        // Each row's last bar line is flagged so the next loop can tell where rows end.
        for (int i = 0; i < data.size(); i++) {
            List<ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean.MlinesBean> mlinesTemp = data.get(i).getMlines();
            for (int j = 0; j < mlinesTemp.size(); j++) {
                ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean.MlinesBean mlinesBean = mlinesTemp.get(j);
                if (j == mlinesTemp.size() - 1) {
                    mlinesBean.setTheLastOne(true);
                }
            }
            if (playScoreInfoMlines == null) {
                playScoreInfoMlines = new ArrayList<>();
            }
            playScoreInfoMlines.addAll(mlinesTemp);
        }
        if (mlines == null) {
            mlines = new ArrayList<>();
        } else {
            mlines.clear();
        }
        for (int i = 0; i < playScoreInfoMlines.size(); i++) {
            ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean.MlinesBean mlinesBean = playScoreInfoMlines.get(i);
            if (mlinesBean.isTheLastOne()) {//每一行的最后一条小节线
                // A row-end bar line is kept only when the next line sits further left, that is, a
                // real wrap; otherwise it is dropped and its duration moves to the following line.
                if (i < playScoreInfoMlines.size() - 1) {
                    ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean.MlinesBean mlinesBeanNext = playScoreInfoMlines.get(i + 1);
                    if (mlinesBeanNext.getX() < mlinesBean.getX()) {
                        mlines.add(mlinesBean);
                    } else {
                        mlinesBeanNext.setDuration(mlinesBean.getDuration());
                    }
                } else {
                    mlines.add(mlinesBean);
                }
            } else {
                mlines.add(mlinesBean);
            }
        }

        //节拍音符
        beatNotesOn = buildBeatNotes(playNoteInfos, mlines.get(0).getStartTime(), 0.0);
        beatNotesOff = buildBeatNotes(playNoteInfos, mlines.get(0).getStartTime(), 0.05);//关闭音符比开启音符晚0.05秒
        playScoreInfoMlines.clear();
        if (mlines == null) {
            return;
        }
        lineAnimators = new AnimatorSet();
        if (lineAnimatorList == null) {
            lineAnimatorList = new ArrayList<>();
        } else {
            lineAnimatorList.clear();
        }
        //小球在X轴移动
        ballXAnimators = new AnimatorSet();
        //小球在Y轴移动
        ballYAnimators = new AnimatorSet();
        if (ballXList == null) {
            ballXList = new ArrayList<>();
        } else {
            ballXList.clear();
        }

        if (ballYList == null) {
            ballYList = new ArrayList<>();
        } else {
            ballYList.clear();
        }
        // One segment per consecutive pair of bar lines, so n lines give n - 1 animators in each
        // set.
        for (int mlineIndex = 0; mlineIndex < mlines.size(); mlineIndex++) {
            if (mlineIndex < mlines.size() - 1) {
                final ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean.MlinesBean left = mlines.get(mlineIndex);
                final ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean.MlinesBean right = mlines.get(mlineIndex + 1);
                if (mlineIndex > 0) {
                    ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean.MlinesBean temp = mlines.get(mlineIndex - 1);
                    if (left.getX() >= temp.getX()) {//与上一条小节线在同一行时累加上一小节时长
                        // After a wrap the previous line's duration is not added, because the wrap
                        // segment itself lasts only 1 ms.
                        time += temp.getDuration();
                    }
                }
                //左端点开始时的时间点
                left.setStartTime(time);

                //当前行的左端横坐标
                float leftX = (float) (left.getX() / pixelScale);
                //当前行的右端横坐标
                float rightX = (float) (right.getX() / pixelScale);

                //小节线在X轴移动
                PropertyValuesHolder monthHolder = PropertyValuesHolder.ofFloat("translationX", leftX - lineLeft, rightX - lineLeft);
                //小球在Y轴移动
                PropertyValuesHolder TranslationYValuesHolder = PropertyValuesHolder.ofFloat("translationY", 0.0f, -50.0f, 0.0f);

                //小节线在X轴移动
                final ObjectAnimator monthAnim = ObjectAnimator.ofPropertyValuesHolder(line, monthHolder);
                //小球在X轴移动
                final ObjectAnimator dayAnim = ObjectAnimator.ofPropertyValuesHolder(qiu, monthHolder);
                //小球在Y轴移动
                final ObjectAnimator TranslationYValuesHolderAnim = ObjectAnimator.ofPropertyValuesHolder(qiu, TranslationYValuesHolder);

                monthAnim.setInterpolator(new LinearInterpolator());
                dayAnim.setInterpolator(new LinearInterpolator());
                TranslationYValuesHolderAnim.setInterpolator(new DeceAcceInterpolator());

                // Each segment start advances noteIndex, and the first one fixes startTime. When
                // fragmentType is 2 and the segment lasts longer than 20 ms, it sends and consumes
                // one press and one release beat cue, so wrap segments send no cue.
                monthAnim.addListener(new AnimatorListenerAdapter() {
                    @RequiresApi(api = Build.VERSION_CODES.O)
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        noteIndex++;
                        if (noteIndex == 1) {
                            startTime = System.currentTimeMillis();
                        }
                        if (fragmentType == 2) {
                            if (beatNotesOn.size() != 0 && beatNotesOff.size() != 0) {
                                long duration = animation.getDuration();
                                if (duration <= 20) {
                                    return;
                                }
                                BeatNoteEntity onNote = beatNotesOn.get(0);
                                BeatNoteEntity offNote = beatNotesOff.get(0);
                                MIDIHelper.sendNoteOnCommond(onNote.note);
                                if (beatNotesOn != null && beatNotesOn.size() > 0) {
                                    beatNotesOn.remove(0);
                                }
                                MIDIHelper.sendNoteOffCommond(offNote.note);
                                if (beatNotesOff != null && beatNotesOff.size() > 0) {
                                    beatNotesOff.remove(0);
                                }
                            }
                        }
                    }

                });


                //换行时动画时长设为1毫秒，否则按右端小节的时长移动
                if (rightX - leftX < 0) {
                    monthAnim.setDuration(1);
                    dayAnim.setDuration(1);
                    TranslationYValuesHolderAnim.setDuration(1);
                } else {
                    // A segment from left to right lasts the right bar line's duration; for
                    // example, 2.0 s at speed 1 gives 2000 ms.
                    monthAnim.setDuration((long) (right.getDuration() * 1000 * speedFactor));
                    dayAnim.setDuration((long) (right.getDuration() * 1000 * speedFactor));
                    TranslationYValuesHolderAnim.setDuration((long) (right.getDuration() * 1000 * speedFactor));
                }
                //右端横坐标-左端横坐标<0，表示换行
                if (rightX - leftX < 0) {
                    // Screen y of the new row, rounded.
                    final int y = (int) (Math.abs(right.getY()) / pixelScale + 0.5);
                    //当前切换到下一行
                    monthAnim.addListener(new AnimatorListenerAdapter() {

                        @Override
                        public void onAnimationStart(Animator animation) {
                            //只改变纵坐标，所以x=-1
                            placeLine(-1, (int) (right.getPage() * pageHeight + 0.5) + y);
                            nsv.smoothScrollTo(0, (int) (right.getPage() * pageHeight + 0.5) + y - scrollOffset);
                            LogUtils.i("gudongjuli2", "=" + (right.getPage() * pageHeight + 0.5 + y - scrollOffset));
                        }
                    });
                }
                lineAnimatorList.add(monthAnim);
                ballXList.add(dayAnim);
                ballYList.add(TranslationYValuesHolderAnim);
            }
        }
        // playSequentially chains the segments, so each set's total time is the sum of its
        // durations.
        lineAnimators.playSequentially(lineAnimatorList);
        ballXAnimators.playSequentially(ballXList);
        ballYAnimators.playSequentially(ballYList);


        beatTime = scoreInfo.getSettings().getBeat_time();
        beatTime = beatTime * speedFactor;
        // Converted to milliseconds; for example, 0.5 s at speed 1 gives 500.
        beatTime = beatTime * 1000;
        ScoreYanZouEntity.ScoreInfoBean.IntroBean intro = scoreInfo.getIntro();
        ScoreYanZouEntity.ScoreInfoBean.BreakingBean breaking = scoreInfo.getBreaking();
        // No intro when either bound is -1: a countdown message is sent now, and the animations
        // start only when the countdown finishes.
        if (intro.getStart() == -1 || intro.getEnd() == -1) {
            //无前奏
            noIntro = true;
            beatIndex = -1;
            Message message = Message.obtain();
            message.what = 1;
            handler.sendMessage(message);
        } else {
            noIntro = false;
            if (sampleStarted) {
                sampleStarted = false;
                MIDIHelper.startSendMidi();
            }
            lineAnimators.start();
            ballXAnimators.start();
            ballYAnimators.start();
            scheduleNoteTicks(startOffset);

            //前奏小节数
            int introTime = intro.getEnd() - intro.getStart() + 1;
            int beat_num = scoreInfo.getSettings().getBeat_num();
            int allBeat_num = introTime * beat_num;
            // In this branch beatTime comes from the duration of the first bar line in the row at
            // the intro's end index.
            beatTime = data.get(intro.getEnd()).getMlines().get(0).getDuration();
            beatTime = beatTime * speedFactor;
            beatTime = beatTime * 1000;
            beatIndex = -1;
            Message message = Message.obtain();
            message.what = 1;
            //前奏结束前开始倒计时
            long delayTime = (long) (beatTime*(allBeat_num - countdownBeats.size()- scoreInfo.getWeak_type()))-100;
            LogUtils.i("lihua","all beat_num="+allBeat_num+"---beat_time="+beatTime+"---delayTime="+delayTime+"--倒计时个数="+countdownBeats.size());
            handler.sendMessageDelayed(message, delayTime);

            //判断是否有中断
            if (breaking.getStart() != -1) {
                //显示中断前的倒计时
                long breakingStart = (long) (beatTime * ((breaking.getStart() + 1) * beat_num - countdownBeats.size()) + 0.5);
                Message brageMsg1 = Message.obtain();
                brageMsg1.what = 2;
                handler.sendMessageDelayed(brageMsg1, breakingStart);


                //中断结束前开始倒计时
                long delayTime1 = (long) (beatTime * (1 * beat_num + breaking.getEnd() * beat_num - countdownBeats.size()) + 0.5)-100;
                Message msg2 = Message.obtain();
                msg2.what = 1;
                handler.sendMessageDelayed(msg2, delayTime1);
            }
        }
        lineAnimators.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {
                super.onAnimationCancel(animation);
                LogUtils.i(tag, "动画被取消");
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                LogUtils.i(tag, "小球动画开始了");
            }

        });

    }

    /**
     * 初始化小节线的位置和高度
     *
     * @param chapterInfo
     */
    private void initLinePosition(ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean chapterInfo) {
        List<ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean.MlinesBean> leftList = chapterInfo.getMlines();
        double lineHeight1 = chapterInfo.getHeight();
        //第一条小节线的横纵坐标值
        ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean.MlinesBean mlinesBean = leftList.get(0);
        double _lineLeft = mlinesBean.getX();
        double _lineTop = Math.abs(mlinesBean.getY());
        //按照像素比转换
        lineLeft = (int) (_lineLeft / pixelScale + 0.5);
        lineTop = (int) (_lineTop / pixelScale + 0.5);
        if (scoreInfo.getScore_type() == 1) {
            lineHeight1 = ScreenUtils.dip2px(43);
        }
        lineTop = (int) (lineTop + pageHeight * mlinesBean.getPage() + 0.5);
        scrollTarget = lineTop - scrollOffset;
        lineHeight = (int) (lineHeight1 / pixelScale + 0.5f);
        scrollToLine();
        //将小节线放到第一条小节线上
        placeLine(lineLeft, lineTop);
    }

    /**
     * 计算音符的标记位置并添加标记
     *
     * @param compareMidiMsg
     * @param channel
     * @param note
     * @param isExtra
     */
    private void addNoteMarker(ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX compareMidiMsg, String channel, int note, boolean isExtra) {
        Double lineX;
        Double lineY;
        ScoreYanZouEntity.ScoreInfoBean.PlayNoteInfoBean playNoteInfoBean = null;
        int number = compareMidiMsg.getNumber();
        if (number < playNoteInfos.size()) {
            playNoteInfoBean = playNoteInfos.get(number);
        }
        if (playNoteInfoBean == null || playNoteInfoBean.getNumber() < 0) {
            return;
        }
        List<String> clefList = playNoteInfoBean.getClef_list();
        List<Double> staffHeightList = playNoteInfoBean.getStaff_height_list();
        String keyboard = scoreInfo.getKeyboard();
        lineX = compareMidiMsg.getX();
        double y_ratio = scoreInfo.getSettings().getY_ratio();
        if (isExtra) {
            lineY = compareMidiMsg.getY();
        } else {
            double noteY = computeNoteY(compareMidiMsg, staffHeightList, clefList, channel, note, keyboard);
            lineY = playNoteInfoBean.getY() - noteY * y_ratio;
        }
        int xPos = (int) (lineX / pixelScale + 0.5);
        //演奏的音符使用按下时小节线的横坐标
        if (!isExtra) {
            xPos = (int) (compareMidiMsg.lineX + 0.5);
        }
        //计算标记距离页面顶部的距离
        double ballYPos = computePixelY(lineY, compareMidiMsg.getNumber());
        compareMidiMsg.note = note;
        userMsgs.add(compareMidiMsg);
        addErrorMarker(xPos, ballYPos, compareMidiMsg, isExtra);
    }

    /**
     * Passes the note's own channel and pitch to addNoteMarker.
     */
    private void addMarkerForNote(ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX note, boolean isExtra) {
        String channel = note.getChannel();
        int numberNote = note.getNote();
        addNoteMarker(note, channel, numberNote, isExtra);
    }

    /**
     * Only channels 0 to 2 can be enabled, and only by a flag of "1".
     */
    private boolean isChannelEnabled(int channel) {
        boolean flag = false;
        if (channel == 0) {
            if (channel0Flag.equals("1")) {
                flag = true;
            }
        } else if (channel == 1) {
            if (channel1Flag.equals("1")) {
                flag = true;
            }
        } else if (channel == 2) {
            if (channel2Flag.equals("1")) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Stores the score, shows a dialog that cannot be cancelled with a five-second auto-close, and
     * chooses the background by comparing with passScore. It posts a result with isPlay true at
     * once; tapping confirm stops the auto-close and closes through postResultAndClose.
     */
    private void showResultDialog(int score) {
        this.score = score;
        resultDialog = new LayoutDialog(activity, R.style.customDialog, R.layout.dialog_kantan_result_ylcg);
        resultDialog.show();
        resultDialog.setCanceledOnTouchOutside(false);
        resultDialog.setCancelable(false);
        Window dialogWindow = resultDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtils.dip2px(260);
        lp.height = ScreenUtils.dip2px(205);
        dialogWindow.setAttributes(lp);
        TextView tvScore = (TextView) resultDialog.findViewById(R.id.tv_point);
        confirmText = (TextView) resultDialog.findViewById(R.id.img_sure);
        countdownSeconds = 5;
        confirmText.setText("确定(" + countdownSeconds + ")");
        handler.sendEmptyMessageDelayed(4000, 1000);

        tvScore.setText(score + "%");

        RelativeLayout rlMain = (RelativeLayout) resultDialog.findViewById(R.id.rl_main);
        YLCGYanZouResultMsg msg=new YLCGYanZouResultMsg();
        if (passScore > score) {
            rlMain.setBackgroundResource(R.mipmap.ic_tancuole);
            msg.isSuccess=false;
        } else {
            rlMain.setBackgroundResource(R.mipmap.ic_tanduile);
            msg.isSuccess=true;
        }
        msg.isPlay=true;
        EventBus.getDefault().post(msg);
        resultDialog.findViewById(R.id.img_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeMessages(4000);
                postResultAndClose();
            }
        });
    }

    private void showResult() {
        computeScore();
    }

    /**
     * 评分
     */
    private void computeScore() {
        GetPlayResultParams record = countResults(userMsgs);
        int totalNum = record.total_num;

        if (totalNum == 0) {
            record.point = 0;
        } else {
            record.point = record.right_num * 100 / totalNum;
        }
        showResultDialog(record.point);
    }

    private double computeNoteY(ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX preCompareMidiMsg, List<Double> staffHeightList, List<String> clefList, String channel, int note, String keyboard) {
        int ntype = preCompareMidiMsg.getNtype();
        double b = 0.0;
        double octave = getOctave(note);
        String noteName = getNoteName(note);

        if (staffHeightList.size() == 1) {
            b = 0.0f;
        } else if (staffHeightList.size() == 2) {
            if (keyboard.equals("110")) {
                b = staffHeightList.get(Integer.valueOf(channel));
            } else if (keyboard.equals("011")) {
                if (channel.equals("1")) {
                    b = staffHeightList.get(0);
                } else if (channel.equals("2")) {
                    b = staffHeightList.get(1);
                } else {
                    b = 0.0f;
                }

            } else {
                b = 0.0f;
            }
        } else if (staffHeightList.size() == 3) {
            b = staffHeightList.get(Integer.valueOf(channel));
        }

        // "Eb" becomes "E" and "C#" becomes "C", so the letter index in "CDEFGAB" is found.
        int index1 = noteName.indexOf("b");
        int index2 = noteName.indexOf("#");
        if (index1 >= 0) {
            noteName = noteName.substring(0, index1);
        }
        if (index2 >= 0) {
            noteName = noteName.substring(0, index2);
        }

        if (ntype == 1) {
            float lineByTwo = (float) (scoreInfo.getSettings().getSpace_width());
            float blankByTwo = (float) (scoreInfo.getSettings().getLine_width());
        } else if (ntype == 2) {
            float lineByTwo = (float) (scoreInfo.getSettings().getSpace_width());
            float blankByTwo = (float) (scoreInfo.getSettings().getLine_width());
        }
        double compare = 0.0f;
        // For settings score type 1 only "C" and "A" get an offset of one space down or up; other
        // names fall through to 0.
        if (scoreInfo.getSettings().getScore_type() == 1) {
            if (noteName.equals("C")) {
                return -1.0f * scoreInfo.getSettings().getSpace_width();
            } else if (noteName.equals("A")) {
                return 1.0f * scoreInfo.getSettings().getSpace_width();
            }
        } else if (scoreInfo.getSettings().getScore_type() == 0) {
            String clef = "";
            if (clefList.size() == 1) {
                clef = clefList.get(0);
                // A single clef means a single staff, so the staff offset is dropped.
                b = 0.0;
            } else if (clefList.size() == 2) {
                if (keyboard.equals("110")) {
                    clef = clefList.get(Integer.valueOf(channel));
                } else if (keyboard.equals("011")) {
                    if (channel.equals("1")) {
                        clef = clefList.get(0);
                    } else if (channel.equals("2")) {
                        clef = clefList.get(1);
                    } else {
                        clef = "";
                    }

                } else {
                    clef = "";
                }
            } else if (clefList.size() == 3) {
                clef = clefList.get(Integer.valueOf(channel));
            }
            if (clef.equals("G2")) {
                compare = 38 - octave * 7;
            } else if (clef.equals("F4")) {
                compare = 26 - octave * 7;
            }
            int index = "CDEFGAB".indexOf(noteName);
            double keyNoteDegreeCount = (compare - index);
            double keyBlankCount = 0;
            if (keyNoteDegreeCount >= 0) {
                // Floating-point division, so odd step counts give half lines; for example, -3
                // gives -2.0 and 3 gives 2.0.
                keyBlankCount = (keyNoteDegreeCount + 1) / 2;
            } else {
                keyBlankCount = (keyNoteDegreeCount - 1) / 2;
            }
            double lineByTwo = scoreInfo.getSettings().getSpace_width() * keyNoteDegreeCount + scoreInfo.getSettings().getLine_width() * keyBlankCount;//音符和参照线之间的距离

            return lineByTwo + b;
        }
        return 0.0;
    }

    /**
     * Adds the page offset of the row at index pageNumber in playNoteInfos to the absolute y in
     * screen pixels; for example, y 800 at scale 2.0 on page 1 with pageHeight 1500 gives 1900.
     */
    private double computePixelY(double pitchValue, int pageNumber) {
        double offset = 0.0f;
        if (pageNumber != -1 && pageNumber < playNoteInfos.size()) {
            ScoreYanZouEntity.ScoreInfoBean.PlayNoteInfoBean playNoteInfoBean = playNoteInfos.get(pageNumber);
            int page = playNoteInfoBean.getPage();
            offset = page * pageHeight;
        }
        double absNote = Math.abs(pitchValue / pixelScale);
        offset += absNote;
        return offset;
    }

    /**
     * Clamps to 0..127; the integer division happens before floor, so 60 gives 4 and 0 gives -1.
     */
    private double getOctave(int note) {
        if (note < 0) {
            note = 0;
        } else if (note > 127) {
            note = 127;
        }
        return Math.floor(note / 12) - 1;
    }

    /**
     * Clamps to 0..127 and reads the name by pitch modulo 12.
     */
    public String getNoteName(int note) {
        if (note < 0) {
            note = 0;
        }
        if (note > 127) {
            note = 127;
        }
        return noteNames[note % 12];
    }

    /**
     * 布局完成后滚动到小节线所在位置
     */
    private void scrollToLine() {
        // Waits for the next layout pass so the scroll view has its content height, scrolls once
        // to the value scrollTarget holds at that moment, then removes the listener.
        final ViewTreeObserver treeObserver = nsv.getViewTreeObserver();

        treeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                nsv.smoothScrollTo(0, scrollTarget);
                LogUtils.i("gudongjuli1", "=" + scrollTarget);

                if (treeObserver.isAlive()) {
                    treeObserver.removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops every pending tick, countdown and dialog message and stops the animators, so none
        // of their callbacks reach views after detachment.
        handler.removeCallbacksAndMessages(null);
        cancelAnimators();
    }

    private void cancelAnimators() {
        if (lineAnimators != null) {
            lineAnimators.cancel();
        }
        if (ballXAnimators != null) {
            ballXAnimators.cancel();
        }
        if (ballYAnimators != null) {
            ballYAnimators.cancel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void receiveMidiMsg(AboutQinMsg msg) {
        switch (msg.type) {
            case 3:
                checkKeyboardAndStart();
                break;
            case 7:
                LogUtils.i("用户弹的MIDI数据", "channel=" + msg.channel + "---note=" + msg.note + "---velocity=" + msg.velocity);
                int number = noteIndex;
                int channel = msg.getChannel();
                boolean enabled = isChannelEnabled(channel);
                if (enabled && mlines != null && number > 0) {
                    int note = msg.getNote();
                    int noteType = msg.getNoteType();
                    // noteIndex counts started segments, so index number - 1 is the left bar line
                    // of the segment now running.
                    ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean.MlinesBean mlinesBean = mlines.get(number - 1);
                    long delta = System.currentTimeMillis() - startTime;
                    //按下或松开时小节线的横坐标
                    int[] xy = new int[2];
                    line.getLocationInWindow(xy);
                    double lineX = xy[0];
                    this.tapX = lineX;
                    ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX playedMsg = new ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX();
                    playedMsg.setX(lineX);
                    playedMsg.lineX = lineX;
                    // Whole milliseconds converted to seconds; for example, 1234 ms becomes 1.234.
                    double start = Math.round(delta);
                    start = start / 1000;
                    playedMsg.setStart(start);
                    playedMsg.setNote(note);
                    playedMsg.setChannel(channel + "");
                    String noteType1 = "note_off";
                    // A note type of 0 is a release, and any other value a press.
                    if (noteType != 0) {
                        noteType1 = "note_on";
                    }
                    playedMsg.setMtype(noteType1);
                    playedMsg.setStatus(0);//尚未判定
                    playedMsg.setCpi(-1);//配对音符的下标
                    playedMsg.setNumber(mlinesBean.getNumber());
                    recordPlayed(playedMsg);
                    matchNotes(playedMsgs, compareMsgs, start);
                }
                break;
        }
    }

    /**
     * 键盘已连接则开始弹奏，否则提示
     */
    private void checkKeyboardAndStart() {
        // midiConnected is taken from JYQFApplication.privacyAgreed; when it is false only a toast
        // appears and the start button stays visible.
        midiConnected = JYQFApplication.privacyAgreed;
        if (midiConnected) {
            beginTest();
        } else {
            new ToastUtil(activity, R.layout.layout_toast_normal, "双排键未连接，请确认").show();
        }
    }

    /**
     * 开始弹奏：隐藏开始按钮，键盘已连接时播放样音
     */
    private void beginTest() {
        imgBegin.setVisibility(View.INVISIBLE);
        // Pending tick and countdown messages and running animators are cleared before
        // startPlayback rebuilds them, so a restart never runs two tick chains or animation sets.
        handler.removeMessages(100);
        handler.removeMessages(1);
        handler.removeMessages(2);
        cancelAnimators();
        if (midiConnected) {
            playSample();
        }
        startPlayback(scoreInfo.getPlay_score_info());
    }

    private void removeMatched() {
        // Drops played messages that are both paired and judged, so later matching scans only open
        // notes.
        if (null == playedMsgs) return;
        Iterator<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> it = playedMsgs.iterator();
        while (it.hasNext()) {
            ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX msg = it.next();
            if (msg.getCpi() != -1 && msg.getStatus() != 0) {
                it.remove();
            }
        }
    }

    /**
     * 播放样音
     */
    private void playSample() {
        if (decimalFormat == null) {
            decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        }
        // The sample receives the inverse of speedFactor at two decimals; for example, 1.25 gives
        // 0.80.
        double v = Double.valueOf(decimalFormat.format(1.0 / speedFactor));
        MIDIHelper.setSpeedFactor(v, initialTempo, tempo);
        JSONObject groupJson = new JSONObject();
        JSONObject segmentJson = new JSONObject();
        try {
            groupJson.put("isSegment", false);
            ScoreYanZouEntity.ScoreInfoBean.IntroBean intro = scoreInfo.getIntro();
            ScoreYanZouEntity.ScoreInfoBean.BreakingBean breaking = scoreInfo.getBreaking();
            ScoreYanZouEntity.ScoreInfoBean.EndingBean ending = scoreInfo.getEnding();
            segmentJson.put("introStart", intro.getStart());
            segmentJson.put("introEnd", intro.getEnd());
            segmentJson.put("breakingStart", breaking.getStart());
            segmentJson.put("breakingEnd", breaking.getEnd());
            segmentJson.put("endingStart", ending.getStart());
            segmentJson.put("endingEnd", ending.getEnd());
            // Arms sampleStarted so MIDIHelper.startSendMidi is called once when the animations
            // begin.
            sampleStarted = true;
            MIDIHelper.startSampleMIDI(scoreInfo.getKeyboard(), segmentJson.toString(), groupJson.toString(), false);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Window x of the bar line at the most recent key event.
     */
    double tapX;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_tanzou, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @OnClick(R.id.img_back)
    public void skip(View view) {
        if (callback != null) {
            callback.onSkip();
        }
    }

    @OnClick(R.id.img_begin)
    public void startTanZou(View view) {
        beginTest();
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            int mini_id = getArguments().getInt("mini_id");
            fragmentType = getArguments().getInt("type");
            passScore = getArguments().getInt("targetPoint");
            if (passScore <= 0) {
                passScore = 100;
            }
            if (loadingDialog == null) {
                loadingDialog = LoadingDialogHelper.createLoadingDialog(activity, "Loading...");
            }
            switch (fragmentType) {
                case 2:
                    break;
                case 3:
                    line.setVisibility(View.GONE);
                    qiu.setVisibility(View.GONE);
                    break;
            }
            LoadingDialogHelper.showDialog(loadingDialog);
            presenter.loadMiniScore(mini_id);
        }
        if (decimalFormat == null) {
            decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        }

    }

    @Override
    public void initListener() {
        // A click listener that does nothing still makes the overlay clickable, so taps on it do
        // not reach the views underneath.
        viewZZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void bindViews(View view) {

    }

    public void setCallback(ScoreCallback callback) {
        this.callback = callback;
    }

    /**
     * Implemented by the host; onSkip is called from the back button.
     */
    public interface ScoreCallback {
        void onSkip();

        void onFinish(boolean success);
    }


}
