package com.dormetra.app.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import app.config2.UserSession;
import app.presenter.PlayResultPresenter;
import app.view.PlayResultCallback;
import app.dialog.LayoutDialog;
import app.dialog.LoadingDialogHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.ScoreDetailEntity;
import com.dormetra.app.model.ScoreYanZouEntity;
import com.dormetra.app.model.eventbusmsg.FinishHLMsg;
import com.dormetra.app.ui.adapter.AccompanyAdapter;
import com.dormetra.app.ui.adapter.DJSAdapter;
import com.dormetra.app.utils.LogUtils;
import com.dormetra.app.utils.MIDIHelper;
import com.dormetra.app.utils.ScreenUtils;
import com.dormetra.app.utils.SharedPreferencesMgr;
import com.dormetra.app.utils.ToastUtil;
import com.umeng.socialize.UMShareAPI;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

@Route(path = "/app/TanZouHarmonyActivity")
public class TanZouHarmonyActivity
        extends BaseMvpActivity<PlayResultPresenter>
        implements PlayResultCallback {

    @BindView(R.id.rv_djs)
    public RecyclerView rvDJS;
    @BindView(R.id.ll_fenduan)
    public LinearLayout llFD;
    @BindView(R.id.line)
    public View line;
    @BindView(R.id.view_square)
    public View viewSquare;
    @BindView(R.id.nsv)
    public NestedScrollView nsv;

    @BindView(R.id.tv_jiepai)
    public TextView tvJPQ;

    @Autowired(name = "playType")
    public int playType;

    @Autowired(name = "score_id")
    public int scoreId = -1;

    @Autowired(name = "aId")
    public int aId = 0;

    @Autowired(name = "bId")
    public int bId = 0;

    public DJSAdapter djsAdapter;

    public String cacheKeyPrefix, cacheKeyMiddle, cacheKeySuffix;

    public TextView countText;

    public int playMode = 0;

    public int tempo;//当前速度
    public int baseTempo;//基本速度快慢
    public ToastUtil toastUtil;

    public float speedRatio2;

    public boolean isPlaying = false;

    public boolean isStarted = false;

    public boolean isCounting = false;

    public boolean isChecking = false;//正在节拍器

    public boolean isPlaybackReady = false;

    public boolean downArrowLocked = false;

    public boolean isLooping = false;

    public boolean connected;

    public int beatStep = 0;

    public int expectedFlag;

    public int doneCount;

    public boolean canPlay = false;

    public double pageOffset;
    public int topOffset;
    public boolean isCached;

    public boolean compareMode = false;

    public List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> rightMsgs;

    public List<List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX>> compareGroups;

    public List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> compareMsgs;

    public List<ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean> altPlayScores;

    public int compareCursor = 0;

    public int chordIndex = 0;

    public int pendingNoteCount;

    public long lastChangeMillis;

    public double lastStartCh1 = 0, lastStartCh2 = 0;

    public ScoreYanZouEntity scoreEntity;

    public int currentIndex1;

    public int currentIndex2;

    public int markIndex;

    public double neizhi;

    public String extraText;

    public boolean isAutoScroll = false;

    public Gson gson;

    public Handler handler;

    public float pixelScale;

    public List<Animator> animatorList, animators;
    public List<View> animatedViews;
    public List<Animator> animatorListB;

    public AnimatorSet animSetFirst;
    public AnimatorSet animSetSecond;
    public AnimatorSet animSetThird;

    public int noteOffset;

    public List<ScoreYanZouEntity.ScoreInfoBean.PagesBean> pages;
    public Dialog loadingDialog;

    @Autowired(name = "isNeedPlayBack")
    public boolean needPlayBack = false;

    public int currentIndex3;

    public boolean finishedFlag;

    public DecimalFormat decimalFormat;

    public Dialog speedDialog;

    public ScoreYanZouEntity.ScoreInfoBean scoreInfo;

    public AccompanyAdapter accompanyAdapter2;

    public String scoreName;

    public boolean isSyncing;
    public List<ScoreDetailEntity.ScoreInfoBean.ScorePicListBean> scorePics;

    public int aAccompanyIndex, bAccompanyIndex;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results are forwarded to UMShareAPI so its callbacks complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public boolean isPaused;

    public class IntPair {
        public int first;
        public int second;

        public IntPair(int first, int second) {
            this.first = first;
            this.second = second;
        }
    }

    //为未配对的 note_on 找到其后同通道同音高的 note_off，互相记录对方下标
    public void pairNoteEvents() {
        // For each note_on not yet paired (cpi == -1), the first later unpaired note_off on the
        // same channel and pitch becomes its partner, and each stores the other's list index in
        // cpi. Repeated presses of one pitch therefore pair in order, the first on with the first
        // off. A note_on with no matching off keeps cpi == -1. The scan starts at i, but index i
        // is the note_on itself, so it can never match.
        for (int i = 0; i < compareMsgs.size(); i++) {
            ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX startEntity = compareMsgs.get(i);
            if (startEntity.getMtype().equals("note_on") && startEntity.getCpi() == -1) {
                for (int j = i; j < compareMsgs.size(); j++) {
                    ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX endEntity = compareMsgs.get(j);
                    if (endEntity.getMtype().equals("note_off") && endEntity.getCpi() == -1) {
                        if (startEntity.getChannel().equals(endEntity.getChannel()) && startEntity.getNote() == endEntity.getNote()) {
                            endEntity.setCpi(i);
                            startEntity.setCpi(j);
                            // An empty dtype on the note_off leaves the note_on's own dtype
                            // unchanged.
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

    /**
     * The dialog is built once, and later calls only show it again. The listeners below are
     * attached a single time and keep the seekBar and speed views of that first build.
     */
    public void showSpeedDialog2() {
        if (speedDialog != null) {
            speedDialog.show();
            return;
        }
        speedDialog = new LayoutDialog(TanZouHarmonyActivity.this, R.style.customDialog, R.layout.dialog_speed);
        speedDialog.show();

        Window window = speedDialog.getWindow();
        // The dialog sits at the bottom, 70dp up, at full screen width.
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
            // The reset button sets speedRatio2 to exactly 1 instead of computing baseTempo /
            // tempo.
            speedRatio2 = 1;
        });
        speedDialog.findViewById(R.id.img_jian).setOnClickListener(v -> {
            // The minus and plus buttons keep tempo within 40..240.
            if (tempo > 40) {
                tempo = tempo - 1;
            }
            seekBar.setProgress(tempo);
            speed.setText(tempo + "");
            if (decimalFormat == null) {
                decimalFormat = new DecimalFormat("0.00");
            }
            // speedRatio2 = baseTempo / tempo, rounded to two decimals. For example, base 80 at
            // tempo 100 gives 0.80, so a faster tempo gives a smaller ratio.
            speedRatio2 = Float.valueOf(decimalFormat.format(((float) baseTempo / tempo)));
        });

        speedDialog.findViewById(R.id.img_add).setOnClickListener(v -> {
            if (tempo < 240) {//最大240
                tempo = tempo + 1;
            }
            seekBar.setProgress(tempo);
            speed.setText(tempo + "");
            if (decimalFormat == null) {
                decimalFormat = new DecimalFormat("0.00");
            }
            speedRatio2 = Float.valueOf(decimalFormat.format((float) baseTempo / tempo));
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setPlayState(TanZouHarmonyActivity.this, progress);
                seekBar.setProgress(getPlayState(TanZouHarmonyActivity.this));
                speed.setText(getPlayState(TanZouHarmonyActivity.this) + "");

                if (decimalFormat == null) {
                    decimalFormat = new DecimalFormat("0.00");
                }
                setTimeScale(TanZouHarmonyActivity.this, Float.valueOf(decimalFormat.format((float) getPlayedCount(TanZouHarmonyActivity.this) / getPlayState(TanZouHarmonyActivity.this))));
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

            // The tempo is sent only when doneCount equals expectedFlag, the same condition play()
            // uses before sending its stop messages.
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
        // This is reset to 1 before the velocity check, so even a key release clears a chord count
        // left by an earlier press.
        pendingNoteCount = 1;
        // A note_on with velocity 0 means a key release in MIDI, so only presses are judged.
        if (velocity == 0) {
            return;
        }

        if (chordIndex >= compareGroups.size()) {
            return;
        }

        // This counts every judged press, right or wrong.
        compareCursor++;
        List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> chordGroup = compareGroups.get(chordIndex);
        if (chordGroup.size() == 1) {
            // The second space-separated token of data is the hex note number. For example, "90 3c
            // 64" gives 0x3c = 60, which is compared with data1.
            int msg_data1 = Integer.valueOf(chordGroup.get(0).getData().split(" ")[1], 16);
            if (channel == Integer.valueOf(chordGroup.get(0).getChannel()) && data1 == msg_data1) {
                chordIndex++;//跳游标
                advanceChord(1, channel, data1);
            } else {
                if (gson == null) {
                    gson = new Gson();
                }
                // The Gson round trip makes a detached copy, so setting status and lineX does not
                // change the entry in compareGroups. Status 1 marks a wrong note at the line's
                // window X.
                ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX noteEntity = gson.fromJson(gson.toJson(chordGroup.get(0)), ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX.class);
                noteEntity.status = 1;
                noteEntity.lineX = txLinePositionX;
                LogUtils.i(tag, "notes.size() == 1 x=" + noteEntity.x);
                addNoteMsg(noteEntity, String.valueOf(channel), data1, false);
            }
        } else if (chordGroup.size() > 1) {
            pendingNoteCount = chordGroup.size();
            boolean flag = false;
            for (int i = 0; i < chordGroup.size(); i++) {
                int msg_data1 = Integer.valueOf(chordGroup.get(i).getData().split(" ")[1], 16);
                if (channel == Integer.valueOf(chordGroup.get(i).getChannel()) && data1 == msg_data1) {
                    flag = true;
                    // A stamp stays set across calls, so a chord can be built up over several
                    // presses. A wrong press elsewhere in the chord does not clear it.
                    chordGroup.get(i).touchTime = System.currentTimeMillis();
                }
            }
            // A wrong-note marker is added only if the press matched no member of the chord.
            if (!flag) {
                if (gson == null) {
                    gson = new Gson();
                }
                ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX noteEntity = gson.fromJson(gson.toJson(chordGroup.get(0)), ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX.class);
                noteEntity.status = 1;
                noteEntity.lineX = txLinePositionX;
                LogUtils.i(tag, "notes.size() > 1 x=" + noteEntity.x);
                addNoteMsg(noteEntity, String.valueOf(channel), data1, false);
            }
            //和弦各音都已按下，且最早与最晚按下的时间差不超过 lastChangeMillis 才算弹对
            boolean isArrived = false;
            int count = 0;
            // -1 means nothing is stamped yet. Only touchTime > 0 is counted.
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
                // Example with lastChangeMillis 100: presses at 1000 and 1080 (spread 80) pass,
                // but 1000 and 1150 (spread 150) do not. Until every member is stamped, the cursor
                // stays on this chord.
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
        // playType 3 ignores the key and metronome buttons.
        if (playType == 3) {
            return;
        }

        TextView view = (TextView) v;
        Drawable drawable = null;
        switch (v.getId()) {
            case R.id.tv_shangjian:
                // Each key is locked by its own flag: isLooping, downArrowLocked and
                // isPlaybackReady.
                if (isLooping) {
                    return;
                }
                // cacheKeyPrefix, cacheKeyMiddle and cacheKeySuffix must be set before the first
                // click, because equals is called on them. "1" shows the _tz icon and "0" shows
                // the selected icon.
                if (cacheKeyPrefix.equals("1")) {
                    cacheKeyPrefix = "0";
                    drawable = getResources().getDrawable(R.mipmap.ic_shangjian_selected);
                } else {
                    cacheKeyPrefix = "1";
                    drawable = getResources().getDrawable(R.mipmap.ic_shangjian_tz);
                }
                // In playMode 3 the note groups are rebuilt whenever a key toggles.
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

        // Pending handler messages are dropped so none run after the activity is destroyed.
        // handler must be non-null here.
        handler.removeCallbacksAndMessages(null);
        MIDIHelper.stopSampleMIDI();
        // FinishHLMsg is posted on every destroy.
        EventBus.getDefault().post(new FinishHLMsg());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // A missing score_id falls back to 1 here, not to the field's default of -1.
        scoreId = getIntent().getIntExtra("score_id", 1);
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogHelper.createLoadingDialog(this, "数据加载中...");
        }
        // The accompaniment selection returns to its defaults before the score is reloaded for the
        // new intent.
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
            // isSyncing is set in qianpi(), so the reload runs once after coming back, and only
            // while logged in.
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
        // startPlayback2().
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

            // The three animation sets are cancelled only in modes 1 and 2, so they must exist
            // whenever those modes are playing.
            if (playMode == 2 || playMode == 1) {
                animSetFirst.cancel();
                animSetSecond.cancel();
                animSetThird.cancel();
                handler.removeMessages(100);
            }
            isPlaying = false;
            resetPlayState();
            handler.removeMessages(1);
            handler.removeMessages(2);
            // -1 clears the countdown highlight in djsAdapter.
            currentIndex3 = -1;
            if (djsAdapter != null) {
                djsAdapter.updateIndex(-1);
            }
            rvDJS.setVisibility(View.GONE);

            if (playMode == 4) {
                // finishedFlag is set before stopPlayback() in mode 4.
                finishedFlag = true;
                stopPlayback();
            }
            if (doneCount == beatStep) {
                isCounting = false;
            }
        } else {
            startPlayback2();
        }
    }

    @OnClick(R.id.iv_qin)
    public void pushYinSe(View view) {
        if (connected) {
            // && binds tighter than ||. An unprotected score, or a logged-in general white user,
            // downloads directly. Anyone else needs the stored update flag to be true.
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
        // Callers increment chordIndex before calling, so chordGroup below is the next chord to
        // play, not the one just matched.
        if (chordIndex >= compareGroups.size()) {
            // When the last chord is passed in compare mode after starting, play restarts on
            // altPlayScores.get(0) from chord 0, and the earlier right messages are dropped.
            // Otherwise playback stops.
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
                stopPlayback();
                isPlaying = false;
                resetPlayState();
            }
            return;
        }
        List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX> chordGroup = compareGroups.get(chordIndex);
        double txX = chordGroup.get(0).getX();
        double txY = Math.abs(chordGroup.get(0).getY());
        // Scores store y as negative or positive, so the absolute value is taken. For example, y =
        // -300 with pixelScale 1.5 gives 200 px, rounded half up.
        int chuiZhiHeight = (int) (txY / pixelScale + 0.5);

        // Each page adds pageOffset. For example, 200 + 1000.0 * 2 gives 2200.
        int y = (int) (chuiZhiHeight + pageOffset * chordGroup.get(0).getPage() + 0.5); //游标Y坐标值
        layoutCursor((int) (txX / pixelScale + 0.5) + ScreenUtils.dip2px(1), y);

        // This scrolls so the cursor sits topOffset pixels below the top of the scroll view.
        nsv.smoothScrollTo(0, y - topOffset);//平滑滚动

        // After the first chord, pendingNoteCount extra status-2 markers are added for the new
        // current chord.
        if (chordIndex == 1) {
            for (int i = 0; i < pendingNoteCount; i++) {
                if (gson == null) {
                    gson = new Gson();
                }
                ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX noteEntity = gson.fromJson(gson.toJson(compareGroups.get(chordIndex).get(0)), ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX.class);
                noteEntity.status = 2;
                addNoteMsg(noteEntity, String.valueOf(channel), data1, false);
            }
        }

        // One status-2 marker per matched note, each copied from the chord's first entry.
        for (int i = 0; i < noteCount; i++) {
            if (gson == null) {
                gson = new Gson();
            }
            ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX noteEntity = gson.fromJson(gson.toJson(chordGroup.get(0)), ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX.class);
            noteEntity.status = 2;
            addNoteMsg(noteEntity, String.valueOf(channel), data1, false);
        }
    }

    @OnClick(R.id.iv_qianpi)
    public void qianpi(View view) {
        // A user who is not logged in goes to login, and a user who is not identified sees the
        // purchase dialog, before the list opens.
        if (!UserSession.getInstance().isLoggedIn()) {
            ARouter.getInstance().build("/app/LoginActivity").navigation();
            return;
        }

        if (!UserSession.getInstance().getUser().isIdentify()) {
            showBuyVideoDialog();
            return;
        }

        Intent intent = new Intent(context, QianPiListActivity.class);
        // scorePics and pages must really be ArrayLists of Parcelable entries, or these casts
        // throw.
        intent.putParcelableArrayListExtra("picList", (ArrayList<? extends Parcelable>) scorePics);
        intent.putExtra("ypWidth", scoreInfo.getSettings().getPic_width());
        intent.putExtra("ypHeight", scoreInfo.getSettings().getPic_height());
        intent.putExtra("yRatio", scoreInfo.getSettings().getY_ratio());
        intent.putParcelableArrayListExtra("pages", (ArrayList<? extends Parcelable>) pages);
        intent.putExtra("score_id", scoreId);
        intent.putExtra("score_name", scoreName);
        startActivity(intent);
        // Makes onResume reload the qianpi list once on return.
        isSyncing = true;
        removeExtraViews();
    }
}
