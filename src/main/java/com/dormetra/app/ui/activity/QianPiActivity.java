/*
 * Hosts an annotation editor laid over a scrolling list of score page images. A StickerView holds
 * text, shapes, flags, emoji, audio and video markers and freehand strokes, and saving exports
 * them to a PNG, uploads it to object storage and submits its URL through ScoreSubmitPresenter.
 * Launch extras supply page geometry and identities, and a cached score JSON supplies note
 * positions. A plist of earlier annotations, when given, is downloaded and parsed on a worker
 * thread, then replayed onto the StickerView. A floating zhifa panel moves a cursor through pages,
 * note groups and notes, and places a locked label beside each note. Worker threads, timers and
 * upload callbacks hand results back only as numbered messages to uiHandler, which does the view
 * work; most fields are state shared by these paths.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config2.ServerConfig;
import app.config2.UserSession;
import app.dialog.DialogUtils2;
import app.dialog.LayoutDialog;
import app.presenter.ScoreSubmitPresenter;
import app.view.TeacherStudentCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dd.plist.NSArray;
import com.dd.plist.NSObject;
import com.dd.plist.PropertyListFormatException;
import com.dd.plist.PropertyListParser;
import com.google.gson.Gson;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.QPEntity;
import com.dormetra.app.model.QPNormalWords;
import com.dormetra.app.model.ScoreDetailEntity;
import com.dormetra.app.model.ScoreYanZouEntity;
import com.dormetra.app.model.StudentsOfTeacherEntity;
import com.dormetra.app.ui.adapter.ChooseStudentAdapter;
import com.dormetra.app.ui.adapter.NormalFlagQPAdapter;
import com.dormetra.app.ui.adapter.QPEmojiAdapter;
import com.dormetra.app.ui.adapter.TanZouYuePuAdapter;
import com.dormetra.app.ui.adapter.TextViewAdapter;
import com.dormetra.app.ui.view.RoundProgressBar;
import com.dormetra.app.ui.view.qianpiview.StickerItem;
import com.dormetra.app.ui.view.qianpiview.StickerView;
import com.dormetra.app.ui.view.qianpiview.StickerViewScrollView;
import com.dormetra.app.utils.DateUtils;
import com.dormetra.app.utils.FileUtils;
import com.dormetra.app.utils.GridSpaceItemDecoration;
import com.dormetra.app.utils.LogUtils;
import com.dormetra.app.utils.OSSNameUtil;
import com.dormetra.app.utils.OssManager;
import com.dormetra.app.utils.QPUtils;
import com.dormetra.app.utils.ScreenUtils;
import com.dormetra.app.utils.SharedPreferencesScoreInfo;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.xml.sax.SAXException;

@Route(path = "/app/QianPiActivity")
public class QianPiActivity extends BaseMvpActivity<ScoreSubmitPresenter> implements TeacherStudentCallback {

    /**
     * Only the values 1 to 4 have cases in setRecordState's switch, so passing STATE_IDLE (0)
     * changes nothing on screen.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_ARMED = 1;
    public static final int STATE_ACTIVE = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;

    /**
     * Page rectangles in score units. selectRegion divides their x, y, width and height by
     * pageScale to hit-test touches, and nextPage and previousPage step through this list by
     * pageIndex.
     */
    @Autowired(name = "pages")
    public List<ScoreYanZouEntity.ScoreInfoBean.PagesBean> pages;

    /**
     * Page width in score units, 100 when the extra is missing. It sets pageScale and is passed to
     * the page image adapter.
     */
    @Autowired(name = "ypWidth")
    public double pageWidth;

    @Autowired(name = "ypHeight")
    public double pageHeight;

    @Autowired(name = "picList")
    public List<ScoreDetailEntity.ScoreInfoBean.ScorePicListBean> picList;

    public TanZouYuePuAdapter tanZouAdapter;

    /**
     * Factor applied to every staff height in selectRegion before it is compared with a touch; 1.0
     * when the extra is missing.
     */
    @Autowired(name = "yRatio")
    public double yRatio;

    /**
     * Translucent rectangle over the selected region inside frameLayout. selectRegion removes the
     * old one before adding a new one, so at most one exists, and prepareUndo reads null as "no
     * region chosen yet".
     */
    public View highlightView;

    @Autowired(name = "score_id")
    public int scoreId;

    @Autowired(name = "signPath")
    public String signPath;

    /**
     * Vertical marker at the first note of the current group. showLineCursor creates it once and
     * re-adds it on every move; resetPlaybackState removes it and sets it to null.
     */
    public View cursorLine;

    /**
     * Score units per screen pixel, pageWidth divided by screen width. With pageWidth 2400 on a
     * 1200 px wide screen it is 2.0, so a note at x 600 is drawn at 300 px.
     */
    public float pageScale;

    /**
     * Note groups of the selected channel, reloaded by selectNote each time a region is selected.
     */
    public List<List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX>> playNotes;

    /**
     * Height of one page picture. applyPlayNoteOffsets multiplies it by the page number to stack
     * every page's notes into one continuous column.
     */
    public double picHeight;

    /**
     * Per-channel note data from the cached score JSON, indexed by channelIndex. It is null when
     * no cache exists, and selectRegion then stops before selecting notes.
     */
    public List<ScoreYanZouEntity.ScoreInfoBean.PlayNoteInfoBean> playNoteInfos;

    @BindView(R.id.nsv)
    public StickerViewScrollView nestedScrollView;

    /**
     * Classes, single students and the teacher's own entry for the save dialog. onStudentsLoaded
     * fills it, and save only asks the presenter while it is still null.
     */
    public List<StudentsOfTeacherEntity.StudentListBean> students;
    public ChooseStudentAdapter studentAdapter;

    /**
     * Position of the class row last tapped in the save dialog; the class picker writes its
     * confirmed copies back to this row.
     */
    public int selectedStudentIndex;

    public NormalFlagQPAdapter flagAdapter;

    @BindView(R.id.text_input)
    public EditText edtInput;

    @BindView(R.id.ll_input)
    public LinearLayout llInput;

    @BindView(R.id.tv_delete)
    public TextView tvDelete;

    @BindView(R.id.tv_zhifa)
    public TextView tvZhiFa;

    @BindView(R.id.stickerView)
    public StickerView mStickerView;

    @BindView(R.id.frameLayout)
    public FrameLayout frameLayout;

    @BindView(R.id.tv_wenben)
    public TextView tvWenBen;

    @BindView(R.id.tv_yanse)
    public TextView tvColor;

    @BindView(R.id.tv_biaoji)
    public TextView tvFlag;

    @BindView(R.id.tv_biaoqing)
    public TextView tvEmoji;

    @BindView(R.id.tv_tuoyuan)
    public TextView tvOval;

    @BindView(R.id.tv_yinshipin)
    public TextView tvAV;

    @BindView(R.id.ll_huabi)
    public LinearLayout llHuabi;

    @BindView(R.id.img_huabi1)
    public ImageView imgHuaBi1;

    @BindView(R.id.recyclerView)
    public RecyclerView rv;

    /**
     * Index into QPUtils.colorIcons and getColorData for the current colour. The radio group keeps
     * it in step with colorHex, and the colour popup's dismiss uses it to pick the toolbar icon.
     */
    public int colorIndex = 0;
    /**
     * Brush width times 100. Callers divide by 100, so 200 gives 2.0, and the slider keeps it
     * between sizeMin and sizeMax, which is 1.0 to 4.0.
     */
    public int brushSize = 200;

    public int sizeMin = 100;
    public int sizeMax = 400;

    /**
     * Text size times 100: 1800 becomes 18f in addTextItem. The slider range for text is
     * textSizeMin to textSizeMax, which is 14 to 30.
     */
    public float textSize = 1800.0F;

    public int textSizeMin = 1400;
    public int textSizeMax = 3000;

    public String colorHex = "#FE0000";
    /**
     * Copy of the StickerView selection as reported by onSelectionChanged. delete does nothing
     * while it is false, and the size slider adjusts text only while it is true.
     */
    public boolean itemSelected = false;

    public Dialog audioDialog;

    /**
     * Built on the plist thread and read by renderEntities on the main thread after message 6000.
     * It is created on first use, so it stays null when the plist holds no entries.
     */
    public List<QPEntity> qpEntities;

    //编辑类型有两种，一种是新建，一种是可选中状态点击
    public boolean newTextMode = true;

    /**
     * Target sticker for recorded audio, returned video paths and text edits. The recorder, the
     * video result and handler case 5000 all write to it directly, so it has to be set before any
     * of those flows start.
     */
    public StickerItem selectedSticker;
    public Dialog recordDialog;
    //录音最大时长
    public int recordMaxDuration = 15000;
    /**
     * Milliseconds recorded so far. Each message 1 adds recordIntervalMs, so with 200 ms steps and
     * a 15000 ms limit the 75th tick reaches the limit.
     */
    public int recordProgressValue = 0;
    public int recordIntervalMs = 200;
    /**
     * Becomes true only when stopRecord ends a recording; the finish and re-record buttons ignore
     * taps until then.
     */
    public boolean recordFinished = false;
    public Dialog saveDialog;
    public TextView recordButtonText;
    public TextView rerecordText;
    public TextView finishText;
    public ImageView restartIcon;
    public ImageView finishIcon;
    public RoundProgressBar recordProgress;
    public ImageView recordStatusIcon;
    public View recordCenterView;
    public AnimationDrawable recordAnimation;
    /**
     * Recorder state read by the dialog button: 0 starts recording, 1 stops it, 2 plays the take,
     * 4 stops playback, and any other value (3 after an error) shows an error message. Sticker
     * taps also use 4 to mean "playing".
     */
    public int audioState = 0;
    public MediaPlayer audioPlayer;
    /**
     * Local file written by the recorder, set in the result listener; uploadAudio sends this file.
     */
    public String audioLocalPath;
    /**
     * Object name chosen for each audio upload; handler case 5000 builds the sticker's URL from
     * it.
     */
    public String audioObjectName;

    /**
     * Preset phrases from the presenter. The emoji popup is built only once, so the phrase list
     * appears only if these arrived before that popup was first opened.
     */
    public List<String> dailyWords;

    public boolean emojiTextVisible = false;

    /**
     * zhiFaShown tracks whether the floating panel is visible. zhiFaCreated makes sure the
     * EasyFloat window is built only once; after that it is shown and hidden by its "zhifa" tag.
     */
    public boolean zhiFaShown = false;
    public boolean zhiFaCreated = false;
    public ImageView moveUpIcon;
    public ImageView moveDownIcon;
    public ImageView moveLeftIcon;
    public ImageView moveRightIcon;

    public ImageButton arrowButtonUp;
    public ImageButton arrowButtonDown;
    public ImageButton arrowButtonLeft;
    public ImageButton arrowButtonRight;
    public ImageButton cornerButton1;
    public ImageButton cornerButton2;
    public ImageButton cornerButton3;
    public ImageButton cornerButton4;
    public ImageButton cornerButton5;

    /**
     * Which of toolUp, toolDown, toolLeft or toolRight sureNote uses to place a label relative to
     * the note; it starts at toolUp.
     */
    public int currentTool = 1;
    public int toolUp = 1;
    public int toolDown = 2;
    public int toolLeft = 3;
    public int toolRight = 4;

    /**
     * Initial scroll offset from the launch extras. When it is positive, a loading dialog is shown
     * and message 200 scrolls there one second later.
     */
    @Autowired(name = "move")
    public int moveDistance = 0;

    /**
     * Staff selectors compared with each note's channel in selectNote and stored on locked
     * stickers; STAFF_LOWER switches the panel to the letter buttons.
     */
    public int STAFF_UPPER = 0;
    public int STAFF_MIDDLE = 1;
    public int STAFF_LOWER = 2;
    /**
     * Staff the cursor works on. It is chosen only when the user touches a region, and
     * page-to-page moves keep it.
     */
    public int staffLine = 0;

    /**
     * Three-character string from the score cache. selectRegion compares it with patterns such as
     * "100" or "011" to choose the staff, and the empty default matches none of them.
     */
    public String keyboardFlags = "";

    /**
     * Score type from the cache; the value 1 blocks the zhifa panel.
     */
    public int scoreType;

    //0学生，1老师
    @Autowired(name = "userType")
    public int userType;

    @Autowired(name = "student_mobile")
    public String studentMobile;

    @Autowired(name = "teacher_mobile")
    public String teacherMobile;

    @Autowired(name = "nick_name")
    public String nickName;

    @Autowired(name = "icon")
    public String iconUrl;

    /**
     * Loading dialog shown while the teacher's student list is fetched; onStudentsLoaded dismisses
     * it.
     */
    public Dialog uploadDialog;
    public Dialog loadingDialog;
    public boolean eraserMode = false;
    /**
     * True while freehand drawing is on. Most toolbar actions return at once while it is set, and
     * openHuaBan stops the scroll view from scrolling so strokes are not taken as scrolls.
     */
    public boolean huaBanModeFlag = false;

    /**
     * Current scroll y of nestedScrollView. New items are placed at screen centre plus this value,
     * so they appear where the user is looking.
     */
    public int verticalOffset;
    /**
     * Object name of the last uploaded PNG. Handler case 4000 builds the submitted URL from it, so
     * uploadSignFile sets it before the upload starts.
     */
    public String signName;
    public PopupWindow eraserPopup;
    public PopupWindow textPopup;

    public PopupWindow flagPopup;
    /**
     * Fixed 70 px drop below the toolbar anchor for the flag popup.
     */
    public int flagPopupOffsetY;

    public PopupWindow emojiPopup;
    public QPEmojiAdapter emojiAdapter;
    public TextViewAdapter textAdapter;
    public int emojiPopupY;

    public PopupWindow avPopup;
    public int avPopupY;

    public PopupWindow colorPopup;
    public RadioGroup rg;
    public SeekBar sizeSeekBar;
    public ImageView img1;
    public ImageView img2;
    public int colorPopupX;
    public int colorPopupY;

    /**
     * Set again on each permission result; true when any requested permission came back denied.
     */
    public boolean permissionDenied = false;

    public MediaPlayer videoPlayer;
    public SeekBar playSeekBar;
    public ImageView playIcon;
    public TextView playTimeText;
    public TextView playTotalTimeText;
    public boolean videoReady;
    public boolean videoDragging = false;
    public boolean videoFinished = false;

    public Gson gson;

    //控制栏自动隐藏的延时
    public int longPressDelay = 2000;
    /**
     * Time of the last change to the video controls, set by scheduleTimerTick; handler case 100
     * measures elapsed time from it.
     */
    public long lastTouchTime = -1L;
    public boolean playbackActive = true;

    /**
     * Screen-pixel bounds of the page rectangle last hit in selectRegion; resetPlaybackState sets
     * them back to zero.
     */
    public double hitLeft = 0.0;
    public double hitRight = 0.0;
    public double hitTop = 0.0;
    public double hitBottom = 0.0;
    public double hitHeight = 0.0;
    public double hitWidth = 0.0;

    //页码
    public int pageIndex = -1;
    /**
     * First cm_index of the selected page. It picks the entry in playNoteInfos and is stored on
     * every locked sticker.
     */
    public int channelIndex = 0;
    //游标高度
    public double lineHeight = 0.0;
    /**
     * Top of the highlight and the cursor in content pixels: the page top plus staffOffset.
     */
    public double lineY = 0.0;
    //获取阴影区偏移
    public double staffOffset = 0.0;

    /**
     * Note groups of the selected page filtered to staffLine, keyed 0, 1, 2 and so on with no
     * gaps, so groupIndex runs from 0 to size minus 1.
     */
    public LinkedHashMap<Integer, List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX>> channelMsgs;
    /**
     * Notes of group groupIndex; msgIndex walks this list.
     */
    public List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> currentMsgs;

    /**
     * Number of groups on the selected page, set by selectNote.
     */
    public int groupCount = 0;
    public int groupIndex = 0;
    /**
     * Position of the next note to label within currentMsgs; showLineCursor resets it to 0.
     */
    public int msgIndex = 0;
    //向前跳转小节时为true
    public boolean goingBackward = false;

    //如果是老师需要选择学生
    public JSONArray selectedMobiles = null;

    /**
     * Main-thread dispatcher. Worker threads and timers only post message codes, and each case
     * here does the view work: 1 recording tick, 4000 signature uploaded, 5000 audio uploaded,
     * 20000 video progress, 100 auto-hide controls, 6000 render parsed annotations, 200 finish the
     * initial scroll.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {

            switch (msg.what) {

                // Reschedules itself every recordIntervalMs until the limit. With 200 ms steps,
                // the tick that takes 14800 to 15000 calls stopRecord instead of posting again.
                case 1://录音进度

                    recordProgressValue = recordProgressValue + recordIntervalMs;

                    recordProgress.setProgress(recordProgressValue);

                    if (recordProgressValue >= recordMaxDuration) {//录音最大时长已到

                        stopRecord();

                    } else {
                        Message message = Message.obtain();
                        message.what = 1;
                        uiHandler.sendMessageDelayed(message, recordIntervalMs);
                    }

                    break;

                case 4000:

                    // Teachers submit the signature URL for the selected students, and students
                    // submit it against their teacher. Both URLs are the storage base plus "sign/"
                    // plus signName, the same key uploadSignFile used.
                    if (userType == 1) {

                        presenter.submitScoreRecord(0, scoreId, selectedMobiles, teacherMobile, "", ServerConfig.OSS_IMAGE_URL + "sign/" + signName);

                    } else {

                        presenter.submitStudentScore(ServerConfig.OSS_IMAGE_URL + "sign/" + signName, "", scoreId, teacherMobile, studentMobile);

                    }

                    break;

                case 5000://音频

                    // hint now holds the uploaded URL, and isSelectedFlag marks the sticker as having
                    // audio, so the next tap plays instead of recording.
                    selectedSticker.hint = ServerConfig.OSS_IMAGE_URL + "audio/" + audioObjectName;
                    selectedSticker.isSelectedFlag = true;

                    mStickerView.invalidate();

                    // Returns the recorder dialog to its reset look, the same steps as
                    // setRecordState(1) but without deleting a file, because hint now holds the
                    // uploaded URL. It also stops any pending tick and sets the state back to 0.
                    recordDialog.dismiss();
                    recordCenterView.setVisibility(View.GONE);
                    recordProgress.setVisibility(View.GONE);
                    recordStatusIcon.setVisibility(View.VISIBLE);
                    recordStatusIcon.setImageResource(R.mipmap.ic_luyin_btn_stop);
                    recordButtonText.setText("录音");

                    recordFinished = false;
                    rerecordText.setTextColor(getResources().getColor(R.color.white_30));
                    finishText.setTextColor(getResources().getColor(R.color.white_30));
                    restartIcon.setImageResource(R.mipmap.ic_restart_record);
                    finishIcon.setImageResource(R.mipmap.ic_finish_nocontent);
                    recordProgressValue = 0;
                    recordProgress.setProgress(0);
                    uiHandler.removeMessages(1);
                    audioState = 0;

                    DialogUtils2.dismissDialog(audioDialog);

                    break;
                case 20000://播放视频状态

                    // Polls every 500 ms while the video plays, updating the seek bar and time
                    // text. Once playback stops it only swaps the icon and posts nothing more,
                    // which ends the loop.
                    if (videoPlayer == null) return;

                    if (videoPlayer.isPlaying()) {
                        playIcon.setImageResource(R.mipmap.ic_stop_video_dialog);
                        playSeekBar.setProgress(videoPlayer.getCurrentPosition());
                        playTimeText.setText(DateUtils.generateTime(videoPlayer.getCurrentPosition()));

                        scheduleRecordUpdate();
                    } else {
                        playIcon.setImageResource(R.mipmap.ic_start_video_dialog);
                    }
                    break;

                case 100:

                    Long currentTimeMillis = System.currentTimeMillis();

                    // Skips hiding when the last change was recent. The 300 ms added before
                    // comparing means that with longPressDelay 2000 the controls hide only after
                    // at least 1700 ms have passed.
                    if (Long.valueOf(currentTimeMillis) - lastTouchTime + 300L < longPressDelay) {
                        return;
                    }

                    if (playbackActive) {
                        setPlaybackActive(false);
                    }

                    break;

                case 6000:

                    // Posted by the plist thread so that the StickerView is only touched on the
                    // main thread.
                    renderEntities();

                    break;
                case 200:

                    // Sent one second after initData2 when a start offset was given, so the pages
                    // have time to lay out before the scroll.
                    DialogUtils2.dismissDialog(loadingDialog);

                    nestedScrollView.smoothScrollTo(0, moveDistance);

                    break;
            }

        }
    };

    /**
     * Fullscreen window, with the keyboard panning the content. The layout must be set before
     * ButterKnife.bind so the bound views can be found.
     */
    @Override
    public void initLayout() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        setContentView(R.layout.activity_qianpi);
        ButterKnife.bind(this);
        //强制横屏
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            // Requested only when the current request differs.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    /**
     * Reads the launch extras, loads the cached score and any saved annotations, and locks editing
     * for students. pageScale needs pageWidth and the cache key needs scoreId, so those reads have
     * to come first.
     */
    @Override
    public void initData2(Bundle savedInstanceState) {

        View rootView = getWindow().getDecorView();//activity最外层
        View contentView = this.findViewById(android.R.id.content);//内容层
        // The listener adds bottom padding equal to the keyboard height so the input bar stays
        // above the keyboard; see createKeyboardLayoutListener.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(createKeyboardLayoutListener(rootView, contentView));

        // The StickerView needs the scroll view to relate its touches and drawing to the current
        // scroll position.
        mStickerView.setScrollView(nestedScrollView);

        // Preset phrases arrive later in onQPNormalWordsLoaded.
        presenter.loadQpWords();

        picList = getIntent().getParcelableArrayListExtra("picList");
        pageWidth = getIntent().getDoubleExtra("ypWidth", 100.0);
        pageHeight = getIntent().getDoubleExtra("ypHeight", 100.0);
        yRatio = getIntent().getDoubleExtra("yRatio", 1.0);
        scoreId = getIntent().getIntExtra("score_id", -1);
        signPath = getIntent().getStringExtra("signPath");
        moveDistance = getIntent().getIntExtra("move", 0);
        // Computed here, after pageWidth is read, so every later geometry step uses the real
        // ratio; a missing extra gives 100 divided by the screen width.
        pageScale = (float) (pageWidth / ScreenUtils.getScreenWidth(this));
        pages = getIntent().getParcelableArrayListExtra("pages");

        teacherMobile = getIntent().getStringExtra("teacher_mobile");
        studentMobile = getIntent().getStringExtra("student_mobile");
        LogUtils.i("dsdsds", "=" + teacherMobile + "--" + studentMobile);
        nickName = getIntent().getStringExtra("nick_name");
        iconUrl = getIntent().getStringExtra("icon");
        userType = getIntent().getIntExtra("userType", 0);//0学生，1老师

        // Cached score JSON keyed by scoreId. When it is absent, note data stays null and the
        // zhifa cursor cannot select notes.
        String ypData = SharedPreferencesScoreInfo.getString("cache_key_score_auto_v5" + scoreId, "");

        if (!TextUtils.isEmpty(ypData)) {

            if (gson == null) gson = new Gson();

            ScoreYanZouEntity scoreInfoEntity = gson.fromJson(ypData, ScoreYanZouEntity.class);

            playNoteInfos = scoreInfoEntity.getScore_info().getPlay_note_info();
            keyboardFlags = scoreInfoEntity.getScore_info().getKeyboard();
            scoreType = scoreInfoEntity.getScore_info().getScore_type();
            picHeight = scoreInfoEntity.getScore_info().getSettings().getPic_height();

            // Must run only once, because it rewrites the note y values in place.
            applyPlayNoteOffsets();

        }

        // The page image list is built only when the pictures came with the Intent.
        if (picList != null) {
            initDefaultLinearRecyclerView(createTanZouAdapter(), null);
        }

        // Saved annotations are fetched only when a plist path was given.
        if (!TextUtils.isEmpty(signPath)) {
            loadSignFile();
        }

        //学生只能看--不能编辑
        if (UserSession.getInstance().isLoggedIn() && userType == 0) {

            tvOval.setVisibility(View.INVISIBLE);
            tvWenBen.setVisibility(View.INVISIBLE);
            tvColor.setVisibility(View.INVISIBLE);
            tvFlag.setVisibility(View.INVISIBLE);
            tvEmoji.setVisibility(View.INVISIBLE);
            tvAV.setVisibility(View.GONE);
            tvDelete.setVisibility(View.GONE);
            // Besides hiding the tools, the StickerView itself is set not to accept edits.
            mStickerView.editable = false;

        }

        if (moveDistance > 0) {
            loadingDialog = DialogUtils2.createLoadingDialog(this.context, "Loading...");

            DialogUtils2.showDialog(loadingDialog);

            uiHandler.sendEmptyMessageDelayed(200, 1000L);
            // Tells the StickerView the start offset before the delayed scroll happens.
            mStickerView.setMoveDistance(moveDistance);
        }

    }

    /**
     * Wires StickerView callbacks, touches on the page list, and scroll tracking.
     */
    @Override
    public void initListener() {

        mStickerView.setOnIsSelectedItemListener(new StickerView.OnStickerSelectedListener() {
            @Override
            public void onStickerTap(StickerItem item) {
                selectedSticker = item;
                // isSelectedFlag marks a sticker that already has audio, and a tap toggles its
                // playback. Otherwise the recorder opens.
                if (item.isSelectedFlag) {
                    // A tap during playback (state 4) stops it instead of restarting it.
                    if (audioState == 4) {
                        if (audioPlayer != null) {
                            audioPlayer.stop();
                        }
                        audioState = 0;
                    } else {
                        playStickerAudio(item, false);
                    }
                } else {
                    openAudioRecorder(item);
                }
            }

            @Override
            public void onStickerAction(StickerItem item) {
                selectedSticker = item;
                if (item.isSelectedFlag) {
                    openVideo(item);
                } else {
                    openVideoRecorder(item);
                }
            }

            @Override
            public void onStickerTextTap(StickerItem item) {
                editTextSticker(item);
            }

            @Override
            public void onSelectionChanged(boolean selected) {
                LogUtils.i("setOnIsSelectedItemListener", itemSelected + "--" + selected);
                // Repeated reports are ignored, so the delete button only refreshes on a real
                // change.
                if (itemSelected == selected) {
                    return;
                }
                itemSelected = selected;
                refreshDeleteButton();
            }
        });

        // Returns true for every event, so the page list does not handle its own touches. In zhifa
        // mode, each finger lift selects the region under it, starting a forward walk.
        rv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                //指法模式下，抬起时选中点击的小节
                if (event.getAction() == MotionEvent.ACTION_UP && zhiFaShown) {
                    goingBackward = false;
                    selectRegion(event.getX(), event.getY(), true);
                }
                return true;
            }
        });

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Keeps verticalOffset and the StickerView in step with the scroll, so new items
                // land in view and drawing matches the visible area.
                verticalOffset = scrollY;
                mStickerView.setMoveDistance(verticalOffset);
            }
        });

        nestedScrollView.setOnTouchListener(new ScrollIdleListener(this));
    }

    @Override
    public ScoreSubmitPresenter createPresenter() {
        return new ScoreSubmitPresenter(this);
    }

    @Override
    public void initView() {

    }

    /**
     * Moves each note into one column spanning all pages: y becomes picHeight times page plus the
     * absolute y. With picHeight 1000, page 2 and y -350, the note ends up at 2350. The same is
     * done for up_y and down_y.
     */
    private void applyPlayNoteOffsets() {

        if (playNoteInfos == null) return;

        for (ScoreYanZouEntity.ScoreInfoBean.PlayNoteInfoBean playNoteInfoBean : playNoteInfos) {

            for (List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> msgsBeans : playNoteInfoBean.getPlay_notes()) {

                for (ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX msgsBeanX : msgsBeans) {

                    msgsBeanX.setY(picHeight * playNoteInfoBean.getPage() + Math.abs(msgsBeanX.getY()));
                    msgsBeanX.setUp_y((float) (picHeight * playNoteInfoBean.getPage() + Math.abs(msgsBeanX.getUp_y())));
                    msgsBeanX.setDown_y((float) (picHeight * playNoteInfoBean.getPage() + Math.abs(msgsBeanX.getDown_y())));

                }

            }

        }

    }

    /**
     * Called when freehand mode ends; the popup is rebuilt on the next entry.
     */
    private void dismissEraserPopup() {

        if (eraserPopup != null) {
            eraserPopup.dismiss();
        }

    }

    /**
     * Records the time and posts message 100 after longPressDelay; the handler uses that time to
     * ignore hides that come too early.
     */
    private void scheduleTimerTick() {

        lastTouchTime = System.currentTimeMillis();

        Message message = Message.obtain();
        message.what = 100;
        uiHandler.sendMessageDelayed(message, longPressDelay);

    }

    /**
     * Schedules the next video progress poll 500 ms later.
     */
    private void scheduleRecordUpdate() {

        Message message = Message.obtain();
        message.what = 20000;
        uiHandler.sendMessageDelayed(message, 500L);

    }

    /**
     * Shows or hides all video controls together, and restarts the auto-hide countdown, so
     * controls that were just shown hide again after the delay.
     */
    public void setPlaybackActive(boolean enabled) {

        playTotalTimeText.setVisibility(enabled ? View.VISIBLE : View.GONE);
        playTimeText.setVisibility(enabled ? View.VISIBLE : View.GONE);
        playIcon.setVisibility(enabled ? View.VISIBLE : View.GONE);
        playSeekBar.setVisibility(!enabled ? View.GONE : View.VISIBLE);

        playbackActive = enabled;

        scheduleTimerTick();
    }

    /**
     * Downloads the plist at signPath into the app's external files directory, under
     * sign/sign.plist, and parses it on a worker thread.
     */
    private void loadSignFile() {

        if (TextUtils.isEmpty(signPath)) return;

        String destSDPath = this.getExternalFilesDir("").getAbsolutePath() + "/sign";

        loadPlistAsync(signPath, "sign.plist", destSDPath);

    }

    /**
     * Opens the video player with the path or URL stored on the sticker.
     */
    private void openVideo(StickerItem currentItem) {

        Intent intent = new Intent(this, PlayZhiFaVideoActivity.class);
        intent.putExtra("url", currentItem.alternateText);
        startActivity(intent);

    }

    /**
     * On API 23 and above the dialog opens only if storage and microphone are already granted.
     * Otherwise permissions are requested with code 100, and that result does not open the dialog.
     */
    private void openAudioRecorder(StickerItem item) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestAudioPermissions();
        } else {
            showRecordDialog();
        }
    }

    private void openVideoRecorder(StickerItem item) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestVideoPermissions();
        } else {
            startActivityForResult(new Intent(this, RecordVideoActivity.class), 100);
        }
    }

    /**
     * Needs both camera and microphone; request code 200 opens the recorder from the permission
     * result once both are granted.
     */
    private void requestVideoPermissions() {
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0
                && ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") == 0) {
            startActivityForResult(new Intent(this, RecordVideoActivity.class), 100);
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"}, 200);
        }
    }

    private void requestAudioPermissions() {
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0
                && ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == 0
                && ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") == 0) {
            showRecordDialog();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{"android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE"}, 100);
        }
    }

    /**
     * Opens the input bar for a new text item, which sureText adds. hideKeyboard toggles the soft
     * input, so here it brings the keyboard up for the focused field.
     */
    @OnClick(R.id.tv_wenben)
    public void wenben(View view) {

        if (huaBanModeFlag) return;

        newTextMode = true;
        edtInput.setText("");
        llInput.setVisibility(View.VISIBLE);
        edtInput.requestFocus();
        hideKeyboard();

    }

    /**
     * Reuses the input bar to edit an existing text sticker. newTextMode false tells sureText to
     * change selectedSticker instead of adding a new item.
     */
    private void editTextSticker(StickerItem item) {

        if (item.type != StickerView.TYPE_TEXT) return;

        newTextMode = false;
        selectedSticker = item;
        edtInput.setText(item.content);
        llInput.setVisibility(View.VISIBLE);
        edtInput.requestFocus();
        // Puts the caret after the existing text, or at 0 when it is empty.
        edtInput.setSelection(!TextUtils.isEmpty(edtInput.getText().toString()) ? edtInput.getText().toString().length() : 0);

        hideKeyboard();

    }

    /**
     * Teacher save dialog: a five-column grid of classes, students and the teacher's own entry.
     * Confirming collects the chosen phones, exports the canvas to a PNG and starts the upload;
     * the submission follows in handler case 4000.
     */
    private void showSaveDialog() {

        Window window;
        Dialog dialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_copy_sign);
        dialog.show();
        //点击外部不消失
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        window = dialog.getWindow();
        //设置出来的位置
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp2 = window.getAttributes();
        // Tablets get a taller dialog (400 dp against 300 dp); the width is 580 dp in both cases.
        if (ScreenUtils.isTabletDevice(this.context)) {
            lp2.width = ScreenUtils.dip2px(580);
            lp2.height = ScreenUtils.dip2px(400);
        } else {
            lp2.width = ScreenUtils.dip2px(580);
            lp2.height = ScreenUtils.dip2px(300);
        }
        window.setAttributes(lp2);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText("保存签批");
        dialog.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The adapter exists only when students were loaded, so without it nothing can be
                // chosen.
                if (studentAdapter == null) {
                    showMessage("请选择学生");
                    return;
                }

                selectedMobiles = null;

                // Rows with an empty mobile are classes, whose chosen students sit in
                // getStudent_listX. Rows with a mobile are single people. If nothing is chosen,
                // selectedMobiles stays null and the save stops.
                for (StudentsOfTeacherEntity.StudentListBean classInfoEntity : studentAdapter.getData()) {

                    if (TextUtils.isEmpty(classInfoEntity.getMobile())) {

                        for (StudentsOfTeacherEntity.StudentListBean studentListBean : classInfoEntity.getStudent_listX()) {

                            if (studentListBean.isSelected()) {

                                if (selectedMobiles == null) selectedMobiles = new JSONArray();

                                selectedMobiles.put(studentListBean.getMobile());

                            }

                        }

                    } else {

                        if (classInfoEntity.isSelected()) {

                            if (selectedMobiles == null) selectedMobiles = new JSONArray();

                            selectedMobiles.put(classInfoEntity.getMobile());

                        }

                    }

                }

                if (selectedMobiles == null) {
                    showMessage("请选择学生");
                    return;
                }

                // Created once and reused; onNormalResultReceived or an upload failure closes it.
                if (saveDialog == null) {
                    saveDialog = DialogUtils2.createLoadingDialog(QianPiActivity.this, "正在保存");
                }

                DialogUtils2.showDialog(saveDialog);

                // Renders the sticker bank and the freehand undo stack to a PNG. A null file means
                // the export failed, so the dialog is closed and an error shown.
                File pngFile = FileUtils.getQPFilePath(QianPiActivity.this, mStickerView.getBank(), mStickerView.undoStack);

                if (pngFile != null) {
                    uploadSignFile(pngFile.getAbsolutePath(), teacherMobile);
                } else {
                    DialogUtils2.dismissDialog(saveDialog);
                    showMessage("保存失败");
                }

                dialog.cancel();
            }
        });

        RecyclerView rv = (RecyclerView) dialog.findViewById(R.id.recyclerView);

        int spanCount = 5;
        GridSpaceItemDecoration gridSpaceItemDecoration = new GridSpaceItemDecoration(spanCount, ScreenUtils.dip2px(10), ScreenUtils.dip2px(20));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount);
        rv.setLayoutManager(gridLayoutManager);
        rv.addItemDecoration(gridSpaceItemDecoration);

        // buildStudentAdapter clears every selection first, so each opening of the dialog starts
        // with nothing checked.
        if (buildStudentAdapter() != null) rv.setAdapter(studentAdapter);

    }

    /**
     * Lets the teacher pick students inside one class. Edits go to copies, so cancelling leaves
     * the class untouched, and confirming replaces the class's list at selectedStudentIndex.
     */
    private void showStudentPicker(String className, List<StudentsOfTeacherEntity.StudentListBean> stus) {

        if (gson == null) gson = new Gson();

        //复制一份，确认后才替换原数据
        List<StudentsOfTeacherEntity.StudentListBean> copies = new ArrayList<>();

        for (StudentsOfTeacherEntity.StudentListBean entity : stus) {
            // A Gson round trip gives each student a separate object, so toggling a copy's
            // selection does not change the original.
            copies.add(gson.fromJson(gson.toJson(entity), StudentsOfTeacherEntity.StudentListBean.class));
        }

        Dialog dialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_copy_sign_student);
        dialog.show();
        //点击外部不消失
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        //设置出来的位置
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp2 = window.getAttributes();
        if (ScreenUtils.isTabletDevice(this.context)) {
            lp2.width = ScreenUtils.dip2px(580);
            lp2.height = ScreenUtils.dip2px(400);
        } else {
            lp2.width = ScreenUtils.dip2px(580);
            lp2.height = ScreenUtils.dip2px(300);
        }
        window.setAttributes(lp2);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(className);
        dialog.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Swaps in the edited copies and redraws only that class row in the outer grid.
                studentAdapter.getData().get(selectedStudentIndex).setStudent_listX(copies);

                studentAdapter.notifyItemChanged(selectedStudentIndex);

                dialog.cancel();

            }

        });

        ChooseStudentAdapter studentAdapter2 = new ChooseStudentAdapter(context, copies);

        studentAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                StudentsOfTeacherEntity.StudentListBean studentListBean = studentAdapter2.getItem(position);
                studentListBean.setSelected(!studentListBean.isSelected());
                studentAdapter2.notifyItemChanged(position);

            }
        });

        RecyclerView rv = (RecyclerView) dialog.findViewById(R.id.recyclerView);

        int spanCount = 5;
        GridSpaceItemDecoration gridSpaceItemDecoration = new GridSpaceItemDecoration(spanCount, ScreenUtils.dip2px(10), ScreenUtils.dip2px(20));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount);
        rv.setLayoutManager(gridLayoutManager);
        rv.addItemDecoration(gridSpaceItemDecoration);

        rv.setAdapter(studentAdapter2);

    }

    /**
     * Frees the StickerView buffer before closing.
     */
    @OnClick(R.id.img_back)
    public void back(View view) {
        mStickerView.recycleBuffer();
        finish();
    }

    @OnClick(R.id.tv_zhifa)
    public void showZhiFa(View view) {

        if (huaBanModeFlag) return;

        // Scores of type 1 cannot open the zhifa panel.
        if (scoreType == 1) {
            showMessage("单线谱不支持指法");
            return;
        }

        openZhiFa();

    }

    /**
     * The flag popup is built once and reused. While it is open the toolbar item shows its pressed
     * icon and darker text, and the dismiss listener puts the idle look back.
     */
    @OnClick(R.id.tv_biaoji)
    public void showFlag(View view) {

        if (huaBanModeFlag) return;

        if (flagPopup == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_normal_flag_qp, null);
            RecyclerView rv = contentView.findViewById(R.id.recyclerView);
            int spanCount = 7;
            rv.setLayoutManager(new GridLayoutManager(this, spanCount));
            List<Integer> normalFlags = QPUtils.getNormalFlagData();
            flagAdapter = new NormalFlagQPAdapter(normalFlags);
            rv.setAdapter(flagAdapter);

            flagAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // The tapped position chooses both the drawable and the flag index that gets
                    // stored with the sticker.
                    addFlagSticker(QPUtils.getDrawFlagByIndex(position), position);

                    flagPopup.dismiss();
                }
            });
            flagPopup = new PopupWindow(contentView, ScreenUtils.dip2px(577), ScreenUtils.dip2px(263));
            contentView.measure(0, 0);
            flagPopup.setOutsideTouchable(true);

            flagPopup.setFocusable(true);

            int[] location = new int[2];
            view.getLocationInWindow(location);

            flagPopupOffsetY = 70;

            flagPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Drawable d = getResources().getDrawable(R.mipmap.biaoji_qp);
                    tvFlag.setCompoundDrawablesWithIntrinsicBounds(null, d, null, null);
                    tvFlag.setTextColor(Color.parseColor("#747474"));
                }
            });

        }

        // Shown 180 dp to the left of the anchor, so the wide grid sits over the toolbar.
        flagPopup.showAsDropDown(view, -ScreenUtils.dip2px(180), flagPopupOffsetY);

        Drawable d = getResources().getDrawable(R.mipmap.biaoji_qp_click);
        tvFlag.setCompoundDrawablesWithIntrinsicBounds(null, d, null, null);
        tvFlag.setTextColor(Color.parseColor("#3D3D3D"));

    }

    /**
     * Emoji grid plus an optional list of preset phrases. Both are built on the first opening
     * only; tapping an emoji adds a bitmap sticker, and tapping a phrase adds a text item.
     */
    @OnClick(R.id.tv_biaoqing)
    public void showEmoji(View view) {

        if (huaBanModeFlag) return;

        if (emojiPopup == null) {

            View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_biaoqing_qp, null);
            RecyclerView rvEmoji = contentView.findViewById(R.id.recyclerView);

            RecyclerView rvText = contentView.findViewById(R.id.rv_text);

            TextView textView = contentView.findViewById(R.id.tv_show);

            rvEmoji.setLayoutManager(new GridLayoutManager(this, 9));
            List<Integer> emojiList = QPUtils.getEmojiData();

            emojiAdapter = new QPEmojiAdapter(emojiList);
            rvEmoji.setAdapter(emojiAdapter);
            emojiAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    int id = emojiList.get(position);
                    String name = QPUtils.getNameByResId(id);
                    addBitmapSticker(id, name);
                    emojiPopup.dismiss();
                }
            });

            // The phrase list is only wired when phrases had arrived by now; the first phrase is
            // shown as the header.
            if (dailyWords != null && dailyWords.size() > 0) {

                textView.setText(dailyWords.get(0));

                rvText.setLayoutManager(new LinearLayoutManager(this));
                textAdapter = new TextViewAdapter(dailyWords);
                rvText.setAdapter(textAdapter);

                textAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                        String words = textAdapter.getItem(position);

                        textView.setText(words);

                        rvText.setVisibility(View.GONE);

                        emojiPopup.dismiss();

                        // Preset phrases are added with false for their editable argument, where
                        // typed text in sureText passes true.
                        mStickerView.addTextItem(colorHex, textSize / 100f, words, false, ScreenUtils.getScreenWidth(QianPiActivity.this) / 2, ScreenUtils.getScreenHeight(QianPiActivity.this) / 2 + verticalOffset);

                    }
                });

            }

            textView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Tapping the header shows or hides the phrase list.
                    rvText.setVisibility(emojiTextVisible ? View.GONE : View.VISIBLE);

                    emojiTextVisible = !emojiTextVisible;

                }
            });

            emojiPopup = new PopupWindow(contentView, ScreenUtils.dip2px(520), ScreenUtils.dip2px(300));
            contentView.measure(0, 0);
            emojiPopup.setOutsideTouchable(true);

            emojiPopup.setFocusable(true);

            int[] location = new int[2];
            view.getLocationInWindow(location);
            emojiPopupY = 70;

            emojiPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                    Drawable d = getResources().getDrawable(R.mipmap.biaoqing);
                    tvEmoji.setCompoundDrawablesWithIntrinsicBounds(null, d, null, null);
                    tvEmoji.setTextColor(Color.parseColor("#747474"));
                }
            });

        }

        emojiPopup.showAsDropDown(view, -ScreenUtils.dip2px(245), emojiPopupY);

        Drawable d = getResources().getDrawable(R.mipmap.biaoqing_click);
        tvEmoji.setCompoundDrawablesWithIntrinsicBounds(null, d, null, null);
        tvEmoji.setTextColor(Color.parseColor("#3D3D3D"));

    }

    /**
     * Audio and video markers are added empty, with a blank path and false. The first tap on them
     * records, and the paths are filled in later; see onStickerTap and onStickerAction.
     */
    @OnClick(R.id.tv_yinshipin)
    public void showAV(View view) {

        if (huaBanModeFlag) return;

        if (avPopup == null) {

            View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_av_qp, null);
            avPopup = new PopupWindow(contentView, ScreenUtils.dip2px(135), ScreenUtils.dip2px(100));
            contentView.measure(0, 0);
            avPopup.setOutsideTouchable(true);

            avPopup.setFocusable(true);

            contentView.findViewById(R.id.tv_audio_qp).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    mStickerView.addImageItem("#ff0000", 1f, ScreenUtils.getScreenWidth(context) / 2, ScreenUtils.getScreenHeight(context) / 2 + verticalOffset, "", false);

                    avPopup.dismiss();
                }
            });

            contentView.findViewById(R.id.tv_video_qp).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    mStickerView.addStickerItem("#ff0000", 1f, ScreenUtils.getScreenWidth(context) / 2, ScreenUtils.getScreenHeight(context) / 2 + verticalOffset, "", false);

                    avPopup.dismiss();
                }

            });

            int[] location = new int[2];
            view.getLocationInWindow(location);
            // The drop offset is the anchor's own y within the window, worked out once when the
            // popup is built.
            avPopupY = location[1];

            avPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                    Drawable d = getResources().getDrawable(R.mipmap.yinpin_qp);
                    tvAV.setCompoundDrawablesWithIntrinsicBounds(null, d, null, null);
                    tvAV.setTextColor(Color.parseColor("#747474"));
                }
            });

        }

        avPopup.showAsDropDown(view, -ScreenUtils.dip2px(40), avPopupY);

        Drawable d = getResources().getDrawable(R.mipmap.yinpin_qp_click);
        tvAV.setCompoundDrawablesWithIntrinsicBounds(null, d, null, null);
        tvAV.setTextColor(Color.parseColor("#3D3D3D"));

    }

    /**
     * Requires API 26 because SeekBar.setMin is used. One slider sets the brush width or, when a
     * text item is selected, the text size, and the radio group sets the colour.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @OnClick(R.id.tv_yanse)
    public void showYS(View view) {

        if (colorPopup == null) {

            View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_yanse_qp, null);
            rg = contentView.findViewById(R.id.rg);
            sizeSeekBar = contentView.findViewById(R.id.seekBar);
            img1 = contentView.findViewById(R.id.img1);
            img2 = contentView.findViewById(R.id.img2);

            colorPopup = new PopupWindow(contentView, ScreenUtils.dip2px(425), ScreenUtils.dip2px(150));
            contentView.measure(0, 0);
            colorPopup.setOutsideTouchable(true);

            colorPopup.setFocusable(true);

            int measuredWidth = view.getMeasuredWidth();

            int[] location = new int[2];
            view.getLocationInWindow(location);
            // Horizontal offset is the anchor's left edge minus its width, worked out once on
            // first opening.
            colorPopupX = (location[0] - measuredWidth);
            colorPopupY = ScreenUtils.dip2px(15);

            sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    // Ignores changes made in code, such as setProgress when the popup opens, so
                    // switching modes does not overwrite the stored size.
                    if (!fromUser) return;

                    //选中文字时调整字号，否则调整画笔粗细
                    if (itemSelected && mStickerView.getCurrentItem() != null && mStickerView.getCurrentItem().type == StickerView.TYPE_TEXT) {
                        textSize = progress;
                    } else {
                        brushSize = progress;
                    }

                    // In freehand mode the new width applies at once, in dp: progress 250 gives
                    // 2.5 dp.
                    if (huaBanModeFlag) {
                        mStickerView.setHuaBanSize2(ScreenUtils.dip2px(brushSize / 100f));
                    }

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    switch (checkedId) {
                        case R.id.rb_1:
                            colorIndex = 0;
                            colorHex = QPUtils.getColorData(0);
                            break;
                        case R.id.rb_2:
                            colorIndex = 1;
                            colorHex = QPUtils.getColorData(1);
                            break;
                        case R.id.rb_3:
                            colorIndex = 2;
                            colorHex = QPUtils.getColorData(2);
                            break;
                        case R.id.rb_4:
                            colorIndex = 3;
                            colorHex = QPUtils.getColorData(3);
                            break;
                        case R.id.rb_5:
                            colorIndex = 4;
                            colorHex = QPUtils.getColorData(4);
                            break;
                        case R.id.rb_6:
                            colorIndex = 5;
                            colorHex = QPUtils.getColorData(5);
                            break;
                        case R.id.rb_7:
                            colorIndex = 6;
                            colorHex = QPUtils.getColorData(6);
                            break;
                        case R.id.rb_8:
                            colorIndex = 7;
                            colorHex = QPUtils.getColorData(7);
                            break;
                        default:
                            break;
                    }

                    // In freehand mode the new colour applies to the current brush at once.
                    if (huaBanModeFlag) {
                        mStickerView.setHuaBanColor(Color.parseColor(colorHex));
                    }

                }
            });

            colorPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                    // On close, the toolbar icon shows the chosen colour and the slider goes back
                    // to the brush range.
                    Drawable d = getResources().getDrawable(QPUtils.colorIcons[colorIndex]);
                    tvColor.setCompoundDrawablesWithIntrinsicBounds(null, d, null, null);
                    tvColor.setTextColor(Color.parseColor("#747474"));

                    sizeSeekBar.setMax(sizeMax);
                    sizeSeekBar.setMin(sizeMin);

                }
            });

        }

        colorPopup.showAsDropDown(view, colorPopupX, colorPopupY);

        // The slider range and icons switch to text sizes only when a text item is selected;
        // otherwise they show the brush width.
        if (itemSelected && mStickerView.getCurrentItem() != null && mStickerView.getCurrentItem().type == StickerView.TYPE_TEXT) {

            img2.setImageResource(R.mipmap.ic_textsize_big);
            img1.setImageResource(R.mipmap.ic_textsize_small);
            sizeSeekBar.setMax(textSizeMax);
            sizeSeekBar.setMin(textSizeMin);
            sizeSeekBar.setProgress((int) textSize);

        } else {
            img1.setImageResource(R.mipmap.ic_text_small_qp);
            img2.setImageResource(R.mipmap.ic_text_big_qp);
            sizeSeekBar.setMax(sizeMax);
            sizeSeekBar.setMin(sizeMin);
            sizeSeekBar.setProgress(brushSize);
        }

        tvColor.setTextColor(Color.parseColor("#3D3D3D"));

    }

    /**
     * Adds a 300 by 200 oval at screen centre, in view, stroked with the current colour and brush
     * width.
     */
    @OnClick(R.id.tv_tuoyuan)
    public void drawOval(View v) {

        if (huaBanModeFlag) return;

        mStickerView.addPlainItem(colorHex, brushSize / 100f, ScreenUtils.getScreenWidth(context) / 2, ScreenUtils.getScreenHeight(context) / 2 + verticalOffset, 300f, 200f);

    }

    /**
     * Closes the input bar and either adds a new text item at screen centre or changes the chosen
     * one. Blank input (after trim) adds nothing.
     */
    @OnClick(R.id.tv_sure)
    public void sureText(View view) {

        llInput.setVisibility(View.GONE);
        String text = edtInput.getText().toString().trim();

        if (TextUtils.isEmpty(text)) {
            showMessage("请写点什么");
            return;
        }

        if (newTextMode) {

            mStickerView.addTextItem(colorHex, textSize / 100f, text, true, ScreenUtils.getScreenWidth(this) / 2, ScreenUtils.getScreenHeight(this) / 2 + verticalOffset);

        } else {

            // After the edit, selectedSticker is cleared so a later confirm cannot change the same
            // item by mistake.
            if (selectedSticker != null) {
                selectedSticker.content = text;
                mStickerView.invalidate();
                selectedSticker = null;
            }

        }

        // Toggles the soft input again, which closes the keyboard opened when editing began.
        hideKeyboard();

    }

    /**
     * Removes the selected item from the bank by comparing values. The loop stops right after the
     * removal, because going on would use the iterator after the map changed.
     */
    @OnClick(R.id.tv_delete)
    public void delete(View view) {

        if (!itemSelected) return;

        if (mStickerView.getCurrentItem() == null) return;
        if (mStickerView.getBank() == null) return;

        LinkedHashMap<Integer, StickerItem> bank = mStickerView.getBank();
        Iterator<Integer> iterator = bank.keySet().iterator();

        while (iterator.hasNext()) {
            Integer integer = iterator.next();
            StickerItem sticker = bank.get(integer);

            if (sticker.equals(mStickerView.getCurrentItem())) {
                bank.remove(integer);
                break;
            }
        }

        mStickerView.setCurrentStatus(0);
        mStickerView.invalidate();

        // itemSelected was true to get here, so this sets it to false.
        itemSelected = !itemSelected;

        refreshDeleteButton();

    }

    /**
     * Toggles freehand mode. Entering opens the undo/clear/eraser popup, sets up the brush from
     * the current colour and width, and stops scrolling. Leaving closes the popup, finishes the
     * stroke and turns scrolling back on.
     */
    @OnClick(R.id.tv_huabi)
    public void openHuaBan(View view) {

        if (huaBanModeFlag) {

            dismissEraserPopup();

            mStickerView.finishDrawing();
            nestedScrollView.setNeedScroll(true);
            llHuabi.setBackgroundColor(Color.TRANSPARENT);
        } else {

            openEraserPopup();

            mStickerView.initPaint(colorHex, brushSize / 100f, 100);
            nestedScrollView.setNeedScroll(false);
            llHuabi.setBackgroundColor(Color.parseColor("#f2f2f2"));

        }

        huaBanModeFlag = !huaBanModeFlag;

    }

    /**
     * Does nothing when there are no stickers and no strokes. Teachers first choose recipients
     * (loading the list once); students export and upload at once with their own phone.
     */
    @OnClick(R.id.tv_save)
    public void save(View view) {

        LinkedHashMap<Integer, StickerItem> bank = mStickerView.getBank();
        if (bank == null || bank.size() == 0) {
            List<StickerView.DrawAction> paths = mStickerView.undoStack;
            if (paths == null || paths.size() == 0) {
                return;
            }
        }

        if (userType == 1) {

            // The first save loads the list, and onStudentsLoaded opens the dialog; later saves
            // reuse the stored list.
            if (students == null) {
                if (uploadDialog == null) {
                    uploadDialog = DialogUtils2.createLoadingDialog(this, "正在处理");
                }
                DialogUtils2.showDialog(uploadDialog);
                presenter.loadStudentsByMobile(teacherMobile);
            } else {
                showSaveDialog();
            }

        } else {

            if (saveDialog == null) {
                saveDialog = DialogUtils2.createLoadingDialog(this, "正在保存");
            }
            DialogUtils2.showDialog(saveDialog);

            File pngFile = FileUtils.getQPFilePath(this, mStickerView.getBank(), mStickerView.undoStack);
            if (pngFile != null) {
                uploadSignFile(pngFile.getAbsolutePath(), studentMobile);
            } else {
                DialogUtils2.dismissDialog(saveDialog);
                showMessage("保存失败");
            }

        }

    }

    /**
     * Code 100 is the audio request and code 200 the camera request. -1 is
     * PackageManager.PERMISSION_DENIED. Only the camera request goes on to start its activity when
     * everything is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (grantResults.length == 0) return;

        if (requestCode == 100) {

            permissionDenied = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == -1) {
                    permissionDenied = true;
                }
            }

            if (permissionDenied) {
                showMessage("您拒绝权限，如想开启，请去设置");
            }

        }

        if (requestCode == 200) {

            permissionDenied = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == -1) {
                    permissionDenied = true;
                }
            }

            if (permissionDenied) {
                showMessage("您拒绝权限，如想开启，请去设置");
            } else {

                Intent intent = new Intent(this, RecordVideoActivity.class);
                startActivityForResult(intent, 100);

            }

        }

    }

    /**
     * Clears pending messages first, so no delayed tick or poll touches released players or gone
     * views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        uiHandler.removeCallbacksAndMessages(null);
        if (videoPlayer != null) {
            videoPlayer.stop();
            videoPlayer.release();
        }
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
        mStickerView.recycleBuffer();
    }

    /**
     * 切换软键盘显示状态
     */
    public void hideKeyboard() {

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive()) {

            // toggleSoftInput flips the keyboard: it shows it when hidden and hides it when shown,
            // so the result depends on the current state.
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);

        }
    }

    /**
     * Clears every checkmark in the stored list and builds the grid adapter. A tap on a class
     * opens the class picker; a tap on a person toggles that person. Returns null when no list was
     * loaded.
     */
    @Nullable
    private ChooseStudentAdapter buildStudentAdapter() {

        if (students == null) return null;

        for (StudentsOfTeacherEntity.StudentListBean classInfoEntity : students) {

            if (TextUtils.isEmpty(classInfoEntity.getMobile())) {

                for (StudentsOfTeacherEntity.StudentListBean studentListBean : classInfoEntity.getStudent_listX()) {
                    studentListBean.setSelected(false);
                }

            } else {

                classInfoEntity.setSelected(false);
            }

        }

        studentAdapter = new ChooseStudentAdapter(this, students);

        studentAdapter.setOnItemClickListener((adapter, view, position) -> {

            StudentsOfTeacherEntity.StudentListBean studentListBean = studentAdapter.getItem(position);

            // Stored before a class opens, so the picker's confirm knows which row to replace.
            selectedStudentIndex = position;
            //没有手机号的是班级，打开班级学生选择
            if (TextUtils.isEmpty(studentListBean.getMobile())) {

                showStudentPicker(studentListBean.getName(), studentListBean.getStudent_listX());

            } else {

                studentListBean.setSelected(!studentListBean.isSelected());
                studentAdapter.notifyItemChanged(position);

            }

        });

        return studentAdapter;

    }

    /**
     * Builds the recipient list as classes first, then single students, then the teacher's own
     * entry when logged in, and opens the save dialog. On failure the presenter's message is
     * shown.
     */
    @Override
    public void onStudentsLoaded(boolean success, @Nullable String msg, @Nullable StudentsOfTeacherEntity entity) {
        DialogUtils2.dismissDialog(uploadDialog);

        if (success) {

            if (students == null) students = new ArrayList<>();

            students.addAll(entity.getClass_list());

            students.addAll(entity.getStudent_list());

            if (UserSession.getInstance().isLoggedIn()) {
                StudentsOfTeacherEntity.StudentListBean myselfTeacher = new StudentsOfTeacherEntity.StudentListBean(nickName, iconUrl, teacherMobile);
                students.add(myselfTeacher);
            }

            showSaveDialog();

        } else {
            showMessage(msg);
        }

    }

    /**
     * Result of a submission. Success closes the screen; failure keeps it so the user can try
     * again. The phone list is cleared so the next save collects fresh choices.
     */
    @Override
    public void onNormalResultReceived(boolean success, String message, NormalResult entity) {
        DialogUtils2.dismissDialog(saveDialog);
        selectedMobiles = null;
        if (success) {
            finish();
        } else {
            showMessage(message);
        }
    }

    @Override
    public void onNormalResultSubmitted(boolean success, String message, NormalResult entity) {
        DialogUtils2.dismissDialog(saveDialog);
        if (success) {
            finish();
        } else {
            showMessage(message);
        }
    }

    /**
     * A failed load is only logged; the emoji popup then has no phrase list.
     */
    @Override
    public void onQPNormalWordsLoaded(boolean success, String message, QPNormalWords entity) {
        if (success) {

            if (entity != null) {
                dailyWords = entity.getDaily_words_list();
            }

        } else {
            LogUtils.e("onGetQPNormalWords", message);
        }
    }

    /**
     * Acts only while the recorder is actually recording. It moves to state 2, shows the play
     * look, and turns on the finish and re-record buttons.
     */
    private void stopRecord() {

        if (RecordManager.getInstance().getState() == RecordHelper.RecordState.RECORDING) {

            RecordManager.getInstance().stop();

            audioState = 2;

            setRecordState(3);

            recordFinished = true;

            rerecordText.setTextColor(getResources().getColor(R.color.white));
            finishText.setTextColor(getResources().getColor(R.color.white));

            restartIcon.setImageResource(R.mipmap.ic_chonglu_click);
            finishIcon.setImageResource(R.mipmap.ic_finish_click_qp);

        }
    }

    /**
     * Code 100 with RESULT_VIDEO is the video recorder, and code 1 is the return from the overlay
     * permission screen.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 100 here is the video recorder and 200 its success result. The path
        // attaches to the sticker chosen in onStickerAction.
        if (requestCode == 100 && resultCode == RecordVideoActivity.RESULT_VIDEO) {

            String path = data.getStringExtra("path");

            if (!TextUtils.isEmpty(path)) {

                selectedSticker.alternateText = path;
                selectedSticker.isSelectedFlag = true;
                mStickerView.invalidate();

            }

        }

        if (requestCode == 1) {
            // Coming back from settings, the panel opens if overlay drawing is now allowed.
            if (Settings.canDrawOverlays(this)) {
                switchZhiFa();
            } else {
                showMessage("请打开权限");
            }
        }

    }

    /**
     * Works out the keyboard height as the display height minus the bottom of the visible frame,
     * and pads the content by that much. With heightPixels 1200 and a visible bottom of 800, the
     * padding is 400. Padding is set only when it changes, which avoids a layout loop.
     */
    private ViewTreeObserver.OnGlobalLayoutListener createKeyboardLayoutListener(View rootView, View contentView) {

        return new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                //软键盘高度，给内容层留出底部空间
                int keyboardHeight = rootView.getContext().getResources().getDisplayMetrics().heightPixels - r.bottom;
                if (keyboardHeight != 0) {
                    if (contentView.getPaddingBottom() != keyboardHeight) {
                        contentView.setPadding(0, 0, 0, keyboardHeight);
                    }
                } else if (contentView.getPaddingBottom() != 0) {
                    contentView.setPadding(0, 0, 0, 0);
                }
            }
        };
    }

    /**
     * Downloads the plist, reads its root array of dictionaries into QPEntity objects, and posts
     * message 6000 when at least one was read. Rendering waits for that message so the StickerView
     * is only changed on the main thread.
     */
    private void loadPlistAsync(String urlString, String fileName, String savePath) {

        new Thread() {
            @Override
            public void run() {

                if (FileUtils.downLoadFromUrl(urlString, fileName, savePath)) {

                    File f = new File(savePath + "/" + fileName);
                    try (FileInputStream in = new FileInputStream(f)) {

                        // The root must be an NSArray; each item is turned into a HashMap with
                        // toJavaObject.
                        NSArray rootArray = (NSArray) PropertyListParser.parse(in);
                        LogUtils.i("PropertyListParser", rootArray.toXMLPropertyList());
                        NSObject[] array = rootArray.getArray();

                        for (NSObject dict : array) {

                            HashMap qpMap = (HashMap) dict.toJavaObject();

                            QPEntity qpEntity = new QPEntity();

                            // "" + value turns a missing key into the string "null";
                            // renderEntities and QPUtils see that text rather than a Java null.
                            qpEntity.setDeviceWidth("" + qpMap.get("deviceWidth"));
                            qpEntity.setLineColor("" + qpMap.get("lineColor"));
                            // A missing line width becomes "2".
                            if (qpMap.get("lineWidth") != null) {
                                qpEntity.setLineWidth("" + qpMap.get("lineWidth"));
                            } else {
                                qpEntity.setLineWidth("2");
                            }

                            qpEntity.setType("" + qpMap.get("type"));

                            qpEntity.setImageName("" + qpMap.get("imageName"));
                            qpEntity.setMarkImageName("" + qpMap.get("markImageName"));

                            qpEntity.setRect("" + qpMap.get("rect"));
                            qpEntity.setMarkType("" + qpMap.get("markType"));

                            qpEntity.setText("" + qpMap.get("text"));
                            qpEntity.setTextSize("" + qpMap.get("textSize"));
                            qpEntity.setTextColor("" + qpMap.get("textColor"));

                            // Both paths come from the one mediaUrl key; renderEntities reads
                            // videoPath for video markers and audioPath for audio markers.
                            qpEntity.videoPath = "" + qpMap.get("mediaUrl");
                            qpEntity.audioPath = "" + qpMap.get("mediaUrl");

                            // Freehand strokes: each line keeps its width, colour, device width,
                            // type and points. Null lines are skipped, and lines without points
                            // keep their default points field.
                            Object[] lineArray = (Object[]) qpMap.get("lines");

                            if (lineArray != null) {

                                List<QPEntity.Line> lines = null;

                                for (int i = 0, length = lineArray.length; i < length; i++) {
                                    Object element = lineArray[i];

                                    if (element == null) continue;

                                    HashMap lineMap = (HashMap) element;

                                    QPEntity.Line line = new QPEntity.Line();
                                    line.width = "" + lineMap.get("width");
                                    line.color = "" + lineMap.get("color");
                                    line.device_width = "" + lineMap.get("device_width");
                                    // A missing or non-integer type value would fail here and end
                                    // parsing of the whole file.
                                    line.type = (Integer) lineMap.get("type");

                                    Object[] p = (Object[]) lineMap.get("points");

                                    List<QPEntity.Point> points = null;

                                    if (p != null) {
                                        for (int i1 = 0, length1 = p.length; i1 < length1; i1++) {

                                            HashMap pointHashMap = (HashMap) p[i1];

                                            QPEntity.Point point = new QPEntity.Point();
                                            point.is_end = (Boolean) pointHashMap.get("is_end");
                                            point.is_start = (Boolean) pointHashMap.get("is_start");
                                            point.x = "" + pointHashMap.get("x");
                                            point.y = "" + pointHashMap.get("y");

                                            if (points == null) {
                                                points = new ArrayList<>();
                                            }

                                            points.add(point);

                                        }
                                    }

                                    if (points != null) {
                                        line.points = points;
                                    }

                                    if (lines == null) {
                                        lines = new ArrayList<>();
                                    }

                                    lines.add(line);
                                }

                                if (lines != null) {
                                    qpEntity.lines = lines;
                                }

                            }

                            // Locked labels are stored as an array of groups, each an array of
                            // {finger, rect}. innerGroupSize keeps every group's length, counting
                            // null entries, while fingers keeps only the non-null ones.
                            Object[] fingerObject = (Object[]) qpMap.get("fingers");//2维

                            if (fingerObject != null) {

                                qpEntity.channel = (Integer) qpMap.get("channel");
                                qpEntity.number = (Integer) qpMap.get("number");

                                qpEntity.groupSize = fingerObject.length;

                                int[] innerGroupSize = new int[fingerObject.length];

                                LinkedHashMap<Integer, List<QPEntity.Finger>> fingerMap = null;

                                for (int i1 = 0; i1 < fingerObject.length; i1++) {

                                    Object element = fingerObject[i1];

                                    // A null group counts as size 0 and gets no map entry.
                                    if (element == null) {
                                        innerGroupSize[i1] = 0;
                                    } else {

                                        List<QPEntity.Finger> fingers = null;

                                        Object[] fingerGroup = (Object[]) element;

                                        innerGroupSize[i1] = fingerGroup.length;

                                        for (int i2 = 0; i2 < fingerGroup.length; i2++) {

                                            HashMap fingerHashMap = (HashMap) fingerGroup[i2];

                                            if (fingerHashMap == null) continue;

                                            if (fingers == null) {
                                                fingers = new ArrayList<>();
                                            }

                                            QPEntity.Finger finger = new QPEntity.Finger();
                                            finger.finger = "" + fingerHashMap.get("finger");
                                            finger.rect = "" + fingerHashMap.get("rect");
                                            fingers.add(finger);

                                        }

                                        if (fingerMap == null) {
                                            fingerMap = new LinkedHashMap<>();
                                        }

                                        // A group whose entries were all null is still stored,
                                        // with a null list, which renderEntities skips.
                                        fingerMap.put(i1, fingers);

                                    }

                                }

                                qpEntity.innerGroupSize = innerGroupSize;

                                if (fingerMap != null) {
                                    qpEntity.fingers = fingerMap;
                                }

                            }

                            if (qpEntities == null) {
                                qpEntities = new ArrayList<>();
                            }

                            qpEntities.add(qpEntity);

                        }

                        if (qpEntities != null && qpEntities.size() > 0) {

                            Message message = Message.obtain();
                            message.what = 6000;
                            uiHandler.sendMessage(message);

                            LogUtils.i("qpJson", "" + qpEntities.size());

                        }

                    } catch (FileNotFoundException e) {
                        // Any read or parse failure is only printed; no message is posted, so
                        // nothing is replayed.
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

    /**
     * Replays parsed entities onto the StickerView by their type string. Positions come from
     * QPUtils.getRectPoint, and entities without a usable point are skipped.
     */
    private void renderEntities() {

        for (QPEntity entity : qpEntities) {

            // Locked labels are added one per stored finger entry, in their saved group.
            if (entity.getType().equals("" + StickerView.TYPE_LOCKED)) {//指法

                int channel = entity.channel;
                int number = entity.number;
                int groupSize = entity.groupSize;
                int[] innerGroupSize = entity.innerGroupSize;

                LinkedHashMap<Integer, List<QPEntity.Finger>> fingers = entity.fingers;

                Set<Integer> groupIndexes = fingers.keySet();
                Iterator<Integer> iterator = groupIndexes.iterator();

                while (iterator.hasNext()) {
                    Integer groupIndex = iterator.next();

                    List<QPEntity.Finger> fingerInnerGroup = fingers.get(groupIndex);
                    if (fingerInnerGroup == null) continue;

                    int msgIndex = 0;

                    for (QPEntity.Finger finger : fingerInnerGroup) {

                        if (finger == null) continue;
                        // Entries whose finger or rect came out as the string "null" are skipped.
                        if (finger.finger.equals("null")) continue;
                        if (finger.rect.equals("null")) continue;

                        float[] pointArr = QPUtils.getRectPoint(this, finger.rect, entity.getDeviceWidth());

                        if (pointArr == null) continue;

                        // channel and number go into the same argument slots where sureNote passes
                        // staffLine and channelIndex. msgIndex counts only the labels actually
                        // placed in this group.
                        mStickerView.addLockedItem("#000000", 10.0F, finger.finger, pointArr[0], pointArr[1], channel, number, msgIndex, groupIndex, groupSize, innerGroupSize[groupIndex]);

                        msgIndex++;

                    }

                }

            } else if (entity.getType().equals("" + StickerView.TYPE_OTHER)) {//画笔

                // Freehand strokes are replayed as a whole by the StickerView.
                mStickerView.replayEntity(entity);

            } else {
                float[] pointArr = QPUtils.getRectPoint(this, entity);

                if (pointArr == null) continue;

                if (entity.getType().equals("" + StickerView.TYPE_PLAIN)) {

                    // The line width text is parsed as a float; the "2" default applies when the
                    // key was missing.
                    mStickerView.addPlainItem(entity.getLineColor(), Float.valueOf(entity.getLineWidth()), pointArr[0], pointArr[1], pointArr[2], pointArr[3]);

                } else if (entity.getType().equals("" + StickerView.TYPE_SHAPE)) {

                    if (entity.getMarkType().equals("" + StickerView.TYPE_ICON)) {

                        mStickerView.addIconItem(entity.getLineColor(), ScreenUtils.dip2px(2), pointArr[0], pointArr[1], pointArr[2], pointArr[3]);

                    } else if (entity.getMarkType().equals("" + StickerView.TYPE_DECAL)) {

                        mStickerView.addDecalItem(entity.getLineColor(), ScreenUtils.dip2px(1), pointArr[0], pointArr[1], pointArr[2], pointArr[3]);

                    } else if (entity.getMarkType().equals("" + StickerView.TYPE_STAMP)) {

                        mStickerView.addStampItem("#ff0000", ScreenUtils.dip2px(1), pointArr[0], pointArr[1], pointArr[2], pointArr[3]);

                    } else {
                        // Any other mark type is a flag index. Its bitmap and stored index both
                        // come from that number, as addFlagSticker does when adding a new one.
                        Bitmap b = BitmapFactory.decodeResource(getResources(), QPUtils.getDrawFlagByIndex(Integer.parseInt(entity.getMarkType())));
                        mStickerView.addBitmapItem(b, "#ff0000", 1f, StickerView.TYPE_SHAPE, Integer.valueOf(entity.getMarkType()), entity.getMarkImageName(), pointArr[0], pointArr[1], pointArr[2], pointArr[3]);

                    }

                } else if (entity.getType().equals("" + StickerView.TYPE_BITMAP)) {
                    // Emoji stickers find their drawable by the saved image name.
                    Bitmap b = BitmapFactory.decodeResource(getResources(), QPUtils.getBQByName(entity.getImageName()));
                    mStickerView.addBitmapItem(b, "#ff0000", 1f, StickerView.TYPE_BITMAP, -1, entity.getImageName(), pointArr[0], pointArr[1], pointArr[2], pointArr[3]);
                } else if (entity.getType().equals("" + StickerView.TYPE_TEXT)) {

                    mStickerView.addTextItem(entity.getTextColor(), Float.valueOf(entity.getTextSize()), entity.getText(), entity.isEnableEdit(), pointArr[0], pointArr[1]);

                } else if (entity.getType().equals("" + StickerView.TYPE_STICKER)) {

                    // Video and audio markers come back with their saved path and true, the flag
                    // that onStickerTap and onStickerAction treat as "has media".
                    mStickerView.addStickerItem("#ff0000", 1f, pointArr[0], pointArr[1], entity.videoPath, true);

                } else if (entity.getType().equals("" + StickerView.TYPE_IMAGE)) {

                    mStickerView.addImageItem("#ff0000", 1f, pointArr[0], pointArr[1], entity.audioPath, true);

                }

            }

        }

    }

    /**
     * Uploads the exported PNG on a worker thread under the key sign/ plus a name built from the
     * given phone. Success posts message 4000, which submits the URL; failure closes the save
     * dialog and shows the error.
     */
    private void uploadSignFile(String path, String mobile) {

        // Set before the thread starts, since handler case 4000 reads it to build the URL.
        signName = OSSNameUtil.getSignName(mobile);

        new Thread(new Runnable() {
            @Override
            public void run() {

                // Object key "sign/" plus signName matches the URL prefix used in handler case
                // 4000.
                OssManager manager = new OssManager
                        .Builder(QianPiActivity.this)
                        .accessKeyId("YOUR_ACCESS_KEY_ID")
                        .accessKeySecret("YOUR_ACCESS_KEY_SECRET")
                        .endPoint("https://oss-cn-beijing.aliyuncs.com")
                        .bucketName("YOUR_BUCKET_NAME")
                        .localFilePath(path)
                        .objectKey("sign/" + signName)
                        .build();
                manager.push();

                manager.setPushStateListener(new OssManager.OnPushStateListener() { //设置推送回调
                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {

                        // On failure the save dialog closes and the client or service message is
                        // shown; the screen stays open so the user can save again.
                        DialogUtils2.dismissDialog(saveDialog);

                        if (clientExcepion != null) {
                            showMessage(clientExcepion.getMessage());
                            // 本地异常如网络异常等
                            LogUtils.e("localError", clientExcepion.getMessage());

                        }
                        if (serviceException != null) {
                            // 服务异常
                            LogUtils.e("ErrorCode", serviceException.getErrorCode());
                            LogUtils.e("RequestId", serviceException.getRequestId());
                            LogUtils.e("HostId", serviceException.getHostId());
                            LogUtils.e("RawMessage", serviceException.getRawMessage());
                            showMessage(serviceException.getRawMessage());
                        }
                    }

                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                        // Only a message crosses back to the main thread; the submission itself
                        // runs in the handler.
                        Message message = Message.obtain();
                        message.what = 4000;
                        uiHandler.sendMessage(message);

                    }
                });
            }
        }).start();

    }

    /**
     * The panel is a system overlay, so it needs overlay permission; without it the settings
     * screen opens and onActivityResult code 1 continues.
     */
    private void openZhiFa() {

        if (canDrawOverlays(this)) {
            switchZhiFa();
        } else {
            openOverlayPermission();
        }

    }

    /**
     * Toggles the floating panel. Hiding restores the toolbar look and clears all cursor state.
     * Showing builds the EasyFloat window on first use and wires its buttons, and later just shows
     * it again. zhiFaShown flips at the end and the StickerView is told.
     */
    private void switchZhiFa() {

        if (zhiFaShown) {

            EasyFloat.hide(QianPiActivity.this, "zhifa");

            Drawable d = getResources().getDrawable(R.mipmap.zhifa);
            tvZhiFa.setCompoundDrawablesWithIntrinsicBounds(null, d, null, null);
            tvZhiFa.setTextColor(Color.parseColor("#747474"));

            resetPlaybackState();

        } else {

            Drawable d = getResources().getDrawable(R.mipmap.zhifa_click);
            tvZhiFa.setCompoundDrawablesWithIntrinsicBounds(null, d, null, null);
            tvZhiFa.setTextColor(Color.parseColor("#3D3D3D"));

            if (!zhiFaCreated) {

                int screenWidth = ScreenUtils.getScreenWidth(context);
                int screenHeight = ScreenUtils.getScreenHeight(context);

                // Centres the 430 dp panel and places it 110 dp above the bottom. On a 2000 px
                // wide screen where 430 dp is 860 px, w is 570.
                int w = (screenWidth - ScreenUtils.dip2px(430)) / 2;
                int h = (screenHeight - ScreenUtils.dip2px(110));

                EasyFloat.with(QianPiActivity.this)
                        // 设置浮窗xml布局文件，并可设置详细信息
                        .setLayout(R.layout.float_dialog_zhifa, new OnInvokeView() {
                            @Override
                            public void invoke(View view) {

                                // The panel's own close button does what the hide branch does, but
                                // sets zhiFaShown directly, because it does not pass through the
                                // toggle at the end.
                                view.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        EasyFloat.hide(QianPiActivity.this, "zhifa");

                                        zhiFaShown = false;
                                        mStickerView.setZFStatus(false);

                                        Drawable d = getResources().getDrawable(R.mipmap.zhifa);
                                        tvZhiFa.setCompoundDrawablesWithIntrinsicBounds(null, d, null, null);
                                        tvZhiFa.setTextColor(Color.parseColor("#747474"));

                                        resetPlaybackState();

                                    }
                                });

                                moveUpIcon = view.findViewById(R.id.img_shang);
                                moveDownIcon = view.findViewById(R.id.img_xia);
                                moveLeftIcon = view.findViewById(R.id.img_zuo);
                                moveRightIcon = view.findViewById(R.id.img_you);

                                arrowButtonUp = view.findViewById(R.id.img_1);
                                arrowButtonDown = view.findViewById(R.id.img_2);
                                arrowButtonLeft = view.findViewById(R.id.img_3);
                                arrowButtonRight = view.findViewById(R.id.img_4);
                                cornerButton1 = view.findViewById(R.id.img_5);

                                cornerButton2 = view.findViewById(R.id.img_jiao1);
                                cornerButton3 = view.findViewById(R.id.img_jiao2);
                                cornerButton4 = view.findViewById(R.id.img_jiao3);
                                cornerButton5 = view.findViewById(R.id.img_jiao4);

                                // The four direction icons choose where sureNote places the next
                                // label around its note.
                                moveUpIcon.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        setTool(toolUp);
                                    }
                                });

                                moveDownIcon.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        setTool(toolDown);
                                    }
                                });

                                moveLeftIcon.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        setTool(toolLeft);
                                    }
                                });

                                moveRightIcon.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        setTool(toolRight);
                                    }
                                });

                                // Digit buttons 1 to 5 label upper and middle staff notes;
                                // updateToolButtons hides all but 5... see there for which set
                                // shows.
                                arrowButtonUp.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        sureNote("1");
                                    }
                                });

                                arrowButtonDown.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        sureNote("2");
                                    }
                                });

                                arrowButtonLeft.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        sureNote("3");
                                    }
                                });

                                arrowButtonRight.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        sureNote("4");
                                    }
                                });

                                cornerButton1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        sureNote("5");
                                    }
                                });

                                // Letter buttons label lower staff notes; updateToolButtons shows
                                // them only when staffLine is STAFF_LOWER.
                                cornerButton2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        sureNote("Λ");
                                    }
                                });

                                cornerButton3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        sureNote("U");
                                    }
                                });

                                cornerButton4.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        sureNote("L");
                                    }
                                });

                                cornerButton5.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        sureNote("R");
                                    }
                                });

                                // Back and forward move the cursor by one group, crossing pages at
                                // the ends; the delete arrow removes the last label in the current
                                // group.
                                view.findViewById(R.id.img_zuojiantou).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        moveBackStroke();
                                    }
                                });

                                view.findViewById(R.id.img_youjiantou).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        moveForwardStroke();
                                    }
                                });

                                view.findViewById(R.id.img_delete_jiantou).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        prepareUndo();
                                    }
                                });

                            }
                        })
                        .setShowPattern(ShowPattern.CURRENT_ACTIVITY)
                        .setLocation(w, h)
                        .setDragEnable(true)
                        .setTag("zhifa")
                        .setAnimator(null)
                        .setAppFloatAnimator(null)
                        .show();

                zhiFaCreated = true;

            } else {
                EasyFloat.show(QianPiActivity.this, "zhifa");
            }

        }

        // Flipped after both branches, so the close button inside the panel, which sets it to
        // false itself, must not come back through here.
        zhiFaShown = !zhiFaShown;
        mStickerView.setZFStatus(zhiFaShown);

    }

    /**
     * Highlights the new direction icon and dims the old one; choosing the current tool does
     * nothing.
     */
    private void setTool(int tool) {

        if (currentTool == tool) return;

        switch (tool) {
            case 1:
                moveUpIcon.setImageResource(R.mipmap.shang_c);
                break;
            case 2:
                moveDownIcon.setImageResource(R.mipmap.xia_c);
                break;
            case 3:
                moveLeftIcon.setImageResource(R.mipmap.zuo_c);
                break;
            case 4:
                moveRightIcon.setImageResource(R.mipmap.you_c);
                break;
        }

        switch (currentTool) {
            case 1:
                moveUpIcon.setImageResource(R.mipmap.shang_n);
                break;
            case 2:
                moveDownIcon.setImageResource(R.mipmap.xia_n);
                break;
            case 3:
                moveLeftIcon.setImageResource(R.mipmap.zuo_n);
                break;
            case 4:
                moveRightIcon.setImageResource(R.mipmap.you_n);
                break;
        }

        currentTool = tool;

    }

    /**
     * Sets the recorder dialog's look. 1 resets everything, deletes the local take and stops
     * playback; 2 shows recording with the animation; 3 shows the play button; 4 shows the pause
     * button with the animation during playback.
     */
    public void setRecordState(int state) {

        switch (state) {

            case STATE_ARMED://重置

                recordCenterView.setVisibility(View.GONE);
                recordProgress.setVisibility(View.GONE);
                recordStatusIcon.setVisibility(View.VISIBLE);
                recordStatusIcon.setImageResource(R.mipmap.ic_luyin_btn_stop);
                recordButtonText.setText("录音");

                recordFinished = false;
                rerecordText.setTextColor(getResources().getColor(R.color.white_30));
                finishText.setTextColor(getResources().getColor(R.color.white_30));
                restartIcon.setImageResource(R.mipmap.ic_restart_record);
                finishIcon.setImageResource(R.mipmap.ic_finish_nocontent);

                // The local take whose path is in hint is deleted and hint cleared, so a re-record
                // starts clean.
                if (!TextUtils.isEmpty(selectedSticker.hint)) {
                    FileUtils.deleteDir(new File(selectedSticker.hint));
                    selectedSticker.hint = "";
                }

                recordProgressValue = 0;
                recordProgress.setProgress(0);
                uiHandler.removeMessages(1);
                if (audioState == 4) {
                    if (audioPlayer != null) {
                        audioPlayer.stop();
                    }
                }

                if (recordAnimation != null) {
                    recordAnimation.stop();
                    recordAnimation.selectDrawable(0);
                }
                audioState = 0;
                break;
            case STATE_ACTIVE://录音中
                recordCenterView.setVisibility(View.VISIBLE);
                recordProgress.setVisibility(View.VISIBLE);
                recordStatusIcon.setVisibility(View.GONE);
                if (recordAnimation != null) {
                    recordAnimation.start();
                }
                recordButtonText.setText("结束");
                break;
            case STATE_PLAYING://可播放

                recordCenterView.setVisibility(View.GONE);
                recordProgress.setVisibility(View.GONE);
                recordStatusIcon.setVisibility(View.VISIBLE);
                recordStatusIcon.setImageResource(R.mipmap.ic_play_record_audio);

                if (recordAnimation != null) {
                    recordAnimation.stop();
                    recordAnimation.selectDrawable(0);
                }
                recordButtonText.setText("播放");
                break;
            case STATE_PAUSED://播放中

                if (recordAnimation != null) {
                    recordAnimation.start();
                }
                recordStatusIcon.setImageResource(R.mipmap.ic_pause_record_audio);
                recordButtonText.setText("暂停");

                break;

        }

    }

    /**
     * Adds an emoji bitmap at screen centre, in view, with zero size so the StickerView can work
     * out its own.
     */
    private void addBitmapSticker(int resId, String name) {

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
        mStickerView.addBitmapItem(bitmap, "#ff0000", 1f, StickerView.TYPE_BITMAP, -1, name, ScreenUtils.getScreenWidth(context) / 2, ScreenUtils.getScreenHeight(context) / 2 + verticalOffset, 0f, 0f);

    }

    /**
     * Some values returned by QPUtils.getDrawFlagByIndex (-100, -300 and -200) choose drawn items
     * with fixed sizes instead of a bitmap. Any other value is a drawable id, added with its flag
     * index and its name from QPUtils.flagStr.
     */
    private void addFlagSticker(int resId, int flag) {

        if (resId == -100) {

            mStickerView.addIconItem("#ff0000", ScreenUtils.dip2px(2), ScreenUtils.getScreenWidth(context) / 2, ScreenUtils.getScreenHeight(context) / 2 + verticalOffset, 150f, 52f);

        } else if (resId == -300) {

            mStickerView.addDecalItem("#ff0000", ScreenUtils.dip2px(1), ScreenUtils.getScreenWidth(context) / 2, ScreenUtils.getScreenHeight(context) / 2 + verticalOffset, 400f, 104f);

        } else if (resId == -200) {

            mStickerView.addStampItem("#ff0000", ScreenUtils.dip2px(1), ScreenUtils.getScreenWidth(context) / 2, ScreenUtils.getScreenHeight(context) / 2 + verticalOffset, 400f, 104f);

        } else {

            Bitmap b = BitmapFactory.decodeResource(getResources(), resId);
            mStickerView.addBitmapItem(b, "#ff0000", 1f, StickerView.TYPE_SHAPE, flag, QPUtils.flagStr[flag], ScreenUtils.getScreenWidth(context) / 2, ScreenUtils.getScreenHeight(context) / 2 + verticalOffset, 0f, 0f);

        }

    }

    /**
     * Builds a new wrap-content popup holding the given text, with the caret at its end, placed at
     * screen centre over frameLayout.
     */
    private void showTextPopup(String text) {

        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_text_qp_pop, null);
        EditText popupEt = contentView.findViewById(R.id.edt_text);

        if (!TextUtils.isEmpty(text)) {
            popupEt.setText(text);
            popupEt.setSelection(text.length());
        }

        textPopup = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentView.measure(0, 0);
        textPopup.setOutsideTouchable(true);

        textPopup.setFocusable(true);

        int px = ScreenUtils.getScreenWidth(this) / 2;
        int py = ScreenUtils.getScreenHeight(this) / 2;
        textPopup.showAtLocation(frameLayout, Gravity.NO_GRAVITY, px, py);

    }

    /**
     * Built anew on every entry into freehand mode. It is neither focusable nor outside-touchable,
     * so touches outside it still reach the canvas while it stays open at the bottom.
     */
    private void openEraserPopup() {

        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_huabi_qp, null);

        eraserPopup = new PopupWindow(contentView, ScreenUtils.dip2px(193), ScreenUtils.dip2px(54));

        contentView.measure(0, 0);
        eraserPopup.setOutsideTouchable(false);

        eraserPopup.setFocusable(false);

        eraserPopup.showAtLocation(tvDelete, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        ImageView eraserIcon = contentView.findViewById(R.id.img_xp);

        contentView.findViewById(R.id.ll_cx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStickerView.undo();
            }
        });

        contentView.findViewById(R.id.ll_qk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStickerView.clearAll();
            }
        });

        contentView.findViewById(R.id.ll_xp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The eraser button switches between draw and erase modes, swapping its icon to
                // show which one is active.
                if (eraserMode) {
                    eraserIcon.setImageResource(R.drawable.ic_xiangpi_qp);
                    mStickerView.setHuaBanMode(StickerView.DrawMode.DRAW);
                } else {
                    eraserIcon.setImageResource(R.drawable.ic_xiangpi_s_qp);
                    mStickerView.setHuaBanMode(StickerView.DrawMode.ERASER);
                }

                eraserMode = !eraserMode;

            }
        });

    }

    /**
     * Full-screen, non-cancelable recorder dialog. Its main button steps through audioState;
     * finish uploads the take and re-record resets it. The view fields set here are used later by
     * setRecordState and the handler.
     */
    private void showRecordDialog() {

        recordDialog = new LayoutDialog(context, R.style.customDialog, R.layout.dialg_record_av);
        recordDialog.show();
        recordDialog.setCancelable(false);
        recordDialog.setCanceledOnTouchOutside(false);
        Window window = recordDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = ScreenUtils.getScreenHeight(this);
        lp.width = ScreenUtils.getScreenWidth(this);
        window.setAttributes(lp);

        recordDialog.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing resets first, which deletes any local take, so leaving without finishing
                // keeps nothing.
                setRecordState(1);
                recordDialog.dismiss();
            }
        });

        recordCenterView = recordDialog.findViewById(R.id.view_center);
        recordProgress = (RoundProgressBar) recordDialog.findViewById(R.id.roundProgressBar);

        recordProgress.setMax(recordMaxDuration);
        recordStatusIcon = (ImageView) recordDialog.findViewById(R.id.img_status);
        recordButtonText = (TextView) recordDialog.findViewById(R.id.tv_luyin);
        rerecordText = (TextView) recordDialog.findViewById(R.id.tv_chonglu);
        finishText = (TextView) recordDialog.findViewById(R.id.tv_finish);
        restartIcon = (ImageView) recordDialog.findViewById(R.id.img_restart);
        finishIcon = (ImageView) recordDialog.findViewById(R.id.img_finish);

        ImageView imgAnimation = (ImageView) recordDialog.findViewById(R.id.img_animator);
        recordAnimation = (AnimationDrawable) imgAnimation.getBackground();
        recordDialog.findViewById(R.id.rl_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // One button drives the whole cycle: record, stop, play the take, stop playback.
                if (audioState == 0) {
                    startRecording();
                } else if (audioState == 1) {
                    stopRecord();
                } else if (audioState == 2) {
                    playStickerAudio(selectedSticker, true);
                } else if (audioState == 4) {
                    stopRecordingAndPlay();
                } else {
                    showMessage("录音准备出错，请稍后再试");
                }

            }
        });

        finishIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Finish works only after a take has ended; the upload's success arrives as
                // message 5000.
                if (!recordFinished) return;

                if (!TextUtils.isEmpty(audioLocalPath)) {

                    if (audioDialog == null) {
                        audioDialog = DialogUtils2.createLoadingDialog(QianPiActivity.this, "正在处理音频数据");
                    }

                    DialogUtils2.showDialog(audioDialog);

                    uploadAudio();

                }

            }
        });

        restartIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!recordFinished) return;

                setRecordState(1);
            }
        });

    }

    /**
     * Uploads the recorded file on a worker thread under a fresh name below "audio/". Success
     * posts message 5000, which stores the URL on the sticker; failure closes the progress dialog
     * and shows the error.
     */
    private void uploadAudio() {

        audioObjectName = OSSNameUtil.getAudioNameToOSS();

        new Thread(new Runnable() {
            @Override
            public void run() {

                OssManager manager = new OssManager
                        .Builder(QianPiActivity.this)
                        .accessKeyId("YOUR_ACCESS_KEY_ID")
                        .accessKeySecret("YOUR_ACCESS_KEY_SECRET")
                        .endPoint("https://oss-cn-beijing.aliyuncs.com")
                        .bucketName("YOUR_BUCKET_NAME")
                        .localFilePath(audioLocalPath)
                        .objectKey("audio/" + audioObjectName)
                        .build();
                manager.push();

                manager.setPushStateListener(new OssManager.OnPushStateListener() { //设置推送回调
                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {

                        DialogUtils2.dismissDialog(audioDialog);

                        if (clientExcepion != null) {
                            showMessage(clientExcepion.getMessage());
                            // 本地异常如网络异常等
                            LogUtils.e("localError", clientExcepion.getMessage());

                        }
                        if (serviceException != null) {
                            // 服务异常
                            LogUtils.e("ErrorCode", serviceException.getErrorCode());
                            LogUtils.e("RequestId", serviceException.getRequestId());
                            LogUtils.e("HostId", serviceException.getHostId());
                            LogUtils.e("RawMessage", serviceException.getRawMessage());
                            showMessage(serviceException.getRawMessage());
                        }
                    }

                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                        Message message = Message.obtain();
                        message.what = 5000;
                        uiHandler.sendMessage(message);

                    }
                });
            }
        }).start();

    }

    /**
     * Stops any playback, shows the recording look, starts the recorder and the progress tick,
     * then sets state 1.
     */
    private void startRecording() {

        if (audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.stop();
        }

        setRecordState(2);

        RecordManager.getInstance().start();

        audioState = 1;

        Message message = Message.obtain();
        message.what = 1;
        uiHandler.sendMessageDelayed(message, recordIntervalMs);

        // When the recorder hands back its file, hint holds that local path, so the dialog's play
        // button plays it before upload; message 5000 later replaces it with the URL.
        RecordManager.getInstance().setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File recordFile) {
                audioLocalPath = recordFile.getAbsolutePath();
                selectedSticker.hint = audioLocalPath;
                LogUtils.i("RecordManager 录音文件path", selectedSticker.hint);

            }
        });

        RecordManager.getInstance().setRecordStateListener(new RecordStateListener() {
            @Override
            public void onError(String errorMessage) {

                LogUtils.i("RecordManager 出错", errorMessage);

                onRecordError(errorMessage);
            }

            @Override
            public void onStateChange(RecordHelper.RecordState newState) {

            }
        });

    }

    /**
     * After an error the final state is 0: stopRecord may set 2 if still recording, then
     * setRecordState(1) resets the dialog and sets audioState back to 0.
     */
    private void onRecordError(String errorMessage) {

        audioState = 3;

        stopRecord();

        showMessage(errorMessage);

        setRecordState(1);

    }

    /**
     * Stops playback started from the dialog and returns to the ready-to-play state.
     */
    private void stopRecordingAndPlay() {

        if (audioPlayer != null) {
            audioPlayer.stop();
        }

        audioState = 2;

        setRecordState(3);

    }

    /**
     * Plays the file or URL in item.hint, returning at once when hint is empty. The player is made
     * once and reset for later plays. State becomes 4 while playing. When it ends, dialog playback
     * goes back to state 2 with the play look, and sticker playback goes back to 0.
     */
    private void playStickerAudio(StickerItem item, boolean fromDialog) {

        if (TextUtils.isEmpty(item.hint)) return;

        if (audioPlayer == null) {
            audioPlayer = new MediaPlayer();
        } else {
            audioPlayer.reset();
        }
        // The completion listener is attached on every call, so it follows this call's
        // fromDialog value.
        audioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                if (fromDialog) {
                    audioState = 2;
                    setRecordState(3);
                } else {
                    audioState = 0;
                }
            }
        });

        try {
            audioPlayer.setDataSource(item.hint);
            audioPlayer.prepare();
            audioPlayer.start();
            audioState = 4;
            if (fromDialog) {
                setRecordState(4);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Moves the cursor back one group; at group 0 it goes to the previous page's last group,
     * unless this is the first page.
     */
    private void moveBackStroke() {

        if (groupIndex == 0) {
            if (pageIndex > 0) {
                previousPage();
            }
        } else {
            groupIndex -= 1;
            showLineCursor();
        }

    }

    /**
     * Removes the last label in the current group. With no region chosen yet, it selects the first
     * page before undoing. Nothing happens when the bank is empty.
     */
    private void prepareUndo() {

        LinkedHashMap<Integer, StickerItem> bank = mStickerView.getBank();

        if (bank == null || bank.size() == 0) return;

        if (highlightView == null) {

            pageIndex = 0;

            ScoreYanZouEntity.ScoreInfoBean.PagesBean pagesBean = pages.get(pageIndex);

            selectRegion((float) (pagesBean.getX() / pageScale + 1), (float) (Math.abs(pagesBean.getY() / pageScale) + 1), false);

        }

        undoLastStroke();

    }

    /**
     * Moves the cursor forward one group; at the last group it goes to the next page, unless this
     * is the last page.
     */
    private void moveForwardStroke() {

        if (channelMsgs == null) return;

        if (groupIndex == channelMsgs.size() - 1) {

            if (pageIndex < pages.size() - 1) {
                nextPage();
            }

        } else {
            groupIndex += 1;
            showLineCursor();
        }

    }

    /**
     * Removes the newest bank item whose staff, channel and group match the cursor. When the
     * current group has none, it steps back a group or page and tries again, until something is
     * removed or the first page's group 0 is reached.
     */
    private void undoLastStroke() {

        //判断当前页面的bank,是否有值
        LinkedHashMap<Integer, StickerItem> bank = mStickerView.getBank();

        if (bank == null || bank.size() == 0) {
            pageIndex = 0;
            ScoreYanZouEntity.ScoreInfoBean.PagesBean pagesBean = pages.get(0);
            selectRegion((float) (pagesBean.getX() / pageScale + 1), (float) (Math.abs(pagesBean.getY() / pageScale) + 1), false);
            return;
        }

        //找到当前小节的数据
        List<Integer> stickerIndexes = null;
        Set<Integer> keySet = bank.keySet();
        Iterator<Integer> iterator = keySet.iterator();

        while (iterator.hasNext()) {

            Integer next = iterator.next();
            StickerItem stickerItem = bank.get(next);
            // pivotX, pivotY and hitTarget hold the staff, channel and group stored by
            // addLockedItem.
            if (stickerItem.pivotX != staffLine) continue;
            if (stickerItem.pivotY != channelIndex) continue;
            if (stickerItem.hitTarget != groupIndex) continue;

            if (stickerIndexes == null) stickerIndexes = new ArrayList<>();

            stickerIndexes.add(next);

        }

        // Each step back moves the cursor, so the recursion ends when it reaches page 0, group 0
        // with nothing found.
        if (stickerIndexes == null) {

            if (groupIndex == 0) {

                if (pageIndex <= 0) return;
                previousPage();
            } else {
                groupIndex -= 1;
                showLineCursor();
            }
            undoLastStroke();//递归找可以撤销的小节

        } else {

            //删除最后一个元素
            bank.remove(stickerIndexes.get(stickerIndexes.size() - 1));
            // Removing by the last matching key takes the newest item, because the bank keeps
            // insertion order.
            mStickerView.invalidate();

            //当前小节已无可撤回元素时跳到上一个小节
            if (stickerIndexes.size() == 1) {

                if (groupIndex == 0) {
                    previousPage();
                } else {
                    groupIndex -= 1;
                    showLineCursor();
                }

            }

        }

    }

    /**
     * Places a label on the next unlabelled note, then moves forward. The first loop skips notes
     * that already carry a locked label, crossing groups and pages as needed. It stops if the walk
     * runs past the last page, since resetPlaybackState then sets currentMsgs to null.
     */
    private void sureNote(String content) {

        if (currentMsgs == null || currentMsgs.size() == 0) return;

        //跳过已经标记过的音符
        while (hasStickerAtCursor()) {

            // At a group's last note the walk moves to the next group or page, and showLineCursor
            // sets msgIndex back to 0.
            if (msgIndex == currentMsgs.size() - 1) {

                if (groupIndex == channelMsgs.size() - 1) {
                    nextPage();
                    if (currentMsgs == null) return;
                    continue;
                }

                groupIndex++;
                showLineCursor();
                continue;
            }

            msgIndex++;
        }

        if (currentMsgs != null && msgIndex < currentMsgs.size()) {

            ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX note = currentMsgs.get(msgIndex);

            // Position is worked out in screen pixels from the note's x and the y kind that
            // matches the chosen direction.
            double x = note.getX() / pageScale;
            float y = 0.0F;

            // Up labels sit above the note's up_y, with each later note 10 dp higher. On a phone
            // at 2x density, with noteY 500 and msgIndex 2, y is 500 - 40 - 40 = 420.
            if (currentTool == toolUp) {

                float noteY = Math.abs(note.getUp_y()) / pageScale;

                if (ScreenUtils.isTabletDevice(this)) {
                    y = noteY - getResources().getDimension(R.dimen.dp_30) - ScreenUtils.dip2px(10.0F) * msgIndex;
                } else {
                    y = noteY - ScreenUtils.dip2px(20.0F) - ScreenUtils.dip2px(10.0F) * msgIndex;
                }

            } else if (currentTool == toolDown) {

                // Down labels sit below down_y, each later note 10 dp lower.
                float noteY = Math.abs(note.getDown_y()) / pageScale;

                if (ScreenUtils.isTabletDevice(this)) {
                    y = ScreenUtils.dip2px(10.0F) * msgIndex + (noteY - getResources().getDimension(R.dimen.dp_17));
                } else {
                    y = ScreenUtils.dip2px(10.0F) * msgIndex + (noteY - ScreenUtils.dip2px(7.0F));
                }

            } else if (currentTool == toolLeft) {

                // Left and right labels sit at the note's own y, shifted sideways by a fixed
                // amount that is larger on tablets.
                float noteY = (float) (Math.abs(note.getY()) / pageScale);

                if (ScreenUtils.isTabletDevice(this)) {
                    y = noteY - getResources().getDimension(R.dimen.dp_23);
                    LogUtils.i("指法左", getResources().getDimension(R.dimen.dp_20) + "--" + ScreenUtils.dip2px(20.0F));
                    x -= getResources().getDimension(R.dimen.dp_9);
                } else {
                    y = noteY - ScreenUtils.dip2px(13.0F);
                    x -= ScreenUtils.dip2px(7.0F);
                }

            } else if (currentTool == toolRight) {

                float noteY = (float) (Math.abs(note.getY()) / pageScale);

                if (ScreenUtils.isTabletDevice(this)) {
                    y = noteY - getResources().getDimension(R.dimen.dp_23);
                    x += getResources().getDimension(R.dimen.dp_16);
                } else {
                    y = noteY - ScreenUtils.dip2px(13.0F);
                    x += ScreenUtils.dip2px(7.0F);
                }

            }

            // Stores staff, channel, note, group and both counts on the sticker;
            // hasStickerAtCursor and undoLastStroke match on these later.
            mStickerView.addLockedItem("#000000", 10.0F, content, (float) x, y, staffLine, channelIndex, msgIndex, groupIndex, channelMsgs.size(), currentMsgs.size());

            // After the last note of the last group the walk goes on to the next page, and past
            // the last page it ends.
            if (msgIndex == currentMsgs.size() - 1) {

                if (groupIndex == channelMsgs.size() - 1) {
                    nextPage();
                } else {
                    groupIndex++;
                    showLineCursor();
                }

            } else {
                msgIndex++;
            }

        }

    }

    /**
     * Finds the page rectangle containing the point, then draws the highlight and selects notes.
     * With setStaff true (a real touch) it also chooses staffOffset and staffLine from the touched
     * band; page navigation passes false and keeps the current staff.
     */
    private void selectRegion(float xF, float yF, boolean setStaff) {

        int i = 0;
        double pageTop = 0.0;
        double pageLeft = 0.0;
        double regionWidth = 0.0;

        ScoreYanZouEntity.ScoreInfoBean.PagesBean page;

        //找到点击位置所在的小节
        while (true) {

            if (i >= pages.size()) {
                page = null;
                break;
            }

            page = pages.get(i);

            regionWidth = page.getWidth() / pageScale;

            pageLeft = page.getX() / pageScale;

            double regionHeight = page.getHeight() / pageScale;

            pageTop = Math.abs(page.getY() / pageScale);

            double pageRight = pageLeft + regionWidth;
            double pageBottom = pageTop + regionHeight;

            // Bounds are inclusive, so a point on an edge shared by two rectangles belongs to the
            // earlier page.
            if (xF >= pageLeft && xF <= pageRight && yF >= pageTop && yF <= pageBottom) {

                hitLeft = pageLeft;
                hitRight = pageRight;
                hitTop = pageTop;
                hitBottom = pageBottom;
                hitHeight = regionHeight;
                hitWidth = regionWidth;
                pageIndex = i;
                break;
            }

            i++;
        }

        if (page == null) return;

        ScoreYanZouEntity.ScoreInfoBean.PagesBean currentPage = pages.get(pageIndex);
        // Only the first cm_index of the page is used as the channel.
        channelIndex = Integer.valueOf(currentPage.getCm_index().get(0));

        List<String> staffHeightList = currentPage.getStaff_height_list();

        // The last staff height is used to work out the band height.
        double staffHeightMax = Double.valueOf(staffHeightList.get(staffHeightList.size() - 1));

        // Worked out once from the first page and kept until resetPlaybackState. With a page
        // height of 800, pageScale 2, last staff 600 and yRatio 1, it is 400 - 300 = 100 px.
        if (lineHeight <= 0.0) {
            double firstPageHeight = pages.get(0).getHeight();
            lineHeight = firstPageHeight / pageScale - staffHeightMax / pageScale * yRatio;
        }

        if (lineHeight <= 0.0) {
            LogUtils.i("确定点击区域出错", "lineHeight<=0");
            return;
        }

        if (setStaff) {

            staffOffset = 0.0;

            int n = 1;
            int staffIndex;

            // Tests each staff band from index 1 up. A touch inside [staff * yRatio / pageScale +
            // pageTop, that + lineHeight] picks it. With staffs 0, 300 and 600, pageScale 2,
            // pageTop 1000 and lineHeight 100, y 1160 picks index 1 with offset 150. With no
            // match, index 0 and offset 0 are used.
            while (true) {

                if (n >= staffHeightList.size()) {
                    staffIndex = 0;
                    break;
                }

                double y = yF;
                if (y >= Double.valueOf(staffHeightList.get(n)) / pageScale * yRatio + pageTop
                        && y <= Double.valueOf(staffHeightList.get(n)) / pageScale * yRatio + pageTop + lineHeight) {
                    staffOffset = Double.valueOf(staffHeightList.get(n)) / pageScale * yRatio;
                    staffIndex = n;
                    break;
                }

                n++;
            }

            // "100", "010" and "001" force one staff. Otherwise the band index and the other flag
            // patterns choose it, and any band above 1 means the lower staff.
            if (keyboardFlags.equals("100")) {
                staffLine = STAFF_UPPER;
            } else if (keyboardFlags.equals("010")) {
                staffLine = STAFF_MIDDLE;
            } else if (keyboardFlags.equals("001")) {
                staffLine = STAFF_LOWER;
            } else if (staffIndex == 0) {

                if (staffHeightList.size() == 3) {
                    staffLine = STAFF_UPPER;
                } else if (keyboardFlags.equals("011")) {
                    staffLine = STAFF_MIDDLE;
                } else {
                    staffLine = STAFF_UPPER;
                }

            } else if (staffIndex == 1) {

                if (!keyboardFlags.equals("101") && !keyboardFlags.equals("011")) {
                    staffLine = STAFF_MIDDLE;
                } else {
                    staffLine = STAFF_LOWER;
                }

            } else {
                staffLine = STAFF_LOWER;
            }

        }

        // Page navigation keeps the old staffOffset, so the next page's highlight stays on the
        // same staff.
        lineY = pageTop + staffOffset;

        if (highlightView != null) {
            frameLayout.removeView(highlightView);
            highlightView = null;
        }

        // Sizes are rounded to the nearest pixel by adding 0.5 before truncating.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.height = (int) (lineHeight + 0.5);
        layoutParams.width = (int) (regionWidth + 0.5);

        layoutParams.leftMargin = (int) (pageLeft + 0.5);
        layoutParams.topMargin = (int) (lineY + 0.5);

        highlightView = new View(this);
        highlightView.setBackgroundColor(Color.parseColor("#4dE1B6F9"));
        frameLayout.addView(highlightView, layoutParams);

        if (playNoteInfos == null) {
            LogUtils.e("找对应小节音符时", "playNoteInfoList==null");
            return;
        }

        selectNote(xF, yF);

    }

    /**
     * Filters each note group of the channel to notes on staffLine, keeps the non-empty ones under
     * keys 0, 1, 2 and so on, then puts the cursor on a group. A page with no matching notes
     * passes on to the next or previous page, or ends the walk on the last page.
     */
    private void selectNote(float xF, float yF) {

        // channelIndex must be a valid index into playNoteInfos.
        playNotes = playNoteInfos.get(channelIndex).getPlay_notes();

        if (channelMsgs != null && channelMsgs.size() > 0) channelMsgs.clear();

        int chanIndex = 0;

        //按当前谱表筛选音符分组
        for (int i = 0; i < playNotes.size(); i++) {

            List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> singlePlayNotes = null;

            for (ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX compareMidiBeanX : playNotes.get(i)) {

                // A note's channel is text, parsed to compare with the staff number.
                if (Integer.parseInt(compareMidiBeanX.getChannel()) != staffLine) continue;

                if (singlePlayNotes == null) singlePlayNotes = new ArrayList<>();

                singlePlayNotes.add(compareMidiBeanX);

            }

            if (singlePlayNotes == null || singlePlayNotes.size() <= 0) continue;

            if (channelMsgs == null) channelMsgs = new LinkedHashMap<>();

            channelMsgs.put(chanIndex, singlePlayNotes);

            chanIndex++;

        }

        // Pages without notes on this staff are skipped in the current direction; the chain of
        // selectRegion calls continues until a page has notes.
        if (channelMsgs == null || channelMsgs.size() == 0) {
            LogUtils.i("sureSelectedView", "没有可标记音符,自动寻找下一个小节");

            if (pageIndex == pages.size() - 1) {
                resetPlaybackState();
            } else if (goingBackward) {
                previousPage();
            } else {
                nextPage();
            }

        } else {

            groupCount = channelMsgs.size();

            // Coming backwards puts the cursor on the last group; the flag is cleared so the next
            // forward step behaves normally.
            if (goingBackward) {

                goingBackward = false;

                groupIndex = channelMsgs.size() - 1;

            } else {

                groupIndex = 0;

                // Picks the group whose first note is nearest the touch in x. With group starts at
                // 100, 300 and 500 px and a touch at 320, group 1 wins with a distance of 20.
                double min = -1;

                //选中离点击位置最近的一组
                for (Integer cIndex : channelMsgs.keySet()) {

                    double xp = channelMsgs.get(cIndex).get(0).getX() / pageScale;

                    if (min == -1) {
                        min = Math.abs(xF - xp);
                        continue;
                    }

                    double v = Math.abs(xF - xp);
                    if (v < min) {
                        groupIndex = cIndex;
                        min = v;
                    }

                }

            }

            showLineCursor();

        }

    }

    /**
     * Draws a 3 dp marker at the first note of groupIndex, resets msgIndex, scrolls so the band
     * sits 150 dp below the top, and refreshes the label buttons. channelMsgs must contain
     * groupIndex.
     */
    private void showLineCursor() {

        if (cursorLine == null) {
            cursorLine = new View(this);
            cursorLine.setBackground(getResources().getDrawable(R.drawable.line));
        } else {

            frameLayout.removeView(cursorLine);

        }

        currentMsgs = channelMsgs.get(groupIndex);

        msgIndex = 0;

        double startX = currentMsgs.get(0).getX() / pageScale;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtils.dip2px(3.0F), RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.height = (int) (lineHeight + 0.5);

        params.leftMargin = (int) (startX + 0.5);
        params.topMargin = (int) (lineY + 0.5);
        frameLayout.addView(cursorLine, params);

        nestedScrollView.smoothScrollTo(0, (int) (lineY - ScreenUtils.dip2px(150.0F)));

        updateToolButtons();

    }

    /**
     * Lower staff shows the four letter buttons and hides digits 1 to 4 and the 5 button; other
     * staffs show the digits and remove the letters from the layout.
     */
    private void updateToolButtons() {

        //下谱表显示踏板符号，其余显示数字指法
        arrowButtonUp.setVisibility(staffLine == STAFF_LOWER ? View.INVISIBLE : View.VISIBLE);
        arrowButtonDown.setVisibility(staffLine == STAFF_LOWER ? View.INVISIBLE : View.VISIBLE);
        arrowButtonLeft.setVisibility(staffLine == STAFF_LOWER ? View.INVISIBLE : View.VISIBLE);
        arrowButtonRight.setVisibility(staffLine == STAFF_LOWER ? View.INVISIBLE : View.VISIBLE);
        cornerButton1.setVisibility(staffLine != STAFF_LOWER ? View.VISIBLE : View.INVISIBLE);
        cornerButton2.setVisibility(staffLine == STAFF_LOWER ? View.VISIBLE : View.GONE);
        cornerButton3.setVisibility(staffLine == STAFF_LOWER ? View.VISIBLE : View.GONE);
        cornerButton4.setVisibility(staffLine == STAFF_LOWER ? View.VISIBLE : View.GONE);
        cornerButton5.setVisibility(staffLine != STAFF_LOWER ? View.GONE : View.VISIBLE);

    }

    /**
     * The delete button looks active only while something is selected.
     */
    private void refreshDeleteButton() {

        Drawable drawable;
        if (itemSelected) {
            tvDelete.setTextColor(Color.parseColor("#FF747474"));
            drawable = getResources().getDrawable(R.mipmap.shanchu_have);
        } else {
            tvDelete.setTextColor(Color.parseColor("#803D3D3D"));
            drawable = getResources().getDrawable(R.mipmap.shanchu_nothing);
        }
        tvDelete.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

    }

    /**
     * Clears every cursor field and removes the highlight and marker. pageIndex -1 means no page
     * is selected, so nextPage starts again at page 0, and lineHeight 0 makes it be worked out
     * afresh.
     */
    private void resetPlaybackState() {

        goingBackward = false;

        staffOffset = 0.0;
        hitLeft = 0.0;
        hitRight = 0.0;
        hitTop = 0.0;
        hitBottom = 0.0;
        lineY = 0.0;
        hitHeight = 0.0;
        hitWidth = 0.0;

        pageIndex = -1;
        channelIndex = 0;
        lineHeight = 0.0;

        if (highlightView != null) {
            frameLayout.removeView(highlightView);
            highlightView = null;
        }

        if (cursorLine != null) {
            frameLayout.removeView(cursorLine);
            cursorLine = null;
        }

        if (currentMsgs != null) currentMsgs = null;

        if (channelMsgs != null) channelMsgs = null;

        staffLine = 0;

        groupIndex = 0;

        msgIndex = 0;

    }

    /**
     * Moves to the next page's top-left corner (plus 1 px so the point falls inside the rectangle)
     * and selects its first group; past the last page the walk is reset.
     */
    private void nextPage() {

        goingBackward = false;

        pageIndex++;

        if (pageIndex < 0 || pageIndex >= pages.size()) {//已到最后一页
            resetPlaybackState();
        } else {
            ScoreYanZouEntity.ScoreInfoBean.PagesBean pagesBean = pages.get(pageIndex);
            selectRegion((float) (pagesBean.getX() / pageScale + 1), (float) (Math.abs(pagesBean.getY() / pageScale) + 1), false);
        }

    }

    /**
     * Sets goingBackward so selectNote puts the cursor on that page's last group; from the first
     * page it resets instead.
     */
    private void previousPage() {

        goingBackward = true;
        if (pageIndex <= 0) {//已到第一页
            resetPlaybackState();
        } else {
            pageIndex--;
            ScoreYanZouEntity.ScoreInfoBean.PagesBean pagesBean = pages.get(pageIndex);
            selectRegion((float) (pagesBean.getX() / pageScale + 1), (float) (Math.abs(pagesBean.getY() / pageScale) + 1), false);
        }

    }

    /**
     * True when the bank holds a locked label at the exact staff, channel, group and note under
     * the cursor; sureNote uses it to skip labelled notes.
     */
    private boolean hasStickerAtCursor() {

        LinkedHashMap<Integer, StickerItem> bank = mStickerView.getBank();

        Iterator<Integer> iterator = bank.keySet().iterator();

        while (iterator.hasNext()) {
            Integer next = iterator.next();

            StickerItem stickerItem = bank.get(next);

            if (stickerItem.type != StickerView.TYPE_LOCKED) continue;
            if (stickerItem.pivotX != staffLine) continue;
            if (stickerItem.pivotY != channelIndex) continue;
            if (stickerItem.msgIndex != msgIndex) continue;
            if (stickerItem.hitTarget != groupIndex) continue;

            return true;
        }

        return false;
    }

    /**
     * Page image adapter, sized by the page width and height from the extras.
     */
    private BaseQuickAdapter createTanZouAdapter() {

        tanZouAdapter = new TanZouYuePuAdapter(this, picList, pageWidth, pageHeight);

        return tanZouAdapter;
    }

    /**
     * Checks overlay permission by calling Settings.canDrawOverlays through reflection on API 23
     * and above. Below that, or if the call throws, the result stays TRUE.
     */
    private boolean canDrawOverlays(Context context) {
        Boolean result = Boolean.TRUE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Class clazz = Settings.class;
                Method canDrawOverlays = clazz.getDeclaredMethod("canDrawOverlays", Context.class);
                result = (Boolean) canDrawOverlays.invoke(null, context);
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    /**
     * Opens this app's overlay permission screen; the result comes back as request code 1.
     */
    private void openOverlayPermission() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, 1);
    }

}
