/*
 * Base for video control overlays: it turns touches into show and hide, pause and resume, and
 * horizontal seeking, and keeps a once-a-second progress loop running while the player plays. A
 * subclass supplies the layout plus show, hide and setProgress; the player view drives it through
 * setMediaPlayer and setPlayState, and it drives the player back through MediaPlayerControl.
 * Positions and durations are treated as milliseconds throughout.
 */
package com.zalnotra.weplayer.videocontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.zalnotra.weplayer.listener.VideoNextSetListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 播放控制条基类：单击显示/隐藏，双击暂停/继续，横向滑动调进度；按播放状态更新界面。
 * 播放状态: -1 出错 0 空闲 1 准备中 2 已准备 3 播放中 4 暂停 5 播放完成 6 缓冲中 7 缓冲结束；
 * 播放器状态: 10 普通 11 全屏。
 */
public abstract class GestureVideoController extends FrameLayout {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_BUFFERED = 7;
    public static final int PLAYER_NORMAL = 10;
    public static final int PLAYER_FULL_SCREEN = 11;

    public View mControllerView;
    public View mCenterView;
    public MediaPlayerControl mMediaPlayer;
    public VideoNextSetListener videoNextSetListener;
    /** 选集列表与当前项 */
    public List<AnthologyBean> mSpeedList = new ArrayList<>();
    public int center;
    public boolean mShowing;
    public boolean mIsLocked;
    public boolean mIsGestureEnabled = true;
    /**
     * Set by a horizontal scroll and consumed on ACTION_UP in onTouchEvent, where the seek is
     * applied.
     */
    public boolean mNeedSeek;
    public int mDefaultTimeout = 4000;
    /** 本次播放的进度与时长(上报用) */
    public long current_times;
    public long play_duration;

    private int playState = STATE_IDLE;
    private int seekPosition;
    private final GestureDetector gestureDetector;

    public final Runnable mFadeOut = this::hide;

    public final Runnable mShowProgress = new Runnable() {
        @Override
        public void run() {
            // The delay lines the next tick up with the next whole second: at position 12345 it
            // waits 655 ms. The loop reposts only while playing and otherwise stops itself,
            // recording position and duration for reporting on each tick.
            int position = setProgress();
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                current_times = position;
                play_duration = mMediaPlayer.getDuration();
                postDelayed(this, 1000 - (position % 1000));
            }
        }
    };

    public GestureVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout as the controller's children;
        // getLayoutId and initView run here, inside the superclass constructor, before a
        // subclass's own field initializers.
        mControllerView = LayoutInflater.from(context).inflate(getLayoutId(), this);
        mCenterView = mControllerView;
        initView();
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // onDown must return true or the detector ignores the rest of the gesture; it also
                // clears any seek left from an earlier touch.
                mNeedSeek = false;
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Confirmed taps wait out the double-tap timeout, so a double tap does not also
                // toggle the controls.
                if (mShowing) {
                    hide();
                } else {
                    show();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!mIsLocked) {
                    doPauseResume();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Only a horizontal-dominant drag seeks, measured from the down event e1, so the
                // delta is the total drag so far, not the last step.
                if (!mIsGestureEnabled || e1 == null || Math.abs(e2.getX() - e1.getX()) < Math.abs(e2.getY() - e1.getY())) {
                    return false;
                }
                mNeedSeek = true;
                slideToChangePosition(e2.getX() - e1.getX());
                return mNeedSeek;
            }
        });
    }

    public abstract int getLayoutId();

    public void initView() {
    }

    public void setMediaPlayer(MediaPlayerControl mediaPlayer) {
        this.mMediaPlayer = mediaPlayer;
    }

    public void setVideoNextSetListener(VideoNextSetListener listener) {
        this.videoNextSetListener = listener;
    }

    public abstract void show();

    public abstract void hide();

    /**
     * 刷新进度，返回当前位置(毫秒)
     */
    public abstract int setProgress();

    public void setWatermark(int logo, int position) {
    }

    public void stopAnim() {
    }

    public void doPauseResume() {
        if (mMediaPlayer == null) {
            return;
        }
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        } else {
            mMediaPlayer.start();
        }
    }

    public void doStartStopFullScreen() {
        if (mMediaPlayer == null) {
            return;
        }
        if (mMediaPlayer.isFullScreen()) {
            mMediaPlayer.stopFullScreen();
        } else {
            mMediaPlayer.startFullScreen();
        }
    }

    public void setPlayState(int playState) {
        this.playState = playState;
        // Removing before posting keeps a single progress loop when PLAYING arrives twice; other
        // states leave the loop to stop itself once playback halts.
        if (playState == STATE_PLAYING) {
            removeCallbacks(mShowProgress);
            post(mShowProgress);
        } else if (playState == STATE_IDLE || playState == STATE_ERROR) {
            removeCallbacks(mShowProgress);
        }
    }

    public int getPlayState() {
        return playState;
    }

    public void setPlayerState(int playerState) {
    }

    /**
     * 横向滑动调进度：滑过整宽为 2 分钟
     */
    public void slideToChangePosition(float deltaX) {
        // Full width maps to 120000 ms: on a 1080 px view, a 540 px drag right from 10000 ms gives
        // 70000, clamped to 0..duration. Only seekPosition changes; the player seeks when the
        // finger lifts.
        if (mMediaPlayer == null || getWidth() == 0) {
            return;
        }
        long duration = mMediaPlayer.getDuration();
        long position = mMediaPlayer.getCurrentPosition() + (long) (deltaX / getWidth() * 120000);
        seekPosition = (int) Math.max(0, Math.min(position, duration));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        // The seek is applied once, when the finger lifts after a horizontal drag, using the last
        // computed seekPosition.
        if (event.getAction() == MotionEvent.ACTION_UP && mNeedSeek && mMediaPlayer != null) {
            mMediaPlayer.seekTo(seekPosition);
            mNeedSeek = false;
        }
        return handled || super.onTouchEvent(event);
    }

    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the progress loop that onDetachedFromWindow removed, if the player is still
        // playing.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            post(mShowProgress);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mShowProgress);
        removeCallbacks(mFadeOut);
    }

    /**
     * 毫秒格式化为 mm:ss 或 HH:mm:ss
     */
    public String stringForTime(int timeMs) {
        // Negative times show as 00:00; 65000 gives 01:05 and 3725000 gives 1:02:05, with the
        // hours unpadded.
        int totalSeconds = Math.max(timeMs, 0) / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
