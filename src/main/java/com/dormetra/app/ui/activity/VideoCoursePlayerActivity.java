/*
 * Plays one course video with the Aliyun player and reports how much of it was watched. initParams
 * sets a full-screen window that blocks screenshots and binds the views. initData2 creates the
 * player, attaches it to the surface and asks the presenter for play credentials by vodId, and the
 * answer in onVidAuthInfo prepares the source. Player listeners start playback once prepared, move
 * the seek bar on position updates and reset everything on completion. The flags playing, finished
 * and seeking and the value progressPercent are shared by these callbacks, the buttons and the
 * lifecycle methods, and the percentage is submitted in onStop and on completion.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.dialog.LayoutDialog;
import app.presenter.VideoAuthPresenter;
import app.view.VidAuthCallback;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.VidAuth;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.VidAuthInfo;
import com.dormetra.app.model.Video;
import com.dormetra.app.utils.DateUtils;
import com.dormetra.app.utils.LogUtils;
import com.dormetra.app.utils.ScreenUtils;

//视频课程播放
@Route(path = "/app/VideoCoursePlayerActivity")
public class VideoCoursePlayerActivity extends BaseMvpActivity<VideoAuthPresenter> implements VidAuthCallback {
    //播放器
    public AliPlayer player;
    @BindView(R.id.sfv)
    public SurfaceView surfaceView;
    //播放或暂停,默认是zt
    @BindView(R.id.ic_start_or_pause)
    public ImageView imgPlay;
    //进度和总进度
    @BindView(R.id.tv_process)
    public TextView tvProgress;
    @BindView(R.id.tv_total_time)
    public TextView tvTotalTime;

    @BindView(R.id.seekBar)
    public SeekBar seekBar;
    //视频进度是否在拖动
    public boolean seeking;
    //视频名称
    @BindView(R.id.tv_video_name)
    public TextView tvVideoName;
    //返回按钮
    @BindView(R.id.img_back)
    public ImageView imgBack;
    //分享按钮
    @BindView(R.id.img_share)
    public ImageView imgShare;
    @BindView(R.id.tv_video_look_num)
    public TextView tvLookNum;
    @BindView(R.id.tv_praise_num)
    public TextView tvPraiseNum;
    //视频是不是结束
    public boolean finished;
    public Video video;
    @BindView(R.id.view)
    public View viewClick;
    //标题只是显示,底部的进度条可以拖动
    @BindView(R.id.rl_mc_bottom)
    public RelativeLayout rlBottom;
    @BindView(R.id.rl_mc_top)
    public RelativeLayout rlTop;
    //是否在播放中
    public boolean playing = false;
    //离开页面时是否在播放
    private boolean playingBeforeStop = false;
    //控制台是否显示
    public boolean controlsVisible = true;
    //控制台延迟隐藏的时间
    public int controlHideDelay = 3000;
    //过3秒之后影藏上下面
    public Handler hideHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Each scheduleHide posts its own message 100, so several can be pending, and only one
            // that arrives at least controlHideDelay minus 300 ms after the latest lastActionTime
            // hides anything. Example: posts at 0 and 2000 ms fire at 3000 and 5000 ms; the first
            // sees 1000 ms elapsed and returns, and the second sees 3000 ms and hides.
            if (msg.what == 100) {
                long now=System.currentTimeMillis();
                long s=  now-lastActionTime;
                if(s+300<controlHideDelay){//距上次安排隐藏还未到延迟时间
                    return;
                }
                // Hiding goes through setControlsVisible, which schedules one more message; that
                // one finds the controls already hidden and does nothing.
                if (controlsVisible) {
                    setControlsVisible(false);
                }
            }
        }
    };
    //最后一次显示工具栏的时间
    public long lastActionTime = -1;
    //控制台状态
    public void setControlsVisible(boolean b) {
        // The bottom bar, the top bar and the play button change together, and every call, showing
        // or hiding, restarts the hide timer.
        rlBottom.setVisibility(b ? View.VISIBLE : View.GONE);
        rlTop.setVisibility(b ? View.VISIBLE : View.GONE);
        imgPlay.setVisibility(b ? View.VISIBLE : View.GONE);
        controlsVisible = b;
        scheduleHide();
    }

    @Override
    public VideoAuthPresenter createPresenter() {
        // The presenter gets this activity as its callback, so the loadVidAuth results arrive in
        // onVidAuthInfo.
        return new VideoAuthPresenter(this);
    }


    //销毁播放器
    private void releasePlayer() {
        // Does nothing when no player was created, and stops playback before releasing the player.
        if (player != null) {
            player.stop();
            player.release();
        }
    }

    //绑定数据开始准各播放
    private void prepareVideo(VidAuth vidAuth) {
        // The title, the total time and the seek bar range are set before the source is loaded.
        // prepare does not start playback; the prepared listener calls start.
        bindVideoInfo();
        player.setDataSource(vidAuth);
        player.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        player.prepare();
    }

    //暂停播放
    private void pausePlayer() {
        // Pausing shows the icon_bf image on the play button, and startPlayer shows icon_zt, each
        // next to its change of the playing flag.
        if (player != null) {
            player.pause();
            playing = false;
            imgPlay.setImageResource(R.mipmap.icon_bf);
        }
    }

    //开始播放
    private void startPlayer() {
        if (player != null) {
            player.start();
            playing = true;
            imgPlay.setImageResource(R.mipmap.icon_zt);
        }
    }

    //播放状态时暂停
    private void pauseIfPlaying() {
        // onStop uses this so that pause is sent only to a player that is marked as playing.
        if (playing) {
            pausePlayer();
        }
    }

    //延迟隐藏控制栏
    private void scheduleHide() {
        // handleMessage measures elapsed time from lastActionTime, so renewing it makes every
        // earlier pending message return without hiding the controls.
        lastActionTime = System.currentTimeMillis();
        Message msg = Message.obtain();
        msg.what = 100;
        hideHandler.sendMessageDelayed(msg, controlHideDelay);
    }

    //购果影音按钮
    public Dialog buyDialog;

    private void showBuyDialog() {
        Dialog buyDialog = new LayoutDialog(context, R.style.customDialog, R.layout.dialog_buy_video);
        buyDialog.show();
        Window window = buyDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wl = window.getAttributes();
        // Tablets get the fixed dp_600 dimension as the dialog width, and phones get the full
        // screen width; the attributes are applied after show.
        if (ScreenUtils.isTabletDevice(context)) {
            wl.width = (int) context.getResources().getDimension(R.dimen.dp_600);
        } else {
            wl.width = ScreenUtils.getScreenWidth(context);
        }
        window.setAttributes(wl);

        // Both views come from the dialog_buy_video layout and are looked up on the dialog after
        // it is shown.
        TextView tvBuy = buyDialog.findViewById(R.id.tv_buy); //购买按钮
        ImageView imgClose = buyDialog.findViewById(R.id.img_close); //关闭按钮
        imgClose.setOnClickListener(v -> {
            buyDialog.cancel();

        });
        tvBuy.setOnClickListener(v -> {
            vxPay();
        });
    }

    //微信支付购买
    private void vxPay() {

    }

    //绑定数据
    private void bindVideoInfo() {
        // The seek bar's maximum is videoTime, so its progress uses the same units as the player's
        // CurrentPosition values and the seekTo target. videoTime is cast to int for both the
        // label and the range.
        tvVideoName.setText(title);
        tvTotalTime.setText(DateUtils.generateTime((int) videoTime));
        seekBar.setMax((int) videoTime);
        tvLookNum.setVisibility(View.GONE);
        tvPraiseNum.setVisibility(View.GONE);
        imgShare.setVisibility(View.GONE);
    }

    public String videoUrl;
    @Autowired(name = "video_vod_id")
    public String vodId;
    @Autowired(name = "title")
    public String title;
    @Autowired(name = "vcvideo_id")
    public int videoId;
    @Autowired(name = "video_time")
    public long videoTime;
    public String vid, playAuth;

    @Override
    public void onVidAuthInfo(boolean isSuccess, String msg, VidAuthInfo vidAuthInfo) {
        // On success the vid is taken from the video metadata in play_info and the credential from
        // its playAuth. On failure only the message is shown and nothing is prepared.
        if (isSuccess) {
            VidAuthInfo.PlayInfoBean playInfoBean = vidAuthInfo.getPlay_info();
            VidAuth vidAuth = new VidAuth();
            vidAuth.setVid(playInfoBean.getVideoMeta().getVideoId());
            vidAuth.setPlayAuth(playInfoBean.getPlayAuth());
            prepareVideo(vidAuth);
        } else {
            showMessage(msg);
        }

    }

    @Override
    public void onVidAuthFailed(boolean isSuccess, String msg) {

    }


    //播放一个视频中
    private void start() {
        // Unlike startPlayer it leaves the play button image untouched; the prepared listener
        // calls it and hides the button itself.
        if (player != null) {
            player.start();
            playing = true;
        }
    }

    //停止播放
    private void stopPlayer() {
        if (player != null) {
            player.stop();
            playing = false;
        }
    }

    //播放结束后重置播放器
    public void resetPlayer() {
        // There is no null check here: the method runs from the completion listener, which is
        // registered only when a player exists. After stop the source must be prepared again,
        // which the play button's finished branch does, and the progress is forced to 100 and
        // submitted at once.
        player.stop();
        seekBar.setProgress(0);
        imgPlay.setImageResource(R.mipmap.icon_bf);
        tvProgress.setText("00:00");
        playing = false;
        finished = true;
        progressPercent = 100;
        presenter.submitVideoRate(videoId, progressPercent);
    }

    //播放进度 暂停视频传进度
    public int progressPercent;

    @Override
    public void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared first, so a later resume with no new stop in between does not
        // restart playback.
        if (playingBeforeStop) {
            playingBeforeStop = false;
            startPlayer(); //开始播放
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saved before pausing because pausePlayer sets playing to false, and onResume reads it to
        // decide whether to restart. The last computed percentage is submitted on every stop,
        // including when nothing has played yet.
        playingBeforeStop = playing;
        pauseIfPlaying();//暂停
        //提交视频观看进度
        presenter.submitVideoRate(videoId, progressPercent);
    }

    @Override
    public void initParams() {
        // Orientation follows the device sensor, and FLAG_SECURE keeps screenshots and recordings
        // of the window blank. The content is set before ButterKnife.bind because the binding
        // looks up the annotated views in it.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        // 全屏并禁止截屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activtiy_videoplayer);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setStatusBarColorRes(R.color.black);
        // 创建播放器实例
        player = AliPlayerFactory.createAliPlayer(this);
        // 将播放器绑定到SurfaceView
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                // The player is created before this callback is registered, so it is normally
                // present here and draws on the surface from then on; surfaceDestroyed detaches it
                // again.
                surfaceHolder.setKeepScreenOn(true);
                if (player != null) {
                    player.setDisplay(surfaceHolder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                // Redraws the current frame after the surface size changes, for example when the
                // sensor rotates the screen.
                player.redraw();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                player.setDisplay(null);
            }
        });
        // Starts the request chain that ends in onVidAuthInfo or onVidAuthFailed.
        presenter.loadVidAuth(vodId);
    }

    @Override
    public void initView() {

    }


    @Override
    public void initListener() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Player listeners are registered only if the player already exists when this runs;
        // otherwise none of them are set.
        if (player == null) {
            return;
        }
        player.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                resetPlayer();
            }
        }); //监听播放器
        player.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                // Errors are only logged, and the play state and the controls are left as they
                // were.
                LogUtils.e("视频播放", "mas=" + errorInfo.getMsg() + "--code=" + errorInfo.getCode());
            }
        });
        player.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // Playback starts by itself, the play button is hidden and the hide timer is
                // started for the other controls.
                start();
                imgPlay.setVisibility(View.GONE);
                scheduleHide();
            }
        });
        player.setOnInfoListener(bean -> {
            if (bean.getCode() == InfoCode.CurrentPosition) {
                // While the user drags (seeking true), the bar and the label are left alone so the
                // thumb stays under the finger, but progressPercent keeps following the real
                // position.
                if (!seeking) {
                    LogUtils.i(className, "--" + bean.getExtraValue());
                    seekBar.setProgress((int) bean.getExtraValue());
                    tvProgress.setText(DateUtils.generateTime((int) bean.getExtraValue()));
                }
                // Percent watched, e.g. position 45000 of videoTime 90000 gives 50. videoTime must
                // be above zero, since a zero divisor gives no meaningful percent.
                progressPercent = (int) (((bean.getExtraValue() * 100.0) / videoTime) + 0.5);
            }
        });
        //点击控制栏
        viewClick.setOnClickListener(v -> {
            // A tap on the overlay toggles the controls, and both branches restart the hide timer.
            if (controlsVisible) {
                setControlsVisible(false);
            } else {
                setControlsVisible(true);

            }
        });
        //播放/暂停按钮
        imgPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // requiresPurchase is checked before any play state, so while it is true the
                // button only opens the purchase dialog.
                if (requiresPurchase) {
                    //需要购果视频
                    showBuyDialog();
                } else {
                    if (playing) {
                        pausePlayer();
                    } else {
                        if (finished) {
                            // The player was stopped on completion, so it is prepared again and the
                            // prepared listener starts it.
                            player.prepare();
                            finished = false;
                            playing = true;
                            imgPlay.setImageResource(R.mipmap.icon_zt);
                        } else {
                            // Resumes from a pause; the source is still prepared because only
                            // completion stops the player.
                            startPlayer();
                        }
                    }
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // This suppresses the position updates from the info listener until the drag ends.
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The player seeks only when the drag ends, in accurate mode, to the bar's
                // progress, which shares its units with videoTime.
                seeking = false;
                if (player != null) {
                    player.seekTo(seekBar.getProgress(), IPlayer.SeekMode.Accurate);
                }
            }
        });
    }


    /**
     * Starts as false, so the play button toggles playback by default.
     */
    public boolean requiresPurchase = false;//是否需要购果


}
