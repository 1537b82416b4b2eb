/*
 * Video view that stacks a SurfaceView and an optional control overlay in a FrameLayout and plays
 * one URL through an AbstractPlayer. The overlay calls it through MediaPlayerControl and the
 * engine reports back through AbstractPlayer.Listener, each change passing through setPlayState so
 * the overlay sees the same play state. A seek asked for before the player is ready is held in
 * mStartPosition and applied once it is prepared.
 */
package com.zalnotra.weplayer.weplayer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zalnotra.weplayer.util.PlayerUtils;
import com.zalnotra.weplayer.videocontroller.GestureVideoController;
import com.zalnotra.weplayer.videocontroller.MediaPlayerControl;

import java.io.IOException;

/**
 * 视频播放视图：SurfaceView 显示，AbstractPlayer 播放，控制条叠在上面
 */
public class BaseWeVideoView extends FrameLayout implements MediaPlayerControl, AbstractPlayer.Listener {

    /** 当前地址为 m3u8 流 */
    protected static boolean isM3u8;
    /** m3u8 已下载到本地 */
    protected static boolean isM3u8Downed;

    /**
     * The m3u8 flags are static, so a value set here applies to every instance.
     */
    public static void setIsM3u8(boolean m3u8) {
        isM3u8 = m3u8;
    }

    public static void setIsM3u8Downed(boolean downed) {
        isM3u8Downed = downed;
    }

    protected AbstractPlayer mMediaPlayer;
    protected GestureVideoController mVideoController;
    protected PlayerConfig mPlayerConfig = new PlayerConfig.Builder().build();
    protected String mUrl;
    /**
     * URL the current AbstractPlayer was built for; start compares it with mUrl to tell a new
     * address from the one already playing.
     */
    private String mPlayerUrl;
    protected String mTitle = "";
    protected long mStartPosition;
    private final SurfaceView surfaceView;
    /**
     * Kept so a player created after the surface exists can be attached at once; null while there
     * is no surface.
     */
    private SurfaceHolder surfaceHolder;
    private boolean isFullScreen;
    private boolean isLocked;
    private int playState = GestureVideoController.STATE_IDLE;

    public BaseWeVideoView(Context context) {
        this(context, null);
    }

