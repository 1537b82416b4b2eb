/*
 * Runs a live-streamed class room on top of LargeClassRoomActivity, where remote video is played
 * from pulled stream URLs kept in the TxVideoViewCatchUtils singleton. Room callbacks from the
 * superclass drive it: joining decides from the room layout whether to build a sliding chat/Q&A
 * panel, and user joins and publish-state changes add, pause, resume or remove tiles in the shared
 * videoItems list. "OnPushStream" publish and delete messages register or close stream URLs and
 * switch media, screen and file sharing on or off. The panel width mChatViewWith is set in
 * setUpStageChatQaView and read by both slide animations, so they use the default width until that
 * method has run.
 */
package com.zalnotra.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talmeno.manage.WBSession;
import com.zalnotra.R;
import com.zalnotra.room.RoomControler;
import com.zalnotra.room.RoomMediaManager;
import com.zalnotra.room.RoomSession;
import com.zalnotra.toolcase.NewMessageReminderPopWindow;
import com.zalnotra.tools.TkVideoViewCatchUtils;
import com.zalnotra.tools.Tools;
import com.zalnotra.tools.TxVideoViewCatchUtils;
import com.zalnotra.ui.holder.BaseVideoItem;
import com.zalnotra.ui.holder.VideoItemToMany;
import com.zalnotra.ui.live.TKLiveChatQAContainer;
import com.zalnotra.ui.view.videoViewPage.VideoViewPagerManager;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every override here calls super first, so this class's view changes are applied after the base
 * class has handled the same callback.
 */
@SuppressWarnings("unchecked")
public class LiveTxVideoRoomActivity extends LargeClassRoomActivity {

