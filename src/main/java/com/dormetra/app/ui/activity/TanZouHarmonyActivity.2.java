package com.dormetra.app.ui.activity;
import android.animation.AnimatorSet;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.presenter.PlayResultPresenter;
import app.view.PlayResultCallback;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.BeatNoteEntity;
import com.dormetra.app.model.GetQianPiInfo;
import com.dormetra.app.model.QPEntity;
import com.dormetra.app.model.ScoreYanZouEntity;
import com.dormetra.app.ui.adapter.AccompanyAdapter;
import com.dormetra.app.utils.LogUtils;
import com.dormetra.app.utils.MIDIHelper;
import com.dormetra.app.utils.ScreenUtils;
import java.util.List;

/**
 * ARouter screen. playBackPath is injected from the "play_back_path" extra. Mode constants 1 to 4
 * are compared with playMode.
 */
@Route(path = "/app/TanZouHarmonyActivity")
public class TanZouHarmonyActivity extends BaseMvpActivity<PlayResultPresenter> implements PlayResultCallback {
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;
    public static final int MODE_FOUR = 4;
    public ScoreYanZouEntity.ScoreInfoBean scoreInfo;
    public TextView tvShiPu;
    public double beatDelay;
    public TextView tvFanPu;
    public List<ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean.MlinesBean> mlineList;
    public Dialog dialog;
    public int lineHeight;
    public List<View> drawnViews;
    public String lastResult;
    public int lineVisibleFlag;
    public String signUrl;
    public int lineFlag;
    public String teacherMobile;
    public String studentMobile;
    public List<QPEntity> qpEntities;
    public double startOffset;
    public String jianFlags;
    public List<ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean> playScoreInfos;
    public List<ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean> altPlayScores;
    public List<ScoreYanZouEntity.ScoreInfoBean.PagesBean> pages;
    public int scoreState;
    public boolean isLooping;
    public List<BeatNoteEntity> beatNotes;
    public boolean downArrowLocked;
    public boolean isPlaybackReady;
    public double extraOffset;
    public long lastTime;
    public int pageIndex;
    public int noteCount;
    public String extraText;
    @BindView(R.id.line)
    public View line;
    @BindView(R.id.ll_fenduan)
    public LinearLayout llFD;
    public List<String> beatLabels;
    @BindView(R.id.qiu)
    public ImageView qiu;
    public int playIndex;
    @BindView(R.id.rl)
    public RelativeLayout rl;
    @BindView(R.id.rv_djs)
    public RecyclerView rvDJS;
    public float pixelScale;
    public List<List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX>> midiGroups;
    @BindView(R.id.tv_jiaojian)
    public TextView tvJiaoJian;
    @BindView(R.id.tv_model)
    public TextView tvModel;
    @BindView(R.id.tv_shangjian)
    public TextView tvShangJian;
    @BindView(R.id.tv_shiting)
    public TextView tvShiTing;
    @BindView(R.id.tv_tiaosu)
    public TextView tvTS;
    @BindView(R.id.tv_xiajian)
    public TextView tvXiaJian;
    @BindView(R.id.view_square)
    public View viewSquare;
    @Autowired(name = "play_back_path")
    public String playBackPath;
    public AnimatorSet animSetFirst;
    public AnimatorSet animSetSecond;
    public AnimatorSet animSetThird;
    public AccompanyAdapter accompanyAdapter;
    public double squareLeft;
    public double squareRight;
    public double squareTop;
    public double squareBottom;
    public double squareHeight;
    public double squareWidth;
    public int currentIndex;
    public int sampleIndex;
    public int measureIndex;
    public int currentIndex3;
    public float speedRatio2;
    public boolean compareMode;
    public boolean squareFlag;
    public boolean isPaused;
    public boolean isAutoScroll;
    public boolean isActive;
    public boolean isBusy;
    public int playMode;
    public String cacheKeyPrefix;
    public String cacheKeyMiddle;
    public String cacheKeySuffix;
    public int totalCount;
    public double startToleranceRatio;
    public double endEarlyRatio;
    public double endLateRatio;
    public boolean isPlaying2;
    public boolean canPlay;
    public Handler handler;
    public int selectedIndex;
    public boolean finished;

