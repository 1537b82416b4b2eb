package com.dormetra.app.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import app.presenter.PlayResultPresenter;
import app.view.PlayResultCallback;

import butterknife.BindView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.BeatNoteEntity;
import com.dormetra.app.model.ScoreYanZouEntity;
import com.dormetra.app.ui.adapter.DJSAdapter;
import com.dormetra.app.utils.DeceAcceInterpolator;
import com.dormetra.app.utils.LogUtils;
import com.dormetra.app.utils.MIDIHelper;
import com.dormetra.app.utils.SharedPreferencesMgr;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/TanZouHarmonyActivity")
public class TanZouHarmonyActivity extends BaseMvpActivity<PlayResultPresenter> implements PlayResultCallback {

    public static final int STATE_READY = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;
    public static final int MODE_FOUR = 4;

    @BindView(R.id.line)
    public View line;
    @BindView(R.id.nsv)
    public NestedScrollView nsv;
    @BindView(R.id.qiu)
    public ImageView qiu;
    @BindView(R.id.rl)
    public RelativeLayout rl;

    public AnimatorSet animSetFirst, animSetSecond, animSetThird;
    public List<ImageView> extraImages;
    public List<Animator> animatorList, animators, animatorListB;
    public List<ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean.MlinesBean> mLineBeans;
    public ScoreYanZouEntity.ScoreInfoBean scoreInfo;
    public List<ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean> playScoreInfos;
    public List<ScoreYanZouEntity.ScoreInfoBean.PlayNoteInfoBean> playNoteInfos;
    public List<BeatNoteEntity> beatNotes, beatNotes2;
    public DecimalFormat decimalFormat;//保留小数位数
    public DJSAdapter djsAdapter;
    public List<String> beatLabels;

    public int sampleIndex;
    public int currentIndex;
    public int currentIndex2;
    public int activeLineIndex;
    public int endNoteIndex;
    public int baseTempo;//小球移动起始速度值
    public int cursorX;
    public int playMode;
    public int scoreIndex;
    public boolean isPaused, compareMode, isChecking, connected;
    public List<List<ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX>> compareGroups;


    public float pixelScale, speedRatio2;//线的滚动时所用到的倍数
    public double beatDelay, startOffset, lastStartCh1, lastScaledX;
    public long countdownMs;//延迟时间
    public long animStartTime;
    public long recordTime;
    public Handler handler;

    //小球移动误差
    public double offsetMillis, actualRunTime;
    public int doneCount, expectedFlag;

    public double diffRatio3;

