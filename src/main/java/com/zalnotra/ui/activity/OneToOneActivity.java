/*
 * Builds a one-to-one classroom screen in code: a title bar on top, a whiteboard area on the left,
 * and a right-hand column holding one teacher and one student video window. Sizes come from the
 * room's aspect ratio and the base class's screen metrics. Room events from the base class route
 * each user to a window through bindUser and unbindUser. Windows can be dragged out of the column
 * by the touch handler, and resetVideoMove puts them back with the teacher on top and the student
 * below.
 */
package com.zalnotra.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.talmeno.manage.WhiteBoradConfig;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;
import com.zalnotra.R;
import com.zalnotra.onetoone.OneToOneVideoItemTouchEvent;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomMediaManager;
import com.zalnotra.room.RoomSession;
import com.zalnotra.tools.TkVideoViewCatchUtils;
import com.zalnotra.ui.holder.OneToOneRootHolder;
import com.zalnotra.ui.holder.VideoItem;
import com.zalnotra.ui.view.ClassRoomTitleBarView;
import com.zalnotra.ui.view.Mp3ControlView;
import com.zalnotra.ui.view.PagesViewTemp;
import com.zalnotra.ui.view.TKAllActionPopupView;
import com.zalnotra.ui.view.ToolsView;

import org.tkwebrtc.RendererCommon;

import java.util.Map;

/**
 * 一对一课堂：左侧白板，右侧老师与学生视频(可拖到白板上、缩放)
 */
public class OneToOneActivity extends BaseClassRoomActivity {

    /**
     * Holder built from the assembled root; resetVideoMove uses its lin_menu as the home column
     * for both video windows.
     */
    public OneToOneRootHolder mRootHolder;
    /**
     * Window for the user with role 0. It is created at the end of onCreate, after super.onCreate,
     * so it is null until the layout is built.
     */
    public VideoItem teacherItem;
    /**
     * Window for the user with role 2, added to the column just below the teacher window.
     */
    public VideoItem studentVideoItem;
    /** 右侧视频区宽 */
    public int surfaceVideoWidth;
    /** 视频宽高比 */
    public int wid_ratio = 4;
    public int hid_ratio = 3;
    /** 视频窗默认宽高 */
    public int printWidth;
    public int printHeight;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate must run first because it fills wid, allMargin and toolBarHeight, and
        // every size below depends on them.
        super.onCreate(savedInstanceState);
        // The room's aspect ratio replaces the 4:3 default before any window size is derived.
        wid_ratio = RoomInfo.getInstance().getWid_ratio();
        hid_ratio = RoomInfo.getInstance().getHid_ratio();
        // The column takes a quarter of the long screen side. For example, wid 1920 and allMargin
        // 8 give a 480 column, a window width of 464 and, at 4:3, a height of 464*3/4 = 348, with
        // integer division truncating.
        surfaceVideoWidth = wid / 4;
        printWidth = surfaceVideoWidth - allMargin * 2;
        printHeight = printWidth * hid_ratio / wid_ratio;

