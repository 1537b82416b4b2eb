/*
 * Shows a sample-audio player screen whose playback lives in the shared BackgroundMusic singleton,
 * and keeps this screen in step with it. Each onResume reads the singleton's list and current
 * path, passes the matching item to showAudition and builds or refreshes the list adapter.
 * showAudition fills the cover, texts and bar maximums, sets the play icon and rotation, then
 * posts a progress message; the handler redraws progress every 500 ms and reposts only while music
 * plays, so each path that resumes playback must post again. Play mode cycles through four
 * settings by playModeIndex modulo 4. Deletion sends a request through the presenter and finishes
 * in onBooleanResult, using canDelete and pendingDeletePosition to hold one request at a time.
 */
package com.dormetra.app.ui.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.config2.UserSession;
import app.presenter.AuditionPresenter;
import app.view.BooleanResultCallback;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.TryListenList.AuditionListBean;
import com.dormetra.app.model.eventbusmsg.AddTryListenScore;
import com.dormetra.app.model.eventbusmsg.FinishAudioMsg;
import com.dormetra.app.ui.adapter.TryListenMusicAdapter;
import com.dormetra.app.ui.view.RoundProgressBar;
import com.dormetra.app.utils.BackgroundMusic;
import com.dormetra.app.utils.CheckUtils;
import com.dormetra.app.utils.DateUtils;
import com.dormetra.app.utils.FlowWindowUtils;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.LogUtils;
import com.dormetra.app.utils.ScreenUtils;
import com.dormetra.app.utils.StatusBarUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Registered with ARouter under this path so other screens can open it by path string instead of
 * by class.
 */
@Route(path = "/app/AudioPlayerActivity")
public class AudioPlayerActivity extends BaseMvpActivity<AuditionPresenter> implements BooleanResultCallback {
    /**
     * Spacer under the status bar; initData2 sets its height to the status bar height because the
     * root view does not fit system windows.
     */
    @BindView(R.id.view)
    public View view;
    @BindView(R.id.img_play_model)
    public ImageView imgModel;
    @BindView(R.id.img_cover)
    public CircleImageView imgCover;
    @BindView(R.id.img_bg)
    public ImageView imgBg;
    @BindView(R.id.img_player_status)
    public ImageView imgStatus;
    @BindView(R.id.seekBar)
    public SeekBar seekBar;
    /**
     * Shows the singleton's play count as "（n首）"; it is rewritten after showing a track, deleting,
     * leaving choose mode and on AddTryListenScore.
     */
    @BindView(R.id.tv_play_numberr)
    public TextView tvNumber;
    @BindView(R.id.tv_total_time)
    public TextView tvTotalTime;
    @BindView(R.id.tv_process)
    public TextView tvProcess;
    @BindView(R.id.tv_model)
    public TextView tvModel;
    @BindView(R.id.tv_bianqu)
    public TextView tvBQ;
    @BindView(R.id.tv_zuoqu)
    public TextView tvZQ;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    /**
     * Round progress ring that mirrors the seek bar, with the same millisecond maximum and
     * progress.
     */
    @BindView(R.id.roundProgressBar)
    public RoundProgressBar rbp;

