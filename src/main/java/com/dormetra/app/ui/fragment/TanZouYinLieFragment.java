/*
 * Runs one timed keyboard test on a score. It loads the score data through the presenter, shows
 * the page images in a scrolling list, and moves a cursor line and ball over them. A countdown, a
 * 100 ms progress timer and red-dot removals all run as messages on one Handler. Expected note
 * events are built from the compare MIDI data into correctNotes, while key events arriving over
 * EventBus go into pressedNotes for time-overlap matching and, while listening, into the
 * step-by-step chord matcher over playGroups. Both matchers record judged notes into playedNotes,
 * from which the score sent to the PracticeListener is counted, and the data must arrive through
 * onMiniScoreInfo before startPlayback or playScoreInfos run, since nearly every step reads
 * scoreInfo, scale, pageHeight and the channel flags set there.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.MiniScorePresenter;
import app.view.MiniScoreCallback;
import app.dialog.LoadingDialogHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpFragment;
import com.dormetra.app.base.JYQFApplication;
import com.dormetra.app.model.BeatNoteEntity;
import com.dormetra.app.model.MiniScoreInfo;
import com.dormetra.app.model.ScoreDetailEntity;
import com.dormetra.app.model.ScoreYanZouEntity;
import com.dormetra.app.model.YinLieSubInfoEntity;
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
 * Results of the score request come back through onMiniScoreInfo from the presenter made in
 * createPresenter.
 */
public class TanZouYinLieFragment extends BaseMvpFragment<MiniScorePresenter> implements MiniScoreCallback {


    @BindView(R.id.recyclerView)
    public RecyclerView rv;

    @BindView(R.id.rv_djs)
    public RecyclerView rvDJS;

    @BindView(R.id.rl_main)
    public RelativeLayout rlMain;

    @BindView(R.id.line)
    public View line;

    @BindView(R.id.qiu)
    public ImageView qiu;

    @BindView(R.id.rl)
    public RelativeLayout rl;

    @BindView(R.id.nsv)
    public NestedScrollView nsv;

    /**试弹音列*/
    public YinLieSubInfoEntity.SublevelInfoDTO.TestListDTO testItem;

    public int levelId;//关卡ID
    public int sublevelId;//小关id
    public int testId;//考试ID
    /**
     * Score id handed to presenter.loadMiniScore in initData.
     */
    public int miniscoreId;//谱子ID
    /**
     * Set only by onMiniScoreInfo; almost every method reads it, so none of them may run before
     * the score has loaded.
     */
    public ScoreYanZouEntity.ScoreInfoBean scoreInfo;//谱子的详细信息
    public List<ScoreDetailEntity.ScoreInfoBean.ScorePicListBean> scorePics;
    /**
     * Labels for the countdown list; besides driving the countdown, its size is subtracted from
     * the intro and breaking beat counts so the countdown ends where those sections end.
     */
    public List<String> countdownItems;
    public TanZouYuePuAdapter scoreAdapter;
    public DJSAdapter countdownAdapter;
    public int countdownSeconds;
    /**
     * Item currently highlighted by the countdown, with -1 meaning none; each message 1 moves it
     * on by one.
     */
    public int currentIndex = -1;
    /**
     * Milliseconds between countdown steps, set in playScoreInfos from the score beat time, or,
     * when there is an intro, from the first measure line of the intro's last row.
     */
    public double beatDuration;
    public double startOffset;
    /**
     * When equal to 2, each animation step of the line sends the next beat note pair from
     * noteOnBeats and noteOffBeats.
     */
    public int playMode;
    public String keyboard;
    public List<ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean> playScoreInfos;
    public List<ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean> playScoreInfoBackup;
    public List<ScoreYanZouEntity.ScoreInfoBean.PlayNoteInfoBean> playNoteInfos;
    public int animationCount;

    public List<ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean.MlinesBean> playMlines;
    public List<ScoreYanZouEntity.ScoreInfoBean.PagesBean> pages;

    /**
     * 发送MIDI的标志
     **/
    public boolean midiSending = false;
    /**
     * Beat note queues built by buildBeatNotes; the line animation consumes them from the front,
     * one entry per step.
     */
    public List<BeatNoteEntity> noteOnBeats;
    public List<BeatNoteEntity> noteOffBeats;


    /*****画面控制*********************************************************************************/
    public float scale;//服务器抽取图片的缩放的比例
    /**
     * Screen height of one page image, pic_height divided by scale; a coordinate on page p is
     * shifted down by p times this value.
     */
    public double pageHeight;//每一页的高度
    public double lineOffset;
    /**
     * Scroll targets are this many pixels above the cursor, so the cursor sits below the top edge
     * of the scroll view.
     */
    public int scrollOffset = 150;//对整个屏幕的滚动距离
    /**
     * Screen x of the first measure line, set in initFirstLine; the line's left margin is put
     * there, so animation translationX values are taken relative to it.
     */
    public int leftOffset;
    /**
     * Screen y of the first measure line, including its page offset.
     */
    public int topOffset;
    /**
     * Cursor height in screen pixels, applied each time setLinePosition runs.
     */
    public int lineHeight;
    /**
     * These fractions are overwritten from correct_parameters in applyScoreInfo and read by
     * judgeStatus as shares of the expected note's length.
     */
    public double offRightPercent = 0.1;//是否提前off的百分比（右）
    public double offLeftPercent = 0.4;//是否提前off的百分比（左）
    public double onPercent = 0.3;//是否错位，多次on的百分比
    /**
     * Smallest overlap ratio that counts as a match in findBestMatch and findBestSecondMatch;
     * below it the note is judged wrong (1) or missed (4).
     */
    public double dupRate = 0.01;//被判断为是同一个音
    /**
     * Read by the one-shot layout listener in scrollWhenLaidOut, so it must be set before that
     * listener fires.
     */
    public int scrollTarget;
    /**
     * True while playback waits for the countdown; message 1 starts the animations and timer at
     * the end of the countdown only when it is set.
     */
    public boolean noIntro = false;//是否没有简介
    public int correctedCount;// 修正的音符的个数
    /**
     * Per-status switches; where a flag is 0, findBestMatch turns the matching early or late
     * status into 2.
     */
    public ScoreYanZouEntity.ScoreInfoBean.CorrectSettingsBean correctSettings;//开关
    public int initialTempo;
    public int tempo;
    /**
     * Multiplies every note time and animation duration; 1 keeps the score's own timing, and
     * startSampleMidi passes its inverse to MIDIHelper.
     */
    public float speedFactor = 1;//节奏系数
    /**
     * sendResult reports success when errorCount does not exceed this.
     */
    public int allowedErrors;
    public int errorCount;


    public int correctHits;

    /**
     * Expected note_on and note_off events in score order, with times scaled by speedFactor; after
     * linkNotePairs each event's cpi holds the index of its partner in this list.
     */
    public List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> correctNotes;//修正后的音符
    /**
     * Raw key events with times in seconds since startTime; cpi links a release to its press by
     * index in this list, and matched pairs are pruned in addPlayedNote.
     */
    public List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> pressedNotes = new ArrayList<>();//所有的音（包括有效的以及无效的）
    /**
     * Number of expected note_off events kept by buildNotes, used in the denominator of
     * reportScore.
     */
    public int noteOffCount = 0;

    /**
     * Wall-clock milliseconds at the first line animation step; key times and the correlateNotes
     * clock are measured from it.
     */
    public long startTime;//开始演奏的时间

    /**
     * Message types compared against getMtype() throughout.
     */
    public final String noteOnType = "note_on";
    public final String noteOffType = "note_off";


    /**
     * Created lazily in several places with US symbols, so formatting writes a dot as decimal
     * separator and Double.valueOf can read the result back.
     */
    public DecimalFormat decimalFormat;

    public double startFromLine;
    public int remainTime;


    /**
     * Receives onPrepared after loading and onScore after each report; may stay null, which both
     * callers check.
     */
    public PracticeListener resultListener;

    /**
     * onPrepared fires at the end of applyScoreInfo; onScore receives the integer percentage from
     * reportScore.
     */
    public interface PracticeListener {
        void onPrepared();

        void onScore(int score);//提交评分
    }

    /**
     * 匹配结果内部类
     */
    public class MatchResult {
        /**
         * Status code as used by buildPlayResult, and the index of the chosen note in the list
         * searched, or -1 when none was chosen.
         */
        public int resultStatus;
        public int resultIndex;

        public MatchResult(int status, int ind) {
            this.resultStatus = status;
            this.resultIndex = ind;
        }
    }

    /**
     * Loading弹窗控制
     */
    public Dialog loadingDialog;

    /**
     * Views are bound by ButterKnife in createView, so nothing is needed here.
     */
    @Override
    public void bindViews(View view) {

    }

    @Override
    public void initListener() {

    }

    @Override
    public MiniScorePresenter createPresenter() {
        return new MiniScorePresenter(this);
    }

