/*
 * Shows an intro page with a long scaled background image and a remote video played by an
 * AliPlayer inside a SurfaceView placed over that image. initData sizes the layout for a phone or
 * tablet, creates the player and starts preparing it. initListener then registers the player
 * callbacks and the play/overlay taps, so it depends on the player that initData created. Playback
 * state lives in the flags playing, prepared, reset and stoppedByPause. The play button is hidden
 * hideDelay ms after it was last shown, through messages to handler. onResume asks the presenter
 * for the user profile, and onUserProfileUpdated stores angelStatus, which decides where the join
 * button leads.
 */
package com.dormetra.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.presenter.LoginPresenter;
import app.view.UserProfileUpdateCallback;
import app.config2.UserSession;
import com.alibaba.android.arouter.launcher.ARouter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.UrlSource;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.UserProfileEntity;
import com.dormetra.app.utils.CleanDataUtils;
import com.dormetra.app.utils.LogUtils;
import com.dormetra.app.utils.ScreenUtils;
import com.dormetra.app.utils.StatusBarUtil;

import java.math.BigDecimal;

public class JYTIntroActivity extends BaseMvpActivity<LoginPresenter> implements UserProfileUpdateCallback {
    @BindView(R.id.scrollView)
    public ScrollView scrollView;
    @BindView(R.id.ic_start_or_pause)
    public ImageView imgPlay;
    @BindView(R.id.tv_join)
    public TextView tvJoin;
    @BindView(R.id.rl)
    public RelativeLayout rl;
    @BindView(R.id.sfv)
    public SurfaceView surfaceView;
    @BindView(R.id.img_bg)
    public ImageView imgBG;
    @BindView(R.id.view)
    public View viewClick;


    /**
     * Pixel position and size for the video container rl, computed in initData by dividing design
     * coordinates by scale.
     */
    public double marginLeft;
    public double marginTop;
    public double layoutWidth;
    public double layoutHeight;
    /**
     * Design width in px divided by screen width, rounded to 5 decimals; e.g. if dip2px(375) gives
     * 1125 and the screen is 1080 px wide, scale is 1.04167 and a design offset of dip2px(57)=171
     * becomes about 164 px.
     */
    public double scale;

