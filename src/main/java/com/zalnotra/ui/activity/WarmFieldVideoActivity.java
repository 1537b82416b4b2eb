/*
 * Plays a room's warm-up video in a centered surface while showing the local user's own tile in
 * the lower right corner. onCreate builds the views, subscribes to room notifications and, once
 * the layout is measured, fits the video size to the content area and builds the tile. A
 * room-info-ready notification leads, 1.5 s later, to the video URL being derived and a
 * MediaPlayer being prepared asynchronously; onPrepared starts playback. When playback completes,
 * a one-time dialog leads to release and the end-class screen. The exit path also calls release,
 * which tears down the player, the renderers, the room, the mic meter thread and then the
 * recorder.
 */
package com.zalnotra.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talmeno.manage.WBSession;
import com.talmeno.utils.NotificationCenter;
import com.talmeno.utils.TKLog;
import com.zalnotra.R;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomSession;
import com.zalnotra.skin.SkinUtil;
import com.zalnotra.tools.KeyBoardUtil;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.tools.TkVideoViewCatchUtils;
import com.zalnotra.tools.Tools;
import com.zalnotra.ui.holder.VideoItemToMany;
import com.velmeren.room.TKRoomManager;

import java.io.IOException;
import java.util.Locale;

import org.tkwebrtc.RendererCommon;