    /**
     * Keys used here must match those read back in initData; the test item travels as a
     * Parcelable.
     */
    public static TanZouYinLieFragment newInstance(YinLieSubInfoEntity.SublevelInfoDTO.TestListDTO bean, int levelId) {
        TanZouYinLieFragment yinLieFragment = new TanZouYinLieFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", bean);
        bundle.putInt("level_id", levelId);
        yinLieFragment.setArguments(bundle);
        return yinLieFragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // ButterKnife fills the @BindView fields from this view, so line, qiu and the lists are
        // usable only after this call.
        rootView = inflater.inflate(R.layout.fragment_tanzou_yinlie, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initData() {
        // Without arguments no score is requested, and the fragment only gets its formatter.
        if (getArguments() != null) {
            testItem = getArguments().getParcelable("bean");
            levelId = getArguments().getInt("level_id");
            sublevelId = testItem.getSublevel_id();
            testId = testItem.getTest_id();
            miniscoreId = testItem.getMiniscore_id();
            // The dialog is created once and later dismissed by onMiniScoreInfo or applyScoreInfo.
            if (loadingDialog == null) {
                loadingDialog = LoadingDialogHelper.createLoadingDialog(activity, "Loading...");
            }

            presenter.loadMiniScore(miniscoreId);
        }
        // US symbols make "0.00" produce a dot separator, which Double.valueOf needs in the
        // handler and in correlateNotes.
        if (decimalFormat == null) {
            decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        }

    }

    /**
     * Counts judged notes by status: 1 and 3 are errors, 2, 7 and 8 right, 4 missed, 5 fast and 6
     * slow; status 0 and any other code are not counted. For statuses [2, 1, 4, 7] it gives right
     * 2, error 1, miss 1. Null or empty input returns all zeros.
     */
    private GetPlayResultParams buildPlayResult(List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> res) {
        GetPlayResultParams params = new GetPlayResultParams();
        params.error_num = 0;
        params.miss_num = 0;
        params.fast_num = 0;
        params.slow_num = 0;
        params.right_num = 0;
        params.fast_off_num = 0;
        params.slow_off_num = 0;
        if (res == null || res.size() == 0) {
            return params;
        }
        for (int i = 0; i < res.size(); i++) {
            switch (res.get(i).status) {
                case 1:
                case 3:
                    params.error_num++;
                    break;
                case 2:
                case 7:
                case 8:
                    params.right_num++;//做正确音符统计
                    break;
                case 4:
                    params.miss_num++;//漏弹
                    break;
                case 5:
                    params.fast_num++;//快弹
                    break;
                case 6:
                    params.slow_num++;//慢弹
                    break;
            }
        }
        return params;
    }


    /**
     * 改变小球和扫线的位置
     *
     * @param wordBeginPointX x坐标，-1表示不改变
     * @param wordBeginPointY y坐标
     */
    private void setLinePosition(int wordBeginPointX, int wordBeginPointY) {
        // Positions the cursor line at the given screen point and puts the ball on top of it. In
        // score type 1 the point is lifted by 18 dp, the same lift applyScoreInfo gives page rows
        // of that type.
        if (scoreInfo.getScore_type() == 1) {//说明现在是竖线谱模式
            wordBeginPointY = wordBeginPointY - ScreenUtils.dip2px(18);
        }
        RelativeLayout.LayoutParams llLine = (RelativeLayout.LayoutParams) line.getLayoutParams();
        // -1 keeps the current left margin; row breaks use it because translationX already carries
        // the x movement.
        if (wordBeginPointX != -1) {
            llLine.leftMargin = wordBeginPointX;
        }
        llLine.topMargin = wordBeginPointY;
        llLine.height = lineHeight;
        line.setLayoutParams(llLine);//设置游标的参数位置

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) qiu.getLayoutParams();
        if (wordBeginPointX != -1) {
            // Centres the ball over the line: left edge at x minus half the ball width plus 1.5
            // dp.
            layoutParams.leftMargin = wordBeginPointX - layoutParams.width / 2 + ScreenUtils.dip2px(1.5F);
        }
        // The ball's bottom edge touches the line's top.
        layoutParams.topMargin = wordBeginPointY - layoutParams.height;
        qiu.setLayoutParams(layoutParams);//设置小球的位置
    }

    /**
     * Index of the chord group in playGroups the user must play next; reaching the group count
     * finishes a round in advanceCorrectNotes.
     */
    public int matchIndex;
    /**
     * When true, showFirstNote removes line and qiu and adds fresh views before placing them.
     */
    public boolean viewsReset = false;
    public int lineWidthDp = 4;
    public int qiuSizeDp = 14;
    /**
     * Per-segment animators collected by playScoreInfos and played one after another through
     * lineAnimator, qiuXAnimator and qiuYAnimator.
     */
    public List<Animator> qiuYAnimators;
    public List<Animator> lineAnimators;
    public List<Animator> qiuXAnimators;

    /**
     * 这是显示小球和扫线在第一个音。
     */
    private void showFirstNote() {
        // Only runs when there is at least one group. y is the page-relative |y| over scale,
        // rounded, plus page times pageHeight: for y -300, scale 2, page 1 and pageHeight 1500 it
        // is 150 + 1500 = 1650, and the view scrolls to 1650 - 150 = 1500.
        if (playGroups.size() > 0) {
            if (viewsReset) {
                viewsReset = !viewsReset;

                //清理视图重建
                rl.removeView(line);
                rl.removeView(qiu);

                // Replacement views are built in code with the line drawable and sizes from
                // lineWidthDp and qiuSizeDp; setLinePosition then sets their margins and the line
                // height.
                line = new View(activity);
                line.setBackground(getResources().getDrawable(R.drawable.line));
                RelativeLayout.LayoutParams llLine = new RelativeLayout.LayoutParams(ScreenUtils.dip2px(lineWidthDp), ViewGroup.LayoutParams.WRAP_CONTENT);
                rl.addView(line, llLine);

                qiu = new ImageView(activity);
                qiu.setImageResource(R.mipmap.qiu);
                RelativeLayout.LayoutParams qiuLayoutParams = new RelativeLayout.LayoutParams(ScreenUtils.dip2px(qiuSizeDp), ScreenUtils.dip2px(qiuSizeDp));
                rl.addView(qiu, qiuLayoutParams);
            }

            //显示第一组音的位置
            ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX m = playGroups.get(0).get(0);
            double realX = m.getX();
            double realY = m.getY();
            int yy = (int) ((int) (Math.abs(realY) / scale + 0.5) + pageHeight * m.getPage() + 0.5);
            int xx = (int) (realX / scale + 0.5);
            setLinePosition(xx + ScreenUtils.dip2px(1), yy);
            nsv.smoothScrollTo(0, yy - scrollOffset);


            // In this step-by-step mode only the line is shown; the ball stays hidden.
            qiu.setVisibility(View.GONE);
            line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Chords to play in order: each inner list holds the note events of one play_notes entry on
     * enabled channels, carrying the y, number and page of its note info.
     */
    public List<List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX>> playGroups;  //按流程顺序的
    /**
     * Every red dot added to rl, so playScoreInfos can remove them all at once.
     */
    public List<ImageView> redPointViews;//所有的红点标记，用于复原

    /**
     * 整合页面所有音组成新的列表
     */
    public void rebuildPlayGroups() {
        // Flattens play_note_info into playGroups, keeps only note_on and note_off events on
        // channels whose flag is "1", and drops groups left empty; then places the cursor on the
        // first group. Call after parseKeyboard, since the flags decide what is kept.
        List<List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX>> playGroupsSub = new ArrayList<>();   //按流程顺序的

        List<ScoreYanZouEntity.ScoreInfoBean.PlayNoteInfoBean> play_note_info = playNoteInfos;
        int beatCount = play_note_info.size();//总播放音符个数
        for (int i = 0; i < beatCount; i++) {
            ScoreYanZouEntity.ScoreInfoBean.PlayNoteInfoBean noteInfo = play_note_info.get(i);//每一个音符
            List<List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX>> play_notes = noteInfo.getPlay_notes();
            for (int j = 0; j < play_notes.size(); j++) {//向二维列表中的每一个列表
                List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> msgsBeanXES = play_notes.get(j);
                if (msgsBeanXES != null) {
                    List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> playNotes = new ArrayList<>();//存放播放的音符
                    for (int k = 0; k < msgsBeanXES.size(); k++) {//每个列表中的每个音符
                        ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX playNote = msgsBeanXES.get(k);
                        if (playNote != null && (playNote.getMtype().equals("note_on") || playNote.getMtype().equals("note_off"))) {
                            boolean isCanPlay = true;
                            // Channel is stored as text; Integer.valueOf throws
                            // NumberFormatException on a non-numeric value, and channels other
                            // than 0, 1 and 2 are dropped.
                            int channel = Integer.valueOf(playNote.getChannel());
                            switch (channel) {
                                case 0:
                                    isCanPlay = channel0Flag.equals("1");
                                    break;
                                case 1:
                                    isCanPlay = channel1Flag.equals("1");
                                    break;
                                case 2:
                                    isCanPlay = channel2Flag.equals("1");
                                    break;
                                default:
                                    isCanPlay = false;
                                    break;
                            }
                            if (isCanPlay) {
                                if (gson == null) {
                                    gson = new Gson();
                                }
                                // A JSON round trip gives a separate copy, so the y, number and
                                // page written next do not change the source note.
                                ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX temp = gson.fromJson(gson.toJson(playNote), ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX.class);
                                temp.y = noteInfo.getY();
                                temp.number = noteInfo.getNumber();
                                temp.page = noteInfo.getPage();
                                playNotes.add(temp);
                            }
                        }
                    }
                    if (playNotes.size() != 0) {
                        playGroupsSub.add(playNotes);
                    }
                }
            }
        }


        // The old list is emptied before being replaced, so anyone still holding it sees no
        // groups.
        if (this.playGroups != null) {
            this.playGroups.clear();
        }
        this.playGroups = playGroupsSub;
        showFirstNote();
    }

    //计算判断修音的百分比控制
    private int judgeStatus(ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX prePress, ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX preOff, ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX curNoteOn, ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX curNoteOff) {
        // Judges a played press/release pair against the expected pair by start times, with every
        // tolerance a share of the expected length. Expected 1.0 to 2.0 s with onPercent 0.3,
        // offLeftPercent 0.4 and offRightPercent 0.1: a press before 0.7 is 5; a press in [0.7,
        // 1.3) is then 7 if released before 1.6, 2 if released in [1.6, 2.1), 8 from 2.1 on; a
        // press in [1.3, 2.0) is 6; a later press is 1.
        int status = 0;
        double start1 = prePress.getStart();
        double end1 = preOff.getStart();
        double start2 = curNoteOn.getStart();
        double end2 = curNoteOff.getStart();
        double startLeft = (curNoteOff.getStart() - curNoteOn.getStart()) * onPercent;
        double startOffLeft = (curNoteOff.getStart() - curNoteOn.getStart()) * offLeftPercent;
        double endOffRight = (curNoteOff.getStart() - curNoteOn.getStart()) * offRightPercent;
        if (start1 < start2 - startLeft) {
            status = 5;// 快弹快放
        } else if ((start1 >= start2 - startLeft) && (start1 < start2 + startLeft)) {
            if (end1 < end2 - startOffLeft) {
                status = 7;// 正确放错弹
            } else if ((end1 >= end2 - startOffLeft) && (end1 < end2 + endOffRight)) {
                status = 2;// 正确弹正确放
            } else if (end1 >= end2 + endOffRight) {
                status = 8;// 正确弹错放
            }
        } else if ((start1 >= start2 + startLeft) && (start1 < end2)) {
            status = 6;// 错弹慢放
        } else if (start1 >= end2 - startOffLeft) {
            status = 1;// 错弹错放
        }
        return status;
    }

    /**
     * Set by checkMidiConnected; startPractice prepares sample MIDI only while it is true.
     */
    public boolean midiConnected = false;//标识MIDI双排键连接状态

    /**
     * 判断双排键是否连接
     */
    private void checkMidiConnected() {
        // Copies JYQFApplication.privacyAgreed into midiConnected and shows a toast when it is
        // false. Runs after each load and again on each EventBus message of type 3.
        midiConnected = JYQFApplication.privacyAgreed;
        if (!midiConnected) {
            ToastUtil toastUtil = new ToastUtil(activity, R.layout.layout_toast_normal, "双排键未连接，请确认");
            toastUtil.show();
        }
    }


    /**
     * 判断某个通道是否可用
     *
     * @param channelName 通道号
     */
    private boolean isChannelEnabled(int channelName) {
        // Only channels 0, 1 and 2 can be enabled, each when its flag is "1"; the -1 that
        // buildNotes uses for any other channel text returns false.
        if (channelName == 0) {
            if (channel0Flag.equals("1"))
                return true;
        } else if (channelName == 1) {
            if (channel1Flag.equals("1"))
                return true;
        } else if (channelName == 2) {
            if (channel2Flag.equals("1"))
                return true;
        }
        return false;
    }

    public String channel0Flag = "1";
    public String channel1Flag = "1";
    public String channel2Flag = "1";

    /**
     * Splits a three-character keyboard string into one flag per channel, so "011" disables
     * channel 0 and enables 1 and 2. Any other length leaves the flags as they were, all "1" by
     * default.
     */
    private void parseKeyboard(String keyboard) {
        if (keyboard.length() != 3) {
            return;
        }
        channel0Flag = keyboard.substring(0, 1);
        channel1Flag = keyboard.substring(1, 2);
        channel2Flag = keyboard.substring(2, 3);
    }

    /**
     * 完成弹奏请求
     */
    private void finishPractice() {
        // Reached when the progress timer passes the total duration; the report uses the
        // right-note count rather than the finished-round formula.
        reportScore(false);
    }


    /**
     * Stops the step matcher and sends a percentage built from playedNotes. With finish true it is
     * noteOffCount * 100 / (errors + noteOffCount): 20 expected notes and 5 errors give 2000 / 25
     * = 80. Otherwise right notes replace the numerator: 15 right with the same counts give 1500 /
     * 25 = 60. Integer division drops any fraction.
     */
    public void reportScore(boolean finish) {
        listening = false;
        GetPlayResultParams listLocal = buildPlayResult(playedNotes);//本地生成的
        int score;
        if (finish) {
            score = (noteOffCount * 100) / (listLocal.error_num + noteOffCount);
        } else {
            score = (listLocal.right_num * 100) / (listLocal.error_num + noteOffCount);
        }
        if (resultListener != null) {
            resultListener.onScore(score);
        }
    }


    private void applyScoreInfo() {
        // Order matters here: scale and pageHeight must exist before the adapter and initFirstLine
        // use them, mline pages must be filled before initFirstLine reads them, and the keyboard
        // flags must be parsed before buildNotes filters channels.
        onPercent = scoreInfo.getCorrect_parameters().getOn_percent();
        offLeftPercent = scoreInfo.getCorrect_parameters().getOff_lpercent();
        offRightPercent = scoreInfo.getCorrect_parameters().getOff_rpercent();
        dupRate = scoreInfo.getCorrect_parameters().getCheck_dup_rate();

        correctSettings = scoreInfo.getCorrect_settings();
        this.initialTempo = scoreInfo.getTempo();
        this.tempo = initialTempo;
        scorePics = scoreInfo.getScore_pic_list();
        int screenWidth = ScreenUtils.getScreenWidth(activity);
        // Ratio of server pixel width to screen width; a 2160 px wide image on a 1080 px screen
        // gives 2, so server coordinates are halved for the screen.
        scale = (float) (scoreInfo.getSettings().getPic_width() / screenWidth);
        pageHeight = scoreInfo.getSettings().getPic_height() / scale;
        //设置adapter
        initRecyclerView(createScoreAdapter(scoreInfo.getSettings().getPic_width(), scoreInfo.getSettings().getPic_height()), null);
        playScoreInfos = scoreInfo.getPlay_score_info();
        playNoteInfos = scoreInfo.getPlay_note_info();

        //处理Mlines里面的Page和Number

        for (int i = 0; i < playScoreInfos.size(); i++) {
            // Each measure line inherits the page and number of its row, which later y and time
            // calculations read.
            ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean scoreInfoBean = playScoreInfos.get(i);
            int pageNumber = scoreInfoBean.getPage();
            int number = scoreInfoBean.getNumber();

            List<ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean.MlinesBean> mLines = scoreInfoBean.getMlines();
            for (int j = 0; j < mLines.size(); j++) {
                ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean.MlinesBean mLine = mLines.get(j);
                mLine.setPage(pageNumber);
                mLine.setNumber(number);
            }
        }


        // Requires at least one row; get(0) throws IndexOutOfBoundsException on an empty list.
        initFirstLine(scoreInfo.getPlay_score_info().get(0));//初始化第一排的扫线小球图标

        List<List<ScoreYanZouEntity.ScoreInfoBean.PagesBean>> pageGroups = scoreInfo.getPages();
        // Per page list of row boxes: a row without a positive height takes the last positive
        // height seen on that page, and y is made absolute by adding pic_height per preceding
        // page. Score type 1 instead uses a fixed 43 dp height and a further 18 dp lift, also on
        // the first page.
        for (int i = 0; i < pageGroups.size(); i++) {
            List<ScoreYanZouEntity.ScoreInfoBean.PagesBean> pagesBeans = pageGroups.get(i);
            double lastHeight = 0;//存放上一行中的高度
            for (ScoreYanZouEntity.ScoreInfoBean.PagesBean pagesBean1 : pagesBeans) {
                if (pagesBean1.getHeight() > 0) {
                    lastHeight = pagesBean1.getHeight();
                } else {
                    pagesBean1.setHeight(lastHeight);
                }
                if (scoreInfo.getScore_type() == 1) {//如果是竖线谱的处理
                    pagesBean1.setHeight(ScreenUtils.dip2px(43));
                    pagesBean1.setY(Math.abs(pagesBean1.getY()) + scoreInfo.getSettings().getPic_height() * i - ScreenUtils.dip2px(18));
                } else {
                    if (i > 0) {
                        pagesBean1.setY(Math.abs(pagesBean1.getY()) + scoreInfo.getSettings().getPic_height() * i);
                    }
                }
            }

            if (this.pages == null) {
                this.pages = new ArrayList<>();
            }
            // Rows of every page are appended to one flat list in page order.
            this.pages.addAll(pagesBeans);
        }

        keyboard = scoreInfo.getKeyboard();
        parseKeyboard(keyboard);

        //准备播放
        MIDIHelper.startConnectLisenter();

        List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean> compare_midi = scoreInfo.getCompare_midi();
        // The compare MIDI list is serialized to JSON and handed to MIDIHelper for both of its
        // arguments.
        String CompareMidi = new Gson().toJson(compare_midi);
        MIDIHelper.preInitSampleMIDI(CompareMidi, CompareMidi);//预加载midi

        checkMidiConnected();

        // The dialog closes before the expected notes are built, and onPrepared fires only once
        // they are.
        LoadingDialogHelper.dismissDialog(loadingDialog);
        buildNotes();


        if (resultListener != null) {
            resultListener.onPrepared();//直接到预备状态
        }
    }

    private BaseQuickAdapter createScoreAdapter(double width, double heigth) {
        // Kept in scoreAdapter as well as returned.
        scoreAdapter = new TanZouYuePuAdapter(activity, scorePics, width, heigth);
        return scoreAdapter;
    }

    /**
     * 初始化第一排的扫线与小球位置
     *
     * @param playScoreInfo 第一排的信息
     */
    private void initFirstLine(ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean playScoreInfo) {
        // Places the cursor on the first measure line of the given row. For x 400, y -300, scale 2
        // and page 0: leftOffset 200, topOffset 150, scrollTarget 0. The cursor height is 43 dp
        // for score type 1, else the row height, in both cases divided by scale.
        List<ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean.MlinesBean> mlines = playScoreInfo.getMlines();
        double height = playScoreInfo.getHeight();
        ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean.MlinesBean mlinesBean = mlines.get(0);
        double realX = mlinesBean.getX();
        double realY = mlinesBean.getY();
        int yy = (int) (Math.abs(realY) / scale + 0.5);//是本页的实际坐标
        leftOffset = (int) (realX / scale + 0.5);
        //设置View大小。
        double lineHeight;
        if (scoreInfo.getScore_type() == 1) {//如果是竖线谱，游标的高度为竖线谱的高度
            lineHeight = ScreenUtils.dip2px(43);//固定的高度
        } else {
            lineHeight = height;
        }
        topOffset = (int) (yy + pageHeight * mlinesBean.getPage() + 0.5);
        scrollTarget = topOffset - scrollOffset;
        this.lineHeight = (int) (lineHeight / scale + 0.5);

        // Scrolling is deferred to the next layout pass because the scroll view cannot scroll
        // before its content has been measured.
        scrollWhenLaidOut();
        setLinePosition(leftOffset, topOffset);
    }

    /**
     * 布局完成后滚动到扫线位置
     */
    private void scrollWhenLaidOut() {
        // The listener fires once: it scrolls to scrollTarget as read at that moment and then
        // removes itself.
        final ViewTreeObserver observer = nsv.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                nsv.smoothScrollTo(0, scrollTarget);
                LogUtils.i("gudongjuli1", "=" + scrollTarget);
                // Removing a listener from a ViewTreeObserver that is no longer alive throws
                // IllegalStateException, hence the check.
                if (observer.isAlive()) {
                    observer.removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    @Override
    public void onMiniScoreInfo(boolean isSuccess, String msg, MiniScoreInfo info) {
        // On failure the dialog closes and the message is shown; a response without score info
        // closes the dialog and stops; otherwise applyScoreInfo sets everything up and closes the
        // dialog itself.
        if (isSuccess) {
            if (info != null) {
                this.scoreInfo = info.getMiniscore_info();
                if (this.scoreInfo == null) {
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

    /** 进度计时属性 */
    public int elapsedMs;
    /**
     * Progress timer state: elapsedMs grows by tickInterval per message 100 until it reaches
     * totalDurationMs.
     */
    public int totalDurationMs;
    /**
     * Handles all timed work of the fragment by message code: 1 steps the countdown, 2 shows the
     * countdown list, 100 ticks the progress timer, 300 removes a red dot and 4000 ticks the
     * confirm countdown. The no-argument constructor binds it to the Looper of the thread that
     * creates the fragment.
     */
    public Handler handler = new Handler() {
        @RequiresApi(api = Build.VERSION_CODES.O)
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1:
                    if (countdownAdapter == null) {
                        return;
                    }

                    // With 4 items and 500 ms beats, the items light up at 0, 500, 1000 and 1500
                    // ms and the list hides at 2000 ms, resetting the index to -1 for the next
                    // countdown.
                    currentIndex++;
                    if (currentIndex == countdownItems.size()) {
                        rvDJS.setVisibility(View.GONE);
                        currentIndex = -1;
                        countdownAdapter.updateIndex(currentIndex);
                        // Only the no-intro path starts animations and the timer here; with an
                        // intro they were started in playScoreInfos.
                        if (noIntro) {//没有简介时，倒计时结束直接开始弹奏
                            noIntro = false;
                            if (midiSending) {
                                midiSending = false;
                                MIDIHelper.startSendMidi();
                            }
                            lineAnimator.start();
                            qiuXAnimator.start();
                            qiuYAnimator.start();
                            startProgressTimer(startOffset);
                        }

                    } else {
                        countdownAdapter.updateIndex(currentIndex);

                        Message mg = Message.obtain();
                        mg.what = 1;
                        // Adding 0.5 before the cast rounds beatDuration to the nearest
                        // millisecond.
                        handler.sendMessageDelayed(mg, (long) (beatDuration + 0.5));
                    }


                    break;
                case 2:
                    rvDJS.setVisibility(View.VISIBLE);
                    break;
                case 100:
                    // Time advances by the nominal interval, not by measured time, and is cut to
                    // two decimals: 1300 ms becomes 1.3.
                    elapsedMs += tickInterval;
                    if (decimalFormat == null) {
                        decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                    }
                    double timevalue = Double.valueOf(decimalFormat.format((double) elapsedMs / 1000));
                    correlateNotes(pressedNotes, correctNotes, timevalue);
                    // Scheduling stops once the total is reached, and finishPractice reports the
                    // score.
                    if (elapsedMs >= totalDurationMs) {
                        finishPractice();
                    } else {
                        Message mg = Message.obtain();
                        mg.what = 100;
                        handler.sendMessageDelayed(mg, tickInterval);
                    }

                    break;
                case 300://延迟消失
                    ImageView redPointView = (ImageView) msg.obj;
                    rl.removeView(redPointView);
                    break;
                case 4000://确定倒计时
                    // Counts down once per second, updating the button label, and sends the result
                    // when it reaches zero; confirmDialog and confirmText must be set before
                    // message 4000 is posted.
                    if (countdownSeconds <= 0) {
                        sendResult();
                    } else {
                        countdownSeconds--;
                        confirmText.setText("确定" + "(" + countdownSeconds + ")");
                        handler.sendEmptyMessageDelayed(4000, 1000);
                    }
                    break;
                default:
                    break;
            }

        }
    };


    /**
     * Period of message 100 in milliseconds.
     */
    public int tickInterval = 100;//开启精度为100毫秒的计时器

    /**
     * Largest gap in milliseconds between the first and last touched key of a chord for the chord
     * to count.
     */
    public long touchWindowMs = 200L;

    /**
     * 开始计时
     *
     * @param offset 未使用
     */
    private void startProgressTimer(double offset) {
        // Total duration is the start of the last message of the last measure, times 1000 and
        // speedFactor, rounded: 62.4 s at factor 1 gives 62400 ms, about 624 ticks. The first tick
        // comes one interval after this call.
        List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean> compare_midi = scoreInfo.getCompare_midi();
        elapsedMs = 0;
        ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean compareMidi = compare_midi.get(compare_midi.size() - 1);
        ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX msgsBeanX = compareMidi.getMsgs().get(compareMidi.getMsgs().size() - 1);
        double start = msgsBeanX.getStart();
        double totalDuration = start * 1000 * speedFactor + 0.5;
        totalDurationMs = (int) totalDuration;
        Message mgl = Message.obtain();
        mgl.what = 100;
        handler.sendMessageDelayed(mgl, tickInterval);
    }

    // ── 配谱 ────────────────────────────────────────────────────────────────────
    public Gson gson;
    /**
     * True between startPlayback and reportScore; only then are key events passed to
     * handleUserNote.
     */
    public boolean listening = false;
    /**
     * Group size set by handleUserNote and read by advanceCorrectNotes when the second group is
     * reached.
     */
    public int chordSize;

    /**
     * Rebuilds correctNotes from compare_midi: every note_on and note_off on an enabled channel is
     * copied, given its measure number, status 0 and cpi -1, has its start scaled by speedFactor
     * and its pitch read from the second hex token of its data, so a token 3C gives 60.
     * noteOffCount counts the releases kept, and each press is then paired with its release.
     */
    private void buildNotes() {

        List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean> compare_midi = scoreInfo.getCompare_midi();
        int beatCount = compare_midi.size();//共有几小节
        if (correctNotes == null) {//存放修正的音符的
            correctNotes = new ArrayList<>();
        } else {
            correctNotes.clear();
        }
        noteOffCount = 0;
        for (int i = 0; i < beatCount; i++) {//每一个小节
            ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean midi = compare_midi.get(i);
            List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> playNotes = midi.getMsgs();
            for (int j = 0; j < playNotes.size(); j++) {//每小节中的每一个音符
                if (gson == null) {
                    gson = new Gson();
                }
                ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX playNote = gson.fromJson(
                        gson.toJson(playNotes.get(j)), ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX.class);
                if (playNote.getMtype().equals(noteOnType) || playNote.getMtype().equals(noteOffType)) {
                    String channel = playNote.getChannel();
                    int ch = -1;
                    // Channel text other than "0", "1" or "2" keeps -1, which isChannelEnabled
                    // rejects.
                    switch (channel) {
                        case "0":
                            ch = 0;
                            break;
                        case "1":
                            ch = 1;
                            break;
                        case "2":
                            ch = 2;
                            break;
                    }
                    boolean isChannelEnabled = isChannelEnabled(ch);
                    if (isChannelEnabled) {//通道可用
                        if (gson == null) {
                            gson = new Gson();
                        }
                        playNote.setCpi(-1);
                        playNote.setStatus(0);
                        playNote.setNumber(midi.getNumber());
                        double start = playNote.getStart() * speedFactor;//开始播放的时间
                        playNote.setStart(start);
                        // Data is split on spaces; a string with fewer than two tokens throws
                        // ArrayIndexOutOfBoundsException.
                        String[] temp = playNote.getData().split(" ");
                        playNote.setNote(Integer.valueOf(temp[1], 16));//十六进制转成十进制

                        correctNotes.add(playNote);
                        if (playNote.getMtype().equals(noteOffType)) {
                            noteOffCount++;
                        }
                    }
                }
            }
        }
        // fixNoteOffs(false) skips its repair pass and only resets every cpi to -1, so the second
        // linkNotePairs pairs the events from a clean state.
        linkNotePairs();
        fixNoteOffs(false);
        linkNotePairs();

    }

    /**
     * Prepares and starts one animated run: clears red dots, rebuilds expected notes and the
     * countdown, merges row-end measure lines, builds the beat note queues and the three
     * sequential animator sets, then either starts the countdown (no intro) or starts the
     * animation at once and schedules the countdown to end with the intro.
     */
    public void playScoreInfos(List<ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean> playScoreInfos) {
        if (redPointViews != null && redPointViews.size() > 0) {
            for (ImageView redPointView :
                    redPointViews) {
                rl.removeView(redPointView);//清除所有的红点
            }
            redPointViews.clear();
        }
        animationCount = 0;

        buildNotes(); // 配谱

        initCountdown(playScoreInfos.get(0));//加载倒计时

        scrollWhenLaidOut();
        //动画

        startOffset = 0;

        //获取所有行的音符
        List<ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean.MlinesBean> mLinesAll = null;
        for (int i = 0; i < playScoreInfos.size(); i++) {
            ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean playScoreInfo = playScoreInfos.get(i);

            //获取本行所有音符
            List<ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean.MlinesBean> mlines = playScoreInfo.getMlines();

            //标出本行的最后一个
            for (int k = 0; k < mlines.size(); k++) {
                ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean.MlinesBean mlinesBean = mlines.get(k);
                // Only the last measure line of each row is flagged, for the merge below.
                if (k == mlines.size() - 1) {
                    mlinesBean.setTheLastOne(true);
                }
            }
            if (mLinesAll == null) {
                mLinesAll = new ArrayList<>();
            }
            mLinesAll.addAll(mlines);
        }

        if (playMlines == null) {
            playMlines = new ArrayList<>();
        } else {
            playMlines.clear();
        }
        // A row's last measure line is kept only when the next one lies to its left; otherwise its
        // duration moves to the next line and it is dropped. With a row ending at x 900 and the
        // next starting at x 100 it is kept; if the next starts at x 950 it is dropped. The very
        // last line is always kept.
        for (int i = 0; i < mLinesAll.size(); i++) {
            ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean.MlinesBean mlinesBean = mLinesAll.get(i);
            if (!(mlinesBean.isTheLastOne())) {
                playMlines.add(mlinesBean);
            } else {
                if (i < mLinesAll.size() - 1) {
                    ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean.MlinesBean mlinesBean1 = mLinesAll.get(i + 1);
                    if (mlinesBean1.getX() < mlinesBean.getX()) {
                        playMlines.add(mlinesBean);
                    } else {
                        mlinesBean1.setDuration(mlinesBean.getDuration());
                    }
                } else {
                    playMlines.add(mlinesBean);
                }
            }
        }

        // Beat notes timed before the first kept measure line are dropped; release beats run 0.05
        // s behind press beats.
        double start = playMlines.get(0).getStartTime();
        noteOnBeats = buildBeatNotes(playNoteInfos, start, 0);
        noteOffBeats = buildBeatNotes(playNoteInfos, start, 0.05);

        mLinesAll.clear();

        //开始为小球制作动画
        if (playMlines == null) {
            return;
        }
        lineAnimator = new AnimatorSet();
        if (lineAnimators == null) {
            lineAnimators = new ArrayList<>();
        } else {
            lineAnimators.clear();
        }
        qiuXAnimator = new AnimatorSet();
        qiuYAnimator = new AnimatorSet();
        if (qiuXAnimators == null) {
            qiuXAnimators = new ArrayList<>();
        } else {
            qiuXAnimators.clear();
        }
        if (qiuYAnimators == null) {
            qiuYAnimators = new ArrayList<>();
        } else {
            qiuYAnimators.clear();
        }
        double start1 = 0;
        // Each segment runs from measure line i to i+1, so the last line gets none. start1 adds
        // the previous line's duration only when x did not move left, so a row break adds no time.
        for (int i = 0; i < playMlines.size(); i++) {
            if (i < playMlines.size() - 1) {
                ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean.MlinesBean curNote = playMlines.get(i);
                ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean.MlinesBean nextNote = playMlines.get(i + 1);
                if (i > 0) {
                    ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean.MlinesBean preNote = playMlines.get(i - 1);
                    if (curNote.getX() >= preNote.getX()) {
                        start1 += preNote.getDuration();
                    }
                }
                curNote.setStartTime(start1);

                float x1 = (float) (curNote.getX() / scale);
                float x2 = (float) (nextNote.getX() / scale);
                float distance = x2 - x1;
                // Line and ball move from x1 to x2 relative to leftOffset, where the line's margin
                // was placed; the ball also hops from 0 up 50 px and back in each segment.
                PropertyValuesHolder p1 = PropertyValuesHolder.ofFloat("translationX", x1 - leftOffset, x2 - leftOffset);
                PropertyValuesHolder p2 = PropertyValuesHolder.ofFloat("translationY", 0, -50, 0);
                ObjectAnimator animatorLine = ObjectAnimator.ofPropertyValuesHolder(line, p1);
                ObjectAnimator animatorQiuX = ObjectAnimator.ofPropertyValuesHolder(qiu, p1);
                ObjectAnimator animatorQiuY = ObjectAnimator.ofPropertyValuesHolder(qiu, p2);
                animatorLine.setInterpolator(new LinearInterpolator());
                animatorQiuX.setInterpolator(new LinearInterpolator());
                animatorQiuY.setInterpolator(new DeceAcceInterpolator());
                animatorLine.addListener(new AnimatorListenerAdapter() {
                    @RequiresApi(api = Build.VERSION_CODES.O)
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        animationCount++;
                        if (animationCount == 1) {
                            startTime = System.currentTimeMillis();
                        }
                        if (playMode == 2) {
                            if (noteOnBeats.size() == 0 || noteOffBeats.size() == 0) {
                                return;
                            }
                            long playDuration = animation.getDuration();
                            if (playDuration <= 20) {
                                return;
                            }
                            BeatNoteEntity beatBeanOn = noteOnBeats.get(0);//取出开始节拍点
                            BeatNoteEntity beatBeanOff = noteOffBeats.get(0);

                            MIDIHelper.sendNoteOnCommond(beatBeanOn.note);
                            if (noteOnBeats != null && noteOnBeats.size() > 0) {
                                noteOnBeats.remove(0);
                            }
                            MIDIHelper.sendNoteOffCommond(beatBeanOff.note);
                            if (noteOffBeats != null && noteOffBeats.size() > 0) {
                                noteOffBeats.remove(0);
                            }
                        }
                    }
                });

                // A leftward jump means the next line starts a new row: the segment lasts 1 ms so
                // x snaps back. Otherwise it lasts the next line's duration scaled, so 0.5 s at
                // factor 1.2 gives 600 ms.
                if (distance < 0) {
                    animatorLine.setDuration(1);
                    animatorQiuX.setDuration(1);
                    animatorQiuY.setDuration(1);
                } else {
                    animatorLine.setDuration((long) (nextNote.getDuration() * 1000 * speedFactor));
                    animatorQiuX.setDuration((long) (nextNote.getDuration() * 1000 * speedFactor));
                    animatorQiuY.setDuration((long) (nextNote.getDuration() * 1000 * speedFactor));
                }


                if (distance < 0) {
                    // At a row break the cursor's y moves to the next row, page times pageHeight
                    // plus |y| over scale, and the view scrolls to keep it scrollOffset from the
                    // top.
                    int yOffset = (int) (Math.abs(nextNote.getY()) / scale + 0.5);
                    animatorLine.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            setLinePosition(-1, (int) (nextNote.getPage() * pageHeight + 0.5) + yOffset);
                            nsv.smoothScrollTo(0, (int) (nextNote.getPage() * pageHeight + 0.5) + yOffset - scrollOffset);


                            LogUtils.i("gudongjuli2", "=" + (nextNote.getPage() * pageHeight + 0.5 + yOffset - scrollOffset));
                        }
                    });
                }
                lineAnimators.add(animatorLine);
                qiuXAnimators.add(animatorQiuX);
                qiuYAnimators.add(animatorQiuY);
            }
        }
        // Each set plays its segments back to back, so the segment durations add up to the run
        // time.
        lineAnimator.playSequentially(lineAnimators);
        qiuXAnimator.playSequentially(qiuXAnimators);
        qiuYAnimator.playSequentially(qiuYAnimators);
        //开启倒计时
        beatDuration = scoreInfo.getSettings().getBeat_time() * speedFactor * 1000;//拍长


        ScoreYanZouEntity.ScoreInfoBean.IntroBean intro = scoreInfo.getIntro();
        // An intro start or end of -1 means no intro: the countdown runs at once and its end
        // starts the animations.
        if (intro.getStart() == -1 || intro.getEnd() == -1) {//判断是否有简介
            noIntro = true;
            currentIndex = -1;
            Message mge = Message.obtain();
            mge.what = 1;
            handler.sendMessage(mge);
        } else {
            noIntro = false;
            //发送midi
            if (midiSending) {
                midiSending = false;
                MIDIHelper.startSendMidi();
            }
            lineAnimator.start();
            qiuXAnimator.start();
            qiuYAnimator.start();
            startProgressTimer(startOffset);
            // The countdown must finish when the intro ends. Intro rows 0 to 1 with 4 beats each
            // give 8 beats; with 4 countdown items, weak_type 0 and 500 ms beats the countdown
            // starts after 500 * 4 - 100 = 1900 ms and ends 2000 ms later, 100 ms before the intro
            // end.
            int introEndLine = intro.getEnd() - intro.getStart() + 1;//简介的行数
            int beatNum = scoreInfo.getSettings().getBeat_num();
            beatDuration = playScoreInfos.get(intro.getEnd()).getMlines().get(0).getDuration() * speedFactor * 1000;
            currentIndex = -1;
            Message mge = Message.obtain();
            mge.what = 1;
            int introBarCount = introEndLine * beatNum;
            long delayTime = (long) (beatDuration * (introBarCount - countdownItems.size() - scoreInfo.getWeak_type())) - 100;
            LogUtils.i("tracer", "all beat_num=" + introBarCount + "---beat_time=" + beatDuration + "---delayTime=" + delayTime + "--倒计时个数=" + countdownItems.size());
            handler.sendMessageDelayed(mge, delayTime);

            //取出休止
            ScoreYanZouEntity.ScoreInfoBean.BreakingBean breaking = scoreInfo.getBreaking();
            // A breaking section brings the countdown back: the list is shown countdown-size beats
            // before the end of the section's start row, and the countdown starts that many beats
            // before the end of its end row, less 100 ms. Start 3, end 3, 4 beats, 4 items and 500
            // ms give 6000 ms and 5900 ms.
            if (breaking.getStart() != -1) {
                long delayStart = (long) (beatDuration * ((breaking.getStart() + 1) * beatNum - countdownItems.size()) + 0.5);
                Message mgs = Message.obtain();
                mgs.what = 2;
                handler.sendMessageDelayed(mgs, delayStart);

                long delayEnd = (long) (beatDuration * ((breaking.getEnd() + 1) * beatNum - countdownItems.size()) + 0.5) - 100;
                Message mge1 = Message.obtain();
                mge1.what = 1;
                handler.sendMessageDelayed(mge1, delayEnd);
            }
        }


        // Logs only; nothing reacts to the end or cancel of the run.
        lineAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                LogUtils.i(className, "小球动画开始了");
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                LogUtils.i(className, "动画被取消");
            }
        });
    }


