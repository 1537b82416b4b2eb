/*
 * Extends the large-class room screen with a LargeClassLiveView that plays the room's live stream
 * for users who are not on stage. The view is created lazily in onResume for roles 98, 4 and 6,
 * and room events then drive it. onRoomJoin decides whether it is shown and played, and a
 * "ClassBegin" message being published or deleted calls liveStartClass or liveStopClass. User
 * property changes move the local user off stage and back to the live view. The shared chat layout
 * lin_bottom_chat is re-parented between the control layout and the live view as these states
 * change, and isPhotoClick suppresses the resume and stop handling.
 */
package com.zalnotra.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import share.sdk.core.ShareSdkManager;

import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.talmeno.utils.TKLog;
import com.zalnotra.R;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomSession;
import com.zalnotra.setting.SettingPopupWindow;
import com.zalnotra.toolcase.ToolCaseMgr;
import com.zalnotra.tools.FunctionSetManage;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.tools.Tools;
import com.zalnotra.ui.holder.VideoItemToMany;
import com.zalnotra.ui.view.LargeClassLiveView;
import com.zalnotra.utils.ActivityManagerUtil;
import com.zalnotra.viewutils.OnetoManyLayoutUtil;
import com.zalnotra.viewutils.UploadPhotoPopupWindowUtils;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.tkwebrtc.RendererCommon;

/**
 * 直播教室
 */
public class LiveClassActivity extends LargeClassRoomActivity {

    /**
     * Stays null until onResume first runs for role 98, 4 or 6, and most uses below check for null
     * first.
     */
    public LargeClassLiveView largeClassLiveView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    private void onImSlide() {
        initChatSlide();
    }

    @Override
    public void initData() {
        super.initData();
        // On dismiss the setting checkbox is unchecked, but only while it is visible.
        SettingPopupWindow.getInstance().setOnDisMissListener(new SettingPopupWindow.OnDisMissListener() {
            @Override
            public void onDisMiss() {
                if (titleBarView.cb_setting.getVisibility() == View.VISIBLE) {
                    titleBarView.cb_setting.setChecked(false);
                }
            }

            @Override
            public void openMyVideo(boolean isOn) {
                // For role 2 it looks through videoItems for the local user's tile. Otherwise,
                // only when the room layout is 13, the live view handles the request. With isOn
                // true the tile stops rendering and shows the disabled-camera image; with false it
                // hides the image and starts rendering again with balanced aspect scaling.
                if (TKRoomManager.getInstance().getMySelf().getRole() == 2) {
                    for (VideoItemToMany videoItem : videoItems) {
                        if (videoItem.getPeerid().equals(TKRoomManager.getInstance().getMySelf().getPeerId())) {
                            if (isOn) {
                                TKRoomManager.getInstance().unPlayVideo(videoItem.getPeerid());
                                videoItem.sf_video.setVisibility(View.GONE);
                                videoItem.img_video_back.setVisibility(View.VISIBLE);
                                videoItem.img_video_back.setImageResource(R.drawable.tk_icon_disable_camera);
                            } else {
                                videoItem.img_video_back.setVisibility(View.GONE);
                                videoItem.img_video_back.setImageResource(R.drawable.tk_icon_camera_close);
                                TKRoomManager.getInstance().playVideo(videoItem.getPeerid(), videoItem.sf_video, RendererCommon.ScalingType.SCALE_ASPECT_BALANCED);
                                videoItem.sf_video.setVisibility(View.VISIBLE);
                            }
                            // Stops at the first tile whose peer id matches the local user.
                            break;
                        }
                    }
                } else if (RoomInfo.getInstance().getRoomlayout() == 13) {
                    largeClassLiveView.openMyVideo(isOn);
                }
            }
        });
    }

    @Override
    public void onMessageReceived(RoomUser fromUser, JSONObject message) {
        super.onMessageReceived(fromUser, message);
    }