public class WarmFieldVideoActivity extends TKBaseActivity implements
		NotificationCenter.NotificationCenterDelegate, MediaPlayer.OnVideoSizeChangedListener,
		MediaPlayer.OnPreparedListener, MediaPlayer.OnInfoListener, MediaPlayer.OnErrorListener,
		MediaPlayer.OnCompletionListener {
	public String TAG = WarmFieldVideoActivity.class.getSimpleName();

	public SurfaceView surfaceView;
	public LinearLayout titleBarLayout;//顶部的view
	public TextView tvClassTime;
	public ImageView ivLoading;
	public RelativeLayout rlContent;

	public Handler mHandler;

	public String url;
	public MediaPlayer mediaPlayer;

	public static final int SAMPLE_RATE_IN_HZ = 8000;

	public VideoItemToMany videoItemToMany;

	/**
	 * screenWidth is the larger of the reported screen width and the measured content width, and
	 * it sizes the tile margin and the completion dialog; videoDuration holds milliseconds from
	 * onPrepared and feeds the end-class time.
	 */
	public int screenWidth, videoDuration;

	/**
	 * Minimum recorder buffer for 8 kHz 16-bit PCM; the same number is used as the recorder buffer
	 * size, the short array length and the count passed to each read.
	 */
	public static final int BUFFER_SIZE = AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT);
	public AudioRecord mAudioRecord;
	public boolean isGetVoiceRun;
	/**
	 * Starts at 1280x720 and is rescaled in onCreate to the fitted size, which then sizes the
	 * player surface, the loading image and the local tile.
	 */
	public int videoWidth = 1280;
	public int videoHeight = 720;

	/**
	 * Guards start and getDuration in onPrepared against stop and release in release, which may
	 * run on different paths.
	 */
	public final Object mediaPlayerLock = new Object();
	public short[] buffer = new short[BUFFER_SIZE];

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
				WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
		// The mic meter's ticks run on their own thread, since each read blocks until its samples are in.
		HandlerThread meterThread = new HandlerThread("mic_meter");
		meterThread.start();
		mHandler = new Handler(meterThread.getLooper());

		setContentView(R.layout.tk_activity_warm_field_video);

		tvClassTime = findViewById(R.id.tv_class_time);
		rlContent = findViewById(R.id.tk_rl_content);
		titleBarLayout = findViewById(R.id.title_bar);
		ivLoading = findViewById(R.id.iv_loading);

		TextView tv_room_number = findViewById(R.id.tv_room_number);
		tv_room_number.setText(getString(R.string.wifi_roomid) + RoomInfo.getInstance().getSerial());
		findViewById(R.id.img_back).setOnClickListener(view -> showExitDialog());

		ImageView iv_root_bg = findViewById(R.id.iv_root_bg);
		SkinUtil.getInstance().setClassBackground(iv_root_bg);

		NotificationCenter.getInstance().addObserver(this, RoomSession.NOTIFY_ROOM_INFO_READY);
		NotificationCenter.getInstance().addObserver(this, RoomSession.NOTIFY_ERROR);

		// Posted so it runs after layout, when rlContent has a real width and height; the locals
		// videoWidth and videoHeight here are the container size and shadow the fields, which are
		// reached through this.
		rlContent.post(() -> {
			screenWidth = Math.max(ScreenScale.getScreenWidth(), rlContent.getWidth());
			int videoWidth = rlContent.getWidth();
			int videoHeight = rlContent.getHeight();
			//压缩不超过视频分辨率（横向，纵向）
			float scaleValue = Math.max((float) this.videoWidth / videoWidth, (float) this.videoHeight / videoHeight);
			this.videoWidth = (int) Math.ceil(this.videoWidth / scaleValue);
			this.videoHeight = (int) Math.ceil(this.videoHeight / scaleValue);
			// Must come after the size update, since the tile's size and margins are computed from
			// the fitted fields and the measured title bar height.
			initLocalSurfaceView();
			RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(this.videoWidth,
					this.videoHeight);
			llp.addRule(RelativeLayout.CENTER_IN_PARENT);
			ivLoading.setLayoutParams(llp);
		});
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	public Runnable mUpdateMicStatusTimer = new Runnable() {
		@Override
		public void run() {
			getMicVolume();
		};
	};


	private void getMicVolume() {
		if (mAudioRecord == null) {
			return;
		}
		// Blocks on the meter thread until the samples arrive; read holds the count actually read.
		final int read = mAudioRecord.read(buffer, 0, BUFFER_SIZE);
		long vSum = 0;
		// Mean power in dB over the buffer: if every sample is 100, each square is 10000, so the
		// mean is 10000, log10 gives 4 and the volume is 40, which sets progress 6000.
		for (short s : buffer) {
			vSum += s * s;
		}
		int volume = (int) (10.0 * Math.log10((double) vSum / read));
		if (videoItemToMany != null) {
			runOnUiThread(() -> {
				videoItemToMany.volume_bar.setVisibility(View.VISIBLE);
				videoItemToMany.volume_bar.setProgress(volume * 150);
			});
		}
		if (mHandler != null) {
			// Reschedules itself every 200 ms. The loop ends once release ends mHandler's thread, or
			// when the recorder is null.
			mHandler.postDelayed(mUpdateMicStatusTimer, 200);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resumes only an unfinished video, so returning to the activity after completion does not
		// replay it.
		if (mediaPlayer != null && !isCompletion) {
			mediaPlayer.start();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (mediaPlayer != null) {
			mediaPlayer.pause();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mHandler != null) {
			// Does nothing when release has already run, because release sets mHandler to null
			// after ending its thread.
			mHandler.getLooper().quitSafely();
		}
	}

	private void initView() {
		// 在扩展名前插入 "-1"
		String mUrl = RoomInfo.getInstance().getWarmVideo();
		// Example: "clip.mp4" becomes "clip-1.mp4"; a URL with no dot is used unchanged.
		int index = mUrl.lastIndexOf('.');
		if (index != -1) {
			url = String.format(Locale.US, "%s-%d%s", mUrl.substring(0, index), 1,
					mUrl.substring(index));
		} else {
			url = mUrl;
		}

		initRemoteVideoView();
	}

	private void initLocalSurfaceView() {
		videoItemToMany = new VideoItemToMany(this);
		videoItemToMany.bg_img_pen.setVisibility(View.GONE);
		videoItemToMany.bg_video_back.setVisibility(View.GONE);
		videoItemToMany.re_background.setVisibility(View.GONE);
		videoItemToMany.rlyt_video_back.setVisibility(View.GONE);
		videoItemToMany.img_video_back.setVisibility(View.GONE);

		// Tile size is a fixed fraction of the fitted frame plus 2 px; for 1778x1000 that is 480+2
		// = 482 by 356+2 = 358.
		int lpWidth = (int) (videoWidth * 0.27f) + 2;
		int lpHeight = (int) (videoHeight * 0.356f) + 2;

		float PEN_RIGHT_PROPORTION = 0.008f;
		RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(lpWidth, lpHeight);
		//获得屏幕剩余空间
		int remainingSpaceWidth = (int) ((screenWidth - videoWidth) / 2.0f + videoWidth * PEN_RIGHT_PROPORTION);

		float PEN_BOTTOM_PROPORTION = 0.117f;
		llp.setMargins(0, 0, remainingSpaceWidth,
				(int) ((ScreenScale.getScreenHeight() - titleBarLayout.getHeight() - videoHeight) / 2.0f
						+ videoHeight * PEN_BOTTOM_PROPORTION));
		llp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		llp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		// Only roles 0 and 2 get a tile; any other role adds nothing and starts no mic meter.
		if (TKRoomManager.getInstance().getMySelf().getRole() == 0) {// 老师
			rlContent.addView(videoItemToMany.parent, llp);
			videoItemToMany.img_video_back.setVisibility(View.VISIBLE);
			videoItemToMany.lin_name_label.setVisibility(View.GONE);
			videoItemToMany.lin_gift.setVisibility(View.GONE);
			videoItemToMany.bg_video_back.setVisibility(View.VISIBLE);
			videoItemToMany.img_video_back.setImageResource(R.drawable.icon_zhanwei_teacher);
		} else if (TKRoomManager.getInstance().getMySelf().getRole() == 2) {//学生
			rlContent.addView(videoItemToMany.parent, llp);
			videoItemToMany.lin_name_label.setVisibility(View.VISIBLE);
			videoItemToMany.txt_name.setText(TKRoomManager.getInstance().getMySelf().getNickName());
			videoItemToMany.sf_video = TkVideoViewCatchUtils.getmInstance().getRenderer(WarmFieldVideoActivity.this, TKRoomManager.getInstance().getMySelf().getPeerId(), KeyBoardUtil.dp2px(WarmFieldVideoActivity.this, 4.0f));
			// Index 1 puts the renderer after the group's first child, so it draws above it;
			// setZOrderMediaOverlay lets this surface sit over the player's surface.
			videoItemToMany.rel_group.addView(videoItemToMany.sf_video, 1, new ViewGroup.LayoutParams(lpWidth, lpHeight));
			videoItemToMany.sf_video.setZOrderMediaOverlay(true);
			// Marks the local user as publishing, then renders the local stream once the renderer
			// has been attached, via post.
			TKRoomManager.getInstance().changeUserProperty(TKRoomManager.getInstance().getMySelf().getPeerId(), TKRoomManager.getInstance().getMySelf().getPeerId(), "publishstate", 1);
			videoItemToMany.sf_video.post(()->TKRoomManager.getInstance().playVideo(TKRoomManager.getInstance().getMySelf().getPeerId(), videoItemToMany.sf_video, RendererCommon.ScalingType.SCALE_ASPECT_BALANCED));
			startAudioRecord();
		}
	}

	/**
	 * Set once in onCompletion; it keeps the completion dialog from being shown twice and stops
	 * onResume from restarting a finished video.
	 */
	public boolean isCompletion = false;

	@Override
	public void didReceivedNotification(int id, Object... args) {
		// Only NOTIFY_ROOM_INFO_READY is handled, although NOTIFY_ERROR is also observed. Player
		// setup waits 1.5 s after it.
		if (id == RoomSession.NOTIFY_ROOM_INFO_READY) {
			rlContent.postDelayed(() -> {
				initView();
			}, 1500);
		}
	}

	public void initRemoteVideoView() {
		surfaceView = findViewById(R.id.surfaceView);
		RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(videoWidth, videoHeight);
		llp.addRule(RelativeLayout.CENTER_IN_PARENT);
		surfaceView.setLayoutParams(llp);
		// With no URL, the surface is still sized but no player is created, so the loading image
		// stays up.
		if (TextUtils.isEmpty(url)) {
			return;
		}
		initMediaPlayer();
	}

	// 初始化播放器
	private void initMediaPlayer() {
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setOnPreparedListener(this);
			mediaPlayer.setOnInfoListener(this);
			mediaPlayer.setOnErrorListener(this);
			mediaPlayer.setOnVideoSizeChangedListener(this);
			mediaPlayer.setOnCompletionListener(this);
			mediaPlayer.setDataSource(this, Uri.parse(url), null);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			// The callback is added before prepareAsync, so the display is attached as soon as the
			// surface exists; surfaceChanged re-attaches it unless release has cleared the player.
			surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
				@Override
				public void surfaceCreated(@NonNull SurfaceHolder holder) {
					mediaPlayer.setDisplay(holder);
				}

				@Override
				public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
					if (mediaPlayer != null) {
						mediaPlayer.setDisplay(holder);
					}
				}

				@Override
				public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
				}
			});
			// Returns at once; playback begins in onPrepared, and an IOException from
			// setDataSource leaves the player unprepared.
			mediaPlayer.prepareAsync();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
	}

	// 准备完毕
	@Override
	public void onPrepared(MediaPlayer mediaPlayer) {
		if (mediaPlayer != null) {
			synchronized (mediaPlayerLock) {
				mediaPlayer.start();
				videoDuration = mediaPlayer.getDuration();
			}
		}
		ivLoading.setVisibility(View.GONE);
		surfaceView.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
		return false;
	}

	@Override
	public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
		// Returning true marks errors as handled, so MediaPlayer does not call onCompletion for
		// them and the completion dialog does not appear on failure.
		return true;
	}

	// 播放完成
	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		if (!isCompletion) {
			isCompletion = true;
			showPlayCompleteDialog();
		}
	}

	private void intentEndClass() {
		long time = videoDuration;
		// Splits the duration into h:m:s; e.g. 3725000 ms gives 3725 s, 62 min and 1 h, then 5 s
		// and 2 min, producing "01:02:05".
		long second = time / 1000;
		long minute = second / 60;
		long hour = minute / 60;

		second -= minute * 60;
		minute -= hour * 60;

		// Each part is zero-padded to two digits; hours of 100 or more print in full.
		String classTime = (hour == 0 ? "00" : ((hour >= 10) ? hour + "" : "0" + hour)) +
				":" + (minute == 0 ? "00" : ((minute >= 10) ? minute + "" : "0" + minute)) +
				":" + (second == 0 ? "00" : ((second >= 10) ? second + "" : "0" + second));

		Intent intent = new Intent(WarmFieldVideoActivity.this, TKEndClassActivity.class);
		intent.putExtra("roomTime", classTime);
		// Room properties, background image, class-over URL and background colour are added only
		// when present.
		if (TKRoomManager.getInstance().getRoomProperties() != null) {
			intent.putExtra("roomjson", TKRoomManager.getInstance().getRoomProperties().toString());
		}
		if (!TextUtils.isEmpty(RoomInfo.getInstance().getBackgroundimg())) {
			intent.putExtra("urlBackground", RoomInfo.getInstance().getBackgroundimg());// 获取背景图片的链接
		}
		if (!TextUtils.isEmpty(RoomInfo.getInstance().getClassOverUrl())) {
			intent.putExtra("classOverUrl", RoomInfo.getInstance().getClassOverUrl());// 获取链接
		}
		if (!TextUtils.isEmpty(RoomInfo.getInstance().getBackgroundcolor())) {
			intent.putExtra("backgroundColor", RoomInfo.getInstance().getBackgroundcolor());// 获取背景颜色
		}
		startActivity(intent);
		this.finish();
	}

	@Override
	public void onRoomLeave() {
		Log.d(TAG, "onRoomLeave: ");
		super.onRoomLeave();
	}

	@Override
	public void release() {
		// Stop and release run under the lock so they cannot interleave with start in onPrepared;
		// the field is nulled so later lifecycle calls skip the player.
		if (mediaPlayer != null) {
			synchronized (mediaPlayerLock) {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer.setOnPreparedListener(null);
				mediaPlayer.setOnCompletionListener(null);
				mediaPlayer = null;
			}
		}

		WBSession.getInstance().onRelease();
		if (videoItemToMany != null) {
			TkVideoViewCatchUtils.getmInstance().onClearSurfaceViewPeerid(videoItemToMany.sf_video);
		}
		TkVideoViewCatchUtils.getmInstance().onClearAllSurfaceViewPeerid();
		TKRoomManager.getInstance().unPlayVideo(TKRoomManager.getInstance().getMySelf().getPeerId());
		TKLog.uploadLogWithLeaveRoom("type=tk_leave_room_other&message=WarmFieldVideoActivity");
		TKRoomManager.getInstance().leaveRoom();
		// The room manager is destroyed only when the session no longer reports being in a room.
		if (!RoomSession.isInRoom) {
			TKRoomManager.getInstance().destroy();
		}
		RoomSession.getInstance().resetRoomSession();
		// Pending ticks are dropped and the meter thread is joined, so a blocking read in progress
		// finishes before the recorder below is stopped.
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
			mHandler.getLooper().quitSafely();
			try {
				mHandler.getLooper().getThread().join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			mHandler = null;
		}
		// The handler is cleared and its thread ended above first, so no meter tick reads the
		// recorder after it is released here.
		if (mAudioRecord != null) {
			mAudioRecord.stop();
			mAudioRecord.release();
			mAudioRecord = null;
		}
	}

	@Override
	public void cameraLostResume() {
		super.cameraLostResume();
		if (cameraLost && videoItemToMany != null && videoItemToMany.sf_video != null) {
			TKRoomManager.getInstance().unPlayVideo(TKRoomManager.getInstance().getMySelf().getPeerId());
			TKRoomManager.getInstance().playVideo(TKRoomManager.getInstance().getMySelf().getPeerId(), videoItemToMany.sf_video, RendererCommon.ScalingType.SCALE_ASPECT_BALANCED);
			cameraLost = false;
		}
	}

	private void showPlayCompleteDialog() {
		final Dialog dialog = new Dialog(this);
		// The title feature must be requested before setContentView, which is called further down.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(R.color.nothing);
		View dialog_view = View.inflate(this, R.layout.tk_warm_field_video_finish_dialog, null);

		TextView tvDialogTitle = dialog_view.findViewById(R.id.tv_dialog_title);
		TextView tvExitDialogMessage = dialog_view.findViewById(R.id.tv_exit_dialog_message);

		tvDialogTitle.setText(R.string.remind);
		tvExitDialogMessage.setText(R.string.class_closeed);

		dialog_view.findViewById(R.id.bt_ok_dialog).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				release();
				intentEndClass();
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});

		dialog.setContentView(dialog_view);
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);

		// Half the screen width, with height at a 500:314 ratio; screenWidth 1920 gives 960 by
		// 602.
		lp.width = (screenWidth / 2);
		lp.height = lp.width * 314 / 500;

		dialogWindow.setAttributes(lp);

		// Outside touches cannot dismiss it; the OK button is the only way forward, and it
		// releases and opens the end-class screen.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	public void startAudioRecord() {
		// Prevents a second recorder; the flag is never cleared, so recording starts at most once
		// per activity.
		if (isGetVoiceRun) {
			return;
		}
		mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
				SAMPLE_RATE_IN_HZ, AudioFormat.CHANNEL_IN_DEFAULT,
				AudioFormat.ENCODING_PCM_16BIT, BUFFER_SIZE);
		isGetVoiceRun = true;
		mAudioRecord.startRecording();
		// Relies on mHandler having been created in onCreate before the layout post that leads
		// here.
		mHandler.post(mUpdateMicStatusTimer);
	}

	public void showExitDialog() {
		Tools.showDialog(WarmFieldVideoActivity.this, R.string.remind,
				getString(R.string.logouts), new Tools.OnDialogClick() {
					@Override
					public void dialog_ok(Dialog dialog) {
						// Release runs before finish so the player, room and recorder are torn
						// down whichever exit path is taken.
						release();
						WarmFieldVideoActivity.this.finish();
					}
				});
	}
}
