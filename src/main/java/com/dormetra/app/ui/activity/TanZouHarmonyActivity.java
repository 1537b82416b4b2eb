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
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import com.dormetra.app.model.GetQianPiInfo;
import com.dormetra.app.utils.LogUtils;
import com.dormetra.app.utils.MIDIHelper;
import com.dormetra.app.utils.ScreenUtils;
import android.content.Intent;
import app.config2.UserSession;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dd.plist.NSArray;
import com.dd.plist.NSObject;
import com.dd.plist.PropertyListFormatException;
import com.dd.plist.PropertyListParser;
import com.dormetra.app.base.JYQFApplication;
import com.dormetra.app.utils.FileUtils;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.util.HashMap;
import javax.xml.parsers.ParserConfigurationException;
import org.jetbrains.annotations.NotNull;
import org.xml.sax.SAXException;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.view.ViewTreeObserver;
import app.config2.ServerConfig;
import com.dormetra.app.ui.view.qianpiview.DrawCustomView;
import com.dormetra.app.utils.AesUtils;
import com.dormetra.app.utils.OSSNameUtil;
import com.dormetra.app.utils.QPUtils;
import java.util.Iterator;
import org.json.JSONException;
import org.json.JSONObject;
import android.graphics.Color;
import android.view.Gravity;
import app.dialog.LayoutDialog;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.GridSpaceItemDecoration;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import com.dormetra.app.model.PlayResultEntity;
import com.dormetra.app.model.ScoreYanZouEntity.ScoreInfoBean;
import com.dormetra.app.model.ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX;
import com.dormetra.app.model.ScoreYanZouEntity.ScoreInfoBean.PlayNoteInfoBean;
import com.dormetra.app.model.ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean;
import com.dormetra.app.model.eventbusmsg.YLCGYanZouResultMsg;
import com.dormetra.app.model.requestparams.GetPlayResultParams;
import com.dormetra.app.utils.ScoreInfoUtils;
import java.util.Arrays;
import org.greenrobot.eventbus.EventBus;
import android.view.LayoutInflater;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.dormetra.app.model.eventbusmsg.AboutQinMsg;
import com.dormetra.app.utils.NetworkUtil;
import com.dormetra.app.utils.OssManager;
import com.google.gson.reflect.TypeToken;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Build;
import android.view.animation.LinearInterpolator;
import com.dormetra.app.utils.DeceAcceInterpolator;
import butterknife.OnClick;
import com.dormetra.app.model.VerifyInfo;
import com.dormetra.app.utils.helian.ClientEntity;
import com.dormetra.app.utils.helian.JointTrainingUtils;
import android.os.Parcelable;
import android.widget.SeekBar;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dormetra.app.model.eventbusmsg.FinishHLMsg;
import com.umeng.socialize.UMShareAPI;
import android.content.pm.ActivityInfo;
import butterknife.ButterKnife;
import com.dormetra.app.model.ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean.MlinesBean;
import com.dormetra.app.model.eventbusmsg.FlushHomeworkMsg;
import com.dormetra.app.utils.helian.eventbusmsg.HLSendContentMsg;
import com.dormetra.app.utils.helian.eventbusmsg.HLStatusMsg;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.MotionEvent;

/**
 * ARouter screen. playBackPath is injected from the "play_back_path" extra. Mode constants 1 to 4
 * are compared with playMode.
 *
 * Route target; targetPoint and aId are filled from the route extras by ARouter injection.
 *
 * 描述：弹奏页面
 *
 * @desc : 合奏
 */
@Route(path = "/app/TanZouHarmonyActivity")
public class TanZouHarmonyActivity extends BaseMvpActivity<PlayResultPresenter> implements PlayResultCallback {
    /**
     * STATE_READY doubles as the start flag that playScoreAnimation sends through
     * sendPlayControlMessage. MODE_TWO to MODE_FOUR name the playMode values 2 (纠错), 3 (识谱) and 4
     * (翻谱); MODE_ONE (跟弹) is declared further down, and much of the code compares playMode with
     * the bare numbers instead.
     */
    public static final int STATE_READY = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;
    public static final int MODE_FOUR = 4;
    /**
     * 曲谱全部信息
     */
    //endregion
    // 谱面
    public ScoreYanZouEntity.ScoreInfoBean scoreInfo;
    public List<Animator> lineAnimators;
    public TextView titleTextView;
    @Autowired(name = "speedYLCG")
    public int speedYlcg;
    /**
     * Delay between countdown label steps in milliseconds; handler message 1 reposts itself after
     * (long) (beatInterval + 0.5), so 499.6 becomes a 500 ms step.
     */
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
    /**
     * Created lazily by playMedia on the first audio marker tap and reused with reset() for later
     * taps; onDestroy releases it and sets it back to null.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Lead-in length in seconds before a section's first bar: in section mode, once the countdown
     * adapter exists, playScoreAnimation sets it to the preceding bar's beat_time times the number
     * of countdown labels, and 0 otherwise. scheduleProgress adds it to the playhead end, and the
     * section time sums in matchNotes and receiveMidiMsg subtract it, scaled by speedRatio2.
     */
    public double startOffset;
    /**
     * Views removed from rl and cleared when section mode is switched off; onDestroy drops the
     * reference.
     */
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
    //乐谱高度信息
    /**
     * 曲谱页面坐标及缩放系数
     */
    public List<ScoreYanZouEntity.ScoreInfoBean.PagesBean> pages;
    /**
     * A-side accompaniment list of the last loaded harmony score; aAccompanyIndex points into it
     * for the bottom picture, the A badge and aId, and createBeatAdapter shows a copy of it in the
     * picker dialog.
     */
    public List<HarmonyScoreInfoEntity.BAccompanyListBean> aAccompanyList;
    public List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> sampleMsgs;
    //云课程演奏的速度
    //含有的伴奏列表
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
    /**
     * 增加底部a、b图片显示
     */
    @BindView(R.id.img_a)
    public ImageView imgA;
    @BindView(R.id.img_b)
    public ImageView imgB;
    /**
     * Replay marker, made visible only when initData2 finds a non-empty playBackPath.
     */
    @BindView(R.id.ic_back_play_back)
    public ImageView imgBackPlayBack;
    /**
     * 分段结束标志
     */
    @BindView(R.id.img_end_flag)
    public ImageView imgEndFlag;
    /**
     * Joint-practice icon; receiveHLMsg swaps its image between the joined and the join state.
     */
    @BindView(R.id.ic_helian)
    public ImageView imgHL;
    /**
     * Play button image; updatePlayIcon picks the pause or play picture from isPlaying, and
     * stopPlay passes this view to play() to reuse its stop path.
     */
    @BindView(R.id.img_bf)
    public ImageView imgPlay;
    @BindView(R.id.img_share)
    public ImageView imgShare;
    /**
     * Section start flag placed by setStartSectionState; switchSectionMode(false) hides it again.
     */
    @BindView(R.id.img_start_flag)
    public ImageView imgStartFlag;
    /**
     * Loop toggle; xunhuan flips isStarted and shows the black picture while looping is on, and
     * toggleSegment puts the white picture back when section mode ends.
     */
    @BindView(R.id.img_xunhuan)
    public ImageView imgXunHuan;
    public double recordOffset;
    //乐谱的参数
    public ScoreYanZouEntity.ScoreInfoBean.CorrectSettingsBean correctSettings;
    public int accompanyIndex;
    public int transposeSteps;
    public String accompanyUrl;
    /**
     * 移动的线
     */
    @BindView(R.id.line)
    public View line;
    /**
     * Tap target that opens the accompaniment dialog on the A tab; onHarmonyScore hides it when
     * the score has no A list.
     */
    @BindView(R.id.ll_a)
    public LinearLayout llA;
    @BindView(R.id.ll_b)
    public LinearLayout llB;
    //分段框
    @BindView(R.id.ll_fenduan)
    public LinearLayout llFD;
    /**
     * Top bar; setSquareFlag slides it out together with the bottom bar when hiding and back in
     * when showing.
     */
    @BindView(R.id.ll_top)
    public LinearLayout llTop;
    public double lineScale;
    public double elapsedSeconds;
    public int loopCount;
    /**
     * Sample MIDI of the bar just before a section (sample_midi at sampleIndex - 1).
     * startSectionPlay sets it in section mode, matchNotes and receiveMidiMsg fill it lazily when
     * null, and its last message start is the base of their section-mode time.
     */
    public ScoreYanZouEntity.ScoreInfoBean.SampleMidiBean sampleMidi;
    public String sampleUrl;
    /**
     * Scroll container of the score; the cursor code calls smoothScrollTo with the cursor row's y
     * minus topOffset so that row sits topOffset pixels below the visible top.
     */
    @BindView(R.id.nsv)
    public NestedScrollView nsv;
    //保留小数位数
    public DJSAdapter djsAdapter;
    public int speedPercent;
    public List<String> accompanyNames;
    public Dialog shareDialog;
    public List<String> countdownLabels;
    /**
     * First compare_midi group that buildNoteList reads in section mode; the groups before it are
     * only scanned for the last set_tempo. switchSectionMode(false) resets it to -1.
     */
    public int sectionStart;
    @Autowired(name = "mobile")
    public String mobile;
    public Dialog settingDialog;
    public int sectionEnd;
    /**
     * 滚轴
     */
    @BindView(R.id.qiu)
    public ImageView qiu;
    /**
     * Route type: 3 takes tempo, voice flags and mode from the YLCG extras, ignores the keyboard,
     * metronome and speed buttons and ends with the target-point dialog; 1 posts FlushHomeworkMsg
     * after a submitted result; 0 and 3 are both sent as record_type 0.
     */
    @Autowired(name = "playType")
    public int playType;
    public String currentKeyName;
    public Dialog resultDialog;
    public int sectionIndex;
    public String accompanyName;
    /**
     * Overlay layout above the score pictures; the cursor line and ball, note markers, section
     * highlights, A/B badges and annotation drawings are all added to it with margins in its own
     * pixel coordinates.
     */
    @BindView(R.id.rl)
    public RelativeLayout rl;
    @BindView(R.id.rl_bottom)
    public RelativeLayout rlBottom;
    /**
     * Result panel that handlePlayResult slides in and closePlayResult slides out.
     */
    @BindView(R.id.rl_play_result)
    public RelativeLayout rlPlayResult;
    /**
     * Score picture list; initListener handles its ACTION_UP touches to toggle the bars or to pick
     * a section page.
     */
    @BindView(R.id.recyclerView)
    public RecyclerView rv;
    /**
     * Countdown label strip; handler message 2 shows it, and message 1 steps through its labels
     * and hides it after the last one.
     */
    @BindView(R.id.rv_djs)
    public RecyclerView rvDJS;
    /**
     * Sent as homework_id with every submitted result; stays 0 when the route carries none.
     */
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
    //当前速度
    public int baseTempo;
    /**
     * Shared Gson created lazily by whichever method needs it first. Besides JSON for sockets and
     * files, a toJson/fromJson round trip is how this class deep-copies MsgsBeanX messages, so
     * marking a copy leaves the score data untouched.
     */
    public Gson gson;
    //作业选择的伴奏id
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
    //分段图标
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
    /**
     * Number of students in the joint session, shown only while this device hosts (HLStatusMsg
     * type 3).
     */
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
    /**
     * Lazily built 0.00 format with US symbols: times are rounded to hundredths of a second as
     * text and parsed back with Double.valueOf, which needs a dot as the decimal separator
     * whatever the device locale.
     */
    public DecimalFormat decimalFormat;
    @Autowired(name = "keyboard")
    public String keyboard;
    public int keyOffset;
    /**
     * Mode picker built once by showModelPW; selectTab dismisses it after a new mode is chosen.
     */
    public PopupWindow popupWindow;
    //延迟值  单位是s
    public ScoreYanZouEntity scoreEntity;
    @BindView(R.id.view_huyan)
    public View viewHY;
    //遮罩
    @BindView(R.id.view_square)
    public View viewSquare;
    /**
     * A non-empty path switches the screen into replay: live key events, taps on the score, result
     * submission and showing the bars are skipped, and the file's recorded MIDI is fed back
     * through handler message 1000.
     */
    @Autowired(name = "play_back_path")
    public String playBackPath;
    public AnimatorSet lineAnimatorSet;
    //基本速度快慢
    public ToastUtil toastUtil;
    /**
     * Accompaniment picker rebuilt by every showAccompanyDialog call; its close and confirm
     * buttons cancel it.
     */
    public Dialog accompanyDialog;
    /**
     * Bound to the same record extra as practiceRecord, which is the field onHarmonyScore reads
     * when restoring a replay.
     */
    @Autowired(name = "record")
    public PracticeReportEntity.ReportInfoBean record;
    public AnimatorSet ballAnimatorSet;
    public AccompanyAdapter accompanyAdapterA;
    public AnimatorSet noteAnimatorSet;
    public TextView leftTextView;
    /**
     * Homework entry; when it is set, onHarmonyScore takes the section, voice flags, tempo and
     * mode from it ahead of the course and replay extras.
     */
    @Autowired(name = "bean")
    public StudentWorkInfoEntity.HomeworkListBean.HomeWorkInfo homeWorkInfo;
    public AccompanyAdapter accompanyAdapterB;
    /**
     * 曲谱图片集合
     */
    public List<ScoreDetailEntity.ScoreInfoBean.ScorePicListBean> scorePics;
    public List<Animator> noteAnimators;
    public TextView rightTextView;
    /**
     * Bound to the same modeYLCG extra as mode2, which is the copy onHarmonyScore reads for course
     * routes.
     */
    @Autowired(name = "modeYLCG")
    public int modeYlcg;
    //线宽
    public int lineWidth = 4;
    //滚轴大小
    public int cursorSize = 14;
    /**
     * -1 stays when no score_id is routed in.
     */
    //曲谱ID
    @Autowired(name = "score_id")
    public int scoreId = -1;
    /**
     * Accompaniment ids passed to loadHarmonyScore. After each load onHarmonyScore replaces aId
     * and bId with the entries at the current indexes, the dialog confirm sets them from the
     * chosen rows, and onNewIntent resets both to 0.
     */
    @Autowired(name = "aId")
    public int aId = 0;
    //作业选择的伴奏id
    @Autowired(name = "bId")
    public int bId = 0;
    /**
     * When true and online, finishPlayback saves the recorded midi as JSON instead of calling
     * uploadPlayResult.
     */
    @Autowired(name = "isNeedPlayBack")
    public boolean needPlayBack = false;
    /**
     * Message type names; the rest of the class compares getMtype() against the same literals
     * directly.
     */
    public final String noteOnType;
    public final String noteOffType;
    /**
     * Pitch-class names indexed by MIDI note mod 12, flats written with b; computeNoteX strips the
     * b or # to get the letter whose staff position it needs.
     */
    public String[] noteNames;
    /**
     * Same list object as leftMsgs (the constructor aliases them): the user's played messages in
     * arrival order, linked in on/off pairs through cpi.
     */
    public List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> playedMsgs;
    /**
     * Same list object as rightMsgs: the judged notes addPlayedNote records, which countResults
     * tallies and uploadPlayResult clears after counting.
     */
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
    /**
     * 是否正在播放
     */
    public boolean isPlaying;
    /**
     * 是否暂停
     */
    public boolean isPaused;
    /**
     * Gate checked first by play(); message 200 and startPlayback set it true.
     */
    public boolean canPlay;
    //合奏的时候用的-----start
    public boolean isCounting;
    /**
     * Set by updateJianIcons when the first voice flag is 0; while set, jianpan ignores the
     * tv_shangjian button, so that voice stays as the route fixed it.
     */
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
    //播放模式
    public int playMode;
    public int countdownSeconds;
    /**
     * Set from the verification status in onVerifyInfo: true only when verify_status is 1.
     */
    public boolean isUploaded;
    public boolean isSaved;
    //提取左右手的标识
    public String cacheKeyPrefix;
    /**
     * cacheKeyPrefix, cacheKeyMiddle and cacheKeySuffix are one-character switches for channels 0,
     * 1 and 2; "1" includes that voice in judging and grouping, and buildCacheKey joins them into
     * the keyboard string sent to MIDIHelper and with results.
     */
    public String cacheKeyMiddle;
    public String cacheKeySuffix;
    /**
     * Pixels kept between the top of the scroll view and the cursor row whenever the code scrolls,
     * and the offset subtracted from the page-turn scroll positions.
     */
    public int topOffset;
    public int errorCount;
    public int correctCount;
    /**
     * diffRatio1 to diffRatio3 are the fractions of the expected note length that checkDiff allows
     * for start, early release and late release; onHarmonyScore replaces these defaults with the
     * score's correct_parameters.
     */
    public double diffRatio1;
    public double diffRatio2;
    public double diffRatio3;
    /**
     * Smallest overlap rate that counts as a match: below it findBestMatch gives status 1 and
     * findClosestMatch status 4.
     */
    public double checkDupRate;
    /**
     * Largest spread in milliseconds between the first and the last key of a chord for
     * checkPracticeNote to accept it.
     */
    public long lastChangeMillis;
    /**
     * Tempo used for playType 3 routes; onHarmonyScore copies it into tempo before deriving
     * speedRatio2.
     */
    public int playSpeed;
    public String logTag;
    public boolean fitPage;
    /**
     * Set when practice is requested before the tone set reached the keyboard; AboutQinMsg type 5
     * clears it and starts the pending section play.
     */
    public boolean isDownloading;
    public boolean isSending;
    /**
     * Delay in milliseconds before handler message 10000 starts playback: 1000 after this device
     * sends a start command, the host's start time minus local time on a student, and 0 again
     * after HLStatusMsg type 6.
     */
    public long countdownMs;
    public int lastNotePos;
    public long sendMessageTime;
    //region组件初始化
    public boolean autoScroll;
    /**
     * Metronome switch flipped by jiepaiqi; while it is on, the keyboard is connected, nothing is
     * being listened to and the mode is not 3, playScoreAnimation sends beatNotes and beatNotes2
     * as note on and off commands.
     */
    public boolean isChecking;
    /**
     * When true, the next onResume of a logged-in user reloads the 签批 annotation data and clears
     * it; it starts true and is set again after leaving for the annotation screens.
     */
    public boolean isSyncing;
    /**
     * 公用Handler
     */
    public Handler handler;
    public int userMidiIndex;
    public boolean isAddAudio;
    /**
     * beatStep (1) and expectedFlag (2) are the two doneCount roles: doneCount == expectedFlag
     * while hosting students (HLStatusMsg 3), doneCount == beatStep after a host's T2S_2 packet,
     * and 0 when the session ends.
     */
    public int beatStep;
    public int expectedFlag;
    public int touchCount;
    /**
     * Confirmed A and B list positions; the dialog edits pendingIndexA and pendingIndexB and
     * copies them here only on confirm.
     */
    public int aAccompanyIndex;
    public int bAccompanyIndex;
    public int aPlayIndex;
    public int bPlayIndex;
    public boolean firstLoad;
    /**
     * playMode value for 跟弹.
     */
    public static final int MODE_ONE = 1;
    /**
     * Popup rows for 识谱 and 翻谱, also reachable as topLabel and bottomLabel; showModelPW builds
     * them, so they are null until the popup opens for the first time.
     */
    public TextView tvShiPu;
    /**
     * Milliseconds per beat for countdown scheduling: startPlayback takes a bar's first line
     * duration, playScoreAnimation the score's beat_time, each times speedRatio2 times 1000.
     */
    public double beatDelay;
    public TextView tvFanPu;
    public List<ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean.MlinesBean> mlineList;
    /**
     * Loading dialog that the accompaniment confirm shows before reloading; handler message 8000,
     * posted 500 ms after a load, dismisses it.
     */
    public Dialog dialog;
    public int lineHeight;
    public List<View> drawnViews;
    public String lastResult;
    /**
     * lineVisibleFlag and lineFlag (1 = shown) decide, in modes 1 and 2, whether
     * updateLineVisibility shows the cursor line and the ball.
     */
    public int lineVisibleFlag = 1;
    public String signUrl;
    public int lineFlag = 1;
    public String teacherMobile;
    public String studentMobile;
    /**
     * 签批 drawing entries parsed by downloadQpFile on its worker thread; applySignInfo sets it to
     * null before each download so the new list replaces the old one, and message 6000 hands it to
     * dispatchQPEntities.
     */
    public List<QPEntity> qpEntities;
    /**
     * Three-character voice string, one character per keyboard button; updateJianIcons reads
     * characters 0 to 2, so it must hold at least three characters when it runs.
     */
    public String jianFlags;
    /**
     * Bars sampleIndex to endNoteIndex inclusive, rebuilt by selectSection; the cursor and
     * animation use it instead of playScoreInfos in section mode.
     */
    public List<ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean> altPlayScores;
    public int scoreState;
    /**
     * Set by updateJianIcons when the second voice flag is 0; jianpan then ignores the tv_xiajian
     * button.
     */
    public boolean downArrowLocked;
    //正在节拍器
    public boolean isPlaybackReady;
    public double extraOffset;
    public long lastTime;
    public int noteCount;
    public String extraText;
    /**
     * Countdown labels from ScoreInfoUtils for one bar's beat number and type; its size is the
     * number of lead-in beats used by startPlayback, computeDelayMs and playScoreAnimation.
     */
    public List<String> beatLabels;
    public int playIndex;
    /**
     * 原始比例
     */
    public float pixelScale;
    public List<List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX>> midiGroups;
    /**
     * animSetFirst, animSetSecond and animSetThird run side by side: line x, ball x and ball
     * bounce, each a sequence of one animator per cursor step built by playScoreAnimation.
     */
    public AnimatorSet animSetFirst;
    public AnimatorSet animSetSecond;
    public AnimatorSet animSetThird;
    /**
     * Adapter of the A list in the picker; createBeatAdapter rebuilds it for each dialog.
     */
    public AccompanyAdapter accompanyAdapter;
    /**
     * Bounds, in layout pixels, of the page region the section selector last landed on in
     * locateSquare.
     */
    public double squareLeft;
    public double squareRight;
    public double squareTop;
    public double squareBottom;
    public double squareHeight;
    public double squareWidth;
    /**
     * 1-based index of the running cursor step: playScoreAnimation resets it to 0 and each line
     * animator start adds 1, so mLineBeans.get(currentIndex - 1) is the current line and 0 means
     * not started.
     */
    public int currentIndex;
    //-1 表示未选择
    public int sampleIndex;
    public int measureIndex;
    /**
     * Highlighted countdown label index, -1 when none; message 1 advances it.
     */
    public int currentIndex3;
    //当前选中的小节
    //乐谱名称
    public float speedRatio2;
    //结束小节
    /**
     * 对比模式
     */
    public boolean compareMode;
    public boolean squareFlag;
    /**
     * True while the speed dialog is open; tiaosu sets it and dismissing the dialog clears it.
     */
    public boolean isAutoScroll;
    public boolean isActive;
    public boolean isBusy;
    public int totalCount;
    public double startToleranceRatio;
    public double endEarlyRatio;
    public double endLateRatio;
    /**
     * Set by resetSectionState after a sample start request; startPlayback clears it and calls
     * MIDIHelper.startSendMidi once.
     */
    public boolean isPlaying2;
    public int selectedIndex;
    /**
     * 是否完成，true：完成
     */
    public boolean finished;
    /**
     * Set when the ball animation is cancelled or has run to its end.
     */
    public boolean isPause;
    /**
     * Set when the line animation set ends.
     */
    public boolean pageEnd;
    public List<ImageView> noteImageViews;
    /**
     * Note-off schedule for the metronome: the same beats as beatNotes, 0.05 s later.
     */
    public List<BeatNoteEntity> beatNotes2;
    public int sliceCount;
    /**
     * Wall-clock time in ms when the first cursor step started; played and expected note times are
     * measured from it.
     */
    public long startTime;
//播放开始的时间
    public int delayCount;
    // 回看文件名
    public String noteLabel;
    public int progress;
    public int progress2;
    /**
     * 识谱 targets: each inner list is one group of note messages expected together, a single note
     * or a chord; buildMidiNoteGroups fills it and chordIndex walks through it.
     */
    public List<List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX>> compareGroups;
    //演奏陪练用的
    public AccompanyAdapter accompanyAdapter2;
    /**
     * Popup row for 纠错, built with the popup in showModelPW.
     */
    public TextView countText;
    public List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> rightMsgs;
    // 已匹配的比较MIDI消息
    public List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> leftMsgs;
    public double baseTime;
    public double noteSpan;
    public int startSection;
//-1 表示未选择
    public int endSection;
    public int noteOffset;
    //连接硬件
    public boolean connected;
    /**
     * True once the keyboard reported the tone set delivered (AboutQinMsg 5); a disconnect
     * (AboutQinMsg 4) clears it.
     */
    public boolean isCached;
    public boolean continueCompare;
    public boolean isCheckingUpdate;
    public double scoreRate;
    public String playbackName;
    public long curPlayTime;
    public boolean isRead;
    public boolean isOne;
    public int sampleCount;
    public int playedCount;
    /**
     * Index into compareGroups of the group the player must press next in 识谱 mode;
     * uploadPlayResult counts the note_on messages of the groups before it as right.
     */
    public int chordIndex;
    public boolean isRepeat;
    public int tempoIndex;
    /**
     * Current tempo in BPM; baseTempo / tempo, rounded to two decimals, is speedRatio2, the factor
     * applied to score times (100 / 80 gives 1.25, a slower run). The speed dialog's minus and
     * plus buttons keep it between 40 and 240.
     */
    public int tempo;
    public double diffIndex;
    public double diffRatio;
    public long timePosition;
    /**
     * Overrun in ms accumulated while animatorTime is -1, or carried into the next compensation
     * when animatorTime is 0.
     */
    public long progressLength;
    // 滚动目标位置
    public int keyRange;
    public List<View> drawViews;
    public TextView tvFollow;
    public TextView topLabel;
    public TextView bottomLabel;
    public int missCount;
    /**
     * How step overruns are handled: -1 not decided yet (measure), 0 shorten the next steps by
     * each overrun, 1 do nothing. The decision is saved under cache_key_animator_time1 and read
     * back in initData2.
     */
    public int animatorTime;
    /**
     * Line x animators, one per cursor step, indexed in step with animatorListB and animatorList.
     */
    public List<Animator> animators;
    // 音色下发完成标志
    public boolean isCompleted;
    /**
     * Loading dialog shown while tones are sent to the keyboard; AboutQinMsg types 4 and 5 dismiss
     * it.
     */
    public Dialog errorDialog;
    /**
     * Last bar of the section, inclusive, taken from the end page in selectSection.
     */
    public int endNoteIndex;
    /**
     * currentPos and endPos are the playhead and its stop point in ms; message 100 moves
     * currentPos and scheduleProgress sets both.
     */
    public int currentPos;
    public int endPos;
    public int delayMs;
    /**
     * Expected note messages for the current run: copies with start times rescaled to the current
     * tempo, in which pairNoteEvents links each note_on to its note_off through cpi.
     */
    public List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> compareMsgs;
    public List<List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX>> compareMsgGroups;
    /**
     * Ball x animators, parallel to animators.
     */
    public List<Animator> animatorListB;
    //速度比例
    /**
     * 页码间隔
     */
    public double pageOffset;
    //合奏的时候用的-----end
    //添加的小图片集合
   //所有的标记
    public Dialog checkUpdateDialog;
    public TextView tv_check;
    public double elapsedRate;
    public String keyword;
    public int screenWidth;
    public List<Animator> animatorList;
    /**
     * lastStartCh1 and lastStartCh2 hold the start time of the last question-mark marker per
     * channel; addMarker draws another on that channel only more than 0.05 s later, and play()
     * resets both.
     */
    public double lastStartCh1;
    /**
     * Seconds left on the update check countdown, decremented by message 3.
     */
    public int checkCountdown;
    /**
     * Rows selected in the open dialog, copied to the confirmed indexes on confirm.
     */
    public int pendingIndexA;
    public int pendingIndexB;
    /**
     * Which tab the accompaniment dialog opens on: true for A.
     */
    public boolean isA;
    public int cursorHeight;
    public int amount;
    public double elapsed;
    public int rank;
    public String shareUrl;
    //小球移动起始速度值
    public int cursorX;
    public int cursorY;
    public int scrollTarget;
    //分段变量
    public int currentIndex2;
    /**
     * Page index of the section end, -1 while unset; currentIndex2 holds the start page, and the
     * pair is sent 1-based as segment_start and segment_end.
     */
    public int activeLineIndex;
    public boolean needResetCursor;
    public boolean loopCompleted;
    //分段图标
    public ImageView aSegmentImage,bSegmentImage;
    /**
     * 谱面顶部底部间隔
     */
    public int contentHeight;
    /**
     * actualRunTime sums the rounded step durations and offsetMillis the exact ones, both in ms,
     * for logging the cursor drift.
     */
    public double actualRunTime;
    public double progressValue;
    //用户弹奏的midi
    public List<UserPlayMIDIEntity> midiEntities;
    /**
     * 滚动位置下标
     */
    public int beatIndex=0;
    /**
     * Y轴索引
     */
    public List<Integer> keyIndexes;
    /**
     * 是否已开始
     */
    public boolean isStarted;
    /**
     * 第一次进入播放
     */
    public boolean firstPlay;
    /**
     * 拍数计数
     */
    public int doneCount;
    /**
     * Text of the replay file, stored by setPlaybackData and parsed by replayPlayback.
     */
    public String lastKeyName;
    //true为选择a伴奏,false为选择b伴奏
//切分的小view的集合
    public List<ImageView> extraImages;
    public TextView countdownText;
//总数据源数组
    public int scoreMode;
    /**
     * Expected note_off messages outside channel 0 in the current list, counted by buildNoteList;
     * uploadPlayResult uses it as the total in modes 1 and 2.
     */
    public int noteOffCount;
    public double lastTick;
    public double lastStartCh2;
    //基础速度，用于课程可以切换速度
    public int beatCursor;
    /**
     * Section mode flag toggled by switchSectionMode; compareMode is kept equal to it.
     */
    public boolean sectionMode;
    /**
     * Whether the bars are shown; setSquareFlag keeps it opposite to its argument.
     */
    public boolean topBarVisible = true;
    /**
     * Cursor path: the line beans left after playScoreAnimation merges bar ends, one animator per
     * consecutive pair.
     */
    public List<ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean.MlinesBean> mLineBeans;
    public int scoreIndex;
//线的滚动时所用到的倍数
    public double lastScaledX;
//延迟时间
    public long animStartTime;
    public long recordTime;
    //小球移动误差
    public double offsetMillis;
//播放模式,练课,演奏，纠错,识谱