    /**
     * 上课
     */
    public void liveStartClass() {
        // For role 4 the live view is hidden, which also requests a pause, and the chat layout is
        // moved into the control layout. On a pad the stage chat and QA setup is applied on top of
        // that.
        if (TKRoomManager.getInstance().getMySelf().getRole() == 4) {
            if (mLayoutState == 0 || mLayoutState == 1) {
                OnetoManyLayoutUtil.ShowView(mRootHolder);
            }
            //设置view
            onLargeClassLiveView(false);
            // A view can have only one parent, so lin_bottom_chat is detached from its current
            // parent first; otherwise addView would throw.
            ViewGroup chatViewParent = (ViewGroup) mRootHolder.lin_bottom_chat.getParent();
            if (chatViewParent != null && chatViewParent instanceof ViewGroup) {
                chatViewParent.removeView(mRootHolder.lin_bottom_chat);
            }
            mRootHolder.rel_control_layout.addView(mRootHolder.lin_bottom_chat);
            if (com.zalnotra.tools.Tools.isPad(this)) {
                setUpStageChatQaView(mRootHolder.rel_control_layout, mRootHolder.lin_bottom_chat);
            }
        }
        //显示直播窗口
        if (largeClassLiveView != null && largeClassLiveView.getVisibility() == View.VISIBLE && 
                //增加判断 防止其他界面弹出从新播放视频
                ActivityManagerUtil.getInstance().getCurrentActivityName(this).equals(LiveClassActivity.class.getName())) {
            // Reached only when the live view is visible and this activity is the current one.
            // Playback then starts from the room's RTMP address with true as the second argument,
            // and the class-over state is cleared.
            largeClassLiveView.setOnClickClassBegin(true);
            largeClassLiveView.onPlayLive(RoomInfo.getInstance().getLiveRtmp(), true);
            largeClassLiveView.onClassOver(false);
        }
    }

    /**
     * 下课
     */
    public void liveStopClass() {
        // There are two cases. If the live view exists but is hidden, it is shown, given the chat
        // layout, released, marked not live and refreshed, and then acceptSignalingClassOver
        // rebuilds the screen. If it is already visible, only the live state and the class-over
        // flag change. A null live view does nothing.
        if (largeClassLiveView != null && largeClassLiveView.getVisibility() != View.VISIBLE) {
            largeClassLiveView.setVisibility(View.VISIBLE);
            largeClassLiveView.setImView(mRootHolder.lin_bottom_chat);
            largeClassLiveView.onRelease();
            largeClassLiveView.onLiveViewState(false);
            //更新直播界面
            largeClassLiveView.onStatus(false);
            //界面重组
            acceptSignalingClassOver();
        } else if (largeClassLiveView != null && largeClassLiveView.getVisibility() == View.VISIBLE) {
            largeClassLiveView.onLiveViewState(false);
            largeClassLiveView.onClassOver(true);
        }
    }

    /**
     * 显示视频
     */
    public void onLargeClassLiveView(boolean isShow) {
        Log.i("LiveClassActivity","onLargeClassLiveView:"+isShow);
        if (largeClassLiveView != null) {
            // Showing only changes visibility, while hiding also requests a pause through
            // onLiveState.
            largeClassLiveView.setVisibility(isShow ?  View.VISIBLE : View.GONE);
            //隐藏时暂停播放
            if(!isShow) {
                onLiveState(LargeClassLiveView.LiveState.pause);
            }
        }
    }

    /**
     * 设置Im
     *
     * @param lin_bottom im布局
     */
    public void setImView(RelativeLayout lin_bottom) {
        // Does nothing before the live view has been created.
        if (largeClassLiveView != null) {
            largeClassLiveView.setImView(lin_bottom);
        }
    }

    /**
     * 上台问答
     * @param rel_control_layout 父
     * @param lin_bottom_chat    下布局
     */
    public void setUpStageChatQaView(RelativeLayout rel_control_layout, RelativeLayout lin_bottom_chat) {
        if (largeClassLiveView != null) {
            // Null-safe pass-through; the live view does the actual placement of the chat and QA
            // views.
            largeClassLiveView.setUpStageChatQaView(rel_control_layout, lin_bottom_chat);
        }
    }


    /**
     * 点击退出之后的动作
     */
    @Override
    public void onClickExitActivity() {
        super.onClickExitActivity();
        // The player is released only after the base class has handled the exit.
        onLiveState(LargeClassLiveView.LiveState.release);
    }

