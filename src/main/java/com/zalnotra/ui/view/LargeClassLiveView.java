/*
 * A full-screen RelativeLayout that shows a Tencent live stream in a 16:9 box sized to its parent.
 * Beside the stream it places a side panel for chat or Q&A, a teacher background area and, in one
 * layout, a tile with the local user's own camera. setActivity must be called first: it inflates
 * the layout, and a posted pass then sizes every child once the parent has been measured. The
 * public callbacks and the player observer share flags such as isLive, isPlay, isPause,
 * isClassOver and isClickClassbegin, and these flags decide visibility, restarts and error
 * retries. The player is created lazily on the first onPlayLive call, reused after that, and
 * dropped by onRelease.
 */
package com.zalnotra.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talmeno.Constant;
import com.zalnotra.tools.ScreenScale;
import com.talmeno.utils.TKLog;
import com.zalnotra.R;
import com.zalnotra.room.RoomControler;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.tools.SkinTool;
import com.zalnotra.tools.TkVideoViewCatchUtils;
import com.zalnotra.ui.activity.LargeClassRoomActivity;
import com.zalnotra.ui.activity.LiveClassActivity;
import com.zalnotra.ui.holder.VideoItemToMany;
import com.zalnotra.ui.live.TKLiveChatQAContainer;
import com.velmeren.room.TKRoomManager;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.json.JSONObject;
import org.tkwebrtc.RendererCommon;

public class LargeClassLiveView extends RelativeLayout {

	public Context mContext;
	public View contentView;
	public V2TXLivePlayerImpl mLivePlayer;
	public TXCloudVideoView txCloudVideoView;
	public RelativeLayout.LayoutParams videoParams;
	public RelativeLayout rlIm;
	public RelativeLayout rl_loadding;
	public RelativeLayout.LayoutParams rlImParams;
	public RelativeLayout rlLiveTeabg;
	public RelativeLayout rlLiveVideobg;
	public ImageView ivTeaBg;
	public LinearLayout llLiveStatus;
	public TextView tvLiveStatus;
	/**
	 * Geometry of the 16:9 video box inside this view, in pixels, filled in by initWH and read by
	 * every layout branch.
	 */
	public int mVideoWid;
	public int mVideoLeft;
	public int mVideoTop;
	/**
	 * Height of the teacher area at the top of the side panel, derived from the room's aspect
	 * ratio and a quarter of the video width.
	 */
	public int mTeaVideoHid;
	public int imWidth;
	public int imHeight;
	public int xmHei;
	public TextView tv_load;
	public int wid;
	public int hid;
	public boolean isLive;
	public TKLiveChatQAContainer container;
	public ImageView loadingImageView;
	public int toolBarHeight;
	public boolean isClassOver;
	public boolean isClickClassbegin;
	public boolean isTeaClassBegin;
	public View v_bg;
	public int mLayoutState;
	public boolean isDelClassBegin;
	public LargeClassRoomActivity largeClassRoomActivity;
	public int heightStatusBar;
	/**
	 * Becomes true after the posted layout pass has run; until then onLiveViewState only records
	 * isLive and the pass applies it.
	 */
	public boolean isPostFinish;
	public boolean isHaiping;
	public boolean roomjoin;
	public boolean playvideo;
	public VideoItemToMany videoItem;
	public boolean isLiveError;
	/**
	 * Counts restart attempts; its value modulo 3 sets the 1 s, 2 s or 3 s delay before the next
	 * retry.
	 */
	public int reStartCount;
	public boolean isPlay;
	public boolean isPause;
	public boolean isLiveLoading;
	public int connectionCount;
	public int delayMillis = 1000;
	public float myVideoWid;
	public float myVideoHid;
	private String mLiveUrl;

	public LargeClassLiveView(Context context) {
		this(context, null);
	}