    // ── 倒计时 ────────────────────────────────────────────────────────────────────

    private void initCountdownItems(ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean playScoreInfo) {
        // Labels come from ScoreInfoUtils using the first row's beat count and type and the
        // score's weak_type.
        String[] items = ScoreInfoUtils.getDaoJiShiInfo(playScoreInfo.getBeat_num(), playScoreInfo.getBeat_type(), scoreInfo.getWeak_type());
        countdownItems = new ArrayList<>(Arrays.asList(items));
    }

    private void initCountdown(ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean playScoreInfo) {
        // Items and adapter are made once; later runs only make the list visible again.
        if (scoreInfo == null) {
            return;
        }

        rvDJS.setVisibility(View.VISIBLE);
        //初始化倒计时

        if (countdownAdapter == null) {
            if (countdownItems == null) {
                initCountdownItems(playScoreInfo);
            }
            countdownAdapter = new DJSAdapter(countdownItems);
            initRecyclerViewById(countdownAdapter, null, R.id.rv_djs);
        }
    }

    public void startPlayback() {
        // Starts step matching: resets the counters and played notes and rebuilds playGroups,
        // which also puts the cursor on the first group.
        listening = true;
        playedCount = 0;
        matchIndex = 0;
        correctHits = 0;
        if (playedNotes != null && playedNotes.size() > 0) {
            playedNotes.clear();
        }
        rebuildPlayGroups();
    }