    @Override
    public void onResume() {
        super.onResume();
        //从另一个界面返回,视频播放
        if (!isPhotoClick && (TKRoomManager.getInstance().getMySelf().getRole() == 98 || TKRoomManager.getInstance().getMySelf().getRole() == 4 || TKRoomManager.getInstance().getMySelf().getRole() == 6)) {
            //初始化视频
            if (largeClassLiveView == null) {
                // On the first resume with role 98, 4 or 6 and isPhotoClick false, the view is
                // created and inserted at index childCount minus 3, so the last three existing
                // children draw above it. For example, with 7 children it goes in at index 4. The
                // parent needs at least three children here, or addView throws.
                largeClassLiveView = new LargeClassLiveView(LiveClassActivity.this);
                largeClassLiveView.setActivity(LiveClassActivity.this, RoomInfo.getInstance().getRoomlayout(), heightStatusBar);
                mRootHolder.tk_rel_parent.addView(largeClassLiveView, mRootHolder.tk_rel_parent.getChildCount() - 3);
                RelativeLayout.LayoutParams liveLayoutParams = (RelativeLayout.LayoutParams) largeClassLiveView.getLayoutParams();
                // Top margin is 10 scaled by screen width, and the view is placed below the title
                // bar.
                liveLayoutParams.topMargin = ScreenScale.getScaleValueByWidth(10);
                liveLayoutParams.addRule(RelativeLayout.BELOW, R.id.title_bar);
                largeClassLiveView.setImView(mRootHolder.lin_bottom_chat);
            } else if (largeClassLiveView.getVisibility() == View.VISIBLE && RoomSession.isClassBegin && (
                    TKRoomManager.getInstance().getMySelf().getRole() == 98 ||
                            TKRoomManager.getInstance().getMySelf().getRole() == 6)) {
                // On later resumes playback is resumed only for roles 98 and 6, only while the
                // view is visible and class has begun; role 4 is not resumed here.
                largeClassLiveView.onResumeLive();
            }
        } else if (!isPhotoClick) {
            // For other roles the view is only hidden, not paused or released.
            if (largeClassLiveView != null)
                largeClassLiveView.setVisibility(View.GONE);
        }
    }


    /**
     * view的播放状态
     */
    public void onLiveState(LargeClassLiveView.LiveState liveState) {
        if (largeClassLiveView == null) {
            // Returning early makes it harmless to request a state before the live view exists.
            return;
        }
        switch (liveState) {
            case resume:
                //播放视频
                largeClassLiveView.onResumeLive();
                break;
            case pause:
                //暂停播放视频
                largeClassLiveView.onPauseLive();
                break;
            case stop:
                //停止播放视频
                largeClassLiveView.stopPlay();
                break;
            case release:
                //释放播放视频
                largeClassLiveView.onRelease();
                break;
        }
    }


    /**
     * 进入房间
     */
    @Override
    public void onRoomJoin() {

        //下台之后将状态保存
        if (saveRole == 2 && isNeedSaveState) {
            // Runs when role 2 state was saved. The saved publish state and role are pushed back
            // as the local user's properties to everyone, and the flag is cleared so this happens
            // only once. The base onRoomJoin runs and the method returns early, so none of the
            // live-view setup below is done.
            mRootHolder.re_loading.setVisibility(View.GONE);
            isJoinRoom = false;
            isFirstLost = true;
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("publishstate", savePublishState);
            map.put("role", saveRole);
            TKLog.i("onRoomJoin", "savePublishState:" + savePublishState + " saveRole:" + saveRole);
            TKRoomManager.getInstance().changeUserProperty(TKRoomManager.getInstance().getMySelf()
                    .getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), map);
            isNeedSaveState = false;
            super.onRoomJoin();
            return;
        }