    @Autowired(name = "modeYLCG")
    public int mode2;
//云课程的模式，0纠错，2识谱
    @Autowired(name = "keyboardYLCG")
    public String keyboardParam;
    /**
     * Replay record; with a non-empty playBackPath, onHarmonyScore restores section, tempo, voice
     * flags and mode from it.
     */
    @Autowired(name = "record")
    public PracticeReportEntity.ReportInfoBean practiceRecord;
    public int checkPracticeTime;
    public int lineStartIndex;
    /**
     * Student list argument of every socket send; HLStatusMsg 3 sets it and types 1, 2 and 6 clear
     * it to an empty string.
     */
    public String sendMsgStudentStr;
    /**
     * Key presses counted in 识谱 mode; uploadPlayResult sends it as the total.
     */
    public int compareCursor;
    public boolean isCancelled;
    /**
     * When set, the next uploadPlayResult sends 0 points and clears it.
     */
    public boolean finishedFlag;
    /**
     * Size of the group the last key press was checked against in 识谱 mode, 1 for a single note.
     */
    public int pendingNoteCount;
    public int currentIndex1;
    public int markIndex;
    public double neizhi;
    /**
     * Speed dialog built once by showSpeedDialog2 and shown again on later calls.
     */
    public Dialog speedDialog;
//开始小节
    public double accuracyRate;
    public double lineX;
    /**
     * Set on connect (AboutQinMsg 3); while set, the update confirmation (AboutQinMsg 2) does not
     * start another tone delivery.
     */
    public boolean isDownloading2;
    public boolean playbackStopped;
    public boolean isHinted;
    /**
     * Gate for AboutQinMsg 2: the message is handled only while this is true, and handling clears
     * it.
     */
    public boolean isDirty;
    public List<List<MsgsBeanX>> groupMsgList;
    public int count, currentIndex4;
    public int scrollOffset;
    public TextView infoText;
    /**
     * Second 0.00 US-locale format; receiveSendMsg and receiveMidiMsg create it when null before
     * formatting with it.
     */
    public DecimalFormat df;
    public String lastSavedPath;
    public double startSampleTime;
    public List<View> animationViews;
    public List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> msgBeans;
    public int rowIndex;
    public double lineCorrectCursorFloat;
    public ScoreYanZouEntity.ScoreInfoBean.SampleMidiBean sampleMidiBean;
    public int curIndex3;
    public List<List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX>> totalMsgsList;
    public List<ScoreDetailEntity.ScoreInfoBean.ScorePicListBean> scorePicList;
    public TextView sureTextView;
    public double realLineCursor;
    public double lastY;
    public int curIndex2;
    public int curListSize;
    public int curChordIndex;
    public int beatCurIndex;
    public int cursorXInt;
    /**
     * Section flag read by onUserMidiInput for replayed notes; the live paths read compareMode
     * instead.
     */
    public boolean isCompareMode;