    public void playScoreAnimation(List<ScoreYanZouEntity.ScoreInfoBean.PlayScoreInfoBean> playScoreInfos, boolean isNextRun) {
        // Clears the extra images left from the previous run before building a new one.
        if (extraImages != null && extraImages.size() > 0) {
            for (final ImageView extraImage : extraImages) {
                rl.removeView(extraImage);
            }
            extraImages.clear();
        }
        currentIndex = 0;
        // After a pause the existing note list is reused and not rebuilt.
        if (!isPaused) {
            buildNoteList();
        }
        if (compareMode) {
            // sampleIndex is 1-based here, so it must be at least 1 in compare mode.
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
                // Compare mode puts one copy of the first line in front for each beat label, and
                // playback begins startOffset = beat_time × label count later.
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
                // Each line takes its own play list's tempo. The scale above uses it when the
                // tempo differs from baseTempo.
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
            // The last line of one play list is kept only if the next list starts further left.
            // Otherwise it is dropped, and its duration moves onto the next list's first line, so
            // the two join into one segment.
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
            // The second list is built with a 0.05 offset and drives note-off, so each note ends
            // that much after it starts.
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
        // Each segment runs from line i to line i + 1, so n lines give n - 1 animators. The last
        // line is only an end point.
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
                // The line and the ball share one X holder, so they always stay level. Positions
                // are relative to cursorX.
                PropertyValuesHolder transX = PropertyValuesHolder.ofFloat("translationX", startX - cursorX, endX - cursorX);
                // One hop per segment, 50 px up and back down.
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
                        if (tempoScale == 0) {
                            //系统 时间 - 开始动画的时间
                            long actualTime2 = System.currentTimeMillis() - playPosition - animation.getDuration();
                            if (seekTime != 0) {
                                actualTime2 += seekTime;
                                seekTime = 0;
                            }
                            //本段动画的超时从下一段动画的时长中扣除
                            if (animators.size() > playedCount2) {
                                if (animators.get(playedCount2).getDuration() != 0) {
                                    animators.get(playedCount2).setDuration(animators.get(playedCount2).getDuration() - actualTime2);
                                    animatorListB.get(playedCount2).setDuration(animatorListB.get(playedCount2).getDuration() - actualTime2);
                                    animatorList.get(playedCount2).setDuration(animatorList.get(playedCount2).getDuration() - actualTime2);
                                }
                            }
                        } else if (tempoScale == -1) {
                            //系统 时间 - 开始动画的时间
                            long actualTime2 = System.currentTimeMillis() - playPosition - animation.getDuration();
                            seekTime += actualTime2;
                            // Calibration mode: lateness adds up over segments. A 100 ms overrun
                            // within the first 10 segments switches to per-segment compensation.
                            // Staying under 100 ms after more than 10 segments switches to mode 1.
                            // Either choice is stored under "cache_key_animator_time1".
                            if (seekTime >= 100 && playedCount2 <= 10) {
                                tempoScale = 0;
                                SharedPreferencesMgr.setInt("cache_key_animator_time1", 0);
                            }

                            if (playedCount2 > 10 && seekTime < 100) {
                                tempoScale = 1;
                                SharedPreferencesMgr.setInt("cache_key_animator_time1", 1);
                            }
                        }

                        LogUtils.i("动画开始了", "--第" + playedCount2 + "个动画结束--运行时间=" + (System.currentTimeMillis() - playPosition) + "---" + animation.getDuration());
                    }

                    @RequiresApi(api = Build.VERSION_CODES.O)
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        playedCount2++;
                        if (playedCount2 == 1) {
                            // The first segment to start marks the start of the whole run.
                            startTime = System.currentTimeMillis();
                        }
                        if (!isPaused && connected && isChecking && playMode != MODE_THREE) {

                            if (beatNotes == null) {
                                beatNotes = buildBeatNotes(playNoteInfos, mLineBeans.get(0).getStartTime(), 0);
                            }
                            if (beatNotes2 == null) {
                                beatNotes2 = buildBeatNotes(playNoteInfos, mLineBeans.get(0).getStartTime(), 0.05);
                            }
                            // At most one note-on and one note-off go out per segment start, each
                            // only once the head note's scaled start is reached.
                            if (beatNotes.size() == 0 || beatNotes2.size() == 0) {
                                return;
                            }
                            double noteOnTime;
                            double noteOffTime;
                            BeatNoteEntity beatNoteEntity = beatNotes.get(0);
                            BeatNoteEntity beatNoteEntity2 = beatNotes2.get(0);
                            noteOnTime = beatNoteEntity.start * timeScale;
                            noteOffTime = beatNoteEntity2.start * timeScale;
                            double djsTime = 0;

                            if (isWeak) {
                                ScoreYanZouEntity.ScoreInfoBean.SampleMidiBean sampleMidiBean = scoreInfo.getSample_midi().get(sampleSection - 1);
                                double start = sampleMidiBean.getMsgs().get(sampleMidiBean.getMsgs().size() - 1).getStart();
                                // In this mode the last sample message start is added and
                                // startOffset is taken away, both scaled by timeScale, so notes
                                // match the elapsed time after the lead-in.
                                djsTime = start * timeScale + Double.valueOf(decimalFormat.format(animatorSet.getCurrentPlayTime() / 1000.0));
                                djsTime -= startOffset * timeScale;
                                LogUtils.i(className, " start*blTiaoSu=" + (start * timeScale) + "--djsTime*blTiaoSu=" + (startOffset * timeScale));
                            } else {
                                djsTime = Double.valueOf(decimalFormat.format(animatorSet.getCurrentPlayTime() / 1000.0));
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

                        // Stamped after the note handling; the end handler measures this segment's
                        // running time from here.
                        playPosition = System.currentTimeMillis();
                    }
                });
                float deltaX = endX - startX;
                // A next line with a smaller x is a jump back to a new row. It gets zero duration,
                // so the ball snaps there instead of sliding backwards.
                int res = deltaX < 0 ? -1 : (deltaX == 0 ? 0 : 1);
                if (res < 0) {
                    ballXAnim.setDuration(0);
                    ballXAnim2.setDuration(0);
                    ballYAnim.setDuration(0);
                } else {
                    // The base scale is the inverse of speedRatio2, cut to five decimals so the
                    // same ratio always yields the same durations.
                    double originalScale = Double.valueOf(new DecimalFormat("0.00000").format(1.0 / speedRatio2));
                    double timesScale = originalScale;
                    if (speedRatio2 != 1.0f) {
                        if (mlineEntity2.getTempo() != baseTempo) {
                            // Adjusts the scale so that the tempo times the scale comes out as a
                            // whole tempo. For example, speedRatio2 0.8 gives a scale of 1.25, and
                            // tempo 90 becomes (int)(112.5 + 0.5) = 113, so the scale is 113 / 90
                            // = 1.25556.
                            timesScale = Double.valueOf(new DecimalFormat("0.00000").format((int) (originalScale * mlineEntity2.getTempo() + 0.5) / ((double) mlineEntity2.getTempo())));
                        }
                    }

                    // Rounds each segment to whole milliseconds and carries the rounding error
                    // into the next one, so the total stays within half a millisecond of the exact
                    // sum. For example, with 0.5 s at scale 0.75 the exact time is 666.667 ms,
                    // giving 667 and a carry of -0.333. The next identical segment then gets
                    // (long)(666.834) = 666 and a carry of +0.667.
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
                    // The row's height offset, rounded to whole pixels; y is taken as an absolute
                    // value.
                    int lineH = (int) (Math.abs(mlineEntity2.getY()) / pixelScale + 0.5);
                    ballXAnim.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // Moves to the new row when the zero-length jump segment starts, and
                            // scrolls so the row sits currentSection pixels below the top.
                            setMargins(-1, (int) (mlineEntity2.getPage() * zoomRatio + 0.5) + lineH);
                            nsv.smoothScrollTo(0, (int) (mlineEntity2.getPage() * zoomRatio + 0.5) + lineH - currentSection);//第二个参数为滑动的Y坐标
                        }
                    });
                }
                // All three lists get the same index for the same segment; the overrun correction
                // depends on that.
                animators.add(ballXAnim);//线横向
                animatorListB.add(ballXAnim2);//小球横向
                animatorList.add(ballYAnim);//小球竖向 跳动
            }
        }
        animSetFirst.playSequentially(animators);
        animSetSecond.playSequentially(animatorListB);
        animSetThird.playSequentially(animatorList);
        // Beat delay in milliseconds, scaled by speedRatio2.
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
                LogUtils.i("动画运行时间", "小球动画开始=" + animStartTime + "----=" + animatorSet.getTotalDuration()+"---动画个数="+mLineBeans.size());
            }
        });
        // Without isNextRun the sets are built but nothing is sent or scheduled.
        if (!isNextRun) {
            return;
        }
        // The ready state goes out only when doneCount has reached expectedFlag.
        if (doneCount == expectedFlag) {
            sendPlayControlMessage(STATE_READY);
        }
        // Message 10000 fires after the countdown delay.
        handler.sendEmptyMessageDelayed(10000, countdownMs);
    }
}