	public LargeClassLiveView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LargeClassLiveView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// No views are inflated here; the children exist only after setActivity runs
		// initView(Context).
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		this.mContext = context;
	}

	private void initView(Context context) {
		contentView = LayoutInflater.from(context).inflate(R.layout.tk_layout_large_class_live, this);
		txCloudVideoView = contentView.findViewById(R.id.sv_live);
		v_bg = contentView.findViewById(R.id.v_bg);
		ivTeaBg = contentView.findViewById(R.id.iv_live_teabg);
		rlLiveTeabg = contentView.findViewById(R.id.rl_live_teabg);
		rlLiveVideobg = contentView.findViewById(R.id.rl_live_videobg);
		llLiveStatus = contentView.findViewById(R.id.ll_live_status);
		tvLiveStatus = contentView.findViewById(R.id.tv_live_status);
		loadingImageView = contentView.findViewById(R.id.loadingImageView);
		// Replaces the loading image with the current skin before the view is shown.
		SkinTool.getmInstance().setLoadingSkin(mContext, loadingImageView);
		tv_load = contentView.findViewById(R.id.tv_load);
		rlIm = contentView.findViewById(R.id.rl_im);
		rl_loadding = contentView.findViewById(R.id.rl_loadding);
		// The geometry depends on the parent's measured height, so the sizing pass is posted to
		// run after layout instead of running now.
		rl_loadding.post(new Runnable() {
			@Override
			public void run() {
				// In the isHaiping case the status bar height is added to the screen width to give
				// the width the layout may use.
				initView((isHaiping ? heightStatusBar : 0) + ScreenScale.getScreenWidth());
			}
		});
		// Starts in the class-begun status text with the stream hidden; the posted pass repeats
		// the hiding with final sizes.
		onStatus(true);
		onLiveViewState(false);
	}

	/**
	 * Fits a 16:9 box into the parent after reserving the toolbar height plus a scaled 10 at the
	 * bottom. For example, if the usable height is 900 and wid is 1920, then 16*900/9 = 1600 fits,
	 * so mVideoWid is 1600, mVideoLeft is 160 and mVideoTop is 0. With wid 1000 the box is limited
	 * by width instead: mVideoWid is 1000, mVideoLeft is 0 and mVideoTop is (900 - 562) / 2 = 169.
	 */
	private void initWH(int wids) {
		wid = wids;
		hid = ((View) getParent()).getMeasuredHeight();
		toolBarHeight = Constant.toolBarHeight + ScreenScale.getScaleValueByWidth(10);
		mVideoWid = 16 * (hid - toolBarHeight) / 9 <= wid ? 16 * (hid - toolBarHeight) / 9 : wid;
		mVideoLeft = 16 * (hid - toolBarHeight) / 9 > wid ? 0 : (wid - 16 * (hid - toolBarHeight) / 9) / 2;
		mVideoTop = 16 * (hid - toolBarHeight) / 9 > wid ? (hid - toolBarHeight - 9 * mVideoWid / 16) / 2 : 0;
		// Integer math, with the division by 4 done first. With a 3:4 ratio and mVideoWid 1600
		// this gives 400 * 3 / 4 = 300, and the side panel is 400 wide.
		mTeaVideoHid = RoomInfo.getInstance().getHid_ratio() * (mVideoWid / 4) / RoomInfo.getInstance().getWid_ratio();
		imWidth = mVideoWid / 4;
	}

	private void initView(final int wids) {
		initWH(wids);

		videoParams = (RelativeLayout.LayoutParams) txCloudVideoView.getLayoutParams();
		videoParams.width = mVideoWid;
		videoParams.height = 9 * videoParams.width / 16;
		videoParams.topMargin = mVideoTop;
		videoParams.leftMargin = mVideoLeft;
		txCloudVideoView.setLayoutParams(videoParams);

		// The panel fills the part of the video height left below the teacher area; its topMargin
		// on the next lines places it just under that area.
		imHeight = videoParams.height - mTeaVideoHid;

		rlImParams = (RelativeLayout.LayoutParams) rlIm.getLayoutParams();
		rlImParams.width = imWidth;
		rlImParams.height = imHeight;
		rlImParams.topMargin = mTeaVideoHid + mVideoTop;

		// The own-camera tile has to exist before the matching branch below sets its layout
		// parameters.
		if (mLayoutState == 13 && TKRoomManager.getInstance().getMySelf().getRole() == 98) {
			on1v1LayoutInit();
		}

		final RelativeLayout.LayoutParams rlTeaBgParams = (RelativeLayout.LayoutParams) rlLiveTeabg.getLayoutParams();
		rlTeaBgParams.width = rlImParams.width;
		rlTeaBgParams.height = mTeaVideoHid;

		final RelativeLayout.LayoutParams v_bgParam = (RelativeLayout.LayoutParams) v_bg.getLayoutParams();
		// These layouts have no teacher background: the panel loses its background, the teacher
		// area is hidden and the panel is aligned left.
		if ((TKRoomManager.getInstance().getMySelf().getRole() == 4 && RoomInfo.getInstance().getOldRoomLayout() == 8)
				|| mLayoutState == 4
				|| mLayoutState == 3) {
			rlIm.setBackground(null);
			rlLiveTeabg.setVisibility(View.GONE);
			rlImParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		} else if (mLayoutState == 1) {
			v_bgParam.width = mVideoWid - rlImParams.width;
			v_bgParam.height = 9 * mVideoWid / 16;
			v_bgParam.leftMargin = mVideoLeft + imWidth;
			v_bgParam.topMargin = mVideoTop;

			rlImParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			rlImParams.leftMargin = mVideoLeft;

			rlTeaBgParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			rlTeaBgParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			rlTeaBgParams.leftMargin = mVideoLeft;
			rlTeaBgParams.topMargin = mVideoTop;
		} else if (mLayoutState == 13 && TKRoomManager.getInstance().getMySelf().getRole() == 98) {
			// 3 * mVideoWid / 11 is computed in ints before it becomes a float: 4800 / 11 = 436.
			// At a 3:4 ratio myVideoHid is 327. The teacher tile and the own tile stack to 654 px,
			// centred in the 900 px video with a top offset of 123.
			myVideoWid = 3 * mVideoWid / 11;
			myVideoHid = myVideoWid * RoomInfo.getInstance().getHid_ratio() / RoomInfo.getInstance().getWid_ratio();
			rlTeaBgParams.topMargin = (int) ((videoParams.height - myVideoHid * 2) / 2f) + mVideoTop;
			v_bgParam.width = (int) (mVideoWid - myVideoWid);
			v_bgParam.height = (int) (myVideoHid * 2);
			v_bgParam.leftMargin = mVideoLeft;
			v_bgParam.addRule(RelativeLayout.CENTER_VERTICAL);

			rlImParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			rlImParams.leftMargin = mVideoLeft;

			final RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams((int) myVideoWid, (int) myVideoHid);
			mLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

			rlTeaBgParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
			rlTeaBgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			rlTeaBgParams.width = (int) myVideoWid;
			rlTeaBgParams.height = (int) myVideoHid;
			mLayoutParams.width = rlTeaBgParams.width;
			mLayoutParams.height = rlTeaBgParams.height;
			// The own-camera tile sits directly under the teacher tile on the right edge.
			mLayoutParams.topMargin = (int) (rlTeaBgParams.topMargin + myVideoHid);
			mLayoutParams.rightMargin = rlTeaBgParams.rightMargin = mVideoLeft;
			videoItem.parent.setLayoutParams(mLayoutParams);
			// Posting waits until the renderer is attached. If the local user's video is disabled,
			// the camera-disabled icon is shown instead of the stream.
			videoItem.sf_video.post(new Runnable() {
				@Override
				public void run() {
					if (TKRoomManager.getInstance().getMySelf().isDisableVideo()) {
						videoItem.sf_video.setVisibility(View.GONE);
						videoItem.img_video_back.setVisibility(View.VISIBLE);
						videoItem.img_video_back.setImageResource(R.drawable.tk_icon_disable_camera);
					} else {
						TKRoomManager.getInstance().playVideo(TKRoomManager.getInstance().getMySelf().getPeerId(), videoItem.sf_video, RendererCommon.ScalingType.SCALE_ASPECT_BALANCED);
					}
				}
			});
		} else {
			rlImParams.rightMargin = mVideoLeft;
			rlImParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			v_bgParam.width = mVideoWid - rlImParams.width;
			v_bgParam.height = 9 * mVideoWid / 16;
			v_bgParam.leftMargin = mVideoLeft;
			v_bgParam.topMargin = mVideoTop;

			rlTeaBgParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
			rlTeaBgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			rlTeaBgParams.rightMargin = mVideoLeft;
			rlTeaBgParams.leftMargin = rlTeaBgParams.rightMargin + rlImParams.width * 3;
			rlTeaBgParams.topMargin = mVideoTop;
		}

		RelativeLayout.LayoutParams teaBgImageParams = (RelativeLayout.LayoutParams) ivTeaBg.getLayoutParams();
		teaBgImageParams.width = rlImParams.width;
		// The teacher image takes 3/5 of the teacher area height, for example 180 of 300.
		teaBgImageParams.height = 3 * mTeaVideoHid / 5;

		// Runs after layout so the measured widths of the status and loading views are known. All
		// the parameters prepared above are applied together here.
		llLiveStatus.post(new Runnable() {

			@Override
			public void run() {
				rlIm.setLayoutParams(rlImParams);
				rlLiveTeabg.setLayoutParams(rlTeaBgParams);
				v_bg.setLayoutParams(v_bgParam);
				RelativeLayout.LayoutParams llParams = (RelativeLayout.LayoutParams) llLiveStatus.getLayoutParams();
				RelativeLayout.LayoutParams ivParams = (RelativeLayout.LayoutParams) rl_loadding.getLayoutParams();
				if ((TKRoomManager.getInstance().getMySelf().getRole() == 4 && RoomInfo.getInstance().getOldRoomLayout() == 8)
						|| mLayoutState == 4
						|| mLayoutState == 3) {
					// Centres the status and loading views over the full video width.
					llParams.leftMargin = mVideoLeft + mVideoWid / 2 - llLiveStatus.getMeasuredWidth() / 2;
					ivParams.leftMargin = mVideoLeft + mVideoWid / 2 - rl_loadding.getMeasuredWidth() / 2;
				} else if (mLayoutState == 1) {
					// Centres over the area right of the quarter-width panel; its middle is at 5/8
					// of the width, for example 1600 / 8 * 5 = 1000.
					ivParams.leftMargin = mVideoLeft + mVideoWid / 8 * 5 - rl_loadding.getMeasuredWidth() / 2;
					llParams.leftMargin = mVideoLeft + mVideoWid / 8 * 5 - llLiveStatus.getMeasuredWidth() / 2;
				} else if (mLayoutState == 13 && TKRoomManager.getInstance().getMySelf().getRole() == 98) {
					// Centres over the video width left of the own-camera column, which is 3/11 of
					// the width.
					ivParams.leftMargin = mVideoLeft + (mVideoWid - 3 * (mVideoWid / 11) - rl_loadding.getMeasuredWidth()) / 2;
					llParams.leftMargin = mVideoLeft + (mVideoWid - 3 * (mVideoWid / 11) - llLiveStatus.getMeasuredWidth()) / 2;
				} else {
					// Centres over the area left of the right-hand panel, at 3/8 of the width.
					ivParams.leftMargin = mVideoLeft + mVideoWid / 8 * 3 - rl_loadding.getMeasuredWidth() / 2;
					llParams.leftMargin = mVideoLeft + mVideoWid / 8 * 3 - llLiveStatus.getMeasuredWidth() / 2;
				}
				llLiveStatus.setLayoutParams(llParams);
				rl_loadding.setLayoutParams(ivParams);

				isPostFinish = true;
				txCloudVideoView.setVisibility(isLive ? View.VISIBLE : View.GONE);
				rlLiveTeabg.setVisibility((!isLive && (TKRoomManager.getInstance().getMySelf().getRole() != 4 ||
						RoomInfo.getInstance().getOldRoomLayout() != 8)
						&& mLayoutState != 4 && mLayoutState != 3) ? View.VISIBLE : View.GONE);
				ivTeaBg.setVisibility(isLive ? View.GONE : View.VISIBLE);
				v_bg.setVisibility(isLive ? View.GONE : View.VISIBLE);
				llLiveStatus.setVisibility(!isLive ? View.VISIBLE : View.GONE);
				rlIm.setVisibility(View.VISIBLE);

				// If the real width differs by more than 10 px from the width just used, the pass
				// runs again with it. The recursion stops once the two widths agree within that
				// tolerance.
				if (contentView.getWidth() > 100 && Math.abs(wids - contentView.getWidth()) > 10) {
					initView(contentView.getWidth());
				}
			}
		});
	}

	/**
	 * Builds the own-camera tile only once and reuses it on later layout passes. It assumes
	 * mContext is an Activity.
	 */
	private void on1v1LayoutInit() {
		rlIm.setBackground(null);
		if (videoItem == null) {
			videoItem = new VideoItemToMany((Activity) mContext);
			videoItem.lin_gift.setVisibility(View.GONE);
			videoItem.img_video_back.setVisibility(View.GONE);
			videoItem.bg_img_pen.setVisibility(View.GONE);
			videoItem.rlyt_video_back.setVisibility(View.GONE);
			rlLiveVideobg.setVisibility(View.VISIBLE);
			videoItem.sf_video = TkVideoViewCatchUtils.getmInstance().getRenderer(mContext, TKRoomManager.getInstance().
					getMySelf().getPeerId(), 0);
			// The renderer goes in at index 1 of the tile's group, and media-overlay z-order makes
			// its surface draw above the live video surface.
			videoItem.rel_group.addView(videoItem.sf_video, 1);
			videoItem.sf_video.setZOrderMediaOverlay(true);
			videoItem.sf_video.setVisibility(View.VISIBLE);
			videoItem.txt_name.setText(TKRoomManager.getInstance().getMySelf().getNickName());
			rlLiveVideobg.addView(videoItem.parent);
		}
		RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		videoItem.sf_video.setLayoutParams(mLayoutParams);
	}

	/**
	 * 直播加载动画
	 */
	public void isVideoLoadding(boolean isLoaddingVideo) {

		rl_loadding.setVisibility(isLoaddingVideo ? View.VISIBLE : View.GONE);
		// The teacher area is shown only while loading, and never in the layouts that hide it.
		rlLiveTeabg.setVisibility(isLoaddingVideo && (TKRoomManager.getInstance().getMySelf().getRole() != 4 ||
				RoomInfo.getInstance().getOldRoomLayout() != 8)
				&& mLayoutState != 4 && mLayoutState != 3 ? View.VISIBLE : View.GONE);
		tvLiveStatus.setVisibility(isLoaddingVideo ? View.GONE : View.VISIBLE);
	}

	public void onClassOver(boolean isClassOver1) {

		isClassOver = isClassOver1;
		if (isClassOver1) {
			// Only a LiveClassActivity host receives the class-over signal; in any case the flag
			// itself is always stored.
			if (mContext instanceof LiveClassActivity) {
				((LiveClassActivity) mContext).acceptSignalingClassOver();
				onStatus(false);
			}
		}

	}

	/**
	 * 改变直播窗口的显示
	 */
	public void onLiveViewState(boolean b) {
		isLive = b;
		// Before the first layout pass has finished, only the flag is stored.
		if (isPostFinish) {
			txCloudVideoView.setVisibility(b ? View.VISIBLE : View.GONE);
			rlLiveTeabg.setVisibility((!b && (TKRoomManager.getInstance().getMySelf().getRole() != 4 ||
					RoomInfo.getInstance().getOldRoomLayout() != 8)
					&& mLayoutState != 4 && mLayoutState != 3) ? View.VISIBLE : View.GONE);
			ivTeaBg.setVisibility(b ? View.GONE : View.VISIBLE);
			v_bg.setVisibility(b ? View.GONE : View.VISIBLE);
			llLiveStatus.setVisibility(!b ? View.VISIBLE : View.GONE);
			rlIm.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Pauses without stopping the player. Clearing isPlay lets onResumeLive start playback again
	 * through onPlayLive.
	 */
	public void onPauseLive() {
		isPause = true;
		isPlay = false;
		if (mLivePlayer != null) {
			mLivePlayer.pauseAudio();
			mLivePlayer.pauseVideo();
		}
		txCloudVideoView.setVisibility(View.GONE);
	}

	/**
	 * Empty URLs are ignored, and so is any call made while isPlay is set. isPlay is set before
	 * startPlay to block repeat starts; onVideoLoading clears it again so a later call can
	 * restart.
	 */
	public void onPlayLive(final String url, boolean isVideoLoading) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		if (isPlay) {
			return;
		}
		// Clears the class-over latch set by onStatus(false), so status updates take effect again.
		isDelClassBegin = false;
		isPlay = true;
		tv_load.setText(mContext.getResources().getString(isVideoLoading ? R.string.help_loading : R.string.please_be_patient));
		isVideoLoadding(true);
		llLiveStatus.setVisibility(GONE);
		onPlayLive(url);
	}

	private void onPlayLive(final String url) {
		// Forwards the Tencent SDK's internal log lines to Android's log.
		TXCLog.setListener(new TXCLog.a() {
			@Override
			public void a(int i, String s, String s1) {
				Log.i("TXCLog", s + s1);
			}
		});

		boolean isWebrtc = false;
		if (url.startsWith("webrtc")) {
			isWebrtc = true;
		}

		// The player and its observer are created once. Retries in onError use the URL of the
		// latest call.
		mLiveUrl = url;
		if (mLivePlayer == null) {
			mLivePlayer = new V2TXLivePlayerImpl(mContext);
			mLivePlayer.setRenderView(txCloudVideoView);

			if (!isWebrtc) {
				// Cache time limits in seconds are set only for non-webrtc URLs.
				mLivePlayer.setCacheParams(1, 5);
			}

			mLivePlayer.setObserver(new V2TXLivePlayerObserver() {
				@Override
				public void onError(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
					super.onError(player, code, msg, extraInfo);
					// Retries happen only while a class start is pending and the class is not
					// over. onVideoPlaying clears isClickClassbegin, so later errors do not retry
					// until setOnClickClassBegin(true) is called again.
					if (isClickClassbegin && !isClassOver) {
						// Only the first error in a streak is uploaded; isLiveError stays set
						// until playback resumes.
						if (!isLiveError)
							TKLog.uploadLog("TxLargeClassLivePlayer-onError:code:" + code + "-:msg" + msg);
						isLiveError = true;
						postDelayed(new Runnable() {
							@Override
							public void run() {
								reStartCount++;
								if (mLivePlayer != null) {
									mLivePlayer.startPlay(mLiveUrl);
								}
							}
						}, (reStartCount % 3 + 1) * 1000);
					}
				}

				@Override
				public void onVideoLoading(V2TXLivePlayer player, Bundle extraInfo) {
					super.onVideoLoading(player, extraInfo);
					if (!isLiveLoading) {
						TKLog.uploadLog("TxLargeClassLivePlayer-onVideoLoading");
					}
					isLiveLoading = true;
					// If the class has ended, loading is treated as the end of the class.
					// Otherwise clearing isPlay lets the next onPlayLive call start the stream
					// again.
					if (isClassOver) {
						((LiveClassActivity) mContext).acceptSignalingClassOver();
						onStatus(false);
					} else {
						isPlay = false;
					}
				}

				@Override
				public void onVideoPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {
					// The first frame hides the loading view, shows the stream and resets the
					// error and loading streak flags.
					super.onVideoPlaying(player, firstPlay, extraInfo);
					isClickClassbegin = false;
					isVideoLoadding(false);
					onLiveViewState(true);
					TKLog.uploadLog("TxLargeClassLivePlayer-onVideoPlaying:firstPlay:" + firstPlay);
					isPlay = true;
					isLiveError = false;
					isLiveLoading = false;
				}
			});

		}

		// startPlay is called on each pass, including when the player is reused, and its return
		// code is logged with the URL.
		TKLog.uploadLog("TxLargeClassLivePlayer-startPlay:" + url + "result:" + mLivePlayer.startPlay(url));
	}

	/**
	 * Nulling the player makes the next onPlayLive call build a new player and observer.
	 */
	public void onRelease() {
		if (txCloudVideoView != null) {
			txCloudVideoView.onDestroy();
		}
		if (mLivePlayer != null) {
			mLivePlayer.stopPlay();
			mLivePlayer.setObserver(null);
			mLivePlayer = null;
		}
		isPlay = false;
		isVideoLoadding(false);
		TKLog.i("TxLargeClassLivePlayer", "onReleaseVideo");
	}

	public void onResumeLive() {
		// A pause had cleared isPlay, so this call restarts the stream from the room's live URL
		// before video and audio are resumed.
		if (isPause) {
			onPlayLive(RoomInfo.getInstance().getLiveRtmp(), false);
		}
		txCloudVideoView.setVisibility(View.VISIBLE);
		if (mLivePlayer != null) {
			mLivePlayer.resumeVideo();
			mLivePlayer.resumeAudio();
		}
		isPause = false;
	}

	/**
	 * Starts the local camera preview only once, and only if the own-camera tile already exists.
	 */
	public void onRoomJoin() {

		roomjoin = true;
		if (!playvideo) {
			if (videoItem != null && videoItem.sf_video != null) {
				playvideo = true;
				videoItem.sf_video.post(() -> TKRoomManager.getInstance().playVideo(TKRoomManager.getInstance()
						.getMySelf().getPeerId(), videoItem.sf_video, RendererCommon.ScalingType.SCALE_ASPECT_BALANCED));
			}
		}

	}

	/**
	 * Once called with false, isDelClassBegin latches and later calls are ignored until
	 * onPlayLive(url, isVideoLoading) clears it.
	 */
	public void onStatus(boolean isClassBegin) {

		if (isDelClassBegin) {
			return;
		}
		isDelClassBegin = !isClassBegin;
		if (!isClassBegin) {
			txCloudVideoView.setVisibility(GONE);
		}
		tvLiveStatus.setText(mContext.getString((isClassBegin ? R.string.live_statue1 : R.string.live_statue2)));
	}

	/**
	 * Expects videoItem to exist, which is the case only after on1v1LayoutInit has run.
	 */
	public void openMyVideo(boolean isDisableVideo) {

		if (isDisableVideo) {
			TKRoomManager.getInstance().unPlayVideo(TKRoomManager.getInstance().getMySelf().getPeerId());
			videoItem.sf_video.setVisibility(View.GONE);
			videoItem.img_video_back.setVisibility(View.VISIBLE);
			videoItem.img_video_back.setImageResource(R.drawable.tk_icon_disable_camera);
		} else {
			videoItem.img_video_back.setVisibility(View.GONE);
			videoItem.img_video_back.setImageResource(R.drawable.tk_icon_camera_close);
			TKRoomManager.getInstance().playVideo(TKRoomManager.getInstance().getMySelf().getPeerId(), videoItem.sf_video, RendererCommon.ScalingType.SCALE_ASPECT_BALANCED);
			videoItem.sf_video.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Must be called before the other methods that touch child views, since the layout is inflated
	 * here.
	 */
	public void setActivity(LargeClassRoomActivity largeClassRoomActivity, int mLayoutState, int heightStatusBar) {

		this.largeClassRoomActivity = largeClassRoomActivity;
		this.mLayoutState = mLayoutState;
		this.heightStatusBar = heightStatusBar;
		initView(mContext);
	}

	public void setImView(RelativeLayout lin_bottom_chat) {
		setUpStageChatQaView(rlIm, lin_bottom_chat);
	}

	public void setOnClickClassBegin(boolean isClass) {
		isClickClassbegin = isClass;
	}

	/**
	 * Moves the chat view from its current parent into the panel, because a view can have only one
	 * parent. Room layouts 3 and 12 wrap it in the chat/Q&A container; other layouts add it
	 * directly. Without room properties the direct branch is used.
	 */
	public void setUpStageChatQaView(RelativeLayout rel_control_layout, final RelativeLayout lin_bottom_chat) {
		if (!RoomControler.isShowImList()) {
			return;
		}
		ViewParent oldParent = lin_bottom_chat.getParent();
		if (oldParent != null && oldParent instanceof ViewGroup) {
			((ViewGroup) oldParent).removeView(lin_bottom_chat);
		}

		JSONObject roomPro = TKRoomManager.getInstance().getRoomProperties();
		int roomlayout;
		if (roomPro == null) {
			roomlayout = 3;
		} else {
			roomlayout = roomPro.optInt("roomlayout");
		}

		//问答和聊天分开UI
		if (roomPro != null &&
				(3 == roomlayout
						|| 12 == roomlayout)) {
			if (rel_control_layout != rlIm) {
				rel_control_layout.setBackgroundColor(Color.parseColor("#4D000000"));
			}
			if (container == null) {
				container = new TKLiveChatQAContainer(mContext);
			}
			if (RoomControler.isShowChatList()) {
				container.setChatView(lin_bottom_chat);
			}

			// Removes the container from any earlier parent so repeated calls can add it again.
			ViewParent oldTestParent = container.getParent();
			if (oldTestParent instanceof ViewGroup) {
				((ViewGroup) oldTestParent).removeView(container);
			}

			// rlImParams itself is modified and set on rel_control_layout, so it is shared with
			// rlIm. When the user is publishing, the panel's edge margin drops to 0 and its width
			// grows by half of mVideoLeft.
			if (rlImParams != null) {
				RelativeLayout.LayoutParams def_control = (RelativeLayout.LayoutParams) rel_control_layout.getLayoutParams();
				if (3 == roomlayout) {
					rlImParams.rightMargin = TKRoomManager.getInstance().getMySelf().getPublishState() > 0 ? 0 : mVideoLeft;
				} else {
					rlImParams.leftMargin = TKRoomManager.getInstance().getMySelf().getPublishState() > 0 ? 0 : mVideoLeft;
				}
				if (rel_control_layout == rlIm) {
					rlImParams.width = TKRoomManager.getInstance().getMySelf().getPublishState() > 0 ? imWidth + mVideoLeft / 2 : imWidth;
					// For example, with imWidth 400, mVideoLeft 160 and a 3:4 ratio, the wider
					// panel is 480 and its teacher-ratio height is 360. The panel height then
					// shrinks by 360 - 300 = 60.
					int videoHid = (imWidth + mVideoLeft / 2) * RoomInfo.getInstance().getHid_ratio() / RoomInfo.getInstance().getWid_ratio();
					rlImParams.height = TKRoomManager.getInstance().getMySelf().getPublishState() > 0 ? imHeight - (videoHid - mTeaVideoHid) : imHeight;
				} else {
					rlImParams.width = TKRoomManager.getInstance().getMySelf().getPublishState() > 0 ? imWidth + mVideoLeft / 2 : imWidth;
					rlImParams.height = def_control.height;
				}
				rel_control_layout.setLayoutParams(rlImParams);
			}
			rel_control_layout.addView(container);
		} else {
			if (RoomControler.isShowChatList()) {
				rel_control_layout.addView(lin_bottom_chat);
			}
		}
	}

	/**
	 * Stops playback but keeps the player and observer, so the next onPlayLive reuses them.
	 */
	public void stopPlay() {
		if (mLivePlayer != null) {
			mLivePlayer.stopPlay();
		}
		isPlay = false;
		isVideoLoadding(false);
	}

	public enum LiveState {
		start,
		pause,
		stop,
		resume,
		release
	}
}