    public BaseWeVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseWeVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceHolder = holder;
                if (mMediaPlayer != null) {
                    mMediaPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceHolder = null;
            }
        });
    }

    public void setPlayerConfig(PlayerConfig config) {
        if (config != null) {
            mPlayerConfig = config;
        }
    }

    public void setVideoController(GestureVideoController controller) {
        if (mVideoController != null) {
            removeView(mVideoController);
        }
        mVideoController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            // A view can have only one parent, so addView would throw if the controller were still
            // attached elsewhere; added after the SurfaceView, it draws above the video.
            if (controller.getParent() instanceof ViewGroup) {
                ((ViewGroup) controller.getParent()).removeView(controller);
            }
            addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    public void setTitle(String title) {
        this.mTitle = title == null ? "" : title;
    }

    /**
     * Every state change goes through here so the overlay's progress loop starts and stops with
     * playback.
     */
    protected void setPlayState(int state) {
        playState = state;
        if (mVideoController != null) {
            mVideoController.setPlayState(state);
        }
    }

    /**
     * 开始播放(已在播放的暂停后继续)
     */
    @Override
    public void start() {
        // Three cases in order: resume a player that is paused, prepared or finished; do nothing
        // if the same URL is already playing or buffering; otherwise build a new player for mUrl.
        // After setUrl with a new address while playing, the second check fails on the URL, so the
        // old player is released and replaced.
        if (mMediaPlayer != null && (playState == GestureVideoController.STATE_PAUSED
                || playState == GestureVideoController.STATE_PREPARED
                || playState == GestureVideoController.STATE_PLAYBACK_COMPLETED)) {
            mMediaPlayer.start();
            setPlayState(GestureVideoController.STATE_PLAYING);
            return;
        }
        if (mMediaPlayer != null && mPlayerUrl.equals(mUrl) && (playState == GestureVideoController.STATE_PLAYING
                || playState == GestureVideoController.STATE_BUFFERING
                || playState == GestureVideoController.STATE_BUFFERED)) {
            return;
        }
        if (mUrl == null) {
            return;
        }
        if (mMediaPlayer != null) {
            // The old player is released before a new one is made, so this view holds only one
            // engine at a time.
            mMediaPlayer.release();
        }
        mMediaPlayer = new AbstractPlayer(getContext(), this);
        mPlayerUrl = mUrl;
        try {
            mMediaPlayer.setDataSource(getContext(), mUrl);
            if (surfaceHolder != null) {
                mMediaPlayer.setDisplay(surfaceHolder);
            }
            // Preparation is asynchronous; the state stays PREPARING until onPrepared moves it on
            // to PLAYING.
            mMediaPlayer.prepareAsync();
            setPlayState(GestureVideoController.STATE_PREPARING);
        } catch (IOException | IllegalStateException e) {
            setPlayState(GestureVideoController.STATE_ERROR);
        }
    }

    @Override
    public void pause() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            setPlayState(GestureVideoController.STATE_PAUSED);
        }
    }

    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        // IDLE also stops the overlay's progress loop; a later start builds a new player because
        // mMediaPlayer is null.
        setPlayState(GestureVideoController.STATE_IDLE);
    }

    @Override
    public long getDuration() {
        return mMediaPlayer == null ? 0 : mMediaPlayer.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        return mMediaPlayer == null ? 0 : mMediaPlayer.getCurrentPosition();
    }

    @Override
    public void seekTo(long position) {
        // While preparing, or before any player exists, the position is stored and applied in
        // onPrepared: seekTo(30000) during PREPARING starts playback at 30 s.
        if (mMediaPlayer != null && playState != GestureVideoController.STATE_PREPARING) {
            mMediaPlayer.seekTo(position);
        } else {
            mStartPosition = position;
        }
    }

    @Override
    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    @Override
    public int getBufferedPercentage() {
        return mMediaPlayer == null ? 0 : mMediaPlayer.getBufferedPercentage();
    }

    @Override
    public void startFullScreen() {
        // Only the orientation request and the controller's state change here; the view is not
        // resized. Without an activity in the context chain, the flag is still set.
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        isFullScreen = true;
        if (mVideoController != null) {
            mVideoController.setPlayerState(GestureVideoController.PLAYER_FULL_SCREEN);
        }
    }

    @Override
    public void stopFullScreen() {
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        isFullScreen = false;
        if (mVideoController != null) {
            mVideoController.setPlayerState(GestureVideoController.PLAYER_NORMAL);
        }
    }

    @Override
    public boolean isFullScreen() {
        return isFullScreen;
    }

    @Override
    public void setLock(boolean isLocked) {
        this.isLocked = isLocked;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    public AbstractPlayer getmMediaPlayer() {
        return mMediaPlayer;
    }

    @Override
    public void onPrepared() {
        setPlayState(GestureVideoController.STATE_PREPARED);
        // A stored position of 0 means none; it is cleared after use so a later prepare starts
        // from the beginning.
        if (mStartPosition > 0) {
            mMediaPlayer.seekTo(mStartPosition);
            mStartPosition = 0;
        }
        // Playback starts as soon as the player is prepared, passing through PREPARED to PLAYING
        // in one call.
        mMediaPlayer.start();
        setPlayState(GestureVideoController.STATE_PLAYING);
    }

    @Override
    public void onCompletion() {
        setPlayState(GestureVideoController.STATE_PLAYBACK_COMPLETED);
    }

    @Override
    public void onError() {
        setPlayState(GestureVideoController.STATE_ERROR);
    }

    @Override
    public void onBuffering(boolean start) {
        // The end of buffering is reported as BUFFERED, which start treats like PLAYING for the
        // same URL.
        setPlayState(start ? GestureVideoController.STATE_BUFFERING : GestureVideoController.STATE_BUFFERED);
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
    }
}
