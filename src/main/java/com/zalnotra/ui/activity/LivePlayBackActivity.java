/*
 * Plays back recorded MP4 lessons of the current room inside a full-screen activity. Startup
 * builds the player and toolbar, themes them from room info and the skin mode, and posts the room
 * serial to the web server to fetch the record list; the reply decides whether the play button or
 * the "nothing" text is shown. Starting an item, from the play button or the list pop, goes
 * through initMediaPlay, and the player callbacks write play-state codes back into the shared
 * record list. onPause, onResume and onSaveInstanceState keep the path, item index and position so
 * playback can resume. Leaving either returns a result to the classroom or tears down the whole
 * room session.
 */
package com.zalnotra.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;

import sdk.share.umeng.helper.ShareHelper;
import share.sdk.core.ShareSdkManager;

import com.talmeno.Config;
import com.talmeno.http.HttpHelp;
import com.talmeno.http.ResponseCallBack;
import com.talmeno.manage.WBSession;
import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import org.apache.commons.lang3.StringUtils;
import com.zalnotra.tools.ScreenScale;
import com.talmeno.utils.TKLog;
import com.zalnotra.R;
import com.zalnotra.entity.CheckRoomBean;
import com.zalnotra.entity.PlayBackListBean;
import com.zalnotra.room.RoomClient;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomSession;
import com.zalnotra.room.RoomVariable;
import com.zalnotra.skin.SkinUtil;
import com.zalnotra.tools.FullScreenTools;
import com.zalnotra.tools.FunctionSetManage;
import com.zalnotra.tools.TKToast;
import com.zalnotra.utils.ActivityManagerUtil;
import com.zalnotra.utils.LiveClassPlayBackListPop;
import com.zalnotra.utils.SharePreferenceUtil;
import com.zalnotra.viewutils.EyeProtectionUtil;
import com.zalnotra.viewutils.LiveClassPlayBackTipPop;
import com.zalnotra.viewutils.VideoSpeedUtil;
import com.zalnotra.weplayer.listener.VideoNextSetListener;
import com.zalnotra.weplayer.util.UtilBase;
import com.zalnotra.weplayer.videocontroller.DefinitionController;
import com.zalnotra.weplayer.weplayer.AbstractPlayer;
import com.zalnotra.weplayer.weplayer.BaseWeVideoView;
import com.zalnotra.weplayer.weplayer.DefinitionWeVideoView;
import com.zalnotra.weplayer.weplayer.PlayerConfig;
import com.velmeren.room.TKRoomManager;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;

public class LivePlayBackActivity extends Activity implements VideoNextSetListener  {