    /**
     * Status and index pair returned by the two match searches: first is the status code, second
     * the index of the matched note_on in the searched list, or -1.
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
     * Sets the defaults that route extras and onHarmonyScore may later replace, and builds the
     * handler. Fields not assigned here start at Java defaults (false, 0, null).
     */
    public TanZouHarmonyActivity() {
        noteOnType = "note_on";
        noteOffType = "note_off";
        noteNames = new String[]{"C", "C#", "D", "Eb", "E", "F", "F#", "G", "G#", "A", "Bb", "B"};
        playedMsgs = new ArrayList<>();
        // leftMsgs is the name the rest of the class uses for the played messages
        leftMsgs = playedMsgs;
        releasedMsgs = new ArrayList<>();
        // rightMsgs is the name the rest of the class uses for the judged messages
        rightMsgs = releasedMsgs;
        startX = 0.0;
        endX = 0.0;
        startY = 0.0;
        endY = 0.0;
        offsetX = 0.0;
        offsetY = 0.0;
        // -1 marks no selection for these index fields.
        startIndex = -1;
        endIndex = -1;
        loopStartIndex = -1;
        loopEndIndex = -1;
        countdownIndex = -1;
        speedRatio = 1.0F;
        // speedRatio2 is the ratio the rest of the class reads (baseTempo / tempo); it starts at normal
        // speed too, so a score without homework or course tempo plays at its own tempo.
        speedRatio2 = 1.0F;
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
        // Default mode 1; initData2 switches it to 2 before the score loads.
        playMode = 1;
        countdownSeconds = 10;
        isUploaded = false;
        isSaved = false;
        // All three voice switches on until a voice string says otherwise.
        cacheKeyPrefix = "1";
        cacheKeyMiddle = "1";
        cacheKeySuffix = "1";
        topOffset = 150;
        errorCount = 0;
        correctCount = 0;
        // Tolerance defaults used until the score's correct_parameters arrive.
        diffRatio1 = 0.3;
        diffRatio2 = 0.4;
        diffRatio3 = 0.1;
        checkDupRate = 0.01;
        lastChangeMillis = 200L;
        playSpeed = 100;
        // Frame step of message 100 in milliseconds, nothing else set it: at 0 the playhead never
        // moved and the frame reposted itself at once. 10 ms is the 0.00 s grid the frame matches on.
        delayMs = 10;
        logTag = "TanZouActivity\u65e5\u5fd7";
        fitPage = true;
        isDownloading = false;
        isSending = false;
        countdownMs = 0L;
        lastNotePos = -1;
        sendMessageTime = 0L;
        autoScroll = true;
        isChecking = false;
        // True so that the first onResume of a logged-in user requests 签批 data.
        isSyncing = true;
        // 1: 倒计时列表逐项推进；2: 显示倒计时列表；3: 每秒倒数；100: 播放进度推进；其余为各类界面通知
        handler = new Handler() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.O)
            public void handleMessage(@NonNull Message message) {
                // Messages 1, 2 and 3 are handled by the outer if chain; the switch takes every
                // other code.
                int what = message.what;
                if (what != 1) {
                    if (what != 2) {
                        if (what != 3) {
                            switch (what) {
                                // Playhead frame: advance by delayMs, then in modes 1 and 2,
                                // unless listening, let matchNotes judge with the position rounded
                                // to hundredths of a second (1234 ms becomes 1.23). Reaching
                                // endPos calls finishPlayback instead of reposting, so the loop
                                // ends by itself; play() and shiting() can end it early with
                                // removeMessages(100).
                                case 100:
                                    {
                                        TanZouHarmonyActivity activity = TanZouHarmonyActivity.this;
                                        TanZouHarmonyActivity.setCurrentPos(activity,
                                                TanZouHarmonyActivity.getCurrentPos(activity)
                                                + TanZouHarmonyActivity.getFrameInterval(TanZouHarmonyActivity.this));
                                        if (activity.decimalFormat == null) {
                                            activity.decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                                        }
                                        if (!TanZouHarmonyActivity.isListening(TanZouHarmonyActivity.this)
                                                && (TanZouHarmonyActivity.getPlayMode(TanZouHarmonyActivity.this) == 2
                                                || TanZouHarmonyActivity.getPlayMode(TanZouHarmonyActivity.this) == 1)) {
                                            TanZouHarmonyActivity.accessMatchNotes(activity, activity.leftMsgs, activity.compareMsgs,
                                                    Double.valueOf(activity.decimalFormat.format(TanZouHarmonyActivity.getCurrentPos(activity)
                                                    / 1000.0)));
                                        }
                                        if (TanZouHarmonyActivity.getCurrentPos(TanZouHarmonyActivity.this)
                                                >= TanZouHarmonyActivity.getEndPos(TanZouHarmonyActivity.this)) {
                                            TanZouHarmonyActivity.this.finishPlayback();
                                            break;
                                        }
                                        Message message1 = Message.obtain();
                                        message1.what = 100;
                                        TanZouHarmonyActivity.getHandler(TanZouHarmonyActivity.this)
                                                .sendMessageDelayed(message1,
                                                TanZouHarmonyActivity.getFrameInterval(TanZouHarmonyActivity.this));
                                        break;
                                    }
                                // Loop restart, posted by finishPlayback one second after a looped
                                // run ends; startPractice runs it again and the play button is
                                // enabled again.
                                case 200:
                                    TanZouHarmonyActivity.this.startPractice();
                                    TanZouHarmonyActivity.setStartEnabled(TanZouHarmonyActivity.this, true);
                                    break;
                                // Removes a red error marker 800 ms after addMarker drew it in
                                // show_right 1 scores.
                                case 300:
                                    {
                                        ImageView circleView = (ImageView) message.obj;
                                        TanZouHarmonyActivity.this.rl.removeView(circleView);
                                        break;
                                    }
                                // One replayed key event from replayPlayback, posted at its
                                // recorded time.
                                case 1000:
                                    {
                                        UserPlayMIDIEntity midi = (UserPlayMIDIEntity) message.obj;
                                        TanZouHarmonyActivity.this.onUserMidiInput(midi);
                                        break;
                                    }
                                // Replay file saved; upload it before submitting.
                                case 2000:
                                    {
                                        String path = (String) message.obj;
                                        TanZouHarmonyActivity.this.uploadPlayFile(path);
                                        break;
                                    }
                                // Saving the replay file failed; no result is submitted for this
                                // run.
                                case 3000:
                                    TanZouHarmonyActivity.this.showMessage(
                                            "\u6570\u636e\u4fdd\u5b58\u5931\u8d25");
                                    break;
                                // Upload finished; submit the result, which then carries
                                // play_back_path.
                                case 4000:
                                    TanZouHarmonyActivity.this.uploadPlayResult();
                                    break;
                                // Replay text loaded by loadScoreText; start replaying it.
                                case 5000:
                                    TanZouHarmonyActivity.this.replayPlayback(false);
                                    break;
                                // 签批 entries parsed on the worker thread; draw them here on the UI
                                // thread.
                                case 6000:
                                    TanZouHarmonyActivity.this.dispatchQPEntities();
                                    break;
                                // Closes the reload dialog 500 ms after onHarmonyScore.
                                case 8000:
                                    LoadingDialogHelper.dismissDialog(TanZouHarmonyActivity.getDialog(TanZouHarmonyActivity.this));
                                    break;
                                // Delayed start, posted by playScoreAnimation or by a student's
                                // start packet.
                                case 10000:
                                    TanZouHarmonyActivity.refreshSection(TanZouHarmonyActivity.this);
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            // Update check countdown: it decrements first, so a count set to 10
                            // shows 9S after one second and the dialog closes on the tick that
                            // takes it below 0, after which 10 is restored. If no update was
                            // confirmed by then, the toast asks for one.
                            TanZouHarmonyActivity.postDecrementTickIndex(TanZouHarmonyActivity.this);
                            if (TanZouHarmonyActivity.getTickIndex(TanZouHarmonyActivity.this) < 0) {
                                TanZouHarmonyActivity.setTickIndex(TanZouHarmonyActivity.this, 10);
                                TanZouHarmonyActivity.getTickDialog(TanZouHarmonyActivity.this).dismiss();
                                if (!SharedPreferencesMgr.getBoolean("cache_key_qin_is_update", false)) {
                                    TanZouHarmonyActivity activity = TanZouHarmonyActivity.this;
                                    activity.toastUtil = new ToastUtil(activity, R.layout.layout_toast_normal,
                                            "\u53cc\u6392\u952e\u672a\u5347\u7ea7\uff0c\u8bf7\u5347\u7ea7");
                                    TanZouHarmonyActivity.this.toastUtil.show();
                                }
                                return;
                            }
                            TanZouHarmonyActivity.getTvTip(TanZouHarmonyActivity.this)
                                    .setText(TanZouHarmonyActivity.getTickIndex(TanZouHarmonyActivity.this) + "S");
                            Message message1 = Message.obtain();
                            message1.what = 3;
                            TanZouHarmonyActivity.getHandler(TanZouHarmonyActivity.this).sendMessageDelayed(message1, 1000L);
                        }
                    } else {
                        // Breaking section reached: show the countdown strip again.
                        TanZouHarmonyActivity.this.rvDJS.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Countdown step; does nothing if the adapter was never built. Each step
                    // highlights the next label; after the last one the strip hides and the index
                    // goes back to -1, which also clears the highlight. With 4 labels the index
                    // goes 0, 1, 2, 3, then 4 hides it.
                    if (TanZouHarmonyActivity.getDjsAdapter(TanZouHarmonyActivity.this) == null) {
                        return;
                    }
                    TanZouHarmonyActivity.postIncrementNoteIndex(TanZouHarmonyActivity.this);
                    if (TanZouHarmonyActivity.getNoteIndex(TanZouHarmonyActivity.this)
                            == TanZouHarmonyActivity.getSectionLabels(TanZouHarmonyActivity.this).size()) {
                        TanZouHarmonyActivity.this.rvDJS.setVisibility(View.GONE);
                        TanZouHarmonyActivity.setNoteIndex(TanZouHarmonyActivity.this, -1);
                        TanZouHarmonyActivity.getDjsAdapter(TanZouHarmonyActivity.this)
                                .updateIndex(TanZouHarmonyActivity.getNoteIndex(TanZouHarmonyActivity.this));
                    } else {
                        TanZouHarmonyActivity.getDjsAdapter(TanZouHarmonyActivity.this)
                                .updateIndex(TanZouHarmonyActivity.getNoteIndex(TanZouHarmonyActivity.this));
                        Message message1 = Message.obtain();
                        message1.what = 1;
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
     * Static bridge the handler uses to reach matchNotes.
     */
    public static void accessMatchNotes(TanZouHarmonyActivity activity, List left, List right, double time) {
        activity.matchNotes(left, right, time);
    }

    /**
     * Starts a run that playScoreAnimation prepared: the three animator sets together, a pending
     * keyboard sample start, the playhead and the countdown strip schedule. Reached from message
     * 10000.
     */
    private void startPlayback() {
        canPlay = true;
        rvDJS.setVisibility(View.VISIBLE);
        animSetFirst.start();
        animSetSecond.start();
        animSetThird.start();
        if (isPlaying2) {
            isPlaying2 = false;
            MIDIHelper.startSendMidi();
        }
        // The playhead end includes the lead-in seconds in section mode.
        scheduleProgress(startOffset);
        if (compareMode) {
            // Section run: the countdown starts at once, each step lasting the first line of the
            // bar before the section.
            beatDelay = playScoreInfos.get(sampleIndex - 1).getMlines().get(0).getDuration() * speedRatio2 * 1000.0;
            Message message = Message.obtain();
            message.what = 1;
            handler.sendMessage(message);
        } else {
            // Whole score: the countdown is timed to finish with the intro, which lasts
            // measureCount bars of beatPerBar beats.
            ScoreYanZouEntity.ScoreInfoBean.IntroBean intro = scoreInfo.getIntro();
            int measureCount = intro.getEnd() - intro.getStart() + 1;
            int beatPerBar = scoreInfo.getSettings().getBeat_num();
            if (compareMode) {
                List<ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean.MlinesBean> mlines = altPlayScores.get(intro.getEnd()).getMlines();
                beatDelay = mlines.get(0).getDuration() * speedRatio2 * 1000.0;
            } else {
                List<ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean.MlinesBean> mlines = playScoreInfos.get(intro.getEnd()).getMlines();
                beatDelay = mlines.get(0).getDuration() * speedRatio2 * 1000.0;
            }
            currentIndex3 = -1;
            Message message = Message.obtain();
            message.what = 1;
            // Wait until labels-many beats (plus weak_type) before the intro ends, 100 ms early.
            // E.g. intro bars 0 to 1 (2 bars) of 4 beats, 4 labels, weak_type 0, 500 ms beats: 500
            // × (8 - 4 - 0) - 100 = 1900 ms.
            long delay = (long) (beatDelay * (measureCount * beatPerBar - beatLabels.size() - scoreInfo.getWeak_type())) - 100L;
            LogUtils.i("songxiaofei", "all beat_num=" + measureCount * beatPerBar + "---beat_time=" + beatDelay + "---delayTime=" + delay + "--\u5012\u8ba1\u65f6\u4e2a\u6570=" + beatLabels.size());
            handler.sendMessageDelayed(message, delay);
            ScoreYanZouEntity.ScoreInfoBean.BreakingBean breaking = scoreInfo.getBreaking();
            // A start of -1 means the score has no breaking section.
            if (breaking.getStart() != -1) {
                // The strip appears labels-many beats before the breaking section starts: start
                // bar 5, 4 beats a bar, 4 labels and 500 ms beats give 500 × (24 - 4) = 10000 ms.
                long breakStart = (long) (beatDelay * ((double) (breaking.getStart() + 1) * beatPerBar - beatLabels.size()) + 0.5);
                message = Message.obtain();
                message.what = 2;
                handler.sendMessageDelayed(message, breakStart);
                // Countdown steps begin 100 ms ahead of the point labels-many beats before the end
                // of the breaking section's last bar.
                long breakEnd = (long) (beatDelay * ((double) beatPerBar * (breaking.getEnd() + 1) - beatLabels.size()) + 0.5) - 100L;
                message = Message.obtain();
                message.what = 1;
                handler.sendMessageDelayed(message, breakEnd);
            }
        }
    }

    /**
     * Switches to 识谱, where the cursor follows key presses; the groups are rebuilt and the cursor
     * moves to the first group.
     */
    private void onShiPuClick(View view) {
        tvModel.setText("\u8bc6\u8c31");
        selectTab(tvShiPu, MODE_THREE, false);
        buildMidiNoteGroups();
        updateLineVisibility();
    }

    public static int getScoreState(TanZouHarmonyActivity activity) {
        return activity.scoreState;
    }

    /**
     * Switches to 翻谱, where neither the line nor the ball is shown.
     */
    private void onFanPuClick(View view) {
        tvModel.setText("\u7ffb\u8c31");
        selectTab(tvFanPu, MODE_FOUR, false);
        updateLineVisibility();
    }

    public static String setLastResult(TanZouHarmonyActivity activity, String result) {
        activity.lastResult = result;
        return result;
    }

    public static void callStopPlay(TanZouHarmonyActivity activity) {
        activity.stopPlay();
    }

    /**
     * Mode 3 shows only the line and mode 4 neither; modes 1 and 2 follow lineFlag and
     * lineVisibleFlag.
     */
    private void updateLineVisibility() {
        if (playMode == MODE_THREE) {
            qiu.setVisibility(View.GONE);
            line.setVisibility(View.VISIBLE);
            return;
        }
        if (playMode == MODE_FOUR) {
            qiu.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            return;
        }
        qiu.setVisibility(lineFlag == 1 ? View.VISIBLE : View.GONE);
        line.setVisibility(lineVisibleFlag == 1 ? View.VISIBLE : View.GONE);
    }

    public static Handler getHandler(TanZouHarmonyActivity activity) {
        return activity.handler;
    }

    public static long setLastTime(TanZouHarmonyActivity activity, long time) {
        activity.lastTime = time;
        return time;
    }

    public static void callUpdatePlayState(TanZouHarmonyActivity activity, boolean flag) {
        activity.updatePlayState(flag);
    }

    /**
     * Places line and ball at a layout position. leftMargin -1 keeps the current x, used when only
     * the row changes. The ball sits directly above the line's top, and score_type 1 lifts both by
     * 18 dp.
     */
    private void moveLine(int leftMargin, int topMargin) {
        if (scoreInfo.getScore_type() == 1) {
            topMargin -= ScreenUtils.dip2px(18.0F);
        }
        RelativeLayout.LayoutParams lineParams = (RelativeLayout.LayoutParams) line.getLayoutParams();
        if (leftMargin != -1) {
            lineParams.leftMargin = leftMargin;
        }
        lineParams.topMargin = topMargin;
        lineParams.height = lineHeight;
        line.setLayoutParams(lineParams);
        RelativeLayout.LayoutParams ballParams = (RelativeLayout.LayoutParams) qiu.getLayoutParams();
        if (leftMargin != -1) {
            // center the ball over the line
            ballParams.leftMargin = leftMargin - ballParams.width / 2 + ScreenUtils.dip2px(1.5F);
        }
        ballParams.topMargin = topMargin - ballParams.height;
        qiu.setLayoutParams(ballParams);
    }

    public static boolean getIsBusy(TanZouHarmonyActivity activity) {
        return activity.isBusy;
    }

    /**
     * Play icon while listening (isPaused), stop icon otherwise.
     */
    private void updateShiTingIcon() {
        Drawable drawable = isPaused ? getResources().getDrawable(R.mipmap.ic_shiting_start) : getResources().getDrawable(R.mipmap.ic_shiting_tz);
        tvShiTing.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        tvShiTing.setCompoundDrawablePadding(ScreenUtils.dip2px(3));
    }

    public static boolean getIsActive(TanZouHarmonyActivity activity) {
        return activity.isActive;
    }

    /**
     * Sets the speed button icon from isAutoScroll: selected while the speed dialog is open.
     */
    private void showSpeedDialog() {
        Drawable drawable = isAutoScroll ? getResources().getDrawable(R.mipmap.ic_tiaosu_selected) : getResources().getDrawable(R.mipmap.ic_tiaosu_tz);
        tvTS.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        tvTS.setCompoundDrawablePadding(ScreenUtils.dip2px(3));
    }

    /**
     * Each 0 among the first three characters of jianFlags forces that voice off and locks its
     * button with the greyed icon; other characters leave the current switch alone. E.g. 011 turns
     * off and locks the first voice only.
     */
    private void updateJianIcons() {
        if (jianFlags.substring(0, 1).equals("0")) {
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_shang_not);
            tvShangJian.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            tvShangJian.setCompoundDrawablePadding(ScreenUtils.dip2px(3));
            isLooping = true;
            cacheKeyPrefix = "0";
        }
        if (jianFlags.substring(1, 2).equals("0")) {
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_xia_not);
            tvXiaJian.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            tvXiaJian.setCompoundDrawablePadding(ScreenUtils.dip2px(3));
            downArrowLocked = true;
            cacheKeyMiddle = "0";
        }
        if (jianFlags.substring(2, 3).equals("0")) {
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_jiao_not);
            tvJiaoJian.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            tvJiaoJian.setCompoundDrawablePadding(ScreenUtils.dip2px(3));
            isPlaybackReady = true;
            cacheKeySuffix = "0";
        }
    }

    public static int getPlayMode(TanZouHarmonyActivity activity) {
        return activity.playMode;
    }

    /**
     * Stores the 签批 URL and the two mobiles for openSignActivity, then downloads the plist into
     * the sign folder of the app's external files. An empty URL leaves qpEntities null.
     */
    private void applySignInfo(GetQianPiInfo.SignInfoBean bean) {
        signUrl = bean.getUrl();
        teacherMobile = bean.getTeacher_mobile();
        studentMobile = bean.getStudent_mobile();
        qpEntities = null;
        if (TextUtils.isEmpty(signUrl)) {
            return;
        }
        String signDir = getExternalFilesDir("").getAbsolutePath() + "/sign";
        LogUtils.i("isDownLoadSuccess=", signUrl);
        downloadQpFile(signUrl, "sign.plist", signDir);
    }

    public static List getBeatNotes(TanZouHarmonyActivity activity) {
        return activity.beatNotes;
    }

    public static boolean getIsPaused(TanZouHarmonyActivity activity) {
        return activity.isPaused;
    }

    /**
     * Compares one played note (on/off times) with the expected one. All three tolerances scale
     * with the expected length: expected 1.0 to 2.0 with diffRatio1 0.2 gives a start
     * window of [0.8, 1.2).
     */
    private int checkDiff(ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX actualOn,
            ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX actualOff,
            ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX expectedOn,
            ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX expectedOff) {
        double actualStart = actualOn.getStart();
        double actualEnd = actualOff.getStart();
        double expectedStart = expectedOn.getStart();
        double expectedEnd = expectedOff.getStart();
        // the score's correct_parameters: on_percent, off_lpercent and off_rpercent
        double startTolerance = (expectedOff.getStart() - expectedOn.getStart()) * diffRatio1;
        double endEarlyTolerance = (expectedOff.getStart() - expectedOn.getStart()) * diffRatio2;
        double endLateTolerance = (expectedOff.getStart() - expectedOn.getStart()) * diffRatio3;
        double earliestStart = expectedStart - startTolerance;
        int result;
        // Status codes, as countResults reads them: 5 started early; inside the start window 7
        // released early, 2 right, 8 released late; 6 started late but before the expected end; 1
        // started at or after it. Expected 1.0 to 2.0 with ratios 0.2, 0.4 and 0.1 gives an end
        // window [1.6, 2.1): 1.1 to 1.7 is 2, 1.1 to 1.5 is 7, 1.1 to 2.3 is 8, 0.7 is 5, 1.5 is
        // 6, 2.0 is 1.
        if (actualStart < earliestStart) {
            result = 5;
        } else {
            if (actualStart >= earliestStart && actualStart < expectedStart + startTolerance) {
                double earliestEnd = expectedEnd - endEarlyTolerance;
                if (actualEnd < earliestEnd) {
                    return 7;
                }
                if (actualEnd >= earliestEnd && actualEnd < expectedEnd + endLateTolerance) {
                    return 2;
                }
                if (actualEnd >= expectedEnd + endLateTolerance) {
                    return 8;
                }
            } else {
                if (actualStart >= expectedStart + startTolerance && actualStart < expectedEnd) {
                    return 6;
                }
                if (actualStart >= expectedEnd - endEarlyTolerance) {
                    return 1;
                }
                LogUtils.i(tag, "checkDiff out value");
            }
            result = 0;
        }
        return result;
    }

    /**
     * Draws the 签批 entries by type: 0 oval, 3 stamp picture, 5 mark, 2 text, 6 finger numbers; 8,
     * 9 and unknown types are passed over in this loop. Each type must parse as an integer.
     */
    private void dispatchQPEntities() {
        for (QPEntity entity : qpEntities) {
            int type = Integer.valueOf(entity.getType());
            if (type == 0) {
                addOvalView(entity);
                continue;
            }
            if (type == 3) {
                addImageMarker(entity);
                continue;
            }
            if (type == 5) {
                addMarkView(entity);
                continue;
            }
            if (type == 2) {
                addTextView(entity);
                continue;
            }
            if (type == 9 || type == 8 || type != 6) {
                continue;
            }
            addFingerMarkers(entity);
        }
        // types 9 and 8 are drawn after all others
        for (QPEntity entity : qpEntities) {
            int type = Integer.valueOf(entity.getType());
            if (type == 9) {
                addVideoIcon(entity);
                continue;
            }
            if (type == 8) {
                addAudioMarker(entity);
            }
        }
    }

    public static List setBeatNotes(TanZouHarmonyActivity activity, List list) {
        activity.beatNotes = list;
        return list;
    }

    public static void callDispatchQPEntities(TanZouHarmonyActivity activity) {
        activity.dispatchQPEntities();
    }

    /**
     * Finds the page region holding the point (x, y) in layout pixels, or uses the page passed in,
     * and moves the translucent selector (viewSquare) over it with the start/end bar (llFD)
     * centred beneath. Page coordinates are divided by pixelScale and y is taken as a magnitude.
     */
    private void locateSquare(float x, float y, ScoreYanZouEntity.ScoreInfoBean.PagesBean page) {
        LogUtils.i("songxiaofeiXXX", "\u5e94\u8be5\u843d\u5230\u7684\u4f4d\u7f6e x=" + x + "--y=" + y);
        double left;
        double top;
        double bottom;
        double height;
        double width;
        ScoreYanZouEntity.ScoreInfoBean.PagesBean foundPage;
        search: {
            if (page == null) {
                left = 0.0;
                top = 0.0;
                bottom = 0.0;
                height = 0.0;
                width = 0.0;
                // Search: records the bounds and pageIndex of the first region containing the
                // point; setStartFlag and setEndFlag read pageIndex. E.g. pixelScale 2 and a
                // region at x 100, y -400, 600 wide, 200 high give left 50, top 200, right 350,
                // bottom 300, so a tap at (120, 250) selects it.
                for (int i = 0; i < pages.size(); i++) {
                    foundPage = pages.get(i);
                    width = foundPage.getWidth() / pixelScale;
                    left = foundPage.getX() / pixelScale;
                    double right = left + width;
                    height = foundPage.getHeight() / pixelScale;
                    top = Math.abs(foundPage.getY() / pixelScale);
                    bottom = top + height;
                    double pointX = x;
                    if (pointX >= left && pointX <= right) {
                        double pointY = y;
                        if (pointY >= top && pointY <= bottom) {
                            squareLeft = left;
                            squareRight = right;
                            squareTop = top;
                            squareBottom = bottom;
                            squareHeight = height;
                            squareWidth = width;
                            pageIndex = i;
                            break search;
                        }
                    }
                }
            } else {
                left = page.getX() / pixelScale;
                top = Math.abs(page.getY() / pixelScale);
                width = page.getWidth() / pixelScale;
                height = page.getHeight() / pixelScale;
                bottom = top + height;
                squareLeft = left;
                squareRight = left + width;
                squareTop = top;
                squareBottom = bottom;
                squareHeight = height;
                squareWidth = width;
            }
            // Reached when nothing matched, leaving null, or when a page was passed in; the
            // labelled break skips it after a match.
            foundPage = page;
        }
        // No region under the point: only the bars' state is reapplied and the selector stays
        // where it was.
        if (foundPage == null && TextUtils.isEmpty(playBackPath)) {
            setSquareFlag(squareFlag);
            return;
        }
        RelativeLayout.LayoutParams squareParams = (RelativeLayout.LayoutParams) viewSquare.getLayoutParams();
        squareParams.height = (int) (height + 0.5);
        squareParams.width = (int) (width + 0.5);
        squareParams.leftMargin = (int) (left + 0.5);
        squareParams.topMargin = (int) (top + 0.5);
        viewSquare.setLayoutParams(squareParams);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) llFD.getLayoutParams();
        lp.topMargin = (int) (bottom + 0.5);
        // Centres the start/end bar, 72 dp half-width, under the region.
        lp.leftMargin = (int) (left + width / 2.0 - ScreenUtils.dip2px(72.0F));
        llFD.setLayoutParams(lp);
    }

    public static List getMlineList(TanZouHarmonyActivity activity) {
        return activity.mlineList;
    }

    public static Dialog getDialog(TanZouHarmonyActivity activity) {
        return activity.dialog;
    }

    /**
     * Removes the views listed in drawnViews and drops the list.
     */
    private void removeExtraViews() {
        if (drawnViews != null && drawnViews.size() > 0) {
            for (View view : drawnViews) {
                rl.removeView(view);
            }
            drawnViews = null;
        }
    }

    /**
     * Octave number with MIDI 60 as octave 4: the note is clamped to 0..127, then 60 / 12 = 5
     * minus 1 gives 4, and 59 gives 3.
     */
    private double midiToOctave(int midiNum) {
        if (midiNum < 0) {
            midiNum = 0;
        }
        if (midiNum > 127) {
            midiNum = 127;
        }
        return Math.floor((double) (midiNum / 12)) - 1;
    }

    public static List callBuildBeatNotes(TanZouHarmonyActivity activity, List list, double groupDuration, double totalDuration) {
        return activity.buildBeatNotes(list, groupDuration, totalDuration);
    }

    public static Dialog setDialog(TanZouHarmonyActivity activity, Dialog dialog) {
        activity.dialog = dialog;
        return dialog;
    }

    /**
     * Judges notes in two passes. The first takes each played note_off still unjudged whose
     * note_on is linked, finds the best overlapping expected note, gives the status to both played
     * messages and the expected pair, and records it at the expected note's position. The second
     * takes expected note_offs whose time has come and, when nothing played overlaps enough,
     * records a miss at the expected note.
     */
    private void matchNotes(List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> left, List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> right, double nowDate_noteSpan) {
        if (decimalFormat == null)
            decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));//构造方法的字符格式这里如果小数不足0.00,补0
        double nowtime = 0;
        if (compareMode) {
            if (sampleMidi == null)
                sampleMidi = scoreInfo.getSample_midi().get(sampleIndex - 1);
            List<ScoreYanZouEntity.ScoreInfoBean.SampleMidiBean.MsgsBean> msgs = sampleMidi.getMsgs();
            // 示范音的结束时间加上已播放的时间，减去当前小节开始的时间
            nowtime = msgs.get(msgs.size() - 1).getStart() * speedRatio2 + Double.valueOf(decimalFormat.format((System.currentTimeMillis() - startTime) / 1000.0)) - startOffset * speedRatio2;
        } else {
            // Seconds since the first cursor step, rounded to hundredths: 2345.6 ms becomes 2.35.
            nowtime = Double.valueOf(decimalFormat.format((System.currentTimeMillis() - startTime) / 1000.0));
        }
        for (int j = 0; j < left.size(); j++) {
            ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX msg = left.get(j);
            if (msg.getMtype().equals("note_off") && msg.getStatus() == 0)//还没发送
            {
                int cpi1 = msg.getCpi();//匹配的音的索引
                if (cpi1 != -1 && cpi1 <= left.size() - 1)//避免下标越界
                {
                    ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX ma = left.get(cpi1);
                    IntPair intPair = findBestMatch(ma, msg, right);
                    int error = intPair.first, ma_index = intPair.second;
                    // A played pair with no expected match keeps the status from findBestMatch (1
                    // when nothing overlapped enough) and is recorded at its own line position.
                    msg.setStatus(error);
                    ma.setStatus(error);
                    // Matched: both expected messages get the same status, and the played note
                    // takes the expected note's score x and y before being recorded.
                    if (ma_index >= 0) {
                        int cpi = right.get(ma_index).getCpi();
                        right.get(ma_index).setStatus(error);
                        right.get(cpi).setStatus(error);
                        msg.setX(right.get(ma_index).getX());
                        msg.setY(right.get(ma_index).getY());
                        playMsg(msg, false);
                    } else {
                        playMsg(msg, false);
                    }
                }
            }
        }
        for (int j = 0; j < right.size(); j++) {
            ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX msg = right.get(j);
            if (msg.getMtype().equals("note_off") && msg.getStatus() == 0) {
                double start = msg.getStart();
                // Expected notes whose note_off lies ahead of the current time wait for a later
                // call.
                if (start > nowtime) {//没到时间
                    continue;
                }
                int cpi2 = msg.getCpi();
                if (cpi2 != -1 && cpi2 <= right.size() - 1)//避免下标越界
                {
                    ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX ma = right.get(cpi2);//匹配的音的索引
                    IntPair intPair = findClosestMatch(ma, msg, left, nowtime);
                    int error = intPair.first, mari = intPair.second;
                    msg.setStatus(error);
                    ma.setStatus(error);
                    // findClosestMatch returns 0 or 4. With 0 the expected pair stays pending
                    // (status 0) so the first pass can grade it when the key is released; with 4 a
                    // copy carrying the expected position and bar is recorded as a window marker,
                    // the question mark.
                    if (error != 0) {
                        if (gson == null)
                            gson = new Gson();
                        ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX clone = gson.fromJson(gson.toJson(msg), ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX.class);
                        clone.setX(ma.getX());
                        clone.setY(ma.getY());
                        clone.setNumber(ma.getNumber());
                        playMsg(clone, true);
                        delayCount++;
                    }
                    // The played note that overlapped best, if any, takes the same status so it is
                    // not graded again.
                    if (mari >= 0 && error != 0) {
                        int cpi = left.get(mari).getCpi();
                        left.get(mari).setStatus(error);
                        if (cpi != -1)
                            left.get(cpi).setStatus(error);
                    }
                }
            }
        }
    }

    /**
     * Plays an audio marker's media: one player is reused, reset between files, and prepared
     * synchronously before start. I/O errors are only printed; an empty path does nothing.
     */
    private void playMedia(String path) {
        if (TextUtils.isEmpty(path))
            return;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {

                }
            });
        } else mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static List getBeatNotes2(TanZouHarmonyActivity activity) {
        return activity.beatNotes2;
    }

    /**
     * Static entry used by message 10000.
     */
    public static void refreshSection(TanZouHarmonyActivity activity) {
        activity.startPlayback();
    }

    /**
     * Adapter over a new list holding the A list's entries; the bean objects are the same, so
     * selection flags set here show in aAccompanyList too. A tap moves the pending selection.
     */
    private BaseQuickAdapter createBeatAdapter() {
        ArrayList<HarmonyScoreInfoEntity.BAccompanyListBean> copy = new ArrayList(aAccompanyList);
        accompanyAdapter = new AccompanyAdapter(copy, this);
        accompanyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                HarmonyScoreInfoEntity.BAccompanyListBean item = getAccompanyAdapter(TanZouHarmonyActivity.this).getItem(position);
                // The previously selected row is cleared and refreshed before the stored index is
                // replaced. Reading the index after setPendingIndexA would clear the new row
                // instead.
                getAccompanyAdapter(TanZouHarmonyActivity.this).getItem(getPendingIndexA(TanZouHarmonyActivity.this)).setSelected(false);
                RecyclerView.Adapter adapter1 = getAccompanyAdapter(TanZouHarmonyActivity.this);
                int selectedIndex = getPendingIndexA(TanZouHarmonyActivity.this);
                adapter1.notifyItemChanged(selectedIndex, 1);
                item.setSelected(true);
                getAccompanyAdapter(TanZouHarmonyActivity.this).notifyItemChanged(position, 1);
                setPendingIndexA(TanZouHarmonyActivity.this, position);
            }
        });
        return accompanyAdapter;
    }

    /**
     * Opens the video player for a 签批 video marker.
     */
    private void openVideo(String videoUrl) {
        Intent intent = new Intent(this, PlayZhiFaVideoActivity.class);
        intent.putExtra("url", videoUrl);
        startActivity(intent);
    }

    public static List setBeatNotes2(TanZouHarmonyActivity activity, List list) {
        activity.beatNotes2 = list;
        return list;
    }

    public static String getNoteLabel(TanZouHarmonyActivity activity) {
        return activity.noteLabel;
    }

    /**
     * Adapter showing the score pictures at the score's picture width and height.
     */
    private BaseQuickAdapter createYuePuAdapter(double start, double end, boolean showLabel) {
        yuePuAdapter = new TanZouYuePuAdapter(this, scorePics, start, end);
        return yuePuAdapter;
    }

    /**
     * Refreshes the connect button from JYQFApplication.privacyAgreed and reacts. Connected: a
     * free score or a white-listed user gets the tone set at once, so does an already updated
     * keyboard, otherwise a 10-second update check starts. Not connected: a toast, and a replay
     * with autoPlay loads its file right away because no tone delivery will trigger it.
     */
    private void refreshConnectState(boolean autoPlay) {
        Drawable drawable;
        connected = JYQFApplication.privacyAgreed;
        if (connected) {
            drawable = getResources().getDrawable(R.mipmap.ic_lianjie_tz);
            tvCollect.setText("\u8fde\u63a5");
            ScoreYanZouEntity.ScoreInfoBean bean = scoreInfo;
            // && binds tighter than ||: (score loaded and unprotected) or (logged in and
            // white-listed).
            if (bean != null && bean.getIs_protected() == 0
                    || UserSession.getInstance().isLoggedIn() && UserSession.getInstance().getUserInfo().getIs_general_white_user() == 1) {
                downloadYinSe();
            } else if (SharedPreferencesMgr.getBoolean("cache_key_qin_is_update", false)) {
                LogUtils.i("pushYinSeDialog", "isQinUpdate--\u300bdownloadB00");
                downloadYinSe();
            } else {
                showCheckUpdateDialog(10);
                LogUtils.i("pushYinSeDialog", "checkDeviceUpdate");
                isCheckingUpdate = true;
                MIDIHelper.checkDeviceUpdate();
            }
        } else {
            drawable = getResources().getDrawable(R.mipmap.ic_duankai_tz);
            tvCollect.setText("\u65ad\u5f00");
            toastUtil = new ToastUtil(this, R.layout.layout_toast_normal,
                    "\u53cc\u6392\u952e\u672a\u8fde\u63a5\uff0c\u8bf7\u786e\u8ba4");
            toastUtil.show();
            if (!TextUtils.isEmpty(playBackPath) && autoPlay) {
                loadScoreText(true);
            }
        }
        tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        tvCollect.setCompoundDrawablePadding(ScreenUtils.dip2px(3.0F));
    }

    public static float getSpeedRatio2(TanZouHarmonyActivity activity) {
        return activity.speedRatio2;
    }

    public static void showToastOf(TanZouHarmonyActivity activity, String message) {
        activity.showToast(message);
    }

    /**
     * Reads the replay file on a worker thread into lastKeyName. With notifyLoaded the handler
     * gets message 5000 and replays it; without, the text just waits for a later replay call.
     */
    private void loadScoreText(boolean notifyLoaded) {
        new Thread() {
            @Override
            public void run() {
                TanZouHarmonyActivity activity = TanZouHarmonyActivity.this;
                setPlaybackData(activity, FileUtils.readTxt(activity.playBackPath));
                if (notifyLoaded) {
                    Message message = Message.obtain();
                    message.what = 5000;
                    getHandler(TanZouHarmonyActivity.this).sendMessage(message);
                }
            }
        }.start();
    }

    public static float setSpeedRatio2(TanZouHarmonyActivity activity, float speedRatio2) {
        activity.speedRatio2 = speedRatio2;
        return speedRatio2;
    }

    public static void showToastFor(TanZouHarmonyActivity activity, String message) {
        activity.showToast(message);
    }

    /**
     * Same as createBeatAdapter for the B list, tracking pendingIndexB.
     */
    private BaseQuickAdapter createBeatAdapter2() {
        ArrayList<HarmonyScoreInfoEntity.BAccompanyListBean> copy = new ArrayList(bAccompanyList);
        accompanyAdapter2 = new AccompanyAdapter(copy, this);
        accompanyAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                HarmonyScoreInfoEntity.BAccompanyListBean item = getAccompanyAdapter2(TanZouHarmonyActivity.this).getItem(position);
                getAccompanyAdapter2(TanZouHarmonyActivity.this).getItem(getPendingIndexB(TanZouHarmonyActivity.this)).setSelected(false);
                RecyclerView.Adapter adapter1 = getAccompanyAdapter2(TanZouHarmonyActivity.this);
                int selectedIndex = getPendingIndexB(TanZouHarmonyActivity.this);
                adapter1.notifyItemChanged(selectedIndex, 1);
                item.setSelected(true);
                getAccompanyAdapter2(TanZouHarmonyActivity.this).notifyItemChanged(position, 1);
                setPendingIndexB(TanZouHarmonyActivity.this, position);
            }
        });
        return accompanyAdapter2;
    }

    /**
     * Downloads the 签批 plist on a worker thread and turns each dictionary into a QPEntity. Absent
     * keys become the string null through concatenation, except lineWidth, which defaults to 2.
     * Parse errors are printed and nothing is posted; a non-empty result posts message 6000 so
     * drawing happens on the UI thread.
     */
    private void downloadQpFile(String url, String fileName, String dirPath) {
        new Thread() {
            @Override
            public void run() {
                if (FileUtils.downLoadFromUrl(url, fileName, dirPath)) {
                    File file = new File(dirPath + "/" + fileName);
                    try (FileInputStream in = new FileInputStream(file)) {
                        NSArray array = (NSArray) PropertyListParser.parse(in);
                        LogUtils.i("PropertyListParser", array.toXMLPropertyList());
                        NSObject[] objects = array.getArray();
                        for (NSObject object : objects) {
                            HashMap map = (HashMap) object.toJavaObject();
                            QPEntity entity = new QPEntity();
                            entity.setDeviceWidth("" + map.get("deviceWidth"));
                            entity.setLineColor("" + map.get("lineColor"));
                            if (map.get("lineWidth") != null) {
                                entity.setLineWidth("" + map.get("lineWidth"));
                            } else {
                                entity.setLineWidth("2");
                            }
                            entity.setType("" + map.get("type"));
                            entity.setImageName("" + map.get("imageName"));
                            entity.setRect("" + map.get("rect"));
                            entity.setMarkType("" + map.get("markType"));
                            entity.setText("" + map.get("text"));
                            entity.setTextSize("" + map.get("textSize"));
                            entity.setTextColor("" + map.get("textColor"));
                            entity.setMediaPath("" + map.get("mediaUrl"));
                            // fingers is an array of arrays of dictionaries; all entries are
                            // flattened into one finger list per entity.
                            Object[] fingerGroups = (Object[]) map.get("fingers");
                            if (fingerGroups != null) {
                                List<QPEntity.Finger> list = null;
                                for (Object group : fingerGroups) {
                                    if (group != null) {
                                        Object[] fingerItems = (Object[]) group;
                                        if (fingerItems != null) {
                                            int length = fingerItems.length;
                                            for (int i = 0; i < length; i++) {
                                                HashMap fingerMap = (HashMap) fingerItems[i];
                                                if (fingerMap != null) {
                                                    if (list == null) {
                                                        list = new ArrayList<>();
                                                    }
                                                    QPEntity.Finger finger = new QPEntity.Finger();
                                                    finger.finger = "" + fingerMap.get("finger");
                                                    finger.rect = "" + fingerMap.get("rect");
                                                    list.add(finger);
                                                }
                                            }
                                        }
                                    }
                                }
                                if (list != null) {
                                    entity.setmFingersList(list);
                                }
                            }
                            // The list is created and filled on this worker thread and read on the
                            // UI thread only after message 6000.
                            if (getQpEntities(TanZouHarmonyActivity.this) == null) {
                                setQpEntities(TanZouHarmonyActivity.this, new ArrayList<>());
                            }
                            getQpEntities(TanZouHarmonyActivity.this).add(entity);
                        }
                        if (getQpEntities(TanZouHarmonyActivity.this) != null
                                && getQpEntities(TanZouHarmonyActivity.this).size() > 0) {
                            Message message = Message.obtain();
                            message.what = 6000;
                            getHandler(TanZouHarmonyActivity.this).sendMessage(message);
                            LogUtils.i("qpJson", "" + getQpEntities(TanZouHarmonyActivity.this).size());
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (ParserConfigurationException e) {
                        e.printStackTrace();
                    } catch (SAXException e) {
                        e.printStackTrace();
                    } catch (PropertyListFormatException e) {
                        e.printStackTrace();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    public static int getSampleSection(TanZouHarmonyActivity activity) {
        return activity.sampleIndex;
    }

    public static void playMediaOf(TanZouHarmonyActivity activity, String path) {
        activity.playMedia(path);
    }

    /**
     * Builds the countdown adapter once; the labels come from the given bar only if none exist
     * yet, so later calls keep the first labels even when another bar is passed.
     */
    private void initDjsAdapter(ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean playScoreInfo) {
        if (scoreInfo == null)
            return;
        if (djsAdapter == null) {
            if (beatLabels == null)
                buildPlayBeatList(playScoreInfo);
            djsAdapter = new DJSAdapter(beatLabels);
            initHorizontalRecyclerView(djsAdapter, null, R.id.rv_djs);

        }

    }

    /**
     * Starts a local run after three checks: a loaded score, an updated keyboard for protected
     * scores on non-white-listed users, and both section ends in section mode. It clears old
     * markers and judged lists, then branches on connection and mode.
     */
    private void startPractice() {
        ScoreYanZouEntity.ScoreInfoBean bean = scoreInfo;
        if (bean == null) {
            showToast("\u6570\u636e\u5f02\u5e38\uff0c\u8bf7\u5173\u95ed\u91cd\u8bd5");
            return;
        }
        if (bean.getIs_protected() != 0 && UserSession.getInstance().getUserInfo().getIs_general_white_user() != 1 && JYQFApplication.privacyAgreed
                && !SharedPreferencesMgr.getBoolean("cache_key_qin_is_update", false)) {
            new ToastUtil(this, R.layout.layout_toast_normal, "\u8bf7\u5347\u7ea7\u53cc\u6392\u952e").show();
            return;
        }
        if (compareMode && (startSection == -1 || endSection == -1)) {
            showToast("\u8bf7\u9009\u62e9\u5f00\u59cb\u6216\u7ed3\u675f\u5c0f\u8282");
            return;
        }
        int mode = playMode;
        if (mode == 2 || mode == 1) {
            isRead = false;
        }
        curPlayTime = 0L;
        // Removes the previous run's note images.
        List<ImageView> views = noteImageViews;
        if (views != null && views.size() > 0) {
            for (View view : noteImageViews) {
                rl.removeView(view);
            }
            noteImageViews.clear();
        }
        isPlaying = true;
        finished = false;
        removeExtraViews();
        List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> left = leftMsgs;
        if (left != null && left.size() > 0) {
            leftMsgs.clear();
        }
        List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> right = rightMsgs;
        if (right != null && right.size() > 0) {
            rightMsgs.clear();
        }
        // Connected: modes 1 and 2 start the keyboard sample and the cursor once tones are cached,
        // while modes 3 and 4 are key driven and only reset counters or turn pages.
        if (connected) {
            int currentMode = playMode;
            if (currentMode != 1 && currentMode != 2) {
                // 识谱: counters go back to zero; advanceChord moves the cursor as keys are pressed.
                if (currentMode == 3) {
                    if (!isCached) {
                        LogUtils.i("pushYinSeDialog", "2207--\u300bdownloadB00");
                        downloadYinSe();
                    }
                    // Control message 1 (start) goes to the joint-practice students only while hosting
                    // them (doneCount == expectedFlag, as in play()).
                    if (doneCount == expectedFlag) {
                        sendPlayControlMessage(1);
                    }
                    progress = 0;
                    progress2 = 0;
                    compareCursor = 0;
                    chordIndex = 0;
                } else if (currentMode == 4) {
                    // 翻谱: with tones cached the page turning starts now, otherwise once delivery
                    // finishes.
                    if (isCached) {
                        startGamePlay(true);
                    } else {
                        downloadYinSe();
                    }
                    if (doneCount == expectedFlag) {
                        sendPlayControlMessage(1);
                    }
                }
            } else if (isCached) {
                // Tones ready: start the keyboard sample, then the cursor with its countdown.
                resetSectionState();
                startSectionPlay(true);
            } else {
                // Records that practice was requested before the samples were cached; the play starts
                // when the tones have arrived (AboutQinMsg 5).
                isDownloading = true;
                downloadYinSe();
                LogUtils.i("pushYinSeDialog", "2021--\u300bdownloadB00");
            }
        } else {
            // Not connected: modes 1 and 2 still run the cursor and countdown without the
            // keyboard; modes 3 and 4 have no input to follow.
            int currentMode = playMode;
            if (currentMode == 1 || currentMode == 2) {
                startSectionPlay(true);
            }
        }
    }

    public static List getQpEntities(TanZouHarmonyActivity activity) {
        return activity.qpEntities;
    }

    public static void openVideoOf(TanZouHarmonyActivity activity, String url) {
        activity.openVideo(url);
    }

    /**
     * Drops played messages already paired and judged, leaving pending ones; addCompareMsg calls
     * it before each new message.
     */
    private void removeMatchedCompareMsgs() {
        if (leftMsgs == null) {
            return;
        }
        Iterator<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> iterator = leftMsgs.iterator();
        while (iterator.hasNext()) {
            ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX msgsBeanX = iterator.next();
            if (msgsBeanX.getCpi() != -1 && msgsBeanX.getStatus() != 0)
                iterator.remove();
        }
    }

    public static AnimatorSet getAnimSetFirst(TanZouHarmonyActivity activity) {
        return activity.animSetFirst;
    }

    public static Dialog getAccompanyDialog(TanZouHarmonyActivity activity) {
        return activity.accompanyDialog;
    }

    public static List setQpEntities(TanZouHarmonyActivity activity, List list) {
        activity.qpEntities = list;
        return list;
    }

    public static int getMissCount(TanZouHarmonyActivity activity) {
        return activity.missCount;
    }

    public static long getTimePosition(TanZouHarmonyActivity activity) {
        return activity.timePosition;
    }

    public static int setMissCount(TanZouHarmonyActivity activity, int missCount) {
        activity.missCount = missCount;
        return missCount;
    }

    public static long setTimePosition(TanZouHarmonyActivity activity, long timePosition) {
        activity.timePosition = timePosition;
        return timePosition;
    }

    public static int getAnimatorTime(TanZouHarmonyActivity activity) {
        return activity.animatorTime;
    }

    public static int getBAccompanyIndex(TanZouHarmonyActivity activity) {
        return activity.bAccompanyIndex;
    }

    public static int setAnimatorTime(TanZouHarmonyActivity activity, int animatorTime) {
        activity.animatorTime = animatorTime;
        return animatorTime;
    }

    public static int setBAccompanyIndex(TanZouHarmonyActivity activity, int bAccompanyIndex) {
        activity.bAccompanyIndex = bAccompanyIndex;
        return bAccompanyIndex;
    }

    public static long getProgressLength(TanZouHarmonyActivity activity) {
        return activity.progressLength;
    }

    public static AccompanyAdapter getAccompanyAdapter(TanZouHarmonyActivity activity) {
        return activity.accompanyAdapter;
    }

    public static long setProgressLength(TanZouHarmonyActivity activity, long progressLength) {
        activity.progressLength = progressLength;
        return progressLength;
    }

    public static Context getActivityContext(TanZouHarmonyActivity activity) {
        return activity.context;
    }

    public static List getAnimators(TanZouHarmonyActivity activity) {
        return activity.animators;
    }

    public static int getAAccompanyIndex(TanZouHarmonyActivity activity) {
        return activity.aAccompanyIndex;
    }

    /**
     * Marks a popup row as the current mode. With reset only the tick and colour are applied, as
     * when the popup opens. Otherwise the popup closes, picking the same mode does nothing, the
     * old row loses its mark, leaving mode 3 puts the cursor back on the first bar, and playMode
     * takes the new value last.
     */
    private void selectTab(TextView tab, int mode, boolean reset) {
        if (popupWindow != null && popupWindow.isShowing() && !reset) {
            popupWindow.dismiss();
        }
        if (playMode == mode && !reset) {
            return;
        }
        tab.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_duigou_selected), null);
        tab.setCompoundDrawablePadding(ScreenUtils.dip2px(10));
        tab.setTextColor(getResources().getColor(R.color.purple_b43cf1));
        if (reset) {
            return;
        }
        // 还原上一个选中项
        if (playMode == 1) {
            tvFollow.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvFollow.setTextColor(getResources().getColor(R.color.gray_74));
        } else if (playMode == 2) {
            countText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            countText.setTextColor(getResources().getColor(R.color.gray_74));
        } else if (playMode == 3) {
            topLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            topLabel.setTextColor(getResources().getColor(R.color.gray_74));
        } else if (playMode == 4) {
            bottomLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            bottomLabel.setTextColor(getResources().getColor(R.color.gray_74));
        }

        // playMode still holds the mode being left here.
        if (playMode == 3) {
            if (compareMode) {
                locateCursor(altPlayScores.get(0));
            } else {
                locateCursor(playScoreInfos.get(0));
            }
        }
        playMode = mode;
    }

    /**
     * Tells the keyboard what to play: the speed factor 1 / speedRatio2 to five decimals (1.25
     * gives 0.8), a segment object with start bar, end bar and offset ms in section mode, and the
     * intro, breaking and ending bars of the score.
     */
    private void resetSectionState() {
        MIDIHelper.setSpeedFactor(Double.valueOf(new DecimalFormat("0.00000", DecimalFormatSymbols.getInstance(Locale.US)).format(1.0 / speedRatio2)), tempo, baseTempo);

        JSONObject segmentObj = new JSONObject();
        JSONObject sectionObj = new JSONObject();
        try {
            segmentObj.put("isSegment", compareMode);
            if (compareMode) {
                // Offset in ms of the section's first sample note, less the lead-in, from
                // computeDelayMs.
                long offset = computeDelayMs();
                segmentObj.put("startIndex", sampleIndex);
                segmentObj.put("endIndex", endNoteIndex);
                segmentObj.put("offsetTime", offset);
            }

            ScoreYanZouEntity.ScoreInfoBean.IntroBean intro = scoreInfo.getIntro();
            ScoreYanZouEntity.ScoreInfoBean.BreakingBean breakingBean = scoreInfo.getBreaking();
            ScoreYanZouEntity.ScoreInfoBean.EndingBean endingBean = scoreInfo.getEnding();
            sectionObj.put("introStart", intro.getStart());
            sectionObj.put("introEnd", intro.getEnd());
            sectionObj.put("breakingStart", breakingBean.getStart());
            sectionObj.put("breakingEnd", breakingBean.getEnd());
            sectionObj.put("endingStart", endingBean.getStart());
            sectionObj.put("endingEnd", endingBean.getEnd());

            // Tells startPlayback to call startSendMidi once.
            isPlaying2 = true;
            // 受保护曲目且用户不是白名单用户
            boolean isProtected = (scoreInfo == null || scoreInfo.getIs_protected() != 0)
                    && (!UserSession.getInstance().isLoggedIn() || UserSession.getInstance().getUser().getIs_general_white_user() != 1);
            // buildCacheKey gives the voice switches, or 000 while listening.
            MIDIHelper.startSampleMIDI(buildCacheKey(), sectionObj.toString(), segmentObj.toString(), isProtected);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Greyed icons for the buttons a course route (playType 3) leaves inactive.
     */
    private void setTabDrawables() {
        Drawable fenduan = getResources().getDrawable(R.mipmap.ic_fenduan_tz_no);
        tvFD.setCompoundDrawablesWithIntrinsicBounds(null, fenduan, null, null);
        tvFD.setCompoundDrawablePadding(ScreenUtils.dip2px(3));

        Drawable tiaosu = getResources().getDrawable(R.mipmap.ic_tiaosu_tz_no);
        tvTS.setCompoundDrawablesWithIntrinsicBounds(null, tiaosu, null, null);
        tvTS.setCompoundDrawablePadding(ScreenUtils.dip2px(3));

        Drawable jiepai = getResources().getDrawable(R.mipmap.ic_jiepai_tz_no);
        tvJPQ.setCompoundDrawablesWithIntrinsicBounds(null, jiepai, null, null);
        tvJPQ.setCompoundDrawablePadding(ScreenUtils.dip2px(3));

        Drawable moshi = getResources().getDrawable(R.mipmap.ic_moshi_tz_no);
        tvModel.setCompoundDrawablesWithIntrinsicBounds(null, moshi, null, null);
        tvModel.setCompoundDrawablePadding(ScreenUtils.dip2px(3));

        Drawable shiting = getResources().getDrawable(R.mipmap.ic_shiting_tz_no);
        tvShiTing.setCompoundDrawablesWithIntrinsicBounds(null, shiting, null, null);
        tvShiTing.setCompoundDrawablePadding(ScreenUtils.dip2px(3));

        Drawable shangjian = getResources().getDrawable(R.mipmap.ic_shangjian_tz_no);
        tvShangJian.setCompoundDrawablesWithIntrinsicBounds(null, shangjian, null, null);
        tvShangJian.setCompoundDrawablePadding(ScreenUtils.dip2px(3));

        Drawable xiajian = getResources().getDrawable(R.mipmap.ic_xiajian_tz_no);
        tvXiaJian.setCompoundDrawablesWithIntrinsicBounds(null, xiajian, null, null);
        tvXiaJian.setCompoundDrawablePadding(ScreenUtils.dip2px(3));

        Drawable jiaojian = getResources().getDrawable(R.mipmap.ic_jiaojian_tz_no);
        tvJiaoJian.setCompoundDrawablesWithIntrinsicBounds(null, jiaojian, null, null);
        tvJiaoJian.setCompoundDrawablePadding(ScreenUtils.dip2px(3));
    }

    /**
     * Scrolls to keyRange once, after the next layout pass; the listener removes itself so later
     * layouts do not scroll again.
     */
    private void clearCompareState() {
        // 布局完成后滚动到目标位置
        ViewTreeObserver vto = nsv.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int keyRangeScale = keyRange;
                nsv.smoothScrollTo(0, keyRangeScale);
                if (vto.isAlive()) {
                    vto.removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    /**
     * Each call decrypts the path, sends it, and shows a loading dialog kept in errorDialog.
     */
    private void downloadYinSe() {
        // The score's tone file path is stored encrypted and is decrypted with ServerConfig's AES
        // key before MIDIHelper downloads and sends it.
        String b00_syx_path = AesUtils.decryptECB(scoreInfo.getB00_syx_path(), ServerConfig.AES_KEY);
        MIDIHelper.downloadAndSendB00(b00_syx_path);
        errorDialog = LoadingDialogHelper.createLoadingDialog(TanZouHarmonyActivity.this, "音色下发中...");
        LoadingDialogHelper.showDialog(errorDialog);
    }

    /**
     * Appends a played message to leftMsgs. A note_off links to the latest unlinked note_on of the
     * same channel and note, each storing the other's index in cpi; a note_on waits unlinked. E.g.
     * [on C ch1] plus off C ch1 gives the off cpi 0 and the on cpi 1.
     */
    private void addCompareMsg(ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX compareMsgBeanX) {
        removeMatchedCompareMsgs();

        if (leftMsgs == null) {
            leftMsgs = new ArrayList<>();
        }
        leftMsgs.add(compareMsgBeanX);

        int leftSize = leftMsgs.size();

        // note_off 向前查找同通道同音高且未匹配的 note_on
        if (compareMsgBeanX.getMtype().equals("note_off")) {
            // no is the new message's index, counted after removeMatchedCompareMsgs shrank the
            // list.
            int no = leftSize - 1;
            for (int i = no; i >= 0; i--) {
                ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX msgsBeanX = leftMsgs.get(i);
                if (msgsBeanX.getMtype().equals("note_on")
                        && msgsBeanX.getChannel().equals(compareMsgBeanX.getChannel()) &&
                        msgsBeanX.getNote() == compareMsgBeanX.getNote()
                        && msgsBeanX.getCpi() == -1
                ) {
                    compareMsgBeanX.setCpi(i);
                    msgsBeanX.setCpi(no);
                    return;
                }
            }
        }
    }

    /**
     * In section mode, trims pairs cut by the edges: a note_off with no note_on in the list is
     * removed, and a note_on with no note_off gets a copied note_off at the last message's start
     * time. Then every cpi is reset to -1, so buildNoteList pairs again on the final indexes.
     */
    private void linkNoteEvents(boolean isDiff) {
        if (isDiff) {
            // 删除未配对的 note_off，为未配对的 note_on 补一个结束于最后时刻的 note_off
            for (int i = 0; i < compareMsgs.size(); i++) {
                ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX msgsBeanX = compareMsgs.get(i);
                if (msgsBeanX.getCpi() != -1) {
                    continue;
                }
                if (msgsBeanX.getMtype().equals("note_off")) {
                    // remove shifts the rest left, so i steps back to examine the new occupant of
                    // this index.
                    compareMsgs.remove(msgsBeanX);
                    i--;
                }
                if (msgsBeanX.getMtype().equals("note_on")) {
                    msgsBeanX.setCpi(compareMsgs.size());
                    if (gson == null) {
                        gson = new Gson();
                    }
                    ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX copyMsgBeanX = gson.fromJson(gson.toJson(msgsBeanX), ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX.class);
                    copyMsgBeanX.setStart(compareMsgs.get(compareMsgs.size() - 1).getStart());
                    copyMsgBeanX.setMtype("note_off");
                    // The status byte's first hex digit becomes 8, the MIDI note-off status: 91 3c
                    // 40 becomes 81 3c 40.
                    copyMsgBeanX.setData("8" + copyMsgBeanX.getData().substring(1, copyMsgBeanX.getData().length()));
                    copyMsgBeanX.setCpi(i);
                    compareMsgs.add(copyMsgBeanX);
                }
            }
        }
        for (int i = 0; i < compareMsgs.size(); i++) {
            ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX msgsBeanX = compareMsgs.get(i);
            msgsBeanX.setCpi(-1);
        }
    }

    /**
     * Computes endPos in milliseconds, scaled by speedRatio2 and rounded by adding 0.5 before
     * truncating. In segment mode it spans from the first message of sample sampleIndex to the
     * last message of sample endNoteIndex, plus count seconds. Example: (12.3 - 2.0 + 1.0) * 1000
     * * 1.25 = 14125. Otherwise it is the last message's start alone, and count is ignored. The
     * sample lists must be non-empty, and both indices must be in range.
     */
    private void scheduleProgress(double count) {
        List<ScoreYanZouEntity.ScoreInfoBean.SampleMidiBean> sampleMidi = scoreInfo.getSample_midi();
        currentPos = 0;
        if (compareMode) {
            ScoreYanZouEntity.ScoreInfoBean.SampleMidiBean startTimeSampleMIDI = sampleMidi.get(sampleIndex);
            ScoreYanZouEntity.ScoreInfoBean.SampleMidiBean endTimeSampleMIDI = sampleMidi.get(endNoteIndex);
            double offset = startTimeSampleMIDI.getMsgs().get(0).getStart();
            endPos = (int) (((endTimeSampleMIDI.getMsgs().get(endTimeSampleMIDI.getMsgs().size() - 1).getStart() - offset + count) * 1000 * speedRatio2) + 0.5);
        } else {
            ScoreYanZouEntity.ScoreInfoBean.SampleMidiBean endTimeSampleMIDI = sampleMidi.get(sampleMidi.size() - 1);
            endPos =
                    (int) (endTimeSampleMIDI.getMsgs().get(endTimeSampleMIDI.getMsgs().size() - 1).getStart() * 1000 * speedRatio2 + 0.5);
        }
        Message message = Message.obtain();
        message.what = 100;
        // First playhead tick after delayMs; each tick reposts itself.
        handler.sendMessageDelayed(message, delayMs);
    }

    /**
     * Clickable audio icon the size of its bitmap, placed 5 dp right of and 10 dp below the rect's
     * top-left corner; a tap plays mediaPath.
     */
    private void addAudioMarker(QPEntity qpEntity) {
        RectF rectF = QPUtils.getRectByPoint(TanZouHarmonyActivity.this, qpEntity.getRect(), qpEntity.getDeviceWidth(), 1);
        //设置自定义图形属性
        DrawCustomView drawView = new DrawCustomView(
                TanZouHarmonyActivity.this, rectF, qpEntity.getLineColor(), ScreenUtils.dip2px(2), qpEntity.getType());
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_qp_audio);
        drawView.setBitmap(bitmap);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
        params1.leftMargin = (int) (rectF.left + 0.5 + ScreenUtils.dip2px(5));
        params1.topMargin = (int) (rectF.top + 0.5 + ScreenUtils.dip2px(10));
        rl.addView(drawView, params1);
        drawView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playMediaOf(TanZouHarmonyActivity.this, qpEntity.mediaPath);
            }
        });
        if (drawViews == null) {
            drawViews = new ArrayList<>();
        }
        drawViews.add(drawView);
    }

    /**
     * Full-overlay view that draws the stamp bitmap chosen by imageName inside the rect.
     */
    private void addImageMarker(QPEntity qpEntity) {
        RectF rectF = QPUtils.getRectByPoint(TanZouHarmonyActivity.this, qpEntity.getRect(), qpEntity.getDeviceWidth());
        //设置自定义图形属性
        DrawCustomView drawView = new DrawCustomView(
                TanZouHarmonyActivity.this, rectF, qpEntity.getLineColor(), ScreenUtils.dip2px(1), qpEntity.getType());
        int bqByName = QPUtils.getBQByName(qpEntity.getImageName());
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), bqByName);
        drawView.setBitmap(bitmap);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(rl.getWidth(), rl.getHeight());
        rl.addView(drawView, params1);
        if (drawViews == null) {
            drawViews = new ArrayList<>();
        }
        drawViews.add(drawView);
    }

    /**
     * One text drawing per finger entry with both rect and finger set; rects are nudged left, and
     * down on tablets, so the number sits beside the note.
     */
    private void addFingerMarkers(QPEntity qpEntity) {
        List<QPEntity.Finger> list = qpEntity.getmFingersList();
        if (list == null)
            return;
        for (QPEntity.Finger finger : list) {
            if (finger.rect == null || finger.finger == null) {
                continue;
            }
            RectF rectF = QPUtils.getFingerRectByPoint(TanZouHarmonyActivity.this, finger.rect, qpEntity.getDeviceWidth());
            if (rectF == null) continue;
            if (ScreenUtils.isTabletDevice(this)) {
                rectF.left -= getResources().getDimension(R.dimen.dp_5);
                rectF.top += getResources().getDimension(R.dimen.dp_6);
            } else {
                rectF.left -= ScreenUtils.dip2px(7);
            }
            //设置自定义图形属性
            DrawCustomView drawView = new DrawCustomView(
                    TanZouHarmonyActivity.this, rectF, "#ff000000", 10f, qpEntity.getType());
            drawView.setDrawText(finger.finger);
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(rl.getWidth(), rl.getHeight());
            rl.addView(drawView, params1);
            if (drawViews == null) {
                drawViews = new ArrayList<>();
            }
            drawViews.add(drawView);
        }
    }

    /**
     * Writes the recorded MIDI JSON on a worker thread to a file named from the user's mobile and
     * the score id; message 2000 with the path uploads it, 3000 reports a failed save.
     */
    private void saveScoreJsonToFile(String json) {
        noteLabel = OSSNameUtil.getPlayBackName(UserSession.getInstance().getMobile(), scoreId);

        new Thread() {
            @Override
            public void run() {
                boolean success = FileUtils.saveJsonToTxtSuccess(json, getExternalFilesDir("").getAbsolutePath() + "/" + getNoteLabel(TanZouHarmonyActivity.this));
                Message message = Message.obtain();
                if (success) {
                    message.what = 2000;
                    message.obj = getExternalFilesDir("").getAbsolutePath() + "/" + getNoteLabel(TanZouHarmonyActivity.this);
                } else {
                    message.what = 3000;
                }
                getHandler(TanZouHarmonyActivity.this).sendMessage(message);
            }
        }.start();
    }

    /**
     * markType 9, 23 and 22 are drawn as red outlines with the mark type as the shape type; any
     * other markType draws its flag bitmap with the entry's colour and width.
     */
    private void addMarkView(QPEntity entity) {
        int markType = Integer.valueOf(entity.getMarkType());
        if (markType == 9) {
            RectF rect = QPUtils.getRectByPoint(this, entity.getRect(), entity.getDeviceWidth());
            DrawCustomView drawCustomView = new DrawCustomView(this, rect, "#ffff0000", ScreenUtils.dip2px(2), "1");
            RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(rl.getWidth(), rl.getHeight());
            rl.addView(drawCustomView, rlParams);
            if (drawViews == null) {
                drawViews = new ArrayList<>();
            }
            drawViews.add(drawCustomView);
        }else  if (markType == 23) {
            RectF rect = QPUtils.getRectByPoint(this, entity.getRect(), entity.getDeviceWidth());
            DrawCustomView drawCustomView = new DrawCustomView(this, rect, "#ffff0000", ScreenUtils.dip2px(2), "23");
            RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(rl.getWidth(), rl.getHeight());
            rl.addView(drawCustomView, rlParams);
            if (drawViews == null) {
                drawViews = new ArrayList<>();
            }
            drawViews.add(drawCustomView);
        }else  if (markType == 22) {
            RectF rect = QPUtils.getRectByPoint(this, entity.getRect(), entity.getDeviceWidth());
            DrawCustomView drawCustomView = new DrawCustomView(this, rect, "#ffff0000", ScreenUtils.dip2px(2), "22");
            RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(rl.getWidth(), rl.getHeight());
            rl.addView(drawCustomView, rlParams);
            if (drawViews == null) {
                drawViews = new ArrayList<>();
            }
            drawViews.add(drawCustomView);
        } else {
            RectF rect = QPUtils.getRectByPoint(this, entity.getRect(), entity.getDeviceWidth());
            DrawCustomView drawCustomView = new DrawCustomView(this, rect, entity.getLineColor(), ScreenUtils.dip2px(Float.valueOf(entity.getLineWidth())), entity.getType());
            int drawFlagByIndex = QPUtils.getDrawFlagByIndex(Integer.valueOf(entity.getMarkType()));
            Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), drawFlagByIndex);
            drawCustomView.setBitmap(decodeResource);
            RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(rl.getWidth(), rl.getHeight());
            rl.addView(drawCustomView, rlParams);
            if (drawViews == null) {
                drawViews = new ArrayList<>();
            }
            drawViews.add(drawCustomView);
        }
    }

    public static List getAnimatorList(TanZouHarmonyActivity activity) {
        return activity.animatorList;
    }

    /**
     * Outline shape with the entry's colour and width, drawn over the whole overlay.
     */
    private void addOvalView(QPEntity entity) {
        RectF rect = QPUtils.getRectByPoint(this, entity.getRect(), entity.getDeviceWidth());
        DrawCustomView drawCustomView = new DrawCustomView(this, rect, entity.getLineColor(), ScreenUtils.dip2px(Float.valueOf(entity.getLineWidth())), entity.getType());
        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(rl.getWidth(), rl.getHeight());
        LogUtils.i("drawOval","="+rect.width()+"--"+rect.height()+"--"+rect.left+"--"+rect.right);
        rl.addView(drawCustomView, rlParams);
        if (drawViews == null) {
            drawViews = new ArrayList<>();
        }
        drawViews.add(drawCustomView);
    }

    // Records a played note and, in modes 2 and 3, draws its marker on the score.
    private void addPlayedNote(ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX msg, String noteName, int note, boolean useMsgPosition) {
        // Looks up the note's bar; the bean stays null while listening, outside modes 1 to 3, or
        // for an index past the list, and then nothing is recorded.
        ScoreYanZouEntity.ScoreInfoBean.PlayNoteInfoBean bean;
        if (!isPaused && playMode == 3) {
            if (msg.getNumber() < playNoteInfos.size()) {
                bean = playNoteInfos.get(msg.getNumber());
            } else {
                bean = null;
            }
        } else if (!isPaused) {
            int mode = playMode;
            if ((mode == 1 || mode == 2) && msg.getNumber() < playNoteInfos.size()) {
                bean = playNoteInfos.get(msg.getNumber());
            } else {
                bean = null;
            }
        } else {
            bean = null;
        }
        if (bean != null && bean.getNumber() >= 0) {
            List<String> clef_list = bean.getClef_list();
            List<Double> staff_height_list = bean.getStaff_height_list();
            String keyboard = scoreInfo.getKeyboard();
            double x = msg.getX();
            double y_ratio = scoreInfo.getSettings().getY_ratio();
            // With useMsgPosition the message's own y is kept; otherwise the bar's staff y less
            // the pitch offset from computeNoteX, scaled by y_ratio.
            double y = useMsgPosition ? msg.getY()
                    : bean.getY() - computeNoteX(msg, staff_height_list, clef_list, noteName, note, keyboard) * y_ratio;
            int scaledX = (int) (x / pixelScale + 0.5);
            // x is lineX, the cursor's window x at key time, unless the message's own score x is
            // used.
            int left = !useMsgPosition ? (int) (msg.lineX + 0.5) : scaledX;
            double adjustedY = computeYOffset(y, msg.getNumber());
            msg.note = note;
            // Only notes that reach this point count in countResults.
            rightMsgs.add(msg);
            if (!isPaused) {
                int mode = playMode;
                if (mode == 2 || mode == 3) {
                    // Modes 2 and 3 draw a marker; mode 1 records without drawing.
                    addMarker(left, adjustedY, msg, useMsgPosition);
                }
            }
        }
    }

    public static List getAnimatorListB(TanZouHarmonyActivity activity) {
        return activity.animatorListB;
    }

    public static int getPendingIndexB(TanZouHarmonyActivity activity) {
        return activity.pendingIndexB;
    }

    /**
     * Text drawing with the entry's colour and size.
     */
    private void addTextView(QPEntity entity) {
        RectF rect = QPUtils.getRectByPoint(this, entity.getRect(), entity.getDeviceWidth());
        DrawCustomView drawCustomView = new DrawCustomView(this, rect, entity.getTextColor(), Float.valueOf(entity.getTextSize()), entity.getType());
        drawCustomView.setDrawText(entity.getText());
        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(rl.getWidth(), rl.getHeight());
        rl.addView(drawCustomView, rlParams);
        if (drawViews == null) {
            drawViews = new ArrayList<>();
        }
        drawViews.add(drawCustomView);
    }

    /**
     * Non-cancellable countdown dialog; message 3 ticks every second starting from checkCountDown.
     */
    private void showCheckUpdateDialog(int checkCountDown) {
        this.checkCountdown =checkCountDown;
        checkUpdateDialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_check_update);
        checkUpdateDialog.show();
        checkUpdateDialog.setCanceledOnTouchOutside(false);
        checkUpdateDialog.setCancelable(false);
        tv_check = checkUpdateDialog.findViewById(R.id.tv_time_check);
        Message message = Message.obtain();
        message.what = 3;
        handler.sendMessageDelayed(message, 1000);

    }

    public static double getPageOffset(TanZouHarmonyActivity activity) {
        return activity.pageOffset;
    }

    public static int setPendingIndexB(TanZouHarmonyActivity activity, int index) {
        activity.pendingIndexB = index;
        return index;
    }

    /**
     * Clickable video icon placed like the audio icon; a tap opens mediaPath in the video player.
     */
    private void addVideoIcon(QPEntity entity) {
        RectF rect = QPUtils.getRectByPoint(this, entity.getRect(), entity.getDeviceWidth(), 1);
        DrawCustomView drawCustomView = new DrawCustomView(this, rect, entity.getLineColor(), ScreenUtils.dip2px(2), entity.getType());
        Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_qp_video);
        drawCustomView.setBitmap(decodeResource);
        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(decodeResource.getWidth(), decodeResource.getHeight());
        rlParams.leftMargin = (int) ((rect.left + 0.5) + ScreenUtils.dip2px(5));
        rlParams.topMargin = (int) ((rect.top + 0.5) + ScreenUtils.dip2px(10));
        rl.addView(drawCustomView, rlParams);
        drawCustomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openVideoOf(TanZouHarmonyActivity.this, entity.mediaPath);
            }
        });
        if (drawViews == null) {
            drawViews = new ArrayList<>();
        }
        drawViews.add(drawCustomView);
    }

    /**
     * Builds the A/B accompaniment picker: two grids over copies of the lists, two tabs that
     * switch between them, a close button and a confirm button that applies both choices and
     * reloads the score.
     */
    private void showAccompanyDialog() {
        accompanyDialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_accompany);
        accompanyDialog.show();
        accompanyDialog.setCancelable(false);
        accompanyDialog.setCanceledOnTouchOutside(false);
        accompanyDialog.getWindow().setGravity(Gravity.CENTER);
        accompanyDialog.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAccompanyDialog(TanZouHarmonyActivity.this).cancel();
            }
        });
        accompanyDialog.findViewById(R.id.img_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TanZouHarmonyActivity activity = TanZouHarmonyActivity.this;
                // Applies both pending rows, loads their pictures and takes their ids; the reload
                // then brings the score for that pair.
                setAAccompanyIndex(activity, getPendingIndexA(activity));
                HarmonyScoreInfoEntity.BAccompanyListBean item = getAccompanyAdapter(TanZouHarmonyActivity.this).getData().get(getAAccompanyIndex(TanZouHarmonyActivity.this));
                GlideUtil.loadImage(getActivityContext(TanZouHarmonyActivity.this),item.getPic_path(),imgA);
                aId = item.getAccompany_id();
                setBAccompanyIndex(activity, getPendingIndexB(activity));
                HarmonyScoreInfoEntity.BAccompanyListBean item2 = getAccompanyAdapter2(TanZouHarmonyActivity.this).getData().get(getBAccompanyIndex(TanZouHarmonyActivity.this));
                GlideUtil.loadImage(context,item2.getPic_path(),imgB);
                bId = item2.getAccompany_id();

                if (getDialog(TanZouHarmonyActivity.this) == null) {
                    setDialog(activity, LoadingDialogHelper.createLoadingDialog(activity, "数据加载中..."));
                }
                LoadingDialogHelper.showDialog(getDialog(TanZouHarmonyActivity.this));
                setCompleted(TanZouHarmonyActivity.this, false);
                // finished is cleared before the reload so the new score starts unfinished.
                getPresenter(TanZouHarmonyActivity.this).loadHarmonyScore(aId, bId, scoreId);

                getAccompanyDialog(TanZouHarmonyActivity.this).cancel();
            }
        });
        RecyclerView recyclerViewA = accompanyDialog.findViewById(R.id.recyclerView_a);
        RecyclerView recyclerViewB = accompanyDialog.findViewById(R.id.recyclerView_b);
        TextView tvA = accompanyDialog.findViewById(R.id.tv_a);
        TextView tvB = accompanyDialog.findViewById(R.id.tv_b);
        // The dialog works on pending copies of the confirmed indexes. Tab switches and picks
        // inside the dialog leave aAccompanyIndex and bAccompanyIndex untouched until img_sure is
        // tapped. A pick left by a dialog closed with img_close is cleared, so only the confirmed
        // rows are drawn selected.
        pendingIndexA = aAccompanyIndex;
        pendingIndexB = bAccompanyIndex;
        for (HarmonyScoreInfoEntity.BAccompanyListBean bean : aAccompanyList) bean.setSelected(false);
        for (HarmonyScoreInfoEntity.BAccompanyListBean bean : bAccompanyList) bean.setSelected(false);

        //判断选中A版、B版的状态
        if (isA) {
            recyclerViewA.setVisibility(View.VISIBLE);
            recyclerViewB.setVisibility(View.GONE);
            tvA.setBackgroundColor(context.getResources().getColor(R.color.purple_b43cf1));
            tvA.setTextColor(context.getResources().getColor(R.color.white));
            tvB.setBackgroundColor(Color.parseColor("#08000000"));
            tvB.setTextColor(Color.parseColor("#666666"));
        } else {
            recyclerViewA.setVisibility(View.GONE);
            recyclerViewB.setVisibility(View.VISIBLE);
            tvB.setBackgroundColor(context.getResources().getColor(R.color.purple_b43cf1));
            tvB.setTextColor(context.getResources().getColor(R.color.white));
            tvA.setBackgroundColor(Color.parseColor("#08000000"));
            tvA.setTextColor(Color.parseColor("#666666"));
        }
        // Switching to A refills the adapter from aAccompanyList and, 100 ms later when the rows
        // are bound, marks the pending row.
        tvA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setShowA(TanZouHarmonyActivity.this,true);

                recyclerViewA.setVisibility(View.VISIBLE);
                recyclerViewB.setVisibility(View.GONE);
                tvA.setBackgroundColor(context.getResources().getColor(R.color.purple_b43cf1));
                tvA.setTextColor(context.getResources().getColor(R.color.white));
                tvB.setBackgroundColor(Color.parseColor("#08000000"));
                tvB.setTextColor(Color.parseColor("#666666"));
                if(getAccompanyAdapter(TanZouHarmonyActivity.this)!=null){
                    getAccompanyAdapter(TanZouHarmonyActivity.this).getData().clear();
                    getAccompanyAdapter(TanZouHarmonyActivity.this).addData(aAccompanyList);
                    getAccompanyAdapter(TanZouHarmonyActivity.this).notifyDataSetChanged();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getAccompanyAdapter(TanZouHarmonyActivity.this).getItem(getPendingIndexA(TanZouHarmonyActivity.this)).setSelected(true);
                            getAccompanyAdapter(TanZouHarmonyActivity.this).notifyItemChanged(getPendingIndexA(TanZouHarmonyActivity.this),1);
                        }
                    },100);

                }

            }
        });
        tvB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setShowA(TanZouHarmonyActivity.this,false);

                recyclerViewA.setVisibility(View.GONE);
                recyclerViewB.setVisibility(View.VISIBLE);
                tvB.setBackgroundColor(context.getResources().getColor(R.color.purple_b43cf1));
                tvB.setTextColor(context.getResources().getColor(R.color.white));
                tvA.setBackgroundColor(Color.parseColor("#08000000"));
                tvA.setTextColor(Color.parseColor("#666666"));
                if(getAccompanyAdapter2(TanZouHarmonyActivity.this)!=null){
                    getAccompanyAdapter2(TanZouHarmonyActivity.this).getData().clear();
                    getAccompanyAdapter2(TanZouHarmonyActivity.this).addData(bAccompanyList);
                    getAccompanyAdapter2(TanZouHarmonyActivity.this).notifyDataSetChanged();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getAccompanyAdapter2(TanZouHarmonyActivity.this).getItem(getPendingIndexB(TanZouHarmonyActivity.this)).setSelected(true);
                            getAccompanyAdapter2(TanZouHarmonyActivity.this).notifyItemChanged(getPendingIndexB(TanZouHarmonyActivity.this),1);
                        }
                    },100);

                }
            }
        });
        // Two columns; tablets use dimension resources for spacing, phones fixed dp values.
        GridSpaceItemDecoration decoration;

        if(ScreenUtils.isTabletDevice(context)){
            decoration=new GridSpaceItemDecoration(2, (int) getResources().getDimension(R.dimen.dp_30),ScreenUtils.dip2px(20));

        }else {
            decoration=new GridSpaceItemDecoration(2, ScreenUtils.dip2px(10),ScreenUtils.dip2px(15));
        }

        setupGridRecyclerView(recyclerViewA,createBeatAdapter(),decoration,2);

        //设置B版
        setupGridRecyclerView(recyclerViewB,createBeatAdapter2(),decoration,2);

        // After 100 ms, when both grids have bound their rows, the confirmed rows are drawn
        // selected.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getAccompanyAdapter(TanZouHarmonyActivity.this).getItem(getAAccompanyIndex(TanZouHarmonyActivity.this)).setSelected(true);
                getAccompanyAdapter(TanZouHarmonyActivity.this).notifyItemChanged(getAAccompanyIndex(TanZouHarmonyActivity.this),1);

                getAccompanyAdapter2(TanZouHarmonyActivity.this).getItem(getBAccompanyIndex(TanZouHarmonyActivity.this)).setSelected(true);
                getAccompanyAdapter2(TanZouHarmonyActivity.this).notifyItemChanged(getBAccompanyIndex(TanZouHarmonyActivity.this),1);
            }
        },100);

    }

    public static AccompanyAdapter getAccompanyAdapter2(TanZouHarmonyActivity activity) {
        return activity.accompanyAdapter2;
    }

    /**
     * Dialog for users without teacher verification; its button opens the verification
     * introduction screen.
     */
    private void showBuyVideoDialog() {
        final Dialog buyVideoDialog = new LayoutDialog(context, R.style.customDialog, R.layout.dialog_buy_video);
        buyVideoDialog.show();
        buyVideoDialog.setCancelable(false);
        buyVideoDialog.setCanceledOnTouchOutside(false);

        TextView tvWarn = buyVideoDialog.findViewById(R.id.tv_warn);
        TextView tvBuy = buyVideoDialog.findViewById(R.id.tv_buy);
        ImageView imgClose = buyVideoDialog.findViewById(R.id.img_close);

        tvWarn.setText("只有通过教师认证，才可以下发哦~");
        tvWarn.setTextSize(14);
        tvWarn.setTextColor(Color.parseColor("#666666"));
        tvBuy.setText("我要认证");
        tvBuy.setBackgroundResource(R.drawable.bg_identify_qf);
        imgClose.setOnClickListener(v -> buyVideoDialog.cancel());
        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(contextOf(TanZouHarmonyActivity.this), IntroduceTeacherIdentifyActivity.class));
                buyVideoDialog.cancel();
            }
        });

    }

    /**
     * Metronome beats: each bar gives beat_num beats spaced beat_time apart from xOffset, the
     * first beat of a bar on note 76 and the rest on 77, keeping only beats at or after
     * totalLength. E.g. two 3-beat bars, beat_time 0.5, xOffset 0, totalLength 1.0: times 0, 0.5,
     * 1.0, 1.5, 2.0, 2.5 keep 1.0 (77), 1.5 (76), 2.0 and 2.5 (77).
     */
    private List<BeatNoteEntity> buildBeatNotes(List<PlayNoteInfoBean> notes, double totalLength, double xOffset) {
        List<BeatNoteEntity> result = new ArrayList<>();
        double time = xOffset;
        for (int h = 0; h < notes.size(); h++) {
            PlayNoteInfoBean note = notes.get(h);
            for (int k = 0; k < note.getBeat_num(); k++) {
                BeatNoteEntity beatNoteEntity = new BeatNoteEntity();
                if (h != 0 || k != 0) {
                    double beatTime = note.getBeat_time();
                    time += beatTime;
                }
                beatNoteEntity.start = time;
                beatNoteEntity.number = h;
                beatNoteEntity.note = 77;
                if (k == 0) {
                    beatNoteEntity.note = 76;
                }
                if (time >= totalLength) {
                    result.add(beatNoteEntity);
                }
            }
        }
        return result;
    }

    /**
     * The channel string goes in addPlayedNote's noteName slot, which computeNoteX receives as
     * model_mea and uses to pick the staff.
     */
    private void playMsg(MsgsBeanX target, boolean b) {
        // b is passed through unchanged as the last argument of addPlayedNote.
        if (b) {
            addPlayedNote(target, target.getChannel(), target.getNote(), true);
        } else {
            addPlayedNote(target, target.getChannel(), target.getNote(), false);
        }
    }

    //计算重复率（通过时间信息）
    private double calcOverlapRate(double pOn, double pOff, double cOn, double cOff) {
        double pDur = pOff - pOn;
        double cDur = cOff - cOn;
        double rate = 0;
        if (pOff < cOn) {//不交叉
            rate = 0;
        } else if (pOn < cOn && pOff > cOn && pOff < cOff) {//交叉不包含
            rate = (pOff - cOn) / cDur;
        } else if (pOn <= cOn && pOff >= cOff) {//包含
            rate = cDur / pDur;
        } else if (pOn >= cOn && pOff < cOff) {//被包含
            rate = pDur / cDur;
        } else if (pOn > cOn && pOn < cOff && pOff >= cOff) {//交叉不包含
            rate = (cOff - pOn) / cDur;
        } else if (pOn > cOff) {//不交叉
            LogUtils.i(logTag, "pMidiOnStart > cMidiOffStart");
        } else {
            LogUtils.i(logTag, "getCalcDupRate out value");
        }
        return rate;
    }

    /**
     * Fills the result panel and slides it in. The share icon appears for a rank below 50 with a
     * share URL, the rank label only for ranks 1 to 50.
     */
    private void handlePlayResult(PlayResultEntity entity, GetPlayResultParams params) {
        if (entity == null) {
            return;
        }
        if (entity.getRank() < 50 && !TextUtils.isEmpty(entity.getShare_url())) {
            imgShare.setVisibility(View.VISIBLE);
            rank = entity.getRank();
            shareUrl = entity.getShare_url();
        } else {
            imgShare.setVisibility(View.GONE);
        }
        tvError.setText("错音X" + params.miss_num);
        tvFast.setText("弹早X" + params.fast_num);
        tvSlow.setText("弹晚X" + params.slow_num);
        tvScore.setText(params.point + "");
        scoreStar.setStarMark(entity.getStar_num());
        tvPoint.setText("积分+" + entity.getBonus_point());
        tvJingYan.setText("经验+" + entity.getExperience());
        tvDuoTan.setText("多弹X" + params.error_num);
        if (entity.getRank() <= 50 && entity.getRank() > 0) {
            tvRank.setText("排名" + entity.getRank());
        } else {
            tvRank.setText("");
        }
        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_enter);
        rlPlayResult.startAnimation(loadAnimation);
        rlPlayResult.setVisibility(View.VISIBLE);
    }

    /**
     * Countdown labels for a bar's beat number and type; the score's weak_type is passed only
     * outside section mode.
     */
    private void buildPlayBeatList(PlayScoreInfoBean preBean) {
        int beatNum = preBean.getBeat_num();
        int beatType = preBean.getBeat_type();
        String[] list = ScoreInfoUtils.getDaoJiShiInfo(beatNum, beatType, !compareMode ? scoreInfo.getWeak_type() : 0);
        beatLabels = new ArrayList<>(Arrays.asList(list));
    }

    /**
     * Course result dialog: shows the target and the achieved points and posts YLCGYanZouResultMsg
     * twice, with isPlay true when shown and false on confirm, which also closes the screen.
     * Success means reaching at least the target.
     */
    private void showPointResult(final int i) {
        Dialog dialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_yanzou_result_ylcg);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        if (ScreenUtils.isTabletDevice(context)) {
            lp.width = (int) (context.getResources().getDimension(R.dimen.dp_451));
            lp.height = (int) (context.getResources().getDimension(R.dimen.dp_398));

        } else {
            lp.width = ScreenUtils.dip2px(300);
            lp.height = ScreenUtils.dip2px(252);
        }
        dialogWindow.setAttributes(lp);

        TextView tv_target_point = dialog.findViewById(R.id.tv_target_point);
        TextView tv_point = dialog.findViewById(R.id.tv_point);
        tv_target_point.setText(targetPoint + "");
        tv_point.setText("" + i);
        LinearLayout ll_body = dialog.findViewById(R.id.ll_body);
        YLCGYanZouResultMsg msg = new YLCGYanZouResultMsg();

        if (targetPoint > i) {
            ll_body.setBackgroundResource(R.mipmap.ic_weidabiao_phone);
            msg.isSuccess = false;
        } else {
            ll_body.setBackgroundResource(R.mipmap.ic_yanzoudabiao_phone);
            msg.isSuccess = true;
        }

        msg.isPlay = true;
        EventBus.getDefault().post(msg);
        dialog.findViewById(R.id.img_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                YLCGYanZouResultMsg msg = new YLCGYanZouResultMsg();
                if (targetPoint > i) {
                    msg.isSuccess = false;
                } else {
                    msg.isSuccess = true;
                }
                msg.isPlay = false;
                EventBus.getDefault().post(msg);
                dialog.cancel();
                finish();
            }
        });
    }

    /**
     * 选择分段中的一些计算数据转给列表中
     */
    private void selectSection() {
        if (altPlayScores == null) {
            altPlayScores = new ArrayList<>();
        } else {
            altPlayScores.clear();
        }
        // cm_index of the start and end pages; the first bar index of each is used. E.g. a start
        // page [4, 5] and an end page [9] give bars 4 to 9, six entries.
        List<String> arr = pages.get(currentIndex2).getCm_index();
        List<String> arr1 = pages.get(activeLineIndex).getCm_index();
        if (arr.size() == 2 && arr1.size() == 1) {
            sampleIndex = Integer.valueOf(arr.get(0));
            endNoteIndex = Integer.valueOf(arr1.get(0));
        } else {
            sampleIndex = Integer.valueOf(arr.get(0));
            endNoteIndex = Integer.valueOf(arr1.get(0));
        }
        LogUtils.i("分段选中小节", currentIndex2 + "-" + activeLineIndex + "-" + sampleIndex + "-" + endNoteIndex);
        for (int k = sampleIndex; k < endNoteIndex + 1; k++) {
            altPlayScores.add(playScoreInfos.get(k));
        }

        // Cursor views are rebuilt on the section's first bar; in 识谱 mode the ball hides and the
        // groups are rebuilt for the section.
        if (altPlayScores.size() > 0) {
            rebuildCursorViews(altPlayScores.get(0));
            if (playMode == 3) {
                qiu.setVisibility(View.GONE);
                buildMidiNoteGroups();
            }
        }
    }

    /**
     * Voice switch string, or 000 while listening.
     */
    private String buildCacheKey() {
        if (isPaused) {
            return "000";
        } else {
            return cacheKeyPrefix + cacheKeyMiddle + cacheKeySuffix;
        }
    }

    // 在比对列表中找与目标音重复率最高的音，返回比对状态和下标
    private IntPair findBestMatch(MsgsBeanX target, MsgsBeanX tp, List<MsgsBeanX> slt) {
        // Candidates are unjudged note_on messages with the target's note and channel, each scored
        // by the overlap of the target's on/off span with the candidate's pair. Only a strictly
        // higher rate replaces the best, so the earliest of equal rates wins.
        double rate = 0;
        int index = -1;
        for (int i = 0; i < slt.size(); i++) {
            MsgsBeanX slot = slt.get(i);
            boolean isNoteOn = slot.getMtype().equals("note_on");
            if (!isNoteOn) {
                continue;
            }
            boolean noteMatch = slot.getNote() == target.getNote();
            if (!noteMatch) {
                continue;
            }
            boolean channelMatch = slot.getChannel().equals(target.getChannel());
            if (!channelMatch) {
                continue;
            }
            boolean hasOffset = slot.getStatus() == 0;
            if (!hasOffset) {
                continue;
            }
            LogUtils.i("MatchTrace", "匹配成功");
            MsgsBeanX offMsg = slt.get(slot.getCpi());
            double tmpRate = calcOverlapRate(target.getStart(), tp.getStart(), slot.getStart(), offMsg.getStart());
            LogUtils.i("MatchTrace", "rate=" + tmpRate + "----maxRate=" + rate);
            if (rate < tmpRate) {
                LogUtils.i("MatchTrace", "maxRate < rate");
                LogUtils.i("MatchTrace", "index=" + i);
                rate = tmpRate;
                index = i;
            }
        }
        int status = 0;
        // Too little overlap is a wrong note (1); otherwise checkDiff grades the timing against
        // the best candidate.
        if (rate < checkDupRate) {//重复率太小，比较错
            status = 1;
        } else {
            MsgsBeanX slot = slt.get(index);
            status = checkDiff(target, tp, slot, slt.get(slot.getCpi()));
        }
        // A timing error the score does not grade, its correct_settings flag being 0, counts as
        // right.
        if (status == 5 && correctSettings.getFast() == 0
                || status == 6 && correctSettings.getSlow() == 0
                || status == 7 && correctSettings.getFast_off() == 0
                || status == 8 && correctSettings.getSlow_off() == 0
        ) {
            status = 2;
        }
        return new IntPair(status, index);
    }

    /**
     * Student-side preparation: clears judged notes and rebuilds the cursor run without starting
     * it (startSectionPlay(false)); the host's start packet starts it later. Connected modes 1 and
     * 2 start the keyboard sample first or wait for tones.
     */
    private void checkDownloadState() {
        if (rightMsgs != null && rightMsgs.size() > 0) {
            rightMsgs.clear();
        }
        if (connected) {
            if (playMode == 1 || playMode == 2) {
                if (isCached) {
                    resetSectionState();
                    startSectionPlay(false);
                } else {
                    isDownloading = true;
                    downloadYinSe();
                    LogUtils.i("pushYinSeDialog", "2021--》downloadB00");
                }
            } else {
                startSectionPlay(false);
            }
        } else {
            //未链接硬件
            if (playMode == 1 || playMode == 2) {
                startSectionPlay(false);
            }
        }
        isCounting = true;
    }

    /**
     * For an expected pair, finds the unjudged played note_on of the same note and channel whose
     * span overlaps most; a note still held uses ccpi, the current time, as its end. Equal rates
     * move to the later candidate. E.g. a key held from 1.0 at time 1.4 against 1.0 to 2.0 gives
     * 0.4.
     */
    private IntPair findClosestMatch(MsgsBeanX target, MsgsBeanX tp, List<MsgsBeanX> slt, double ccpi) {
        int index = -1;
        double cpi = 0;
        double rate = 0;
        for (int i = 0; i < slt.size(); i++) {
            MsgsBeanX t = slt.get(i);
            boolean isNoteOn = t.getMtype().equals("note_on");
            if (!isNoteOn) {
                continue;
            }
            boolean noteMatch = t.getNote() == target.getNote();
            if (!noteMatch) {
                continue;
            }
            boolean channelMatch = t.getChannel().equals(target.getChannel());
            if (!channelMatch) {
                continue;
            }
            boolean hasOffset = t.getStatus() == 0;
            if (!hasOffset) {
                continue;
            }
            if (t.getCpi() == -1) {
                cpi = ccpi;
            } else if (t.getCpi() < slt.size()) {
                cpi = slt.get(t.getCpi()).getStart();
            }
            double tmpRate = calcOverlapRate(t.getStart(), cpi, target.getStart(), tp.getStart());
            if (tmpRate >= rate) {
                rate = tmpRate;
                index = i;
            }

        }
        int sign = rate > 0.0 ? 1 : rate == 0.0 ? 0 : -1;
        // 4 is a miss; 0 leaves the expected note pending.
        int status = rate < checkDupRate ? 4 : 0;//重复率太小，比较错
        return new IntPair(status, index);
    }

    // 按小节第一行的坐标定位光标
    private void locateCursor(PlayScoreInfoBean bean) {
        List<PlayScoreInfoBean.MlinesBean> mlines = bean.getMlines();
        double height = bean.getHeight();
        PlayScoreInfoBean.MlinesBean firstLine = mlines.get(0);
        double x = firstLine.getX();
        double absY = Math.abs(firstLine.getY());
        float scale = this.pixelScale;
        // E.g. first line y -300, pixelScale 2, page 1, pageOffset 800: y 150, top 950, and
        // scrollTarget 950 minus topOffset.
        int y = (int) (absY / scale + 0.5);
        cursorX = (int) (x / scale + 0.5);
        double lineHeight = scoreInfo.getScore_type() == 1 ? ScreenUtils.dip2px(43.0F) : height;
        int top = (int) (y + pageOffset * firstLine.getPage() + 0.5);
        cursorY = top;
        scrollTarget = top - topOffset;
        cursorHeight = (int) (lineHeight / this.pixelScale + 0.5);
        moveLine(cursorX, top);
    }

    /**
     * Milliseconds from the sample start to the section's first sample message, less the lead-in:
     * with that message at 12.0 s, 4 labels, 0.5 s balls and speedRatio2 1, (12.0 - 2.0) × 1000 =
     * 10000. Builds the labels from the preceding bar when none exist.
     */
    private long computeDelayMs() {
        elapsed = 0;
        PlayScoreInfoBean.MballsBean mball = playScoreInfos.get(sampleIndex).getMballs().get(0);
        double duration = mball.getDuration();
        if (beatLabels == null) {
            PlayScoreInfoBean preBean = playScoreInfos.get(sampleIndex - 1);
            buildPlayBeatList(preBean);
        }
        ScoreInfoBean.SampleMidiBean sampleMidi = scoreInfo.getSample_midi().get(sampleIndex);
        double s = sampleMidi.getMsgs().get(0).getStart();
        elapsed = s - beatLabels.size() * duration;
        return (long) (elapsed * 1000 * speedRatio2 + 0.5);
    }

    // 需要时重建轨迹线和小球，再把光标移到第一个比对音处
    private void resetCompareCursor() {
        // Rebuilds line and ball once when needResetCursor is set, then places them on the first
        // group's note, 1 dp to the right, and scrolls that row under topOffset.
        if (compareGroups.size() > 0) {
            boolean reset = needResetCursor;
            if (reset) {
                needResetCursor = !reset;
                rl.removeView(line);
                rl.removeView(qiu);
                line = new View(this);
                line.setBackground(getResources().getDrawable(R.drawable.line));
                RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(ScreenUtils.dip2px(lineWidth),
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                rl.addView(line, lineParams);
                qiu = new ImageView(this);
                qiu.setImageResource(R.mipmap.qiu);
                RelativeLayout.LayoutParams qiuParams = new RelativeLayout.LayoutParams(ScreenUtils.dip2px(cursorSize),
                        ScreenUtils.dip2px(cursorSize));
                rl.addView(qiu, qiuParams);
            }
            MsgsBeanX first = compareGroups.get(0).get(0);
            double x = first.getX();
            double absY = Math.abs(first.getY());
            float scale = this.pixelScale;
            // Score y over pixelScale plus the page's offset: y -600, pixelScale 2, page 2,
            // pageOffset 1000 give 2300.
            int top = (int) ((int) (absY / scale + 0.5) + pageOffset * first.getPage() + 0.5);
            moveLine((int) (x / scale + 0.5) + ScreenUtils.dip2px(1.0F), top);
            nsv.smoothScrollTo(0, top - topOffset);
        }
    }

    /**
     * Counts note_on messages over all groups; null or empty input gives 0.
     */
    private int countNoteOnEvents(List<List<MsgsBeanX>> arr) {
        if (arr == null || arr.size() == 0) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < arr.size(); i++) {
            List<MsgsBeanX> t = arr.get(i);
            for (int u = 0; u < t.size(); u++) {
                MsgsBeanX msg = t.get(u);
                if (msg.mtype.equals("note_on")) {
                    count++;
                }
            }
        }
        return count;
    }

    //region移动滚轮
    private void rebuildCursorViews(ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean firstBean) {
        //region
        // 移除原有组件
        rl.removeView(line);
        // Animators keep the view they were created for, so a rebuild has to come before
        // playScoreAnimation builds them.
        rl.removeView(qiu);

        // 创建并添加移动线条
        line = new View(this);
        line.setBackground(getResources().getDrawable(R.drawable.line));
        // The width is lineWidth dp and the height follows content; locateCursor then
        // places it.
        RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(
                ScreenUtils.dip2px(lineWidth),
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        rl.addView(line, lineParams);

        // 创建并添加移动光标
        qiu = new ImageView(this);
        qiu.setImageResource(R.mipmap.qiu);
        RelativeLayout.LayoutParams qiuParams = new RelativeLayout.LayoutParams(
                ScreenUtils.dip2px(cursorSize),
                ScreenUtils.dip2px(cursorSize)
        );
        rl.addView(qiu, qiuParams);

        // 设置线条和光标位置
        locateCursor(firstBean);
        //endregion
    }

    //endregion

    private int parseTempo(String fragment) {
        //region
        String[] parts = fragment.split(" ");
        // A set_tempo message's last three hex bytes are microseconds per quarter note: data
        // ending 07 a1 20 is 500000, and 60000000 / 500000 gives 120 BPM, rounded down.
        String joined = parts[parts.length - 3] + parts[parts.length - 2] + parts[parts.length - 1];
        // 每拍微秒数换算为每分钟拍数
        return (int) Math.floor(60_000_000 / ScoreInfoUtils.hex16To10(joined));
        //endregion
    }

    /**
     * 添加A、B段标志
     */
    private void addSegmentMarkers() {
        // Badges are created once: the first page listing a_start gets an A badge and the first
        // page listing b_start a B badge, placed 55 dp (75 dp on tablets) above the page's
        // top-left. Later calls only reload both pictures for the current indexes.
        if (aSegmentImage == null && bSegmentImage == null) {
            ScoreYanZouEntity.ScoreInfoBean.PagesBean aPage = null;

            boolean aFound = false;
            for (ScoreYanZouEntity.ScoreInfoBean.PagesBean page : pages) {
                if (aFound) {
                    break;
                }
                List<String> cmIndexes = page.getCm_index();
                for (String cmIndex : cmIndexes) {
                    if (Integer.parseInt(cmIndex) == scoreInfo.getA_start()) {
                        aPage = page;
                        aFound = true;
                        break;
                    }
                }
            }
            if (aPage != null) {
                double aX = aPage.getX() / pixelScale * 1.0;
                double aY = Math.abs(aPage.getY() / pixelScale) * 1.0;
                View inflate1 = LayoutInflater.from(context).inflate(R.layout.layout_a, null);
                aSegmentImage = inflate1.findViewById(R.id.img_a);
                GlideUtil.loadImage(context, aAccompanyList.get(aAccompanyIndex).getPic_path(), aSegmentImage);
                RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT);
                //设置imageview的位置坐标
                lp1.leftMargin = (int) aX;
                if (ScreenUtils.isTabletDevice(context)){
                    lp1.topMargin = (int) (aY -getResources().getDimension(R.dimen.dp_75));
                }else{
                    lp1.topMargin = (int) (aY - ScreenUtils.dip2px(55.0F));
                }
                rl.addView(inflate1, lp1);//放入布局

            }

            ScoreYanZouEntity.ScoreInfoBean.PagesBean bPage = null;
            boolean bFound = false;
            for (ScoreYanZouEntity.ScoreInfoBean.PagesBean page : pages) {
                List<String> cmIndexes = page.getCm_index();
                for (String cmIndex : cmIndexes) {
                    if (Integer.parseInt(cmIndex) == scoreInfo.getB_start()) {
                        bFound = true;
                        bPage = page;
                        break;
                    }
                }
                if (bFound) {
                    break;
                }
            }
            if (bPage != null) {
                double bX = bPage.getX() / pixelScale;
                double bY = Math.abs(bPage.getY() / pixelScale);
                View inflate2 = LayoutInflater.from(context).inflate(R.layout.layout_a, null);
                bSegmentImage = inflate2.findViewById(R.id.img_a);
                TextView tvB = inflate2.findViewById(R.id.tv_a);
                tvB.setText("B段");
                GlideUtil.loadImage(context, bAccompanyList.get(bAccompanyIndex).getPic_path(), bSegmentImage);
                RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT);
                //设置imageview的位置坐标
                lp2.leftMargin = (int) bX;
                if (ScreenUtils.isTabletDevice(context)){
                    lp2.topMargin = (int) (bY -getResources().getDimension(R.dimen.dp_75));
                }else{
                    lp2.topMargin = (int) (bY - ScreenUtils.dip2px(55.0F));
                }
                rl.addView(inflate2, lp2);//放入布局
            }
        } else {
            GlideUtil.loadImage(context, aAccompanyList.get(aAccompanyIndex).getPic_path(), aSegmentImage);
            GlideUtil.loadImage(context, bAccompanyList.get(bAccompanyIndex).getPic_path(), bSegmentImage);
        }
    }

    public static int getPlayedCount2(TanZouHarmonyActivity activity) {
        return activity.currentIndex;
    }

    public static int setNoteIndex(TanZouHarmonyActivity activity, int i) {
        return activity.currentIndex3 = i;
    }

    public static int setTickIndex(TanZouHarmonyActivity activity, int i) {
        activity.checkCountdown = i;
        return i;
    }

    /**
     * 打开签批界面
     *
     * @param path url
     */
    private void openSignActivity(String path) {
        // Opens the 签批 editor with the score pictures, picture size, y ratio, pages and the stored
        // path and mobiles.
        Intent intent = new Intent(context, QianPiActivity.class);
        intent.putParcelableArrayListExtra("picList", (ArrayList) scorePics);
        intent.putExtra("ypWidth", scoreInfo.getSettings().getPic_width());
        intent.putExtra("ypHeight", scoreInfo.getSettings().getPic_height());
        intent.putExtra("yRatio", scoreInfo.getSettings().getY_ratio());
        intent.putExtra("signPath", path);
        intent.putExtra("score_id", scoreId);
        intent.putExtra("teacher_mobile", teacherMobile);
        intent.putExtra("student_mobile", studentMobile);
        intent.putParcelableArrayListExtra("pages", (ArrayList) pages);
        startActivity(intent);
    }

    public static int postIncrementPlayedCount(TanZouHarmonyActivity activity) {
        return activity.currentIndex++;
    }

    public static int getTickIndex(TanZouHarmonyActivity activity) {
        return activity.checkCountdown;
    }

    public static int postIncrementNoteIndex(TanZouHarmonyActivity activity) {
        return activity.currentIndex3++;
    }

    public static int postDecrementTickIndex(TanZouHarmonyActivity activity) {
        return activity.checkCountdown--;
    }

    public static List getSectionLabels(TanZouHarmonyActivity activity) {
        return activity.beatLabels;
    }

    public static Context contextOf(TanZouHarmonyActivity activity) {
        return activity.context;
    }

    /**
     * 翻谱 page turning. Builds once the scroll position of every score row, a row starting where a
     * line's x drops below the previous line's. Each call scrolls to the row at beatIndex, then
     * moves beatIndex past the rows that fit on screen at contentHeight each, starting over at the
     * end.
     */
    private void scrollToSegment(boolean isManual) {
        //region
        if (keyIndexes == null) {
            keyIndexes = new ArrayList<>();
            List<ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean.MlinesBean> lines = new ArrayList<>();
            for (ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean info : playScoreInfos) {
                lines.addAll(info.getMlines());
            }
            if (lines.size() == 0) return;
            double zeroY = lines.get(0).getY();
            int startPoint = (int) (Math.abs(zeroY) / pixelScale + 0.5) - topOffset;
            keyIndexes.add(startPoint);
            // 下一条线的横坐标变小说明换行，记录新行的滚动位置
            for (int i = 0; i < lines.size() && lines.size() != i + 1; i++) {
                double ch1X = lines.get(i).getX();
                double ch2X = lines.get(i + 1).getX();
                if (ch2X < ch1X) {
                    double ch2Y = lines.get(i + 1).getY();
                    double pagePointY = (int) (Math.abs(ch2Y) / pixelScale + 0.5) + pageOffset * lines.get(i + 1).getPage();
                    int endPoint = (int) (pagePointY - topOffset + 0.5);
                    keyIndexes.add(endPoint);
                }
            }
        }
        if (keyIndexes.isEmpty()) {
            return;
        }
        // Wraps to the first row when the index ran past the end.
        if (beatIndex >= keyIndexes.size()) {
            beatIndex = 0;
        }
        nsv.smoothScrollTo(0, keyIndexes.get(beatIndex));
        if (beatIndex == keyIndexes.size() - 1) {
            beatIndex = 0;
        }
        int heightPixels = ScreenUtils.getScreenHeight(this);
        int firstPoint = topOffset;
        int endPoint = firstPoint + contentHeight;
        int scrollNum = 1;
        // 统计一屏内能显示的行数
        for (int i = beatIndex + 1; i < keyIndexes.size(); i++) {
            if (i > keyIndexes.size() - 1) {
                break;
            }
            int lastKey = keyIndexes.get(i - 1);
            endPoint = endPoint + keyIndexes.get(i) - lastKey + contentHeight;
            if (endPoint > heightPixels) {
                break;
            }
            scrollNum++;
        }
        beatIndex = beatIndex + scrollNum;
        //endregion
    }

    /**
     * Prepares the cursor run on the section bars or on the whole score; the first call of a
     * screen also places the cursor. The selectSection argument goes to playScoreAnimation as
     * isNextRun and decides whether the run starts by itself.
     */
    private void startSectionPlay(boolean selectSection) {
        //region
        if (compareMode) {
            sampleMidi = scoreInfo.getSample_midi().get(sampleIndex - 1);
            if (firstPlay) {
                rebuildCursorViews(altPlayScores.get(0));
                firstPlay = !firstPlay;
            }
            playScoreAnimation(altPlayScores, selectSection);
        } else {
            if (firstPlay) {
                locateCursor(playScoreInfos.get(0));
                firstPlay = !firstPlay;
            }
            playScoreAnimation(playScoreInfos, selectSection);
        }
        //endregion
    }

    /**
     * 更改分段状态
     */
    private void toggleSegment(boolean flag) {
        //region
        Drawable drawable;
        // Leaving section mode also clears the loop flag; entering hides the bars unless flag is
        // set, as when a replay record restores its section.
        if (compareMode) {
            drawable = getResources().getDrawable(R.mipmap.ic_fenduan_tz);
            switchSectionMode(false);
            isStarted = false;
            imgXunHuan.setImageResource(0 == 1 ? R.mipmap.xunhuan_black : R.mipmap.xunhuan_white);
        } else {
            drawable = getResources().getDrawable(R.mipmap.ic_fenduan_selected);
            if (!flag) {
                setSquareFlag(true);
            }
            switchSectionMode(true);
        }
        tvFD.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        tvFD.setCompoundDrawablePadding(ScreenUtils.dip2px(3.0F));
        //endregion
    }

    /**
     * Puts the end flag at (endX, elapsedRate) less its size, highlights the section pages, shows
     * the bars, hides the selector and builds the section bars.
     */
    private void setEndSectionState() {
        //region
        imgEndFlag.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgEndFlag.getLayoutParams();
        params.topMargin = (int) (elapsedRate - ScreenUtils.dip2px(24.0F) - 5.0 + 0.5);
        params.leftMargin = (int) (endX - ScreenUtils.dip2px(14.0F) + 0.5);
        LogUtils.i("addEndFlag", "mY1=" + elapsedRate + "---mX2=" + endX);
        imgEndFlag.setLayoutParams(params);
        drawPageHighlights();

        setSquareFlag(false);
        viewSquare.setVisibility(View.GONE);
        llFD.setVisibility(View.GONE);
        selectSection();
        //endregion
    }

    /**
     * 上传文件
     */
    private void uploadPlayFile(String path) {
        // Uploads the saved replay on a worker thread under play/ plus noteLabel. Success posts
        // message 4000 to submit the result; a failure shows the client or service message and no
        // result is submitted.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OssManager ossManager = new OssManager.Builder(TanZouHarmonyActivity.this)
                        .accessKeyId("YOUR_ACCESS_KEY_ID")
                        .accessKeySecret("YOUR_ACCESS_KEY_SECRET")
                        .endPoint("https://oss-cn-beijing.aliyuncs.com")
                        .bucketName("YOUR_BUCKET_NAME")
                        .localFilePath(path)
                        .objectKey("play/" + TanZouHarmonyActivity.getNoteLabel(TanZouHarmonyActivity.this))
                        .build();
                ossManager.push();
                ossManager.setPushStateListener(new OssManager.OnPushStateListener() {
                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        // 请求异常
                        if (clientExcepion != null) {
                            // 本地异常，如网络异常等
                            TanZouHarmonyActivity.this.showMessage(clientExcepion.getMessage());
                            LogUtils.e("localError", clientExcepion.getMessage());
                        }
                        if (serviceException != null) {
                            // 服务器异常
                            LogUtils.e("ErrorCode", serviceException.getErrorCode());
                            LogUtils.e("RequestId", serviceException.getRequestId());
                            LogUtils.e("HostId", serviceException.getHostId());
                            LogUtils.e("RawMessage", serviceException.getRawMessage());
                            TanZouHarmonyActivity.this.showMessage(serviceException.getRawMessage());

                        }
                    }

                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        Message message = Message.obtain();
                        message.what = 4000;
                        TanZouHarmonyActivity.getHandler(TanZouHarmonyActivity.this).sendMessage(message);
                    }
                });
            }
        }).start();
    }

    /**
     * Vertical offset of a pitch from its staff's reference line, in score units. score_type 1
     * only shifts C down and A up by one space. score_type 0 uses the clef: G2 starts at 38 and F4
     * at 26 steps, less 7 per octave, less the letter's place in CDEFGAB; each step adds a space
     * width plus half a line width, plus the chosen staff's height.
     */
    private double computeNoteX(ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX lastMsgs,
                                List<Double> cmIndex, List<String> clef, String	model_mea,
                                int midiValue, String lhm) {
        //region
        int note_type = lastMsgs.getNtype();
        double ch_index = midiToOctave(midiValue);
        String clef_name = getNoteName(midiValue);
        double staffBaseY = 0;

        // Staff pick: one staff uses 0; with two, keyboard 110 indexes by channel and 011 maps
        // channel 1 to the first staff and 2 to the second; with three, by channel.
        if (cmIndex.size() == 1) {
            staffBaseY = 0.0;
        } else if (cmIndex.size() == 2) {
            if (lhm.equals("110")) {
                staffBaseY = cmIndex.get(Integer.valueOf(model_mea));
            } else if (lhm.equals("011")) {
                if (model_mea.equals("1")) {
                    staffBaseY = cmIndex.get(0);
                } else if (model_mea.equals("2")) {
                    staffBaseY = cmIndex.get(1);
                }
            }
        } else if(cmIndex.size() == 3) {
            staffBaseY = cmIndex.get(Integer.valueOf(model_mea));
        }
        // 去掉升降号，只保留音名
        int bIndex = clef_name.indexOf("b");
        int jIndex = clef_name.indexOf("#");
        if (bIndex >= 0) {
            clef_name = clef_name.substring(0, bIndex);
        }
        if (jIndex >= 0) {
            clef_name = clef_name.substring(0, jIndex);
        }
        if (note_type == 1) {
            scoreInfo.getSettings().getSpace_width();
            scoreInfo.getSettings().getLine_width();
        } else if (note_type == 2) {
            scoreInfo.getSettings().getSpace_width();
            scoreInfo.getSettings().getLine_width();
        }
        if (scoreInfo.getSettings().getScore_type() == 1) {
            if (clef_name.equals("C")) {
                return -1.0 * (scoreInfo.getSettings().getSpace_width());//减一个间隔
            } else if (clef_name.equals("A")) {
                return 1.0 * (scoreInfo.getSettings().getSpace_width());//加一个间隔
            }
        } else if (scoreInfo.getSettings().getScore_type() == 0) {
            String clefSign = "";
            if (clef.size() == 1) {
                clefSign = clef.get(0);
                staffBaseY = 0.0;
            } else if (clef.size() == 2) {
                if(lhm.equals("110")){
                    clefSign = clef.get(Integer.valueOf(model_mea));
                }else if(lhm.equals("011")){
                    if (model_mea.equals("1")) {
                        clefSign = clef.get(0);
                    } else if (model_mea.equals("2")) {
                        clefSign = clef.get(1);
                    }
                }
            } else if(clef.size() == 3){
                clefSign = clef.get(Integer.valueOf(model_mea));
            }
            double groupPosition = 0;
            double gclef = 38;
            double fclef = 26;
            // E.g. G2 and MIDI 64 (E): octave 4, 38 - 28 = 10, E is at 2, so index 8 and number
            // 4.5, giving 8 spaces plus 4.5 line widths plus the staff height.
            if(clefSign.equals("G2")){
                groupPosition = gclef - ch_index*7;
            }else if (clefSign.equals("F4")){
                groupPosition = fclef - ch_index*7;
            }
            String cde = "CDEFGAB";
            double index = groupPosition- (cde.indexOf(clef_name) * 1.0);
            double number = 0;
            //当音符位于线以上，number+1，/2;位于线以下，number-1，/2
            if (index >= 0) {
                number = (index + 1) / 2;
            } else {
                number = (index - 1) / 2;
            }
            //音符位置 = 间隔宽度 + 线宽 + 谱表偏移
            return index * (scoreInfo.getSettings().getSpace_width()) + number * (scoreInfo.getSettings().getLine_width()) + staffBaseY;
        }

        return 0.0;
        //endregion
    }

    /**
     * Layout y of a score y: its magnitude over pixelScale plus the bar's page times pageOffset.
     * E.g. y -400, pixelScale 2, page 1, pageOffset 1500 give 1700. An index outside playNoteInfos
     * uses page 0.
     */
    private double computeYOffset(double realStartTime, int lastMsgsIndex) {
        //region
        int page;
        if (!isPaused && playMode == 3) {
            if (lastMsgsIndex != -1 && lastMsgsIndex < playNoteInfos.size()) {
                page = playNoteInfos.get(lastMsgsIndex).getPage();
            } else {
                page = 0;
            }
        } else if (lastMsgsIndex != -1 && lastMsgsIndex < playNoteInfos.size()) {
            page = playNoteInfos.get(lastMsgsIndex).getPage();
        } else {
            page = 0;
        }

        double separate = page * pageOffset;

        return (Math.abs(realStartTime / pixelScale) + separate);
        //endregion
    }

    /**
     * Runs when the playhead reaches endPos. Replays stop here. A looped run not marked finished
     * restarts after one second through message 200. Otherwise the bars return; a finished listen
     * resets its icon, a finished play stops and, when online, either saves the recorded MIDI for
     * upload (needPlayBack) or submits the result.
     */
    private void finishPlayback() {
        if (!TextUtils.isEmpty(playBackPath)) return;
        // A following student's run leaves its counting state.
        if (doneCount == beatStep) isCounting = false;
        if (isStarted && !finished) {
            Message message = Message.obtain();
            message.what = 200;
            handler.sendMessageDelayed(message, 1000);
        } else {
            setSquareFlag(false);
            if (!finished) {
                if (isPaused) {
                    isPaused = false;
                    updateShiTingIcon();
                } else {
                    isPlaying = false;
                    updatePlayIcon();
                    if (NetworkUtil.isConnected(this)) {
                        if (needPlayBack) {
                            if (gson == null) gson = new Gson();
                            saveScoreJsonToFile(gson.toJson(midiEntities));
                            midiEntities = null;
                        } else
                            uploadPlayResult();
                    }
                }
            }
        }
    }

    /**
     * 记录用户弹奏的midi
     */
    private void recordPlayedMidi(AboutQinMsg msg, double time) {
        // Builds the MIDI data text from type, channel, note and velocity; time is seconds since
        // the first cursor step, rounded to ms, which replayPlayback later turns into the post
        // delay.
        String midiData = ScoreInfoUtils.getMIDIData(msg.getNoteType(), msg.getChannel(), msg.getNote(),
                msg.getVelocity());
        UserPlayMIDIEntity entity = new UserPlayMIDIEntity(midiData, time);
        if (midiEntities == null) {
            midiEntities = new ArrayList<>();
        }
        midiEntities.add(entity);
    }

    /**
     * 重新计算中间数据源，按播放速度换算每个音符的开始时间
     */
    private void buildNoteList() {
        // Rebuilds compareMsgs from compare_midi: a section runs from sectionStart to endSection
        // inclusive, the whole score otherwise.
        List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean> compare_midi = scoreInfo.getCompare_midi();
        int tempo = baseTempo;
        int startIndex;
        int endIndex;
        if (sectionMode) {
            startIndex = sectionStart;
            endIndex = endSection + 1;
            //区段起点之前最后设置的速度
            for (int groupIdx = 0; groupIdx < startIndex; groupIdx++) {
                List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> msgs = compare_midi.get(groupIdx).getMsgs();
                for (int idx = msgs.size() - 1; idx >= 0; idx--) {
                    ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX midiBean = msgs.get(idx);
                    if (midiBean.getMtype().equals("set_tempo")) {
                        tempo = parseTempo(midiBean.getData());
                        break;
                    }
                }
            }
        } else {
            endIndex = compare_midi.size();
            startIndex = 0;
        }
        List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> list = compareMsgs;
        if (list == null) {
            compareMsgs = new ArrayList<>();
        } else {
            list.clear();
        }
        noteOffCount = 0;
        double lastStart = 0.0;
        double scaledStart = 0.0;
        for (; startIndex < endIndex; startIndex++) {
            ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean bean = compare_midi.get(startIndex);
            List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> msgs = bean.getMsgs();
            for (int idx = 0; idx < msgs.size(); idx++) {
                if (this.gson == null) {
                    this.gson = new Gson();
                }
                Gson gson = this.gson;
                //复制一份，不改动原数据
                ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX msgsBeanCopy = gson.fromJson(gson.toJson(msgs.get(idx)),
                        ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX.class);
                if (msgsBeanCopy.getMtype().equals("note_on") || msgsBeanCopy.getMtype().equals("note_off")) {
                    String channel = msgsBeanCopy.getChannel();
                    int track;
                    switch (channel) {
                        case "0":
                            track = 0;
                            break;
                        case "1":
                            track = 1;
                            break;
                        case "2":
                            track = 2;
                            break;
                        default:
                            track = -1;
                            break;
                    }
                    // Only note messages of channels whose switch is on are kept.
                    boolean enabled;
                    if (track == 0) {
                        enabled = cacheKeyPrefix.equals("1");
                    } else if (track == 1) {
                        enabled = cacheKeyMiddle.equals("1");
                    } else {
                        enabled = track == 2 && cacheKeySuffix.equals("1");
                    }
                    if (enabled) {
                        if (this.gson == null) {
                            this.gson = new Gson();
                        }
                        LogUtils.i(TAG,
                                "msgsBeanCopy\u7684X=" + msgsBeanCopy.getX() + "--y=" + msgsBeanCopy.getY() + "--channel=" + msgsBeanCopy.getChannel()
                                + "---date=" + msgsBeanCopy.getData() + "--mtype" + msgsBeanCopy.getMtype());
                        msgsBeanCopy.setCpi(-1);
                        msgsBeanCopy.setStatus(0);
                        msgsBeanCopy.setNumber(bean.getNumber());
                        // Note number from the second hex byte of the data: 90 3c 64 gives 60.
                        msgsBeanCopy.setNote(Integer.valueOf(msgsBeanCopy.getData().split(" ")[1], 16));
                        // rate = 1 / speedRatio2 to five decimals; at 1.0 the stored times are
                        // only multiplied by speedRatio2.
                        double rate = Double.valueOf(new DecimalFormat("0.00000", DecimalFormatSymbols.getInstance(Locale.US)).format(1.0 / speedRatio2));
                        if (rate != 1.0) {
                            if (msgsBeanCopy.getMtype().equals("set_tempo")) {
                                tempo = parseTempo(msgsBeanCopy.getData());
                            }
                            // For a tempo other than the base, the scaled tempo is rounded to a
                            // whole BPM and the rate recomputed: rate 0.8 at 97 BPM gives 78 / 97
                            // = 0.80412.
                            if (tempo != baseTempo) {
                                double tempoValue = tempo;
                                int scaledTempo = (int) (rate * tempoValue + 0.5);
                                rate = Double.valueOf(new DecimalFormat("0.00000", DecimalFormatSymbols.getInstance(Locale.US)).format(scaledTempo / tempoValue));
                            }
                            double start = msgsBeanCopy.getStart();
                            // Each interval since the previous kept message is stretched by 1 /
                            // rate and summed: a note at 2.0 s after one at 0 with rate 0.8 lands
                            // at 2.5 s.
                            scaledStart = (start - lastStart) / rate + scaledStart;
                            msgsBeanCopy.setStart(scaledStart);
                            lastStart = start;
                        } else {
                            msgsBeanCopy.setStart(msgsBeanCopy.getStart() * speedRatio2);
                        }
                        compareMsgs.add(msgsBeanCopy);
                        // Totals for modes 1 and 2 leave channel 0 out, as countResults does.
                        if (msgsBeanCopy.getMtype().equals("note_off") && !channel.equals("0")) {
                            noteOffCount++;
                        }
                    }
                }
            }
        }
        // Pair, trim in section mode (which clears every link), then pair again so cpi refers to
        // final positions.
        pairNoteEvents();
        linkNoteEvents(sectionMode);
        pairNoteEvents();
    }

    /**
     * Draws the marker of a judged note on the overlay. Markers are tagged with x + y, and a
     * marker already holding that tag is replaced. score_type 1 scores draw only window (missed)
     * markers.
     */
    private void addMarker(int offset, double offsetY, ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX x_y, boolean isWindow) {
        double timecha = x_y.x + x_y.y;

        //删掉上一次在此位置的标记，防止重叠
        View newCircleView = rl.findViewWithTag(timecha);
        if (newCircleView != null) {
            rl.removeView(newCircleView);
            Iterator<ImageView> iterator = extraImages.iterator();
            while (iterator.hasNext()) {
                ImageView imageView = iterator.next();
                if (imageView.getTag().equals(timecha)) {
                    iterator.remove();
                    break;
                }
            }
        }
        if (scoreInfo.getScore_type() == 1 && !isWindow) {
            return;
        }
        // show_right 0: channel 0 is not marked. Statuses outside 1, 3, 4, 5 and 6 get a black dot
        // at the message's own score position; window markers get a question mark, one per channel
        // every 0.05 s; other errors a red dot at the passed position.
        if (scoreInfo.getShow_right() == 0) {
            RelativeLayout.LayoutParams pp1 = null;
            if (x_y.getChannel().equals("0")) {
                return;
            }
            ImageView circleView = new ImageView(this);
            if (x_y.getStatus() != 1 && x_y.getStatus() != 3 && x_y.getStatus() != 4 && x_y.getStatus() != 5
                    && x_y.getStatus() != 6) {
                offset = (int) (x_y.getX() / pixelScale + 0.5);
                offsetY = Math.abs(x_y.getY() / pixelScale) + 8;
                if (ScreenUtils.isTabletDevice(this)) {
                    circleView.setImageResource(R.mipmap.ic_heidian);
                    pp1 = new RelativeLayout.LayoutParams((int) (getResources().getDimension(R.dimen.dp_14) + 0.5), (int) (getResources().getDimension(R.dimen.dp_11) + 0.5));
                } else {
                    circleView.setImageResource(R.mipmap.ic_heidian);
                    pp1 = new RelativeLayout.LayoutParams(ScreenUtils.dip2px(7F), ScreenUtils.dip2px(7F));
                }
            } else if (isWindow) {
                double currentline = x_y.getStart();
                if (x_y.getChannel().equals("1")) {
                    if (currentline - lastStartCh1 > 0.05) {
                        lastStartCh1 = currentline;
                    } else {//上次位置已经打标了
                        return;
                    }
                } else if (x_y.getChannel().equals("2")) {
                    if (currentline - lastStartCh2 > 0.05) {
                        lastStartCh2 = currentline;
                    } else {//上次位置已经打标了
                        return;
                    }
                }
                if (ScreenUtils.isTabletDevice(this)) {
                    circleView.setImageResource(R.mipmap.ic_wenhao_pad);
                    pp1 = new RelativeLayout.LayoutParams(ScreenUtils.dip2px(14F), ScreenUtils.dip2px(29F));
                } else {
                    circleView.setImageResource(R.mipmap.ic_wenhao);
                    pp1 = new RelativeLayout.LayoutParams(ScreenUtils.dip2px(7F), ScreenUtils.dip2px(14F));
                }
            } else {//红色错误标记
                if (ScreenUtils.isTabletDevice(this)) {
                    circleView.setImageResource(R.mipmap.ic_red_point_error_pad);
                    pp1 = new RelativeLayout.LayoutParams((int) (getResources().getDimension(R.dimen.dp_14) + 0.5), (int) (getResources().getDimension(R.dimen.dp_11) + 0.5));
                } else {
                    circleView.setImageResource(R.mipmap.ic_red_point_error);
                    pp1 = new RelativeLayout.LayoutParams(ScreenUtils.dip2px(7F), ScreenUtils.dip2px(7F));
                }
            }
            circleView.setTag(timecha);

            pp1.leftMargin = offset;
            // The 8 px added to offsetY is taken back here, so the marker's top is the note's y.
            pp1.topMargin = (int) (offsetY + 0.5 - 8);
            rl.addView(circleView, pp1);
            if (extraImages == null) {
                extraImages = new ArrayList<ImageView>();
            }
            extraImages.add(circleView);
        } else {

            // show_right 1: channel 0 notes get black dots; other channels show only errors, as
            // red dots that message 300 removes 800 ms later.
            LogUtils.i("右手旋律", "show_right=1");
            if (x_y.getChannel().equals("0")) {

                ImageView circleView = new ImageView(this);

                offset = (int) (x_y.getX() / pixelScale + 0.5);
                offsetY = Math.abs(x_y.getY() / pixelScale) + 8;
                RelativeLayout.LayoutParams pp1 = null;
                if (ScreenUtils.isTabletDevice(this)) {
                    circleView.setImageResource(R.mipmap.ic_heidian);
                    pp1 = new RelativeLayout.LayoutParams((int) (getResources().getDimension(R.dimen.dp_14) + 0.5), (int) (getResources().getDimension(R.dimen.dp_11) + 0.5));
                } else {
                    circleView.setImageResource(R.mipmap.ic_heidian);
                    pp1 = new RelativeLayout.LayoutParams(ScreenUtils.dip2px(7F), ScreenUtils.dip2px(7F));
                }
                circleView.setTag(timecha);
                pp1.leftMargin = offset;
                pp1.topMargin = (int) (offsetY + 0.5 - 8);
                rl.addView(circleView, pp1);
                if (extraImages == null) {
                    extraImages = new ArrayList<ImageView>();
                }
                extraImages.add(circleView);
            } else {
                //错误的地方生成标记
                if (x_y.getStatus() == 1 || x_y.getStatus() == 3 || x_y.getStatus() == 4 || x_y.getStatus() == 5 || x_y.getStatus() == 6) {
                    ImageView circleView = new ImageView(this);
                    //红色标记
                    RelativeLayout.LayoutParams pp1 = null;
                    if (ScreenUtils.isTabletDevice(this)) {
                        circleView.setImageResource(R.mipmap.ic_red_point_error_pad);
                        pp1 = new RelativeLayout.LayoutParams((int) (getResources().getDimension(R.dimen.dp_14) + 0.5), (int) (getResources().getDimension(R.dimen.dp_11) + 0.5));
                    } else {
                        circleView.setImageResource(R.mipmap.ic_red_point_error);
                        pp1 = new RelativeLayout.LayoutParams(ScreenUtils.dip2px(7F), ScreenUtils.dip2px(7F));
                    }
                    circleView.setTag(timecha);
                    pp1.leftMargin = offset;
                    pp1.topMargin = (int) (offsetY + 0.5 - 8);
                    rl.addView(circleView, pp1);
                    Message dismissMessage = Message.obtain();
                    dismissMessage.what = 300;//消失动画
                    dismissMessage.obj = circleView;
                    handler.sendMessageDelayed(dismissMessage, 800);
                }
            }
        }
    }

    /**
     * Applies a three-character voice string; any other length, such as empty, leaves the switches
     * unchanged.
     */
    private void parseTrackFlags(String input) {
        if (input.length() == 3) {//三个声部的开关
            cacheKeyPrefix = input.substring(0, 1);
            cacheKeyMiddle = input.substring(1, 2);
            cacheKeySuffix = input.substring(2, 3);
        }
    }

    /**
     * Whether a channel's voice switch is on; channels other than 0 to 2 count as off.
     */
    private boolean isTrackEnabled(int track) {
        if (track == 0) {
            if (cacheKeyPrefix.equals("1")) {
                return true;
            }
        } else if (track == 1) {
            if (cacheKeyMiddle.equals("1")) {
                return true;
            }
        } else if (track == 2 && cacheKeySuffix.equals("1")) {
            return true;
        }
        return false;
    }

    /**
     * Places the start flag, then settles the range: with no end yet the end becomes the start; a
     * start after the end moves the end to it and hides the end flag; a start at or before the end
     * completes the selection, showing the bars and building the section bars. The pages are then
     * highlighted and the selector hidden.
     */
    private void setStartSectionState() {

        //开始标识位置
        int dp50 = ScreenUtils.dip2px(24);
        int dp9 = ScreenUtils.dip2px(14);
        imgStartFlag.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams pp1 = (RelativeLayout.LayoutParams) imgStartFlag.getLayoutParams();
        pp1.topMargin = (int) (elapsedRate - dp50 - 5 + 0.5);
        pp1.leftMargin = (int) (baseTime - dp9 + 0.5);
        imgStartFlag.setLayoutParams(pp1);

        if (activeLineIndex == -1) {
            activeLineIndex = currentIndex2;

        } else if (currentIndex2 > activeLineIndex) {
            activeLineIndex = currentIndex2;
            imgEndFlag.setVisibility(View.GONE);
        } else if (currentIndex2 <= activeLineIndex) {

            setSquareFlag(false);
            selectSection();

        }


        drawPageHighlights();
        viewSquare.setVisibility(View.GONE);
        llFD.setVisibility(View.GONE);

    }

    /**
     * Tallies statuses outside channel 0: 1 and 3 wrong notes, 2, 7 and 8 right, 4 missed, 5
     * early, 6 late; 0 and other codes are not counted. Null or empty input gives all zeros.
     */
    private GetPlayResultParams countResults(List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> msgsBeanXES) {
        GetPlayResultParams resultParams = new GetPlayResultParams();
        resultParams.error_num = 0;//错音
        resultParams.miss_num = 0;//漏弹
        resultParams.fast_num = 0;//快
        resultParams.slow_num = 0;//慢
        resultParams.right_num = 0;//正确
        resultParams.fast_off_num = 0;
        resultParams.slow_off_num = 0;

        if (msgsBeanXES == null || msgsBeanXES.size() == 0) {
            return resultParams;
        }

        for (int i = 0; i < msgsBeanXES.size(); i++) {
            ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX bean = msgsBeanXES.get(i);
            if (bean.getChannel().equals("0")) {//声部0不计入
                continue;
            }
            switch (bean.status) {
                case 1:
                case 3:
                    resultParams.error_num++;
                    break;
                case 2:
                case 7:
                case 8:
                    resultParams.right_num++;
                    break;
                case 4:
                    resultParams.miss_num++;
                    break;
                case 5:
                    resultParams.fast_num++;
                    break;
                case 6:
                    resultParams.slow_num++;
                    break;
                default:
                    break;
            }
        }
        return resultParams;
    }

    /**
     * Mode button icon in its active form.
     */
    private void setModelIcon() {
        Drawable drawable;
        drawable = getResources().getDrawable(R.mipmap.ic_model_tz);
        tvModel.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        tvModel.setCompoundDrawablePadding(ScreenUtils.dip2px(3));
    }

    /**
     * Switches to 跟弹 (mode 1).
     */
    private void onFollowModeClick(View view) {
        tvModel.setText("跟弹");
        selectTab(tvFollow, 1, false);
        updateLineVisibility();
    }

    /**
     * Switches to 纠错 (mode 2).
     */
    private void onCorrectModeClick(View view) {
        tvModel.setText("纠错");
        selectTab(countText, 2, false);
        updateLineVisibility();
    }

    public void switchSectionMode(boolean show) {
        if (show) {
            llFD.setVisibility(View.VISIBLE);
            viewSquare.setVisibility(View.VISIBLE);
            ScoreYanZouEntity.ScoreInfoBean.PagesBean bean = pages.get(0);
            locateSquare((float) (bean.getX() / pixelScale + 10.0), (float) (Math.abs(bean.getY() / pixelScale) + 10.0), null);
        } else {
            llFD.setVisibility(View.GONE);
            viewSquare.setVisibility(View.GONE);
            imgStartFlag.setVisibility(View.GONE);
            imgEndFlag.setVisibility(View.GONE);
            List<View> list = animatedViews;
            if (list != null && list.size() > 0) {
                for (View view : animatedViews) {
                    rl.removeView(view);
                }
                animatedViews.clear();
            }
            sampleIndex = -1;
            currentIndex2 = -1;
            activeLineIndex = -1;
            sectionStart = -1;
            endSection = -1;
            elapsed = 0.0;
        }
        sectionMode = !sectionMode;
        // compareMode is the name the playback code reads for the same section state.
        compareMode = sectionMode;
        if (!sectionMode && playMode == 3) {
            buildMidiNoteGroups();
        }
    }

    public void updatePlayIcon() {
        imgPlay.setImageResource(isPlaying ? R.mipmap.ic_zt_tanzou : R.mipmap.ic_bf_tz);
    }

    public void setSquareFlag(boolean hide) {
        if (hide) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.top_exit);
            Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.bottom_exit);
            llTop.startAnimation(animation1);
            rlBottom.setAnimation(animation);
            llTop.setVisibility(View.GONE);
            rlBottom.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(playBackPath)) {
                return;
            }
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.top_enter);
            Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.bottom_enter);
            llTop.startAnimation(animation);
            rlBottom.setAnimation(animation1);
            llTop.setVisibility(View.VISIBLE);
            rlBottom.setVisibility(View.VISIBLE);
        }
        topBarVisible = !hide;
    }

    public String getNoteName(int note) {
        if (note < 0) {
            note = 0;
        }
        int index = (note > 127 ? 127 : note) % 12;
        return noteNames[index];
    }

    public void playScoreAnimation(List<ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean> playScoreInfos, boolean isNextRun) {
        if (extraImages != null && extraImages.size() > 0) {
            for (final ImageView extraImage : extraImages) {
                rl.removeView(extraImage);
            }
            extraImages.clear();
        }
        currentIndex = 0;
        if (!isPaused) {
            buildNoteList();
        }
        if (compareMode) {
            initDjsAdapter(this.playScoreInfos.get(sampleIndex - 1));
        } else {
            initDjsAdapter(playScoreInfos.get(0));
        }
        clearCompareState();
        //每条播放列表的所有 mlinesBean
        List<ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean.MlinesBean> mlinesAll = null;
        //取整后的动画时长与理论时长之差，计入下一段动画
        double diffMs = 0;
        startOffset = 0;
        if (compareMode) {
            mlinesAll = new ArrayList<>();
            if (djsAdapter != null) {
                ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean playScoreInfoBean = this.playScoreInfos.get(sampleIndex - 1);
                startOffset = playScoreInfoBean.getBeat_time() * beatLabels.size();
                for (int i = 0; i < beatLabels.size(); i++) {
                    mlinesAll.add(playScoreInfos.get(0).getMlines().get(0));
                }
            }
        }
        for (int i = 0; i < playScoreInfos.size(); i++) {
            ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean playScoreInfoBean = playScoreInfos.get(i);
            LogUtils.i("playScoreInfoBean的速度", "=" + playScoreInfoBean.getTempo());
            //某条播放列表的所有音符小节
            List<ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean.MlinesBean> mlines = playScoreInfoBean.getMlines();
            for (int j = 0; j < mlines.size(); j++) {
                ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean.MlinesBean linesBean = mlines.get(j);
                linesBean.setTempo(playScoreInfoBean.getTempo());
                if (j == mlines.size() - 1) {
                    linesBean.setTheLastOne(true);
                }
            }
            if (mlinesAll == null) {
                mlinesAll = new ArrayList<>();
            }
            mlinesAll.addAll(mlines);
        }
        if (mLineBeans == null) {
            mLineBeans = new ArrayList<>();
        } else {
            mLineBeans.clear();
        }
        for (int i = 0; i < mlinesAll.size(); i++) {
            ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean.MlinesBean mlinesBean = mlinesAll.get(i);
            if (!mlinesBean.isTheLastOne()) {
                mLineBeans.add(mlinesBean);
            } else {
                if (i < mlinesAll.size() - 1) {
                    if (mlinesAll.get(i + 1).getX() < mlinesBean.getX()) {
                        mLineBeans.add(mlinesBean);
                    } else {
                        mlinesAll.get(i + 1).setDuration(mlinesBean.getDuration());
                    }
                } else {
                    mLineBeans.add(mlinesBean);
                }
            }
        }

        if (!isPaused && connected && isChecking && playMode != MODE_THREE) {
            beatNotes = buildBeatNotes(playNoteInfos, mLineBeans.get(0).getStartTime(), 0);
            beatNotes2 = buildBeatNotes(playNoteInfos, mLineBeans.get(0).getStartTime(), 0.05);
        }
        mlinesAll.clear();
        if (mLineBeans == null) {
            return;
        }
        animSetFirst = new AnimatorSet();
        if (animators == null) {
            animators = new ArrayList<>();
        } else {
            animators.clear();
        }
        animSetSecond = new AnimatorSet();
        animSetThird = new AnimatorSet();

        if (animatorListB == null) {
            animatorListB = new ArrayList<>();
        } else {
            animatorListB.clear();
        }

        if (animatorList == null) {
            animatorList = new ArrayList<>();
        } else {
            animatorList.clear();
        }

        double time = 0;
        if (compareMode) {
            time = startOffset;
        }
        for (int i = 0; i < mLineBeans.size(); i++) {
            if (i < mLineBeans.size() - 1) {
                ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean.MlinesBean mlineEntity = mLineBeans.get(i);
                ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean.MlinesBean mlineEntity2 = mLineBeans.get(i + 1);

                if (i > 0) {
                    ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean.MlinesBean lastlineEntity = mLineBeans.get(i - 1);
                    //一个大行的开始开时间等于每一个小行结束之和
                    if (mlineEntity.getX() >= lastlineEntity.getX()) {
                        time += lastlineEntity.getDuration();
                    }
                }
                //这个大行的开始时间
                mlineEntity.setStartTime(time);
                float startX = (float) (mlineEntity.getX() / pixelScale);
                float endX = (float) (mlineEntity2.getX() / pixelScale);
                PropertyValuesHolder transX = PropertyValuesHolder.ofFloat("translationX", startX - cursorX, endX - cursorX);
                PropertyValuesHolder transY = PropertyValuesHolder.ofFloat("translationY", 0, -50, 0);

                ObjectAnimator ballXAnim = ObjectAnimator.ofPropertyValuesHolder(line, transX);
                ObjectAnimator ballXAnim2 = ObjectAnimator.ofPropertyValuesHolder(qiu, transX);
                ObjectAnimator ballYAnim = ObjectAnimator.ofPropertyValuesHolder(qiu, transY);
                ballXAnim.setInterpolator(new LinearInterpolator());
                ballXAnim2.setInterpolator(new LinearInterpolator());
                ballYAnim.setInterpolator(new DeceAcceInterpolator());

                ballXAnim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (animatorTime == 0) {
                            //系统 时间 - 开始动画的时间
                            long actualTime2 = System.currentTimeMillis() - timePosition - animation.getDuration();
                            if (progressLength != 0) {
                                actualTime2 += progressLength;
                                progressLength = 0;
                            }
                            //本段动画的超时从下一段动画的时长中扣除
                            if (animators.size() > currentIndex) {
                                if (animators.get(currentIndex).getDuration() != 0) {
                                    animators.get(currentIndex).setDuration(animators.get(currentIndex).getDuration() - actualTime2);
                                    animatorListB.get(currentIndex).setDuration(animatorListB.get(currentIndex).getDuration() - actualTime2);
                                    animatorList.get(currentIndex).setDuration(animatorList.get(currentIndex).getDuration() - actualTime2);
                                }
                            }
                        } else if (animatorTime == -1) {
                            //系统 时间 - 开始动画的时间
                            long actualTime2 = System.currentTimeMillis() - timePosition - animation.getDuration();
                            progressLength += actualTime2;
                            if (progressLength >= 100 && currentIndex <= 10) {
                                animatorTime = 0;
                                SharedPreferencesMgr.setInt("cache_key_animator_time1", 0);
                            }

                            if (currentIndex > 10 && progressLength < 100) {
                                animatorTime = 1;
                                SharedPreferencesMgr.setInt("cache_key_animator_time1", 1);
                            }
                        }

                        LogUtils.i("动画开始了", "--第" + currentIndex + "个动画结束--运行时间=" + (System.currentTimeMillis() - timePosition) + "---" + animation.getDuration());
                    }

                    @RequiresApi(api = Build.VERSION_CODES.O)
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        currentIndex++;
                        if (currentIndex == 1) {
                            startTime = System.currentTimeMillis();
                        }
                        if (!isPaused && connected && isChecking && playMode != MODE_THREE) {

                            if (beatNotes == null) {
                                beatNotes = buildBeatNotes(playNoteInfos, mLineBeans.get(0).getStartTime(), 0);
                            }
                            if (beatNotes2 == null) {
                                beatNotes2 = buildBeatNotes(playNoteInfos, mLineBeans.get(0).getStartTime(), 0.05);
                            }
                            if (beatNotes.size() == 0 || beatNotes2.size() == 0) {
                                return;
                            }
                            double noteOnTime;
                            double noteOffTime;
                            BeatNoteEntity beatNoteEntity = beatNotes.get(0);
                            BeatNoteEntity beatNoteEntity2 = beatNotes2.get(0);
                            noteOnTime = beatNoteEntity.start * speedRatio2;
                            noteOffTime = beatNoteEntity2.start * speedRatio2;
                            double djsTime = 0;

                            if (compareMode) {
                                ScoreYanZouEntity.ScoreInfoBean.SampleMidiBean sampleMidiBean = scoreInfo.getSample_midi().get(sampleIndex - 1);
                                double start = sampleMidiBean.getMsgs().get(sampleMidiBean.getMsgs().size() - 1).getStart();
                                // In this mode the last sample message start is added and
                                // startOffset is taken away, both scaled by speedRatio2, so notes
                                // match the elapsed time after the lead-in.
                                djsTime = start * speedRatio2 + Double.valueOf(decimalFormat.format(animSetFirst.getCurrentPlayTime() / 1000.0));
                                djsTime -= startOffset * speedRatio2;
                                LogUtils.i(className, " start*blTiaoSu=" + (start * speedRatio2) + "--djsTime*blTiaoSu=" + (startOffset * speedRatio2));
                            } else {
                                djsTime = Double.valueOf(decimalFormat.format(animSetFirst.getCurrentPlayTime() / 1000.0));
                            }
                            if (noteOnTime <= djsTime) {
                                MIDIHelper.sendNoteOnCommond(beatNoteEntity.note);
                                if (beatNotes != null && beatNotes.size() > 0) {
                                    beatNotes.remove(0);
                                }
                            }
                            if (noteOffTime <= djsTime) {
                                MIDIHelper.sendNoteOffCommond(beatNoteEntity2.note);
                                if (beatNotes2 != null && beatNotes2.size() > 0) {
                                    beatNotes2.remove(0);
                                }
                            }
                        }

                        timePosition = System.currentTimeMillis();
                    }
                });
                float deltaX = endX - startX;
                int res = deltaX < 0 ? -1 : (deltaX == 0 ? 0 : 1);
                if (res < 0) {
                    ballXAnim.setDuration(0);
                    ballXAnim2.setDuration(0);
                    ballYAnim.setDuration(0);
                } else {
                    double originalScale = Double.valueOf(new DecimalFormat("0.00000", DecimalFormatSymbols.getInstance(Locale.US)).format(1.0 / speedRatio2));
                    double timesScale = originalScale;
                    if (speedRatio2 != 1.0f) {
                        if (mlineEntity2.getTempo() != baseTempo) {
                            timesScale = Double.valueOf(new DecimalFormat("0.00000", DecimalFormatSymbols.getInstance(Locale.US)).format((int) (originalScale * mlineEntity2.getTempo() + 0.5) / ((double) mlineEntity2.getTempo())));
                        }
                    }

                    long longDuration = (long) (mlineEntity2.getDuration() * 1000 / timesScale + 0.5 + diffMs);//应该运动的时间
                    diffMs = mlineEntity2.getDuration() * 1000 / timesScale - longDuration;
                    offsetMillis += mlineEntity2.getDuration() * 1000 / timesScale;
                    actualRunTime += longDuration;
                    LogUtils.i("小球动画误差", "应该运动时间=" + (mlineEntity2.getDuration() * 1000 / timesScale) + "--实际运动时间=" + longDuration + "----误差为=" + diffMs + "---此时理论运动时间=" + offsetMillis + "---此时一共运动时间="+actualRunTime+"---总误差理论-实际="+(offsetMillis-actualRunTime)+"--原始比例="+originalScale+"--新比例="+timesScale);

                    ballXAnim.setDuration(longDuration);
                    ballXAnim2.setDuration(longDuration);
                    ballYAnim.setDuration(longDuration);
                }

                if (res < 0) {
                    int lineH = (int) (Math.abs(mlineEntity2.getY()) / pixelScale + 0.5);
                    ballXAnim.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // Moves to the new row when the zero-length jump segment starts, and
                            // scrolls so the row sits topOffset pixels below the top.
                            moveLine(-1, (int) (mlineEntity2.getPage() * pageOffset + 0.5) + lineH);
                            nsv.smoothScrollTo(0, (int) (mlineEntity2.getPage() * pageOffset + 0.5) + lineH - topOffset);//第二个参数为滑动的Y坐标
                        }
                    });
                }
                animators.add(ballXAnim);//线横向
                animatorListB.add(ballXAnim2);//小球横向
                animatorList.add(ballYAnim);//小球竖向 跳动
            }
        }
        animSetFirst.playSequentially(animators);
        animSetSecond.playSequentially(animatorListB);
        animSetThird.playSequentially(animatorList);
        beatDelay = scoreInfo.getSettings().getBeat_time() * speedRatio2 * 1000.0;
        animSetFirst.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(final Animator animation) {
                super.onAnimationCancel(animation);
                LogUtils.i(tag, "动画被取消");
                isPause = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                pageEnd = true;
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils.i("动画运行时间", "小球动画结束=" + currentTimeMillis + "---运行时间=" + (currentTimeMillis - animStartTime) + "--实际应该运动时间=" + offsetMillis);
            }

            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                animStartTime = System.currentTimeMillis();
                LogUtils.i("动画运行时间", "小球动画开始=" + animStartTime + "----=" + animSetFirst.getTotalDuration()+"---动画个数="+mLineBeans.size());
            }
        });
        if (!isNextRun) {
            return;
        }
        if (doneCount == expectedFlag) {
            sendPlayControlMessage(STATE_READY);
        }
        handler.sendEmptyMessageDelayed(10000, countdownMs);
    }

    @Override
    public PlayResultPresenter createPresenter() {
        return new PlayResultPresenter(this);
    }

    /**
     * 提交播放结果
     */
    public void uploadPlayResult() {
        GetPlayResultParams resultParams = countResults(rightMsgs);
        resultParams.coplay = 0;
        if (playType == 3 || playType == 0) {
            resultParams.record_type = 0;
        } else {
            resultParams.record_type = playType;
        }

        resultParams.homework_id = homeworkId;
        resultParams.mobile = UserSession.getInstance().getMobile();
        resultParams.score_id = scoreId;
        // Totals are filled from the cursors only when not paused; a paused run keeps whatever
        // countResults put in total_num and right_num.
        if (!isPaused && playMode == 3) {//识谱模式
            // In 识谱 mode the correct count is the number of note_on events in the groups passed so
            // far, and the total is how far compareCursor got.
            resultParams.total_num = compareCursor;
            resultParams.right_num = countNoteOnEvents(compareGroups == null ? null : compareGroups.subList(0, Math.min(chordIndex, compareGroups.size())));
            // 识谱时按错的键记为错音（结果面板和练习报告的错音X即miss_num）
            resultParams.miss_num = resultParams.error_num;
            resultParams.error_num = 0;
        } else if (!isPaused && (playMode == 2 || playMode == 1)) {//纠错模式
            // the counted notes of the compared part, as buildNoteList counts them
            resultParams.total_num = noteOffCount;
            resultParams.right_num = resultParams.total_num - resultParams.miss_num - resultParams.fast_num - resultParams.slow_num;
            if (resultParams.right_num < 0) {
                resultParams.right_num = 0;
            }

        } else if (!isPaused && playMode == 4) {
            resultParams.total_num = 0;
        }

        resultParams.complete_time = System.currentTimeMillis() / 1000;
        if (resultParams.total_num < resultParams.right_num) {
            resultParams.total_num = resultParams.right_num;
        }
        if (resultParams.total_num == 0) {
            resultParams.point = 0;
        } else {
            resultParams.point = resultParams.right_num * 100 / resultParams.total_num;
            LogUtils.i(TAG, "point=" + resultParams.point);
        }

        resultParams.keyboard = buildCacheKey();
        resultParams.tempo = tempo;
        if (playMode == 3) {
            resultParams.mode = 0;
        } else if (playMode == 2) {
            resultParams.mode = 1;
        } else if (playMode == 1) {
            resultParams.mode = 2;
        } else {
            resultParams.mode = 3;
        }
        if (compareMode == true) {
            resultParams.segment_start = currentIndex2 + 1;
            resultParams.segment_end = activeLineIndex + 1;
        } else {
            resultParams.segment_start = -1;
            resultParams.segment_end = -1;
        }
        if (finishedFlag) {
            finishedFlag = false;
            resultParams.point = 0;
        }

        if (needPlayBack) {
            resultParams.play_back_path = ServerConfig.OSS_BASE_URL + "play/" + noteLabel;
        }

        if (rightMsgs != null) {
            rightMsgs.clear();
        }
        Dialog dialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_check_update);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.findViewById(R.id.tv_time_check).setVisibility(View.GONE);
        ((TextView) dialog.findViewById(R.id.tv_des)).setText("数据请求中...");
        mPresenter.submitPlayResult(resultParams, dialog);
    }

    public void buildMidiNoteGroups() {
        List<List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX>> list = new ArrayList<>();
        int start, end;
        if (compareMode) {
            start = sampleIndex;
        } else {
            start = 0;
        }
        if (compareMode) {
            end = endNoteIndex + 1;
        } else {
            end = playNoteInfos.size();
        }
        for (int i = start; i < end; i++) {
            ScoreYanZouEntity.ScoreInfoBean.PlayNoteInfoBean playNoteInfo = playNoteInfos.get(i);
            List<List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX>> playNoteLines = playNoteInfo.getPlay_notes();
            for (int j = 0; j < playNoteLines.size(); j++) {
                List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> noteOnOffLine = playNoteLines.get(j);
                if (noteOnOffLine == null) {
                    continue;
                }
                List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> onOffLine = new ArrayList<>();//一组音符出现项
                for (int k = 0; k < noteOnOffLine.size(); k++) {
                    ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX msgsBeanX = noteOnOffLine.get(k);
                    if (msgsBeanX == null) {
                        continue;
                    }
                    //只保留note_on和note_off消息
                    if (msgsBeanX.getMtype().equals("note_on") || msgsBeanX.getMtype().equals("note_off")) {
                        boolean include = false;
                        int ch = Integer.valueOf(msgsBeanX.getChannel());
                        //按声道对应的标识判断是否选中
                        switch (ch) {
                            case 0:
                                include = cacheKeyPrefix.equals("1");
                                break;
                            case 1:
                                include = cacheKeyMiddle.equals("1");
                                break;
                            case 2:
                                include = cacheKeySuffix.equals("1");
                                break;
                        }
                        if (include) {
                            msgsBeanX.y = playNoteInfo.getY();
                            msgsBeanX.number = playNoteInfo.getNumber();
                            msgsBeanX.page = playNoteInfo.getPage();
                            onOffLine.add(msgsBeanX);
                        }
                    }
                }
                if (onOffLine.size() != 0) {
                    list.add(onOffLine);
                }
            }
        }
        compareGroups = list;
        resetCompareCursor();
    }

    /**
     * 恢复成初使状态，给服务器连接的
     */
    public void sendResetMessage() {
        ClientEntity clientEntity = new ClientEntity();
        ClientEntity.UserData userData = new ClientEntity.UserData();
        ClientEntity.Header header = new ClientEntity.Header();
        header.packet_type = "T2S_21";
        header.desc = "复位指令";
        header.sender = UserSession.getInstance().getMobile();
        header.client_type = "Android";
        clientEntity.setHeader(header);
        clientEntity.setUserData(userData);

        if (gson == null) {
            gson = new Gson();
        }
        String msg = gson.toJson(clientEntity);
        JointTrainingUtils.serverSocketMessage(msg, sendMsgStudentStr);
    }

    @OnClick(R.id.ll_a)
    public void accompanyA(View view) {
        // isA records which accompaniment the dialog is for: true for A, false for B.
        isA = true;
        showAccompanyDialog();
    }

    @OnClick(R.id.ll_b)
    public void accompanyB(View view) {
        isA = false;
        showAccompanyDialog();
    }

    /**
     * 设置服务器点击开始结束
     *
     * @param msg
     */
    public void sendPlayControlMessage(int msg) {
        ClientEntity clientEntity = new ClientEntity();
        ClientEntity.UserData userData = new ClientEntity.UserData();
        ClientEntity.Header header = new ClientEntity.Header();
        header.packet_type = "T2S_1";
        header.desc = "服务给客户端发送消息";
        header.sender = UserSession.getInstance().getMobile();
        header.client_type = "Android";
        userData.flag = msg;
        userData.tempo = tempo;
        if (msg == 1) {
            if (decimalFormat == null) {
                decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            }
            double startTime = (Double.valueOf(System.currentTimeMillis()) + 1000) / 1000;
            userData.startTime = Double.valueOf(decimalFormat.format(startTime));
            countdownMs = 1000;
        }
        clientEntity.setHeader(header);
        clientEntity.setUserData(userData);

        if (gson == null) {
            gson = new Gson();
        }
        String sourceMsg = gson.toJson(clientEntity);
        JointTrainingUtils.serverSocketMessage(sourceMsg, sendMsgStudentStr);
    }

    public void sendTempoMessage() {
        ClientEntity clientEntity = new ClientEntity();
        ClientEntity.UserData userData = new ClientEntity.UserData();
        ClientEntity.Header header = new ClientEntity.Header();
        header.packet_type = "T2S_4";
        header.desc = "服务给客户端发送调速消息";
        header.sender = UserSession.getInstance().getMobile();
        header.client_type = "Android";
        userData.tempo = tempo;
        clientEntity.setHeader(header);
        clientEntity.setUserData(userData);

        if (gson == null) {
            gson = new Gson();
        }
        String msg = gson.toJson(clientEntity);
        JointTrainingUtils.serverSocketMessage(msg, sendMsgStudentStr);
    }

    /**
     * 应该课程校验结果回调
     *
     * @param isSuccess
     * @param message
     * @param verifyInfo
     */
    @Override
    public void onVerifyInfo(boolean isSuccess, String message, VerifyInfo verifyInfo) {
        if (isSuccess) {
            if (verifyInfo == null) return;
            if (verifyInfo.getVerify_info() == null) return;
            if (verifyInfo.getVerify_info().getVerify_status() == 1) {
                isUploaded = true;
            } else {
                isUploaded = false;
            }
        }

    }

    @OnClick(R.id.iv_close_play_result)
    public void closePlayResult(View view) {
        Animation exitAnimation = AnimationUtils.loadAnimation(this, R.anim.top_exit);
        rlPlayResult.startAnimation(exitAnimation);
        rlPlayResult.setVisibility(View.GONE);
        rank = 0;
    }

    @Override
    public void onHarmonyScore(boolean isSuccess, String message, HarmonyScoreInfoEntity scoreEntity) {
        if (isSuccess) {
            if (scoreEntity == null) {
                showMessage("数据异常，请稍后再试");
                return;
            }
            if (extraImages != null && extraImages.size() > 0) {
                for (ImageView imageView : extraImages) {
                    rl.removeView(imageView);
                }
                extraImages.clear();
            }
            this.scoreEntity = scoreEntity;
            aAccompanyList = scoreEntity.getA_accompany_list();
            bAccompanyList = scoreEntity.getB_accompany_list();
            if (aAccompanyList != null && aAccompanyList.size() > 0) {
                tvA.setVisibility(View.VISIBLE);
                llA.setVisibility(View.VISIBLE);
                GlideUtil.loadImage(context, aAccompanyList.get(aAccompanyIndex).getPic_path(), imgA);
                aId = aAccompanyList.get(aAccompanyIndex).getAccompany_id();
            } else {
                tvA.setVisibility(View.GONE);
                llA.setVisibility(View.GONE);
            }
            if (bAccompanyList != null && bAccompanyList.size() > 0) {
                tvB.setVisibility(View.VISIBLE);
                llB.setVisibility(View.VISIBLE);
                GlideUtil.loadImage(context, bAccompanyList.get(bAccompanyIndex).getPic_path(), imgB);
                bId = bAccompanyList.get(bAccompanyIndex).getAccompany_id();
            } else {
                tvB.setVisibility(View.GONE);
                llB.setVisibility(View.GONE);
            }
            scoreInfo = scoreEntity.getScore_info();
            if (scoreInfo == null) {
                showMessage("数据异常，请稍后再试");
                return;
            }
            tvZhuanDiao.setVisibility(scoreInfo.getShow_collection_flag() != 0 ? View.VISIBLE : View.GONE);
            diffRatio1 = scoreInfo.getCorrect_parameters().getOn_percent();
            diffRatio2 = scoreInfo.getCorrect_parameters().getOff_lpercent();
            diffRatio3 = scoreInfo.getCorrect_parameters().getOff_rpercent();
            checkDupRate = scoreInfo.getCorrect_parameters().getCheck_dup_rate();
            correctSettings = scoreInfo.getCorrect_settings();
            tempo = baseTempo = scoreInfo.getTempo();
            this.scoreName = scoreInfo.getName();


            int screenWidth = ScreenUtils.getScreenWidth(context);
            pixelScale = (float) (scoreInfo.getSettings().getPic_width() / screenWidth);
            pageOffset = scoreInfo.getSettings().getPic_height() / pixelScale;
            scorePics = scoreInfo.getScore_pic_list();
            initDefaultLinearRecyclerView(createYuePuAdapter(scoreInfo.getSettings().getPic_width(), scoreInfo.getSettings().getPic_height(), isCancelled), null);

            playScoreInfos = scoreInfo.getPlay_score_info();
            playNoteInfos = scoreInfo.getPlay_note_info();
            for (int i = 0; i < playScoreInfos.size(); i++) {
                ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean playScoreInfo = playScoreInfos.get(i);
                int currentPage = playScoreInfo.getPage();
                int currentNumber = playScoreInfo.getNumber();
                List<ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean.MlinesBean> mlines = playScoreInfo.getMlines();
                for (int j = 0; j < mlines.size(); j++) {
                    ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean.MlinesBean mlinesBean = mlines.get(j);
                    mlinesBean.setPage(currentPage);
                    mlinesBean.setNumber(currentNumber);
                }
            }

            if (firstPlay) {
                rebuildCursorViews(playScoreInfos.get(0));
                firstPlay = false;
            } else {
                locateCursor(scoreInfo.getPlay_score_info().get(0));
            }

            List<List<ScoreYanZouEntity.ScoreInfoBean.PagesBean>> tempPages = scoreInfo.getPages();

            if (this.pages == null) {
                this.pages = new ArrayList<>();
            } else {
                this.pages.clear();
            }

            //第二页的乐谱请记住，因为y的值从0开始算，所以一直再累加
            for (int k = 0; k < tempPages.size(); k++) {
                List<ScoreYanZouEntity.ScoreInfoBean.PagesBean> listBeen = tempPages.get(k);
                double lastY = 0;
                for (ScoreYanZouEntity.ScoreInfoBean.PagesBean pagesBean : listBeen) {
                    if (pagesBean.getHeight() > 0) {
                        lastY = pagesBean.getHeight();
                    } else {
                        pagesBean.setHeight(lastY);
                    }

                    if (scoreInfo.getScore_type() == 1) {
                        pagesBean.setHeight(ScreenUtils.dip2px(43));//锁死43dp

                        pagesBean.setY(Math.abs(pagesBean.getY()) + scoreInfo.getSettings().getPic_height() * k - ScreenUtils.dip2px(18));
                    } else {
                        if (k > 0) {
                            pagesBean.setY(Math.abs(pagesBean.getY()) + scoreInfo.getSettings().getPic_height() * k);
                        }
                    }
                }

                this.pages.addAll(listBeen);

            }

            if (aAccompanyList != null && aAccompanyList.size() > 0) {
                addSegmentMarkers();
            }

            if (homeWorkInfo != null) {
                //Setting course section
                if (homeWorkInfo.getSegment_start() > -1 && homeWorkInfo.getSegment_end() > -1) {
                    toggleSegment(false);
                    currentIndex2 = homeWorkInfo.getSegment_start() - 1;
                    activeLineIndex = homeWorkInfo.getSegment_end() - 1;
                    ScoreYanZouEntity.ScoreInfoBean.PagesBean startPagesBean = pages.get(currentIndex2);
                    ScoreYanZouEntity.ScoreInfoBean.PagesBean endPagesBean = pages.get(activeLineIndex);
                    locateSquare(0, 0, startPagesBean);
                    setStartSectionState();
                    locateSquare(0, 0, endPagesBean);
                    setEndSectionState();
                }

                jianFlags = homeWorkInfo.getKeyboard();
                tempo = homeWorkInfo.getTempo();
                if (decimalFormat == null) {
                    decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                }
                speedRatio2 = Float.valueOf(decimalFormat.format(baseTempo / (float) tempo));
                parseTrackFlags(jianFlags);
                if (homeWorkInfo.getMode() == 0) {
                    playMode = 3;//识谱模式
                    tvModel.setText("识谱");
                    buildMidiNoteGroups();
                    updateLineVisibility();
                } else {
                    playMode = 2;
                    tvModel.setText("纠错");
                }
            } else if (playType == 3) {
                tempo = playSpeed;
                if (decimalFormat == null) {
                    decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                }
                speedRatio2 = Float.valueOf(decimalFormat.format(baseTempo / (float) tempo));
                LogUtils.i("speedYLCG", playSpeed + "--" + baseTempo);
                jianFlags = keyboardParam;
                parseTrackFlags(jianFlags);
                if (mode2 == 2) {
                    playMode = 3;//识谱模式
                    tvModel.setText("识谱");
                    buildMidiNoteGroups();
                    updateLineVisibility();
                } else if (mode2 == 0) {
                    playMode = 2;
                    tvModel.setText("纠错");
                }
                setTabDrawables();
            } else if (!TextUtils.isEmpty(playBackPath)) {
                if (practiceRecord != null) {
                    if (practiceRecord.getSegment_start() > -1 && practiceRecord.getSegment_end() > -1) {
                        toggleSegment(true);
                        currentIndex2 = practiceRecord.getSegment_start() - 1;
                        activeLineIndex = practiceRecord.getSegment_end() - 1;
                        ScoreYanZouEntity.ScoreInfoBean.PagesBean startPagesBean = pages.get(currentIndex2);
                        ScoreYanZouEntity.ScoreInfoBean.PagesBean endPagesBean = pages.get(activeLineIndex);
                        locateSquare(0, 0, startPagesBean);
                        setStartSectionState();
                        locateSquare(0, 0, endPagesBean);
                        setEndSectionState();
                    }
                    tempo = practiceRecord.getTempo();
                    jianFlags = practiceRecord.getKeyboard();
                    parseTrackFlags(jianFlags);
                    if (practiceRecord.getMode() == 0) {
                        playMode = 3;//识谱模式
                        tvModel.setText("识谱");
                        buildMidiNoteGroups();
                        updateLineVisibility();
                    } else {
                        playMode = 2;
                        tvModel.setText("纠错");
                    }
                }
            } else {
                jianFlags = scoreInfo.getKeyboard();

            }

            updateJianIcons();

            MIDIHelper.startConnectLisenter();

            List<ScoreYanZouEntity.ScoreInfoBean.SampleMidiBean> sampleMidiList = scoreInfo.getSample_midi();
            Gson gson = new Gson();
            List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean> compareMidiList = scoreInfo.getCompare_midi();
            MIDIHelper.preInitSampleMIDI(gson.toJson(sampleMidiList), gson.toJson(compareMidiList));
            handler.sendEmptyMessageDelayed(8000, 500);
            refreshConnectState(true);
        } else {
            //获取数据失败，告知用户
            LoadingDialogHelper.dismissDialog(loadingDialog);
            showMessage(message);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    //为未配对的 note_on 找到其后同通道同音高的 note_off，互相记录对方下标
    public void pairNoteEvents() {
        for (int i = 0; i < compareMsgs.size(); i++) {
            ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX startEntity = compareMsgs.get(i);
            if (startEntity.getMtype().equals("note_on") && startEntity.getCpi() == -1) {
                for (int j = i; j < compareMsgs.size(); j++) {
                    ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX endEntity = compareMsgs.get(j);
                    if (endEntity.getMtype().equals("note_off") && endEntity.getCpi() == -1) {
                        if (startEntity.getChannel().equals(endEntity.getChannel()) && startEntity.getNote() == endEntity.getNote()) {
                            endEntity.setCpi(i);
                            startEntity.setCpi(j);
                            if (!TextUtils.isEmpty(endEntity.getDtype())) {
                                startEntity.setDtype(endEntity.getDtype());
                            }
                            break;
                        }
                    }
                }
            }
        }
    }

    @OnClick({R.id.head_left_tv, R.id.iv_back})
    public void finish(View view) {
        finish();
    }

    public void showSpeedDialog2() {
        if (speedDialog != null) {
            speedDialog.show();
            return;
        }
        speedDialog = new LayoutDialog(TanZouHarmonyActivity.this, R.style.customDialog, R.layout.dialog_speed);
        speedDialog.show();

        Window window = speedDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = ScreenUtils.dip2px(70);
        lp.width = ScreenUtils.getScreenWidth(context);
        window.setAttributes(lp);

        TextView speed = (TextView) speedDialog.findViewById(R.id.tv_speed);
        SeekBar seekBar = (SeekBar) speedDialog.findViewById(R.id.seekBar);
        seekBar.setProgress(tempo);
        speed.setText(tempo + "");

        speedDialog.findViewById(R.id.tv_yuansu).setOnClickListener(v -> {
            tempo = baseTempo;
            seekBar.setProgress(tempo);
            speed.setText(tempo + "");
            speedRatio2 = 1;
        });
        speedDialog.findViewById(R.id.img_jian).setOnClickListener(v -> {
            if (tempo > 40) {
                tempo = tempo - 1;
            }
            seekBar.setProgress(tempo);
            speed.setText(tempo + "");
            if (decimalFormat == null) {
                decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            }
            speedRatio2 = Float.valueOf(decimalFormat.format(((float) baseTempo / tempo)));
        });

        speedDialog.findViewById(R.id.img_add).setOnClickListener(v -> {
            if (tempo < 240) {//最大240
                tempo = tempo + 1;
            }
            seekBar.setProgress(tempo);
            speed.setText(tempo + "");
            if (decimalFormat == null) {
                decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            }
            speedRatio2 = Float.valueOf(decimalFormat.format((float) baseTempo / tempo));
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setTempo(TanZouHarmonyActivity.this, progress);
                seekBar.setProgress(getTempo(TanZouHarmonyActivity.this));
                speed.setText(getTempo(TanZouHarmonyActivity.this) + "");

                if (decimalFormat == null) {
                    decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                }
                setSpeedRatio2(TanZouHarmonyActivity.this, Float.valueOf(decimalFormat.format((float) getBaseTempo(TanZouHarmonyActivity.this) / getTempo(TanZouHarmonyActivity.this))));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        speedDialog.setOnDismissListener(dialog -> {
            isAutoScroll = false;

            showSpeedDialog();

            if (doneCount == expectedFlag) {
                sendTempoMessage();

            }
        });
    }

    public void checkPracticeNote(int channel, int data1, int velocity) {
        int[] location = new int[2];
        line.getLocationInWindow(location);
        double txLinePositionX = location[0];
        LogUtils.i(tag, "startRecognition");
        pendingNoteCount = 1;
        if (velocity == 0) {
            return;
        }

        if (chordIndex >= compareGroups.size()) {
            return;
        }

        compareCursor++;
        List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> chordGroup = compareGroups.get(chordIndex);
        if (chordGroup.size() == 1) {
            int msg_data1 = Integer.valueOf(chordGroup.get(0).getData().split(" ")[1], 16);
            if (channel == Integer.valueOf(chordGroup.get(0).getChannel()) && data1 == msg_data1) {
                chordIndex++;//跳游标
                advanceChord(1, channel, data1);
            } else {
                if (gson == null) {
                    gson = new Gson();
                }
                ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX noteEntity = gson.fromJson(gson.toJson(chordGroup.get(0)), ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX.class);
                noteEntity.status = 1;
                noteEntity.lineX = txLinePositionX;
                LogUtils.i(tag, "notes.size() == 1 x=" + noteEntity.x);
                addPlayedNote(noteEntity, String.valueOf(channel), data1, false);
            }
        } else if (chordGroup.size() > 1) {
            pendingNoteCount = chordGroup.size();
            boolean flag = false;
            for (int i = 0; i < chordGroup.size(); i++) {
                int msg_data1 = Integer.valueOf(chordGroup.get(i).getData().split(" ")[1], 16);
                if (channel == Integer.valueOf(chordGroup.get(i).getChannel()) && data1 == msg_data1) {
                    flag = true;
                    chordGroup.get(i).touchTime = System.currentTimeMillis();
                }
            }
            if (!flag) {
                if (gson == null) {
                    gson = new Gson();
                }
                ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX noteEntity = gson.fromJson(gson.toJson(chordGroup.get(0)), ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX.class);
                noteEntity.status = 1;
                noteEntity.lineX = txLinePositionX;
                LogUtils.i(tag, "notes.size() > 1 x=" + noteEntity.x);
                addPlayedNote(noteEntity, String.valueOf(channel), data1, false);
            }
            //和弦各音都已按下，且最早与最晚按下的时间差不超过 lastChangeMillis 才算弹对
            boolean isArrived = false;
            int count = 0;
            long min = -1;
            long max = -1;
            for (int i = 0; i < chordGroup.size(); i++) {
                ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX Entity = chordGroup.get(i);
                if (Entity != null) {
                    long touchTime = Entity.touchTime;
                    if (touchTime > 0) {
                        count = count + 1;
                        if (min < 0) {
                            min = Entity.touchTime;
                        } else if (min > Entity.touchTime) {
                            min = Entity.touchTime;
                        }
                        if (max < 0) {
                            max = Entity.touchTime;
                        } else if (max < Entity.touchTime) {
                            max = Entity.touchTime;
                        }
                    }
                }
            }
            if (count == chordGroup.size()) {
                if ((max - min) <= lastChangeMillis && min != -1 && max != -1) {
                    isArrived = true;
                }
            }
            if (isArrived) {
                chordIndex++;
                advanceChord(chordGroup.size(), channel, data1);
            }
        }
    }

    @OnClick({R.id.tv_shangjian, R.id.tv_xiajian, R.id.tv_jiaojian})
    public void jianpan(View v) {
        if (scoreEntity == null) {
            return;
        }
        if (playType == 3) {
            return;
        }

        TextView view = (TextView) v;
        Drawable drawable = null;
        switch (v.getId()) {
            case R.id.tv_shangjian:
                if (isLooping) {
                    return;
                }
                if (cacheKeyPrefix.equals("1")) {
                    cacheKeyPrefix = "0";
                    drawable = getResources().getDrawable(R.mipmap.ic_shangjian_selected);
                } else {
                    cacheKeyPrefix = "1";
                    drawable = getResources().getDrawable(R.mipmap.ic_shangjian_tz);
                }
                if (playMode == 3) {
                    buildMidiNoteGroups();
                }
                break;
            case R.id.tv_xiajian:
                if (downArrowLocked) {
                    return;
                }
                if (cacheKeyMiddle.equals("1")) {
                    cacheKeyMiddle = "0";
                    drawable = getResources().getDrawable(R.mipmap.ic_xiajian_selected);
                } else {
                    cacheKeyMiddle = "1";
                    drawable = getResources().getDrawable(R.mipmap.ic_xiajian_tz);
                }
                if (playMode == 3) {
                    buildMidiNoteGroups();
                }
                break;
            case R.id.tv_jiaojian:
                if (isPlaybackReady) {
                    return;
                }
                if (cacheKeySuffix.equals("1")) {
                    cacheKeySuffix = "0";
                    drawable = getResources().getDrawable(R.mipmap.ic_jiaojian_selected);
                } else {
                    cacheKeySuffix = "1";
                    drawable = getResources().getDrawable(R.mipmap.ic_jiaojian_tz);
                }
                if (playMode == 3) {
                    buildMidiNoteGroups();
                }
                break;
        }
        view.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        view.setCompoundDrawablePadding(ScreenUtils.dip2px(3));
    }

    @OnClick(R.id.tv_jiepai)
    public void jiepaiqi(View v) {
        if (scoreEntity == null) {
            return;
        }
        if (playType == 3) {
            return;
        }

        isChecking = !isChecking;
        Drawable drawable = isChecking ? getResources().getDrawable(R.mipmap.ic_jiepai_selected) : getResources().getDrawable(R.mipmap.ic_jiepai_tz);
        tvJPQ.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        tvJPQ.setCompoundDrawablePadding(ScreenUtils.dip2px(3));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (animSetSecond != null)
            animSetSecond.cancel();
        if (animSetThird != null)
            animSetThird.cancel();
        if (animSetFirst != null)
            animSetFirst.cancel();
        if (animSetFirst != null) {
            animSetFirst.cancel();
        }

        animatorListB = null;
        animatorList = null;
        animators = null;
        animatedViews = null;

        handler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        MIDIHelper.stopSampleMIDI();
        EventBus.getDefault().post(new FinishHLMsg());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        scoreId = getIntent().getIntExtra("score_id", 1);
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogHelper.createLoadingDialog(this, "数据加载中...");
        }
        aAccompanyIndex = 0;
        bAccompanyIndex = 0;
        aId = 0;
        bId = 0;
        LoadingDialogHelper.showDialog(loadingDialog);
        presenter.loadHarmonyScore(aId, bId, scoreId);
        presenter.loadQianPi(UserSession.getInstance().getMobile(), scoreId);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (toastUtil != null)
            toastUtil.hide();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (UserSession.getInstance().isLoggedIn()) {
            if (isSyncing) {
                isSyncing = false;
                presenter.loadQianPi(UserSession.getInstance().getMobile(), scoreId);
            }
        }
    }

    @OnClick(R.id.tv_tempo)
    public void play(View view) {
        if (!canPlay) {
            return;
        }

        if (scoreEntity == null) {
            return;
        }

        // While paused, the button does nothing. Otherwise it toggles between stopping and
        // startPractice().
        if (isPaused) {
            return;
        }

        lastStartCh1 = 0;
        lastStartCh2 = 0;

        setSquareFlag(true);
        viewSquare.setVisibility(View.GONE);
        llFD.setVisibility(View.GONE);

        if (isPlaying) {
            if (doneCount == expectedFlag) {
                sendPlayControlMessage(0);
                sendResetMessage();
            }

            if (connected) {
                MIDIHelper.stopSampleMIDI();
            }

            if (playMode == 2 || playMode == 1) {
                animSetFirst.cancel();
                animSetSecond.cancel();
                animSetThird.cancel();
                handler.removeMessages(100);
            }
            isPlaying = false;
            updatePlayIcon();
            handler.removeMessages(1);
            handler.removeMessages(2);
            currentIndex3 = -1;
            if (djsAdapter != null) {
                djsAdapter.updateIndex(-1);
            }
            rvDJS.setVisibility(View.GONE);

            if (playMode == 4) {
                // finishedFlag is set before uploadPlayResult() in mode 4.
                finishedFlag = true;
                uploadPlayResult();
            }
            if (doneCount == beatStep) {
                isCounting = false;
            }
        } else {
            startPractice();
        }
    }

    @OnClick(R.id.iv_qin)
    public void pushYinSe(View view) {
        if (connected) {
            if (scoreInfo != null && scoreInfo.getIs_protected() == 0 || UserSession.getInstance().isLoggedIn() && UserSession.getInstance().getUser().getIs_general_white_user() == 1) {
                downloadYinSe();
            } else if (!SharedPreferencesMgr.getBoolean("cache_key_qin_is_update", false)) {
                new ToastUtil(this, R.layout.layout_toast_normal, "请升级双排键").show();
            } else {
                downloadYinSe();
            }
        } else {
            showMessage("双排键未连接，请确认");
        }

    }

    public void advanceChord(int noteCount, int channel, int data1) {
        if (chordIndex >= compareGroups.size()) {
            if (compareMode && isStarted) {
                if (compareMode) {
                    rebuildCursorViews(altPlayScores.get(0));
                    if (!isCached) {
                        LogUtils.i("pushYinSeDialog", "QIN_UPDATE--》downloadB00");
                        downloadYinSe();
                    }
                    compareCursor = 0;
                    chordIndex = 0;
                    if (rightMsgs != null) {
                        rightMsgs.clear();
                    }
                }
            } else {
                uploadPlayResult();
                isPlaying = false;
                updatePlayIcon();
            }
            return;
        }
        List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> chordGroup = compareGroups.get(chordIndex);
        double txX = chordGroup.get(0).getX();
        double txY = Math.abs(chordGroup.get(0).getY());
        int chuiZhiHeight = (int) (txY / pixelScale + 0.5);

        int y = (int) (chuiZhiHeight + pageOffset * chordGroup.get(0).getPage() + 0.5); //游标Y坐标值
        moveLine((int) (txX / pixelScale + 0.5) + ScreenUtils.dip2px(1), y);

        nsv.smoothScrollTo(0, y - topOffset);//平滑滚动

        if (chordIndex == 1) {
            for (int i = 0; i < pendingNoteCount; i++) {
                if (gson == null) {
                    gson = new Gson();
                }
                ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX noteEntity = gson.fromJson(gson.toJson(compareGroups.get(chordIndex).get(0)), ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX.class);
                noteEntity.status = 2;
                addPlayedNote(noteEntity, String.valueOf(channel), data1, false);
            }
        }

        for (int i = 0; i < noteCount; i++) {
            if (gson == null) {
                gson = new Gson();
            }
            ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX noteEntity = gson.fromJson(gson.toJson(chordGroup.get(0)), ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX.class);
            noteEntity.status = 2;
            addPlayedNote(noteEntity, String.valueOf(channel), data1, false);
        }
    }

    @OnClick(R.id.iv_qianpi)
    public void qianpi(View view) {
        if (!UserSession.getInstance().isLoggedIn()) {
            ARouter.getInstance().build("/app/LoginActivity").navigation();
            return;
        }

        if (!UserSession.getInstance().getUser().isIdentify()) {
            showBuyVideoDialog();
            return;
        }

        Intent intent = new Intent(context, QianPiListActivity.class);
        intent.putParcelableArrayListExtra("picList", (ArrayList<? extends Parcelable>) scorePics);
        intent.putExtra("ypWidth", scoreInfo.getSettings().getPic_width());
        intent.putExtra("ypHeight", scoreInfo.getSettings().getPic_height());
        intent.putExtra("yRatio", scoreInfo.getSettings().getY_ratio());
        intent.putParcelableArrayListExtra("pages", (ArrayList<? extends Parcelable>) pages);
        intent.putExtra("score_id", scoreId);
        intent.putExtra("score_name", scoreName);
        startActivity(intent);
        isSyncing = true;
        removeExtraViews();
    }

//将时间保留到2位小数

    @Override
    public void initParams() {
        //全屏并保持屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_tanzou_harmony);
        ButterKnife.bind(this);
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    @Override
    public void onQianPiInfo(boolean isSuc, String msg, GetQianPiInfo info) {
        if (!isSuc) {
            LogUtils.e(tag, msg);
            return;
        }
        if (info != null) {
            GetQianPiInfo.SignInfoBean signInfoBean = info.getSign_info();
            if (signInfoBean != null) {
                applySignInfo(signInfoBean);
            }
        }
    }

    @OnClick(R.id.ic_helian)
    public void showhelian(View v) {
        //显示合联的界面，未登录时先登录
        if (UserSession.getInstance().isLoggedIn()) {
            Intent intent = new Intent(this, HLActivity.class);
            intent.putExtra("score_id", scoreId);
            startActivity(intent);
        } else {
            ARouter.getInstance().build("/app/LoginActivity").navigation();
        }
    }

    //接收合联状态消息
    @Subscribe
    public void receiveHLMsg(HLStatusMsg msg) {
        switch (msg.type) {
            case 1:
                imgHL.setImageResource(R.mipmap.ic_helian_has_join);
                tvNumHl.setVisibility(View.GONE);
                accuracyRate = msg.delayTime;
                sendMsgStudentStr = "";
                break;
            case 2:
                imgHL.setImageResource(R.mipmap.ic_helian_jion);
                tvNumHl.setVisibility(View.GONE);
                sendMsgStudentStr = "";
                doneCount = 0;
                break;
            case 3:
                tvNumHl.setVisibility(View.VISIBLE);
                tvNumHl.setText(msg.num + "");
                sendMsgStudentStr = msg.sendMsgStudentStr;
                doneCount = expectedFlag;
                break;
            case 6:
                imgHL.setImageResource(R.mipmap.ic_helian_jion);
                tvNumHl.setVisibility(View.GONE);
                sendMsgStudentStr = "";
                doneCount = 0;
                countdownMs = 0;
                break;
        }
    }

    //接收合联发来的内容
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveSendMsg(HLSendContentMsg msg) {
        if (TextUtils.isEmpty(msg.content)) return;
        if (gson == null) {
            gson = new Gson();
        }
        ClientEntity clientEntity = gson.fromJson(msg.content, ClientEntity.class);
        ClientEntity.Header header = clientEntity.getHeader();
        ClientEntity.UserData userData = clientEntity.getUserData();
        int mode = -1;
        switch (header.packet_type) {
            case "T2S_1":
                mode = 2;
                break;
            case "T2S_2":
                mode = 0;
                break;
            case "T2S_4"://调速
                mode = 1;
                break;
        }
        switch (mode) {
            case 0:
                doneCount = beatStep;
                checkDownloadState();
                break;
            case 1://改变速度
                if (doneCount != beatStep) return;
                tempo = userData.tempo;
                if (df == null) {
                    df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                }
                speedRatio2 = Float.valueOf(df.format((float) baseTempo / tempo));
                checkDownloadState();
                break;
            case 2:
                if (doneCount != beatStep) return;
                setSquareFlag(true);
                viewSquare.setVisibility(View.GONE);
                llFD.setVisibility(View.GONE);
                if (userData.flag == 1) {//开始
                    if (scoreInfo == null) {
                        showMessage("数据异常，请关闭重试");
                        return;
                    }
                    if (scoreInfo.getIs_protected() != 0 && (UserSession.getInstance().getUser().getIs_general_white_user() != 1 && JYQFApplication.privacyAgreed) && !SharedPreferencesMgr.getBoolean("cache_key_qin_is_update", false)) {
                        new ToastUtil(this, R.layout.layout_toast_normal, "请升级双排键").show();
                        return;
                    }
                    if (compareMode && (currentIndex2 == -1 || activeLineIndex == -1)) {
                        showMessage("请选择开始或结束小节");
                        return;
                    }
                    if (extraImages != null && extraImages.size() > 0) {//清除已添加的图片
                        for (View view : extraImages) {
                            rl.removeView(view);
                        }
                        extraImages.clear();
                    }
                    isPlaying = true;
                    finishedFlag = false;
                    if (!isCounting) {
                        checkDownloadState();
                    }
                    isCounting = false;
                    updatePlayIcon();
                    clearCompareState();
                    if (rightMsgs != null && rightMsgs.size() > 0) {
                        rightMsgs.clear();
                    }

                    double beginTime = userData.startTime;

                    long currentTime = System.currentTimeMillis();

                    double v = (beginTime - accuracyRate) * 1000;//计算出来的时间  s---ms

                    long needStartTime = (long) (v + 0.5);

                    countdownMs = needStartTime - currentTime;
                    if (countdownMs < 0) {
                        countdownMs = 0;
                    }
                    if (connected) {
                        switch (playMode) {
                            case 1:
                            case 2:
                                LogUtils.i("学生短延迟启动时间111", "=" + countdownMs + "---v=" + v + "--needStartTime=" + needStartTime);
                                handler.sendEmptyMessageDelayed(10000, countdownMs);
                                break;
                            case 3:
                                if (!isCached) {
                                    LogUtils.i("pushYinSeDialog", "2207--》downloadB00");
                                    downloadYinSe();
                                }
                                compareCursor = 0;
                                chordIndex = 0;
                                break;
                            case 4:
                                if (isCached) {
                                    scrollToSegment(true);
                                } else {
                                    downloadYinSe();
                                }
                                break;
                        }
                    } else {
                        switch (playMode) {
                            case 1:
                            case 2:
                                LogUtils.i("学生短延迟启动时间111", "=" + countdownMs + "---v=" + v + "--needStartTime=" + needStartTime);
                                handler.sendEmptyMessageDelayed(10000, countdownMs);
                                break;
                        }
                    }
                } else if (userData.flag == 0) {//停止
                    if (connected) {
                        MIDIHelper.stopSampleMIDI();
                    }
                    if (playMode == 2 || playMode == 1) {
                        animSetFirst.cancel();
                        animSetSecond.cancel();
                        animSetThird.cancel();
                        handler.removeMessages(100);
                    }
                    isPlaying = false;
                    updatePlayIcon();
                    handler.removeMessages(1);
                    handler.removeMessages(2);
                    currentIndex3 = -1;
                    if (djsAdapter != null) {
                        djsAdapter.updateIndex(-1);
                    }
                    rvDJS.setVisibility(View.GONE);
                    if (playMode == 4) {
                        // playbackStopped is set before uploadPlayResult runs, so that call sees the
                        // stop as already requested.
                        playbackStopped = true;
                        uploadPlayResult();
                    }
                    checkDownloadState();
                }
                break;
            default:
                break;
        }
    }

    //接收琴的MIDI相关消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void receiveMidiMsg(AboutQinMsg msg) {
        switch (msg.type) {
            case 2:
                if (!isDirty) return;
                isDirty = false;
                SharedPreferencesMgr.setBoolean("cache_key_qin_is_update", true);
                isHinted = true;
                if (checkUpdateDialog != null) {
                    checkUpdateDialog.cancel();
                }
                if (isDownloading2) {
                    return;
                }
                LogUtils.i("pushYinSeDialog", "QIN_UPDATE--》downloadB00");
                downloadYinSe();
                break;
            case 3:
                isDownloading2 = true;
                connected = true;
                refreshConnectState(false);
                break;
            case 4:
                isHinted = false;
                isCached = false;
                connected = false;
                SharedPreferencesMgr.setBoolean("cache_key_qin_is_update", false);
                MIDIHelper.stopSampleMIDI();
                LoadingDialogHelper.dismissDialog(errorDialog);
                refreshConnectState(false);
                break;
            case 5:
                isCached = true;
                LoadingDialogHelper.dismissDialog(errorDialog);
                if (isDownloading) {
                    isDownloading = false;
                    resetSectionState();
                    if (doneCount == beatStep) {
                        startSectionPlay(false);
                    } else {
                        startSectionPlay(true);
                    }
                }
                if (playMode == 4) {
                    scrollToSegment(true);
                }
                if (!TextUtils.isEmpty(playBackPath)) {
                    loadScoreText(true);
                }
                break;
            case 6:
                scrollToSegment(true);
                break;
            case 7: {
                if (!TextUtils.isEmpty(playBackPath)) return;//回放时不处理用户弹奏
                LogUtils.i("用户弹的MIDI数据", "channel=" + msg.channel + "---note=" + msg.note + "---velocity=" + msg.velocity);
                int currentIndex = this.currentIndex;
                if (!isPlaying) return;
                int channel = msg.getChannel();

                switch (playMode) {
                    case 1:
                    case 2:
                        if (!isTrackEnabled(channel)) return;
                        int note = msg.getNote();
                        int noteType = msg.getNoteType();// 0 或 1
                        // currentIndex is 1-based here; before the first segment starts it is 0,
                        // there is no start time yet and the key is not judged.
                        if (currentIndex < 1) return;
                        MlinesBean lineBeans = mLineBeans.get(currentIndex - 1);
                        long durationMillis = System.currentTimeMillis() - startTime;
                        //计算弹奏位置的x
                        int[] location = new int[2];
                        line.getLocationInWindow(location);
                        lineX = location[0];
                        MsgsBeanX target = new MsgsBeanX();
                        target.setX(lineX);
                        target.lineX = lineX;
                        double tempDouble = Math.round(durationMillis) / 1000.0;
                        if (compareMode) {
                            if (sampleMidi == null) {
                                sampleMidi = scoreInfo.getSample_midi().get(sampleIndex - 1);
                            }
                            int i = sampleMidi.getMsgs().size() - 1;
                            if (df == null) {
                                df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                            }
                            tempDouble = sampleMidi.getMsgs().get(i).getStart() * speedRatio2 + Double.valueOf(df.format((System.currentTimeMillis() - startTime) / 1000.0)) - startOffset * speedRatio2;
                        }
                        target.setStart(tempDouble);//保存用户弹奏的时间点
                        target.setNote(note);
                        target.setChannel(channel + "");
                        target.setMtype(noteType == 0 ? "note_off" : "note_on");
                        target.setStatus(0);
                        target.setCpi(-1);

                        target.setNumber(lineBeans.getNumber());
                        addCompareMsg(target);
                        matchNotes(leftMsgs, compareMsgs, tempDouble);

                        if (needPlayBack) {
                            recordPlayedMidi(msg, Math.round(durationMillis) / 1000.0);
                        }
                        break;
                    case 3:
                        checkPracticeNote(channel, msg.getNote(), msg.getNoteType());
                        break;
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * 开始小节
     */
    @OnClick(R.id.ll_learn_set_start)
    public void setStartFlag(View v) {
        if (scoreEntity == null) return;
        // pageIndex holds the bar currently selected, which becomes the start bar.
        currentIndex2 = pageIndex;
        setStartSectionState();
    }

    /**
     * 结束小节
     */
    @OnClick(R.id.ll_learn_set_finish)
    public void setEndFlag(View v) {
        if (scoreEntity == null) return;
        if (currentIndex2 == -1) {
            showMessage("请先选择开始小节");
            return;
        }
        if (currentIndex2 > pageIndex) {
            showMessage("结束小节必须在开始小节之后");
            return;
        }
        activeLineIndex = pageIndex;
        setEndSectionState();
    }

    /**
     * 分享此次演奏
     */
    @OnClick(R.id.iv_share)
    public void sharePlayResult(View v) {
        if (scoreEntity == null) return;
        // All callbacks are empty, so share outcomes are not handled.
        UMWeb umWeb = new UMWeb(shareUrl);
        umWeb.setTitle("我弹奏的双排键《" + scoreName + "》获得了第" + rank + "名，快来挑战吧！");
        umWeb.setThumb(new UMImage(this, scoreInfo.getPoster_path()));
        umWeb.setDescription("在星河乐坊，快乐的弹琴");
        new ShareAction(this).withText("")
                .withMedia(umWeb)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                    }
                }).open();
    }

    @OnClick(R.id.ib_speed)
    public void tiaosu(View v){
        if (scoreEntity == null) return;
        if (!isPlaying && !isPaused && playType != 3) {
            if (isAutoScroll) {
                if(speedDialog != null){
                    speedDialog.dismiss();
                }
            } else {
                isAutoScroll = !isAutoScroll;
                showSpeedDialog();
                showSpeedDialog2();
            }
        }
    }

    @Override
    public void onPlayResult(boolean isSuc, String msg, PlayResultEntity playResultEntity, GetPlayResultParams params, Dialog dialog) {
        dialog.cancel();
        if (isSuc) {
            if (playType == 3) {
                showPointResult(params.point);
            } else {
                if (playType == 1) {
                    FlushHomeworkMsg flishHomeworkMsg = new FlushHomeworkMsg();
                    EventBus.getDefault().post(flishHomeworkMsg);
                }
                if (playMode == 4 || (playMode == 1 && scrollOffset == 0)) {
                    return;
                }
                handlePlayResult(playResultEntity, params);
            }

        } else {
            showMessage(msg);
        }
    }

    @OnClick(R.id.img_xunhuan)
    public void xunhuan(View v){
        if (scoreEntity == null) {
            return;
        }
        if (isPlaying || isPaused) {
            return;
        }
        isStarted = !isStarted;
        if (isStarted == true) {
            imgXunHuan.setImageResource(R.mipmap.xunhuan_black);
        } else {
            imgXunHuan.setImageResource(R.mipmap.xunhuan_white);
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData2(Bundle bundle){
        loadingDialog = LoadingDialogHelper.createLoadingDialog(this, "数据加载中...");
        LoadingDialogHelper.showDialog(loadingDialog);
        presenter.loadHarmonyScore(aId, bId, scoreId);
        if (UserSession.getInstance().isLoggedIn()) {
            if (UserSession.getInstance().getUser().getUser_type() == 0) {
                tvQianPi.setVisibility(View.GONE);
            } else {
                tvQianPi.setVisibility(View.VISIBLE);
                presenter.loadQianPi(UserSession.getInstance().getMobile(), scoreId);
            }
        }
        if (TextUtils.isEmpty(this.playBackPath)) {
            imgBackPlayBack.setVisibility(View.GONE);
        } else {
            this.playMode = 2; // 2 是纠错模式
            imgBackPlayBack.setVisibility(View.VISIBLE);
            setSquareFlag(true);
            loadScoreText(false);
        }
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        //获取次数
        animatorTime = SharedPreferencesMgr.getInt("cache_key_animator_time1", -1);
        Drawable top = getResources().getDrawable(R.mipmap.ic_fenduan_tz_no);
        tvFD.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
        tvFD.setCompoundDrawablePadding(ScreenUtils.dip2px(3));

        top = getResources().getDrawable(R.mipmap.ic_moshi_tz_no);
        tvModel.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
        tvModel.setCompoundDrawablePadding(ScreenUtils.dip2px(3));
        tvModel.setText("纠错");
        playMode = 2;

        top = getResources().getDrawable(R.mipmap.ic_shiting_tz_no);
        tvShiTing.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
        tvShiTing.setCompoundDrawablePadding(ScreenUtils.dip2px(3));
    }

    // 清空之前画的矩形，再高亮选中范围内的每一页区域
    public void drawPageHighlights() {
        if (animationViews != null && animationViews.size() > 0) {
            for (View animationView : animationViews) {
                rl.removeView(animationView);
            }
            animationViews.clear();
        }

        // The bound is inclusive, so pages must hold at least activeLineIndex + 1 entries.
        for (int i = currentIndex2; i < activeLineIndex + 1; i++) {
            ScoreYanZouEntity.ScoreInfoBean.PagesBean pagesBean = pages.get(i);
            double x = pagesBean.getX() / pixelScale;
            double y = Math.abs(pagesBean.getY() / pixelScale);
            double width = pagesBean.getWidth() / pixelScale;
            double height = pagesBean.getHeight() / pixelScale;

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            //四舍五入
            layoutParams.height = (int) (height + 0.5d);
            layoutParams.width = (int) (width + 0.5d);
            layoutParams.leftMargin = (int) (x + 0.5d);
            layoutParams.topMargin = (int) (y + 0.5d);
            View highlightView = new View(this);
            highlightView.setBackgroundColor(Color.parseColor("#1eFFC555"));
            rl.addView(highlightView, layoutParams);

            if (animationViews == null) {
                animationViews = new ArrayList<>();
            }
            animationViews.add(highlightView);
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initListener() {
        rv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && TextUtils.isEmpty(TanZouHarmonyActivity.this.playBackPath)) {
                    if (!getCompareMode(TanZouHarmonyActivity.this) || isPlaying(TanZouHarmonyActivity.this) || isListening(TanZouHarmonyActivity.this)) {
                        TanZouHarmonyActivity.this.setSquareFlag(isTopBarVisible(TanZouHarmonyActivity.this));
                    } else {
                        TanZouHarmonyActivity.this.locateSquare(event.getX(), event.getY(), null);
                        viewSquare.setVisibility(View.VISIBLE);
                        llFD.setVisibility(View.VISIBLE);
                    }
                }
                return true;
            }
        });
    }

    public void onUserMidiInput(UserPlayMIDIEntity midi) {
        if (JYQFApplication.privacyAgreed) {
            MIDIHelper.sendUserPlayMidi(midi);
        }

        int songbarIndex = currentIndex;
        String data = midi.getData();
        int channel = 0;
        String[] split = data.split(" ");
        String status = split[0];
        if (status.length() == 2) {
            channel = ScoreInfoUtils.hex16To10(status.substring(1, 2));
        }
        String type = status.substring(0, 1);

        if (!isTrackEnabled(channel)) {
            return;
        }

        int note = ScoreInfoUtils.hex16To10(split[1]);
        ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean.MlinesBean mLine = mLineBeans.get(songbarIndex - 1);
        long start = System.currentTimeMillis() - this.startTime;
        int[] loc = new int[2];
        line.getLocationInWindow(loc);
        lineX = loc[0];   //x轴在窗体的绝对位置

        ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX msgsBean = new ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX();
        msgsBean.setX(lineX);
        msgsBean.lineX = lineX;
        double time;
        if (isCompareMode) {
            if (sampleMidiBean == null) {
                sampleMidiBean = scoreInfo.getSample_midi().get(curChordIndex - 1);

            }
            time = sampleMidiBean.getMsgs().get(sampleMidiBean.getMsgs().size() - 1).getStart() * speedRatio2 + Double.valueOf(df.format((System.currentTimeMillis() - this.startTime) / 1000.0)) - startSampleTime * speedRatio2;
        } else {
            time = (Math.round(start))
                / 1000.0;
        }
        msgsBean.setStart(time);
        msgsBean.setNote(note);
        msgsBean.setChannel(channel + "");
        msgsBean.setMtype("note_" + ((type.equals("9")) ? "on" : "off"));
        msgsBean.setStatus(0);
        msgsBean.setCpi(-1);
        msgsBean.setNumber(mLine.getNumber());
        addCompareMsg(msgsBean);
        matchNotes(leftMsgs, compareMsgs, time);
    }

    @OnClick(R.id.zhifa)
    public void zhifa(View v) {
        // the teacher's annotation (签批) of this score, as onQianPiInfo received it
        openSignActivity(signUrl);
        isSyncing = true;
        removeExtraViews();
    }

    @OnClick(R.id.tv_zhuandiao)
    public void zhuandiao(View view) {
        Intent intent = new Intent(context, ZhuanDiaoActivity.class);
        intent.putExtra("score_id", scoreId);
        startActivity(intent);
    }

    @OnClick(R.id.tv_fenduan)
    public void fenduan(View view) {
        // 分段只在没有演奏、没有试听时切换
        if (scoreEntity == null || isPlaying || isPaused) {
            return;
        }
        toggleSegment(false);
    }

    /**
     * 试听：双排键按当前速度和分段弹奏示范，isPaused在试听期间为true（见updateShiTingIcon和
     * finishPlayback）。再点一次停止
     */
    @OnClick(R.id.tv_shiting)
    public void shiting(View view) {
        if (scoreEntity == null || isPlaying) {
            return;
        }
        if (!connected) {
            showMessage("双排键未连接，请确认");
            return;
        }
        if (isPaused) {
            isPaused = false;
            MIDIHelper.stopSampleMIDI();
            handler.removeMessages(100);
        } else {
            isPaused = true;
            resetSectionState();
            scheduleProgress(0);
        }
        updateShiTingIcon();
    }

    /**
     * 模式选择：跟弹、纠错、识谱、翻谱，当前模式打勾
     */
    @OnClick(R.id.tv_model)
    public void showModelPW(View view) {
        if (scoreEntity == null || isPlaying || isPaused) {
            return;
        }
        if (popupWindow == null) {
            View content = LayoutInflater.from(this).inflate(R.layout.popup_model, null);
            tvFollow = content.findViewById(R.id.tv_follow);
            countText = content.findViewById(R.id.tv_correct);
            tvShiPu = topLabel = content.findViewById(R.id.tv_shipu);
            tvFanPu = bottomLabel = content.findViewById(R.id.tv_fanpu);
            tvFollow.setOnClickListener(this::onFollowModeClick);
            countText.setOnClickListener(this::onCorrectModeClick);
            tvShiPu.setOnClickListener(this::onShiPuClick);
            tvFanPu.setOnClickListener(this::onFanPuClick);
            popupWindow = new PopupWindow(content, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setOutsideTouchable(true);
        }
        TextView current = playMode == 1 ? tvFollow : playMode == 2 ? countText : playMode == 3 ? tvShiPu : tvFanPu;
        selectTab(current, playMode, true);
        popupWindow.showAsDropDown(tvModel);
    }

    /*
     * Mostly static accessors that the handler and the listeners above use to read and write
     * fields. Of the methods, updatePlayState sets isPlaying before it hands on, stopPlay hands on
     * only while playing, and startGamePlay hands on to two members in turn.
     */

    public static final String TAG = "TanZouHarmonyActivity";

    public static int setAAccompanyIndex(TanZouHarmonyActivity activity, int index) {
        activity.aAccompanyIndex = index;
        return index;
    }

    public static int getCurrentPos(TanZouHarmonyActivity activity) {
        return activity.currentPos;
    }

    public static int setCurrentPos(TanZouHarmonyActivity activity, int pos) {
        activity.currentPos = pos;
        return pos;
    }

    /**
     * The playhead step of message 100, in milliseconds.
     */
    public static int getFrameInterval(TanZouHarmonyActivity activity) {
        return activity.delayMs;
    }

    /**
     * Set by scheduleProgress; message 100 stops at it.
     */
    public static int getEndPos(TanZouHarmonyActivity activity) {
        return activity.endPos;
    }

    /**
     * isPaused is true while the sample plays for listening (试听).
     */
    public static boolean isListening(TanZouHarmonyActivity activity) {
        return activity.isPaused;
    }

    public static void setStartEnabled(TanZouHarmonyActivity activity, boolean enabled) {
        activity.canPlay = enabled;
    }

    private void replayPlayback(boolean isCache) {
        if (TextUtils.isEmpty(lastKeyName)) {
            if (isCache) {
                loadScoreText(true);
            } else {
                showMessage("解析回放数据失败，请稍后再试");
            }
            return;
        }
        if (gson == null) {
            gson = new Gson();
        }
        List<UserPlayMIDIEntity> userList = gson.fromJson(lastKeyName, new TypeToken<List<UserPlayMIDIEntity>>() {
        }.getType());
        resetSectionState();
        switchSectionMode(true);
        //按记录的时间依次回放
        for (UserPlayMIDIEntity entity : userList) {
            Message msg1000 = Message.obtain();
            msg1000.what = 1000;
            msg1000.obj = entity;
            handler.sendMessageDelayed(msg1000, (long) (entity.time * 1000.0));
        }
    }

    public static void setPlaybackData(TanZouHarmonyActivity activity, String text) {
        activity.lastKeyName = text;
    }

    public static Dialog getTickDialog(TanZouHarmonyActivity activity) {
        return activity.checkUpdateDialog;
    }

    public static TextView getTvTip(TanZouHarmonyActivity activity) {
        return activity.tv_check;
    }

    public static DJSAdapter getDjsAdapter(TanZouHarmonyActivity activity) {
        return activity.djsAdapter;
    }

    public static int getNoteIndex(TanZouHarmonyActivity activity) {
        return activity.currentIndex3;
    }

    public static int setPendingIndexA(TanZouHarmonyActivity activity, int index) {
        activity.pendingIndexA = index;
        return index;
    }

    public static int getPendingIndexA(TanZouHarmonyActivity activity) {
        return activity.pendingIndexA;
    }

    public static boolean setShowA(TanZouHarmonyActivity activity, boolean showA) {
        activity.isA = showA;
        return showA;
    }

    public static boolean setCompleted(TanZouHarmonyActivity activity, boolean completed) {
        activity.finished = completed;
        return completed;
    }

    public static PlayResultPresenter getPresenter(TanZouHarmonyActivity activity) {
        return activity.presenter;
    }

    /**
     * The speed dialog's seek bar moves tempo; baseTempo / tempo is the time scale.
     */
    public static int getTempo(TanZouHarmonyActivity activity) {
        return activity.tempo;
    }

    public static int setTempo(TanZouHarmonyActivity activity, int tempo) {
        activity.tempo = tempo;
        return tempo;
    }

    public static int getBaseTempo(TanZouHarmonyActivity activity) {
        return activity.baseTempo;
    }

    public static boolean getCompareMode(TanZouHarmonyActivity activity) {
        return activity.compareMode;
    }

    public static boolean isPlaying(TanZouHarmonyActivity activity) {
        return activity.isPlaying;
    }

    /** Whether the bars are shown: the sheet tap hides them if so, else shows them. */
    public static boolean isTopBarVisible(TanZouHarmonyActivity activity) {
        return activity.topBarVisible;
    }

    public void updatePlayState(boolean playing) {
        isPlaying = playing;
        updatePlayIcon();
    }

    public void stopPlay() {
        if (isPlaying) {
            play(imgPlay);
        }
    }

    /**
     * 翻谱: the keyboard plays and the score turns with it.
     */
    private void startGamePlay(boolean isManual) {
        resetSectionState();
        scrollToSegment(isManual);
    }
}
