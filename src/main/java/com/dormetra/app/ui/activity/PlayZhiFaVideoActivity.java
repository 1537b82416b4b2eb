/*
 * Full-screen landscape video player built on AliPlayer for the URL in the "url" extra. initData2
 * creates and prepares the player and attaches it to the SurfaceView. initListener then wires
 * completion, error, prepared and position callbacks, and these fill in the time labels and seek
 * bar. Taps on the video toggle the controls. The handler, driven by scheduleHide and
 * lastTouchTime, hides them again about three seconds after the last show or hide. The isPlaying
 * and isCompleted flags choose what the play button does, and onPause saves isPlaying so onResume
 * can restart playback.
 */
package com.dormetra.app.ui.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.config2.ValueHolder;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.utils.DateUtils;
import com.dormetra.app.utils.LogUtils;

public class PlayZhiFaVideoActivity extends BaseMvpActivity {


    @BindView(R.id.sfv)
    public SurfaceView surfaceView;
    @BindView(R.id.view_click)
    public View viewClick;
    @BindView(R.id.img_start)
    public ImageView imgVideoStatus;
    @BindView(R.id.tv_total_time)
    public TextView tv_total_time;
    @BindView(R.id.tv_process)
    public TextView tv_process;
    @BindView(R.id.seekBar)
    public SeekBar seekBar;


    /**
     * Controls start visible; hideDelay is the delay in milliseconds before the auto-hide check.
     */
    public boolean controlsVisible = true;
    public int hideDelay = 3000;

    /**
     * Set by scheduleHide each time the controls are shown or hidden, and used to ignore stale
     * hide messages.
     */
    public long lastTouchTime = -1L;

    public AliPlayer player;

    public boolean isPlaying;
    public boolean isCompleted;

    /**
     * Starts true, so the first onResume calls play(); later it keeps the playing state saved in
     * onPause.
     */
    private boolean resumeOnReturn = true;

    public String videoUrl;

