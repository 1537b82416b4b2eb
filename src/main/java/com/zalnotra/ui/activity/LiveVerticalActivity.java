/*
 * Runs a portrait live-room screen: onCreate inflates the layout, initData sizes the video area,
 * chat panel and whiteboard fragments, and initListener wires the clicks, after which room
 * callbacks drive everything else. Server signals arrive in onRemotePubMsg and onRemoteDelMsg, and
 * user changes arrive in onUserJoined, onUserPropertyChanged and onUserLeft. These handlers create
 * or reuse VideoItemToMany views through getVideoView, cache them in videoItemToManyHashMap, and
 * move their parent views between the teacher frame, the student frame and the fullscreen
 * container. screenPeerid records which key is fullscreen, so onRecoveryOldVideo can put that view
 * back before another one takes its place. Chat state lives in the shared RoomSession.chatList,
 * which the adapter, the input popup and the system-message handlers all read or append to.
 */
package com.zalnotra.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talmeno.bean.ShareDoc;
import com.talmeno.fragment.FaceShareFragment;
import com.talmeno.fragment.WBFragment;
import com.talmeno.interfaces.FragmentUserVisibleHint;
import com.talmeno.interfaces.IWBStateCallBack;
import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.talmeno.manage.WhiteBoradConfig;
import org.apache.commons.lang3.StringUtils;
import com.talmeno.utils.TKLog;
import com.zalnotra.R;
import com.zalnotra.adapter.ChatListAdapter;
import com.zalnotra.entity.ChatData;
import com.zalnotra.entity.CheckRoomBean;
import com.zalnotra.interfaces.TranslateCallback;
import com.zalnotra.interfaces.UploadPhotoPopupWindowClick;
import com.zalnotra.room.RoomClient;
import com.zalnotra.room.RoomControler;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomMediaManager;
import com.zalnotra.room.RoomOperation;
import com.zalnotra.room.RoomSession;
import com.zalnotra.room.RoomVariable;
import com.zalnotra.toolcase.RaseHandTipPopWindow;
import com.zalnotra.tools.HttpTextView;
import com.zalnotra.tools.KeyBoardUtil;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.tools.TKToast;
import com.zalnotra.tools.TkVideoViewCatchUtils;
import com.zalnotra.tools.Tools;
import com.zalnotra.tools.Translate;
import com.zalnotra.tools.TxVideoViewCatchUtils;
import com.zalnotra.ui.holder.TKVLiveRootHolder;
import com.zalnotra.ui.holder.VideoItemToMany;
import com.zalnotra.ui.live.model.TKSignInModel;
import com.zalnotra.ui.view.FullScreenImageView;
import com.zalnotra.ui.vlive.TKLiveSignDialog;
import com.zalnotra.ui.vlive.TKVLiveNoticeDialog;
import com.zalnotra.ui.vlive.TKVLiveWebViewActivity;
import com.zalnotra.ui.vlive.anwser.TKAnswerDialog;
import com.zalnotra.utils.BlackListUtil;
import com.zalnotra.utils.DataUtil;
import com.zalnotra.utils.DisableChatUtil;
import com.zalnotra.utils.SharePreferenceUtil;
import com.zalnotra.utils.SharePreferencesHelper;
import com.zalnotra.utils.bgzoom.GestureViewBinder;
import com.zalnotra.viewutils.InputWindowPop;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.tkwebrtc.RendererCommon;

/**
 * Several interface callbacks below are implemented with empty bodies, so those events from the
 * whiteboard, gesture, photo and fragment listeners have no effect on this screen.
 */
public class LiveVerticalActivity extends TKBaseActivity implements IWBStateCallBack, TranslateCallback, FragmentUserVisibleHint, GestureViewBinder.OnScaleListener, View.OnClickListener, InputWindowPop.InputSelectImageListener, UploadPhotoPopupWindowClick {
    /**
     * View holder for the inflated activity_live_vertical layout; every UI access in this class
     * goes through it, so it must be set in onCreate before initData or initListener run.
     */
    public TKVLiveRootHolder mRootHolder;
    /**
     * Copied from RoomInfo once in initData; clickClearScreen reads it to decide whether the link
     * icon takes part in hiding and showing, while the click handler reads the URL from RoomInfo
     * again.
     */
    public String linkUrl;
    /**
     * Second whiteboard fragment, added to wb_protogenesis; its size follows vRoomFaceFragment,
     * which setWhiteBoardCanvasSize sets to the same width and height as the main whiteboard.
     */
    public FaceShareFragment mWb_proto;
    public ChatListAdapter chlistAdapter;
    /**
     * Selects the branch in setWhiteBoardCanvasSize; onWhiteBoradAction overwrites it from the
     * "scale" field of each whiteboard state message.
     */
    public int whiteBoardScale = 1;//0=4:3,1=16:9,2=不规则
    public WBFragment wbFragment;
    //判断是否有签到
    public boolean isSign;
    /**
     * signJson and signTs hold a sign-in message received as stored history (inList), so it can be
     * replayed to acceptSignalingInitSignIn once an UpdateTime signal arrives; isSign marks that
     * one is pending.
     */
    public String signJson;
    public long signTs;
    /**
     * videoScreenWidth and videoScreenHeight form the 9:16 box computed in initData;
     * doubleClickVideo uses them as the fullscreen size, and the placeholder width in getVideoView
     * is derived from the width.
     */
    public int videoScreenHeight;
    public int videoScreenWidth;
    /**
     * Width-to-height ratio of an irregular whiteboard (scale 2); setWhiteBoardCanvasSize computes
     * width as irregular times height, or height as width divided by irregular.
     */
    public double irregular;
    /**
     * 视频小窗宽度（73dp）
     */
    public int videoWidth;
    /**
     * 记录摄像头信息
     */
    public HashMap<String, VideoItemToMany> videoItemToManyHashMap = new HashMap<>();
    /**
     * Created lazily in showInputPopup and reused; ban and blacklist handlers dismiss it only when
     * it already exists.
     */
    public InputWindowPop mInputWindowPop;
    public TKAnswerDialog answerDialog;
    public TKVLiveNoticeDialog noticeDialog;
    /**
     * Set from the "text" field of LiveRoomNoticeInform and cleared when that signal is deleted;
     * clickNotice shows a toast instead of the dialog while it is empty.
     */
    public String noticeContent;
    public TKLiveSignDialog signDialog;
    /**
     * Built on the first chat image click and reused afterwards, attached to vRoomRootViewRl.
     */
    public FullScreenImageView mFullScreenImageView;

    //是否是隐藏摄像头和其他内容
    public boolean isClearScreen = false;

    //需要全屏显示的摄像头peerId
    public String screenPeerid = "";