        // Because && binds tighter than ||, the view is shown for role 4 before class begins, or
        // for any other role that is 98 or has publish state 0. The view must also exist. Example:
        // role 6 with publish state 0 shows it, but role 6 while publishing goes to the pad branch
        // instead.
        if ((TKRoomManager.getInstance().getMySelf().getRole() == 4 && !RoomSession.isClassBegin ||
                (TKRoomManager.getInstance().getMySelf().getRole() != 4 &&
                        (TKRoomManager.getInstance().getMySelf().getRole() == 98
                                || TKRoomManager.getInstance().getMySelf().getPublishState() == 0)))
                && largeClassLiveView != null) {
            largeClassLiveView.setVisibility(View.VISIBLE);
            largeClassLiveView.onRoomJoin();
            largeClassLiveView.setImView(mRootHolder.lin_bottom_chat);
        } else if (Tools.isPad(this)) {
            setUpStageChatQaView(mRootHolder.rel_control_layout, mRootHolder.lin_bottom_chat);
        }
        //进入房间，如果是上课，可以播放
        if (largeClassLiveView != null && RoomSession.isClassBegin &&
                (TKRoomManager.getInstance().getMySelf().getRole() == 98 ||
                        TKRoomManager.getInstance().getMySelf().getRole() == 6)) {
            // Playback starts with false as the second argument, unlike liveStartClass, which
            // passes true.
            largeClassLiveView.onPlayLive(RoomInfo.getInstance().getLiveRtmp(), false);
        }
        // The base join handling runs after the live view setup, and the chat slide is initialised
        // after that.
        super.onRoomJoin();
        onImSlide();
        if (TKRoomManager.getInstance().getMySelf().getRole() == 98 ||
                TKRoomManager.getInstance().getMySelf().getRole() == 4 && !RoomSession.isClassBegin ||
                TKRoomManager.getInstance().getMySelf().getRole() == 6) {
            // For role 98, role 4 before class, or role 6, the stage views are hidden using the
            // screen width and hid minus the toolbar height; role 6 also loses the hand-up button.
            OnetoManyLayoutUtil.hideView(mRootHolder, mScreenValueWidth, hid - toolBarHeight);

            //屏蔽上麦按钮
            if (TKRoomManager.getInstance().getMySelf().getRole() == 6)
                titleBarView.rl_hand_up.setVisibility(View.GONE);

        }
    }

    @Override
    public void onRemotePubMsg(String id, String name, long ts, final Object data, boolean inList, String senderId) {
        // The base class handles each message first, and only "ClassBegin" gets extra handling
        // here.
        super.onRemotePubMsg(id, name, ts, data, inList, senderId);

        switch (name) {
            case "ClassBegin"://上课
                liveStartClass();
                break;
        }
    }

    @Override
    public void onRemoteDelMsg(String name, final Object data, boolean inList, long ts, String senderId) {
        // Deleting "ClassBegin" ends the class.
        super.onRemoteDelMsg(name, data, inList, ts, senderId);

        switch (name) {
            case "ClassBegin"://下课
                liveStopClass();
                break;
        }
    }

    @Override
    public void onStageMyself() {
        super.onStageMyself();
        //隐藏直播
        onLargeClassLiveView(false);
        ViewGroup chatViewParent = (ViewGroup) mRootHolder.lin_bottom_chat.getParent();
        if (chatViewParent != null && chatViewParent instanceof ViewGroup) {
            chatViewParent.removeView(mRootHolder.lin_bottom_chat);
        }
        // On phones the chat goes straight into the control layout; on pads the detached chat is
        // handed to the live view's stage chat and QA setup instead.
        if (!Tools.isPad(this)) {
            mRootHolder.rel_control_layout.addView(mRootHolder.lin_bottom_chat);
        } else {
            setUpStageChatQaView(mRootHolder.rel_control_layout, mRootHolder.lin_bottom_chat);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        //暂停播放
        if (!isPhotoClick) {
            // Pauses playback when the activity stops, unless isPhotoClick is set.
            onLiveState(LargeClassLiveView.LiveState.pause);
        }
    }

    @Override
    public void onUserPropertyChanged(RoomUser roomUser, Map<String, Object> tkProperty,String operateId) {
        super.onUserPropertyChanged(roomUser, tkProperty,operateId);
        // Runs when publishstate changed, or when udpstate changed to 1. The udpstate value is
        // cast to int. Example: a change of only udpstate to 0 skips the block.
        if (tkProperty.containsKey("publishstate") || tkProperty.containsKey("udpstate") &&
                (int) tkProperty.get("udpstate") == 1) {
            // Publish state 0 for the local user tears down the on-stage screen. It hides popups
            // and the photo button, unplays and clears the video tiles, stops any shared screen,
            // file or media, and clears the tool case. It then sets role 98 locally and for
            // everyone, shows the live view, and resumes playback if class has begun.
            if (roomUser.getPublishState() == 0) {
                if (roomUser.getPeerId().equals(TKRoomManager.getInstance().getMySelf().getPeerId())) {
                    hidePopupWindow(false);
                    UploadPhotoPopupWindowUtils.getInstance().setDismiss();
                    titleBarView.cb_choose_photo.setVisibility(View.GONE);
                    for (int i = 0; i < videoItems.size(); i++) {
                        // Each tile is passed to doUnPlay before videoItems is cleared below.
                        doUnPlay(videoItems.get(i));
                    }
                    initChatSlide();
                    videoItems.clear();
                    do1vsnStudentVideoLayout();
                    if (mRootHolder.fl_share_screen.getVisibility() == View.VISIBLE) {
                        // Only one fragment is removed, checked in order screen, file video,
                        // movie, before the share area is hidden.
                        if (null != screenFragment) {
                            TKRoomManager.getInstance().unPlayScreen(screenFragment.getPeerIdScreen());
                            removeScreenFragment();
                        } else if (null != videofragment) {
                            TKRoomManager.getInstance().unPlayFile(videofragment.getPeerIdScreen());
                            removeVideoFragment();
                        } else if (null != movieFragment) {
                            TKRoomManager.getInstance().unPlayMedia(movieFragment.getMediaId());
                            removeMovieFragment();
                        }
                        mRootHolder.fl_share_screen.setVisibility(View.GONE);
                    }
                    OnetoManyLayoutUtil.hideView(mRootHolder, mScreenValueWidth, hid - toolBarHeight);
                    titleBarView.cb_choose_photo.setVisibility(View.GONE);
                    if (ToolCaseMgr.getInstance().lotteryVideoView != null) {
                        ToolCaseMgr.getInstance().lotteryVideoView.setVisibility(View.GONE);
                    }
                    ToolCaseMgr.getInstance().cleanData(true);
                    // The role is set on the local user first and then broadcast to all.
                    TKRoomManager.getInstance().getMySelf().setRole(98);
                    TKRoomManager.getInstance().changeUserProperty(TKRoomManager.getInstance().getMySelf().getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "role", 98);
                    // The playback list is shown unless the function settings hide it or the room
                    // layout is 13.
                    if (!FunctionSetManage.getInstance().isHideLiveBigRoomPlayBackButton() && RoomInfo.getInstance().getRoomlayout() != 13) {
                        titleBarView.playBackList.setVisibility(View.VISIBLE);
                    }
                    if (FunctionSetManage.getInstance().isOpenUmengShare() && ShareSdkManager.getInstance().getSharePlatform().isAvailable(this)) {
                        titleBarView.share.setVisibility(View.VISIBLE);
                    }
                    if (isZoom) {
                        // Passes false when zoomed, undoing the zoom before the live view is
                        // shown.
                        setWhiteBoradNarrow(!isZoom);
                    }
                    //显示直播
                    onLargeClassLiveView(true);
                    //上课中则恢复播放
                    if (RoomSession.isClassBegin) {
                        onLiveState(LargeClassLiveView.LiveState.resume);
                    }
                    //im定位
                    setImView(mRootHolder.lin_bottom_chat);
                }
            } else if (roomUser.getPublishState() == 3 || roomUser.getPublishState() == 1 || roomUser.getPublishState() == 2) {
                //停止播放
                if (roomUser.getPeerId().equals(TKRoomManager.getInstance().getMySelf().getPeerId())) {
                    // Publish states 1, 2 or 3 for the local user stop playback rather than
                    // pausing it.
                    onLiveState(LargeClassLiveView.LiveState.stop);
                }
            }
        }
    }

    @Override
    public void onUserVideoStatus(String peerId, int status, String type) {
        // Only defers to the base class.
        super.onUserVideoStatus(peerId, status, type);
    }
}
