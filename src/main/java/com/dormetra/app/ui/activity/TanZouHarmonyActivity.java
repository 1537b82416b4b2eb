package com.dormetra.app.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import app.presenter.PlayResultPresenter;
import app.dialog.LoadingDialogHelper;
import app.view.PlayResultCallback;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.BeatNoteEntity;
import com.dormetra.app.model.HarmonyScoreInfoEntity;
import com.dormetra.app.model.PracticeReportEntity;
import com.dormetra.app.model.QPEntity;
import com.dormetra.app.model.ScoreDetailEntity;
import com.dormetra.app.model.ScoreYanZouEntity;
import com.dormetra.app.model.StudentWorkInfoEntity;
import com.dormetra.app.model.UserPlayMIDIEntity;
import com.dormetra.app.ui.adapter.AccompanyAdapter;
import com.dormetra.app.ui.adapter.DJSAdapter;
import com.dormetra.app.ui.adapter.TanZouYuePuAdapter;
import com.dormetra.app.ui.view.ScoreStar;
import com.dormetra.app.utils.SharedPreferencesMgr;
import com.dormetra.app.utils.ToastUtil;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/TanZouHarmonyActivity")
public class TanZouHarmonyActivity extends BaseMvpActivity<PlayResultPresenter> implements PlayResultCallback {

    /**
     * Mutable holder for two ints. As a non-static inner class, each instance keeps a reference to
     * the enclosing activity, so it cannot be created without one.
     */
    public class IntPair {
        public int first;
        public int second;

