/*
 * Shows the detail of one packet loaded by id: title, description, count, poster image, an
 * optional audio preview with a ring progress bar, and a list of related scores. initData2 reads
 * the id from the Intent, shows a loading dialog and asks the presenter to load it.
 * onYueQiDetailLoaded closes the dialog and passes the entity to bindPacketInfo, which fills the
 * views and stores mp3Path and posterPath for later taps. play toggles playback through the shared
 * BackgroundMusic player, and progressHandler polls that player every 500 ms to move the ring.
 * onDestroy stops both polling and playback.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.view.YueQiDetailCallback;
import app.presenter.YueQiDetailPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.PackageListEntity;
import com.dormetra.app.model.YueQiDetailEntity;
import com.dormetra.app.ui.adapter.YueQiScoreAdapter;
import com.dormetra.app.ui.view.RoundProgressBar;
import com.dormetra.app.utils.BackgroundMusic;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.ScreenUtils;

import app.dialog.DialogUtils2;
import app.dialog.LayoutDialog;

import java.util.List;

/**
 * 乐器券次包详情页面
 */

public class YueQiDetailActivity extends BaseMvpActivity<YueQiDetailPresenter> implements YueQiDetailCallback {


    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_des)
    public TextView tvDes;
    @BindView(R.id.img)
    public ImageView img;
    @BindView(R.id.img_play)
    public ImageView imgPlay;
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.img_go)
    public ImageView imgGo;
    @BindView(R.id.roundProgressBar)
    public RoundProgressBar roundProgressBar;
    @BindView(R.id.ll_play)
    public LinearLayout llPlay;
    @BindView(R.id.view)
    public View view;
    @BindView(R.id.view2)
    public View view2;
    @BindView(R.id.tv)
    public TextView tv;

    /**
     * Created in initData2 only when a valid id arrives, and closed when the load result comes
     * back, whether it succeeded or failed.
     */
    public Dialog loadingDialog;
    /**
     * Set only by bindPacketInfo when the packet has an MP3 path; while it is empty, play() does
     * nothing.
     */
    public String mp3Path;
    public String posterPath;
    /**
     * True from a tap that starts playback until a stop tap, the completion callback or onDestroy.
     */
    public boolean isPlaying = false;

    @Override
    public YueQiDetailPresenter createPresenter() {
        return new YueQiDetailPresenter(this);
    }

    @Override
    public void onYueQiDetailLoaded(boolean success, String error, YueQiDetailEntity yueQiDetailEntity) {
        // The dialog closes before success is checked, so a failed load leaves no spinner behind;
        // a successful load with a null entity leaves the views unfilled.
        DialogUtils2.closeDialog(loadingDialog);
        if (success) {
            if (yueQiDetailEntity != null) {
                bindPacketInfo(yueQiDetailEntity);
            }
        } else {
            showMessage(error);
        }
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_yueqi_detail);
        // ButterKnife.bind has to come after setContentView, because it looks the bound ids up
        // among the views that call installs.
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setStatusBarColorRes(R.color.colorPrimary);
        // A missing isShow extra counts as false and hides the img_go button.
        boolean isShow = getIntent().getBooleanExtra("isShow", false);
        imgGo.setVisibility(isShow ? View.VISIBLE : View.GONE);
        PackageListEntity.PacketListBean.StuffListBean bean = getIntent().getParcelableExtra("bean");

        // -1 is the default for a missing id extra and is treated as bad data: a message is shown
        // and nothing is loaded, so no loading dialog is created.
        int id = getIntent().getIntExtra("id", -1);
        if (id == -1) {
            showMessage("数据异常");
            return;
        }
        loadingDialog = DialogUtils2.createLoadingDialog(context, "Loading...");
        DialogUtils2.showDialog(loadingDialog);
        presenter.loadYueQiDetail(id);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.img_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.img_go)
    public void goXBK() {
        Intent intent=new Intent(context, YueLiActivity.class);
        intent.putExtra("index",1);
        startActivity(intent);
    }

    @OnClick(R.id.img_play)
    public void play(View view) {
        // Stop path: ends the shared player and resets the icon and the ring. The poll loop then
        // ends by itself, because the player no longer reports that it is playing.
        if (isPlaying) {
            BackgroundMusic.getInstance().end();
            imgPlay.setImageResource(R.mipmap.ic_shiting_start_yueqi);
            roundProgressBar.setProgress(0);
        } else {
            if (TextUtils.isEmpty(mp3Path)) {
                // Returns before the toggle at the end, so isPlaying stays false when there is
                // nothing to play.
                return;
            }
            imgPlay.setImageResource(R.mipmap.ic_shiting_stop_yueqi);
            BackgroundMusic.getInstance().playBackgroundMusic(mp3Path, false);
            BackgroundMusic.getInstance().getPlayer().setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // The ring's max is the track duration in milliseconds, the same unit as the
                    // getCurrentPosition values the poll loop feeds it. For example, a 30000 ms
                    // track at 15000 ms fills half the ring.
                    roundProgressBar.setMax(mediaPlayer.getDuration());
                    scheduleProgressUpdate();
                }
            });
            BackgroundMusic.getInstance().getPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // Completion sets isPlaying directly because no tap runs the toggle below; the
                    // next tap then starts playback again.
                    isPlaying = false;
                    roundProgressBar.setProgress(0);
                    imgPlay.setImageResource(R.mipmap.ic_shiting_start_yueqi);
                    BackgroundMusic.getInstance().end();
                }
            });
        }
        // Flips after either branch: false after a stop, true after a start.
        isPlaying = !isPlaying;
    }

    @OnClick(R.id.img)
    public void scaleImage(View view) {
        showZoomImage();
    }

    @Override
    protected void onDestroy() {
        // Drops any pending poll message so handleMessage cannot touch views after the activity is
        // destroyed.
        progressHandler.removeCallbacksAndMessages(null);
        if (isPlaying) {
            BackgroundMusic.getInstance().end();
            isPlaying = false;
        }
        super.onDestroy();
    }

    /**
     * Runs as a poll loop. Each what==1 message updates the ring and, only while music is still
     * playing, posts the next message 500 ms later. Once playback stops, the chain ends.
     */
    public Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                if (BackgroundMusic.getInstance().isBackgroundMusicPlaying()) {
                    roundProgressBar.setProgress(BackgroundMusic.getInstance().getPlayer().getCurrentPosition());
                    scheduleProgressUpdate();
                }
            }
        }
    };


    private void scheduleProgressUpdate() {
        progressHandler.sendEmptyMessageDelayed(1, 500);
    }

    private void bindPacketInfo(YueQiDetailEntity model) {
        // A null packet_info leaves the header views as laid out and skips the poster and audio
        // row, but the score list below is still bound.
        YueQiDetailEntity.PacketInfoBean packet_info = model.getPacket_info();
        if (packet_info != null) {
            tvTitle.setText(packet_info.getName());
            tvDes.setText(packet_info.getPacket_desc());
            tvNum.setText("数量：" + packet_info.getPacket_num());
            posterPath=packet_info.getPoster_path();
            GlideUtil.loadScoreImage(this,
                    posterPath,
                    img);
            // Without an MP3 path, llPlay and view are hidden and mp3Path keeps its earlier value,
            // so play() returns early.
            if (TextUtils.isEmpty(packet_info.getMp3_path())) {
                llPlay.setVisibility(View.GONE);
                view.setVisibility(View.GONE);

            } else {
                llPlay.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
                mp3Path = packet_info.getMp3_path();
            }
        }
        List<YueQiDetailEntity.PacketScoreListBean> packet_score_list = model.getPacket_score_list();
        // A null or empty score list hides view2 and tv, yet an adapter is still built from that
        // same list below.
        if (packet_score_list == null || packet_score_list.size() == 0) {
            view2.setVisibility(View.GONE);
            tv.setVisibility(View.GONE);
        } else {
            view2.setVisibility(View.VISIBLE);
            tv.setVisibility(View.VISIBLE);
        }
        //底部推荐乐谱列表
        //平板使用两列网格
        if (!ScreenUtils.isTabletDevice(context)) {
            // Phones get a single-column list and tablets a two-column grid, both built by
            // base-class helpers from an identically configured adapter.
            initDefaultLinearRecyclerView(createScoreAdapter(packet_score_list), null);
        } else {
            initDefaultGridRecyclerView(createScoreAdapter(packet_score_list), null, 2);
        }
    }

    private BaseQuickAdapter createScoreAdapter(List<YueQiDetailEntity.PacketScoreListBean> list) {
        YueQiScoreAdapter scoreAdapter = new YueQiScoreAdapter(list, context);
        scoreAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Opens the score detail route through ARouter, passing the tapped item's score_id
                // as an int extra.
                YueQiDetailEntity.PacketScoreListBean scoreListBean = scoreAdapter.getItem(position);
                ARouter.getInstance().build("/app/ScoreDetailActivity")
                        .withInt("score_id", scoreListBean.getScore_id())
                        .navigation();
            }
        });
        return scoreAdapter;
    }



    private void showZoomImage() {
        Dialog dialog = new LayoutDialog(this, R.style.customDialog, R.layout.layout_imageview);
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // The window is sized after show() and fills the screen, so the poster is shown large;
        // tapping the image cancels the dialog.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView imageView = dialog.findViewById(R.id.image);
        Glide.with(this).load(posterPath)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 dialog.cancel();
             }
     });
    }


}