    /**
     * 计算音符相对所在行的纵向偏移量
     */
    private double computeNoteX(ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX note, List<Double> staffList, List<String> clefList, String pos, int noteLevel, String doubleKeyboard) {


        // Returns the vertical offset, in score units, of a played pitch on its staff, with the
        // staff top picked from staffList by the channel text pos and the keyboard layout.
        // Settings score type 1 gives -space_width for C, +space_width for A and 0 otherwise. Type
        // 0 counts letter steps from 38 (clef G2) or 26 (F4) minus 7 per octave: pitch 67 is G in
        // octave 4, so 38 - 28 - 4 = 6 steps, giving 6 space widths plus 3.5 line widths plus the
        // staff top.
        double boundaryTop = 0.0;
        int ntype = note.getNtype();
        double octave = computeOctave(noteLevel);

        String name = getNoteName(noteLevel);
        if (staffList.size() == 2) {
            if (doubleKeyboard.equals("110")) {
                int pos1 = Integer.valueOf(pos);
                boundaryTop = staffList.get(pos1);
            } else if (doubleKeyboard.equals("011")) {
                if (pos.equals("1")) {

                    boundaryTop = staffList.get(0);
                } else if (pos.equals("2")) {
                    boundaryTop = staffList.get(1);
                }
            }
        } else if (staffList.size() == 3) {
            int pos1 = Integer.valueOf(pos);
            boundaryTop = staffList.get(pos1);
        }


        //去掉升降号
        int isSharp = name.indexOf("b");
        int isFlath = name.indexOf("#");
        if (isSharp >= 0) {
            name = name.substring(0, isSharp);
        }
        if (isFlath >= 0) {
            name = name.substring(0, isFlath);
        }

        if (ntype == 1) {
            scoreInfo.getSettings().getSpace_width();
            scoreInfo.getSettings().getLine_width();
        } else if (ntype == 2) {
            scoreInfo.getSettings().getSpace_width();
            scoreInfo.getSettings().getLine_width();
        }

        if (scoreInfo.getSettings().getScore_type() == 1) {//单排键的竖线谱
            if (name.equals("C")) {
                return -1 * scoreInfo.getSettings().getSpace_width();
            } else if (name.equals("A")) {
                return 1 * scoreInfo.getSettings().getSpace_width();
            }
        } else if (scoreInfo.getSettings().getScore_type() == 0) {

            String clef = "";
            if (clefList.size() == 1) {
                clef = clefList.get(0);
                boundaryTop = 0;
            } else if (clefList.size() == 2) {
                if (doubleKeyboard.equals("110")) {
                    int pos1 = Integer.valueOf(pos);
                    clef = clefList.get(pos1);

                } else if (doubleKeyboard.equals("011")) {
                    if (pos.equals("1")) {

                        clef = clefList.get(0);
                    } else if (pos.equals("2")) {
                        clef = clefList.get(1);
                    }
                }
            } else if (clefList.size() == 3) {
                int pos1 = Integer.valueOf(pos);
                clef = clefList.get(pos1);
            }

            double beatIndex = 0;//当前的八度的唱名的索引
            if (clef.equals("G2")) {
                beatIndex = 38 - octave * 7;
            } else if (clef.equals("F4")) {
                beatIndex = 26 - octave * 7;
            }

            double yindex = beatIndex - "CDEFGAB".indexOf(name);
            double vIndex;
            if (yindex >= 0) {
                // Line widths count half the steps, computed in double: 6 gives (6 + 1) / 2 = 3.5,
                // and -3 gives (-3 - 1) / 2 = -2.
                vIndex = (yindex + 1) / 2;
            } else {
                vIndex = (yindex - 1) / 2;
            }
            return yindex * scoreInfo.getSettings().getSpace_width() + vIndex * scoreInfo.getSettings().getLine_width() + boundaryTop;
        }
        return 0.0;
    }