    /**
     * Default 0; set from the profile callback; 0 sends the join tap to JYTIdentifyActivity and
     * any other value to JYTLookIdentifyActivity.
     */
    public int angelStatus;//1已加入
    public String videoUrl="http://cdn.example/other/1642065548-bf91505216.mp4";
    public AliPlayer player;
    public boolean playing;//播放暂停
    public boolean prepared;//准备
    public boolean reset;//播放完成后需重新准备
    /**
     * This is set on onStop only when the video was playing, so the next onResume calls
     * startPlayer only then.
     */
    public boolean stoppedByPause;
    /**
     * Whether imgPlay is meant to be shown; toggled by overlay taps and cleared by the hide
     * message.
     */
    public boolean controlsVisible = true;
    /**
     * Time of the latest scheduleHide call; the handler uses it so that only the newest pending
     * hide takes effect.
     */
    public long lastShowTime;
    public int hideDelay = 3000;
    //控件显示超过 hideDelay 后自动隐藏
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Older hide messages arrive too early against the newest lastShowTime and return;
            // e.g. with hides scheduled at t=0 and t=2000, the message at t=3000 gives
            // 1000+300<3000 and is ignored, while the one at t=5000 hides; the 300 ms slack lets a
            // slightly early message still count.
            if (msg.what == 100) {
                long current = System.currentTimeMillis();
                long previous = lastShowTime;
                if (Long.valueOf(current) - previous + 300  <  hideDelay) return;
                if (controlsVisible) {
                    // Hiding calls scheduleHide again, but that later message finds
                    // controlsVisible false and does nothing.
                    setControlsVisible(false);
                }
            }
        }
    };

    /**
     * Earlier pending messages are not removed; the handler filters them by lastShowTime.
     */
    private void scheduleHide() {
        lastShowTime = System.currentTimeMillis();
        Message msg = Message.obtain();
        msg.what = 100;
        handler.sendMessageDelayed(msg, hideDelay);
    }

    /**
     * Any visibility change, including a hide, restarts the hide timer.
     */
    private void setControlsVisible(boolean visible) {
        int vis = visible ? View.VISIBLE : View.GONE;
        imgPlay.setVisibility(vis);
        controlsVisible = visible;
        scheduleHide();
    }

    /**
     * Shows the icon_bf image, the same one resetPlayer uses for the stopped state; prepared and
     * reset are not changed.
     */
    private void pausePlayer() {
        if (player!=null) {
            player.pause();
            playing = false;
            imgPlay.setImageResource(R.mipmap.icon_bf);
        }

    }

    /**
     * Shows the icon_zt image and schedules the play button to hide while the video runs.
     */
    private void startPlayer() {
        IPlayer current = player;
        if (current !=null) {
            player.start();
            playing = true;
            imgPlay.setImageResource(R.mipmap.icon_zt);
            scheduleHide();
        }
    }

    private void pauseIfPlaying() {
        if (playing) pausePlayer();
    }

    /**
     * A logged-out user is routed to the login screen by its ARouter path instead.
     */
    private void jumpToIdentify() {
        if (UserSession.getInstance().isLoggedIn()) {
            if (angelStatus==0){
                startActivity(new Intent(context, JYTIdentifyActivity.class));
            }else {
                startActivity(new Intent(context, JYTLookIdentifyActivity.class));
            }
        } else {
            ARouter.getInstance()
                    .build("/app/LoginActivity")
                    .navigation();
        }
    }

    private void releasePlayer() {
        IPlayer current = player;
        if (current !=null) {
            player.stop();
            player.release();
        }
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    private void start() {
        if (player != null) {
            player.start();
            playing = true;
        }
    }

    @Override
    public void initParams() {
        // ButterKnife.bind needs the content view in place, so setContentView must come first.
        setContentView(R.layout.activity_jyt_intro);
        ButterKnife.bind(this);
    }

    /**
     * Runs on playback completion. After stop, playback needs prepare before start, so the flag
     * is set and the icon goes back to play.
     */
    public void resetPlayer(){
        player.stop();
        imgPlay.setImageResource(R.mipmap.icon_bf);
        playing = false;
        reset = true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this, true);
        // The tablet branch uses a 1024-wide design and the phone branch a 375-wide one; each uses
        // its own background height and video box coordinates in that design.
        int width = ScreenUtils.getScreenWidth(context);
        if (ScreenUtils.isTabletDevice(context)) {//平板
            BigDecimal bigDecimal = new BigDecimal((float) ScreenUtils.dip2px(1024) / width);
            scale = bigDecimal.setScale(5, BigDecimal.ROUND_HALF_UP).doubleValue();
            RelativeLayout.LayoutParams imgBGParams = (RelativeLayout.LayoutParams) imgBG.getLayoutParams();
            imgBGParams.height = (int) (ScreenUtils.dip2px(6199) / scale);
            marginLeft = ScreenUtils.dip2px(250) / scale;
            marginTop = ScreenUtils.dip2px(1594) / scale;
            layoutWidth = ScreenUtils.dip2px(525) / scale;
            layoutHeight = ScreenUtils.dip2px(304) / scale;
        } else {//手机
            BigDecimal bigDecimal = new BigDecimal((float) ScreenUtils.dip2px(375) / width);
            scale = bigDecimal.setScale(5, BigDecimal.ROUND_HALF_UP).doubleValue();
            RelativeLayout.LayoutParams imgBGParams = (RelativeLayout.LayoutParams) imgBG.getLayoutParams();
            imgBGParams.height = (int) (ScreenUtils.dip2px(3117) / scale);
            marginLeft = ScreenUtils.dip2px(57) / scale;
            marginTop = ScreenUtils.dip2px(797) / scale;
            layoutWidth = ScreenUtils.dip2px(263) / scale;
            layoutHeight = ScreenUtils.dip2px(152) / scale;
        }
        // Applies the computed size and top-left margins so the video box lands on its spot in the
        // scaled background.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl.getLayoutParams();
        layoutParams.height = (int) layoutHeight;
        layoutParams.width = (int) layoutWidth;
        layoutParams.setMargins((int) marginLeft, (int) marginTop, 0, 0);

        // The player is created before the surface callback is added, so surfaceCreated can attach
        // the display to it.
        player = AliPlayerFactory.createAliPlayer(this);

        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Keeps the screen awake while the video surface exists.
                holder.setKeepScreenOn(true);
                if (player != null) {
                    player.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                player.redraw();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Detaches the surface from the player once it is destroyed, since the surface can
                // no longer be drawn to.
                player.setDisplay(null);
            }
        });

        UrlSource urlSource = new UrlSource();
        urlSource.setUri(videoUrl);
        player.setDataSource(urlSource);
        player.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        // Preparation is asynchronous here; play taps are refused until the onPrepared callback
        // from initListener sets prepared.
        player.prepare();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        // Relies on player having been created in initData.
        player.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                resetPlayer();
            }
        });
        player.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                // Errors are only logged; the playing and prepared flags stay as they were.
                LogUtils.e("视频播放","mas="+errorInfo.getMsg()+"--code="+errorInfo.getCode());
            }
        });
        player.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                prepared = true;
            }
        });
        viewClick.setOnClickListener((v)->{
            if (controlsVisible) {
                setControlsVisible(false);
            }
            else {
                setControlsVisible(true);
            }
        });
        imgPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a completion, reset is true, so the next play tap prepares the stream
                // again before startPlayer.
                if (!prepared) {
                    showMessage("视频未准备好");
                    return;
                }
                if (playing) pausePlayer();
                else {
                    if (reset) {
                        player.prepare();
                        reset = false;
                    }
                    startPlayer();
                }
            }
        });

    }

    /**
     * back closes the screen, img_zhiding scrolls the page to the top, and join goes through
     * jumpToIdentify.
     */
    @OnClick({R.id.img_back,R.id.tv_join,R.id.img_zhiding})
    public void bindClick(View view) {
        switch (view.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.img_zhiding:
                scrollView.smoothScrollTo(0,0);
                break;
            case R.id.tv_join:
                jumpToIdentify();
                break;
        }
    }

    @Override
    public void onNormalResultReceived(Boolean status, String message, NormalResult entity) {

    }

    @Override
    public void onUserProfileUpdated(Boolean status, String message, UserProfileEntity entity) {
        // angelStatus and the join label change only when the profile has angel info; status 1
        // shows the joined text.
        if (status){
            UserProfileEntity.UserInfoBean.AngelInfo angelInfo=entity.getUser_info().getAngel_info();
            if (angelInfo != null) {
                angelStatus=angelInfo.getAngel_status();
                if (angelStatus == 1){
                    tvJoin.setText("已加入");
                }else {
                    tvJoin.setText("立即加入");
                }
            }
        }else {
            showMessage(message);
        }

    }

    @Override
    public void onDestroy() {
        // The player is stopped and released before the base class tears down the activity.
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The profile is reloaded on every resume while logged in, so the join label and target
        // stay current.
        if (UserSession.getInstance().isLoggedIn()) {
            presenter.loadUserProfile(UserSession.getInstance().getAccessToken(), CleanDataUtils.getVersionName(context));
        }
        // Playback resumes only if onStop found it playing.
        if (stoppedByPause) {
            startPlayer();
            stoppedByPause = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // playing is read before pauseIfPlaying clears it; reversing these two lines would always
        // store false.
        stoppedByPause = playing;
        pauseIfPlaying();
    }
}