    /**
     * Playlist panel, shown by ic_menu and hidden by view_hide.
     */
    @BindView(R.id.rl_list)
    public LinearLayout rlList;
    @BindView(R.id.tv_choose)
    public TextView tvChoose;
    /**
     * Underlined in initData2, visible only under the login rule in onResume, and copies the
     * current audio path when tapped.
     */
    @BindView(R.id.tv_copy)
    public TextView tvCopy;
    /**
     * Re-read from BackgroundMusic on every onResume; the adapter receives it only when it is
     * first created.
     */
    public List<AuditionListBean> auditionList;
    /**
     * Created lazily on the first start and reused after that.
     */
    public ObjectAnimator rotateAnimator;
    /**
     * Re-read from the singleton in showAudition; initListener attaches its completion listener
     * only if this is already non-null at that point.
     */
    public MediaPlayer mediaPlayer;
    public TryListenMusicAdapter musicAdapter;
    public boolean seeking = false; // seekbar是否正在拖动
    /**
     * Records whether music was playing at touch start, so releasing the bar resumes playback only
     * in that case.
     */
    private boolean playingBeforeSeek = false;
    /**
     * True means the next tap on tv_choose enters edit mode; false means it confirms and leaves
     * it.
     */
    public boolean chooseMode = true;
    /**
     * Taken modulo 4: 1 single play, 2 single repeat, 3 random, 0 sequential. Starting at 1, taps
     * give 2, 3, 4 (sequential) and 5 (single play again).
     */
    public int playModeIndex = 1;
    /**
     * Cleared when a delete request is sent and set again in onBooleanResult, so a second delete
     * tap is ignored while one is pending.
     */
    public boolean canDelete = true;
    /**
     * Adapter position of the item whose delete request is pending; onBooleanResult reads it to
     * remove the right entry.
     */
    public int pendingDeletePosition = -1;
    @SuppressLint("HandlerLeak")
    public Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1:
                    // The loop reposts only while playing, so a pause ends it; resuming from the
                    // button, the seek bar or showAudition restarts it.
                    if (BackgroundMusic.getInstance().isBackgroundMusicPlaying()) {
                        seekBar.setProgress(BackgroundMusic.getInstance().getPlayer().getCurrentPosition());
                        rbp.setProgress(BackgroundMusic.getInstance().getPlayer().getCurrentPosition());
                        tvProcess.setText(DateUtils.generateTime(BackgroundMusic.getInstance().getPlayer().getCurrentPosition()));
                        sendProgressMessage();
                    }
                    break;
            }
        }
    };

    @Override
    public void initParams() {
        // ButterKnife.bind has to run after setContentView, because the bound views only exist
        // once the layout is inflated.
        setContentView(R.layout.activity_audio_player);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        // The spacer takes the status bar height so that content starts below the bar while the
        // background runs behind it.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusHeight(this);
        view.setLayoutParams(layoutParams);
        tvCopy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

    }

    @Override
    public void initListener() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags started by the user reach here with seeking true; progress set by the
                // handler arrives with seeking false and is ignored.
                if (seeking) {
                    seekBar.setProgress(progress);
                    // Progress is in milliseconds, because the bar's maximum is the track duration
                    // set in showAudition.
                    BackgroundMusic.getInstance().getPlayer().seekTo(progress);
                    // Pausing while dragging makes the progress handler stop rescheduling, so it
                    // can no longer push the thumb back to the playing position. The release below
                    // resumes playback and restarts the loop if music was playing before the drag.
                    BackgroundMusic.getInstance().pauseBackgroundMusic();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                playingBeforeSeek = BackgroundMusic.getInstance().isBackgroundMusicPlaying();
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Clearing the flag before resuming lets the restarted progress loop move the
                // thumb again.
                seeking = false;
                if (playingBeforeSeek) {
                    BackgroundMusic.getInstance().resumeBackgroundMusic();
                    sendProgressMessage();
                }
            }
        });

        if (mediaPlayer != null) {
            // On completion the bar and ring are filled to their maximum and the icon is set to
            // paused.
            mediaPlayer.setOnCompletionListener(mp -> {
                stopCoverRotation();
                seekBar.setProgress(BackgroundMusic.getInstance().getPlayer().getDuration());
                rbp.setProgress(rbp.getMax());
                stopCoverRotation();
                imgStatus.setImageResource(R.mipmap.ic_pause_audio);
            });
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public AuditionPresenter createPresenter() {
        return new AuditionPresenter(this);
    }

    /**
     * 启动封面旋转动画
     */
    private void startCoverRotation() {
        // Keeps the floating window's animation in step with the cover rotation.
        FlowWindowUtils.getInstance().startAnimator();
        if (rotateAnimator == null) {
            // Rotates from 0 to 359 degrees linearly over 8 seconds and restarts indefinitely, so
            // the cover turns about once every 8 seconds.
            rotateAnimator = ObjectAnimator.ofFloat(imgCover, "rotation", 0f, 359f);
            rotateAnimator.setDuration(8000L);
            rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
            rotateAnimator.setInterpolator(new LinearInterpolator());
        }
        // start() begins again from 0 degrees, so resuming does not continue from the angle it
        // stopped at.
        rotateAnimator.start();
    }

    /**
     * 设置播放模式为单曲播放（默认模式）
     */
    @SuppressLint("SetTextI18n")
    private void applySinglePlayMode() {
        // Single play: looping is off, and on completion the singleton's paused flag is set
        // directly and the screen shows the paused state.
        BackgroundMusic.getInstance().getPlayer().setLooping(false);
        BackgroundMusic.getInstance().getPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                BackgroundMusic.getInstance().mIsPaused = true; // 设置为暂停
                showPausedState();
            }
        });
        tvModel.setText("单曲播放");
        imgModel.setImageResource(R.mipmap.ic_dqbf);
    }

    /**
     * 设置播放模式为单曲循环
     */
    @SuppressLint("SetTextI18n")
    private void applySingleRepeatMode() {
        // A looping MediaPlayer does not signal completion, so the single-play completion listener
        // stays installed but does not fire in this mode.
        BackgroundMusic.getInstance().getPlayer().setLooping(true);
        tvModel.setText("单曲循环");
        imgModel.setImageResource(R.mipmap.ic_dqxh);
    }

    /**
     * 设置播放模式为随机播放
     */
    @SuppressLint("SetTextI18n")
    private void applyRandomMode() {
        // When the singleton changes track by itself, the auto-change callback receives the new
        // bean so the screen and list can be redrawn for it.
        BackgroundMusic.getInstance().setSJBF();
        tvModel.setText("随机播放");
        imgModel.setImageResource(R.mipmap.ic_sjbf);
        BackgroundMusic.getInstance().setOnAutoChangeAudio(bean -> {
            LogUtils.i(tag, "doSJBF播放完成");
            showAudition(bean);
            if (musicAdapter != null) {
                musicAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 设置播放模式为顺序播放
     */
    @SuppressLint("SetTextI18n")
    private void applySequentialMode() {
        // Same auto-change handling as random mode, with the singleton set to sequential order.
        BackgroundMusic.getInstance().setSXBF();
        tvModel.setText("顺序播放");
        imgModel.setImageResource(R.mipmap.ic_sxbf);
        BackgroundMusic.getInstance().setOnAutoChangeAudio(bean -> {
            showAudition(bean);
            if (musicAdapter != null) {
                musicAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 初始化试听音频列表（RecyclerView）并绑定点击事件
     * <p>
     * 根据 musicAdapter 是否为空，决定是新建适配器还是更新数据，
     * - 当适配器未初始化时，创建 TryListenMusicAdapter，设置子控件点击监听（状态切换、删除），
     * 并将 RecyclerView 初始化为默认线性布局。
     * - 当适配器已存在时，直接刷新数据。
     */
    private void setupList() {
        //初始化适配器 并且 绑定点击事件
        if (musicAdapter == null) {
            musicAdapter = new TryListenMusicAdapter(auditionList);
            initDefaultLinearRecyclerView(musicAdapter, null);
            // BaseQuickAdapter fires the child click listener only for ids registered here: the
            // status toggle and the delete button.
            musicAdapter.addChildClickViewIds(R.id.img_status, R.id.img_delete);
            musicAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    AuditionListBean bean = musicAdapter.getData().get(position);
                    int id = view.getId();
                    if (id == R.id.img_delete) {
                        // Ignores the tap while an earlier delete request is still waiting for its
                        // result.
                        if (!canDelete) return;
                        canDelete = false;
                        pendingDeletePosition = position;
                        // The row stays in the list until onBooleanResult reports success.
                        presenter.submitAudition(bean.getAudition_id());
                    } else if (id == R.id.img_status) {
                        ImageView imgStatus = (ImageView) view;
                        // The icon is set for the state being switched to before the flag flips: a
                        // selected item gets the cancel icon and then becomes unselected.
                        if (bean.isSelected()) {
                            imgStatus.setImageResource(R.mipmap.ic_shiting_cancel);
                        } else {
                            imgStatus.setImageResource(R.mipmap.ic_shiting_selected);
                        }
                        bean.setSelected(!bean.isSelected());
                    }
                }
            });
            musicAdapter.setOnItemClickListener((adapter, view, position) -> {
                AuditionListBean bean = musicAdapter.getData().get(position);
                // Items with an empty sample path are rejected with a message and nothing plays.
                if (TextUtils.isEmpty(bean.getSample_audio_path())) {
                    showMessage("音频链接格式非法");
                    return;
                }
                // With no player yet, playback is created and single play is applied as the
                // default mode; otherwise resetPath changes the source and leaves the current mode
                // untouched.
                if (BackgroundMusic.getInstance().getPlayer() == null) {
                    BackgroundMusic.getInstance().playBackgroundMusic(bean.getSample_audio_path(), false);
                    applySinglePlayMode();
                } else {
                    BackgroundMusic.getInstance().resetPath(bean.getSample_audio_path());
                }
                FlowWindowUtils.getInstance().setImagePath(bean.getPoster_path());
                showAudition(bean);
                // The whole list is redrawn so its rows can reflect the new current track.
                musicAdapter.notifyDataSetChanged();
            });

        } else {
            musicAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 根据音频详情信息更新播放页面 UI 状态
     * <p>
     * - 显示歌曲封面、背景图、标题、编曲/作曲信息等基础数据
     * - 更新播放状态图标与播放时间文本（当前播放位置、总时长）
     * - 设置播放进度条最大值，并启动进度更新任务
     *
     * @param bean 音频详情数据，包含封面、标题、音频路径等信息
     */
    @SuppressLint("SetTextI18n")
    private void showAudition(AuditionListBean bean) {
        // Refreshes the cached player reference, since playback may have been created or replaced
        // since the last call.
        mediaPlayer = BackgroundMusic.getInstance().getPlayer();
        GlideUtil.loadImage(this, bean.getPoster_path(), imgBg);
        GlideUtil.loadImage(this, bean.getPoster_path(), imgCover);
        tvBQ.setText("编曲：" + bean.getArranger());
        tvZQ.setText("作曲：" + bean.getComposer());
        tvTitle.setText(bean.getName());
        tvNumber.setText("（" + BackgroundMusic.getInstance().getPlayNumber() + "首）");
        // The bar falls back to a maximum of 100 when there is no player; otherwise both bar and
        // ring use the duration in milliseconds.
        seekBar.setMax(BackgroundMusic.getInstance().getPlayer() == null ? 100 : BackgroundMusic.getInstance().getPlayer().getDuration());
        rbp.setMax(BackgroundMusic.getInstance().getPlayer().getDuration());
        tvTotalTime.setText(DateUtils.generateTime(BackgroundMusic.getInstance().getPlayer().getDuration()));
        if (BackgroundMusic.getInstance().isBackgroundMusicPlaying()) {
            imgStatus.setImageResource(R.mipmap.ic_start_audio);
            tvProcess.setText(DateUtils.generateTime(BackgroundMusic.getInstance().getPlayer().getCurrentPosition()));
            // While playing in single-play mode (index 1 modulo 4), the single-play completion
            // listener is installed again for the track shown.
            if (playModeIndex % 4 == 1) {
                applySinglePlayMode();
            }
        } else {
            imgStatus.setImageResource(R.mipmap.ic_pause_audio);
            tvProcess.setText("00:00");
        }
        if (BackgroundMusic.getInstance().isBackgroundMusicPlaying()) {
            startCoverRotation();
        } else {
            stopCoverRotation();
        }
        // Posted on every call; the handler stops the loop on its first run if nothing is playing.
        sendProgressMessage();
    }

    /**
     * 将播放状态更新为暂停（播放结束时调用）。
     *
     * <p>功能说明：</p>
     * <ul>
     *     <li>同步当前播放进度到 SeekBar 和圆形进度条。</li>
     *     <li>更新文本显示当前播放时间。</li>
     *     <li>切换播放按钮图标为“暂停”。</li>
     *     <li>停止专辑封面旋转动画。</li>
     * </ul>
     *
     * <p>通常在 {@link MediaPlayer} 播放完成时调用。</p>
     */
    private void showPausedState() {
        // Syncs the bar, ring and time text to the player's current position before showing the
        // paused icon.
        seekBar.setProgress(BackgroundMusic.getInstance().getPlayer().getCurrentPosition());
        rbp.setProgress(BackgroundMusic.getInstance().getPlayer().getCurrentPosition());
        tvProcess.setText(DateUtils.generateTime(BackgroundMusic.getInstance().getPlayer().getCurrentPosition()));
        imgStatus.setImageResource(R.mipmap.ic_pause_audio);
        stopCoverRotation();
    }


    /**
     * 发送播放进度更新消息（延迟一段时间后执行）。
     * <p>
     * 使用 Handler 机制周期性地更新 UI 中的进度信息（如进度条、时间文本等）。
     */
    private void sendProgressMessage() {
        // Message.obtain takes a message from the system pool instead of allocating a new one.
        Message msg = Message.obtain();
        msg.what = 1;
        // Redraws progress every 500 ms.
        progressHandler.sendMessageDelayed(msg, (long) 500);
    }

    /**
     * 处理删除试听音频后的回调结果。
     * <p>
     * 主要功能：
     * 1. 如果删除成功，则从适配器数据集中移除对应项并刷新列表；
     * 2. 更新背景音乐播放状态，若当前播放项被删除则切换至下一首；
     * 3. 更新界面上显示的播放数量文本；
     * 4. 若删除失败则记录错误日志。
     *
     * @param success   删除操作是否成功
     * @param msg       提示信息（通常为错误描述）
     * @param confirmed 附加确认对象（此处未使用）
     */
    @Override
    public void onBooleanResult(Boolean success, String msg, NormalResult confirmed) {
        // Re-enabled on success and failure alike, so a failed request does not block later
        // deletes.
        canDelete = true;
        if (success) {
            AuditionListBean item = musicAdapter.getData().get(pendingDeletePosition);
            musicAdapter.getData().remove(item);
            musicAdapter.notifyDataSetChanged();
            // Gives the shortened list to the singleton so that next, last and the play count all
            // use it.
            BackgroundMusic.getInstance().setAudioList(musicAdapter.getData());
            // If the deleted item was the one playing, the singleton advances and the screen shows
            // the next track.
            if (item.getSample_audio_path().equals(BackgroundMusic.getInstance().getCurrentPath())) {
                AuditionListBean next = BackgroundMusic.getInstance().next();
                showAudition(next);
            }
            tvNumber.setText("（" + BackgroundMusic.getInstance().getPlayNumber() + "首）");
        } else {
            LogUtils.e(className, msg);
        }
    }

    /**
     * 停止封面图旋转动画，并同步更新浮动窗口动画状态。
     */
    public void stopCoverRotation() {
        FlowWindowUtils.getInstance().cancelAnimator();
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
    }

    /**
     * 处理页面各种点击事件（通过 @OnClick 注解绑定）
     *
     * @param view 被点击的视图控件
     */
    @OnClick({R.id.img_back, R.id.ic_menu, R.id.img_play_model, R.id.img_last, R.id.img_player_status, R.id.img_next, R.id.view_hide, R.id.tv_choose, R.id.tv_copy})
    public void bindClick(View view) {
        switch (view.getId()) {
            case R.id.ic_menu:
                rlList.setVisibility(View.VISIBLE);
                break;
            case R.id.view_hide:
                rlList.setVisibility(View.GONE);
                break;
            case R.id.tv_choose:
                // Entering choose mode only switches the adapter's edit mode; confirming also
                // gives the adapter's data to the singleton and refreshes the count.
                if (chooseMode) {
                    if (musicAdapter != null) {
                        musicAdapter.setEditMode(true);
                    }
                    tvChoose.setText("确定");
                } else {
                    if (musicAdapter != null) {
                        musicAdapter.setEditMode(false);
                    }
                    tvChoose.setText("选择");
                    if (musicAdapter != null) {
                        BackgroundMusic.getInstance().setAudioList(musicAdapter.getData());
                    }
                    tvNumber.setText("（" + BackgroundMusic.getInstance().getPlayNumber() + "首）");
                }
                chooseMode = !chooseMode;
                break;
            case R.id.img_play_model:
                // Mode taps do nothing without a player, because each mode sets up the player or
                // its completion handling.
                if (BackgroundMusic.getInstance().getPlayer() == null) {
                    break;
                }
                // Increment first, then pick by remainder: from 3 a tap gives 4, so sequential
                // mode is applied.
                playModeIndex++;
                if (playModeIndex % 4 == 0) {
                    applySequentialMode();
                } else if (playModeIndex % 4 == 2) {
                    applySingleRepeatMode();
                } else if (playModeIndex % 4 == 3) {
                    applyRandomMode();
                } else if (playModeIndex % 4 == 1) {
                    applySinglePlayMode();
                }
                break;
            case R.id.img_back:
                // Sends the task to the background instead of finishing, so the activity and its
                // playback stay alive.
                moveTaskToBack(true);
                break;
            case R.id.img_player_status:
                if (BackgroundMusic.getInstance().isBackgroundMusicPlaying()) {
                    BackgroundMusic.getInstance().pauseBackgroundMusic();
                    imgStatus.setImageResource(R.mipmap.ic_pause_audio);
                    stopCoverRotation();
                } else {
                    // Resuming needs a new progress message because the loop ended when playback
                    // paused.
                    BackgroundMusic.getInstance().resumeBackgroundMusic();
                    imgStatus.setImageResource(R.mipmap.ic_start_audio);
                    startCoverRotation();
                    sendProgressMessage();
                }
                break;
            case R.id.img_last:
                // The singleton steps back and returns the bean now playing, and showAudition
                // redraws the screen for it.
                AuditionListBean last = BackgroundMusic.getInstance().last();
                showAudition(last);
                if (musicAdapter != null) {
                    musicAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.img_next:
                AuditionListBean next = BackgroundMusic.getInstance().next();
                showAudition(next);
                if (musicAdapter != null) {
                    musicAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_copy:
                // Copies the path of the audio now playing to the clipboard.
                CheckUtils.copyToClipboard(context, BackgroundMusic.getInstance().getCurrentPath());
                break;
        }
    }

    /**
     * EventBus subscriber that closes this screen when a FinishAudioMsg is posted.
     */
    @Subscribe
    public void finish(FinishAudioMsg msg) {
        finish();
    }

    @Override
    public void onDestroy() {
        // Drops pending progress messages so the handler does not update views after the activity
        // is destroyed.
        progressHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 页面恢复时调用，用于刷新音频播放状态。
     * <p>
     * 功能说明：
     * 1. 从 BackgroundMusic 中获取当前的音频列表；
     * 2. 遍历列表，若找到与当前播放路径一致的音频，则更新 UI 显示其详情；
     * 3. 刷新音频列表适配器（如有）；
     * 4. 根据用户登录状态和用户集合ID，控制“复制”按钮的可见性。
     */
    @Override
    public void onResume() {
        super.onResume();
        // The list is read again on each resume, because track changes and deletions may have
        // happened while the screen was hidden.
        auditionList = BackgroundMusic.getInstance().getAudioList();
        if (auditionList != null) {
            // Every item whose path equals the current path is passed to showAudition; the loop
            // does not stop at the first match.
            for (AuditionListBean bean : auditionList) {
                if (bean.getSample_audio_path().equals(BackgroundMusic.getInstance().getCurrentPath())) {
                    showAudition(bean);
                }
            }
            setupList();
        }
        // The copy link is shown only to a logged-in user whose set id is 2.
        if (UserSession.getInstance().isLoggedIn() && UserSession.getInstance().getUser().getSet_id() == 2) {
            tvCopy.setVisibility(View.VISIBLE);
        } else {
            tvCopy.setVisibility(View.GONE);
        }
    }

    /**
     * 接收“添加试听分数”事件的回调方法。
     * <p>
     * 当收到 {@link AddTryListenScore} 事件后，更新界面显示的播放数量文本，
     * 显示格式为：（当前播放数量 + “首”）。
     *
     * @param msg 添加试听分数事件的消息对象（由 EventBus 发送）
     */
    @Subscribe
    public void receive(AddTryListenScore msg) {
        // Refreshes the count text from the singleton when an AddTryListenScore event arrives.
        tvNumber.setText("（" + BackgroundMusic.getInstance().getPlayNumber() + "首）");
    }
}