    // ── MIDI 音符匹配 ──────────────────────────────────────────────────────────

    public void advanceCorrectNotes(int hitCount, int channel, int noteNumber) {
        // Called after matchIndex has moved on. When every group is done it reports a finished
        // round and starts a new one. Otherwise it moves the cursor to the next group and records
        // hitCount copies of that group's first note with status 2, plus chordSize more when the
        // second group has just been reached.
        if (matchIndex >= playGroups.size()) {
            reportScore(true);
            //完成
            playedCount = 0;
            correctHits = 0;
            matchIndex = 0;
            rebuildPlayGroups();
            return;
        }

        //改变游标和扫线的位置
        List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> chord = playGroups.get(matchIndex);
        double x = chord.get(0).getX();
        double y = chord.get(0).getY();

        int yy = (int) ((int) (Math.abs(y) / scale + 0.5) + pageHeight * chord.get(0).getPage() + 0.5);
        setLinePosition((int) (x / scale + 0.5) + ScreenUtils.dip2px(1), yy);
        nsv.smoothScrollTo(0, yy - scrollOffset);

        if (matchIndex == 1) {
            for (int i = 0; i < chordSize; i++) {
                if (gson == null) {
                    gson = new Gson();
                }
                ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX msgsBeanX = gson.fromJson(gson.toJson(playGroups.get(matchIndex).get(0)), ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX.class);
                msgsBeanX.status = 2;
                recordNote(msgsBeanX, "" + channel, noteNumber, false);
            }
        }

        for (int i = 0; i < hitCount; i++) {
            if (gson == null) {
                gson = new Gson();
            }
            ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX msgsBeanX = gson.fromJson(gson.toJson(chord.get(0)), ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX.class);
            msgsBeanX.status = 2;
            recordNote(msgsBeanX, "" + channel, noteNumber, false);
        }

    }