        public IntPair(int first, int second) {
            this.first = first;
            this.second = second;
        }
    }
    /**
     * Fixed integer codes. Their meaning is carried only by whatever compares them against state
     * or mode fields.
     */
    public static final int STATE_READY = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;
    public static final int MODE_FOUR = 4;
    public ScoreYanZouEntity.ScoreInfoBean scoreInfo;
    public List<Animator> lineAnimators;
    public TextView titleTextView;
    @Autowired(name = "speedYLCG")
    public int speedYlcg;
    public double beatInterval;
    public List<Animator> ballAnimators;
    public TextView contentTextView;
    @Autowired(name = "targetPoint")
    public int targetPoint;
    public TanZouYuePuAdapter yuePuAdapter;
    public List<ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean.MlinesBean> mlines;
    @Autowired(name = "keyboardYLCG")
    public String keyboardYlcg;
    public Dialog loadingDialog;
    public int totalBeats;
    public MediaPlayer mediaPlayer;
    public double startOffset;
    public List<View> animatedViews;
    public String playBackFile;
    public int lineIndex;
    public int pageIndex;
    public String scoreName;
    public int lineCount;
    public String midiPath;
    public int pageCount;
    public String audioPath;
    public Dialog tipDialog;
    public List<QPEntity> qpList;
    public int noteIndexInLine;
    public double playbackRate;
    public String keyboardRule;
    public long startTimeMillis;
    public List<View> noteViews;
    public long pauseTimeMillis;
    public List<ImageView> ballImages;
    public List<ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean> playScoreInfos;
    public Dialog promptDialog;
    public List<ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean> altPlayScoreInfos;
    public TextView promptTextView;
    public List<ScoreYanZouEntity.ScoreInfoBean.PagesBean> pages;
    public List<HarmonyScoreInfoEntity.BAccompanyListBean> aAccompanyList;
    public List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> sampleMsgs;
    public List<HarmonyScoreInfoEntity.BAccompanyListBean> bAccompanyList;
    public ImageView accompanyImageA;
    public int keyboardWidth;
    public ImageView accompanyImageB;
    public List<ScoreYanZouEntity.ScoreInfoBean.PlayNoteInfoBean> playNoteInfos;
    public int keyboardHeight;
    public boolean isTrackAMuted;
    public List<BeatNoteEntity> beatNotes;
    public boolean isTrackBMuted;
    public List<BeatNoteEntity> beatNotesB;
    public boolean isAccompanyPlaying;
    public int currentBeat;
    public List<Integer> lineStartIndexes;
    public double trackAVolume;
    public double trackBVolume;
    public long lastTickMillis;
    public double tempoRatio;
    public int currentLine;
    public List<UserPlayMIDIEntity> userMidiEntities;
    public double accompanyOffset;
    @BindView(R.id.img_a)
    public ImageView imgA;
    @BindView(R.id.img_b)
    public ImageView imgB;
    @BindView(R.id.ic_back_play_back)
    public ImageView imgBackPlayBack;
    @BindView(R.id.img_end_flag)
    public ImageView imgEndFlag;
    @BindView(R.id.ic_helian)
    public ImageView imgHL;
    @BindView(R.id.img_bf)
    public ImageView imgPlay;
    @BindView(R.id.img_share)
    public ImageView imgShare;
    @BindView(R.id.img_start_flag)
    public ImageView imgStartFlag;
    @BindView(R.id.img_xunhuan)
    public ImageView imgXunHuan;
    public double recordOffset;
    public ScoreYanZouEntity.ScoreInfoBean.CorrectSettingsBean correctSettings;
    public int accompanyIndex;
    public int transposeSteps;
    public String accompanyUrl;
    @BindView(R.id.line)
    public View line;
    @BindView(R.id.ll_a)
    public LinearLayout llA;
    @BindView(R.id.ll_b)
    public LinearLayout llB;
    @BindView(R.id.ll_fenduan)
    public LinearLayout llFD;
    @BindView(R.id.ll_top)
    public LinearLayout llTop;
    public double lineScale;
    public double elapsedSeconds;
    public int loopCount;
    public ScoreYanZouEntity.ScoreInfoBean.SampleMidiBean sampleMidi;
    public String sampleUrl;
    @BindView(R.id.nsv)
    public NestedScrollView nsv;
    public DJSAdapter djsAdapter;
    public int speedPercent;
    public List<String> accompanyNames;
    public Dialog shareDialog;
    public List<String> countdownLabels;
    public int sectionStart;
    @Autowired(name = "mobile")
    public String mobile;
    public Dialog settingDialog;
    public int sectionEnd;
    @BindView(R.id.qiu)
    public ImageView qiu;
    @Autowired(name = "playType")
    public int playType;
    public String currentKeyName;
    public Dialog resultDialog;
    public int sectionIndex;
    public String accompanyName;
    @BindView(R.id.rl)
    public RelativeLayout rl;
    @BindView(R.id.rl_bottom)
    public RelativeLayout rlBottom;
    @BindView(R.id.rl_play_result)
    public RelativeLayout rlPlayResult;
    @BindView(R.id.recyclerView)
    public RecyclerView rv;
    @BindView(R.id.rv_djs)
    public RecyclerView rvDJS;
    @Autowired(name = "homeworkID")
    public int homeworkId;
    public float pixelRatio;
    public int selectedPosition;
    public List<List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX>> groupedMsgs;
    public double totalDuration;
    @BindView(R.id.star)
    public ScoreStar scoreStar;
    @Autowired(name = "homeworkTempo")
    public int homeworkTempo;
    public int baseTempo;
    public Gson gson;
    @BindView(R.id.tv_a)
    public TextView tvA;
    @BindView(R.id.tv_b)
    public TextView tvB;
    @BindView(R.id.tv_collect)
    public TextView tvCollect;
    @BindView(R.id.tv_duotan)
    public TextView tvDuoTan;
    @BindView(R.id.tv_error)
    public TextView tvError;
    @BindView(R.id.tv_fenduan)
    public TextView tvFD;
    @BindView(R.id.tv_fast)
    public TextView tvFast;
    @BindView(R.id.tv_jiepai)
    public TextView tvJPQ;
    @BindView(R.id.tv_jiaojian)
    public TextView tvJiaoJian;
    @BindView(R.id.tv_jingyan)
    public TextView tvJingYan;
    @BindView(R.id.tv_model)
    public TextView tvModel;
    @BindView(R.id.tv_num_hl)
    public TextView tvNumHl;
    @BindView(R.id.tv_point)
    public TextView tvPoint;
    @BindView(R.id.tv_qianpi)
    public TextView tvQianPi;
    @BindView(R.id.tv_rank)
    public TextView tvRank;
    @BindView(R.id.tv_score)
    public TextView tvScore;
    @BindView(R.id.tv_shangjian)
    public TextView tvShangJian;
    @BindView(R.id.tv_shiting)
    public TextView tvShiTing;
    @BindView(R.id.tv_slow)
    public TextView tvSlow;
    @BindView(R.id.tv_tiaosu)
    public TextView tvTS;
    @BindView(R.id.tv_xiajian)
    public TextView tvXiaJian;
    @BindView(R.id.tv_zhifa)
    public TextView tvZhiFa;
    @BindView(R.id.tv_zhuandiao)
    public TextView tvZhuanDiao;
    @Autowired(name = "mode")
    public int mode;
    public int currentTempo;
    public DecimalFormat decimalFormat;
    @Autowired(name = "keyboard")
    public String keyboard;
    public int keyOffset;
    public PopupWindow popupWindow;
    public ScoreYanZouEntity scoreEntity;
    @BindView(R.id.view_huyan)
    public View viewHY;
    @BindView(R.id.view_square)
    public View viewSquare;
    @Autowired(name = "play_back_path")
    public String playBackPath;
    public AnimatorSet lineAnimatorSet;
    public ToastUtil toastUtil;
    public Dialog accompanyDialog;
    @Autowired(name = "record")
    public PracticeReportEntity.ReportInfoBean record;
    public AnimatorSet ballAnimatorSet;
    public AccompanyAdapter accompanyAdapterA;
    public AnimatorSet noteAnimatorSet;
    public TextView leftTextView;
    @Autowired(name = "bean")
    public StudentWorkInfoEntity.HomeworkListBean.HomeWorkInfo homeWorkInfo;
    public AccompanyAdapter accompanyAdapterB;
    public List<ScoreDetailEntity.ScoreInfoBean.ScorePicListBean> scorePics;
    public List<Animator> noteAnimators;
    public TextView rightTextView;
    @Autowired(name = "modeYLCG")
    public int modeYlcg;
    /**
     * These two sizes have no unit in the class itself. Every place that draws with them must
     * agree on the scale.
     */
    public int lineWidth = 4;
    public int cursorSize = 14;
    /**
     * -1 marks "no score id given", so checks against it must not treat 0 as missing.
     */
    @Autowired(name = "score_id")
    public int scoreId = -1;
    @Autowired(name = "aId")
    public int aId = 0;
    @Autowired(name = "bId")
    public int bId = 0;
    @Autowired(name = "isNeedPlayBack")
    public boolean needPlayBack = false;
    /**
     * Final and assigned once in the constructor. These are the type names that incoming MIDI
     * messages are compared against for key press and key release.
     */
    public final String noteOnType;
    public final String noteOffType;
    public String[] noteNames;
    public List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> playedMsgs;
    public List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> releasedMsgs;
    public double startX;
    public double endX;
    public double startY;
    public double endY;
    public double offsetX;
    public double offsetY;
    public int startIndex;
    public int endIndex;
    public int loopStartIndex;
    public int loopEndIndex;
    public int countdownIndex;
    public float speedRatio;
    public int scrollX;
    public int scrollY;
    public boolean isPlaying;
    public boolean isPaused;
    public boolean canPlay;
    public boolean isCounting;
    public boolean isLooping;
    public boolean isFinished;
    public boolean isRecording;
    public boolean isSegmentMode;
    public boolean hasMarkA;
    public boolean hasMarkB;
    public boolean isMetronomeOn;
    public boolean isTransposed;
    public boolean isFingeringShown;
    public boolean isPreviewing;
    public int playMode;
    public int countdownSeconds;
    public boolean isUploaded;
    public boolean isSaved;
    public String cacheKeyPrefix;
    public String cacheKeyMiddle;
    public String cacheKeySuffix;
    public int topOffset;
    public int errorCount;
    public int correctCount;
    public double diffRatio1;
    public double diffRatio2;
    public double diffRatio3;
    public double checkDupRate;
    public long lastChangeMillis;
    public int playSpeed;
    public String logTag;
    public boolean fitPage;
    public boolean isDownloading;
    public boolean isSending;
    public long countdownMs;
    public int lastNotePos;
    public long sendMessageTime;
    public boolean autoScroll;
    public boolean isChecking;
    public boolean isSyncing;
    public Handler handler;
    public int userMidiIndex;
    public boolean isAddAudio;
    public int beatStep;
    public int expectedFlag;
    public int touchCount;
    public int aAccompanyIndex;
    public int bAccompanyIndex;
    public int aPlayIndex;
    public int bPlayIndex;
    public boolean firstLoad;