    private void startPlayback() {
        // The three animator sets start before any timing message is queued.
        canPlay = true;
        rvDJS.setVisibility(View.VISIBLE);
        animSetFirst.start();
        animSetSecond.start();
        animSetThird.start();
        // The MIDI send starts once per arming of isPlaying2, because the flag is cleared here.
        if (isPlaying2) {
            isPlaying2 = false;
            MIDIHelper.startSendMidi();
        }
        scheduleProgress(startOffset);
        if (compareMode) {
            // beatDelay is one beat in milliseconds. A first-line duration of 0.5 with speedRatio2
            // 1.0 gives 500. In this branch sampleIndex must be at least 1.
            beatDelay = playScoreInfos.get(sampleIndex - 1).getMlines().get(0).getDuration() * speedRatio2 * 1000.0;
            Message message = Message.obtain();
            message.what = 1;
            handler.sendMessage(message);
        } else {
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
            // Fires message 1 just before the intro's last countdown beats. Two measures of 4
            // beats, 4 labels, weak_type 0 and 500 ms per beat give 4*500-100 = 1900 ms. Handler
            // treats a negative delay as zero.
            long delay = (long) (beatDelay * (measureCount * beatPerBar - beatLabels.size() - scoreInfo.getWeak_type())) - 100L;
            LogUtils.i("songxiaofei", "all beat_num=" + measureCount * beatPerBar + "---beat_time=" + beatDelay + "---delayTime=" + delay + "--\u5012\u8ba1\u65f6\u4e2a\u6570=" + beatLabels.size());
            handler.sendMessageDelayed(message, delay);
            ScoreYanZouEntity.ScoreInfoBean.BreakingBean breaking = scoreInfo.getBreaking();
            // A break start of -1 means no break. Otherwise message 2 is sent at the break start
            // and message 1 again 100 ms before the break end, both counted in beats less the
            // countdown length.
            if (breaking.getStart() != -1) {
                // Adding 0.5 before the cast rounds to the nearest millisecond for non-negative
                // values.
                long breakStart = (long) (beatDelay * ((double) (breaking.getStart() + 1) * beatPerBar - beatLabels.size()) + 0.5);
                message = Message.obtain();
                message.what = 2;
                handler.sendMessageDelayed(message, breakStart);
                long breakEnd = (long) (beatDelay * ((double) beatPerBar * (breaking.getEnd() + 1) - beatLabels.size()) + 0.5) - 100L;
                message = Message.obtain();
                message.what = 1;
                handler.sendMessageDelayed(message, breakEnd);
            }
        }
    }

    private void onShiPuClick(View view) {
        tvModel.setText("\u8bc6\u8c31");
        selectTab(tvShiPu, MODE_THREE, false);
        buildMidiNoteGroups();
        updateLineVisibility();
    }

    public static int getScoreState(TanZouHarmonyActivity activity) {
        return activity.scoreState;
    }

    private void onFanPuClick(View view) {
        tvModel.setText("\u7ffb\u8c31");
        selectTab(tvFanPu, MODE_FOUR, false);
        updateLineVisibility();
    }

    /**
     * Static setters return the value they stored.
     */
    public static String setLastResult(TanZouHarmonyActivity activity, String result) {
        activity.lastResult = result;
        return result;
    }

    public static void callStopPlay(TanZouHarmonyActivity activity) {
        activity.stopPlay();
    }

    private void updateLineVisibility() {
        // Mode three shows only the line and mode four hides both. Other modes follow lineFlag for
        // the ball and lineVisibleFlag for the line, where 1 means visible.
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

    public static void callResetPlayState(TanZouHarmonyActivity activity) {
        activity.resetPlayState();
    }

    public static long setLastTime(TanZouHarmonyActivity activity, long time) {
        activity.lastTime = time;
        return time;
    }

    public static void callUpdatePlayState(TanZouHarmonyActivity activity, boolean flag) {
        activity.updatePlayState(flag);
    }

    private void moveLine(int leftMargin, int topMargin) {
        // Score type 1 raises the line by 18dp.
        if (scoreInfo.getScore_type() == 1) {
            topMargin -= ScreenUtils.dip2px(18.0F);
        }
        RelativeLayout.LayoutParams lineParams = (RelativeLayout.LayoutParams) line.getLayoutParams();
        // -1 keeps the current horizontal position of both line and ball. Only the vertical
        // position and height change.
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
        // The ball's bottom edge sits on the line's top.
        ballParams.topMargin = topMargin - ballParams.height;
        qiu.setLayoutParams(ballParams);
    }

    public static boolean getIsBusy(TanZouHarmonyActivity activity) {
        return activity.isBusy;
    }

    public static void callOnPlayResult(TanZouHarmonyActivity activity, String result) {
        activity.onPlayResult(result);
    }

    private void updateShiTingIcon() {
        Drawable drawable = isPaused ? getResources().getDrawable(R.mipmap.ic_shiting_start) : getResources().getDrawable(R.mipmap.ic_shiting_tz);
        tvShiTing.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        tvShiTing.setCompoundDrawablePadding(ScreenUtils.dip2px(3));
    }

    public static boolean getIsActive(TanZouHarmonyActivity activity) {
        return activity.isActive;
    }

    public static void callHandleText(TanZouHarmonyActivity activity, String text) {
        activity.handleText(text);
    }

    private void showSpeedDialog() {
        Drawable drawable = isAutoScroll ? getResources().getDrawable(R.mipmap.ic_tiaosu_selected) : getResources().getDrawable(R.mipmap.ic_tiaosu_tz);
        tvTS.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        tvTS.setCompoundDrawablePadding(ScreenUtils.dip2px(3));
    }

    private void updateJianIcons() {
        // jianFlags needs at least three characters, or substring throws. A "0" in position 0, 1
        // or 2 greys out the Shang, Xia or Jiao button, sets its flag and writes "0" into the
        // matching cache key part.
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

    public static void callLoadPlayData(TanZouHarmonyActivity activity, boolean flag) {
        activity.loadPlayData(flag);
    }

    private void applySignInfo(GetQianPiInfo.SignInfoBean bean) {
        signUrl = bean.getUrl();
        teacherMobile = bean.getTeacher_mobile();
        studentMobile = bean.getStudent_mobile();
        // Cleared before the URL check, so an empty URL leaves no entities from an earlier sign
        // file.
        qpEntities = null;
        if (TextUtils.isEmpty(signUrl)) {
            return;
        }
        // Only a non-empty URL triggers the download, into "sign" under the app's external files
        // dir.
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
     * with the expected length: expected 1.0 to 2.0 with startToleranceRatio 0.2 gives a start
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
        double startTolerance = (expectedOff.getStart() - expectedOn.getStart()) * startToleranceRatio;
        double endEarlyTolerance = (expectedOff.getStart() - expectedOn.getStart()) * endEarlyRatio;
        double endLateTolerance = (expectedOff.getStart() - expectedOn.getStart()) * endLateRatio;
        double earliestStart = expectedStart - startTolerance;
        int result;
        // Starts before the window return 5. Starts inside it are split by end time into 7 (too
        // soon), 2 (inside the end window) or 8 (at or past the late limit). Later starts are
        // handled below.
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
                // This test runs before the one below, so a start in [expectedEnd -
                // endEarlyTolerance, expectedEnd) returns 6, not 1.
                if (actualStart >= expectedStart + startTolerance && actualStart < expectedEnd) {
                    return 6;
                }
                if (actualStart >= expectedEnd - endEarlyTolerance) {
                    return 1;
                }
                LogUtils.i(tag, "checkDiff out value");
            }
            // Reached only when no comparison held, for example with NaN times. The caller then
            // gets 0.
            result = 0;
        }
        return result;
    }