    /**
     * Root view inflated in onCreate; it stays null when onCreate finishes early, which is how
     * onDestroy knows to skip its cleanup.
     */
    public View view;
    /**
     * Set only on the return-to-classroom path, so onStop does not switch off the eye-protection
     * overlay that the classroom keeps using.
     */
    public boolean isback;
    public boolean isEye;
    public ImageView iv_back;
    public ImageView iv_background;
    public CheckBox playbackEyeProtection;
    public CheckBox playbackList;
    public CheckBox playbackShare;
    public DefinitionController controller;
    public DefinitionWeVideoView weVideoView;
    public ImageView playBackClose;
    public LinearLayout playBackLl;
    public LinearLayout playBackLl2;
    public MediaController mMediaController;
    public RelativeLayout playBackRl;
    public RelativeLayout playBackRl2;
    public RelativeLayout playBackTotal;
    public TextView playBackNotingTv;
    public TextView playBackTitle;
    public TextView playBackTv;
    /**
     * The toolbar's layout params, reused by initToolBar on every focus change.
     */
    public RelativeLayout.LayoutParams tool_bar_param;
    public RelativeLayout.LayoutParams toolBarParam;
    public LiveClassPlayBackTipPop liveClassPlayBackTipPop;
    public LiveClassPlayBackListPop liveClassPlayBackListPop;
    public PlayBackListBean playBackListBean;
    public Gson gson;
    public CheckRoomBean.ShareBean shareBean;
    /**
     * Name of the caller passed as an intent extra; the value "largeClassRoomActivity" switches
     * the title and the back behaviour from leaving the room to returning a result.
     */
    public String formActivity;
    public int nRet = -1;
    /**
     * Index into the record list of the item being played; -1 means nothing has been picked yet.
     */
    public int playVideoItem = -1;
    public CountDownTimer timer;
    public Intent intent;
    /**
     * Horizontal offset, computed after layout as half the free width beside the video view, then
     * used as the media controller's right margin.
     */
    public int left;
    /**
     * Position in milliseconds saved in onPause while playing; a non-zero value makes onResume
     * restart playback from it, and the close button sets it back to 0.
     */
    public int videoCurrentPosition = 0;
    /**
     * URL of the MP4 last passed to initMediaPlay, kept so onResume and a restored instance can
     * reopen the same file.
     */
    public String mMP4Path;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);// 去掉信息栏
        // An intent flagged as brought-to-front finishes this instance at once, before inflation,
        // so view stays null and onDestroy returns early.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        UtilBase.init(this);
        view = LayoutInflater.from(this).inflate(R.layout.activity_live_play_back, null);
        setContentView(view);
        ActivityManagerUtil.getInstance().setCurrentActivity(this);
        isEye = getIntent().getBooleanExtra("isEye", false);
        initView();
        // Restored values are read after initView, so they overwrite the defaults set during view
        // setup.
        if (savedInstanceState != null) {
            mMP4Path = savedInstanceState.getString("mMP4Path");
            videoCurrentPosition = savedInstanceState.getInt("videoCurrentPosition");
            playVideoItem = savedInstanceState.getInt("playVideoItem");
        }
        // Clears the list button's selected state 50 ms later, after setup, so the first tap
        // toggles it to selected and opens the list pop.
        playbackList.postDelayed(new Runnable() {
            @Override
            public void run() {
                playbackList.setSelected(false);
            }
        },50);
    }

    private void initView() {

        weVideoView = findViewById(R.id.dwv_1);
        controller = new DefinitionController(this);
        weVideoView.setVideoController(controller);
        // These static setters act on the player class as a whole, not only on this view, before
        // the config below is applied.
        BaseWeVideoView.setIsM3u8(true);
        BaseWeVideoView.setIsM3u8Downed(false);
        weVideoView.setPlayerConfig(new PlayerConfig.Builder().enableCache().usingSurfaceView().build());
        // Registering this activity as the next-set listener routes controller events such as
        // dismissing the video to onDissmissVideo and the other callbacks at the end of the class.
        controller.setVideoNextSetListener(this);
        controller.setSpeed();

        playBackLl = findViewById(R.id.play_back_ll);
        playBackTitle = findViewById(R.id.play_back_title);
        playBackRl = findViewById(R.id.play_back_rl);
        playBackTotal = findViewById(R.id.play_back_total);
        playbackList = findViewById(R.id.playback_list);
        playbackShare = findViewById(R.id.playback_share);
        playBackTv = findViewById(R.id.play_back_tv);
        playBackNotingTv = findViewById(R.id.play_back_noting_tv);
        playbackEyeProtection = findViewById(R.id.playback_eye_protection);

        playBackLl2 = findViewById(R.id.play_back_ll2);
        playBackRl2 = findViewById(R.id.play_back_rl2);
        iv_background = findViewById(R.id.iv_background);
        iv_back = findViewById(R.id.iv_back);


        boolean hasNotchInScreen = FullScreenTools.hasNotchInScreen(this);
        boolean hasNotchInOppo = FullScreenTools.hasNotchInOppo(this);
        boolean hasNotchInVoio = FullScreenTools.hasNotchInScreenAtVoio(this);
        // On any of the three notch checks, the playback area gets a right margin equal to the
        // status bar height so the video stays clear of the cutout.
        if (hasNotchInScreen || hasNotchInOppo || hasNotchInVoio) {
            RelativeLayout.LayoutParams RLParams = (RelativeLayout.LayoutParams) playBackRl2.getLayoutParams();
            RLParams.rightMargin = ScreenScale.getStatusBarHeight();

        }

        playBackClose = findViewById(R.id.play_back_close);

        // show the share button only when sharing is enabled and available
        if (FunctionSetManage.getInstance().isOpenUmengShare() && ShareSdkManager.getInstance().getShareHelper().isShareEnabled(this)) {
            playbackShare.setVisibility(View.VISIBLE);
        }

        mMediaController = new MediaController(this);
        intent = getIntent();
        formActivity = intent.getStringExtra("formActivity");
        // The share data comes from the caller's intent; when it is absent the share box does
        // nothing when checked.
        shareBean = (CheckRoomBean.ShareBean) intent.getSerializableExtra("shareBean");

        // The title picks between "back to classroom" and "leave the classroom"; room type 8
        // replaces either with its own string.
        if("largeClassRoomActivity".equals(formActivity)){
            playBackTitle.setText(R.string.back_to_classroom);
            if (RoomInfo.getInstance().getRoomType() == 8) {
                playBackTitle.setText(getString(R.string.ylive_back_to_classroom));
            }
        }else{
            playBackTitle.setText(R.string.leave_the_classroom);
            if (RoomInfo.getInstance().getRoomType() == 8) {
                playBackTitle.setText(getString(R.string.ylive_leave_the_classroom));
            }
        }

        // A background image URL wins over the background colour; the colour is used only when
        // there is no image and the colour string is not empty.
        String classBg = RoomInfo.getInstance().getBackgroundimg();
        if (TextUtils.isEmpty(classBg)) {
            if (!TextUtils.isEmpty(RoomInfo.getInstance().getBackgroundcolor()))
                iv_background.setBackgroundColor(Color.parseColor(RoomInfo.getInstance().getBackgroundcolor()));
        } else {
            Glide.with(iv_background).load(classBg).into(iv_background);
        }

        // Deep colour mode 1 gets white icons and text; any other value gets the grey set.
        if (SkinUtil.getInstance().isDeepColorMode() == 1) {
            iv_back.setImageResource(R.drawable.icon_back_white);
            playBackTitle.setTextColor(getColor(R.color.white));
            playbackList.setBackgroundResource(R.drawable.tk_selector_playback_list);
            playbackShare.setBackgroundResource(R.drawable.tk_selector_share);
            playbackEyeProtection.setBackgroundResource(R.drawable.tk_selector_eye_protection);
        } else {
            iv_back.setImageResource(R.drawable.icon_back_grey);
            playBackTitle.setTextColor(getColor(R.color.color_F2F2F2));
            playbackList.setBackgroundResource(R.drawable.tk_selector_playback_list_grey);
            playbackShare.setBackgroundResource(R.drawable.tk_selector_share_grey);
            playbackEyeProtection.setBackgroundResource(R.drawable.tk_selector_eye_protection_grey);
        }

        playbackEyeProtection.setChecked(isEye);
        // The record list request and the click handlers are both set up before the tip countdown
        // starts.
        initHttpRequest();
        initClick();

        // A one-shot 1-second countdown that only uses onFinish, delaying the first-run tip until
        // the toolbar is on screen.
        new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                showTipPop();
            }
        }.start();
    }

    private void initClick() {

        // Play, pause and stop write the codes 1, 2 and 3 into the current record entry; these
        // entries are the same objects handed to the list pop.
        weVideoView.setPlayPauseListener(new DefinitionWeVideoView.PlayPauseListener() {
            @Override
            public void onPlay() {
                if (playBackListBean != null && playBackListBean.getRecordlist() != null && playBackListBean.getRecordlist().size() > playVideoItem) {
                    playBackListBean.getRecordlist().get(playVideoItem).setPlayState(1);
                }
            }

            @Override
            public void onPause() {
                // Pause and stop also require an item to have been chosen, so a -1 index never
                // reaches get().
                if (playBackListBean != null && playBackListBean.getRecordlist() != null && playBackListBean.getRecordlist().size() > playVideoItem && playVideoItem != -1) {
                    playBackListBean.getRecordlist().get(playVideoItem).setPlayState(2);
                }
            }

            @Override
            public void onStop() {
                if (playBackListBean != null && playBackListBean.getRecordlist() != null && playBackListBean.getRecordlist().size() > playVideoItem && playVideoItem != -1) {
                    playBackListBean.getRecordlist().get(playVideoItem).setPlayState(3);
                }
            }

            @Override
            public void onPrepare() {
                // Fits a small video to the container, keeping its aspect ratio. For a 480x360
                // video in an 800x720 area: width becomes 480*720/360 = 960 with height 720, and
                // since 960 > 800 it is scaled again to 720*800/960 = 600 high and 800 wide. A
                // video at least as tall as the area keeps its own size.
                AbstractPlayer mediaPlayer = weVideoView.getmMediaPlayer();
                int videoWidth = mediaPlayer.getVideoWidth();
                int videoHeight = mediaPlayer.getVideoHeight();

                if (videoHeight < playBackRl2.getMeasuredHeight()) {
                    videoWidth = videoWidth * playBackLl2.getMeasuredHeight() / videoHeight;
                    videoHeight = playBackLl2.getMeasuredHeight();
                    if (videoWidth > playBackLl2.getMeasuredWidth()) {
                        videoHeight = videoHeight * playBackLl2.getMeasuredWidth() / videoWidth;
                        videoWidth = playBackLl2.getMeasuredWidth();
                    }
                }

                RelativeLayout.LayoutParams wvParams = (RelativeLayout.LayoutParams) weVideoView.getLayoutParams();
                wvParams.width = videoWidth;
                wvParams.height = videoHeight;
                weVideoView.setLayoutParams(wvParams);

                // The media controller is given the same width as the video, centred, with the
                // left offset as its right margin.
                FrameLayout.LayoutParams mediaControllerParams = (FrameLayout.LayoutParams) mMediaController.getLayoutParams();
                mediaControllerParams.width = videoWidth;
                mediaControllerParams.rightMargin = left;
                mediaControllerParams.gravity = Gravity.CENTER_HORIZONTAL;
                mMediaController.setLayoutParams(mediaControllerParams);

            }
        });
        playBackLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Coming from the classroom, only a result with the eye-protection state is
                // returned. Otherwise the room is left and its observer cleared, the room and
                // whiteboard sessions are stopped and reset, and only then is the room manager
                // destroyed.
                if ("largeClassRoomActivity".equals(formActivity)) {
                    Intent intent = new Intent();
                    intent.putExtra("isEye", playbackEyeProtection.isChecked());
                    setResult(100, intent);
                    isback = true;
                    finish();
                } else {
                    TKLog.uploadLogWithLeaveRoom("type=tk_leave_room_click&message=LivePlayBackActivity.playBackLlClick");
                    TKRoomManager.getInstance().leaveRoom();// 离开房间
                    TKRoomManager.getInstance().registerRoomObserver(null);
                    RoomSession.getInstance().onStop();
                    RoomSession.getInstance().resetRoomSession();
                    WBSession.getInstance().onRelease();
                    TKRoomManager.getInstance().destroy();
                    Intent intent = new Intent();
                    intent.putExtra("isEye", playbackEyeProtection.isChecked());
                    setResult(100, intent);
                    finish();
                }


            }
        });

        // Sharing runs only when the box becomes checked; the dismiss callback unchecks it, so the
        // next tap opens the share sheet again.
        playbackShare.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && shareBean != null) {
                    ShareHelper shareHelper = ShareSdkManager.getInstance().getShareHelper();
                    shareHelper.share(LivePlayBackActivity.this,
                            shareBean.getShare_link(),
                            shareBean.getShare_title(),
                            shareBean.getShare_pic(),
                            shareBean.getShare_description(),
                            new ShareHelper.DismissListener() {
                                @Override
                                public void dismiss() {
                                    playbackShare.setChecked(false);
                                }
                            });
                }
            }
        });

        playbackEyeProtection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // From Android M on, the overlay permission is needed first; without it the box is
                // forced back off and the permission dialog is shown, and the result comes back
                // through onActivityResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(LivePlayBackActivity.this)) {
                        playbackEyeProtection.setChecked(false);
                        EyeProtectionUtil.showDialog(LivePlayBackActivity.this);
                    } else {
                        EyeProtectionUtil.openSuspensionWindow(LivePlayBackActivity.this, isChecked);
                    }
                } else {
                    EyeProtectionUtil.openSuspensionWindow(LivePlayBackActivity.this, isChecked);
                }

            }
        });

        // The button's selected state tracks whether the list pop should be open, flipped on every
        // tap independently of the checkbox state.
        playbackList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setSelected(!v.isSelected());
               if (v.isSelected()){
                   showPlayBackPop(playBackListBean);
               }else {
                   closePlayBackPop();
               }
            }
        });

        playBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs a non-empty list; it always starts the first record from position 0, hides
                // the empty panel, shows the player panel and marks that record as playing.
                if (playBackListBean != null && playBackListBean.getRecordlist() != null && playBackListBean.getRecordlist().size() > 0) {
                    playBackLl2.setVisibility(View.GONE);
                    playBackRl2.setVisibility(View.VISIBLE);
                    // The offset is read in a posted runnable because the video view's measured
                    // width is valid only after the newly visible panel has been laid out.
                    weVideoView.post(new Runnable() {
                        @Override
                        public void run() {
                            left = (playBackTotal.getMeasuredWidth() - weVideoView.getMeasuredWidth()) / 2;
                        }
                    });
                    playVideoItem = 0;
                    initMediaPlay(playBackListBean.getRecordlist().get(0).getHttps_playpath_mp4(), 0);
                    playBackListBean.getRecordlist().get(0).setPlayState(1);

                }
            }
        });

        playBackClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playBackLl2.setVisibility(View.VISIBLE);
                playBackRl2.setVisibility(View.GONE);
                weVideoView.stopFullScreen();
                // The player is released but the reference is kept, so a later play call reuses
                // the same view. The saved position is cleared so onResume does not restart it.
                if (weVideoView != null) {
                    weVideoView.release();
                    videoCurrentPosition = 0;
                }
            }
        });

        // Tapping the video restarts the countdown that holds the list button disabled.
        weVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initProgressIsShowState();
            }
        });

    }

    /**
     * Keeps the URL for later restore, offers it as the only definition under one fixed label,
     * then goes full screen and seeks before starting, so the seek applies to the new source.
     */
    private void initMediaPlay(String https_playpath_mp4, int time) {
        mMP4Path = https_playpath_mp4;
        LinkedHashMap<String, String> videos = new LinkedHashMap<>();
        videos.put("标清", https_playpath_mp4);
        weVideoView.startFullScreen();
        weVideoView.setDefinitionVideos(videos);
        weVideoView.seekTo(time);
        weVideoView.start(true);
    }

    /**
     * No request is sent when the network is down (a toast is shown instead) or when the room
     * serial is empty; in both cases neither button's visibility is changed.
     */
    private void initHttpRequest() {
        if (!isNetworkConnected(this)) {
            TKToast.showToast(this, getString(R.string.udp_alert), 1);
            return;
        }

        RequestParams requestParams = new RequestParams();
        try {
            if (StringUtils.isEmpty(RoomVariable.serial)) {
                return;
            } else {
                requestParams.put("serial", RoomVariable.serial);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The endpoint is built from the configured header prefix plus the room's web server
        // address.
        HttpHelp.getInstance().post(Config.REQUEST_HEADERS + RoomClient.webServer + "/ClientAPI/getmp4recordlist", requestParams, new ResponseCallBack() {
            @Override
            public void failure(int statusCode, Throwable error, JSONObject responseBody) {
                playBackNotingTv.setVisibility(View.VISIBLE);
                playBackTv.setVisibility(View.GONE);
            }

            @Override
            public void success(int statusCode, JSONObject response) {
                try {
                    // The body is parsed even when result is non-zero, but the play button appears
                    // only for result 0 with at least one record; any other reply, or a failure,
                    // shows the "nothing" text instead. A missing result field throws
                    // JSONException and leaves both views as they were.
                    int i = response.getInt("result");
                    if (gson == null) {
                        gson = new Gson();
                    }
                    playBackListBean = gson.fromJson(response.toString(), PlayBackListBean.class);
                    if (i == 0 && playBackListBean != null && playBackListBean.getRecordlist() != null && playBackListBean.getRecordlist().size() > 0) {
                        playBackTv.setVisibility(View.VISIBLE);
                        playBackNotingTv.setVisibility(View.GONE);
                    } else {
                        playBackNotingTv.setVisibility(View.VISIBLE);
                        playBackTv.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Returns true only when a context is given and an active network exists and reports itself
     * available; otherwise false.
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {

                return mNetworkInfo.isAvailable();

            }
        }
        return false;
    }

    private void showTipPop() {
        // The tip shows once only: the preference flag is written before the pop appears, so later
        // visits return at once.
        boolean firstIntoLivePlayBack = SharePreferenceUtil.getBoolean(this, "firstIntoLivePlayBack", false);
        if (firstIntoLivePlayBack) {
            return;
        }
        // The activity may have finished during the one-second delay, and showing a pop on a
        // finishing activity is avoided.
        if (isFinishing())
            return;
        SharePreferenceUtil.putBoolean(this, "firstIntoLivePlayBack", true);

        if (liveClassPlayBackTipPop == null) {
            liveClassPlayBackTipPop = new LiveClassPlayBackTipPop(this);
        }
        liveClassPlayBackTipPop.ShowTipPop(playbackList, getString(R.string.play_back_list));

        // Closes the tip 3 seconds after it appears; only onFinish does work.
        new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                liveClassPlayBackTipPop.closeTipPop();
            }
        }.start();

    }

    /**
     * A new pop is built on every open with the current screen size and the list loaded so far.
     */
    private void showPlayBackPop(final PlayBackListBean playBackListBean) {

        int screenWidth = ScreenScale.getScreenWidth();
        int screenHeight = ScreenScale.getScreenHeight();
        liveClassPlayBackListPop = new LiveClassPlayBackListPop(this, playBackListBean, screenWidth, screenHeight) {
            @Override
            public void closePop() {
                // The close callback unchecks the list box 50 ms later rather than immediately.
                playbackList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playbackList.setChecked(false);
                    }
                }, 50);
            }

            @Override
            public void playVideoItem(int num) {
                // Plays the chosen record from its start; unlike the play button it does not
                // recompute the left offset or set the play state directly.
                if (playBackListBean != null && playBackListBean.getRecordlist() != null && playBackListBean.getRecordlist().size() > 0) {
                    playBackLl2.setVisibility(View.GONE);
                    playBackRl2.setVisibility(View.VISIBLE);
                    playVideoItem = num;
                    initMediaPlay(playBackListBean.getRecordlist().get(num).getHttps_playpath_mp4(), 0);

                }
            }
        };
        if (!isFinishing()) {
            liveClassPlayBackListPop.ShowPlayBackListPop(playBackRl);
        }

    }

    private void closePlayBackPop() {
        // Going offline only shows a toast here; the pop is still closed and the box still
        // unchecked.
        if (!isNetworkConnected(this)) {
            TKToast.showToast(this, getString(R.string.udp_alert), 1);
        }
        playbackList.postDelayed(new Runnable() {
            @Override
            public void run() {
                playbackList.setChecked(false);
            }
        },50);
        if (liveClassPlayBackListPop != null && liveClassPlayBackListPop.isShowing()) {
            liveClassPlayBackListPop.closePlayBackListPop();
        }
    }

    /**
     * Forces the toolbar to full width and a height of 44 units scaled to the screen height; it
     * runs on each window focus change.
     */
    private void initToolBar() {
        toolBarParam = (RelativeLayout.LayoutParams) playBackRl.getLayoutParams();
        toolBarParam.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        toolBarParam.height = ScreenScale.getScaleValueByHeight(44);
        playBackRl.setLayoutParams(toolBarParam);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback is resumed only if a list is loaded, the player is idle and a non-zero position
        // was saved; the 1-second delay lets the restored panel finish laying out before the
        // player starts.
        if (playBackListBean != null && weVideoView != null && !weVideoView.isPlaying() && videoCurrentPosition != 0) {
            playBackLl2.setVisibility(View.GONE);
            playBackRl2.setVisibility(View.VISIBLE);
            weVideoView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(playBackListBean!=null){
                        playBackListBean.getRecordlist().get(playVideoItem).setPlayState(1);
                        initMediaPlay(mMP4Path, videoCurrentPosition);
                    }
                }
            },1000);

        }
        // Reopens the eye-protection overlay each time the screen comes back if the box is still
        // checked.
        if (playbackEyeProtection.isChecked()) {
            EyeProtectionUtil.openSuspensionWindow(this, true);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // The position is saved only while playing, so a paused or stopped video keeps the last
        // value saved.
        if (weVideoView != null && weVideoView.isPlaying()) {
            videoCurrentPosition = (int) weVideoView.getCurrentPosition();

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The overlay is closed on stop unless the user is returning to the classroom, which keeps
        // it running there.
        if (playbackEyeProtection.isChecked() && !isback) {
            EyeProtectionUtil.openSuspensionWindow(this, false);
        }
        if (weVideoView != null) {
            weVideoView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null view means onCreate finished early, so there are no views, players or pops to
        // clean up.
        if (view == null) {
            return;
        }
        ActivityManagerUtil.getInstance().setCurrentActivity(null);
        if (weVideoView != null) {
            weVideoView.release();
        }
        if (liveClassPlayBackListPop != null) {
            if (liveClassPlayBackListPop.isShowing()) {
                liveClassPlayBackListPop.dismiss();
            }
        }

        if (liveClassPlayBackTipPop != null) {
            if (liveClassPlayBackTipPop.isShowing()) {
                liveClassPlayBackTipPop.dismiss();
            }
        }
        // Releases the share helper and the speed utility, which are shared objects outside this
        // activity.
        ShareSdkManager.getInstance().getShareHelper().release();
        VideoSpeedUtil.getInstance().onDestroy();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Path, item index and position are the three values onCreate reads back when the activity
        // is recreated.
        outState.putString("mMP4Path", mMP4Path);
        outState.putInt("playVideoItem", playVideoItem);
        outState.putInt("videoCurrentPosition", videoCurrentPosition);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        initToolBar();
    }

    @Override
    public void onBackPressed() {
        // Same two exit paths as the title bar click: return a result to the classroom, or leave
        // and destroy the room before finishing.
        if ("largeClassRoomActivity".equals(formActivity)) {
            Intent intent = new Intent();
            intent.putExtra("isEye", playbackEyeProtection.isChecked());
            setResult(100, intent);
            isback = true;
            finish();
        } else {
            TKLog.uploadLogWithLeaveRoom("type=tk_leave_room_click&message=LivePlayBackActivity.onBackPressed");
            TKRoomManager.getInstance().leaveRoom();// 离开房间
            TKRoomManager.getInstance().registerRoomObserver(null);
            RoomSession.getInstance().onStop();
            RoomSession.getInstance().resetRoomSession();
            WBSession.getInstance().onRelease();
            TKRoomManager.getInstance().destroy();
            Intent intent = new Intent();
            intent.putExtra("isEye", playbackEyeProtection.isChecked());
            setResult(100, intent);
            finish();
        }
        super.onBackPressed();
    }

    private void initProgressIsShowState() {
        // Any running countdown is cancelled first, so only the latest tap decides when the list
        // button is enabled again.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // The list button is disabled in onTick and enabled again in onFinish, about 3 seconds
        // after the latest tap.
        timer = new CountDownTimer(3000, 3000) {
            @Override
            public void onTick(long millisUntilFinished) {
                playbackList.setEnabled(false);
            }

            @Override
            public void onFinish() {
                playbackList.setEnabled(true);
            }
        };
        timer.start();
    }

    @Override
    public void onPlayVideo(String videoId) {

    }

    @Override
    public void onReportVideo(long current_times, long play_duration, String videoId) {

    }

    /**
     * Called by the controller when the video is dismissed: the empty panel returns and the player
     * leaves full screen and is released.
     */
    @Override
    public void onDissmissVideo() {
        playBackLl2.setVisibility(View.VISIBLE);
        playBackRl2.setVisibility(View.GONE);
        if (weVideoView != null) {
            weVideoView.stopFullScreen();
            weVideoView.release();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed to the share helper first; request code 100 with RESULT_OK then
        // checks the eye-protection box, which runs its listener again.
        ShareSdkManager.getInstance().getShareHelper().onUmengActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            playbackEyeProtection.setChecked(true);
        }
    }

    @Override
    public void onIntentClick() {

    }
}
