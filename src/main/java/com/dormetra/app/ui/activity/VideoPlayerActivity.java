/*
 * Full-screen video player that picks one of three loading paths from its injected extras: a ready
 * playback model, a video id whose details and optional play authorization are fetched through the
 * presenter, or a bare URL when the id is -1. Presenter callbacks fill the shared fields
 * playerVideo, video and the share strings, and then call loadSource, which reports a view and
 * prepares the player. The prepared listener then starts playback. Control bars hide after a delay
 * through delayed handler messages. A free-preview limit can stop playback and open a purchase
 * dialog. Playing, completed, seeking and buying flags decide what the play button and the
 * progress updates do.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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

import app.view.VideoPraiseCallback;
import app.presenter.VideoPraisePresenter;
import app.dialog.DialogUtils2;
import app.dialog.LayoutDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.base.JYQFApplication;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.ScoreVideoEntity;
import com.dormetra.app.model.VidAuthInfo;
import com.dormetra.app.model.Video;
import com.dormetra.app.model.VideoDetailEntity;
import com.dormetra.app.model.VideoPraiseEntity;
import com.dormetra.app.model.VideoUsedCreatePlayer;
import com.dormetra.app.utils.DateUtils;
import com.dormetra.app.utils.LogUtils;
import com.dormetra.app.utils.ScreenUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/app/VideoPlayerActivity")
public class VideoPlayerActivity extends BaseMvpActivity<VideoPraisePresenter> implements VideoPraiseCallback {

    @BindView(R.id.sfv)
    public SurfaceView surfaceView;

    public AliPlayer player;
    @BindView(R.id.seekBar)
    public SeekBar seekBar;
    @BindView(R.id.rl_mc_bottom)
    public RelativeLayout rlBottom;
    @BindView(R.id.rl_mc_top)
    public RelativeLayout rlTop;
    @BindView(R.id.ic_start_or_pause)
    public ImageView imgPlay;
    @BindView(R.id.img_back)
    public ImageView imgBack;
    @BindView(R.id.tv_process)
    public TextView tvProgress;
    @BindView(R.id.tv_total_time)
    public TextView tvTotalTime;
    public boolean playing = false;
    public boolean controlsShown = true;
    /**
     * Delay in milliseconds before the control bars hide, used both as the message delay and as
     * the threshold in the handler.
     */
    public int hideDelay = 3000;
    /**
     * Time of the last scheduleHide call; the handler compares it with the current time to drop
     * hide requests that newer interactions have replaced.
     */
    public long lastTouchTime = -1;
    /**
     * True while the user drags the seek bar, so position updates from the player do not move the
     * thumb under the finger.
     */
    public boolean seeking;
    /**
     * Set when playback ends; the play button then prepares the source again instead of resuming.
     */
    public boolean completed;
    @BindView(R.id.tv_video_name)
    public TextView tvVideoName;
    @Autowired(name = "video_id")
    public int videoId = -10;
    @BindView(R.id.tv_video_look_num)
    public TextView tvLookNum;
    @BindView(R.id.tv_praise_num)
    public TextView tvPraiseNum;
    public String videoTitle;
    @BindView(R.id.img_share)
    public ImageView imgShare;
    public String videoDesc;
    public String coverPath;
    public String videoPath;
    public Video video;
    @Autowired(name = "type")
    public int type = -1;
    @Autowired(name = "video")
    public VideoUsedCreatePlayer playerVideo;
    public Dialog dialog;

    /**
     * Shares the page link when one was passed in; otherwise it shares the video itself, using the
     * path, title, cover and description filled in by onVideoDetail or refreshVideoInfo.
     */
    @OnClick(R.id.img_share)
    public void share(View view) {
        if (!TextUtils.isEmpty(shareLink)) {
            shareUrl();
            return;
        }
        UMVideo video = new UMVideo(videoPath);
        String content = videoTitle;
        video.setTitle(content);// 视频的标题
        UMImage image = new UMImage(this, coverPath);
        video.setThumb(image);// 视频的缩略图
        // A blank description is replaced by a single space rather than left empty.
        video.setDescription(TextUtils.isEmpty(videoDesc)?" ":videoDesc);// 视频的描述

        new ShareAction(this).withText("")
                .withMedia(video)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                })
                .open();
    }

    @Autowired(name = "share_url")
    public String shareLink;
    @Autowired(name = "share_title")
    public String shareTitle;
    @Autowired(name = "share_des")
    public String shareDes;
    /**
     * Builds a web share from the injected share_url, share_title and share_des and offers the
     * same three platforms as share.
     */
    public void shareUrl(){
        UMWeb web = new UMWeb(shareLink);
        web.setTitle(shareTitle);// 视频的标题
        web.setDescription(shareDes);// 视频的描述
        new ShareAction(this).withText("")
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                })
                .open();
    }
    @Autowired(name = "isGFVideo")
    public boolean gfVideo = false;
    @Autowired(name = "isNeedLook15")
    public boolean needLookFifteen = false;
    /**
     * Free-preview limit of 15 000 ms, compared with the player's reported position in
     * milliseconds.
     */
    public long freePreviewMillis = 15*1000;
    /**
     * Set once the preview limit stops playback; while it is true the play button reopens the buy
     * dialog. Only a successful onVideoNormalResult clears it.
     */
    public boolean buying = false;
    @Autowired(name = "where")
    public int source = 0;
    @Autowired(name = "video_price")
    public String videoPrice;
    @Override
    public void onVidAuth(boolean success, String message,VidAuthInfo info) {
        if (success) {
            VidAuthInfo.PlayInfoBean bean = info.getPlay_info();
            VidAuth vidSts = new VidAuth();
            vidSts.setVid(bean.getVideoMeta().getVideoId());
            vidSts.setPlayAuth(bean.getPlayAuth());
            loadSource(vidSts);
        } else {
            showMessage(message);
        }
    }

    @Autowired(name = "video_path_play")
    public String playPath;
    @BindView(R.id.view)
    public View viewClick;

    @Override
    public void onVideoPraiseLiked(boolean success, String message,VideoPraiseEntity praiseEntity) {
        if (success) {
            if(praiseEntity!=null){
                playerVideo.setPraiseStatus(praiseEntity.getScore_video_info().getHave_thumb_up());
                playerVideo.setPraiseNum(praiseEntity.getScore_video_info().getThumbs_up_num());
                tvPraiseNum.setText(""+praiseEntity.getScore_video_info().getThumbs_up_num());
                Drawable drawable;
                if(praiseEntity.getScore_video_info().getHave_thumb_up()==1) {
                    drawable = JYQFApplication.getAppContext().getResources().getDrawable(R.mipmap.ic_praise_zise);
                    tvPraiseNum.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }else{
                    drawable = JYQFApplication.getAppContext().getResources().getDrawable(R.mipmap.ic_praise_white);
                    tvPraiseNum.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }
                tvPraiseNum.setCompoundDrawablePadding(ScreenUtils.dip2px(5));
            }
        } else {
            showMessage(message);
        }
    }

    @Override
    public void onVideoPraiseCancelled(boolean success, String message,VideoPraiseEntity praiseEntity) {
        if (success) {
            LogUtils.i(className,"添加观看数成功");
            if(!playerVideo.isShowNum()){
                return;
            }
            if(praiseEntity!=null){
                playerVideo.setLookNum(praiseEntity.getVideo_info().getView_num());
            }

        } else {
            LogUtils.e(className,"添加观看数失败："+message);
        }
    }

    @Override
    public void onScoreVideo(boolean success, String message, ScoreVideoEntity scoreVideoEntity) {
        if (success) {
            if (scoreVideoEntity == null) {
                return;
            }
            if(scoreVideoEntity.getScore_video_info()!=null){
                if(playerVideo!=null){
                    playerVideo.setUrl(scoreVideoEntity.getScore_video_info().getVideo_path());
                    playerVideo.setTitle(scoreVideoEntity.getScore_video_info().getVideo_name());
                    loadSource(null);
                }
            }
        } else {
            showMessage(message);
        }
    }

    /**
     * Shows or hides both bars and the play button together. Each call also schedules a hide, so
     * opening the controls starts the 3000 ms countdown.
     */
    public void setControlsVisible(boolean visible) {
        rlBottom.setVisibility(visible ? View.VISIBLE : View.GONE);
        rlTop.setVisibility(visible ? View.VISIBLE : View.GONE);
        imgPlay.setVisibility(visible ? View.VISIBLE : View.GONE);
        controlsShown = visible;
        scheduleHide();
    }


    @Override
    public void onVideoPraiseUpdated(boolean success, String message,VideoPraiseEntity praiseEntity) {
        if (success) {
            LogUtils.i(className,"添加观看数成功");
            if(!playerVideo.isShowNum()){
                return;
            }
            if(praiseEntity!=null){
                playerVideo.setLookNum(praiseEntity.getScore_video_info().getView_num());
            }

        } else {
            LogUtils.e(className,"添加观看数失败："+message);
        }
    }

    @Override
    public VideoPraisePresenter createPresenter() {
        return new VideoPraisePresenter(this);
    }
    @Override
    public void onVideoDetail(boolean success, String message,VideoDetailEntity videoDetailEntity) {
        DialogUtils2.dismissDialog(dialog);
        if (success) {
            if (videoDetailEntity == null) {
                return;
            }
            video = videoDetailEntity.getVideo_info();
            videoPath = video.getVideo_path();
            videoTitle = video.getVideo_name();
            coverPath = video.getPoster_path();
            videoDesc = video.getVideo_desc();
            setupVideo(video);
        } else {
            showMessage(message);
        }
    }

    @Override
    public void onVideoPraiseAdded(boolean success, String message,VideoPraiseEntity praiseEntity) {
        if (success) {
            if(praiseEntity!=null){
                playerVideo.setPraiseStatus(praiseEntity.getVideo_info().getHave_thumb_up());
                playerVideo.setPraiseNum(praiseEntity.getVideo_info().getThumbs_up_num());
                tvPraiseNum.setText(""+praiseEntity.getVideo_info().getThumbs_up_num());
                Drawable drawable;
                if(praiseEntity.getVideo_info().getHave_thumb_up()==1) {
                    drawable = JYQFApplication.getAppContext().getResources().getDrawable(R.mipmap.ic_praise_zise);
                    tvPraiseNum.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }else{
                    drawable = JYQFApplication.getAppContext().getResources().getDrawable(R.mipmap.ic_praise_white);
                    tvPraiseNum.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }
                tvPraiseNum.setCompoundDrawablePadding(ScreenUtils.dip2px(5));
            }
        } else {
            showMessage(message);
        }
    }

    @Override
    public void onVideoNormalResult(boolean success, String message,NormalResult normalResult) {
        if(success){
            buying = false;
        }else{
            if(message.equals("余额不足")){
                showInsufficientBalanceDialog();
            }else{
                showMessage(message);
            }
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.stop();
            player.release();
        }
    }

    /**
     * Message 100 is the delayed hide request posted by scheduleHide.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 100:
                    long consume = System.currentTimeMillis() - lastTouchTime;
                    // If scheduleHide ran at t=0 and again at t=1000, the first message arrives at
                    // t=3000 with consume=2000 and 2300 < 3000, so it is ignored. The second
                    // arrives at t=4000 with consume=3000 and hides the controls. The extra hide
                    // scheduled by setControlsVisible(false) later finds controlsShown false and
                    // does nothing.
                    if (consume + 300 < hideDelay) {

                    } else {  // 控制条隐藏
                        if (controlsShown) {
                            setControlsVisible(false);
                        }
                    }
                    break;
            }
        }
    };

    private void start(){
        if (player != null) {
            player.start();
            playing = true;
        }
    }

    private void stopPlayback() {
        if (player != null) {
            player.stop();
            playing = false;
        }
    }

    /**
     * Builds the playback model from the fetched detail. A play_type of 0 plays the URL directly,
     * 1 first requests play authorization (answered in onVidAuth), and any other value loads
     * nothing.
     */
    private void setupVideo(Video video) {
        if (video == null) {
            return;
        }
        playerVideo = new VideoUsedCreatePlayer(video.getId(), video.getVideo_path(), video.getName(), video.getTime(), video.getView_num(), gfVideo, needLookFifteen);
        if(video.getPlay_type()==0){
            loadSource(null);
        }else if(video.getPlay_type()==1){
            presenter.loadVidAuth(video.getVideo_vod_id());
        }
    }

    /**
     * Expects player and playerVideo to be set. Each call refreshes the labels, reports one view,
     * sets the source and prepares; the prepared listener then starts playback.
     */
    private void loadSource(VidAuth vidSts) {
        refreshVideoInfo();
        if(source==1){
            presenter.reportScoreVideoView(playerVideo.getVideoId());
        }else{
            presenter.reportVideoView(playerVideo.getVideoId());
        }


        // A null argument means a plain URL source taken from playerVideo; otherwise the
        // authorization from onVidAuth is used.
        if (vidSts == null) {
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(playerVideo.getUrl());
            player.setDataSource(urlSource);
        } else {
            player.setDataSource(vidSts);
        }
        player.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        player.prepare();
    }

    private void resumePlayback() {
        if (player != null) {
            player.start();
            playing = true;
            imgPlay.setImageResource(R.mipmap.icon_zt);
        }
    }

    private void pausePlayback() {
        if (player != null) {
            player.pause();
            playing = false;
            imgPlay.setImageResource(R.mipmap.icon_bf);
        }
    }

    /**
     * Stops the player, so the play button must prepare again instead of resuming.
     */
    public void onPlaybackCompleted() {
        player.stop();
        seekBar.setProgress(0);
        imgPlay.setImageResource(R.mipmap.icon_bf);
        tvProgress.setText("00:00");
        playing = false;
        completed = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results back to the share SDK so share flows that open another app can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    /**
     * Records whether onStop interrupted active playback, so onResume resumes only in that case
     * and not after a user pause.
     */
    private boolean pausedByStop = false;

    @Override
    public void onResume() {
        super.onResume();
        if (pausedByStop) {
            pausedByStop = false;
            resumePlayback();
        }
    }

    private void pauseIfPlaying() {
        if (playing) {
            pausePlayback();
        }
    }

    // Remembers the last interaction and asks the handler to hide the controls after the delay
    private void scheduleHide() {
        lastTouchTime = System.currentTimeMillis();
        Message message = Message.obtain();
        message.what = 100;
        handler.sendMessageDelayed(message, hideDelay);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Must be read before pauseIfPlaying, because pausing sets playing to false.
        pausedByStop = playing;
        pauseIfPlaying();
    }

    @Override
    public void initParams() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activtiy_videoplayer);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setStatusBarColorRes(R.color.black);
        // Created here rather than in initParams, so every later path in this method and its
        // callbacks uses this instance.
        player = AliPlayerFactory.createAliPlayer(this);
        // Attaches the player to the surface when it exists, redraws on size changes and detaches
        // it when the surface goes away.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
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
                player.setDisplay(null);
            }
        });
        // A passed playback model plays at once, or is first refreshed through loadScoreVideo when
        // type is 1.
        if (playerVideo != null) {
            if(type==1){
                presenter.loadScoreVideo(videoId);
            }else{
                loadSource(null);
            }
        } else if (videoId != -1) {
            dialog = DialogUtils2.createLoadingDialog(this, "Loading。。。");
            DialogUtils2.showDialog(dialog);
            presenter.loadVideoDetail(videoId);
        } else if (videoId == -1) {
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(playPath);
            player.setDataSource(urlSource);
            player.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
            player.prepare();
            tvLookNum.setVisibility(View.GONE);
            tvPraiseNum.setVisibility(View.GONE);
            tvVideoName.setText("");
        }

    }

    @Override
    public void initListener() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // When the player has not been created, only the back button gets a listener.
        if (player == null) {
            return;
        }
        player.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                onPlaybackCompleted();
            }
        });
        player.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo error) {
                LogUtils.e("视频播放", "mas=" + error.getMsg() + "--code=" + error.getCode());
            }
        });
        player.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // Only the bare-URL path lacks a stored duration, so it takes the total time and
                // seek range from the player; the other paths set them in refreshVideoInfo.
                if (videoId == -1) {
                    long duration = player.getDuration();
                    tvTotalTime.setText(DateUtils.generateTime(duration));
                    seekBar.setMax((int) duration);
                }
                start();
                imgPlay.setVisibility(View.GONE);
                scheduleHide();
            }
        });
        player.setOnInfoListener(info -> {
            switch (info.getCode()) {
                case CurrentPosition:
                    // Position updates are skipped while dragging; the drag result is applied in
                    // onStopTrackingTouch.
                    if (seeking) {

                    } else {
                        LogUtils.i(className, "--" + info.getExtraValue());
                        seekBar.setProgress((int) info.getExtraValue());
                        tvProgress.setText(DateUtils.generateTime((int) info.getExtraValue()));
                        if (playerVideo != null&&playerVideo.isNeedLook15()) {
                            // For a preview-limited video, a position of 15 000 ms or more stops
                            // the player, sets buying and opens the buy dialog.
                            if (info.getExtraValue() >= freePreviewMillis) {
                                buying = true;
                                player.stop();
                                showBuyDialog();
                                imgPlay.setImageResource(R.mipmap.icon_bf);
                                LogUtils.i(className, "aliyunVodPlayer.stop()");
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        });
        viewClick.setOnClickListener(view -> {
            if (controlsShown) {
                setControlsVisible(false);
            } else {
                setControlsVisible(true);
            }
        });
        imgPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // During the preview block the button never resumes playback; it only reopens the
                // purchase dialog.
                if(buying){
                    showBuyDialog();
                    return;
                }
                if (playing) {
                    pausePlayback();
                } else if (completed) {
                    player.prepare();
                    completed = false;
                    playing = true;
                    imgPlay.setImageResource(R.mipmap.icon_zt);
                } else {
                    resumePlayback();
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seeking = false;
                if (player != null) {
                    // Seeks to the released thumb position, read as milliseconds because the seek
                    // bar range is in milliseconds.
                    player.seekTo(seekBar.getProgress(), IPlayer.SeekMode.Accurate);
                }

            }
        });

        tvPraiseNum.setOnClickListener(view -> {
            if(source==1){
                // Sends the current praise status along with the id, so the presenter receives the
                // state to change from.
                presenter.updateScoreVideoPraise(playerVideo.getVideoId(), playerVideo.getPraiseStatus());
            }else{
                presenter.updateVideoPraise(playerVideo.getVideoId(), playerVideo.getPraiseStatus());
            }
        });
    }


    /**
     * Copies the playback model into the share fields and the labels. The stored time is cast to
     * int and multiplied by 1000, so 90 gives a seek range and total of 90 000 ms. The praise
     * count and share button are hidden when isGFVideo is true, and both counts and the share
     * button when counts are off.
     */
    private void refreshVideoInfo() {
        videoPath = playerVideo.getUrl();
        LogUtils.i("视频播放","videoPath="+videoPath);
        videoTitle = playerVideo.getTitle();
        coverPath = playerVideo.getCover();
        videoDesc = playerVideo.getDes();
        tvVideoName.setText(playerVideo.getTitle());
        tvTotalTime.setText(DateUtils.generateTime((int) playerVideo.getTime() * 1000));
        seekBar.setMax((int) playerVideo.getTime() * 1000);
        if (playerVideo.isGFVideo()) {
            tvPraiseNum.setVisibility(View.GONE);
            imgShare.setVisibility(View.GONE);
            tvLookNum.setText(playerVideo.getLookNum()+"");
        } else if (playerVideo.isShowNum()) {
            tvLookNum.setText(playerVideo.getLookNum()+"");
            tvPraiseNum.setText(playerVideo.getPraiseNum()+"");
            Drawable drawable;
            if(playerVideo.getPraiseStatus()==1) {
                drawable = JYQFApplication.getAppContext().getResources().getDrawable(R.mipmap.ic_praise_zise);
                tvPraiseNum.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }else{
                drawable = JYQFApplication.getAppContext().getResources().getDrawable(R.mipmap.ic_praise_white);
                tvPraiseNum.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
            tvPraiseNum.setCompoundDrawablePadding(ScreenUtils.dip2px(5));
        } else {
            tvLookNum.setVisibility(View.GONE);
            tvPraiseNum.setVisibility(View.GONE);
            imgShare.setVisibility(View.GONE);
        }

    }
    private void showBuyDialog(){
        // Centers the purchase dialog; it is the width of the dp_600 dimension on tablets and the
        // full screen width otherwise.
        Dialog bottomDialog = new LayoutDialog(context, R.style.customDialog, R.layout.dialog_buy_video);
        bottomDialog.show();
        Window window = bottomDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        if (ScreenUtils.isTabletDevice(context)) {
            lp.width = (int) context.getResources().getDimension(R.dimen.dp_600);
        } else {
            lp.width = ScreenUtils.getScreenWidth(context);
        }
        window.setAttributes(lp);
        TextView tvBuy = bottomDialog.findViewById(R.id.tv_buy);
        ImageView imgClose = bottomDialog.findViewById(R.id.img_close);
        imgClose.setOnClickListener(v -> bottomDialog.cancel());
        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vxPay();
                bottomDialog.cancel();
            }
        });
    }
    private void vxPay(){
        // Needs video, which only onVideoDetail sets, so purchases from a passed playback model
        // stop here with a message.
        if(video==null){
            showMessage("数据异常，请稍后再试");
            return;
        }
        ARouter.getInstance().build("/app/PrePayActivity")
                .withInt("goods_id",-1)
                .withInt("video_id",videoId)
                .withInt("score_id", -1)
                .withString("title","视频购买")
                .withString("goods_name",video.getName())
                .withString("price",videoPrice).navigation();
        // Closes the player after handing the id, name and price to the pre-pay screen.
        finish();
    }
    private void createOrder(){
        // Order fields not tied to this video are sent as -1, with goods_type 2, quantity 1, and
        // the injected price used as both cost and pay.
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("cost", videoPrice);
            jObject.put("goods_id", -1);
            jObject.put("goods_num", 1);
            jObject.put("goods_type", 2);
            jObject.put("pay", videoPrice);
            jObject.put("pre_pay", 0);
            jObject.put("score_id", -1);
            jObject.put("book_id", -1);
            jObject.put("address_id", -1);
            jObject.put("base_level_id", -1);
            jObject.put("video_course_id", -1);
            jObject.put("video_id",videoId);
            jObject.put("train_id",-1);
            jObject.put("order_sn","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonStr = jObject.toString();
        presenter.saveVideoInfo(jsonStr);
    }
    /**
     * Modal confirmation showing the price; the confirm image creates the order. It can only be
     * closed through its own buttons.
     */
    private void showPayConfirmDialog(){
        Dialog bottomDialog = new LayoutDialog(context, R.style.customDialog, R.layout.dialog_jiaoyitishi);
        bottomDialog.show();
        bottomDialog.setCancelable(false);
        bottomDialog.setCanceledOnTouchOutside(false);
        ImageView imgClose = bottomDialog.findViewById(R.id.img_cancel);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.cancel();
            }
        });
        ImageView tv1 = bottomDialog.findViewById(R.id.img_recharge);
        TextView tvDesc = bottomDialog.findViewById(R.id.tv);
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createOrder();
                bottomDialog.cancel();
            }
        });
        tv1.setImageResource(R.drawable.ic_sure_bean_pay);
        tvDesc.setText("确认支付"+videoPrice+"音乐豆？");
    }
    /**
     * Modal dialog whose action opens the account balance screen.
     */
    private void showInsufficientBalanceDialog(){
        Dialog bottomDialog = new LayoutDialog(context, R.style.customDialog, R.layout.dialog_jiaoyitishi);
        bottomDialog.show();
        bottomDialog.setCancelable(false);
        bottomDialog.setCanceledOnTouchOutside(false);
        ImageView imgClose = bottomDialog.findViewById(R.id.img_cancel);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.cancel();
            }
        });
        ImageView tv1 = bottomDialog.findViewById(R.id.img_recharge);
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, AccountBalancesActivity.class));
                bottomDialog.cancel();
            }
        });
    }
    @Override
    public void initView() {

    }
}