        RelativeLayout root = new RelativeLayout(this);
        root.setId(R.id.rel_parent);
        root.setBackgroundColor(Color.parseColor("#1B2233"));
        ClassRoomTitleBarView titleBar = new ClassRoomTitleBarView(this);
        // onFinishInflate is called by hand because these views are built in code, so the
        // framework never calls it as it would after XML inflation.
        titleBar.onFinishInflate();
        titleBar.setId(R.id.rel_tool_bar);
        root.addView(titleBar, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toolBarHeight));

        LinearLayout menu = new LinearLayout(this);
        menu.setId(R.id.lin_menu);
        menu.setOrientation(LinearLayout.VERTICAL);
        // The column is pinned to the right edge under the title bar. The whiteboard container
        // below refers to its id so that it fills the space to the left of it.
        RelativeLayout.LayoutParams menuParams = new RelativeLayout.LayoutParams(surfaceVideoWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        menuParams.addRule(RelativeLayout.BELOW, R.id.rel_tool_bar);
        menuParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        root.addView(menu, menuParams);

        RelativeLayout wbContainer = new RelativeLayout(this);
        wbContainer.setId(R.id.rel_wb_container);
        RelativeLayout.LayoutParams wbParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        wbParams.addRule(RelativeLayout.BELOW, R.id.rel_tool_bar);
        wbParams.addRule(RelativeLayout.START_OF, R.id.lin_menu);
        root.addView(wbContainer, wbParams);
        RelativeLayout wb = new RelativeLayout(this);
        wb.setId(R.id.rel_wb);
        wb.setBackgroundColor(Color.WHITE);
        wbContainer.addView(wb, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        RelativeLayout students = new RelativeLayout(this);
        students.setId(R.id.rel_students);
        // The students and share-screen layers are added after the whiteboard, so they cover the
        // whole root and draw above it. The share layer stays hidden until it is needed.
        root.addView(students, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        RelativeLayout share = new RelativeLayout(this);
        share.setId(R.id.fl_share_screen);
        share.setVisibility(View.GONE);
        root.addView(share, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Mp3ControlView mp3 = new Mp3ControlView(this);
        mp3.onFinishInflate();
        mp3.setId(R.id.mp3ControlView);
        mp3.setVisibility(View.GONE);
        RelativeLayout.LayoutParams mp3Params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mp3Params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        root.addView(mp3, mp3Params);
        setContentView(root);

        // The holder is built from the finished tree and handed to the base class before the
        // title, tools and pages views are initialised.
        mRootHolder = new OneToOneRootHolder(root);
        setTkBaseRootHolder(mRootHolder);
        initTitleBarView(titleBar);
        initTitleControlView(new TKAllActionPopupView.OnTKAllActionItemClickListener() {
            @Override
            public void sendAllGift() {
            }

            // Both restore actions return the teacher window (role 0) and the student window (role
            // 2) to the column.
            @Override
            public void recoveryAll() {
                resetVideoMove(0);
                resetVideoMove(2);
            }

            @Override
            public void onVideoCollection() {
                resetVideoMove(0);
                resetVideoMove(2);
            }
        });
        ToolsView toolsView = new ToolsView(this);
        toolsView.onFinishInflate();
        wbContainer.addView(toolsView);
        initToolsView(toolsView);
        PagesViewTemp pagesView = new PagesViewTemp(this);
        pagesView.onFinishInflate();
        RelativeLayout.LayoutParams pagesParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pagesParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        pagesParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        wbContainer.addView(pagesView, pagesParams);
        initPagesView(pagesView);
        wbFragment = WhiteBoradConfig.getsInstance().CreateWhiteBorad(this);
        // commitAllowingStateLoss lets the whiteboard fragment be added even after state has been
        // saved. The cost is that this transaction is not restored with that saved state.
        getSupportFragmentManager().beginTransaction().add(R.id.rel_wb, wbFragment).commitAllowingStateLoss();

        // Creation order sets the column order, with the teacher at index 0 and the student after
        // it. resetVideoMove rebuilds the same order.
        teacherItem = createItem(menu);
        studentVideoItem = createItem(menu);
    }

    /**
     * Adds one window to the column with the default size and side and top margins. It shows the
     * placeholder image until video arrives and hooks up drag and zoom touch handling.
     */
    private VideoItem createItem(LinearLayout menu) {
        VideoItem item = new VideoItem(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(printWidth, printHeight);
        params.setMargins(allMargin, allMargin, allMargin, 0);
        menu.addView(item.parent, params);
        item.img_video_back.setVisibility(View.VISIBLE);
        OneToOneVideoItemTouchEvent.eventProcess(item, this);
        return item;
    }

    @Override
    public void onRoomJoin() {
        super.onRoomJoin();
        // Binds every user the room manager currently knows, so both windows reflect who is
        // present at join time.
        RoomSession.getInstance().getPlatformMemberList();
        for (RoomUser user : TKRoomManager.getInstance().getUsers().values()) {
            bindUser(user);
        }
    }

    /**
     * 老师进老师窗，学生进学生窗；按发布状态播放或显示占位
     */
    private void bindUser(RoomUser user) {
        // Users with roles other than 0 and 2 are ignored. Publish state 2 or 3 shows video and
        // state 1 or 3 plays audio, so state 3 does both, and any other value, such as 0, does
        // neither.
        VideoItem item;
        if (user.getRole() == 0) {
            item = teacherItem;
        } else if (user.getRole() == 2) {
            item = studentVideoItem;
        } else {
            return;
        }
        item.peerid = user.getPeerId();
        item.role = user.getRole();
        item.txt_name.setText(user.getNickName());
        int state = user.getPublishState();
        if (state == 2 || state == 3) {
            // The renderer is fetched and inserted only once per window. Later calls just toggle
            // its visibility and replay into it.
            if (item.sf_video == null) {
                item.sf_video = TkVideoViewCatchUtils.getmInstance().getRenderer(this, user.getPeerId());
                // A view can have only one parent, so the cached renderer is detached first;
                // otherwise addView would throw. Index 1 places it above the first child of
                // rel_group.
                TkVideoViewCatchUtils.getmInstance().removeSelfFromParent(item.sf_video);
                item.rel_group.addView(item.sf_video, 1, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            item.sf_video.setVisibility(View.VISIBLE);
            item.img_video_back.setVisibility(View.GONE);
            TKRoomManager.getInstance().playVideo(user.getPeerId(), item.sf_video, RendererCommon.ScalingType.SCALE_ASPECT_BALANCED);
        } else {
            // The renderer is hidden with INVISIBLE rather than removed, so it can be reused when
            // the user publishes again.
            if (item.sf_video != null) {
                item.sf_video.setVisibility(View.INVISIBLE);
            }
            item.img_video_back.setVisibility(View.VISIBLE);
            TKRoomManager.getInstance().unPlayVideo(user.getPeerId());
        }
        if (state == 1 || state == 3) {
            RoomMediaManager.getInstance().playAudio(user.getPeerId());
        } else {
            RoomMediaManager.getInstance().unPlayAudio(user.getPeerId());
        }
    }

    private void unbindUser(RoomUser user) {
        // A window is cleared only if it currently shows this peer, so another user of the same
        // role leaving does not blank the displayed one. Resetting peerid to an empty string makes
        // later matches fail until the next bind.
        VideoItem item = user.getRole() == 0 ? teacherItem : (user.getRole() == 2 ? studentVideoItem : null);
        if (item == null || !user.getPeerId().equals(item.peerid)) {
            return;
        }
        TKRoomManager.getInstance().unPlayVideo(user.getPeerId());
        RoomMediaManager.getInstance().unPlayAudio(user.getPeerId());
        if (item.sf_video != null) {
            item.sf_video.setVisibility(View.INVISIBLE);
        }
        item.img_video_back.setVisibility(View.VISIBLE);
        item.txt_name.setText("");
        item.peerid = "";
    }

    @Override
    public void onUserJoined(RoomUser user, boolean inList) {
        super.onUserJoined(user, inList);
        bindUser(user);
    }

    @Override
    public void onUserLeft(RoomUser user) {
        super.onUserLeft(user);
        unbindUser(user);
    }

    @Override
    public void onUserPropertyChanged(RoomUser user, Map<String, Object> changed, String fromId) {
        super.onUserPropertyChanged(user, changed, fromId);
        // Only a change to the publishstate key rebinds the user; other property changes leave the
        // window as it is.
        if (user != null && changed != null && changed.containsKey("publishstate")) {
            bindUser(user);
        }
    }

    @Override
    public void onUserVideoStatus(String peerId, int state, String deviceId) {
        super.onUserVideoStatus(peerId, state, deviceId);
        // The user is looked up by peer id, and peers the room manager does not know are ignored.
        RoomUser user = TKRoomManager.getInstance().getUser(peerId);
        if (user != null) {
            bindUser(user);
        }
    }

    @Override
    public void onRemoteDelMsg(String name, Object data, boolean inList, long ts, String fromId) {
        super.onRemoteDelMsg(name, data, inList, ts, fromId);
        // Deleting the ClassBegin message shows the class-over dialog.
        if ("ClassBegin".equals(name)) {
            showClassDissMissDialog();
        }
    }

    /**
     * 拖动视频时在原位置显示/隐藏占位
     */
    public void showOrHideMovePlaceholder(int role, boolean show) {
        // Any role other than 0 maps to the student window here.
        VideoItem item = role == 0 ? teacherItem : studentVideoItem;
        if (item != null) {
            item.re_background.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 拖出的视频窗放回右侧
     */
    public void resetVideoMove(int role) {
        VideoItem item = role == 0 ? teacherItem : studentVideoItem;
        if (item == null) {
            return;
        }
        // Clears the drag state so the next touch starts a fresh move.
        item.isDrag = false;
        item.isFirstMove = true;
        item.videoState = VideoItem.VideoState.defult;
        ViewGroup parent = (ViewGroup) item.parent.getParent();
        // Only a window that has left the column is moved back; one still in the column keeps its
        // place. The teacher goes to index 0 and the student to the end, with the same size and
        // margins as createItem.
        if (parent != mRootHolder.lin_menu) {
            if (parent != null) {
                parent.removeView(item.parent);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(printWidth, printHeight);
            params.setMargins(allMargin, allMargin, allMargin, 0);
            mRootHolder.lin_menu.addView(item.parent, role == 0 ? 0 : mRootHolder.lin_menu.getChildCount(), params);
        }
    }
}