    /**
     * Step matcher fed by receiveMidiMsg; velocity here is the event's note type, so 0 (a release)
     * is ignored. The line's window x is read first and stored on any error copy, where recordNote
     * draws its dot.
     */
    public void handleUserNote(int channel, int noteNumber, int velocity) {
        int[] ls = new int[2];
        //扫线坐标可能一直发生变化，所以每次都应该重新取
        line.getLocationInWindow(ls);
        int mainLeft = ls[0];
        double linex = mainLeft;

        chordSize = 1;

        if (velocity == 0 || matchIndex >= playGroups.size()) {
            return;
        }

        playedCount++;
        List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> chord = playGroups.get(matchIndex);//取出下一组要弹的音
        //非和弦
        if (chord.size() == 1) {
            String[] temp = chord.get(0).getData().split(" ");
            int cn = Integer.valueOf(temp[1], 16);
            // Single note: any channel or pitch difference records an error copy with status 1 and
            // leaves matchIndex unchanged; a match advances one group.
            if (!(channel == Integer.valueOf(chord.get(0).getChannel()))
                    || !(noteNumber == cn)) {//预设的音符和现在弹出的音符不一致
                if (gson == null) {
                    gson = new Gson();
                }
                ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX msgsBeanX = gson.fromJson(gson.toJson(chord.get(0)), ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX.class);
                msgsBeanX.status = 1;
                msgsBeanX.lineX = linex;
                recordNote(msgsBeanX, channel + "", noteNumber, false);
                return;
            }

            matchIndex++;
            correctHits++;
            advanceCorrectNotes(1, channel, noteNumber);
            return;
        }

        //和弦
        if (chord.size() > 1) {
            chordSize = chord.size();
            boolean correct = false;

            // Each matching chord member gets a touch time; the stamp stays on the group until
            // playGroups is rebuilt.
            for (int i = 0; i < chord.size(); i++) {
                String[] temp = chord.get(i).getData().split(" ");
                int cn = Integer.valueOf(temp[1], 16);
                if (channel == Integer.valueOf(chord.get(i).getChannel())
                        && noteNumber == cn) {
                    correct = true;
                    chord.get(i).touchTime = System.currentTimeMillis();
                }
            }

            if (!correct) {
                if (gson == null) {
                    gson = new Gson();
                }
                ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX msgsBeanX = gson.fromJson(gson.toJson(chord.get(0)), ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX.class);
                msgsBeanX.status = 1;
                msgsBeanX.lineX = linex;

                recordNote(msgsBeanX, channel + "", noteNumber, false);
            }

            long firstTouchTime = -1;
            long lastTouchTime = -1;
            int hasTouchCount = 0;
            for (int i = 0; i < chord.size(); i++) {
                ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX msg = chord.get(i);
                if (msg != null && msg.touchTime > 0) {
                    hasTouchCount++;
                    if (firstTouchTime < 0 || firstTouchTime > msg.touchTime) {
                        firstTouchTime = msg.touchTime;
                    }
                    if (lastTouchTime < 0) {
                        lastTouchTime = msg.touchTime;
                    } else if (lastTouchTime < msg.touchTime) {
                        lastTouchTime = msg.touchTime;
                    }
                }
            }

            // The chord counts once all members are touched with first and last touch at most 200
            // ms apart: touches at 1000, 1120 and 1180 ms advance, while 1000 and 1300 do not.
            if (hasTouchCount == chord.size() && (lastTouchTime - firstTouchTime <= touchWindowMs)) {
                // 所有的音符打完一次
                if (firstTouchTime != -1 && lastTouchTime != -1) {
                    matchIndex++;
                    correctHits += chord.size();
                    advanceCorrectNotes(chord.size(), channel, noteNumber);

                }

            }
        }
    }