    /**
     * Button that slides the chat panel away; the animations swap its image between a new-message
     * icon and a hide arrow.
     */
    public ImageView mQaHideIv;
    /**
     * Stays null unless setUpStageChatQaView builds it for layouts 3 or 12; onMessageReceived
     * checks for null before using it.
     */
    public TKLiveChatQAContainer tkLiveChatQAContainer;
    public boolean isStopFileList;
    /**
     * Panel width in pixels and the distance both animations slide; starts as a quarter of the
     * base class's wid and is replaced in setUpStageChatQaView.
     */
    public int mChatViewWith = wid / 4;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViewById only finds views after a content view is set, which this class never does
        // itself, so the lookup must follow super.onCreate.
        initView();
    }

    private void initView() {
        mQaHideIv = (ImageView) findViewById(R.id.iv_qa_hide);
    }

    @Override
    public void onRoomJoin() {
        super.onRoomJoin();
        int layoutMode;
        // The room layout arrives as a string; "12" parses to 12, while a non-numeric value such
        // as "abc" falls back to 3, which still builds the chat panel.
        try {
            layoutMode = Integer.parseInt(TKRoomManager.getInstance().getRoomEntity().getRoomLayout());
        } catch (ClassCastException | NumberFormatException e) {
            e.printStackTrace();
            layoutMode = 3;
        }
        // setUpStageChatQaView re-reads the layout from the room properties, so both checks must
        // agree for the container to be created.
        if (3 == layoutMode || 12 == layoutMode) {
            setUpStageChatQaView(mRootHolder.rel_control_layout, mRootHolder.lin_bottom_chat);
        }

        // Student tiles are laid out for every layout, not only the chat layouts.
        do1vsnStudentVideoLayout();
        // In layout 9 the not-started placeholder is shown until class begins; the "ClassBegin"
        // message in onRemotePubMsg hides it again.
        if (layoutMode == 9) {
            if (null != mRootHolder.videoNotStart && !RoomSession.isClassBegin) {
                mRootHolder.videoNotStart.setVisibility(View.VISIBLE);
            }
        }

        // Role 4, which playSelfBeforeClassBegin treats as listen-and-watch only, gets no settings
        // checkbox.
        if (TKRoomManager.getInstance().getMySelf().getRole() == 4) {
            titleBarView.cb_setting.setVisibility(View.GONE);
        }
    }


    @Override
    public void onUserJoined(RoomUser roomUser, boolean inList) {
        super.onUserJoined(roomUser, inList);
        // All three conditions must hold: the user was already in the list at join time, is
        // publishing (state above 0), and initTxVideo returns true.
        if (inList && roomUser.getPublishState() > 0 && RoomMediaManager.getInstance().initTxVideo()) {
            // 用户都在列表 只获取新画视界
            do1vsnStudentPlayVideo(roomUser, null, null);
            // Refreshes the tile state after the video is requested, so the indicators match the
            // user's current properties.
            changeUserState(roomUser);
        }
    }

    /**
     * 一对多视频列表 画面区域的显示
     *
     * @param user
     */
    private void do1vsnClassBeginPlayVideo(RoomUser user, boolean setid) {
        // Tiles are matched by bare peer id; -1 means no tile exists yet and one is built, while
        // an existing tile is only refreshed when setid is true.
        int pos = getItemVideoPosition(user, null, null);
        if (pos == -1) {
            VideoItemToMany itemVideo = new VideoItemToMany(this);
            itemVideo.peerid = user.getPeerId();
            itemVideo.role = user.getRole();
            itemVideo.txt_name.setText(user.getNickName());
            // Before class begins, the pen, hand, animation, mic and volume indicators are hidden;
            // after that changeVideoItemState controls them.
            if (!RoomSession.isClassBegin) {
                itemVideo.img_pen.setVisibility(View.GONE);
                itemVideo.img_pen.setVisibility(View.GONE);
                itemVideo.img_hand.setVisibility(View.INVISIBLE);
                itemVideo.mLottieAnimationView.setVisibility(View.INVISIBLE);
                itemVideo.img_mic.setVisibility(View.INVISIBLE);
                itemVideo.volume.setVisibility(View.GONE);
            }
            changeVideoItemState(itemVideo);

            // Only role 2 tiles can show the gift bar, and even then not when the room config
            // hides gifts.
            if (user.getRole() == 2) {
                if (RoomControler.isHideGif()) {
                    itemVideo.lin_gift.setVisibility(View.INVISIBLE);
                } else {
                    itemVideo.lin_gift.setVisibility(View.VISIBLE);
                }
            } else {
                itemVideo.lin_gift.setVisibility(View.INVISIBLE);
            }
            // The tile joins videoItems before it is attached, so the layout calls below already
            // count it.
            videoItems.add(itemVideo);

            // When the room shows only teachers and videos and the local user is role 2, every
            // other user except role 0 keeps a tile in the list but has its view set to GONE.
            if (RoomControler.isOnlyShowTeachersAndVideos() && !user.getPeerId().equals(TKRoomManager.getInstance().getMySelf().getPeerId()) && TKRoomManager.getInstance().getMySelf().getRole() == 2 && user.getRole() != 0) {
                itemVideo.setOnlyShowTeachersAndVideos(false);
                itemVideo.parent.setVisibility(View.GONE);
            }

            // With the paged video view open, tiles for any role but 0 go into the pager in layout
            // states 0, 1, 5 and 6; the return skips attaching them to rel_students.
            if (VideoViewPagerManager.getInstance().isOpenViewPager() && itemVideo.role != 0) {
                if (mLayoutState == 1 || mLayoutState == 0 || mLayoutState == 5 || mLayoutState == 6) {
                    do1vsnStudentVideoLayout();
                    VideoViewPagerManager.getInstance().addView(itemVideo);
                    // Adding the local user's own tile makes the pager re-add all of its views.
                    if (itemVideo.peerid.equals(TKRoomManager.getInstance().getMySelf().getPeerId())) {
                        VideoViewPagerManager.getInstance().onReAdddAllView();
                    }
                    return;
                }
            }

            // A View that already has a parent cannot be added to another one, so the tile is
            // detached first.
            TkVideoViewCatchUtils.getmInstance().removeSelfFromParent(itemVideo.parent);
            mRootHolder.rel_students.addView(itemVideo.parent);
            do1vsnStudentVideoLayout();
        } else {
            // An existing tile is left as it is unless the caller asks for a state refresh.
            if (setid) {
                changeVideoItemState(videoItems.get(pos));
            }
        }
    }


    //根据peerid 返回视频列表位置
    private int getItemVideoPosition(RoomUser user, String addStr1, String addStr2) {

        // The mode depends only on which of addStr1 and addStr2 is non-null; their values are
        // never read. With peer "p1" and tk_maincamera "cam0", only addStr1 set matches the id
        // "p1:cam0".
        for (int i = 0; i < videoItems.size(); i++) {

            if (addStr1 == null && addStr2 == null) {
                if (videoItems.get(i).peerid.equals(user.getPeerId())) {
                    return i;

                }
            } else {

                if (addStr1 != null && addStr2 == null) {

                    if (videoItems.get(i).peerid.equals(user.getPeerId() + ":" + user.getProperties().get("tk_maincamera"))) {
                        return i;

                    }
                } else {

                    if (addStr1 == null && addStr2 != null) {

                        if (videoItems.get(i).peerid.equals(user.getPeerId() + ":" + user.getProperties().get("tk_vicecamera"))) {
                            return i;

                        }
                    }
                }
            }
        }
        // Returned for an empty list, for no match, and when both strings are non-null, since no
        // branch handles that case.
        return -1;
    }

    @Override
    public void onUserPropertyChanged(RoomUser roomUser, Map<String, Object> map, String fromId) {
        super.onUserPropertyChanged(roomUser, map, fromId);

        // Only publish-state changes touch video here; other property changes are left to the
        // superclass.
        if (map.containsKey("publishstate")) {

            VideoItemToMany item1vsN = null;
            // The loop never breaks, so if several tiles share the peer id the last one wins.
            for (VideoItemToMany item : videoItems) {
                if (item.peerid.equals(roomUser.getPeerId())) {
                    item1vsN = item;
                }
            }

            // Users without a tile are ignored, so publish changes never create tiles here.
            if (item1vsN == null) return;
            if (roomUser.getPublishState() == 2 || roomUser.getPublishState() == 3) {
                //2仅视频 3音视频
                RoomMediaManager.getInstance().onResumeLiveVideo(item1vsN);
                // Video resumes for states 2 and 3; audio is played only for 3 and stopped for 2.
                if (roomUser.getPublishState() == 3) {
                    RoomMediaManager.getInstance().playAudio(roomUser.getPeerId());
                }
                if (roomUser.getPublishState() == 2) {
                    RoomMediaManager.getInstance().unPlayAudio(roomUser.getPeerId());
                }
            } else if (roomUser.getPublishState() == 4 || roomUser.getPublishState() == 1) {
                //4无 1仅音频
                if (item1vsN == null) return;
                // States 4 and 1 pause the video but keep the tile; only state 1 keeps audio
                // playing.
                RoomMediaManager.getInstance().onPauseVideo(roomUser.getPeerId());
                if (roomUser.getPublishState() == 4) {
                    RoomMediaManager.getInstance().unPlayAudio(roomUser.getPeerId());
                } else if (roomUser.getPublishState() == 1) {
                    RoomMediaManager.getInstance().playAudio(roomUser.getPeerId());
                }
            } else {

                // 销毁
                RoomMediaManager.getInstance().unPlayVideo(roomUser.getPeerId());
                // Any other state, 0 for example, releases the tile: video is stopped, the view
                // detached and the tile dropped from videoItems.
                if (item1vsN != null)
                    TkVideoViewCatchUtils.getmInstance().removeSelfFromParent(item1vsN.parent);
                videoItems.remove(item1vsN);

                // If the local user has role 98, its photo button is hidden and its own audio
                // stopped as well.
                if (roomUser.getPeerId().equals(TKRoomManager.getInstance().getMySelf().getPeerId())) {
                    if (TKRoomManager.getInstance().getMySelf().getRole() == 98) {
                        titleBarView.cb_choose_photo.setVisibility(ImageView.GONE);
                        doUnPlayAudio(roomUser.getPeerId());
                    }
                }

            }
        }

    }



    private  void playSelfBeforeClassBegin(){
        RoomUser mSelf = TKRoomManager.getInstance().getMySelf();
        if (mSelf.getRole() == 4 || mSelf.getRole() == -1) { //只听只看不在视频显示
        } else {
            // setid is true whenever the peer id is non-null, so an existing own tile gets its
            // state refreshed rather than being rebuilt.
            do1vsnClassBeginPlayVideo(mSelf, mSelf.getPeerId() != null ? true : false);
        }
    }

    private void unPlaySelfAfterClassBegin(){
        RoomUser mSelf = TKRoomManager.getInstance().getMySelf();
        if (mSelf.getRole() == -1 || mSelf.getRole() == 4 || mSelf.getRole() == 6) {
            return; //只听只看 或学生旁听模式不在视频显示
        }

        // Video and audio are stopped here only when the room config does not release them
        // automatically.
        if(!RoomControler.isAutoReleaseVideo()){
            TKRoomManager.getInstance().unPlayVideo(mSelf.getPeerId());
        }

        if(!RoomControler.isAutoReleaseAudio()){
            TKRoomManager.getInstance().unPlayAudio(mSelf.getPeerId());
        }

        for (int i = 0; i < videoItems.size(); i++) {

            if (videoItems.get(i).peerid.equals(mSelf.getPeerId())) {
                // With the pager open, in layout states 0, 1, 5 and 6 the tile leaves rel_students
                // only while its videoState is defult, and is always removed from the pager.
                if (VideoViewPagerManager.getInstance().isOpenViewPager() && mSelf.getRole() != 0) {
                    if (mLayoutState == 1 || mLayoutState == 0 || mLayoutState == 5 || mLayoutState == 6) {
                        if (videoItems.get(i).videoState == BaseVideoItem.VideoState.defult)
                            mRootHolder.rel_students.removeView(videoItems.get(i).parent);
                        VideoViewPagerManager.getInstance().removeVideo(videoItems.get(i));
                    } else {
                        // 通用 移除自己
                        mRootHolder.rel_students.removeView(videoItems.get(i).parent);
                    }
                } else {
                    mRootHolder.rel_students.removeView(videoItems.get(i).parent);
                }
                // The tile is reset and its surface view removed, its cached peer id cleared and
                // the reference nulled, so it no longer holds a surface.
                resetVideoitem(videoItems.get(i));
                videoItems.get(i).rel_group.removeView(videoItems.get(i).sf_video);
                TkVideoViewCatchUtils.getmInstance().onClearSurfaceViewPeerid(videoItems.get(i).sf_video);
                videoItems.get(i).sf_video = null;

                // The own tile is dropped from the list and the remaining tiles are laid out
                // again.
                videoItems.remove(i);
                // 布局
                do1vsnStudentVideoLayout();
            }
        }

    }

    @Override
    public void onMessageReceived(RoomUser user, JSONObject message) {
        super.onMessageReceived(user, message);
        // Messages sent by the local user never raise the unread count or the reminder.
        if(! user.getPeerId().equals(TKRoomManager.getInstance().getMySelf().getPeerId())){
            // The unread count and reminder only apply while the container's message icon is
            // visible; the count equals the size of the shared chat cache.
            if(tkLiveChatQAContainer != null && tkLiveChatQAContainer.getIv_message().getVisibility() == View.VISIBLE){
                setNoReadChatMessage(RoomSession.chatDataCache.size());
                // Unless the room config hides reminders, a popup is shown next to the message
                // icon; tapping it closes the popup and slides the panel in.
                if(!com.zalnotra.room.RoomControler.hideNewMessageReminder()){
                    NewMessageReminderPopWindow.getInstance().showPopupWindow(this,tkLiveChatQAContainer.getIv_message(),user,message);
                    NewMessageReminderPopWindow.getInstance().setPopClick(new NewMessageReminderPopWindow.popClick() {
                        @Override
                        public void showChatList() {
                            NewMessageReminderPopWindow.getInstance().dissmis();
                            showQaAnimation();
                        }
                    });
                }

            }
        }

    }

    /**
     * 设置显示未读消息数
     * @param number
     */
    private void setNoReadChatMessage(int number){
        // Needs a non-null container; the only caller checks this first.
        tkLiveChatQAContainer.setNoReadChatMessage(number);
    }

    /**
     * 清空未读消息
     */
    private void clearNoReadChatMessage(){
        // The shared cache is emptied before the badge, so the next count in onMessageReceived
        // starts again from 0.
        RoomSession.chatDataCache.clear();
        tkLiveChatQAContainer.clearNoReadChatMessage();
    }

    /**
     *  隐藏聊天答疑框   左边
     */
    private void hideQaAnimation() {
        // Slides the panel from 0 to -mChatViewWith over 500 ms; with a width of 300 it moves 300
        // px left. The container is told to hide only when the slide ends, so it stays visible
        // while moving.
        final Animation animation = new TranslateAnimation(0f, -mChatViewWith, 0f,
                0f);
        animation.setDuration(500);// 设置播放时长
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
               tkLiveChatQAContainer.onHideView(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        tkLiveChatQAContainer.startAnimation(animation);

        // The arrow moves the same distance at the same time; at the end it is gone, and its image
        // is set to the new-message icon.
        final Animation animation2 = new TranslateAnimation(0f, -mChatViewWith, 0f,
                0f);
        animation2.setDuration(500);// 设置播放时长
        animation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mQaHideIv.setVisibility(View.GONE);
                mQaHideIv.setImageResource(R.drawable.icon_new_message);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mQaHideIv.startAnimation(animation2);
    }

    /***
     * 显示聊天答疑框  右边
     */
    private void showQaAnimation() {
        // Reverses the hide: slides from -mChatViewWith back to 0, and the container is unhidden
        // when the slide starts so it is visible while coming in.
        final Animation animation = new TranslateAnimation(-mChatViewWith, 0f, 0f,
                0f);
        animation.setDuration(500);// 设置播放时长
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                tkLiveChatQAContainer.onHideView(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        tkLiveChatQAContainer.startAnimation(animation);

        // The arrow is shown as it starts moving and gets the hide-arrow image once it is in
        // place.
        final Animation animation2 = new TranslateAnimation(-mChatViewWith, 0f, 0f,
                0f);
        animation2.setDuration(500);// 设置播放时长
        animation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mQaHideIv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mQaHideIv.setImageResource(R.drawable.icon_qa_hide_arrow);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mQaHideIv.startAnimation(animation2);

    }

    /**
     * 老师聊天答疑框
     */
    public void setUpStageChatQaView(RelativeLayout rel_control_layout, RelativeLayout lin_bottom_chat) {

        // With the IM list turned off no container is built, so mChatViewWith keeps its default
        // and the later panel code does nothing.
        if(! RoomControler.isShowImList()){
            return;
        }

        if (!Tools.isPad(this)) {
            // On phones the panel takes half of the width left beside a 4:3 video. With hid 1080,
            // toolBarHeight 100, allMargin 10, marginNewHid 4 and marginNewWid 4 this gives 468,
            // then 628; a 2340 screen leaves (2340-628)/2 = 856.
            int mVideoWidth = (this.hid - this.toolBarHeight - this.allMargin * 4 + this.marginNewHid) / 2 - this.marginNewHid;
            mVideoWidth = mVideoWidth * 4 / 3 + this.marginNewWid;

            // When isHaiping is set, twice heightStatusBar is subtracted as well before halving.
            if (isHaiping) {
                mChatViewWith = (this.mScreenValueWidth - mVideoWidth - this.heightStatusBar * 2) / 2;
            } else {
                mChatViewWith = (this.mScreenValueWidth - mVideoWidth) / 2;
            }
        } else {
            mChatViewWith = wid / 4;
        }

        // The cast requires rel_control_layout to sit in a RelativeLayout; removing both edge
        // rules stops those rules from pinning the resized panel to either side.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rel_control_layout.getLayoutParams();
        layoutParams.width = mChatViewWith;
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        // lin_bottom_chat is detached first so it can be re-added, either inside the container or
        // directly in rel_control_layout.
        @SuppressWarnings("ConstantConditions")
        ViewParent parent = lin_bottom_chat.getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(lin_bottom_chat);
        }

        // optInt returns 0 when roomlayout is missing, which selects the else branch.
        JSONObject properties = TKRoomManager.getInstance().getRoomProperties();
        int mode = properties.optInt("roomlayout");
        if (properties != null && (3 == mode || 12 == mode)) {
            // The container is built once and reused, so repeated calls rebind its views rather
            // than creating new ones.
            if (tkLiveChatQAContainer == null) {
                tkLiveChatQAContainer = new TKLiveChatQAContainer(this);
                tkLiveChatQAContainer.setBackgroundResource(R.color.color_CC202020);
            }
            tkLiveChatQAContainer.setImView(mRootHolder.lv_chat_list);
            // The bottom chat is handed to the container and enabled only when the room shows the
            // chat list.
            if(RoomControler.isShowChatList()){
                tkLiveChatQAContainer.setChatView(lin_bottom_chat);
                lin_bottom_chat.setEnabled(true);
                mRootHolder.tv_input.setEnabled(true);
            }

            // The container is detached from any earlier parent so it can be added again without
            // an exception.
            ViewParent parent2 = tkLiveChatQAContainer.getParent();
            if (parent2 instanceof ViewGroup) {
                ((ViewGroup) parent2).removeView(tkLiveChatQAContainer);
            }
            rel_control_layout.addView(tkLiveChatQAContainer);

        } else {
            // In other layouts the bottom chat goes straight into the control layout, still only
            // if the chat list is shown.
            if(RoomControler.isShowChatList()){
                rel_control_layout.addView(lin_bottom_chat);
            }
        }
        // Without a container there is nothing to wire, so the click handlers below are skipped.
        if (tkLiveChatQAContainer == null) return;


        tkLiveChatQAContainer.getIv_message().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQaAnimation();
            }
        });

        mQaHideIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideQaAnimation();
            }
        });
        // The hide arrow is shown only on phones; on pads it keeps whatever visibility the layout
        // gives it.
        if (!Tools.isPad(this)) {
            mQaHideIv.setVisibility(View.VISIBLE);
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // The stream-view cache singleton is released after the superclass has finished its own
        // teardown.
        TxVideoViewCatchUtils.getmInstance().onRelease();
    }


    @Override
    public void onRemotePubMsg(String msgId, String name, long pubMsgTS, Object data, boolean inList, String fromPeerid) {
        super.onRemotePubMsg(msgId, name, pubMsgTS, data, inList, fromPeerid);
        switch (name) {
            case "ClassBegin":
                if (mRootHolder.videoNotStart != null) {
                    mRootHolder.videoNotStart.setVisibility(View.GONE);
                }
                break;
            case "ShowPage":
                // The flag is set on WBSession, where other code reads it.
                WBSession.isStopFileList = true;
                break;
            case "OnPushStream":
                try {
                    // The message data is parsed as JSON; each streamlist entry carries pullurl,
                    // userid, extensionid and options.
                    JSONArray urlArray = new JSONObject(data.toString()).optJSONArray("streamlist");
                    // Ends up holding the userid of the last entry with a non-empty pullurl, and
                    // is read after the loop.
                    String roomPeerId = "";
                    for (int i = 0; i < urlArray.length(); i++) {
                        JSONObject url = ((JSONObject) urlArray.get(i)).optJSONObject("pullurl");
                        // Entries with an empty pullurl register nothing and raise no sharing
                        // state.
                        if (url.length() != 0) {
                            roomPeerId = ((JSONObject) urlArray.get(i)).optString("userid");
                            String roomExtensionId = ((JSONObject) urlArray.get(i)).optString("extensionid");
                            // URLs are stored under the extensionid. webrtc is preferred, then
                            // rtmp, and otherwise the first key's value is used.
                            if (url.has("webrtc")) {
                                TxVideoViewCatchUtils.getmInstance().setRoomTxVideoUrl(roomExtensionId, url.optString("webrtc"));
                            } else if (url.has("rtmp")) {
                                TxVideoViewCatchUtils.getmInstance().setRoomTxVideoUrl(roomExtensionId, url.optString("rtmp"));
                            } else {
                                String key = url.keys().next();
                                TxVideoViewCatchUtils.getmInstance().setRoomTxVideoUrl(roomExtensionId, url.get(key).toString());

                            }
                            // An extensionid that differs from the userid marks a shared stream.
                            // With userid "u1" and extensionid "u1:media", removing "u1" leaves
                            // ":media", which selects the media branch.
                            if(! roomPeerId.equals(roomExtensionId)){
                                JSONObject options = ((JSONObject) urlArray.get(i)).optJSONObject("options");
                                String streamKind = roomExtensionId.replace(roomPeerId, "");
                                Map<String, Object> mediaNameMap = new HashMap<>();
                                // Only the first key of attributes, if there is one, is copied
                                // into the map passed on.
                                JSONObject attributes = options.optJSONObject("attributes");
                                Iterator<String> iterator = attributes.keys();
                                if (iterator.hasNext()) {
                                    String jsonKey = iterator.next();
                                    Object value = attributes.opt(jsonKey);
                                    mediaNameMap.put(jsonKey, value);
                                }
                                if (streamKind.contains("media")) {
                                    mediaNameMap.put("video", true);
                                    mediaNameMap.put("pause", false);
                                    // A media stream whose options set video to true marks MP4
                                    // publishing; any other media stream marks MP3.
                                    if(options.has("video") && options.optBoolean("video")){
                                        RoomSession.isPublishMp4 = true;
                                    }else {
                                        RoomSession.isPublishMp3 = true;
                                    }
                                    // State 1 starts the sharing; onRemoteDelMsg passes 0 for the
                                    // same streams.
                                    onShareMediaState(roomExtensionId, 1, mediaNameMap);
                                } else if (streamKind.contains("screen")) {
                                    onShareScreenState(roomExtensionId, 1);
                                } else if (streamKind.contains("file")) {
                                    onShareFileState(roomExtensionId, 1, mediaNameMap);
                                }
                            }
                        }
                    }

                    // Only for live messages: the member list is refreshed and every publishing
                    // user is played.
                    if (! inList) {
                        RoomSession.getInstance().getMemberList();
                        for (RoomUser user : RoomSession.memberList) {  //先加新的变化的视频画面
                            if (user.getPublishState() > 0) {
                                do1vsnStudentPlayVideo(user, null, null);
                            }
                        }
                        for (VideoItemToMany item1vsN : videoItems) {
                            RoomUser roomUser = TKRoomManager.getInstance().getUser(item1vsN.peerid);
                            // Plays the tile of the last stream's user when that user is not the
                            // local user, publishes in states 1 to 3, and has a URL registered.
                            if (roomUser != null && !roomPeerId.equals(TKRoomManager.getInstance().getMySelf().getPeerId()) && roomPeerId.equals(roomUser.getPeerId())) {
                                if ((roomUser.getPublishState() > 0) && (roomUser.getPublishState() < 4)) {
                                    if (TxVideoViewCatchUtils.getmInstance().getUrlArrayList().containsKey(item1vsN.peerid)) {
                                        TxVideoViewCatchUtils.getmInstance().onPlayVideo(this, item1vsN, item1vsN.peerid);
                                        // This return leaves the whole method, so the MP3 controls
                                        // below stay as they are in that case.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        // After every other message, the MP3 seek bar and play button are hidden when present.
        if (mRootHolder.mp3ControlView.lin_audio_seek != null) {
            mRootHolder.mp3ControlView.lin_audio_seek.setVisibility(View.GONE);
        }
        if (mRootHolder.mp3ControlView.img_play_mp3 != null) {
            mRootHolder.mp3ControlView.img_play_mp3.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRemoteDelMsg(String name, Object data, boolean inList, long delMsgTS, String delFromPeerid) {
        super.onRemoteDelMsg(name, data, inList, delMsgTS, delFromPeerid);
        switch (name) {
            case "ClassBegin":
                // Deleting ClassBegin is handled as the end of class.
                acceptSignalingClassOver();
                break;
            case "OnPushStream":
                try {
                    // Reads the same streamlist layout as onRemotePubMsg, without the pullurl
                    // check.
                    JSONArray urlArray = new JSONObject(data.toString()).optJSONArray("streamlist");
                    streams:
                    for (int i = 0; i < urlArray.length(); i++) {
                        String roomPeerId = ((JSONObject) urlArray.get(i)).optString("userid");
                        String roomExtensionId = ((JSONObject) urlArray.get(i)).optString("extensionid");
                        // A shared stream is switched to state 0 with pause true, both publishing
                        // flags are cleared, and its stream is closed by extensionid.
                        if(! roomPeerId.equals(roomExtensionId)){
                            JSONObject options = ((JSONObject) urlArray.get(i)).optJSONObject("options");
                            String streamKind = roomExtensionId.replace(roomPeerId, "");
                            Map<String, Object> mediaNameMap = new HashMap<>();
                            JSONObject attributes = options.optJSONObject("attributes");
                            Iterator<String> iterator = attributes.keys();
                            if (iterator.hasNext()) {
                                String jsonKey = iterator.next();
                                Object value = attributes.opt(jsonKey);
                                mediaNameMap.put(jsonKey, value);
                            }
                            if (streamKind.contains("media")) {
                                mediaNameMap.put("video", true);
                                mediaNameMap.put("pause", true);
                                RoomSession.isPublishMp4 = false;
                                RoomSession.isPublishMp3 = false;
                                onShareMediaState(roomExtensionId, 0, mediaNameMap);
                            } else if (streamKind.contains("screen")) {
                                onShareScreenState(roomExtensionId, 0);
                            } else if (streamKind.contains("file")) {
                                onShareFileState(roomExtensionId, 0, mediaNameMap);
                            }
                            TxVideoViewCatchUtils.getmInstance().onCloseVideo(roomExtensionId);
                        } else {
                            // Each match ends the scan and moves on to the next stream. Here that
                            // also keeps the for-each from continuing over videoItems after
                            // remove.
                            for (VideoItemToMany item : videoItems) {
                                // A peer's own stream with a tile: the stream is closed, the tile
                                // reset, its view removed, the tile dropped from the list and the
                                // rest laid out again.
                                if (item.peerid.equals(roomPeerId)) {
                                    TxVideoViewCatchUtils.getmInstance().onCloseVideo(roomPeerId);
                                    resetVideoitemMoved(item);
                                    resetVideoitem(item);
                                    mRootHolder.rel_students.removeView(item.parent);
                                    videoItems.remove(item);
                                    do1vsnStudentVideoLayout();
                                    continue streams;
                                }
                            }
                            //直播旁观者
                            for (String peerId:TxVideoViewCatchUtils.getmInstance().getRendererArrayList().keySet()) {
                                // A peer with no tile but with a renderer in the cache still has
                                // its stream closed.
                                if(peerId.equals(roomPeerId)){
                                    TxVideoViewCatchUtils.getmInstance().onCloseVideo(roomPeerId);
                                    continue streams;
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onInfo(int messageWhat, String message) {
        super.onInfo(messageWhat, message);
        switch (messageWhat) {
            case 1506: //显示所有已拉流
                // Replays start state for every registered URL key that contains ":" and has
                // cached options, which are the shared streams.
                for (String peerId:TxVideoViewCatchUtils.getmInstance().getUrlArrayList().keySet()) {
                    if(!peerId.contains(":")) continue;
                    JSONObject options = TxVideoViewCatchUtils.getmInstance().getMediaOptions().get(peerId);
                    if (options==null) continue;
                    // The kind is the part after the first colon, so "u1:screen" gives "screen"
                    // and the key itself is passed on as the stream id.
                    String streamKind = peerId.substring(peerId.indexOf(":")+1);
                    Map<String, Object> mediaNameMap = new HashMap<>();
                    JSONObject attributes = options.optJSONObject("attributes");
                    Iterator<String> iterator = attributes.keys();
                    if (iterator.hasNext()) {
                        String jsonKey = iterator.next();
                        Object value = attributes.opt(jsonKey);
                        mediaNameMap.put(jsonKey, value);
                    }
                    if (streamKind.contains("media")) {
                        mediaNameMap.put("video", true);
                        mediaNameMap.put("pause", false);
                        // Same rule as for live messages: video true in options means MP4,
                        // anything else MP3.
                        if(options.has("video") && options.optBoolean("video")){
                            RoomSession.isPublishMp4 = true;
                        }else {
                            RoomSession.isPublishMp3 = true;
                        }
                        onShareMediaState(peerId, 1, mediaNameMap);
                    }else if (streamKind.contains("screen")) {
                        onShareScreenState(peerId, 1);
                    }else if (streamKind.contains("file")) {
                        onShareFileState(peerId, 1, mediaNameMap);
                    }
                }
                break;
        }
    }

}