    //是否显示举手按钮
    public boolean isShowHandup = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initData and initListener both dereference mRootHolder, so the holder has to be built
        // from the inflated view before they are called.
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_live_vertical, null, false);
        setContentView(view);
        mRootHolder = new TKVLiveRootHolder(view);
        int color = ContextCompat.getColor(LiveVerticalActivity.this, R.color.black);
        getWindow().setStatusBarColor(color);
        initData();
        initListener();
    }

    @SuppressLint("SetTextI18n")
    private void initData() {
        // Takes the short and long screen sides regardless of orientation and fits a 9:16 box
        // inside them. For 1080x2400, 1080*16/9 = 1920 fits, so the box is 1080x1920; for
        // 1200x1920, 1200*16/9 = 2133 is too tall, so the width drops to 1920*9/16 = 1080.
        int screenH = Math.min(ScreenScale.getScreenWidth(), ScreenScale.getScreenHeight());
        int screenV = Math.max(ScreenScale.getScreenHeight(), ScreenScale.getScreenWidth());
        if (screenH * 16 / 9 > screenV) {
            screenH = screenV * 9 / 16;
        }
        videoScreenWidth = screenH;
        videoScreenHeight = screenH * 16 / 9;
        // Converted once from 73dp; the global layout listener in getVideoView compares a video
        // parent's measured width against this value to tell small windows from large ones.
        videoWidth = KeyBoardUtil.dp2px(this, 73);
        mRootHolder.vRoomTitleTv.setText(RoomInfo.getInstance().getRoomName());
        mRootHolder.vRoomIdTv.setText("ID:" + RoomInfo.getInstance().getSerial());
        linkUrl = RoomInfo.getInstance().getAdLinkUrl();
        //广告链接
        if (!TextUtils.isEmpty(linkUrl)) {
            mRootHolder.vRoomLinkIv.setVisibility(View.VISIBLE);
        } else {
            mRootHolder.vRoomLinkIv.setVisibility(View.GONE);
        }
        //是否显示消息列表
        if (!RoomControler.isShowImList()) {
            mRootHolder.lin_bottom_chat.setVisibility(View.GONE);
        }
        //设置消息面板
        int messageContainer_wid = Math.min(wid, hid) * 7 / 10;
        int messageContainer_hid = Math.max(wid, hid) * 3 / 10;
        // The chat panel gets 70% of the short side and 30% of the long side of wid and hid; with
        // 1080 and 2400 that is 756 by 720 pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(messageContainer_wid, messageContainer_hid);
        mRootHolder.lin_bottom_chat.setLayoutParams(layoutParams);
        //设置发消息按钮
        LinearLayout.LayoutParams textInputLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                KeyBoardUtil.dp2px(LiveVerticalActivity.this, 36));
        // The send-message entry is a TextView styled as an input: 36dp high, at least 110dp wide,
        // 14dp side padding; clicking it opens InputWindowPop through clickInputChat.
        mRootHolder.tv_input.setMinWidth(KeyBoardUtil.dp2px(LiveVerticalActivity.this, 110));
        mRootHolder.tv_input.setLayoutParams(textInputLayoutParams);
        mRootHolder.tv_input.setBackgroundResource(R.drawable.bg_vlive_chat_input);
        mRootHolder.tv_input.setTextSize(14);
        mRootHolder.tv_input.setTextColor(ContextCompat.getColor(this, R.color.color_ccffffff));
        mRootHolder.tv_input.setText(getString(R.string.tk_vlive_chat_tips));
        mRootHolder.tv_input.setPadding(KeyBoardUtil.dp2px(this, 14), 0, KeyBoardUtil.dp2px(this, 14), 0);

        mRootHolder.rl_message.setPadding(0, 0, 0, 0);
        // The adapter and the list wrap RoomSession.chatList directly, so every handler that adds
        // a ChatData to that list must call notifyDataSetChanged for it to appear.
        ChatListAdapter aAdapter = new ChatListAdapter(RoomSession.chatList, this, mRootHolder.lv_chat_list);
        chlistAdapter = aAdapter;
        mRootHolder.lv_chat_list.setAdapter(aAdapter);
        mRootHolder.lv_chat_list.setVLiveType(true);
        chlistAdapter.setVLiveType(true);
        // Chat images open in a fullscreen viewer over the root view instead of a new screen.
        chlistAdapter.setOnChatListImageClickListener(new ChatListAdapter.OnChatListImageClickListener() {
            @Override
            public void onChatListImageClick(String urlPath) {
                if (mFullScreenImageView == null) {
                    mFullScreenImageView = new FullScreenImageView(LiveVerticalActivity.this, mRootHolder.vRoomRootViewRl);
                }
                mFullScreenImageView.show(urlPath);
            }
        });

        // Two separate transactions are used so each fragment is committed only when it is not yet
        // added; a shared transaction would commit both or neither.
        FragmentManager fmanager = getSupportFragmentManager();
        FragmentTransaction transaction = fmanager.beginTransaction();
        FragmentTransaction transaction_proto = fmanager.beginTransaction();
        //白板 & 原生白板
        wbFragment = WhiteBoradConfig.getsInstance().CreateWhiteBorad(this);
        mWb_proto = WhiteBoradConfig.getsInstance().CreateWhiteBoardView(allMargin);
        // isAdded guards against adding the same fragment instance twice, which the fragment
        // manager would reject.
        if (!wbFragment.isAdded()) {
            transaction.add(R.id.wb_container, wbFragment);
            transaction.commit();
        }
        if (!mWb_proto.isAdded()) {
            transaction_proto.add(R.id.wb_protogenesis, mWb_proto);
            transaction_proto.commit();
        }
        // Registers this activity as the visibility hint receiver; the matching setUserVisibleHint
        // callback here has an empty body.
        mWb_proto.setFragmentUserVisibleHint(this);
        //设置白板的大小
        mRootHolder.vRoomWhiteboardRl.post(new Runnable() {
            @Override
            public void run() {
                // Posted to the whiteboard container so that its measured width and height are
                // set; called directly during onCreate, both would still be 0.
                setWhiteBoardCanvasSize();
            }
        });
    }

    private void initListener() {
        // Every clickable view routes to onClick, which dispatches on the view id.
        mRootHolder.vRoomTeacherVideoHiddenRl.setOnClickListener(this);
        mRootHolder.vRoomStudentVideoHiddenRl.setOnClickListener(this);
        mRootHolder.vRoomTeacherVideoFl.setOnClickListener(this);
        mRootHolder.vRoomTeacherVideoShowIv.setOnClickListener(this);
        mRootHolder.vRoomStudentVideoFl.setOnClickListener(this);
        mRootHolder.vRoomStudentVideoShowIv.setOnClickListener(this);
        mRootHolder.vRoomCloseIv.setOnClickListener(this);
        mRootHolder.vRoomNoteIv.setOnClickListener(this);
        mRootHolder.vRoomCameraIv.setOnClickListener(this);
        mRootHolder.vRoomVideoCloseIv.setOnClickListener(this);
        mRootHolder.vRoomLinkIv.setOnClickListener(this);
        mRootHolder.vRoomClearIv.setOnClickListener(this);
        mRootHolder.tv_input.setOnClickListener(this);
        // Registers this activity as the TranslateCallback, so translated chat text arrives in
        // onResult.
        Translate.getInstance().setCallback(this, this);
    }

    /**
     * Returns the cached VideoItemToMany for a key, or builds, configures and caches one on first
     * use; returns null for an empty key. Keys are a plain user peerId, "peerId:cameraId" for a
     * camera stream, or a stream extension id.
     */
    private VideoItemToMany getVideoView(String peerId) {
        if (StringUtils.isEmpty(peerId)) return null;
        VideoItemToMany videoItem;
        // One view per key: a second call with the same key returns the same instance, so callers
        // that re-put it into the map do not create duplicates.
        if (!videoItemToManyHashMap.containsKey(peerId)) {
            videoItem = new VideoItemToMany(this);
            videoItem.bg_img_pen.setVisibility(View.GONE);
            videoItem.img_video_back.setVisibility(View.GONE);
            TkVideoViewCatchUtils.getmInstance().onSetRadius(videoItem.rel_video_label, KeyBoardUtil.dp2px(this, 6));
            // A key with a colon names a camera stream; the user id is the text before the first
            // colon, and the name label is filled only when the key contains that user's main
            // camera id, so secondary camera tiles stay unnamed.
            if (peerId.contains(":")) {
                RoomUser user = TKRoomManager.getInstance().getUser(peerId.substring(0, peerId.indexOf(":")));
                if (!StringUtils.isEmpty(user.getTkMainCamera()) && peerId.contains(user.getTkMainCamera())) {
                    videoItem.txt_name.setText(user.getNickName());
                }
            } else {
                // Plain peerId keys get the user's nickname; when the key is the local user's own
                // peerId, a local renderer from TkVideoViewCatchUtils is inserted at index 0 of
                // rel_group, beneath the other children, and stretched to fill it.
                if (TKRoomManager.getInstance().getUser(peerId) != null) {
                    videoItem.txt_name.setText(TKRoomManager.getInstance().getUser(peerId).getNickName());
                    if (TKRoomManager.getInstance().getUser(peerId).getPeerId().equals(TKRoomManager.getInstance().getMySelf().getPeerId())) {
                        videoItem.sf_video = TkVideoViewCatchUtils.getmInstance().getRenderer(this, peerId);
                        videoItem.rel_group.addView(videoItem.sf_video, 0);
                        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) videoItem.sf_video.getLayoutParams();
                        layoutParams2.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        layoutParams2.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        videoItem.sf_video.setLayoutParams(layoutParams2);
                    }
                }
            }
            // Placeholder setup: the microphone image is prepared in img_video_back but left
            // hidden here; publish state handlers show it when video is off.
            videoItem.bg_video_back.setVisibility(View.GONE);
            videoItem.img_video_back.setImageResource(R.drawable.tk_live_vertical_mic);
            videoItem.img_video_back.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            videoItem.speed_iv.setVisibility(View.GONE);
            videoItem.lin_gift.setVisibility(View.GONE);
            // peerid on the item is what callers use as the map key when they put the view back,
            // so it must equal the key the view was built for.
            videoItem.peerid = peerId;

            //尺寸变化时调整占位图宽度
            final VideoItemToMany finalVideoItem = videoItem;
            // Keeps the placeholder width in step with the size of the container the parent view
            // is moved into; the cached width and height stop it from re-setting layout params on
            // every layout pass, which would trigger another layout.
            videoItem.parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                private int relWbContainerWid;
                private int relWbContainerHid;

                @Override
                public void onGlobalLayout() {
                    int measuredWidth = finalVideoItem.parent.getMeasuredWidth();
                    int measuredHeight = finalVideoItem.parent.getMeasuredHeight();
                    if (measuredWidth != relWbContainerWid || measuredHeight != relWbContainerHid) {
                        this.relWbContainerWid = measuredWidth;
                        this.relWbContainerHid = measuredHeight;
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) finalVideoItem.img_video_back.getLayoutParams();
                        // A small window (measured width equal to videoWidth) gets 73% of its own
                        // width; any other size gets 38.4% of videoScreenWidth. With videoWidth
                        // 219px that is 159px; with a 1080px video box it is 414px.
                        lp.width = measuredWidth == videoWidth ? (int) (this.relWbContainerWid * 0.73) : (int) (videoScreenWidth * 0.384);
                        finalVideoItem.img_video_back.setLayoutParams(lp);
                    }
                }
            });
            // Cached before returning, so later calls and all the handlers that look up
            // videoItemToManyHashMap find this instance.
            videoItemToManyHashMap.put(peerId, videoItem);

        } else {
            videoItem = videoItemToManyHashMap.get(peerId);
        }
        return videoItem;

    }

    /**
     * 白板大小根据比例调节
     */
    private void setWhiteBoardCanvasSize() {
        // Fits the whiteboard and face-share views into vRoomWhiteboardRl at the ratio chosen by
        // whiteBoardScale, then reports the size to WhiteBoradConfig. It uses measured sizes, so
        // it has to run after layout.
        int wid = mRootHolder.vRoomWhiteboardRl.getMeasuredWidth();
        int hid = mRootHolder.vRoomWhiteboardRl.getMeasuredHeight();
        int whiteBoardWidth, whiteBoardHeight;
        switch (whiteBoardScale) {
            case 1://16:9
                // Portrait 9:16 box: width from height, capped at the container width. For
                // 1080x1600, width 1600*9/16 = 900 fits and the height stays 1600; for 800x1600,
                // width is capped at 800 and the height becomes 1422.
                whiteBoardWidth = hid * 9 / 16;
                whiteBoardHeight = (whiteBoardWidth) * 16 / 9;
                if (whiteBoardWidth >= wid) {
                    whiteBoardWidth = wid;
                    whiteBoardHeight = whiteBoardWidth * 16 / 9;
                }
                break;
            case 0://4:3
                // Landscape 4:3 box: for 1080x1600, width 1600*4/3 = 2133 exceeds 1080, so width
                // becomes 1080 and height 1080*3/4 = 810.
                whiteBoardWidth = hid * 4 / 3;
                whiteBoardHeight = (whiteBoardWidth) * 3 / 4;
                if (whiteBoardWidth > wid) {
                    whiteBoardWidth = wid;
                    whiteBoardHeight = whiteBoardWidth * 3 / 4;
                }
                break;
            case 2://不规则的白板
                // Fills the height when irregular times the height fits the width, otherwise fills
                // the width; with irregular 1.5 and 1080x1600, 2400 > 1080, so the result is 1080
                // by 720.
                if (irregular * (double) hid <= (double) wid) {
                    whiteBoardWidth = (int) (irregular * (double) hid);
                    whiteBoardHeight = hid;
                } else {
                    whiteBoardWidth = wid;
                    whiteBoardHeight = (int) ((double) whiteBoardWidth / irregular);
                }
                break;
            default:
                // Any unknown scale value leaves a 0x0 board.
                whiteBoardWidth = 0;
                whiteBoardHeight = 0;
                break;


        }

        // Both fragment containers get the same size, so the face-share layer always covers
        // exactly the whiteboard area.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRootHolder.vRoomWbFragment.getLayoutParams();
        RelativeLayout.LayoutParams layoutParamsF = (RelativeLayout.LayoutParams) mRootHolder.vRoomFaceFragment.getLayoutParams();
        layoutParams.width = whiteBoardWidth;
        layoutParamsF.width = whiteBoardWidth;
        layoutParams.height = whiteBoardHeight;
        layoutParamsF.height = whiteBoardHeight;
        mRootHolder.vRoomWbFragment.setLayoutParams(layoutParams);
        mRootHolder.vRoomFaceFragment.setLayoutParams(layoutParamsF);
        // Also pushes the size to WhiteBoradConfig, which receives the same computed pixels.
        WhiteBoradConfig.getsInstance().SetFaceShareSize(whiteBoardWidth, whiteBoardHeight);
    }

    /**
     * Zoom requests are ignored on this screen; the whiteboard keeps the size from
     * setWhiteBoardCanvasSize.
     */
    @Override
    public void onWhiteBoradZoom(boolean isZoom, boolean isLocaVideoFull) {


    }

    /**
     * 白板比例变化时重新计算白板大小
     */
    @Override
    public void onWhiteBoradAction(final String stateJson, boolean initiative) {
        // Messages that arrive after the room was left are dropped before any UI work is
        // scheduled.
        if (RoomSession.isRoomLeaved) {
            return;
        }
        // The whiteboard callback may come off the main thread, so parsing and resizing are posted
        // to the UI thread; the lock is taken on the posted Runnable itself.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    JSONObject stateObj = null;
                    try {
                        stateObj = new JSONObject(stateJson);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A state without "scale", or one that fails to parse, leaves the board
                    // untouched.
                    if (stateObj != null && stateObj.has("scale")) {
                        int scale = stateObj.optInt("scale");
                        // Enters only when the scale changes or the board is already irregular,
                        // because an irregular board can need a resize with the same scale when
                        // its ratio changes.
                        if (whiteBoardScale != scale || whiteBoardScale == 2) {
                            boolean scaleChanged = whiteBoardScale != scale;
                            whiteBoardScale = scale;
                            // For scale 2 the new ratio is stored before resizing, since
                            // setWhiteBoardCanvasSize reads irregular; a scale-2 message with the
                            // same ratio does nothing.
                            if (whiteBoardScale == 2 && (scaleChanged || irregular != stateObj.optDouble("irregular"))) {
                                irregular = stateObj.optDouble("irregular");
                                setWhiteBoardCanvasSize();
                            } else if (whiteBoardScale != 2) {
                                setWhiteBoardCanvasSize();
                                irregular = 1.0;
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the join guard so a new instance of this screen handles onRoomJoin again.
        isRoomJoin = false;
    }

    @Override
    public void onInfo(int infoCode, String message) {
        super.onInfo(infoCode, message);

        // For info code 1506, every cached pull URL whose id has a colon and a "media" stream kind
        // with video enabled is reattached to the fullscreen container and played again;
        // RoomSession.isPublishMp4 is set for each one found.
        if (infoCode == 1506) {
            for (String id : TxVideoViewCatchUtils.getmInstance().getUrlArrayList().keySet()) {
                // Ids without a colon carry no stream kind suffix and are skipped.
                if (!id.contains(":")) {
                    continue;
                }
                String streamKind = id.substring(id.indexOf(":") + 1);
                JSONObject joption = TxVideoViewCatchUtils.getmInstance().getMediaOptions().get(id);
                // The options map must exist and contain "video"; audio-only media streams do not
                // take over the fullscreen container.
                if (streamKind.contains("media") && joption != null && joption.has("video")) {
                    if (joption.optBoolean("video")) {
                        RoomSession.isPublishMp4 = true;
                        VideoItemToMany videoView = getVideoView(id);
                        videoItemToManyHashMap.put(videoView.peerid, videoView);
                        TkVideoViewCatchUtils.getmInstance().removeSelfFromParent(videoView.parent);
                        mRootHolder.vRoomVideoFullscreenRl.addView(videoView.parent);
                        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) videoView.parent.getLayoutParams();
                        layoutParams2.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                        layoutParams2.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                        videoView.parent.setLayoutParams(layoutParams2);
                        RoomMediaManager.getInstance().playVideo(videoView.peerid, videoView, RendererCommon.ScalingType.SCALE_ASPECT_BALANCED);
                    }
                }
            }
        }
    }

    @Override
    public void onRoomJoin() {
        super.onRoomJoin();

        // Body runs only once per activity: later join callbacks return after the base class
        // handles them.
        if (isRoomJoin) return;
        isRoomJoin = true;
        // Resets the class timer label to 00:00:00; AddTime replaces it later while class is
        // running.
        updateTime(true);

        // A non-empty live introduction becomes a system chat message at the end of the shared
        // chat list.
        String liveIntroduction = RoomInfo.getInstance().getLiveIntroduction();
        if (!TextUtils.isEmpty(liveIntroduction)) {
            ChatData chatData = new ChatData();
            chatData.setStystemMsg(true);
            chatData.setMessage(liveIntroduction);
            TKLog.d("liveIntroduction :" + liveIntroduction);
            RoomSession.chatList.add(chatData);
        }
        if (null != chlistAdapter) {
            chlistAdapter.notifyDataSetChanged();
        }
        // For roles 2 and 98 the local disablechat property and the global ban flag are reset on
        // join; ban signals received afterwards set them again.
        if (TKRoomManager.getInstance().getMySelf().getRole() == 2 || TKRoomManager.getInstance().getMySelf().getRole() == 98) {
            TKRoomManager.getInstance().getMySelf().getProperties().put("disablechat", false);
            DisableChatUtil.isAllDisChatNew = false;
        }

        // 学生黑名单
        if (TKRoomManager.getInstance().getMySelf().getRole() == 2 || TKRoomManager.getInstance().getMySelf().getRole() == 98) {
            // A blacklist state saved under the user's own peerId is restored and sent to all
            // super users with the nickname; without a saved entry the local property is only set
            // to false and nothing is sent.
            if (SharePreferencesHelper.contains(this, TKRoomManager.getInstance().getMySelf().getPeerId())) {

                boolean black_state = SharePreferencesHelper.get(this, TKRoomManager.getInstance().getMySelf().getPeerId(), false);
                HashMap<String, Object> blackListProperties = new HashMap<>();
                blackListProperties.put("inblacklist", black_state);
                blackListProperties.put("nickname", TKRoomManager.getInstance().getMySelf().getNickName());
                TKRoomManager.getInstance().changeUserProperty(TKRoomManager.getInstance().getMySelf()
                        .getPeerId(), "__allSuperUsers", blackListProperties);
            } else {
                TKRoomManager.getInstance().getMySelf().getProperties().put("inblacklist", false);
            }

        }
        // Chat list and input become visible before the hand-up view is set up, so
        // showChatPopupWindow runs with the role already known from the join.
        showChatPopupWindow();
        initViewByRoomTypeAndTeacher();
        // Hand-up behaviour is delegated to RoomOperation, which receives the icon, label and
        // container views.
        RoomOperation.getInstance().handAction(mRootHolder.iv_hand_up, mRootHolder.txt_hand_up, mRootHolder.rl_hand_up, this);


    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; views without a matching branch do nothing.
        int id = v.getId();
        if (id == R.id.vRoomCloseIv) {//关闭
            exitRoom();
        } else if (id == R.id.vRoomNoteIv) {//通知
            clickNotice();
        } else if (id == R.id.tv_input) {//发消息
            clickInputChat();
        } else if (id == R.id.vRoomCameraIv) {//前后置摄像头
            // Camera switching is allowed only in publish states 2 and 3, the same states in which
            // vRoomCameraIv is made visible; otherwise a tip is shown. isFrontCamera flips on each
            // allowed click.
            if (TKRoomManager.getInstance().getMySelf().getPublishState() == 3 || TKRoomManager.getInstance().getMySelf().getPublishState() == 2) {
                if (!isFrontCamera) {
                    isFrontCamera = true;
                    TKRoomManager.getInstance().selectCameraPosition(true);
                } else {
                    isFrontCamera = false;
                    TKRoomManager.getInstance().selectCameraPosition(false);
                }
            } else
                TKToast.showToast(LiveVerticalActivity.this, getString(R.string.tips_camera), Toast.LENGTH_SHORT);
        } else if (id == R.id.vRoomVideoCloseIv) {//关闭/开启摄像头
            // Toggles the video part of the own publish state: 1 and 3 swap, 2 and 4 swap,
            // anything else becomes 0. For example, state 3 becomes 1, so the open icon is shown
            // and the camera switch is hidden.
            int state = TKRoomManager.getInstance().getMySelf().getPublishState();
            switch (state) {
                case 1:
                    state = 3;
                    break;
                case 2:
                    state = 4;
                    break;
                case 3:
                    state = 1;
                    break;
                case 4:
                    state = 2;
                    break;
                default:
                    state = 0;
                    break;
            }
            // The icon and the camera-switch visibility are set from the new state right away,
            // before the property change round-trips through onUserPropertyChanged.
            mRootHolder.vRoomVideoCloseIv.setImageResource(state != 2 && state != 3 ? R.drawable.icon_v_video_open : R.drawable.icon_v_video_close);
            mRootHolder.vRoomCameraIv.setVisibility(state != 2 && state != 3 ? View.GONE : View.VISIBLE);
            // The new state is sent to everyone as the publishstate property; the view changes
            // follow when the property change arrives back.
            TKRoomManager.getInstance().changeUserProperty(TKRoomManager.getInstance().getMySelf().getPeerId(), "__all", "publishstate", state);
        } else if (id == R.id.vRoomLinkIv) {
            //banner广告链接
            Intent intent = new Intent(this, TKVLiveWebViewActivity.class);
            // The URL is read from RoomInfo at click time, not from the linkUrl field copied in
            // initData.
            intent.putExtra("url", RoomInfo.getInstance().getAdLinkUrl());
            TKLog.d("  url : " + RoomInfo.getInstance().getAdLinkUrl());
            startActivity(intent);
        } else if (id == R.id.vRoomClearIv) {//隐藏摄像头和其他内容
            clickClearScreen();
        } else if (id == R.id.vRoomStudentVideoFl) {
            // A tap on the student video reveals its hide control for 2 seconds; a tap while the
            // control is already visible does not schedule another hide.
            if (mRootHolder.vRoomStudentVideoHiddenRl.getVisibility() == View.GONE) {
                mRootHolder.vRoomStudentVideoHiddenRl.setVisibility(View.VISIBLE);
                // The delayed hide runs even if the control was used in the meantime; setting GONE
                // twice has no further effect.
                mRootHolder.vRoomStudentVideoHiddenRl.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRootHolder.vRoomStudentVideoHiddenRl.setVisibility(View.GONE);
                    }
                }, 2000);
            }
        } else if (id == R.id.vRoomStudentVideoHiddenRl) {
            //关闭学生摄像头
            mRootHolder.vRoomStudentVideoShowIv.setVisibility(View.VISIBLE);
            mRootHolder.vRoomStudentVideoFl.setVisibility(View.GONE);
            mRootHolder.vRoomStudentVideoHiddenRl.setVisibility(View.GONE);
        } else if (id == R.id.vRoomStudentVideoShowIv) {
            //开启学生摄像头
            mRootHolder.vRoomStudentVideoShowIv.setVisibility(View.GONE);
            mRootHolder.vRoomStudentVideoFl.setVisibility(View.VISIBLE);
        } else if (id == R.id.vRoomTeacherVideoFl) {
            if (mRootHolder.vRoomTeacherVideoHiddenRl.getVisibility() == View.GONE) {
                mRootHolder.vRoomTeacherVideoHiddenRl.setVisibility(View.VISIBLE);
                mRootHolder.vRoomTeacherVideoHiddenRl.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRootHolder.vRoomTeacherVideoHiddenRl.setVisibility(View.GONE);
                    }
                }, 2000);
            }
        } else if (id == R.id.vRoomTeacherVideoHiddenRl) {
            //关闭老师摄像头
            mRootHolder.vRoomTeacherVideoShowIv.setVisibility(View.VISIBLE);
            mRootHolder.vRoomTeacherVideoFl.setVisibility(View.GONE);
            mRootHolder.vRoomTeacherVideoHiddenRl.setVisibility(View.GONE);
        } else if (id == R.id.vRoomTeacherVideoShowIv) {
            //开启老师摄像头
            mRootHolder.vRoomTeacherVideoShowIv.setVisibility(View.GONE);
            mRootHolder.vRoomTeacherVideoFl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideDownload(boolean ishide) {

    }

    @Override
    public void onDownloadProgress(int progress, int total) {

    }

    @Override
    public void onScale(float scale) {
    }

    @Override
    public void isScaleEnd(boolean isend) {
    }

    @Override
    public void onAssessment(int coin, JSONObject objMsg) {

    }

    @Override
    public void setUserVisibleHint() {

    }

    @Override
    public void photosClickListener(int position) {

    }

    @Override
    public void cameraClickListener() {

    }

    @Override
    public void photoClickListener(int position) {

    }

    @Override
    public void onMessageReceived(final RoomUser user, JSONObject message) {
        // Chat messages are added to RoomSession.chatList before this callback, so only a refresh
        // is needed here.
        chlistAdapter.notifyDataSetChanged();
    }

    /**
     * Guard for onRoomJoin; set on the first join and cleared in onDestroy.
     */
    public boolean isRoomJoin = false;

    /**
     * Timer task run once per second by RoomOperation.timerAddTime on the timer's own thread; it
     * advances the shared clock and hands label updates to the UI thread.
     */
    public class AddTime extends TimerTask {
        @Override
        public void run() {
            RoomOperation.serviceTime++;
            // Elapsed class time is server time minus class start; with classStartTime 1000 and
            // serviceTime 1065, localTime is 65.
            RoomOperation.localTime = RoomOperation.serviceTime - RoomOperation.classStartTime;
            // The clock keeps advancing before class begins, but the label is updated only while
            // class is running.
            if (RoomSession.isClassBegin) {
                showTime();
            }
        }
    }

    private void showTime() {
        // TextView updates must run on the UI thread, so the timer thread posts them.
        runOnUiThread(() -> updateTime(false));
    }

    /**
     * 更新上课时长，isReset为true时归零
     */
    public void updateTime(boolean isReset) {
        // True resets the label; false shows RoomOperation.localTime formatted by
        // DataUtil.formatTime.
        if (isReset) {
            mRootHolder.vRoomTimeTv.setText("00:00:00");
        } else {
            mRootHolder.vRoomTimeTv.setText(DataUtil.formatTime(RoomOperation.localTime));
        }
    }

    /**
     * 显示聊天列表和输入框
     */
    private void showChatPopupWindow() {
        // Already visible means it was set up before, so the second call returns without touching
        // the input.
        if (mRootHolder.lv_chat_list.getVisibility() == View.VISIBLE) return;

        // Undoes any horizontal shift of the list before showing it.
        mRootHolder.lv_chat_list.setTranslationX(0);
        mRootHolder.lv_chat_list.setVisibility(View.VISIBLE);
        mRootHolder.lv_chat_list.setEnabled(true);

        // Roles 0, 2, 98 and -1 get a visible input; roles 4 and 6 keep the space but hide it; any
        // other role leaves the input as it was.
        if (TKRoomManager.getInstance().getMySelf().getRole() == 0) {
            mRootHolder.tv_input.setVisibility(View.VISIBLE);
        } else if (TKRoomManager.getInstance().getMySelf().getRole() == 2 ||
                TKRoomManager.getInstance().getMySelf().getRole() == 98) {
            mRootHolder.tv_input.setVisibility(View.VISIBLE);
        } else if (TKRoomManager.getInstance().getMySelf().getRole() == 4) {
            mRootHolder.tv_input.setVisibility(View.INVISIBLE);
        } else if (TKRoomManager.getInstance().getMySelf().getRole() == -1) {
            mRootHolder.tv_input.setVisibility(View.VISIBLE);
        } else if (TKRoomManager.getInstance().getMySelf().getRole() == 6) {
            mRootHolder.tv_input.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onUserJoined(RoomUser user, boolean inList) {
        super.onUserJoined(user, inList);

        // Only users who are in the existing user list and already publish (state above 0) get a
        // video window here; other users are handled by push-stream and property signals.
        if (!inList || user.getPublishState() <= 0) return;
        // Nothing is built unless RoomMediaManager.initTxVideo returns true.
        if (RoomMediaManager.getInstance().initTxVideo()) {
            // A user without main or secondary camera ids uses the plain peerId as key; if that
            // key is already cached, the method returns at once and no later step runs, including
            // the role 0 hide at the end.
            if (StringUtils.isEmpty(user.getTkMainCamera()) && StringUtils.isEmpty(user.getTkViceCamera())) {
                // role 0 views go into the teacher frame; roles 2 and 98 go into the student frame
                // and show the placeholder instead of video in publish states 1 and 4. Other roles
                // are cached and played but not attached.
                if (!videoItemToManyHashMap.containsKey(user.getPeerId())) {
                    VideoItemToMany videoItem = getVideoView(user.getPeerId());
                    TkVideoViewCatchUtils.getmInstance().removeSelfFromParent(videoItem.parent);
                    if (user.getRole() == 0) {
                        mRootHolder.vRoomTeacherVideoContainerRl.setVisibility(View.VISIBLE);
                        mRootHolder.vRoomTeacherVideoFl.addView(videoItem.parent);
                    } else if (user.getRole() == 2 || user.getRole() == 98) {
                        mRootHolder.vRoomStudentVideoFl.addView(videoItem.parent);
                        mRootHolder.vRoomStudentVideoContainerRl.setVisibility(View.VISIBLE);
                        if (user.getPublishState() == 4 || user.getPublishState() == 1) {
                            videoItem.txsf_video.setVisibility(View.GONE);
                            videoItem.img_video_back.setVisibility(View.VISIBLE);
                        }
                    }
                    FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) videoItem.parent.getLayoutParams();
                    layoutParams2.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams2.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    videoItem.parent.setLayoutParams(layoutParams2);
                    videoItemToManyHashMap.put(videoItem.peerid, videoItem);
                    RoomMediaManager.getInstance().playVideo(videoItem.peerid, videoItem, RendererCommon.ScalingType.SCALE_ASPECT_BALANCED);
                } else {
                    return;
                }
            }
            // Main camera stream, keyed "peerId:mainCameraId" and played with the camera id; an
            // existing key returns at once, skipping the secondary-camera and hide steps.
            if (!StringUtils.isEmpty(user.getTkMainCamera())) {
                String peerid = user.getPeerId() + ":" + user.getTkMainCamera();
                if (!videoItemToManyHashMap.containsKey(peerid)) {
                    VideoItemToMany videoItem = getVideoView(peerid);
                    TkVideoViewCatchUtils.getmInstance().removeSelfFromParent(videoItem.parent);
                    if (user.getRole() == 0) {
                        mRootHolder.vRoomTeacherVideoContainerRl.setVisibility(View.VISIBLE);
                        mRootHolder.vRoomTeacherVideoFl.addView(videoItem.parent);
                    } else if (user.getRole() == 2 || user.getRole() == 98) {
                        mRootHolder.vRoomStudentVideoFl.addView(videoItem.parent);
                        mRootHolder.vRoomStudentVideoContainerRl.setVisibility(View.VISIBLE);
                        if (user.getPublishState() == 4 || user.getPublishState() == 1) {
                            videoItem.txsf_video.setVisibility(View.GONE);
                            videoItem.img_video_back.setVisibility(View.VISIBLE);
                        }
                    }
                    FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) videoItem.parent.getLayoutParams();
                    layoutParams2.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams2.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    videoItem.parent.setLayoutParams(layoutParams2);
                    videoItemToManyHashMap.put(videoItem.peerid, videoItem);
                    // The main camera id is passed so the media manager plays that camera's stream
                    // rather than the user's default one.
                    RoomMediaManager.getInstance().playVideo(videoItem.peerid, videoItem, RendererCommon.ScalingType.SCALE_ASPECT_BALANCED, user.getTkMainCamera());
                } else {
                    return;
                }
            }
            if (!StringUtils.isEmpty(user.getTkViceCamera())) {
                //副摄像头只记录，不播放
                String peerid = user.getPeerId() + ":" + user.getTkViceCamera();
                // The secondary camera view is created and cached only; doubleClickVideo plays it
                // when it is moved to fullscreen.
                if (!videoItemToManyHashMap.containsKey(peerid)) {
                    VideoItemToMany videoItem = getVideoView(peerid);
                    videoItemToManyHashMap.put(videoItem.peerid, videoItem);
                } else {
                    return;
                }
            }
            // A role 0 user in publish state 1 or 4 has no video to show, so the teacher container
            // is hidden even though its view was just added.
            if (user.getRole() == 0 && (user.getPublishState() == 4 || user.getPublishState() == 1)) {
                mRootHolder.vRoomTeacherVideoContainerRl.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onUserLeft(RoomUser user) {
        super.onUserLeft(user);

        // Only role 0 and role 2 hide their containers on leave; a role 98 user leaving leaves the
        // student container visible.
        if (user.getRole() == 0) {
            mRootHolder.vRoomTeacherVideoContainerRl.setVisibility(View.GONE);
        } else if (user.getRole() == 2) {
            mRootHolder.vRoomStudentVideoContainerRl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUserPropertyChanged(final RoomUser u, Map<String, Object> tMsg, String fromId) {
        super.onUserPropertyChanged(u, tMsg, fromId);

        // The hand-up block runs for any publishstate change, or for a raisehand change on the
        // local user that someone else made.
        if (tMsg.containsKey("publishstate") || (tMsg.containsKey("raisehand") && u.getPeerId().equals(TKRoomManager.getInstance().getMySelf().getPeerId()) && !fromId.equals(u.getPeerId()))) {
            if (TKRoomManager.getInstance().getMySelf().getRole() == 2 || TKRoomManager.getInstance().getMySelf().getRole() == 98) {
                // Applies only to roles 2 and 98 and only when the change is about the local user
                // whose raisehand property is not true.
                if (u.getPeerId().equals(TKRoomManager.getInstance().getMySelf().getPeerId()) && !Tools.isTure(TKRoomManager.getInstance().getMySelf().getProperties().get("raisehand"))) {
                    // Publish states 1 and 3 just restore the raise-hand look and dismiss the tip
                    // popup; states 0, 2 and 4 also send raisehand false to everyone.
                    if (TKRoomManager.getInstance().getMySelf().getPublishState() != 0 && TKRoomManager.getInstance().getMySelf().getPublishState() != 2
                            && TKRoomManager.getInstance().getMySelf().getPublishState() != 4) {
                        mRootHolder.rl_hand_up.setBackgroundResource(R.drawable.transparent);
                        mRootHolder.iv_hand_up.setImageResource(R.drawable.icon_v_handup);
                        mRootHolder.txt_hand_up.setText(R.string.raise);
                        mRootHolder.txt_hand_up.setTextColor(getResources().getColor(R.color.color_80ffffff));
                        RaseHandTipPopWindow.getInstance().dismiss();
                    } else {//没有举手，重置为举手状态
                        mRootHolder.rl_hand_up.setBackgroundResource(R.drawable.transparent);
                        mRootHolder.iv_hand_up.setImageResource(R.drawable.icon_v_handup);
                        mRootHolder.txt_hand_up.setTextColor(getResources().getColor(R.color.color_BA4803_));
                        mRootHolder.txt_hand_up.setText(R.string.raise);
                        // raisehand false is sent to the target from RoomPubMsgToIdUtil.getToAll.
                        TKRoomManager.getInstance().changeUserProperty(TKRoomManager.getInstance().getMySelf().getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "raisehand", false);
                    }
                }
            }
        }

        //屏蔽和解除屏蔽
        if (tMsg.containsKey("disablechat")) {
            // Chat ban changes are applied only when they concern the local user and that user is
            // not role 0 or 1.
            boolean isDisable = Tools.isTure(tMsg.get("disablechat"));
            // The nested if has no braces: only the local-user check and the setDisAbleChat call
            // are governed by the role condition.
            if (u.getRole() != 0 && u.getRole() != 1)
                if (TKRoomManager.getInstance().getMySelf().getPeerId().equals(u.getPeerId())) {
                    setDisAbleChat(isDisable);
                }
        }

        //添加和移除黑名单
        if (tMsg.containsKey("inblacklist")) {
            // A blacklist change without a user ends the whole handler, skipping the camera steps
            // below.
            if (u == null) return;
            // Only the local user's blacklist change updates the input, through BlackListUtil with
            // the current input popup.
            boolean isBalckList = Tools.isTure(tMsg.get("inblacklist"));
            if (TKRoomManager.getInstance().getMySelf().getPeerId().equals(u.getPeerId())) {
                BlackListUtil.setBlackList(this, isBalckList, mRootHolder.tv_input, mInputWindowPop);
            }
        }

        //副摄像头：视口变化
        if (tMsg.containsKey("tk_vicecamera") && StringUtils.isEmpty(tMsg.get("tk_vicecamera").toString())) {
            // An empty tk_vicecamera value marks a secondary camera being removed: every other key
            // whose value is 0 is treated as a view key, its video is stopped, its parent detached
            // and its map entry dropped. The handler then returns.
            for (String key : tMsg.keySet()) {
                if (!key.equals("tk_vicecamera")) {
                    // The values of those keys are cast to int, so each one other than
                    // tk_vicecamera must be a number.
                    if ((int) tMsg.get(key) == 0) {
                        if (videoItemToManyHashMap.containsKey(key)) {
                            RoomMediaManager.getInstance().unPlayVideo(key);
                            TkVideoViewCatchUtils.getmInstance().removeSelfFromParent(videoItemToManyHashMap.get(key).parent);
                            videoItemToManyHashMap.remove(key);
                        }

                    }
                }
            }
            // Returning here keeps the camera-less and camera branches below from acting on the
            // same message.
            return;
        }
        //主摄像头发布：权限变化
        if (StringUtils.isEmpty(u.getTkViceCamera()) && StringUtils.isEmpty(u.getTkMainCamera())) {
            // Users without camera ids report state in a plain publishstate key; the own icons are
            // updated first, then the remote view.
            if (tMsg.containsKey("publishstate")) {
                if (u.getPeerId().equals(TKRoomManager.getInstance().getMySelf().getPeerId())) {
                    if (TKRoomManager.getInstance().getMySelf().getPublishState() == 2 ||
                            TKRoomManager.getInstance().getMySelf().getPublishState() == 3) {
                        if (mRootHolder.vRoomCameraIv.getVisibility() != View.VISIBLE) {
                            mRootHolder.vRoomCameraIv.setVisibility(View.VISIBLE);
                            mRootHolder.vRoomVideoCloseIv.setVisibility(View.VISIBLE);
                        }
                        mRootHolder.vRoomVideoCloseIv.setImageResource(R.drawable.icon_v_video_close);
                    } else {
                        if (mRootHolder.vRoomCameraIv.getVisibility() != View.GONE) {
                            mRootHolder.vRoomCameraIv.setVisibility(View.GONE);
                        }
                        mRootHolder.vRoomVideoCloseIv.setImageResource(R.drawable.icon_v_video_open);
                        if (TKRoomManager.getInstance().getMySelf().getPublishState() == 0) {
                            mRootHolder.vRoomVideoCloseIv.setVisibility(View.GONE);
                        } else {
                            mRootHolder.vRoomVideoCloseIv.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // States 2 and 3 resume video and show the surfaces, with audio played in 3 and
                // stopped in 2; states 1 and 4 pause video and show the placeholder, with audio
                // played in 1 and stopped in 4; any other state removes the view.
                if (u.getPublishState() == 2 || u.getPublishState() == 3) {
                    // No cached view means onUserJoined or a push-stream signal never built one,
                    // so there is nothing to resume.
                    if (videoItemToManyHashMap.get(u.getPeerId()) == null) {
                        return;
                    }
                    RoomMediaManager.getInstance().onResumeLiveVideo(videoItemToManyHashMap.get(u.getPeerId()));
                    if (u.getPublishState() == 3) {
                        RoomMediaManager.getInstance().playAudio(u.getPeerId());
                    }
                    if (u.getPublishState() == 2) {
                        RoomMediaManager.getInstance().unPlayAudio(u.getPeerId());
                    }
                    videoItemToManyHashMap.get(u.getPeerId()).img_video_back.setVisibility(View.GONE);
                    if (videoItemToManyHashMap.get(u.getPeerId()).txsf_video != null) {
                        videoItemToManyHashMap.get(u.getPeerId()).txsf_video.setVisibility(View.VISIBLE);
                    }
                    if (videoItemToManyHashMap.get(u.getPeerId()).sf_video != null) {
                        videoItemToManyHashMap.get(u.getPeerId()).sf_video.setVisibility(View.VISIBLE);
                    }
                    if (u.getRole() == 0) {
                        mRootHolder.vRoomTeacherVideoContainerRl.setVisibility(View.VISIBLE);
                    }
                    if (screenPeerid.equals(u.getPeerId())) {
                        videoItemToManyHashMap.get(u.getPeerId()).txsf_video.setVisibility(View.VISIBLE);
                        videoItemToManyHashMap.get(u.getPeerId()).img_video_back.setVisibility(View.GONE);
                    }
                } else {
                    // The fullscreen checks re-apply visibility for the view in
                    // vRoomVideoFullscreenRl, so it matches the state shown in the small window.
                    if (u.getPublishState() == 4 || u.getPublishState() == 1) {
                        if (videoItemToManyHashMap.get(u.getPeerId()) == null) {
                            return;
                        }
                        RoomMediaManager.getInstance().onPauseVideo(u.getPeerId());
                        if (u.getPublishState() == 4) {
                            RoomMediaManager.getInstance().unPlayAudio(u.getPeerId());
                        } else if (u.getPublishState() == 1) {
                            RoomMediaManager.getInstance().playAudio(u.getPeerId());
                        }
                        if (videoItemToManyHashMap.get(u.getPeerId()).sf_video != null) {
                            videoItemToManyHashMap.get(u.getPeerId()).sf_video.setVisibility(View.GONE);
                        }
                        if (videoItemToManyHashMap.get(u.getPeerId()).txsf_video != null) {
                            videoItemToManyHashMap.get(u.getPeerId()).txsf_video.setVisibility(View.GONE);
                        }
                        videoItemToManyHashMap.get(u.getPeerId()).img_video_back.setVisibility(View.VISIBLE);
                        if (screenPeerid.equals(u.getPeerId())) {
                            videoItemToManyHashMap.get(u.getPeerId()).txsf_video.setVisibility(View.GONE);
                            videoItemToManyHashMap.get(u.getPeerId()).img_video_back.setVisibility(View.VISIBLE);
                        }
                        if (u.getRole() == 0) {
                            mRootHolder.vRoomTeacherVideoContainerRl.setVisibility(View.GONE);
                        }
                    } else {
                        // Unpublished users lose their view entirely; the next publish builds a
                        // fresh one through getVideoView.
                        RoomMediaManager.getInstance().unPlayVideo(u.getPeerId());
                        if (videoItemToManyHashMap.get(u.getPeerId()) != null) {
                            TkVideoViewCatchUtils.getmInstance().removeSelfFromParent(videoItemToManyHashMap.get(u.getPeerId()).parent);
                        }

                        videoItemToManyHashMap.remove(u.getPeerId());
                        if (u.getRole() == 0) {
                            mRootHolder.vRoomTeacherVideoContainerRl.setVisibility(View.GONE);
                        }
                    }

                }
            }
        } else {
            // Users with camera ids report state per camera in "publishstate:cameraId" keys; the
            // own control icons are updated the same way as in the camera-less branch.
            if (u.getPeerId().equals(TKRoomManager.getInstance().getMySelf().getPeerId())) {
                if (TKRoomManager.getInstance().getMySelf().getPublishState() == 2 ||
                        TKRoomManager.getInstance().getMySelf().getPublishState() == 3) {
                    if (mRootHolder.vRoomCameraIv.getVisibility() != View.VISIBLE) {
                        mRootHolder.vRoomCameraIv.setVisibility(View.VISIBLE);
                        mRootHolder.vRoomVideoCloseIv.setVisibility(View.VISIBLE);
                    }
                    mRootHolder.vRoomVideoCloseIv.setImageResource(R.drawable.icon_v_video_close);
                } else {
                    if (mRootHolder.vRoomCameraIv.getVisibility() != View.GONE) {
                        mRootHolder.vRoomCameraIv.setVisibility(View.GONE);
                    }
                    mRootHolder.vRoomVideoCloseIv.setImageResource(R.drawable.icon_v_video_open);
                    if (TKRoomManager.getInstance().getMySelf().getPublishState() == 0) {
                        mRootHolder.vRoomVideoCloseIv.setVisibility(View.GONE);
                    } else {
                        mRootHolder.vRoomVideoCloseIv.setVisibility(View.VISIBLE);
                    }
                }
            }
            // The main camera key is checked first, so a message carrying both main and secondary
            // camera keys only updates the main camera.
            if (tMsg.containsKey("publishstate:" + u.getTkMainCamera())) {
                VideoItemToMany videoItemToMany = videoItemToManyHashMap.get(u.getPeerId() + ":" + u.getTkMainCamera());
                if (u.getPublishState() == 2 || u.getPublishState() == 3) {
                    if (videoItemToMany == null) {
                        return;
                    }
                    RoomMediaManager.getInstance().onResumeLiveVideo(videoItemToMany);
                    if (u.getPublishState() == 3) {
                        RoomMediaManager.getInstance().playAudio(videoItemToMany.peerid);
                    }
                    if (u.getPublishState() == 2) {
                        RoomMediaManager.getInstance().unPlayAudio(videoItemToMany.peerid);
                    }
                    videoItemToMany.img_video_back.setVisibility(View.GONE);
                    videoItemToMany.txsf_video.setVisibility(View.VISIBLE);
                    if (screenPeerid.equals(videoItemToMany.getPeerid())) {
                        videoItemToMany.txsf_video.setVisibility(View.VISIBLE);
                        videoItemToMany.img_video_back.setVisibility(View.GONE);
                    } else if (u.getRole() == 0) {
                        mRootHolder.vRoomTeacherVideoContainerRl.setVisibility(View.VISIBLE);
                    }

                } else {
                    if (u.getPublishState() == 4 || u.getPublishState() == 1) {
                        if (videoItemToMany == null) {
                            return;
                        }
                        RoomMediaManager.getInstance().onPauseVideo(videoItemToMany.peerid);
                        if (u.getPublishState() == 4) {
                            RoomMediaManager.getInstance().unPlayAudio(videoItemToMany.peerid);
                        } else if (u.getPublishState() == 1) {
                            RoomMediaManager.getInstance().playAudio(videoItemToMany.peerid);
                        }
                        videoItemToMany.txsf_video.setVisibility(View.GONE);
                        // While something is in the fullscreen container, a paused main camera
                        // hides its placeholder as well; only the view whose key equals
                        // screenPeerid shows it.
                        if (mRootHolder.vRoomVideoFullscreenRl.getChildCount() > 0) {

                            videoItemToMany.img_video_back.setVisibility(View.GONE);
                        } else {
                            videoItemToMany.img_video_back.setVisibility(View.VISIBLE);
                        }
                        if (screenPeerid.equals(videoItemToMany.getPeerid())) {
                            videoItemToMany.txsf_video.setVisibility(View.GONE);
                            videoItemToMany.img_video_back.setVisibility(View.VISIBLE);
                        } else if (u.getRole() == 0) {
                            mRootHolder.vRoomTeacherVideoContainerRl.setVisibility(View.GONE);
                        }
                    } else {
                        if (u.getRole() == 0) {
                            mRootHolder.vRoomTeacherVideoContainerRl.setVisibility(View.GONE);
                        }
                        if (videoItemToMany == null) {
                            return;
                        }
                        RoomMediaManager.getInstance().unPlayVideo(videoItemToMany.getPeerid());
                        if (videoItemToManyHashMap.get(videoItemToMany.getPeerid()) != null) {
                            TkVideoViewCatchUtils.getmInstance().removeSelfFromParent(videoItemToManyHashMap.get(videoItemToMany.getPeerid()).parent);
                        }
                        videoItemToManyHashMap.remove(videoItemToMany.getPeerid());
                    }
                }
            } else if (tMsg.containsKey("publishstate:" + u.getTkViceCamera())) {
                VideoItemToMany videoItemToMany = videoItemToManyHashMap.get(u.getPeerId() + ":" + u.getTkViceCamera());
                if (videoItemToMany == null) {
                    return;
                }
                // The secondary camera reacts only to values 2 and 4 of its own key; the cast
                // assumes the value is an Integer.
                if ((Integer) tMsg.get("publishstate:" + u.getTkViceCamera()) == 2) {
                    RoomMediaManager.getInstance().onResumeLiveVideo(videoItemToMany);
                    videoItemToMany.img_video_back.setVisibility(View.GONE);
                    videoItemToMany.txsf_video.setVisibility(View.VISIBLE);

                } else if ((Integer) tMsg.get("publishstate:" + u.getTkViceCamera()) == 4) {
                    RoomMediaManager.getInstance().onPauseVideo(videoItemToMany.peerid);
                    videoItemToMany.img_video_back.setVisibility(View.VISIBLE);
                    videoItemToMany.txsf_video.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 点击输入框弹出键盘
     */
    private void clickInputChat() {
        // The user's own disablechat or inblacklist property being true blocks the input with a
        // one-time toast; both values are cast to boolean, so they must be Boolean when present.
        if (TKRoomManager.getInstance().getMySelf().getProperties().containsKey("disablechat") && (boolean) TKRoomManager.getInstance().getMySelf().getProperties().get("disablechat")
                || TKRoomManager.getInstance().getMySelf().getProperties().containsKey("inblacklist") && (boolean) TKRoomManager.getInstance().getMySelf().getProperties().get("inblacklist")) {
            TKToast.customToastOnce(LiveVerticalActivity.this, getString(R.string.tk_vlive_chat_forbidden_words));
            return;
        }
        // Role 98 is also blocked by the global ban flag or the BlackListUtil flag; role 4 never
        // gets the input popup.
        if (TKRoomManager.getInstance().getMySelf().getRole() == 98) {
            if (DisableChatUtil.isAllDisChatNew || BlackListUtil.ISBLACKLISTT) {
                TKToast.customToast(LiveVerticalActivity.this, getString(R.string.tk_vlive_chat_forbidden_words3));
                return;
            }
            if (TKRoomManager.getInstance().getMySelf().getRole() != 4)
                showInputPopup();
        } else {
            if (TKRoomManager.getInstance().getMySelf().getRole() != 4)
                showInputPopup();
        }
    }

    /**
     * 点击通知
     */
    private void clickNotice() {
        // An empty or null notice shows a toast instead of an empty dialog.
        if (TextUtils.isEmpty(noticeContent)) {
            TKToast.showToast(LiveVerticalActivity.this, R.string.not_notice, Toast.LENGTH_SHORT);
        } else {
            showLiveNoticeDialog();
        }
    }

    /**
     * 退出房间
     */
    private void exitRoom() {
        // The leave is logged before the room is left.
        TKLog.uploadLogWithLeaveRoom("type=tk_leave_room_click&message=LiveVerticalActivity.exitRoom");
        TKRoomManager.getInstance().leaveRoom();
        // If the session is already out of the room, release happens here; otherwise onRoomLeave,
        // which also calls onRoomRelease, is the other path to release.
        if (!RoomSession.isInRoom) {
            onRoomRelease();
        }
    }

    @Override
    public void onBackPressed() {
        // Back press leaves the room instead of only finishing the activity, so the room session
        // is also torn down.
        exitRoom();
    }

    /**
     * 消息弹框
     */
    private void showLiveNoticeDialog() {
        // One dialog instance is reused; its content is refreshed before each show.
        if (noticeDialog == null) {
            noticeDialog = new TKVLiveNoticeDialog(this);
        }
        noticeDialog.setNoticeContent(noticeContent);
        noticeDialog.show();
    }

    /**
     * 聊天输入框
     */
    private void showInputPopup() {
        // The popup writes into the same RoomSession.chatList the adapter displays.
        if (mInputWindowPop == null) {
            mInputWindowPop = new InputWindowPop(this, RoomSession.chatList, 0);
            mInputWindowPop.setVLiveType(true);
        }
        // The popup is anchored to the root view with the shared width wid and cb_message, and
        // reports picked images back through this activity's listener callbacks.
        mInputWindowPop.showInputPopupWindow(wid, 0, mRootHolder.vRoomRootViewRl, mRootHolder.cb_message, 0, false, this);
    }

    @Override
    public void onRemoteDelMsg(String id, Object name, boolean inList, long ts, String fromId) {
        super.onRemoteDelMsg(id, name, inList, ts, fromId);

        // Called when a signal is removed; the id names the removed signal.
        switch (id) {
            //上课状态
            case "ClassBegin":
                // Removing ClassBegin means class is over, which also leaves the room.
                acceptSignalingClassOver();
                break;
            //取消全体禁言
            case "EveryoneBanChat":
                acceptSignalingCancelEveryoneBanChat(ts);
                break;
            case "LiveRoomNoticeInform":
                // The notice text is cleared so the notice button shows the no-notice toast.
                noticeContent = "";
                break;
            case "Question":
                if (answerDialog == null) {
                    answerDialog = new TKAnswerDialog(LiveVerticalActivity.this);
                }
                // A deleted question only closes the answer dialog, creating it first if it never
                // existed.
                answerDialog.dismiss();
                break;
            case "OnPushStream":
                JSONArray jsonArray = null;
                try {
                    // For each stopped stream, views cached under the extension id or
                    // "userId:extensionId" are detached from their parents, but their map entries
                    // are kept.
                    jsonArray = new JSONObject(name.toString()).optJSONArray("streamlist");

                    int sum = jsonArray.length();
                    for (int i = 0; i < sum; i++) {
                        String extensionId = ((JSONObject) jsonArray.get(i)).optString("extensionid");
                        String userId = ((JSONObject) jsonArray.get(i)).optString("userid");
                        // Both key forms are tried because media streams are cached by extension
                        // id and camera streams by "peerId:cameraId".
                        if (videoItemToManyHashMap.get(extensionId) != null) {
                            TkVideoViewCatchUtils.getmInstance().removeSelfFromParent(videoItemToManyHashMap.get(extensionId).parent);
                        }
                        if (videoItemToManyHashMap.get(userId + ":" + extensionId) != null) {
                            TkVideoViewCatchUtils.getmInstance().removeSelfFromParent(videoItemToManyHashMap.get(userId + ":" + extensionId).parent);
                        }
                        // A non-media stream from a role 0 user hides the teacher container.
                        if (!extensionId.contains("media")) {
                            if (TKRoomManager.getInstance().getUser(userId) != null) {
                                if (TKRoomManager.getInstance().getUser(userId).getRole() == 0) {
                                    mRootHolder.vRoomTeacherVideoContainerRl.setVisibility(View.GONE);
                                }
                            }

                        }
                        // If a renderer exists under the extension id, its video is stopped and
                        // the method returns, so streams listed after it in the same signal are
                        // not processed.
                        for (String key : TxVideoViewCatchUtils.getmInstance().getRendererArrayList().keySet()) {
                            if (key.equals(extensionId)) {
                                RoomMediaManager.getInstance().unPlayVideo(extensionId);
                                return;
                            }
                        }
                        // A media stream with video clears RoomSession.isPublishMp4, the
                        // counterpart of setting it true when such a stream is pushed.
                        if (!userId.equals(extensionId)) {
                            JSONObject joption = ((JSONObject) jsonArray.get(i)).optJSONObject("options");
                            String streamKind = extensionId.replace(userId, "");
                            if (streamKind.contains("media") && joption.has("video")) {
                                if (joption.optBoolean("video")) {
                                    RoomSession.isPublishMp4 = false;
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void clickClearScreen() {

        // XOR with true flips the flag; every call toggles between cleared and normal views.
        isClearScreen ^= true;

        mRootHolder.vRoomClearIv.setImageResource(isClearScreen ? R.drawable.icon_v_clear_selected : R.drawable.icon_v_clear);

        mRootHolder.vRoomTitleContainerRl.setVisibility(isClearScreen ? View.GONE : View.VISIBLE);
        mRootHolder.vRoomNoteIv.setVisibility(isClearScreen ? View.GONE : View.VISIBLE);
        mRootHolder.vRoomChatLl.setVisibility(isClearScreen ? View.GONE : View.VISIBLE);
        // The hand-up button is toggled only while class has begun and hand-up is enabled, so
        // clearing the screen cannot show it at other times.
        if (RoomSession.isClassBegin && isShowHandup) {
            mRootHolder.rl_hand_up.setVisibility(isClearScreen ? View.GONE : View.VISIBLE);
        }
        // The link icon follows the toggle only when an ad link exists, so it stays hidden when
        // there is none.
        if (!TextUtils.isEmpty(linkUrl)) {
            mRootHolder.vRoomLinkIv.setVisibility(isClearScreen ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onUserVideoStatus(String id, int status, String deviceId) {
        super.onUserVideoStatus(id, status, deviceId);
    }

    @Override
    public void onUserAudioStatus(String id, int status) {
        super.onUserAudioStatus(id, status);
    }

    @Override
    public void onRemotePubMsg(String id, String name, long ts, Object data, boolean inList, String fromId) {
        // Signal data may be a string or a map; maps are serialised to JSON text, and any other
        // type leaves dataString null.
        String dataString = null;
        if (data != null) {
            if (data instanceof String) {
                dataString = (String) data;
            } else if (data instanceof Map) {
                dataString = new JSONObject((Map) data).toString();
            }
        }

        // Dispatches on the signal name; names with no case are ignored.
        switch (name) {
            //************上课的监听*************
            case "ClassBegin":
                acceptSignalingClassBegin(inList);
                break;
            case "EveryoneBanChat":
                acceptSignalingEveryoneBanChat(ts, inList);
                break;
            case "InitSignIn":
                // Role 4 ignores sign-in.
                if (TKRoomManager.getInstance().getMySelf().getRole() == 4) {//巡课
                    return;
                }
                // Stored sign-ins (inList) are kept and replayed on UpdateTime, after the class
                // clock has been started; live ones are shown at once.
                if (inList) {
                    isSign = true;
                    signJson = dataString;
                    signTs = ts;
                } else {
                    acceptSignalingInitSignIn(dataString, ts, inList);
                }

                break;
            case "LiveRoomNoticeInform":
                //通知
                acceptSignalingLiveRoomNoticeInform(dataString, inList);
                break;
            case "UpdateTime":
                acceptSignalingUpdateTime();
                // UpdateTime starts the class timer first, then replays a stored sign-in; the
                // replay passes inList true.
                if (isSign){
                    acceptSignalingInitSignIn(signJson,signTs,true);
                }

                break;
            case "Question":
                //答题
                TKLog.d("Question 答题器");
                acceptQuestion(dataString, ts, inList);
                break;
            //发布答案结果
            case "PublishResult":
                acceptPublishResult(dataString);
                break;
            case "OnPushStream":
                JSONArray jsonArray = null;
                try {
                    // The raw data is parsed again here instead of dataString.
                    jsonArray = new JSONObject(data.toString()).optJSONArray("streamlist");
                    int sum = jsonArray.length();
                    for (int i = 0; i < sum; i++) {
                        JSONObject urlOption = ((JSONObject) jsonArray.get(i)).optJSONObject("pullurl");
                        // Streams with an empty pullurl are skipped; only the first stream that
                        // has one is handled, because the loop breaks at its end.
                        if (urlOption.length() == 0) {
                            continue;
                        }
                        String userId = ((JSONObject) jsonArray.get(i)).optString("userid");
                        String extensionId = ((JSONObject) jsonArray.get(i)).optString("extensionid");
                        VideoItemToMany videoView;
                        // The pull URL is taken from webrtc first, then rtmp, otherwise the first
                        // key present; it is stored per extension id for TxVideoViewCatchUtils.
                        if (urlOption.has("webrtc")) {
                            TxVideoViewCatchUtils.getmInstance().setRoomTxVideoUrl(extensionId, urlOption.optString("webrtc"));
                        } else if (urlOption.has("rtmp")) {
                            TxVideoViewCatchUtils.getmInstance().setRoomTxVideoUrl(extensionId, urlOption.optString("rtmp"));
                        } else {
                            String key = urlOption.keys().next();
                            TxVideoViewCatchUtils.getmInstance().setRoomTxVideoUrl(extensionId, urlOption.get(key).toString());
                        }

                        // A stream whose extension id differs from the user id is an extra stream;
                        // after removing the user id, a "media" kind with video takes the
                        // fullscreen container.
                        if (!userId.equals(extensionId)) {

                            JSONObject joption = ((JSONObject) jsonArray.get(i)).optJSONObject("options");
                            String streamKind = extensionId.replace(userId, "");
                            if (streamKind.contains("media") && joption.has("video")) {
                                if (joption.optBoolean("video")) {
                                    RoomSession.isPublishMp4 = true;
                                    // Stored (inList) signals only mark isPublishMp4; the view is
                                    // attached only for live signals.
                                    if (!inList) {
                                        videoView = getVideoView(extensionId);
                                        videoItemToManyHashMap.put(videoView.peerid, videoView);
                                        TkVideoViewCatchUtils.getmInstance().removeSelfFromParent(videoView.parent);
                                        mRootHolder.vRoomVideoFullscreenRl.addView(videoView.parent);
                                        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) videoView.parent.getLayoutParams();
                                        layoutParams2.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                                        layoutParams2.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                                        videoView.parent.setLayoutParams(layoutParams2);
                                        RoomMediaManager.getInstance().playVideo(videoView.peerid, videoView, RendererCommon.ScalingType.SCALE_ASPECT_BALANCED);
                                    }
                                }
                            }

                        }
                        // Live signals also place the pushing user's own camera; a user id with a
                        // colon is cut to the part before it to find the RoomUser.
                        if (!inList) {
                            // A user not found here is dereferenced in the next line, so this
                            // needs a user still present in the room.
                            RoomUser user = TKRoomManager.getInstance().getUser(userId.contains(":") ? userId.substring(0, userId.indexOf(":")) : userId);
                            if (user.getRole() == 0) {
                                // For role 0, a stream matching the secondary camera id is only
                                // cached; any other stream is treated as the main camera and
                                // attached to the teacher frame.
                                if (!StringUtils.isEmpty(user.getTkViceCamera()) && extensionId.contains(user.getTkViceCamera())) {
                                    if (!videoItemToManyHashMap.containsKey(user.getPeerId())) {
                                        videoView = getVideoView(user.getPeerId() + ":" + user.getTkViceCamera());
                                        videoItemToManyHashMap.put(videoView.peerid, videoView);
                                    } else {
                                        videoView = videoItemToManyHashMap.get(user.getPeerId());
                                    }
                                    videoItemToManyHashMap.put(videoView.peerid, videoView);
                                } else {//mainCamera
                                    // The main-camera key is the peerId alone or
                                    // "peerId:mainCameraId", matching the keys onUserJoined uses,
                                    // so an existing view is reused instead of duplicated.
                                    if (!videoItemToManyHashMap.containsKey(user.getPeerId() + (StringUtils.isEmpty(user.getTkMainCamera()) ? "" : ":" + user.getTkMainCamera()))) {
                                        videoView = getVideoView(user.getPeerId() + (StringUtils.isEmpty(user.getTkMainCamera()) ? "" : ":" + user.getTkMainCamera()));
                                        videoItemToManyHashMap.put(videoView.peerid, videoView);
                                    } else {
                                        videoView = videoItemToManyHashMap.get(user.getPeerId() + (StringUtils.isEmpty(user.getTkMainCamera()) ? "" : ":" + user.getTkMainCamera()));
                                    }
                                    TkVideoViewCatchUtils.getmInstance().removeSelfFromParent(videoView.parent);
                                    mRootHolder.vRoomTeacherVideoContainerRl.setVisibility(View.VISIBLE);
                                    mRootHolder.vRoomTeacherVideoFl.addView(videoView.parent);
                                    FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) videoView.parent.getLayoutParams();
                                    layoutParams2.width = FrameLayout.LayoutParams.MATCH_PARENT;
                                    layoutParams2.height = FrameLayout.LayoutParams.MATCH_PARENT;
                                    videoView.parent.setLayoutParams(layoutParams2);
                                    RoomMediaManager.getInstance().playVideo(videoView.peerid, videoView, RendererCommon.ScalingType.SCALE_ASPECT_BALANCED);
                                }
                            } else if (user.getRole() == 2 || user.getRole() == 98) {
                                // Roles 2 and 98 are looked up by plain peerId but built under the
                                // main-camera key when the user has one.
                                if (!videoItemToManyHashMap.containsKey(user.getPeerId())) {
                                    videoView = getVideoView(user.getPeerId() + (StringUtils.isEmpty(user.getTkMainCamera()) ? "" : ":" + user.getTkMainCamera()));
                                    videoItemToManyHashMap.put(videoView.peerid, videoView);
                                } else {
                                    videoView = videoItemToManyHashMap.get(user.getPeerId());
                                }
                                TkVideoViewCatchUtils.getmInstance().removeSelfFromParent(videoView.parent);
                                mRootHolder.vRoomStudentVideoContainerRl.setVisibility(View.VISIBLE);
                                mRootHolder.vRoomStudentVideoFl.addView(videoView.parent);
                                FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) videoView.parent.getLayoutParams();
                                layoutParams2.width = FrameLayout.LayoutParams.MATCH_PARENT;
                                layoutParams2.height = FrameLayout.LayoutParams.MATCH_PARENT;
                                videoView.parent.setLayoutParams(layoutParams2);
                                // Publish state 1 shows only the placeholder; any state above 0
                                // still starts playback, so the stream is ready when video turns
                                // on.
                                if (user.getPublishState() == 1) {
                                    videoView.txsf_video.setVisibility(View.GONE);
                                    if (videoView.sf_video != null)
                                        videoView.sf_video.setVisibility(View.GONE);
                                    videoView.img_video_back.setVisibility(View.VISIBLE);
                                }
                                if (user.getPublishState() > 0) {
                                    RoomMediaManager.getInstance().playVideo(videoView.peerid, videoView, RendererCommon.ScalingType.SCALE_ASPECT_BALANCED);
                                }
                            }
                        }
                        //只处理第一路有拉流地址的流
                        break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "doubleClickVideo":
                JSONObject joption = null;
                boolean isViceCamera = false;
                boolean fullScreen = false;
                try {
                    // The doubleClickVideo data holds the view key in "doubleId" and whether to
                    // enter fullscreen in "isScreen"; unknown keys or users end the handler.
                    joption = new JSONObject(data.toString());
                    String peerid = joption.optString("doubleId");
                    if (videoItemToManyHashMap.get(peerid) == null) {
                        return;
                    }
                    fullScreen = joption.optBoolean("isScreen");
                    RoomUser user = peerid.contains(":") ? TKRoomManager.getInstance().getUser(peerid.substring(0, peerid.indexOf(":"))) : TKRoomManager.getInstance().getUser(peerid);
                    if (user == null) {
                        return;
                    }
                    // A key is a secondary camera when the user has a secondary camera id and the
                    // key contains it.
                    isViceCamera = StringUtils.isEmpty(user.getTkViceCamera()) ? false : peerid.contains(user.getTkViceCamera());
                    if (fullScreen) {
                        // Any previous fullscreen view is returned to its frame first, so the
                        // container holds one view at a time; screenPeerid is then replaced.
                        onRecoveryOldVideo();
                        screenPeerid = peerid;
                        TkVideoViewCatchUtils.getmInstance().removeSelfFromParent(videoItemToManyHashMap.get(peerid).parent);
                        mRootHolder.vRoomVideoFullscreenRl.addView(videoItemToManyHashMap.get(peerid).parent);
                        if (user.getPublishState() != 3 && user.getPublishState() != 2) {
                            videoItemToManyHashMap.get(peerid).img_video_back.setVisibility(View.VISIBLE);
                        }
                        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) videoItemToManyHashMap.get(peerid).parent.getLayoutParams();
                        // Fullscreen uses the 9:16 box from initData, not the container size.
                        layoutParams2.width = videoScreenWidth;
                        layoutParams2.height = videoScreenHeight;
                        videoItemToManyHashMap.get(peerid).parent.setLayoutParams(layoutParams2);
                        // The container the view came from is hidden: the teacher container for
                        // role 0 main cameras, the student container for role 2; other cases hide
                        // nothing.
                        if (isViceCamera || user.getRole() != 0) {
                            if (user.getRole() == 2) {
                                mRootHolder.vRoomStudentVideoContainerRl.setVisibility(View.GONE);
                            }
                        } else {
                            mRootHolder.vRoomTeacherVideoContainerRl.setVisibility(View.GONE);
                        }
                        // Secondary cameras are only cached before this, so they start playing
                        // when they enter fullscreen and are stopped when they leave.
                        if (isViceCamera) {
                            RoomMediaManager.getInstance().playVideo(peerid, videoItemToManyHashMap.get(peerid),
                                    RendererCommon.ScalingType.SCALE_ASPECT_BALANCED);
                        }
                    } else {
                        // Leaving fullscreen clears screenPeerid and moves the view back: role 0
                        // main cameras to the teacher frame, roles 2 and 98 to the student frame;
                        // role 0 secondary cameras are only detached.
                        screenPeerid = "";
                        if (isViceCamera) {
                            RoomMediaManager.getInstance().unPlayVideo(peerid);
                        }
                        if (videoItemToManyHashMap.get(peerid) != null) {
                            TkVideoViewCatchUtils.getmInstance().removeSelfFromParent(videoItemToManyHashMap.get(peerid).parent);
                        }
                        if (user.getRole() == 0) {
                            if (!isViceCamera) {
                                mRootHolder.vRoomTeacherVideoContainerRl.setVisibility(View.VISIBLE);
                                mRootHolder.vRoomTeacherVideoFl.addView(videoItemToManyHashMap.get(peerid).parent);
                                FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) videoItemToManyHashMap.get(peerid).parent.getLayoutParams();
                                layoutParams2.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                layoutParams2.height = ViewGroup.LayoutParams.MATCH_PARENT;
                                videoItemToManyHashMap.get(peerid).parent.setLayoutParams(layoutParams2);
                                // With video off (states 1 and 4) the teacher container is hidden
                                // after the view is put back.
                                if (user.getPublishState() == 4 || user.getPublishState() == 1) {
                                    videoItemToManyHashMap.get(peerid).txsf_video.setVisibility(View.GONE);
                                    videoItemToManyHashMap.get(peerid).parent.setVisibility(View.GONE);
                                    videoItemToManyHashMap.get(peerid).img_video_back.setVisibility(View.GONE);
                                    mRootHolder.vRoomTeacherVideoContainerRl.setVisibility(View.GONE);
                                }
                                videoItemToManyHashMap.get(peerid).parent.setVisibility(View.VISIBLE);
                            }
                        } else if (user.getRole() == 2 || user.getRole() == 98) {
                            mRootHolder.vRoomStudentVideoContainerRl.setVisibility(View.VISIBLE);
                            mRootHolder.vRoomStudentVideoFl.addView(videoItemToManyHashMap.get(peerid).parent);
                            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) videoItemToManyHashMap.get(peerid).parent.getLayoutParams();
                            layoutParams2.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            layoutParams2.height = ViewGroup.LayoutParams.MATCH_PARENT;
                            videoItemToManyHashMap.get(peerid).parent.setLayoutParams(layoutParams2);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    //下课：关闭弹窗并离开房间
    public void acceptSignalingClassOver() {
        // Class over hides the hand-up button first, because RoomSession.isClassBegin is read
        // there.
        initViewByRoomTypeAndTeacher();

        if (null != noticeDialog) {
            noticeDialog.dismiss();
        }

        if (null != signDialog) {
            signDialog.dismissPopup();
        }

        if (null != answerDialog) {
            answerDialog.dismiss();
        }

        // Class over also leaves the room; only the dialogs are closed before that.
        TKLog.uploadLogWithLeaveRoom("type=tk_leave_room_click&message=LiveVerticalActivity.acceptSignalingClassOver");
        TKRoomManager.getInstance().leaveRoom();
    }

    /**
     * 聊天信息翻译操作回调
     */
    @Override
    public void onResult(int position, String result) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // A position beyond the current list size is ignored, in case the list changed
                // before the translation arrived.
                if (RoomSession.chatList.size() > position) {
                    RoomSession.chatList.get(position).setTrans(true);
                    RoomSession.chatList.get(position).setTrans(result);

                    mRootHolder.lv_chat_list.setTranslationX(0);
                    // ListView child indexes are relative to the first visible row; with first
                    // visible 10 and position 12, child 2 holds the row. A row that is off screen
                    // returns null, so only the data is refreshed.
                    View view = mRootHolder.lv_chat_list.getChildAt(position - mRootHolder.lv_chat_list.getFirstVisiblePosition());
                    if (view == null) {
                        chlistAdapter.notifyDataSetChanged();
                        return;
                    }

                    HttpTextView txt_ch_msg = (HttpTextView) view.findViewById(R.id.txt_ch_msg);
                    ImageView img_translation = (ImageView) view.findViewById(R.id.img_translation);
                    TextView txt_eng_msg = (TextView) view.findViewById(R.id.txt_eng_msg);
                    View viewLine = view.findViewById(R.id.view);

                    ChatData chatData = RoomSession.chatList.get(position);
                    // The sender label is the "me" string for the local user's own messages and
                    // the sender's nickname otherwise.
                    String nickName = TKRoomManager.getInstance().getMySelf().getPeerId().equals(chatData.getUser().getPeerId()) ? getString(R.string.me) : chatData.getUser().getNickName();
                    chlistAdapter.setTranslation(chatData, position,
                            txt_ch_msg, txt_eng_msg, img_translation, viewLine, nickName);

                    chlistAdapter.notifyDataSetChanged();
                    // When the translated message is the last one, the list scrolls to it so the
                    // longer row is fully shown.
                    if (position == RoomSession.chatList.size() - 1) {
                        mRootHolder.lv_chat_list.setSelection(position);
                    }
                }
            }
        });

    }

    @Override
    public void onRoomLeave() {
        super.onRoomLeave();
        // Leaving the room always ends in release and finish.
        onRoomRelease();
    }

    @Override
    public void onRoomRelease() {
        super.onRoomRelease();
        // Session state is reset before the room manager is destroyed and the activity finishes;
        // the shared chat list and flags live in RoomSession.
        RoomSession.getInstance().resetRoomSession();
        TxVideoViewCatchUtils.getmInstance().onRelease();
        TKRoomManager.getInstance().destroy();
        finish();
    }

    private void acceptSignalingCancelEveryoneBanChat(long ts) {
        ChatData notstart_chat = new ChatData();
        notstart_chat.setStystemMsg(true);
        notstart_chat.setMsgTime(System.currentTimeMillis());
        notstart_chat.setMessage(getString(R.string.chat_prompt_no));
        notstart_chat.setTrans(false);
        // The message time uses the signal's timestamp when RoomVariable.path is non-empty, else
        // the device clock, formatted as HH:mm.
        notstart_chat.setTime(new SimpleDateFormat("HH:mm").format(StringUtils.isEmpty(RoomVariable.path) ?
                new Date(System.currentTimeMillis()) : new Date(ts)));
        RoomSession.chatList.add(notstart_chat);
        chlistAdapter.notifyDataSetChanged();
        if (!BlackListUtil.ISBLACKLISTT) {
            mRootHolder.tv_input.setText(getString(R.string.tk_vlive_chat_tips));
        } else {
            mRootHolder.tv_input.setText(getString(R.string.tk_vlive_chat_unable_speak));
        }

        // The stored disablechat flag saved by a live ban is removed so a later join does not
        // restore it.
        if (SharePreferencesHelper.contains(this, "disablechat")) {
            SharePreferencesHelper.remove(this, "disablechat");
        }
        // Role 0 clears disablechat on other members, role 4 changes nothing, and every other role
        // clears it on itself.
        if (TKRoomManager.getInstance().getMySelf().getRole() == 0 || TKRoomManager.getInstance().getMySelf().getRole() == 4) {
            if (TKRoomManager.getInstance().getMySelf().getRole() == 0) {
                if (RoomSession.memberList != null && RoomSession.memberList.size() > 0) {
                    for (int i = 0; i < RoomSession.memberList.size(); i++) {
                        if (RoomSession.memberList.get(i).getPeerId() != TKRoomManager.getInstance().getMySelf().getPeerId()) {
                            RoomSession.memberList.get(i).getProperties().put("disablechat", false);
                        }
                    }
                }
            }
        } else {
            TKRoomManager.getInstance().getMySelf().getProperties().put("disablechat", false);
        }

        // The global ban flag is cleared for every role.
        DisableChatUtil.isAllDisChatNew = false;

    }

    private void acceptSignalingLiveRoomNoticeInform(String myMessage, boolean inList) {
        try {
            // The text is taken first; without non-empty text the status is ignored.
            JSONObject jobj = new JSONObject(myMessage);
            if (jobj.has("text")) {
                noticeContent = jobj.getString("text");
            }
            if (TextUtils.isEmpty(noticeContent)) {
                return;
            }
            if (jobj.has("status")) {
                String status = jobj.getString("status");
                // pub always opens the dialog; edit refreshes an existing dialog and opens it only
                // for stored (inList) notices.
                switch (status) {
                    case "pub":
                        showLiveNoticeDialog();
                        break;
                    case "edit":
                        if (noticeDialog != null) {
                            noticeDialog.setNoticeContent(noticeContent);
                        }
                        if (inList) {
                            showLiveNoticeDialog();
                        }
                        break;
                    default:
                        break;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void acceptSignalingUpdateTime() {
        if (RoomSession.isClassBegin) {
            // The timer is created once while class is running and kept in a static field, so
            // repeated UpdateTime signals do not start more tickers; the first tick comes after
            // one second, then every second.
            if (null == RoomOperation.timerAddTime) {
                RoomOperation.timerAddTime = new Timer();
                RoomOperation.timerAddTime.schedule(new AddTime(), 1000, 1000);
            }
        }

    }

    private void acceptSignalingInitSignIn(String myMessage, long pubTs, boolean inList) {
        JSONObject jobj;
        try {
            // The model collects timer, prompt and signinid when present; only the action decides
            // what happens.
            jobj = new JSONObject(myMessage);
            TKSignInModel model = new TKSignInModel();
            if (jobj.has("timer")) {
                model.setTimer(jobj.getLong("timer"));
            }
            if (jobj.has("prompt")) {
                model.setPrompt(jobj.getString("prompt"));
            }
            if (jobj.has("signinid")) {
                model.setSigninid(jobj.getString("signinid"));
            }
            if (jobj.has("action")) {
                String action = jobj.getString("action");
                switch (action) {
                    case "start":
                        // A start is skipped when SharePreferenceUtil.isLiveRoomSignInInfo reports
                        // true.
                        if (SharePreferenceUtil.isLiveRoomSignInInfo(this)) {
                            return;
                        }
                        if (signDialog == null) {
                            signDialog = new TKLiveSignDialog(LiveVerticalActivity.this);
                        }
                        signDialog.setSignData(model, pubTs, inList);
                        signDialog.show();
                        break;
                    case "end":
                        // End clears the pending replay, saves false through SharePreferenceUtil,
                        // closes any dialog and shows the end toast.
                        isSign = false;
                        SharePreferenceUtil.saveLiveRoomSignInInfo(LiveVerticalActivity.this, false);
                        if (signDialog != null) {
                            signDialog.dismissPopup();
                        }
                        TKToast.showImageToast(this, getString(R.string.sign_in_end), R.drawable.tk_ic_signin_end);
                        break;

                    default:
                        break;
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void acceptSignalingEveryoneBanChat(long pubTs, boolean inList) {
        // A system message is appended, any input popup is closed and a toast is shown for every
        // role before the role-specific handling.
        ChatData notstart_chat = new ChatData();
        notstart_chat.setStystemMsg(true);
        notstart_chat.setMsgTime(System.currentTimeMillis());
        notstart_chat.setMessage(getString(R.string.chat_prompt_yes));
        notstart_chat.setTrans(false);
        notstart_chat.setChatMsgState(1);
        notstart_chat.setTime(new SimpleDateFormat("HH:mm").format(StringUtils.isEmpty(RoomVariable.path) ? new Date(System.currentTimeMillis()) : new Date(pubTs)));
        RoomSession.chatList.add(notstart_chat);
        chlistAdapter.notifyDataSetChanged();
        if (mInputWindowPop != null) {
            mInputWindowPop.dismissPopupWindow();
            mInputWindowPop.dismissInputPopupWindow();
        }
        TKToast.showToast(LiveVerticalActivity.this,  getString(R.string.tk_vlive_chat_unable_speak2), Toast.LENGTH_SHORT);
        // Roles other than 0 and 1 get the banned input text and have disablechat set on
        // themselves; only live signals persist it to preferences.
        if (TKRoomManager.getInstance().getMySelf().getRole() != 0 && TKRoomManager.getInstance().getMySelf().getRole() != 1) {
            if (!BlackListUtil.ISBLACKLISTT) {
                mRootHolder.tv_input.setText(getString(R.string.tk_vlive_chat_unable_speak));
            } else {
                mRootHolder.tv_input.setText(getString(R.string.tk_vlive_chat_unable_speak));
            }

            DisableChatUtil.isAllDisChatNew = true;
            if(!inList){//不是存量消息
                DisableChatUtil.isAllDisChatNew = true;
                TKRoomManager.getInstance().getMySelf().getProperties().put("disablechat", true);
                SharePreferencesHelper.put(LiveVerticalActivity.this, "disablechat", true);
            }else{
                TKRoomManager.getInstance().getMySelf().getProperties().put("disablechat", true);
                DisableChatUtil.isAllDisChatNew = true;
            }

        } else if (TKRoomManager.getInstance().getMySelf().getRole() == 0) {
            // Role 0 marks all other members as banned, but only for live signals.
            if (RoomSession.memberList != null && RoomSession.memberList.size() > 0 && !inList) {
                for (int i = 0; i < RoomSession.memberList.size(); i++) {
                    if (!RoomSession.memberList.get(i).getPeerId().equals(TKRoomManager.getInstance().getMySelf().getPeerId())) {
                        RoomSession.memberList.get(i).getProperties().put("disablechat", true);
                    }
                }
            }
        }
    }

    private void acceptSignalingClassBegin(boolean inList) {
        // ClassBegin only refreshes the hand-up button; RoomSession.isClassBegin is read there.
        initViewByRoomTypeAndTeacher();
    }

    private void acceptQuestion(String myMessage, long pubTs, boolean inList) {
        // The answer dialog is created on first use and kept; start and end both show it with
        // different data.
        if (answerDialog == null) {
            answerDialog = new TKAnswerDialog(LiveVerticalActivity.this);
        }

        try {
            JSONObject jsonObject = new JSONObject(myMessage);
            // A message without "action" throws JSONException and is skipped.
            String action = jsonObject.getString("action");
            if (action.equals("start")) {
                answerDialog.setStartData(jsonObject, pubTs, inList);
                answerDialog.show();
            }
            if (action.equals("end")) {
                answerDialog.setEndData(jsonObject, inList);
                answerDialog.show();
            }

        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    private void acceptPublishResult(String myMessage) {
        JSONObject jsonObject;
        boolean isHasAnswer = false;
        try {
            jsonObject = new JSONObject(myMessage);
            // hasPub is read only when the raw text contains it; otherwise false is passed to the
            // dialog.
            if (myMessage.contains("hasPub")) {
                isHasAnswer = jsonObject.getBoolean("hasPub");
            }
            if (answerDialog == null) {
                answerDialog = new TKAnswerDialog(LiveVerticalActivity.this);
            }
            answerDialog.publishResultOperation(isHasAnswer);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 根据上课状态设置举手按钮
     */
    private void initViewByRoomTypeAndTeacher() {
        // isShowHandup is recomputed only for role 98, from the room's support_connection being
        // "1"; other roles keep their previous value.
        if (RoomSession.isClassBegin) {
            if (TKRoomManager.getInstance().getMySelf().getRole() == 98) {
                CheckRoomBean checkRoomBean = RoomClient.getInstance().getCheckRoomBean();
                if (checkRoomBean.getSupport_connection() != null && "1".equals(checkRoomBean.getSupport_connection())) {
                    isShowHandup = true;
                } else {
                    isShowHandup = false;
                }
            }

            // During class the button is shown only if the screen is not cleared and hand-up is
            // enabled; outside class it is hidden.
            if (!isClearScreen && isShowHandup) {
                mRootHolder.rl_hand_up.setVisibility(View.VISIBLE);
            }
        } else {
            mRootHolder.rl_hand_up.setVisibility(View.GONE);
        }


    }


    /**
     * 设置是否禁言
     */
    private void setDisAbleChat(boolean disablechat) {
        // A ban sets the global flag, step 3, the stored disablechatkey and the local property,
        // closes any open input and shows the banned text.
        if (disablechat) {
            DisableChatUtil.isAllDisChatNew = true;
            DisableChatUtil.step = 3;
            SharePreferencesHelper.put(this, "disablechatkey", true);
            TKRoomManager.getInstance().getMySelf().getProperties().put("disablechat", true);
            if (mInputWindowPop != null) {
                mInputWindowPop.dismissPopupWindow();
                mInputWindowPop.dismissInputPopupWindow();
            }
            mRootHolder.tv_input.setText(getString(R.string.tk_vlive_chat_unable_speak));
        } else {
            // Lifting the ban reverses each value and sets step 4.
            SharePreferencesHelper.put(this, "disablechatkey", false);
            TKRoomManager.getInstance().getMySelf().getProperties().put("disablechat", false);
            mRootHolder.tv_input.setText(getString(R.string.tk_vlive_chat_tips));
            DisableChatUtil.isAllDisChatNew = false;
            DisableChatUtil.step = 4;
        }
    }

    /**
     * 将全屏中的视频还原到原来的位置
     */
    private void onRecoveryOldVideo() {
        // Runs only when the fullscreen container has a child and screenPeerid is set;
        // screenPeerid itself is not cleared here.
        if (mRootHolder.vRoomVideoFullscreenRl.getChildCount() > 0) {
            if (!StringUtils.isEmpty(screenPeerid)) {
                RoomUser user = screenPeerid.contains(":") ? TKRoomManager.getInstance().getUser(screenPeerid.substring(0, screenPeerid.indexOf(":"))) : TKRoomManager.getInstance().getUser(screenPeerid);
                if (user != null) {
                    // Uses the same secondary-camera test as doubleClickVideo: a secondary camera
                    // view is stopped and detached, and not put back.
                    boolean isViceCamera = user == null ? false : (StringUtils.isEmpty(user.getTkViceCamera()) ? false : screenPeerid.contains(user.getTkViceCamera()));
                    if (isViceCamera) {
                        RoomMediaManager.getInstance().unPlayVideo(screenPeerid);
                    }
                    if (videoItemToManyHashMap.get(screenPeerid) != null) {
                        TkVideoViewCatchUtils.getmInstance().removeSelfFromParent(videoItemToManyHashMap.get(screenPeerid).parent);
                    }
                    // role 0 main cameras go back into the teacher frame; the container is shown
                    // only in publish states 2 and 3.
                    if (user.getRole() == 0) {
                        if (!isViceCamera) {
                            if (user.getPublishState() == 3 || user.getPublishState() == 2)
                                mRootHolder.vRoomTeacherVideoContainerRl.setVisibility(View.VISIBLE);
                            mRootHolder.vRoomTeacherVideoFl.addView(videoItemToManyHashMap.get(screenPeerid).parent);
                            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) videoItemToManyHashMap.get(screenPeerid).parent.getLayoutParams();
                            layoutParams2.width = FrameLayout.LayoutParams.MATCH_PARENT;
                            layoutParams2.height = FrameLayout.LayoutParams.MATCH_PARENT;
                            videoItemToManyHashMap.get(screenPeerid).parent.setLayoutParams(layoutParams2);
                        }
                    } else if (user.getRole() == 2 || user.getRole() == 98) {
                        // Roles 2 and 98 go back into the student frame, and the student container
                        // is shown.
                        mRootHolder.vRoomStudentVideoContainerRl.setVisibility(View.VISIBLE);
                        mRootHolder.vRoomStudentVideoFl.addView(videoItemToManyHashMap.get(screenPeerid).parent);
                        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) videoItemToManyHashMap.get(screenPeerid).parent.getLayoutParams();
                        layoutParams2.width = FrameLayout.LayoutParams.MATCH_PARENT;
                        layoutParams2.height = FrameLayout.LayoutParams.MATCH_PARENT;
                        videoItemToManyHashMap.get(screenPeerid).parent.setLayoutParams(layoutParams2);
                    }
                }
            }
        }
    }

    /**
     * Document changes are ignored on this screen.
     */
    @Override
    public void onRoomDocChange(boolean isReadyType, final boolean isHide, final ShareDoc document) {

    }


}