    private void dispatchQPEntities() {
        for (QPEntity entity : qpEntities) {
            // getType must hold a decimal integer, or Integer.valueOf throws NumberFormatException
            // and stops the drawing.
            int type = Integer.valueOf(entity.getType());
            if (type == 0) {
                drawQpType0(entity);
                continue;
            }
            if (type == 3) {
                drawQpType3(entity);
                continue;
            }
            if (type == 5) {
                drawQpType5(entity);
                continue;
            }
            if (type == 2) {
                drawQpType2(entity);
                continue;
            }
            // Anything other than type 6 is skipped here. Types 9 and 8 go to the second pass.
            if (type == 9 || type == 8 || type != 6) {
                continue;
            }
            drawQpType6(entity);
        }
        // types 9 and 8 are drawn after all others
        for (QPEntity entity : qpEntities) {
            int type = Integer.valueOf(entity.getType());
            if (type == 9) {
                drawQpType9(entity);
                continue;
            }
            if (type == 8) {
                drawQpType8(entity);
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
                // The first page whose bounds contain the point wins. Bounds are inclusive, so a
                // point on a shared edge matches the earlier page.
                for (int i = 0; i < pages.size(); i++) {
                    foundPage = pages.get(i);
                    width = foundPage.getWidth() / pixelScale;
                    left = foundPage.getX() / pixelScale;
                    double right = left + width;
                    height = foundPage.getHeight() / pixelScale;
                    // Page coordinates are divided by pixelScale into view pixels. Y is taken as
                    // an absolute value, so a negative page Y gives the same top.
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
            foundPage = page;
        }
        // With no page passed and no page hit, foundPage is null. Nothing moves unless
        // playBackPath is set. In that case the layout below uses the last page tried, or zeros
        // when pages is empty.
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
        // Puts the panel's left edge 72dp left of the square's horizontal center, just below the
        // square.
        lp.leftMargin = (int) (left + width / 2.0 - ScreenUtils.dip2px(72.0F));
        llFD.setLayoutParams(lp);
    }

    public static List getMlineList(TanZouHarmonyActivity activity) {
        return activity.mlineList;
    }

    public static Dialog getDialog(TanZouHarmonyActivity activity) {
        return activity.dialog;
    }

    private void removeExtraViews() {
        if (drawnViews != null && drawnViews.size() > 0) {
            for (View view : drawnViews) {
                rl.removeView(view);
            }
            // Nulled after removal, so a second call does nothing. A new list is needed before
            // more views are tracked.
            drawnViews = null;
        }
    }

    private double midiToOctave(int midiNum) {
        if (midiNum < 0) {
            midiNum = 0;
        }
        if (midiNum > 127) {
            midiNum = 127;
        }
        // Integer division runs before floor. MIDI 60 gives 60/12 = 5, so octave 4. The clamp
        // keeps results between -1 and 9.
        return Math.floor((double) (midiNum / 12)) - 1;
    }

    public static List callBuildBeatNotes(TanZouHarmonyActivity activity, List list, double groupDuration, double totalDuration) {
        return activity.buildBeatNotes(list, groupDuration, totalDuration);
    }

    public static Dialog setDialog(TanZouHarmonyActivity activity, Dialog dialog) {
        activity.dialog = dialog;
        return dialog;
    }
}