    /**
     * Sets every default before any lifecycle callback runs. Later code can therefore rely on
     * these values rather than on Java's zero defaults.
     */
    public TanZouHarmonyActivity() {
        noteOnType = "note_on";
        noteOffType = "note_off";
        // Twelve names, one per semitone starting at C, so a valid index is 0 to 11.
        noteNames = new String[]{"C", "C#", "D", "Eb", "E", "F", "F#", "G", "G#", "A", "Bb", "B"};
        // Played and released messages collect here. They start empty instead of null, so matching
        // can run before any input arrives.
        playedMsgs = new ArrayList<>();
        releasedMsgs = new ArrayList<>();
        startX = 0.0;
        endX = 0.0;
        startY = 0.0;
        endY = 0.0;
        offsetX = 0.0;
        offsetY = 0.0;
        // -1 is the "not set" sentinel for these positions. Any code reading them has to check for
        // it before using them as list indexes.
        startIndex = -1;
        endIndex = -1;
        loopStartIndex = -1;
        loopEndIndex = -1;
        countdownIndex = -1;
        // 1.0 means normal speed. Anything that multiplies or divides by it keeps the original
        // timing until it is changed.
        speedRatio = 1.0F;
        scrollX = 0;
        scrollY = 0;
        isPlaying = false;
        isPaused = false;
        canPlay = true;
        isCounting = false;
        isLooping = false;
        isFinished = false;
        isRecording = false;
        isSegmentMode = false;
        hasMarkA = false;
        hasMarkB = false;
        isMetronomeOn = false;
        isTransposed = false;
        isFingeringShown = false;
        isPreviewing = false;
        playMode = 1;
        // Default length of the countdown in seconds.
        countdownSeconds = 10;
        isUploaded = false;
        isSaved = false;
        cacheKeyPrefix = "1";
        cacheKeyMiddle = "1";
        cacheKeySuffix = "1";
        topOffset = 150;
        errorCount = 0;
        correctCount = 0;
        diffRatio1 = 0.3;
        diffRatio2 = 0.4;
        diffRatio3 = 0.1;
        checkDupRate = 0.01;
        lastChangeMillis = 200L;
        playSpeed = 100;
        logTag = "TanZouActivity\u65e5\u5fd7";
        fitPage = true;
        isDownloading = false;
        isSending = false;
        countdownMs = 0L;
        lastNotePos = -1;
        sendMessageTime = 0L;
        autoScroll = true;
        isChecking = false;
        isSyncing = true;
        // 1: 倒计时列表逐项推进；2: 显示倒计时列表；3: 每秒倒数；100: 播放进度推进；其余为各类界面通知
        handler = new Handler() {
            // The no-argument Handler binds to the Looper of the thread that builds the activity.
            // All of these branches therefore run one at a time on that thread and may touch views
            // directly.
            @Override
            @RequiresApi(api = 26)
            public void handleMessage(@NonNull Message message) {
                int what = message.what;
                if (what != 1) {
                    if (what != 2) {
                        if (what != 3) {
                            switch (what) {
                                case 100:
                                    {
                                        TanZouHarmonyActivity activity = TanZouHarmonyActivity.this;
                                        // The playhead advances by a fixed frame interval per
                                        // message, not by measured wall time. Late delivery slows
                                        // the playhead instead of making it skip.
                                        TanZouHarmonyActivity.setCurrentPos(activity,
                                                TanZouHarmonyActivity.getCurrentPos(activity)
                                                + TanZouHarmonyActivity.getFrameInterval(TanZouHarmonyActivity.this));
                                        TanZouHarmonyActivity activity1 = TanZouHarmonyActivity.this;
                                        // Created lazily on the first frame and reused afterwards.
                                        // The "0.00" pattern rounds milliseconds to seconds with
                                        // two decimals, e.g. 1234 ms gives 1.234 and then 1.23.
                                        if (activity1.decimalFormat == null) {
                                            activity1.decimalFormat = new DecimalFormat("0.00");
                                        }
                                        // Notes are matched only while not listening and only in
                                        // view modes 1 and 2. In other modes the playhead still
                                        // advances and can still finish.
                                        if (!TanZouHarmonyActivity.isListening(TanZouHarmonyActivity.this)
                                                && (TanZouHarmonyActivity.getViewMode(TanZouHarmonyActivity.this) == 2
                                                || TanZouHarmonyActivity.getViewMode(TanZouHarmonyActivity.this) == 1)) {
                                            TanZouHarmonyActivity activity2 = TanZouHarmonyActivity.this;
                                            // Matching runs after the position update, so the
                                            // frame that reaches the end is still scored before
                                            // playback finishes.
                                            TanZouHarmonyActivity.accessMatchNotes(activity2, activity2.playedMsgs, activity2.sampleMsgs,
                                                    Double.valueOf(activity2.decimalFormat.format(TanZouHarmonyActivity.getCurrentPos(activity2)
                                                    / 1000.0)));
                                        }
                                        // This end check is the only way the frame loop stops by
                                        // itself. Once the position reaches the end position, no
                                        // further 100 message is queued.
                                        if (TanZouHarmonyActivity.getCurrentPos(TanZouHarmonyActivity.this)
                                                >= TanZouHarmonyActivity.getEndPos(TanZouHarmonyActivity.this)) {
                                            TanZouHarmonyActivity.finishPlayback(TanZouHarmonyActivity.this);
                                            break;
                                        }
                                        // Rescheduling itself with the same interval keeps exactly
                                        // one frame message in flight. Sending a second 100 would
                                        // double the playhead speed.
                                        Message message1 = Message.obtain();
                                        message1.what = 100;
                                        TanZouHarmonyActivity.getHandler(TanZouHarmonyActivity.this)
                                                .sendMessageDelayed(message1,
                                                TanZouHarmonyActivity.getFrameInterval(TanZouHarmonyActivity.this));
                                        break;
                                    }
                                case 200:
                                    // Start is re-enabled only after the start handling has run,
                                    // so a second tap cannot re-enter it halfway through.
                                    TanZouHarmonyActivity.handleStartMessage(TanZouHarmonyActivity.this);
                                    TanZouHarmonyActivity.setStartEnabled(TanZouHarmonyActivity.this, true);
                                    break;
                                case 300:
                                    {
                                        // The sender must put a view added to rl into obj. Any
                                        // other type fails the cast here.
                                        ImageView obj = (ImageView) message.obj;
                                        TanZouHarmonyActivity.this.rl.removeView(obj);
                                        break;
                                    }
                                case 1000:
                                    {
                                        // obj must be a UserPlayMIDIEntity.
                                        UserPlayMIDIEntity obj = (UserPlayMIDIEntity) message.obj;
                                        TanZouHarmonyActivity.this.onUserMidiInput(obj);
                                        break;
                                    }
                                case 2000:
                                    {
                                        // obj must be a String.
                                        String obj = (String) message.obj;
                                        TanZouHarmonyActivity.showPlayResult(TanZouHarmonyActivity.this, obj);
                                        break;
                                    }
                                case 3000:
                                    TanZouHarmonyActivity.showTip(TanZouHarmonyActivity.this,
                                            "\u6570\u636e\u4fdd\u5b58\u5931\u8d25");
                                    break;
                                case 4000:
                                    TanZouHarmonyActivity.this.stopPlayback();
                                    break;
                                case 5000:
                                    TanZouHarmonyActivity.updateResultState(TanZouHarmonyActivity.this, false);
                                    break;
                                case 6000:
                                    TanZouHarmonyActivity.playScoreAnimation(TanZouHarmonyActivity.this);
                                    break;
                                case 8000:
                                    LoadingDialogHelper.dismiss(TanZouHarmonyActivity.getDialog(TanZouHarmonyActivity.this));
                                    break;
                                case 10000:
                                    TanZouHarmonyActivity.refreshSection(TanZouHarmonyActivity.this);
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            // The countdown is decremented before it is shown. Zero is the last
                            // value displayed, and the tick after that closes the dialog.
                            TanZouHarmonyActivity.postDecrementTickIndex(TanZouHarmonyActivity.this);
                            if (TanZouHarmonyActivity.getTickIndex(TanZouHarmonyActivity.this) < 0) {
                                // The countdown is reset to 10 before returning, so the next
                                // countdown starts fresh without any other code resetting it.
                                TanZouHarmonyActivity.setTickIndex(TanZouHarmonyActivity.this, 10);
                                TanZouHarmonyActivity.getTickDialog(TanZouHarmonyActivity.this).dismiss();
                                // When the stored flag is missing, it counts as false, so the
                                // toast shows until the preference has been written as true.
                                if (!SharedPreferencesMgr.getBoolean("cache_key_qin_is_update", false)) {
                                    TanZouHarmonyActivity activity = TanZouHarmonyActivity.this;
                                    activity.toastUtil = new ToastUtil(activity, R.layout.layout_toast_normal,
                                            "\u53cc\u6392\u952e\u672a\u5347\u7ea7\uff0c\u8bf7\u5347\u7ea7");
                                    TanZouHarmonyActivity.this.toastUtil.show();
                                }
                                // Returning here without queuing another 3 message ends the
                                // one-second chain.
                                return;
                            }
                            TanZouHarmonyActivity.getTvTip(TanZouHarmonyActivity.this)
                                    .setText(TanZouHarmonyActivity.getTickIndex(TanZouHarmonyActivity.this) + "S");
                            Message message1 = Message.obtain();
                            message1.what = 3;
                            // Each tick queues the next one a second later. Exactly one countdown
                            // chain must be running, or the displayed number drops faster than
                            // once per second.
                            TanZouHarmonyActivity.getHandler(TanZouHarmonyActivity.this).sendMessageDelayed(message1, 1000L);
                        }
                    } else {
                        TanZouHarmonyActivity.this.rvDJS.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Without an adapter the chain stops quietly and no further 1 message is sent.
                    if (TanZouHarmonyActivity.getDjsAdapter(TanZouHarmonyActivity.this) == null) {
                        return;
                    }
                    TanZouHarmonyActivity.postIncrementNoteIndex(TanZouHarmonyActivity.this);
                    // After the last label is highlighted, the next step equals the label count
                    // and hides the list instead of reading past its end.
                    if (TanZouHarmonyActivity.getNoteIndex(TanZouHarmonyActivity.this)
                            == TanZouHarmonyActivity.getSectionLabels(TanZouHarmonyActivity.this).size()) {
                        TanZouHarmonyActivity.this.rvDJS.setVisibility(View.GONE);
                        // Setting the index to -1 means the next pass starts at index 0 after the
                        // increment. The adapter receives -1 as well.
                        TanZouHarmonyActivity.setNoteIndex(TanZouHarmonyActivity.this, -1);
                        TanZouHarmonyActivity.getDjsAdapter(TanZouHarmonyActivity.this)
                                .updateIndex(TanZouHarmonyActivity.getNoteIndex(TanZouHarmonyActivity.this));
                    } else {
                        TanZouHarmonyActivity.getDjsAdapter(TanZouHarmonyActivity.this)
                                .updateIndex(TanZouHarmonyActivity.getNoteIndex(TanZouHarmonyActivity.this));
                        Message message1 = Message.obtain();
                        message1.what = 1;
                        // Adding 0.5 before the long cast rounds the beat interval to the nearest
                        // millisecond, e.g. 500.6 becomes 501. This holds each label for about one
                        // beat.
                        TanZouHarmonyActivity.getHandler(TanZouHarmonyActivity.this)
                                .sendMessageDelayed(message1, (long) (TanZouHarmonyActivity.this.beatInterval + 0.5));
                    }
                }
            }
        };
        userMidiIndex = 0;
        isAddAudio = false;
        beatStep = 1;
        expectedFlag = 2;
        touchCount = 0;
        aAccompanyIndex = 0;
        bAccompanyIndex = 0;
        aPlayIndex = 0;
        bPlayIndex = 0;
        firstLoad = true;
    }

    /**
     * This static bridge lets the anonymous handler call matchNotes. The time argument is in
     * seconds, rounded to two decimals by the frame loop.
     */
    public static void accessMatchNotes(TanZouHarmonyActivity activity, List list, List list1, double time) {
        activity.matchNotes(list, list1, time);
    }
}
