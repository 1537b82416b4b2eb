/*
 * Drives the on-screen controls of a video player view. It binds a portrait and a landscape
 * control set from one layout, keeps their seek bars and time labels in step with the player, and
 * shows or hides them with fade animations. Player callbacks arrive through setPlayState and
 * setPlayerState, and the isFullScreen flag set by the latter picks which control set most other
 * methods touch. A seek bar drag stores a pending target in newPosition, which setProgress keeps
 * reporting until playback has passed it. The previous and next buttons and playback completion
 * step a wrapping index over mSpeedList and pass the chosen video id to videoNextSetListener,
 * while watermarks are either a fixed corner image or a floating image or text moved by
 * fbg_layout.
 */
package com.zalnotra.weplayer.videocontroller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnotra.R;
import com.talmeno.utils.TKLog;
import com.zalnotra.ui.view.floatbg.FloatText;
import com.zalnotra.weplayer.util.PlayerUtils;
import com.zalnotra.weplayer.util.PreviewSpriteUtil;
import com.zalnotra.weplayer.widget.SpriteImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Player access, mShowing, mIsLocked, gesture switches and the mFadeOut and mShowProgress
 * runnables come from GestureVideoController. This class is itself the click listener for its
 * buttons and the change listener for both seek bars.
 */
public class StandardVideoController extends GestureVideoController implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Set only by setPlayerState. True selects the landscape seek bar, play button and bottom
     * container, false the portrait ones. show and hide check mMediaPlayer.isFullScreen() for
     * their branch, so the two flags are read side by side.
     */
    public boolean isFullScreen;
    /**
     * When true, setProgress returns 0 right after filling the title, and slideToChangePosition
     * refuses gesture seeking.
     */
    public boolean mIsLive;
    public ImageView fullscreen_land;
    public boolean isDownloadCacheVideo;
    public boolean isPlayInterfaceVideo;
    /**
     * Set to true on STATE_ERROR and read through isPlayError(); this class only ever sets it to
     * true.
     */
    public boolean isPlayError;
    /**
     * True when the last user drag targets a point before the current position. setProgress uses
     * it to decide from which side playback must pass newPosition.
     */
    public boolean isBack;
    public ImageView mFullScreenButton;
    public SeekBar mVideoProgress;
    public SeekBar mVideoProgressLand;
    public ProgressBar mLoadingProgress;
    public TextView mTotalTime, mCurrentTime, mTotalTimeLand, mCurrentTimeLand;
    public ConstraintLayout mBottomContainer;
    public ConstraintLayout mBottomContainerLand;
    public ConstraintLayout mTopContainer;
    public ImageView mBackButton;
    public TextView mTitle;
    public ImageView mLockButton;
    public ImageView mPlayButton;
    public ImageView mPlayButtonland;
    public ImageView mTopButton;
    public ImageView mLowerButton;
    public Animation mShowAnim;
    public Animation mHideAnim;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch. While it is set, setProgress
     * returns 0 without moving the bars, so the thumb is not pulled from under the finger.
     */
    public boolean mIsDragging;
    public boolean isRecording;
    public boolean isLiveRecord;
    public boolean isSendMessage;
    /**
     * When true, show keeps the portrait full-screen and play buttons hidden.
     */
    public boolean isLiveRoom;
    public ImageView ivSendMessage;
    public boolean isClickBarrage;
    public ConstraintLayout clPortrait;
    public TextView tvPortraitTitle;
    public ConstraintLayout clSeekPreview;
    public SpriteImageView spriteImageView;
    public TextView tvCurrentTime;
    public TextView tvDurationTime;
    public boolean isWatermark;
    public ImageView watermark;
    public FloatBackground fbg_layout;
    /**
     * Set by watermark positions 5 and 6. While it is true, each layout mode change in
     * setPlayerState resizes fbg_layout and restarts the float.
     */
    public boolean isFloatImage;
    /**
     * Height of fbg_layout saved on the switch to full screen, so normal mode can restore it. It
     * stays 0 until the first switch, and normal mode then falls back to the measured height.
     */
    public int fbgLayoutHeight;
    public boolean isClickSubtitle;
    /**
     * Built lazily in seekSlide and handed to previewSpriteUtil.
     */
    public List<String> allPreviewPictures;
    public PreviewSpriteUtil previewSpriteUtil;
    public String ApiUrl = "https://consoleapi-demo.sdk.example/webapi/";
    /**
     * Sprite sheet addresses that seekSlide adds to allPreviewPictures for the seek preview.
     */
    public String[] previewPictures = {"http://ip:port/aaa/bbb/ccc/preview_272_204_12_25_12_1000.jpg",
            "http://ip:port/aaa/bbb/ccc/preview_272_204_12_25_1100_2000.jpg",
            "http://ip:port/aaa/bbb/ccc/preview_272_204_12_25_2100_3000.jpg",
            "http://ip:port/aaa/bbb/ccc/preview_272_204_12_25_3100_4000.jpg"};
    // Position chosen by dragging the seek bar; -1 when no seek is pending
    public long newPosition = -1L;


    public StandardVideoController(@NonNull Context context) {
        this(context, null);
    }

    public StandardVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Loads the fade-in and fade-out animations once. show, hide and the all-views helpers reuse
     * these same two instances for every container.
     */
    public StandardVideoController(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mShowAnim = AnimationUtils.loadAnimation(getContext(), R.anim.weplayer_anim_alpha_in);
        mHideAnim = AnimationUtils.loadAnimation(getContext(), R.anim.weplayer_anim_alpha_out);
    }

    @Override
    public int getLayoutId() {
        return R.layout.weplayer_layout_standard_controller;
    }

    @Override
    public void initView() {
        // The lookups below read from mControllerView after super.initView. initListener runs last
        // because it calls methods on the views found here.
        super.initView();
        mFullScreenButton = mControllerView.findViewById(R.id.fullscreen);
        mBottomContainer = mControllerView.findViewById(R.id.bottom_container);
        mBottomContainerLand = mControllerView.findViewById(R.id.bottom_container_land);
        mVideoProgress = mControllerView.findViewById(R.id.seekBar);
        mVideoProgressLand = mControllerView.findViewById(R.id.seekBar_land);
        mTotalTime = mControllerView.findViewById(R.id.total_time);
        mTotalTimeLand = mControllerView.findViewById(R.id.total_time_land);
        mCurrentTime = mControllerView.findViewById(R.id.curr_time);
        mCurrentTimeLand = mControllerView.findViewById(R.id.curr_time_land);
        mBackButton = mControllerView.findViewById(R.id.back);
        fullscreen_land = mControllerView.findViewById(R.id.fullscreen_land);
        watermark = mControllerView.findViewById(R.id.watermark);
        fbg_layout = mControllerView.findViewById(R.id.fbg_layout);
        mPlayButton = mControllerView.findViewById(R.id.iv_play);
        mPlayButtonland = mControllerView.findViewById(R.id.iv_play_land);
        mTopButton = mControllerView.findViewById(R.id.iv_top_land);
        mLowerButton = mControllerView.findViewById(R.id.iv_lower_land);
        mTitle = mControllerView.findViewById(R.id.title);
        mTopContainer = mControllerView.findViewById(R.id.top_container);
        mLockButton = mControllerView.findViewById(R.id.lock);
        mLoadingProgress = mControllerView.findViewById(R.id.loading);
        ivSendMessage = mControllerView.findViewById(R.id.iv_message);
        clPortrait = mControllerView.findViewById(R.id.cl_portrait);
        tvPortraitTitle = mControllerView.findViewById(R.id.portrait_title);
        clSeekPreview = mControllerView.findViewById(R.id.cl_seek_preview);
        spriteImageView = mControllerView.findViewById(R.id.spriteImageView_speed_slide);
        tvCurrentTime = mControllerView.findViewById(R.id.tv_current_time);
        tvDurationTime = mControllerView.findViewById(R.id.tv_duration_time);
        initListener();
    }

    /**
     * This instance receives every button click and the events of both seek bars; onClick tells
     * the buttons apart by view id.
     */
    public void initListener() {
        mFullScreenButton.setOnClickListener(this);
        mVideoProgress.setOnSeekBarChangeListener(this);
        mVideoProgressLand.setOnSeekBarChangeListener(this);
        mBackButton.setOnClickListener(this);
        mLockButton.setOnClickListener(this);
        mPlayButton.setOnClickListener(this);
        mLowerButton.setOnClickListener(this);
        mTopButton.setOnClickListener(this);
        mPlayButtonland.setOnClickListener(this);
        ivSendMessage.setOnClickListener(this);
        fullscreen_land.setOnClickListener(this);
    }

    /**
     * Positions 1 to 4 pin the static image to the top-left, top-right, bottom-left or
     * bottom-right corner. Position 5 floats the drawable logo and position 6 floats the string
     * resource logo as text inside fbg_layout. Any other value hides the watermark.
     */
    @Override
    public void setWatermark(int logo, int position) {
        isWatermark = true;
        // Releases any earlier floating view before the new watermark is chosen.
        fbg_layout.onRelease();
        watermark.setVisibility(VISIBLE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        switch (position) {
            case 1:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                break;
            case 2:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                break;
            case 3:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                break;
            case 4:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                break;
            case 5:
                isFloatImage = true;
                watermark.setVisibility(GONE);
                fbg_layout.onRelease();
                FloatImage image = new FloatImage(0, 0, logo, mCenterView.getContext());
                fbg_layout.addFloatView(image);
                // Resetting the stored old size to 0 and replaying onSizeChanged with the measured
                // size gives fbg_layout its current bounds before startFloat begins moving the
                // image.
                fbg_layout.oldw = fbg_layout.oldh = 0;
                fbg_layout.onSizeChanged(fbg_layout.getMeasuredWidth(), fbg_layout.getMeasuredHeight(), 0, 0);
                fbg_layout.startFloat();
                break;
            case 6:
                isFloatImage = true;
                watermark.setVisibility(GONE);
                fbg_layout.onRelease();
                // Here logo is read as a string resource id, and the floating text receives the
                // activity found from the context.
                FloatText floatText = new FloatText(0, 0, getResources().getString(logo), PlayerUtils.scanForActivity(getContext()));
                fbg_layout.addFloatView(floatText);
                fbg_layout.oldw = fbg_layout.oldh = 0;
                fbg_layout.onSizeChanged(fbg_layout.getMeasuredWidth(), fbg_layout.getMeasuredHeight(), 0, 0);
                fbg_layout.startFloat();
                break;
            default:
                watermark.setVisibility(GONE);
                break;
        }
        // Only the corner positions 1 to 4 leave the image visible, so the layout params and
        // drawable are applied just for them.
        if (watermark.getVisibility() == VISIBLE) {
            watermark.setLayoutParams(layoutParams);
            watermark.setImageResource(logo);
        }
    }

    @Override
    public void stopAnim() {
        // Stops the movement first, then releases the floating views.
        fbg_layout.endFloat();
        fbg_layout.onRelease();
    }

    private void showSettingDialog(boolean currentLive) {
    }

    /**
     * Unlocking clears mShowing first, so show() passes its not-showing check and brings the
     * controls back. Locking calls hide() before setting mIsLocked, because in player full screen
     * hide() skips hideAllViews once the lock is set. Gestures follow the lock, and the final
     * state is pushed to the player.
     */
    public void doLockUnlock() {
        if (mIsLocked) {
            mIsLocked = false;
            mShowing = false;
            mIsGestureEnabled = true;
            show();
            mLockButton.setSelected(false);
            Toast.makeText(getContext(), R.string.weplayer_unlocked, Toast.LENGTH_SHORT).show();
        } else {
            //先隐藏所有view
            hide();
            mIsLocked = true;
            mIsGestureEnabled = false;
            mLockButton.setSelected(true);
            Toast.makeText(getContext(), R.string.weplayer_locked, Toast.LENGTH_SHORT).show();
        }
        mMediaPlayer.setLock(mIsLocked);
    }

    @Override
    public void doPauseResume() {
        super.doPauseResume();
    }

    @Override
    public void show() {
        // Uses mDefaultTimeout, so controls opened this way fade out on their own.
        show(mDefaultTimeout);
    }

    /**
     * The views are rebuilt only when the controls are hidden, but mFadeOut is rescheduled on
     * every call. Calling it while the controls are already shown therefore just extends the
     * timer.
     */
    private void show(int timeout) {
        if (!mShowing) {
            //show view
            if (mMediaPlayer.isFullScreen()) {
                // In player full screen the lock button always appears, but the top and bottom
                // bars return only when the controls are unlocked.
                mLockButton.setVisibility(VISIBLE);
                if (!mIsLocked) {
                    showAllViews();
                }
                clPortrait.setVisibility(GONE);
                mPlayButtonland.setSelected(mMediaPlayer.isPlaying());
                ivSendMessage.setVisibility(GONE);
            } else {
                mPlayButton.setSelected(mMediaPlayer.isPlaying());
                // A live room keeps the portrait full-screen and play buttons hidden.
                if (isLiveRoom) {
                    mFullScreenButton.setVisibility(GONE);
                    mPlayButton.setVisibility(GONE);
                }
                ivSendMessage.setVisibility(GONE);
                mLockButton.setVisibility(GONE);
                // The bottom bar is picked by this controller's isFullScreen flag, not by the
                // player's full-screen state.
                if (isFullScreen) {
                    mBottomContainerLand.setVisibility(VISIBLE);
                    mBottomContainerLand.startAnimation(mShowAnim);
                } else {
                    mBottomContainer.setVisibility(VISIBLE);
                    //bottom container
                    mBottomContainer.startAnimation(mShowAnim);
                }
            }
            mShowing = true;
        }
        // Hide automatically after the timeout
        removeCallbacks(mFadeOut);
        // A timeout of 0 leaves the controls up until hide is called.
        if (timeout != 0) {
            postDelayed(mFadeOut, timeout);
        }
    }

    /**
     * Shows the top bar plus whichever bottom bar matches isFullScreen, all with the shared
     * fade-in.
     */
    private void showAllViews() {
        if (isFullScreen) {
            mBottomContainerLand.setVisibility(VISIBLE);
            mBottomContainerLand.startAnimation(mShowAnim);
        } else {
            mBottomContainer.setVisibility(VISIBLE);
            //bottom container
            mBottomContainer.startAnimation(mShowAnim);
        }
        mTopContainer.setVisibility(VISIBLE);
        //top container
        mTopContainer.startAnimation(mShowAnim);
    }

    /**
     * Mirror of showAllViews: each container is set to GONE and then given the fade-out.
     */
    private void hideAllViews() {
        mTopContainer.setVisibility(GONE);
        //top container
        mTopContainer.startAnimation(mHideAnim);
        if (isFullScreen) {
            mBottomContainerLand.setVisibility(GONE);
            mBottomContainerLand.startAnimation(mHideAnim);
        } else {
            mBottomContainer.setVisibility(GONE);
            mBottomContainer.startAnimation(mHideAnim);
        }
    }

    /**
     * Does nothing when the controls are already hidden. In player full screen while locked, the
     * bars stay as they are and only the lock button, portrait panel and message icon go away.
     * Both branches resync the play button with the player's playing state.
     */
    @Override
    public void hide() {
        if (mShowing) {
            //hide view
            if (mMediaPlayer.isFullScreen()) {
                mLockButton.setVisibility(GONE);
                if (!mIsLocked) {
                    hideAllViews();
                }
                clPortrait.setVisibility(GONE);
                mPlayButtonland.setSelected(mMediaPlayer.isPlaying());
                ivSendMessage.setVisibility(GONE);
            } else {
                mPlayButton.setSelected(mMediaPlayer.isPlaying());
                mLockButton.setVisibility(GONE);
                ivSendMessage.setVisibility(GONE);
                if (isFullScreen) {
                    mBottomContainerLand.setVisibility(GONE);
                    mBottomContainerLand.startAnimation(mHideAnim);
                } else {
                    mBottomContainer.setVisibility(GONE);
                    //bottom container
                    mBottomContainer.startAnimation(mHideAnim);
                }
            }
            mShowing = false;
        }
    }

    @Override
    public int setProgress() {
        // Returns the position it displayed. It returns 0 when there is no player or a drag is in
        // progress, and also for live streams after the title step.
        if (mMediaPlayer == null || mIsDragging) {
            return 0;
        }
        TKLog.v("---xb--- mMediaPlayer="+mMediaPlayer);
        // Fills the title from the player only while it is empty, so a title set through setTitle
        // is kept.
        if (mTitle != null && TextUtils.isEmpty(mTitle.getText())) {
            mTitle.setText(mMediaPlayer.getTitle());
        }

        if (mIsLive) return 0;

        int position = (int) mMediaPlayer.getCurrentPosition();
        int duration = (int) mMediaPlayer.getDuration();

        // Until playback reaches the dragged position, keep reporting it
        if (newPosition >= 0 && (isBack ? position > newPosition : position < newPosition)) {
            return (int) newPosition;
        }
        // Reached once playback has passed the target, so the pending seek is cleared. Example:
        // dragging forward to 60000 while at 30000 gives isBack false, and 60000 is reported while
        // the position stays below it. Dragging back to 10000 gives isBack true, and 10000 is
        // reported until the position drops to it. The early return also leaves bars and labels
        // untouched.
        newPosition = -1;

        if (mVideoProgress != null) {
            if (duration > 0) {
                // Each bar is scaled to its own max. Example: position 30000 of duration 120000 on
                // a max of 1000 gives 0.25 × 1000 = 250. The factor 1.0 forces floating point,
                // since integer division would give 0.
                int percent = (int) (position * 1.0 / duration * mVideoProgress.getMax());
                int percentLand = (int) (position * 1.0 / duration * mVideoProgressLand.getMax());
                mVideoProgress.setProgress(percent);
                mVideoProgressLand.setProgress(percentLand);
            } else {
                mVideoProgress.setProgress(0);
                mVideoProgressLand.setProgress(0);
            }
            int percent = mMediaPlayer.getBufferedPercentage();
            if (percent >= 95) { //解决缓冲进度不能100%问题
                mVideoProgress.setSecondaryProgress(mVideoProgress.getMax());
                mVideoProgressLand.setSecondaryProgress(mVideoProgressLand.getMax());
            } else {
                // Example: 40 percent buffered on a bar with a max of 1000 gives a secondary
                // progress of 400.
                mVideoProgress.setSecondaryProgress(percent * mVideoProgress.getMax() / 100);
                mVideoProgressLand.setSecondaryProgress(percent * mVideoProgressLand.getMax() / 100);
            }
        }
        // Portrait and landscape labels are both written, whatever the current mode.
        mCurrentTime.setText(stringForTime(position));
        mCurrentTimeLand.setText(stringForTime(position));
        mTotalTime.setText(String.format(" / %s", stringForTime(duration)));
        mTotalTimeLand.setText(String.format(" / %s", stringForTime(duration)));
        TKLog.v("---xb--- setProgress duration="+duration+"position="+position);
        return position;
    }

    @Override
    public void setPlayState(int playState) {
        // The superclass handling runs first, then this controller adjusts its own views for the
        // state.
        super.setPlayState(playState);
        switch (playState) {
            case STATE_IDLE:
                TKLog.v("STATE_IDLE");
                // Idle resets the lock in the controller, the button and the player. It clears
                // buffered progress and removes both watermark kinds, then reports current_times
                // and play_duration before zeroing them, so the next video starts counting from 0.
                hide();
                mIsLocked = false;
                mLockButton.setSelected(false);
                mMediaPlayer.setLock(false);
                mVideoProgress.setSecondaryProgress(0);
                mVideoProgressLand.setSecondaryProgress(0);
                mLoadingProgress.setVisibility(GONE);
                ivSendMessage.setVisibility(GONE);
                watermark.setVisibility(GONE);
                fbg_layout.onRelease();
                if (videoNextSetListener != null) {
                    videoNextSetListener.onReportVideo(current_times, play_duration, "");
                }
                current_times = 0;
                play_duration = 0;
                break;
            case STATE_PLAYING:
                TKLog.v("STATE_PLAYING");
                // Starts the progress refresh through mShowProgress; STATE_PLAYBACK_COMPLETED
                // removes it again.
                post(mShowProgress);
                if (isFullScreen) {
                    mPlayButtonland.setSelected(true);
                } else {
                    mPlayButton.setSelected(true);
                }
                mLoadingProgress.setVisibility(GONE);
                break;
            case STATE_PAUSED:
                TKLog.v("STATE_PAUSED");
                if (isFullScreen) {
                    mPlayButtonland.setSelected(false);
                } else {
                    mPlayButton.setSelected(false);
                }
                break;
            case STATE_PREPARING:
                TKLog.v("STATE_PREPARING");
                mLoadingProgress.setVisibility(VISIBLE);
                ivSendMessage.setVisibility(GONE);
                break;
            case STATE_PREPARED:
                TKLog.v("STATE_PREPARED");
                ivSendMessage.setVisibility(GONE);
                mLoadingProgress.setVisibility(GONE);
                break;
            case STATE_BUFFERING:
                TKLog.v("STATE_BUFFERING");
                mLoadingProgress.setVisibility(VISIBLE);
                break;
            case STATE_BUFFERED:
                mLoadingProgress.setVisibility(GONE);
                TKLog.v("STATE_BUFFERED");
                break;
            case STATE_PLAYBACK_COMPLETED:
                // Happens only with a listener and a non-empty mSpeedList. Completion advances
                // center with wraparound: with 3 entries and center 2, ++center gives 3, which
                // wraps to 0, so the first video id is requested.
                TKLog.v("STATE_PLAYBACK_COMPLETED");
                hide();
                removeCallbacks(mShowProgress);
                ivSendMessage.setVisibility(GONE);
                mIsLocked = false;
                mMediaPlayer.setLock(false);
                if (videoNextSetListener != null && mSpeedList.size() > 0) {
                    if (++center >= mSpeedList.size()) {
                        center = 0;
                    }
                    videoNextSetListener.onPlayVideo(mSpeedList.get(center).getVideoId());
                }
                break;
            case STATE_ERROR:
                // Hides loading and the top and portrait panels, and records the error in
                // isPlayError.
                TKLog.v("STATE_ERROR");
                mLoadingProgress.setVisibility(GONE);
                clPortrait.setVisibility(GONE);
                mTopContainer.setVisibility(GONE);
                ivSendMessage.setVisibility(GONE);
                isPlayError = true;
                break;
        }
    }

    @Override
    public void setPlayerState(int playerState) {
        // Both modes return early while locked, so the lock also freezes the layout mode. The
        // screen size is taken from the display metrics for the floating watermark area.
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        switch (playerState) {
            case PLAYER_NORMAL:
                TKLog.v("PLAYER_NORMAL");
                if (mIsLocked) return;
                isFullScreen = false;
                setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                mIsGestureEnabled = false;
                mFullScreenButton.setVisibility(VISIBLE);
                mBottomContainer.setVisibility(VISIBLE);
                mBottomContainerLand.setVisibility(View.INVISIBLE);
                clPortrait.setVisibility(VISIBLE);
                mTopContainer.setVisibility(GONE);
                if (isFloatImage) {
                    // Normal mode uses the shorter screen side as width: 1080 on a 1080×2340
                    // display, in either orientation. The height is the one saved at the last
                    // full-screen switch, or the measured height if none was saved.
                    fbg_layout.onSizeChanged(width > height ? height : width, fbgLayoutHeight == 0 ? fbg_layout.getMeasuredHeight() : fbgLayoutHeight, 0, 0);
                    fbg_layout.startFloat();
                }
                ivSendMessage.setVisibility(GONE);
                mLockButton.setVisibility(GONE);
                break;
            case PLAYER_FULL_SCREEN:
                TKLog.v("PLAYER_FULL_SCREEN");
                if (mIsLocked) return;
                isFullScreen = true;
                mBottomContainer.setVisibility(View.INVISIBLE);
                mBottomContainerLand.setVisibility(VISIBLE);
                clPortrait.setVisibility(GONE);
                mPlayButtonland.setSelected(mMediaPlayer.isPlaying());
                mIsGestureEnabled = true;
                mFullScreenButton.setVisibility(GONE);
                ivSendMessage.setVisibility(GONE);
                if (isFloatImage) {
                    // Saves the current height before fbg_layout is resized, so normal mode can
                    // restore it.
                    fbgLayoutHeight = fbg_layout.getMeasuredHeight();
                    // The longer side becomes the width and the shorter the height: 2340×1080 on
                    // that display, whichever way the metrics report it.
                    fbg_layout.onSizeChanged(width > height ? width : height, width >= height ? height : width, 0, 0);
                    fbg_layout.startFloat();
                }
                // The lock button and top bar appear only if the controls are currently shown.
                if (mShowing) {
                    mLockButton.setVisibility(VISIBLE);
                    mTopContainer.setVisibility(VISIBLE);
                } else {
                    mLockButton.setVisibility(GONE);
                }
                break;
        }
    }


    /**
     * Marks the source as a cached download; updatePlayUI sets the opposite pair of flags.
     */
    public void isDownloadCacheVideo() {
        isDownloadCacheVideo = true;
        isPlayInterfaceVideo = false;
    }


    public boolean isPlayError() {
        return isPlayError;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public boolean onBackPressed() {
        // While locked, back only redisplays the controls with a tip and consumes the event.
        if (mIsLocked) {
            show();
            Toast.makeText(getContext(), R.string.weplayer_lock_tip, Toast.LENGTH_SHORT).show();
            return true;
        }
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity == null) return super.onBackPressed();
        // In player full screen, back forces portrait orientation and leaves full screen.
        // Otherwise, or when no activity is found, the superclass decides.
        if (mMediaPlayer.isFullScreen()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mMediaPlayer.stopFullScreen();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by view id. Back, previous, next and message actions are left to
        // videoNextSetListener and are ignored when it is null.
        int id = v.getId();
        if (id == R.id.back) {
            if (videoNextSetListener != null) {
                videoNextSetListener.onDissmissVideo();
            }
        } else if (id == R.id.lock) {
            doLockUnlock();
        } else if (id == R.id.iv_play || id == R.id.iv_play_land) {
            doPauseResume();
        } else if (id == R.id.iv_top_land) {
            // Steps to the previous video, wrapping below 0 to the last index: with 4 entries,
            // center 0 becomes 3. An empty mSpeedList does nothing.
            if (videoNextSetListener != null && mSpeedList.size() > 0) {
                center--;
                if (center < 0) {
                    center = mSpeedList.size() - 1;
                }
                videoNextSetListener.onPlayVideo(mSpeedList.get(center).getVideoId());
            }
        } else if (id == R.id.iv_lower_land) {
            // Steps to the next video, wrapping past the end to 0, just as playback completion
            // does.
            if (videoNextSetListener != null && mSpeedList.size() > 0) {
                center++;
                if (center >= mSpeedList.size()) {
                    center = 0;
                }
                videoNextSetListener.onPlayVideo(mSpeedList.get(center).getVideoId());
            }
        } else if (id == R.id.fullscreen_land) {
            doStartStopFullScreen();
        } else if (id == R.id.iv_message) {
            if (videoNextSetListener != null) {
                videoNextSetListener.onIntentClick();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made in code, such as those from setProgress, only hide the preview panel. User
        // drags are turned into a pending target position instead.
        if (!fromUser) {
            clSeekPreview.setVisibility(GONE);
            return;
        }

        // Uses the bar of the current mode, multiplying before dividing so the result is not
        // truncated. Example: duration 120000 and progress 250 on a max of 1000 gives 30000.
        this.newPosition = isFullScreen ? mMediaPlayer.getDuration() * progress / mVideoProgressLand.getMax() : mMediaPlayer.getDuration() * progress / mVideoProgress.getMax();
        // Compared with the position at the moment of the drag, which decides how setProgress
        // waits for playback.
        isBack = this.newPosition < mMediaPlayer.getCurrentPosition();

        // During a drag only the landscape time label and the preview time label follow the thumb.
        mCurrentTimeLand.setText(stringForTime((int) this.newPosition ));
        tvCurrentTime.setText(String.format("%s", stringForTime((int) this.newPosition)));
    }

    private void seekSlide(int position) {
        // Clamps position into the range 0 to duration. With no player the duration is 0, so every
        // position becomes 0; a position of −500 also becomes 0.
        long duration = mMediaPlayer != null ? mMediaPlayer.getDuration() : 0;
        if (position >= duration) {
            position = (int) duration;
        } else if (position <= 0) {
            position = 0;
        }
        tvDurationTime.setText(String.format("/ %s", stringForTime((int) duration)));

        if (allPreviewPictures == null) {
            allPreviewPictures = new ArrayList<String>();
        }
        Collections.addAll(allPreviewPictures, previewPictures);

        // Built once from the list and reused on later calls.
        if (previewSpriteUtil == null) {
            previewSpriteUtil = new PreviewSpriteUtil(allPreviewPictures);
        }

        // The preview panel becomes visible only when the helper reports a picture address; the
        // default drawable is passed along for the image view.
        if (previewSpriteUtil.hasPreviewPicUrl()) {
            clSeekPreview.setVisibility(VISIBLE);
            previewSpriteUtil.showPreViewPic(getContext(), spriteImageView, position, R.drawable.player_slide_default);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops progress refresh and auto-hide, so neither fights the drag while the finger is
        // down.
        mIsDragging = true;
        removeCallbacks(mShowProgress);
        removeCallbacks(mFadeOut);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Recomputes the target from the bar's final value and seeks to it. Clearing mIsDragging,
        // restarting the refresh and calling show() then give the controls a fresh timeout. The
        // field newPosition keeps the value set in onProgressChanged for setProgress.
        long duration = mMediaPlayer.getDuration();
        int newPosition = (int) (duration * seekBar.getProgress() / (isFullScreen ? mVideoProgressLand : mVideoProgress).getMax());
        mMediaPlayer.seekTo(newPosition);
        mIsDragging = false;
        post(mShowProgress);
        show();
    }

    @Override
    public void slideToChangePosition(float deltaX) {
        // Live streams cannot seek: mNeedSeek is cleared and the superclass position change is
        // skipped.
        if (mIsLive) {
            mNeedSeek = false;
            return;
        }
        super.slideToChangePosition(deltaX);
    }

    /**
     * Marks the source as the interface video, the opposite of isDownloadCacheVideo().
     */
    public void updatePlayUI() {
        isPlayInterfaceVideo = true;
        isDownloadCacheVideo = false;
    }

    public void hidePortrait() {
        this.clPortrait.setVisibility(GONE);
    }

    /**
     * Writes the same title to the landscape top bar and the portrait panel.
     */
    public void setTitle(String playTitle) {
        this.mTitle.setText(playTitle);
        this.tvPortraitTitle.setText(playTitle);
    }

    /**
     * Reads mTitle only, which setProgress also fills from the player while it is empty.
     */
    public String getTitle() {
        return this.mTitle.getText().toString();
    }
}
