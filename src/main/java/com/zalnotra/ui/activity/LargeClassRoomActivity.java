/*
 * Base activity for classes with many on-stage users. onCreate builds the root layout, toolbars,
 * whiteboard fragment and chat list. The activity then keeps one VideoItemToMany window per
 * on-stage user in videoItems. Room callbacks for join, video status, property change, user
 * leaving and class over create, refresh or remove these windows, then re-run
 * do1vsnStudentVideoLayout, which passes every window not being dragged to OnetoManyLayoutUtil.
 * Each window's video and audio follow the user's publish state: 1 audio, 2 video, 3 both, other
 * values neither.
 */
package com.zalnotra.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.talmeno.manage.WhiteBoradConfig;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;
import com.zalnotra.adapter.ChatListAdapter;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomMediaManager;
import com.zalnotra.room.RoomOperation;
import com.zalnotra.room.RoomSession;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.tools.TkVideoViewCatchUtils;
import com.zalnotra.ui.fragment.VideoFragment;
import com.zalnotra.ui.holder.OneToManyRootHolder;
import com.zalnotra.ui.holder.VideoItemToMany;
import com.zalnotra.ui.view.PagesViewTemp;
import com.zalnotra.ui.view.TKAllActionPopupView;
import com.zalnotra.ui.view.ToolsView;
import com.zalnotra.viewutils.InputWindowPop;
import com.zalnotra.viewutils.OnetoManyLayoutUtil;

import org.json.JSONObject;
import org.tkwebrtc.RendererCommon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 大班课/直播课堂的基类：白板、台上视频(videoItems)、聊天区，按布局状态排布。
 */
public abstract class LargeClassRoomActivity extends BaseClassRoomActivity {

    /** 重新排布时保留视频窗口 */
    public static boolean isRefresh = false;
    /** 直播时隐藏台上视频 */
    public static boolean LiveHideVideo = false;