    /*控制栏在最后一次操作后超时自动隐藏*/
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 100) {
                long now = System.currentTimeMillis();
                // Each show or hide posts a new message, so older ones are stale. With hideDelay
                // 3000, a message from t=0 firing at 3000 after a tap at 2000 gives 1000+300 <
                // 3000 and returns. The message from t=2000 fires at 5000, gives 3000+300 >= 3000,
                // and hides. The 300 ms margin still counts a message that arrives just before the
                // full delay.
                if (now - lastTouchTime + 300 < hideDelay) {
                    return;
                }
                if (controlsVisible) {
                    setControlsVisible(false);
                }
            }
        }
    };


    @Override
    public void initParams() {
        //全屏设置，隐藏窗口所有装饰
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_zhifa);
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        videoUrl = getIntent().getStringExtra("url");
        // With no URL the player is never created. initListener checks for a null player and does
        // nothing.
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        player = AliPlayerFactory.createAliPlayer(this);
        // Video frames reach the screen only after a surface exists, so the display is attached in
        // surfaceCreated and detached when the surface goes away.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                //设置surface holder
                surfaceHolder.setKeepScreenOn(true);
                if (player != null) {
                    player.setDisplay(surfaceHolder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
                player.redraw();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                player.setDisplay(null);
            }
        });

        UrlSource urlSource = new UrlSource();
        urlSource.setUri(videoUrl);
        player.setDataSource(urlSource);
        player.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        // Preparing is asynchronous. Playback starts in the prepared listener set in initListener.
        player.prepare();
    }

    @Override
    public void initListener() {
        if (player == null) {
            return;
        }
        player.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                //播放完成的事件
                reset();
            }
        });

        player.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                LogUtils.e("视频播放", "mas=" + errorInfo.getMsg() + "--code=" + errorInfo.getCode());
            }
        });
        player.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                //视频准备完成的事件
                tv_total_time.setText(DateUtils.generateTime((int) player.getDuration()));
                seekBar.setMax((int) player.getDuration());
                // Starts without changing the icon, because the play button is hidden and the
                // auto-hide is scheduled right after.
                start();
                imgVideoStatus.setVisibility(View.GONE);
                scheduleHide();
            }
        });
        player.setOnInfoListener(bean -> {
            // Only position updates are handled; each one moves the seek bar and the elapsed-time
            // label.
            if (bean.getCode() == InfoCode.CurrentPosition) {
                LogUtils.i(className, "--" + bean.getExtraValue());
                seekBar.setProgress((int) bean.getExtraValue());
                tv_process.setText(DateUtils.generateTime((int) bean.getExtraValue()));
            }
        });
        viewClick.setOnClickListener(view -> {
            if (controlsVisible) {
                setControlsVisible(false);
            } else {
                setControlsVisible(true);
            }
        });

        imgVideoStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isPlaying) {
                    pause();
                } else {
                    if (isCompleted) {
                        // After completion the video is prepared again, and the prepared listener
                        // starts it. The flags and the pause icon are set now so a second tap
                        // pauses rather than re-preparing.
                        player.prepare();
                        isCompleted = false;
                        isPlaying = true;
                        imgVideoStatus.setImageResource(R.mipmap.ic_stop_video_dialog);
                    } else {
                        play();
                    }
                }
            }
        });
    }

    @Override
    public ValueHolder createPresenter() {
        return null;
    }

    @OnClick({R.id.img_close})
    public void finish(View view) {
        finish();
    }

    @Override
    public void onDestroy() {
        // Pending hide messages are removed before the player is released, so no callback touches
        // the views afterwards.
        handler.removeCallbacksAndMessages(null);
        releasePlayer();
        super.onDestroy();
    }

    private void releasePlayer() {
        if (player != null) {
            // Stop comes before release; a null player (no URL) is skipped.
            player.stop();
            player.release();
        }
    }

    private void pause() {
        if (player != null) {
            player.pause();
            isPlaying = false;
            imgVideoStatus.setImageResource(R.mipmap.ic_start_video_dialog);
        }
    }

    /**
     * Rewinds the seek bar and elapsed label to zero and shows the play icon, so the screen
     * matches the stopped player.
     */
    private void reset() {
        player.stop();
        seekBar.setProgress(0);
        imgVideoStatus.setImageResource(R.mipmap.ic_start_video_dialog);
        tv_process.setText("00:00");
        isPlaying = false;
        isCompleted = true;
    }

    private void play() {
        if (player != null) {
            player.start();
            isPlaying = true;
            imgVideoStatus.setImageResource(R.mipmap.ic_stop_video_dialog);
        }
    }

    private void stopPlayer() {
        if (player != null) {
            player.stop();
            isPlaying = false;
        }
    }

    /**
     * Unlike play(), this leaves the play button image unchanged.
     */
    private void start() {
        if (player != null) {
            player.start();
            isPlaying = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (resumeOnReturn) {
            play();
        }
    }

    @Override
    public void onPause() {
        // Saves isPlaying before pause() clears it, so a video paused by the user stays paused
        // after returning.
        resumeOnReturn = isPlaying;
        pause();
        super.onPause();
    }

    /**
     * 显示或隐藏控制视图
     */
    private void setControlsVisible(boolean visible) {
        tv_total_time.setVisibility(visible ? View.VISIBLE : View.GONE);
        tv_process.setVisibility(visible ? View.VISIBLE : View.GONE);
        imgVideoStatus.setVisibility(visible ? View.VISIBLE : View.GONE);
        seekBar.setVisibility(visible ? View.VISIBLE : View.GONE);

        // The state is saved before scheduleHide, because the hide handler reads it to decide
        // whether to act. Hiding also posts a message, but it does nothing when it fires because
        // the controls are already hidden.
        this.controlsVisible = visible;
        scheduleHide();
    }

    /**
     * 安排隐藏
     */
    private void scheduleHide() {
        // Records the time of this show or hide and posts message 100 after hideDelay. Earlier
        // messages still in the queue are then ignored by the time check in the handler.
        this.lastTouchTime = System.currentTimeMillis();//设置用户的上一次操作时间
        Message msg = Message.obtain();
        msg.what = 100;
        handler.sendMessageDelayed(msg, hideDelay);//3秒后执行
    }

}