    /**
     * Draws a 7 dp red dot for statuses 1, 3, 4, 5 and 6 at the given screen point, keyed by the
     * note's x + y so a new dot at the same spot replaces the old one. Live dots vanish after 800
     * ms through message 300; correction dots stay until playScoreInfos clears them.
     */
    private void showErrorPoint(int realX, double realY, ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX playnote, boolean correction) {


        double key = playnote.x + playnote.y;//取x和y坐标之和作为key

        View cover = rl.findViewWithTag(key);// 移除之前已经存在的重复覆盖的点
        if (cover != null) {
            rl.removeView(cover);
            Iterator<ImageView> it = redPointViews.iterator();
            while (it.hasNext()) {
                if (it.next().getTag().equals(key)) {
                    it.remove();
                    break;
                }
            }
        }

        // Score type 1 draws only correction dots, and at difficulty 1 or more live wrong notes (1
        // and 3) get no dot.
        if (scoreInfo.getScore_type() == 1 && !correction) {//竖线谱类型
            return;
        } else {
            if (!correction) {//在弹奏过程中
                if (scoreInfo.getDifficulty() >= 1) {
                    if (playnote.getStatus() == 1 || playnote.getStatus() == 3) {
                        return;
                    }
                }
            }

        }


        if (playnote.getStatus() == 1 || playnote.getStatus() == 3 || playnote.getStatus() == 4 || playnote.getStatus() == 5 || playnote.getStatus() == 6) {
            ImageView frameLayout = new ImageView(activity);
            frameLayout.setImageResource(R.mipmap.ic_red_point_error);
            frameLayout.setTag(key);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtils.dip2px(7), ScreenUtils.dip2px(7));

            params.leftMargin = realX;
            params.topMargin = (int) (realY + 0.5 - 8);
            rl.addView(frameLayout, params);

            if (!correction) {
                Message message = Message.obtain();
                message.what = 300;
                message.obj = frameLayout;
                handler.sendMessageDelayed(message, 800);//800毫秒后消失
            }
            if (redPointViews == null) {
                redPointViews = new ArrayList<>();
            }
            redPointViews.add(frameLayout);//添加入栈，才能后续统一删除
        }
        LogUtils.i("红点个数", "=" + (redPointViews == null ? 0 : redPointViews.size()));

    }


    /**
     * 记录弹奏的音符，并呈现红点标记
     *
     * @param note       音符
     * @param channel    通道
     * @param nodeLevel  音高
     * @param correction 是否为修正后的音符
     */
    private void recordNote(ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX note, String channel, int nodeLevel, boolean correction) {
        // Looks up the note info by the note's number; a number at or beyond the list size, or an
        // info with negative number, records nothing. Correction notes keep their own y and x over
        // scale; live notes take the info's y minus the pitch offset times y_ratio and the line's
        // x. The note then goes into playedNotes, which buildPlayResult scores, and gets a dot.
        double x = note.getX();

        ScoreYanZouEntity.ScoreInfoBean.PlayNoteInfoBean info = null;

        int number = note.getNumber();
        if (number < playNoteInfos.size()) {
            info = playNoteInfos.get(number);
        }

        if (info == null || info.getNumber() < 0) {
            return;
        }

        List<String> clefList = info.getClef_list();
        List<Double> staffHeightList = info.getStaff_height_list();
        String doubleKeyboard = scoreInfo.getKeyboard();
        double y_ratio = scoreInfo.getSettings().getY_ratio();
        double y;
        if (correction) {
            y = note.getY();
        } else {
            y = info.getY() - computeNoteX(note, staffHeightList, clefList, channel, nodeLevel, doubleKeyboard) * y_ratio;
        }
        int realX = (int) (x / scale + 0.5);
        if (!correction) {
            realX = (int) (note.lineX + 0.5);
        }

        double pageOffsetY = computeYOffset(y, note.getNumber());

        note.note = nodeLevel;
        playedNotes.add(note);
        showErrorPoint(realX, pageOffsetY, note, correction);
    }

    /**
     * 根据音高计算八度
     */
    private double computeOctave(int Y_etx) {
        // Clamps to 0..127 and divides by 12 as integers, minus 1: pitch 60 gives 4 and pitch 0
        // gives -1.
        if (Y_etx < 0) {
            Y_etx = 0;
        }
        if (Y_etx > 127) {
            Y_etx = 127;
        }
        return Math.floor(Y_etx / 12) - 1;
    }


    public String[] noteNames = {"C", "C#", "D", "Eb", "E", "F", "F#", "G", "G#", "A", "Bb", "B"};

    /**
     * Name by pitch class after clamping, so 61 % 12 = 1 gives "C#".
     */
    public String getNoteName(int note) {
        if (note < 0) {
            note = 0;
        }
        if (note > 127) {
            note = 127;
        }
        int index = note % 12;
        return noteNames[index];
    }

    /**
     * 计算游标的高低起伏
     *
     * @return 加上页偏移后的纵坐标
     */
    private double computeYOffset(double y, int page) {
        // The second argument is used as an index into playNoteInfos, and that info's page adds
        // page * pageHeight; recordNote passes the note number. For y -300, scale 2, info page 1
        // and pageHeight 1500 the result is 1650. -1 or an index beyond the list adds nothing.
        double extra = 0;
        if (page != -1 && page < playNoteInfos.size()) {
            ScoreYanZouEntity.ScoreInfoBean.PlayNoteInfoBean info = playNoteInfos.get(page);
            extra = info.getPage() * pageHeight;
        }
        double yPos = Math.abs(y / scale) + extra;
        return yPos;
    }

    /**
     * 已经弹奏的音符
     */
    public List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> playedNotes = new ArrayList<>();
    /**
     * Counts key presses handled by handleUserNote; reset by startPlayback and at each finished
     * round.
     */
    public int playedCount;//练习的时候弹奏的音符个数

    /**
     * Prunes pressed events already judged and paired, then appends the new one. A release is
     * paired with the newest unpaired press of the same channel and pitch, each cpi set to the
     * other's index: presses of 60 and 64 at 0 and 1, then a release of 60 at 2, link 2 with 0.
     * Pruning runs first, so indices are taken in the shortened list.
     */
    private void addPlayedNote(ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX midiMsg) {
        //先把已经匹配过的音符移除掉
        removeMatchedNotes();
        if (pressedNotes == null) {
            pressedNotes = new ArrayList<>();
        }
        pressedNotes.add(midiMsg);
        if (midiMsg.getMtype().equals(noteOffType)) {//取消按下状态时
            int newOffNote = pressedNotes.size() - 1;
            for (int j = newOffNote; j >= 0; j--) {
                ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX noteOn = pressedNotes.get(j);
                if (noteOn.getMtype().equals(noteOnType) && noteOn.getChannel().equals(midiMsg.getChannel())
                        && noteOn.getNote() == midiMsg.getNote() && noteOn.getCpi() == -1) {
                    midiMsg.setCpi(j);
                    noteOn.setCpi(newOffNote);
                    break;
                }
            }
        }
    }


    //匹配之前，先更新下匹配的音符指针
    public void linkNotePairs() {
        // Pairs each unpaired press with the first later unpaired release of the same channel and
        // pitch, copying the release's dtype to the press when it has one. Two presses of 60 at 0
        // and 1 followed by releases at 2 and 3 pair 0 with 2 and 1 with 3. Unmatched events keep
        // cpi -1.
        for (int i = 0; i < correctNotes.size(); i++) {
            ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX note = correctNotes.get(i);
            if (note.getMtype().equals(noteOnType)) {//音符按下时
                if (note.getCpi() == -1) {//如果是没有赋值的
                    for (int k = i; k < correctNotes.size(); k++) {
                        ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX noteOff = correctNotes.get(k);
                        if (noteOff.getMtype().equals(noteOffType)) {//取消按下时
                            if (noteOff.getCpi() == -1) {//没有赋值
                                if (note.getChannel().equals(noteOff.getChannel())
                                        && note.getNote() == noteOff.getNote()) {
                                    noteOff.setCpi(i);
                                    note.setCpi(k);
                                    if (!TextUtils.isEmpty(noteOff.getDtype())) {
                                        note.setDtype(noteOff.getDtype());
                                    }
                                    break;//跳出本次循环
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 处理未配对的音符，最后统一把配对指针设为-1
     *
     * @param dup 是否处理未配对的音符
     */
    private void fixNoteOffs(boolean dup) {
        // With dup true, unpaired releases are removed and each unpaired press gets a copied
        // release appended, timed at the current last event and with its data's first character
        // replaced by "8". Every cpi is then reset to -1, so linkNotePairs must run afterwards.
        if (dup) {
            for (int i = 0; i < correctNotes.size(); i++) {
                ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX noteOn = correctNotes.get(i);
                if (noteOn.getCpi() == -1) {
                    if (noteOn.getMtype().equals(noteOffType)) {
                        correctNotes.remove(noteOn);//移除note_off
                        // Stepping back keeps the element that shifted into this slot from being
                        // skipped.
                        i--;
                    }
                    if (noteOn.getMtype().equals("note_on")) {//处理缺失的note_off
                        noteOn.setCpi(correctNotes.size());
                        if (gson == null) {
                            gson = new Gson();
                        }
                        ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX noteOff = gson.fromJson(gson.toJson(noteOn), ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX.class);
                        noteOff.setStart(correctNotes.get(correctNotes.size() - 1).getStart());//在最后一个音符的时候放开
                        noteOff.setMtype(noteOffType);
                        noteOff.setData("8" + noteOff.getData().substring(1, noteOff.getData().length()));
                        noteOff.setCpi(i);
                        correctNotes.add(noteOff);
                    }
                }
            }
        }
        for (int i = 0; i < correctNotes.size(); i++) {
            correctNotes.get(i).setCpi(-1);
        }
    }

    /**
     * Runs on each progress tick. First pass: each unjudged played release with a paired press is
     * matched to an expected pair by findBestMatch; the status goes to both pairs and the release
     * takes the expected x and y before being recorded. Second pass: each unjudged expected
     * release whose time has passed is checked by findBestSecondMatch, which returns only 0 or 4,
     * so a record here is a missed note drawn as a correction.
     */
    private void correlateNotes(List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> playedNotes, List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> correctNotes, double elapsed) {

        double nowTime;
        //目前的时间差
        if (decimalFormat == null) {
            decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        }
        // The clock is wall time since startTime rounded to two decimals, e.g. 2350 ms gives 2.35.
        nowTime = Double.valueOf(decimalFormat.format((double) (System.currentTimeMillis() - startTime) / 1000));//取小数点后两位的double


        for (int i = 0; i < playedNotes.size(); i++) {//遍历整个提交上来的所有的音
            ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX curNoteOff = playedNotes.get(i);
            if (curNoteOff.getMtype().equals(noteOffType) && curNoteOff.getStatus() == 0) {
                int cpi = curNoteOff.getCpi();
                if (cpi != -1 && cpi <= playedNotes.size() - 1) {
                    ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX curNoteOn = playedNotes.get(cpi);
                    MatchResult matchResult = findBestMatch(curNoteOn, curNoteOff, correctNotes);

                    int preJudge = matchResult.resultStatus;
                    int bestIndex = matchResult.resultIndex;

                    curNoteOff.setStatus(preJudge);
                    curNoteOn.setStatus(preJudge);
                    if (bestIndex >= 0) {
                        int cpi1 = correctNotes.get(bestIndex).getCpi();
                        correctNotes.get(bestIndex).setStatus(preJudge);
                        correctNotes.get(cpi1).setStatus(preJudge);
                        curNoteOff.setX(correctNotes.get(bestIndex).getX());
                        curNoteOff.setY(correctNotes.get(bestIndex).getY());
                        recordNoteEvent(curNoteOff, false);
                    } else {
                        recordNoteEvent(curNoteOff, false);
                    }
                }
            }
        }

        for (int i = 0; i < correctNotes.size(); i++) {//遍历所有的正确的音
            ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX correctNoteOff = correctNotes.get(i);
            if (correctNoteOff.getMtype().equals(noteOffType) && correctNoteOff.getStatus() == 0) {
                // Expected releases still in the future are left for later ticks.
                if (correctNoteOff.getStart() > nowTime) {
                    continue;
                }
                int cpi = correctNoteOff.getCpi();
                if (cpi != -1 && cpi <= correctNotes.size() - 1) {
                    ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX correctNoteOn = correctNotes.get(cpi);
                    MatchResult matchResult = findBestSecondMatch(correctNoteOn, correctNoteOff, playedNotes, nowTime);
                    int curStatus = matchResult.resultStatus;
                    int bestIndex = matchResult.resultIndex;

                    correctNoteOff.setStatus(curStatus);
                    correctNoteOn.setStatus(curStatus);

                    if (curStatus != 0) {
                        if (gson == null) {
                            gson = new Gson();
                        }
                        ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX temp = gson.fromJson(gson.toJson(correctNoteOff), ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX.class);
                        temp.setX(correctNoteOn.getX());
                        temp.setY(correctNoteOn.getY());
                        temp.setNumber(correctNoteOn.getNumber());
                        recordNoteEvent(temp, true);
                        correctedCount++;
                    }
                    if (bestIndex >= 0 && curStatus != 0) {
                        int cpi1 = playedNotes.get(bestIndex).getCpi();
                        playedNotes.get(bestIndex).setStatus(curStatus);
                        if (cpi1 != -1) {
                            playedNotes.get(cpi1).setStatus(curStatus);
                        }
                    }
                }
            }
        }
    }

    /**
     * Drops pressed events that have a partner and a status; the iterator's remove avoids
     * ConcurrentModificationException during the loop.
     */
    private void removeMatchedNotes() {
        if (pressedNotes == null) {
            return;
        }
        Iterator<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> it = pressedNotes.iterator();//用迭代器方式删除
        while (it.hasNext()) {
            ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX midiMsg = it.next();
            if (midiMsg.getCpi() != -1 && midiMsg.getStatus() != 0) {
                it.remove();
            }
        }

    }

    /**
     * Records with the note's own channel and pitch.
     */
    private void recordNoteEvent(ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX note, boolean correction) {

        recordNote(note, note.getChannel(), note.getNote(), correction);
    }


    /**
     * Share of overlap between interval 1 and interval 2, mostly over the length of 2. Played
     * 1.0-1.8 s against expected 1.2-2.0 gives 0.6 / 0.8 = 0.75; played 1.3-1.7 gives 0.5; played
     * 1.5-2.5 gives 0.625; when 1 covers 2, as 1.0-2.5 does, it is 0.8 / 1.5 = 0.53. Disjoint
     * intervals give 0.
     */
    private double overlapRatio(double s1, double e1, double s2, double e2) {
        double len1 = e1 - s1;
        double len2 = e2 - s2;
        if (e1 < s2) {
            return 0;
        } else if (s1 < s2 && e1 > s2 && e1 < e2) {
            len1 = e1 - s2;
            return len1 / len2;
        } else if (s1 <= s2 && e1 >= e2) {
            return len2 / len1;
        } else if (s1 >= s2 && e1 < e2) {
            return len1 / len2;
        } else if (s1 > s2 && s1 < e2 && e1 >= e2) {
            len1 = e2 - s1;
            return len1 / len2;
        } else if (s1 > e2) {
            return 0;
        }
        return 0;
    }

    /**
     * 在弹出的音符中，找出与正确音符重合度最高的音符
     *
     * @param correctNoteOn  正确音符的按下
     * @param correctNoteOff 正确音符的松开
     * @param playedNotes    弹出的音符
     * @param curTime        当前时间
     * @return 匹配结果
     */
    private MatchResult findBestSecondMatch(ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX correctNoteOn, ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX correctNoteOff, List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> playedNotes, double curTime) {
        // Among unjudged played presses of the same pitch and channel, the one with the largest
        // overlap wins, ties going to the later one; a press still held counts up to curTime. An
        // overlap under dupRate gives status 4, otherwise 0. The index is set even when the best
        // overlap is 0.
        double bestRate = 0;//最大匹配率
        int bestIndex = -1;
        double endTime1 = 0;

        for (int i = 0; i < playedNotes.size(); i++) {
            ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX playedNoteOn = playedNotes.get(i);

            if (playedNoteOn.getMtype().equals(noteOnType) && playedNoteOn.getNote() == correctNoteOn.getNote() && playedNoteOn.getChannel().equals(correctNoteOn.getChannel())) {
                if (playedNoteOn.getStatus() == 0) {
                    if (playedNoteOn.getCpi() == -1) {//松开的键还没有弹进来的时候
                        endTime1 = curTime;//结束时间设置在当前时间
                    } else if (playedNoteOn.getCpi() < playedNotes.size()) {
                        endTime1 = playedNotes.get(playedNoteOn.getCpi()).getStart();
                    }

                    double preRate = overlapRatio(playedNoteOn.getStart(), endTime1, correctNoteOn.getStart(), correctNoteOff.getStart());
                    if (preRate >= bestRate) {
                        bestRate = preRate;
                        bestIndex = i;
                    }
                }
            }
        }
        int status = 0;//匹配状态
        if (bestRate < dupRate) {
            status = 4;
        }

        return new MatchResult(status, bestIndex);
    }

    /**
     * 逆向匹配
     *
     * @param playedNoteOn  弹出音符的按下
     * @param playedNoteOff 弹出音符的松开
     * @param correctNotes  正确的音符
     * @return 匹配结果
     */
    private MatchResult findBestMatch(ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX playedNoteOn, ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX playedNoteOff, List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> correctNotes) {
        // Among unjudged expected presses of the same pitch and channel, the one with strictly
        // largest overlap wins, so the earliest of equals. Under dupRate the played note is wrong
        // (1), otherwise judgeStatus decides, and switched-off settings turn 5, 6, 7 and 8 into 2.
        double maxRate = 0;
        int maxIndex = -1;
        //找出最接近的正确音符
        for (int k = 0; k < correctNotes.size(); k++) {
            ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX curNote = correctNotes.get(k);
            if (curNote.getMtype().equals(noteOnType) && curNote.getNote() == playedNoteOn.getNote() && curNote.getChannel().equals(playedNoteOn.getChannel())) {
                if (curNote.getStatus() == 0) {//这个音符未被处理
                    LogUtils.i("tracerFFFF", "匹配成功");
                    // The press's cpi must point at its release, which linkNotePairs in buildNotes
                    // provides.
                    ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX noteOff = correctNotes.get(curNote.getCpi());
                    double v = overlapRatio(playedNoteOn.getStart(), playedNoteOff.getStart(), curNote.getStart(), noteOff.getStart());

                    LogUtils.i("tracerFFFF", "rate=" + v + "----maxRate=" + maxRate);
                    if (maxRate < v) {
                        LogUtils.i("tracerFFFF", "maxRate < rate");
                        LogUtils.i("tracerFFFF", "index=" + k);
                        maxRate = v;
                        maxIndex = k;
                    }

                }
            }
        }

        int resultStatus;
        if (maxRate < dupRate) {
            resultStatus = 1;
        } else {
            ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX best = correctNotes.get(maxIndex);
            ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX bestOff = correctNotes.get(best.getCpi());
            resultStatus = judgeStatus(playedNoteOn, playedNoteOff, best, bestOff);
        }


        // && binds tighter than ||, so each status is tested only with its own flag.
        if (resultStatus == 5 && correctSettings.getFast() == 0 //快弹
                || resultStatus == 6 && correctSettings.getSlow() == 0//慢弹
                || resultStatus == 7 && correctSettings.getFast_off() == 0//放早了
                || resultStatus == 8 && correctSettings.getSlow_off() == 0//放晚了
        ) {
            resultStatus = 2;
        }

        return new MatchResult(resultStatus, maxIndex);

    }


    public AnimatorSet lineAnimator, qiuYAnimator, qiuXAnimator;


    @Override
    public void onDetach() {
        // Drops every pending countdown, tick and red-dot message so none reaches views after
        // detach.
        super.onDetach();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Type 7 is kept for the timed matching, and forwarded to handleUserNote only while listening.
     * getNoteType() is what handleUserNote treats as velocity.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMidiMsg(AboutQinMsg msg) {
        // Type 3 rechecks the connection; type 7 is a key event.
        switch (msg.type) {
            case 3:
                checkMidiConnected();
                break;
            case 7:
                // Every key event is also kept for the timed matching (correlateNotes), with its
                // time in seconds since startTime, as the expected notes have, and the line's
                // window x, where its dot is drawn.
                ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX played = new ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX();
                int[] xy = new int[2];
                line.getLocationInWindow(xy);
                played.lineX = xy[0];
                played.setStart((System.currentTimeMillis() - startTime) / 1000.0);
                played.setNote(msg.getNote());
                played.setChannel(msg.getChannel() + "");
                // Note type 0 is taken as a release and any other value as a press.
                played.setMtype(msg.getNoteType() == 0 ? noteOffType : noteOnType);
                played.setCpi(-1);
                addPlayedNote(played);
                if (listening) {
                    LogUtils.i("用户弹的MIDI数据", "channel=" + msg.channel + "---note=" + msg.note + "---velocity=" + msg.velocity);

                    handleUserNote(msg.getChannel(), msg.getNote(), msg.getNoteType());
                }
                break;
        }
    }


    /**
     * Posts the pass or fail result on EventBus and closes the confirm dialog, which must exist by
     * then.
     */
    private void sendResult() {
        YLCGYanZouResultMsg msg = new YLCGYanZouResultMsg();
        msg.isSuccess = errorCount <= allowedErrors;
        msg.isPlay = false;
        EventBus.getDefault().post(msg);
        confirmDialog.cancel();
    }

    public Dialog confirmDialog;
    public TextView confirmText;


    /**
     * 发送midi的方式
     */
    private void startSampleMidi() {
        // Passes the playback speed as the inverse of speedFactor with two decimals, so 1.25 gives
        // 0.80, then starts sample MIDI with the intro, breaking and ending bounds. Setting
        // midiSending makes the next animation start call MIDIHelper.startSendMidi once.
        if (decimalFormat == null) {
            decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        }
        double v = Double.valueOf(decimalFormat.format(1.0 / speedFactor));
        MIDIHelper.setSpeedFactor(v, initialTempo, tempo);
        JSONObject startInfo = new JSONObject();
        JSONObject newData = new JSONObject();
        try {
            startInfo.put("isSegment", false);
            ScoreYanZouEntity.ScoreInfoBean.IntroBean intro = scoreInfo.getIntro();
            ScoreYanZouEntity.ScoreInfoBean.BreakingBean breaking = scoreInfo.getBreaking();
            ScoreYanZouEntity.ScoreInfoBean.EndingBean ending = scoreInfo.getEnding();
            newData.put("introStart", intro.getStart());
            newData.put("introEnd", intro.getEnd());
            newData.put("breakingStart", breaking.getStart());
            newData.put("breakingEnd", breaking.getEnd());
            newData.put("endingStart", ending.getStart());
            newData.put("endingEnd", ending.getEnd());
            midiSending = true;
            MIDIHelper.startSampleMIDI(scoreInfo.getKeyboard(), newData.toString(), startInfo.toString(), false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 连接时先准备midi，再开始播放
     */
    private void startPractice() {
        // Sample MIDI is prepared only when connected; the animated run starts either way.
        if (midiConnected) {
            startSampleMidi();
        }
        playScoreInfos(scoreInfo.getPlay_score_info());
    }

    public void setResultListener(PracticeListener resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * One entry per beat of each note info, the time starting at offset and growing by the current
     * info's beat_time before every beat but the first. Two infos of 3 beats at 0.5 s from offset
     * 0 give 0, 0.5, 1.0, 1.5, 2.0, 2.5. The first beat of each info gets note 0x4C, the rest
     * 0x4D, and beats before startLine are dropped.
     */
    private List<BeatNoteEntity> buildBeatNotes(List<ScoreYanZouEntity.ScoreInfoBean.PlayNoteInfoBean> linesInfo, double startLine, double offset) {
        double time = offset;
        List<BeatNoteEntity> beats = new ArrayList<>();
        for (int i = 0; i < linesInfo.size(); i++) {
            ScoreYanZouEntity.ScoreInfoBean.PlayNoteInfoBean lineInfo = linesInfo.get(i);
            int barNum = lineInfo.getBeat_num();
            for (int j = 0; j < barNum; j++) {
                BeatNoteEntity beatCount = new BeatNoteEntity();
                if (i != 0 || j != 0) {
                    time += lineInfo.getBeat_time();
                }

                beatCount.start = time;
                beatCount.number = i;
                beatCount.note = 0x4D;
                if (j == 0) {
                    beatCount.note = 0x4C;
                }
                if (time >= startLine) {
                    beats.add(beatCount);
                }
            }
        }
        return beats;
    }
}