    /**
     * Built in onCreate; the layout pass returns early while it is null.
     */
    public OneToManyRootHolder mRootHolder;
    /**
     * One window per on-stage peer; do1vsnStudentPlayVideo refreshes an existing entry instead of
     * adding a second one.
     */
    public ArrayList<VideoItemToMany> videoItems = new ArrayList<>();
    /**
     * Screen width captured from wid in onCreate and passed to every layout pass.
     */
    public int mScreenValueWidth;
    /**
     * Status-bar height when isHaiping is set, otherwise 0, so the layout can offset for it.
     */
    public int heightStatusBar;
    public int marginNewWid;
    public int marginNewHid;
    /**
     * True when the whiteboard is not narrowed; set by setWhiteBoradNarrow.
     */
    public boolean isZoom = false;
    /**
     * Set once onRoomJoin has run.
     */
    public boolean isJoinRoom = false;
    /** 重连前保存的身份与发布状态 */
    public int saveRole = -1;
    public int savePublishState;
    public boolean isNeedSaveState = false;
    public VideoFragment movieFragment;
    public ChatListAdapter chatListAdapter;
    /**
     * Created on the first tap of the input field and reused after that.
     */
    public InputWindowPop mChatInputPop;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mScreenValueWidth = wid;
        heightStatusBar = isHaiping ? ScreenScale.getStatusBarHeight() : 0;
        // The holder is built in code with the toolbar height and installed as the content view
        // before any init call, since those calls use its child views.
        RelativeLayout root = OneToManyRootHolder.create(this, toolBarHeight);
        setContentView(root);
        mRootHolder = new OneToManyRootHolder(root);
        setTkBaseRootHolder(mRootHolder);
        initTitleBarView(mRootHolder.rel_tool_bar);
        initTitleControlView(new TKAllActionPopupView.OnTKAllActionItemClickListener() {
            @Override
            public void sendAllGift() {
                // Collects the role-2 users from playingList, keyed by peer id so each appears
                // once, and sends all of them a gift.
                HashMap<String, RoomUser> students = new HashMap<>();
                RoomSession.getInstance().getPlatformMemberList();
                for (RoomUser user : RoomSession.playingList) {
                    if (user.getRole() == 2) {
                        students.put(user.getPeerId(), user);
                    }
                }
                RoomOperation.getInstance().sendGift(students, new HashMap<>(), LargeClassRoomActivity.this);
            }

            @Override
            public void recoveryAll() {
                RoomSession.getInstance().getPlatformMemberList();
                for (RoomUser user : RoomSession.playingList) {
                    if (user.getRole() == 2) {
                        // Sets publishstate to 0 for every role-2 user on stage, with the target
                        // __all; under the state mapping in changeVideoItemState, that means
                        // neither audio nor video.
                        TKRoomManager.getInstance().changeUserProperty(user.getPeerId(), "__all", "publishstate", 0);
                    }
                }
            }

            @Override
            public void onVideoCollection() {
                do1vsnStudentVideoLayout();
            }
        });
        ToolsView toolsView = new ToolsView(this);
        // The view is constructed in code rather than inflated, so onFinishInflate is called by
        // hand before the view is added and initialised.
        toolsView.onFinishInflate();
        mRootHolder.rel_wb_container.addView(toolsView);
        initToolsView(toolsView);
        PagesViewTemp pagesView = new PagesViewTemp(this);
        pagesView.onFinishInflate();
        RelativeLayout.LayoutParams pagesParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pins the page controls to the bottom centre of the whiteboard container.
        pagesParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        pagesParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mRootHolder.rel_wb_container.addView(pagesView, pagesParams);
        initPagesView(pagesView);
        wbFragment = WhiteBoradConfig.getsInstance().CreateWhiteBorad(this);
        // commitAllowingStateLoss lets the add go through even after state has been saved, at the
        // cost of the transaction being lost if the activity is restored.
        getSupportFragmentManager().beginTransaction().add(mRootHolder.rel_wb.getId(), wbFragment).commitAllowingStateLoss();
        // The adapter is given RoomSession.chatList itself, so onMessageReceived only has to call
        // notifyDataSetChanged.
        chatListAdapter = new ChatListAdapter(RoomSession.chatList, this, mRootHolder.lv_chat_list);
        mRootHolder.lv_chat_list.setAdapter(chatListAdapter);
        mRootHolder.tv_input.setOnClickListener(v -> {
            if (mChatInputPop == null) {
                mChatInputPop = new InputWindowPop(this, RoomSession.chatList, 0);
            }
            // The chat popup is also stored in mInputWindowPop before it is shown, anchored at
            // half the screen width.
            mInputWindowPop = mChatInputPop;
            mChatInputPop.showInputPopupWindow(wid / 2, 0, mRootHolder.rel_control_layout, mRootHolder.tv_input, 0, true, this);
        });
        // Runs last, so an override of initData sees a complete view tree.
        initData();
    }

    /**
     * 界面初始化之后的数据设置(子类补充)
     */
    public void initData() {
        // The loading overlay stays up until onRoomJoin hides it.
        mRootHolder.re_loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRoomJoin() {
        super.onRoomJoin();
        isJoinRoom = true;
        mRootHolder.re_loading.setVisibility(View.GONE);
        RoomSession.getInstance().getPlatformMemberList();
        // Builds a window for each user already on stage when the room is joined, then lays them
        // all out in one pass.
        for (RoomUser user : RoomSession.playingList) {
            do1vsnStudentPlayVideo(user, null, null);
        }
        do1vsnStudentVideoLayout();
    }

    /**
     * 学生上台后的处理(子类补充)
     */
    public void onStageMyself() {
        do1vsnStudentVideoLayout();
    }

    /**
     * 聊天区放入控制区
     */
    public void setUpStageChatQaView(RelativeLayout rel_control_layout, RelativeLayout lin_bottom_chat) {
        // Moves the chat area only when its parent differs, so repeated calls do nothing; it is
        // detached first because a view that has a parent cannot be added to another.
        if (lin_bottom_chat.getParent() != rel_control_layout) {
            TkVideoViewCatchUtils.getmInstance().removeSelfFromParent(lin_bottom_chat);
            rel_control_layout.addView(lin_bottom_chat);
        }
    }

    /**
     * 聊天区可收起
     */
    public void initChatSlide() {
        mRootHolder.lin_bottom_chat.setOnLongClickListener(v -> {
            // A long press toggles the chat list, and returning true consumes the press.
            mRootHolder.lv_chat_list.setVisibility(mRootHolder.lv_chat_list.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            return true;
        });
    }

    /**
     * 白板缩小/还原
     */
    public void setWhiteBoradNarrow(boolean narrow) {
        // narrow true sets isZoom to false, and the other way round; the stage is then laid out
        // again.
        isZoom = !narrow;
        do1vsnStudentVideoLayout();
    }

    /**
     * 按当前台上视频重新排布
     */
    public void do1vsnStudentVideoLayout() {
        // Skips the pass until the root holder exists and its whiteboard container has layout
        // params.
        if (mRootHolder == null || mRootHolder.rel_wb_container.getLayoutParams() == null) {
            return;
        }
        ArrayList<VideoItemToMany> notMove = new ArrayList<>();
        for (VideoItemToMany item : videoItems) {
            // Windows in the Move state are left out, so a layout pass does not pull a dragged
            // window back into place.
            if (item.videoState != VideoItemToMany.VideoState.Move) {
                notMove.add(item);
            }
        }
        OnetoManyLayoutUtil.routineDoLayout(this, false, mRootHolder, notMove, mScreenValueWidth, hid,
                heightStatusBar, RoomInfo.getInstance().getWid_ratio(), RoomInfo.getInstance().getHid_ratio(), allMargin);
    }

    /**
     * 为上台的用户建视频窗并播放
     */
    public void do1vsnStudentPlayVideo(RoomUser user, String viceCamera, String mainCamera) {
        if (user == null) {
            return;
        }
        String peerId = user.getPeerId();
        // A user who already has a window only gets it refreshed, which lets the callbacks call
        // this method repeatedly for the same user.
        for (VideoItemToMany item : videoItems) {
            if (peerId.equals(item.peerid)) {
                changeVideoItemState(item);
                return;
            }
        }
        VideoItemToMany item = new VideoItemToMany(this);
        item.peerid = peerId;
        item.role = user.getRole();
        item.tk_maincamera = mainCamera;
        item.tk_vicecamera = viceCamera;
        item.txt_name.setText(user.getNickName());
        // The renderer comes from a shared per-peer cache and may still be attached to another
        // parent, so it is detached before being inserted at child index 1 of rel_group.
        item.sf_video = TkVideoViewCatchUtils.getmInstance().getRenderer(this, peerId);
        TkVideoViewCatchUtils.getmInstance().removeSelfFromParent(item.sf_video);
        item.rel_group.addView(item.sf_video, 1, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        videoItems.add(item);
        // The window is added to videoItems and its root view is re-parented under rel_students
        // before its media state is applied.
        TkVideoViewCatchUtils.getmInstance().removeSelfFromParent(item.parent);
        mRootHolder.rel_students.addView(item.parent);
        changeVideoItemState(item);
    }

    /**
     * 按用户的发布状态显示视频或占位图、播放或停止
     */
    public void changeVideoItemState(VideoItemToMany item) {
        // If the room no longer knows the user, the window is left unchanged.
        RoomUser user = TKRoomManager.getInstance().getUser(item.peerid);
        if (user == null) {
            return;
        }
        int state = user.getPublishState();
        // E.g. state 1 shows the placeholder, stops video, plays audio and shows the mic icon;
        // state 3 shows and plays both.
        boolean video = state == 2 || state == 3;
        boolean audio = state == 1 || state == 3;
        if (video && item.sf_video != null) {
            item.sf_video.setVisibility(View.VISIBLE);
            item.img_video_back.setVisibility(View.GONE);
            RoomMediaManager.getInstance().playVideo(item.peerid, item, RendererCommon.ScalingType.SCALE_ASPECT_BALANCED);
        } else {
            if (item.sf_video != null) {
                // INVISIBLE rather than GONE keeps the surface's space in the layout while the
                // placeholder covers it.
                item.sf_video.setVisibility(View.INVISIBLE);
            }
            item.img_video_back.setVisibility(View.VISIBLE);
            RoomMediaManager.getInstance().unPlayVideo(item.peerid);
        }
        if (audio) {
            RoomMediaManager.getInstance().playAudio(item.peerid);
        } else {
            doUnPlayAudio(item.peerid);
        }
        item.img_mic.setVisibility(audio ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 用户状态变化后刷新其视频窗
     */
    public void changeUserState(RoomUser user) {
        // Users with no window are ignored, and only the first matching window is refreshed.
        for (VideoItemToMany item : videoItems) {
            if (item.peerid.equals(user.getPeerId())) {
                changeVideoItemState(item);
                return;
            }
        }
    }

    /**
     * 停止某个视频窗的画面和声音
     */
    public void doUnPlay(VideoItemToMany item) {
        // Stops both streams but, unlike resetVideoitem, leaves the window in place.
        RoomMediaManager.getInstance().unPlayVideo(item.peerid);
        doUnPlayAudio(item.peerid);
    }

    /**
     * Every place in this class that stops a user's audio goes through this method.
     */
    public void doUnPlayAudio(String peerId) {
        RoomMediaManager.getInstance().unPlayAudio(peerId);
    }

    /**
     * 移除用户的视频窗
     */
    public void resetVideoitem(VideoItemToMany item) {
        // Stops media before the view is removed. Layout is not re-run here; each caller in this
        // class runs do1vsnStudentVideoLayout afterwards.
        RoomMediaManager.getInstance().unPlayVideo(item.peerid);
        doUnPlayAudio(item.peerid);
        mRootHolder.rel_students.removeView(item.parent);
        videoItems.remove(item);
    }

    /**
     * 拖出的视频窗放回原位
     */
    public void resetVideoitemMoved(VideoItemToMany item) {
        // Back in the default state, the window is placed by do1vsnStudentVideoLayout again,
        // though this method does not start a layout pass itself.
        item.videoState = VideoItemToMany.VideoState.defult;
        item.isDrag = false;
    }

    public void removeScreenFragment() {
        // The remove is committed only while the fragment is attached; the field and the share
        // area are cleared either way.
        if (screenFragment != null && screenFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(screenFragment).commitAllowingStateLoss();
        }
        screenFragment = null;
        mRootHolder.fl_share_screen.setVisibility(View.GONE);
    }

    public void removeVideoFragment() {
        // Same pattern as removeScreenFragment, without touching any container view.
        if (videofragment != null && videofragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(videofragment).commitAllowingStateLoss();
        }
        videofragment = null;
    }

    public void removeMovieFragment() {
        // Same attached-only removal for the movie fragment.
        if (movieFragment != null && movieFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(movieFragment).commitAllowingStateLoss();
        }
        movieFragment = null;
    }

    /**
     * 下课：所有人下台，视频窗清空
     */
    public void acceptSignalingClassOver() {
        // Iterates over a copy because resetVideoitem removes from videoItems; looping over the
        // list itself would throw ConcurrentModificationException.
        for (VideoItemToMany item : new ArrayList<>(videoItems)) {
            resetVideoitem(item);
        }
        do1vsnStudentVideoLayout();
    }

    @Override
    public void onUserVideoStatus(String peerId, int state, String deviceId) {
        super.onUserVideoStatus(peerId, state, deviceId);
        RoomUser user = TKRoomManager.getInstance().getUser(peerId);
        if (user == null) {
            return;
        }
        // A state above 0 creates or refreshes the window; 0 or below only refreshes an existing
        // one, so no window is created for a user whose device went off.
        if (state > 0) {
            do1vsnStudentPlayVideo(user, null, null);
        } else {
            changeUserState(user);
        }
        do1vsnStudentVideoLayout();
    }

    @Override
    public void onUserLeft(RoomUser user) {
        super.onUserLeft(user);
        // Iterates over a copy, and removes every window that matches the peer, not just the
        // first.
        for (VideoItemToMany item : new ArrayList<>(videoItems)) {
            if (item.peerid.equals(user.getPeerId())) {
                resetVideoitem(item);
            }
        }
        do1vsnStudentVideoLayout();
    }

    @Override
    public void onUserPropertyChanged(RoomUser user, Map<String, Object> changed, String fromId) {
        super.onUserPropertyChanged(user, changed, fromId);
        // Only publishstate changes are handled here; any other property change reaches the base
        // class alone.
        if (changed != null && changed.containsKey("publishstate") && user != null) {
            // Above 0 makes sure the user has a window; for the local user, onStageMyself also
            // runs, so in this class the layout runs twice.
            if (user.getPublishState() > 0) {
                do1vsnStudentPlayVideo(user, null, null);
                if (TKRoomManager.getInstance().getMySelf() != null
                        && user.getPeerId().equals(TKRoomManager.getInstance().getMySelf().getPeerId())) {
                    onStageMyself();
                }
            } else {
                // 0 or below takes the user off stage by removing all of their windows.
                for (VideoItemToMany item : new ArrayList<>(videoItems)) {
                    if (item.peerid.equals(user.getPeerId())) {
                        resetVideoitem(item);
                    }
                }
            }
            do1vsnStudentVideoLayout();
        }
    }

    @Override
    public void onMessageReceived(RoomUser user, JSONObject message) {
        super.onMessageReceived(user, message);
        if (chatListAdapter != null) {
            chatListAdapter.notifyDataSetChanged();
            // Scrolls the list to its last row after the refresh.
            mRootHolder.lv_chat_list.setSelection(chatListAdapter.getCount() - 1);
        }
    }
}
