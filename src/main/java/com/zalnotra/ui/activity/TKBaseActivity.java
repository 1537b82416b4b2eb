/*
 * Base activity for classroom screens. In onCreate it subscribes one delegate to a fixed list of
 * RoomSession notification ids. Each notification's argument array is unpacked into a typed
 * callback that subclasses override, and the delegate is removed in onDestroy. It also computes
 * shared landscape sizes and builds a report-problem dialog. It handles the member-list and
 * settings clicks, lowers the local user's publish state after device errors, and resets the room
 * session on leaving.
 */
package com.zalnotra.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.talmeno.Constant;
import com.talmeno.manage.WBSession;
import com.talmeno.utils.NotificationCenter;
import com.talmeno.utils.TKLog;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;
import com.zalnotra.R;
import com.zalnotra.room.RoomSession;
import com.zalnotra.setting.SettingPopupWindow;
import com.zalnotra.tools.KeyBoardUtil;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.utils.ActivityManagerUtil;
import com.zalnotra.viewutils.InputWindowPop;
import com.zalnotra.viewutils.MemberListPopupWindowUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 课堂界面的基类：接收教室事件(RoomSession 经 NotificationCenter 转来的编号)并分发到各回调，
 * 提供尺寸、弹窗与离开教室的公共处理。
 */
public abstract class TKBaseActivity extends AppCompatActivity {

    private static final String TAG = "TKBaseActivity";

    /** 是否海屏(带刘海的全面屏) */
    public static Boolean isHaiping = false;

    /** 屏幕宽高(横屏，宽为长边) */
    public int wid;
    public int hid;
    /** 顶部工具栏高度 */
    public int toolBarHeight;
    /** 四周边距 */
    public int allMargin;
    /** 视频框内边距 */
    public int allPadding;
    /** 布局状态 0 默认 1 视频置顶 2 主讲 3 全屏 */
    public int mLayoutState = 0;
    /** 选图用途 */
    public int mSelectImageType;
    /**
     * Camera state flags. cameraLostResume reads cameraLost and clears it.
     */
    public boolean isFrontCamera = true;
    public boolean cameraLost = false;
    public boolean isBackGround = false;

    /**
     * Set elsewhere. hidePopupWindow skips it while it is null.
     */
    public InputWindowPop mInputWindowPop;
    /**
     * Created lazily on the first member-list click and reused afterwards.
     */
    public MemberListPopupWindowUtils memberListPopupWindowUtils;
    public Dialog reportProblemDialog;

    /**
     * Every id here is registered with the same delegate. An id missing from this list never
     * reaches onRoomEvent.
     */
    private static final int[] EVENTS = {
            RoomSession.NOTIFY_ROOM_JOINED, RoomSession.NOTIFY_ROOM_LEAVED, RoomSession.NOTIFY_ERROR,
            RoomSession.NOTIFY_USER_JOINED, RoomSession.NOTIFY_USER_LEFT, RoomSession.NOTIFY_USER_PROPERTY_CHANGED,
            RoomSession.NOTIFY_USER_VIDEO_STATUS, RoomSession.NOTIFY_USER_AUDIO_STATUS, RoomSession.NOTIFY_MESSAGE_RECEIVED,
            RoomSession.NOTIFY_REMOTE_PUB_MSG, RoomSession.NOTIFY_REMOTE_DEL_MSG, RoomSession.NOTIFY_CONNECTION_LOST,
            RoomSession.NOTIFY_SHARE_MEDIA_STATE, RoomSession.NOTIFY_SHARE_SCREEN_STATE, RoomSession.NOTIFY_SHARE_FILE_STATE,
            RoomSession.NOTIFY_UPDATE_ATTRIBUTE_STREAM, RoomSession.NOTIFY_INFO, RoomSession.NOTIFY_KICKOUT
    };

    /**
     * Kept in a field so that removeObserver in onDestroy gets the same instance given to
     * addObserver. A fresh method reference would be a different object.
     */
    private final NotificationCenter.NotificationCenterDelegate roomEvents = this::onRoomEvent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ScreenScale is initialised with the application only when getApplication returns one.
        if (getApplication() != null) {
            ScreenScale.init(getApplication());
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The long side goes to wid and the short side to hid whatever the current orientation.
        // For example, a 1080x1920 portrait display still gives wid 1920 and hid 1080.
        wid = Math.max(dm.widthPixels, dm.heightPixels);
        hid = Math.min(dm.widthPixels, dm.heightPixels);
        toolBarHeight = KeyBoardUtil.dp2px(this, 40);
        allMargin = KeyBoardUtil.dp2px(this, 4);
        allPadding = KeyBoardUtil.dp2px(this, 1);
        // The sizes are copied into static Constant fields so that code without an activity
        // reference reads the same values.
        Constant.toolBarHeight = toolBarHeight;
        Constant.allMargin = allMargin;
        // Built once here so it can be shown later without rebuilding. OK uploads the log tagged
        // with the room serial, then closes the dialog.
        reportProblemDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.tk_report_problem)
                .setMessage(R.string.tk_report_problem_tips)
                .setNegativeButton(android.R.string.cancel, (d, w) -> d.dismiss())
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    TKLog.uploadLog("type=tk_report_problem&serial=" + com.zalnotra.room.RoomInfo.getInstance().getSerial());
                    d.dismiss();
                })
                .create();
        for (int id : EVENTS) {
            NotificationCenter.getInstance().addObserver(roomEvents, id);
        }
        // When already in the room, the join callback is posted rather than called directly. It
        // therefore runs after the subclass's onCreate has built the views it binds users to.
        if (RoomSession.isInRoom) {
            getWindow().getDecorView().post(this::onRoomJoin);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this activity as the current one each time it comes to the front.
        ActivityManagerUtil.getInstance().setCurrentActivity(this);
    }

    @Override
    public void onDestroy() {
        // Removing the delegate stops events from reaching a destroyed activity. Dismissing the
        // report dialog keeps its window from outliving the activity.
        NotificationCenter.getInstance().removeObserver(roomEvents);
        if (reportProblemDialog != null && reportProblemDialog.isShowing()) {
            reportProblemDialog.dismiss();
        }
        super.onDestroy();
    }

    @SuppressWarnings("unchecked")
    private void onRoomEvent(int id, Object... args) {
        // Events that arrive while the activity is finishing are dropped.
        if (isFinishing()) {
            return;
        }
        // Each case casts args by position, so senders must post the types and order assumed here;
        // a mismatch throws ClassCastException.
        switch (id) {
            case RoomSession.NOTIFY_ROOM_JOINED:
                onRoomJoin();
                break;
            case RoomSession.NOTIFY_ROOM_LEAVED:
                onRoomLeave();
                break;
            // Errors and info messages both go to onInfo as a code and a message.
            case RoomSession.NOTIFY_ERROR:
                onInfo((int) args[0], (String) args[1]);
                break;
            case RoomSession.NOTIFY_INFO:
                onInfo((int) args[0], (String) args[1]);
                break;
            case RoomSession.NOTIFY_USER_JOINED:
                onUserJoined((RoomUser) args[0], (boolean) args[1]);
                break;
            case RoomSession.NOTIFY_USER_LEFT:
                onUserLeft((RoomUser) args[0]);
                break;
            case RoomSession.NOTIFY_USER_PROPERTY_CHANGED:
                onUserPropertyChanged((RoomUser) args[0], (Map<String, Object>) args[1], (String) args[2]);
                break;
            case RoomSession.NOTIFY_USER_VIDEO_STATUS:
                onUserVideoStatus((String) args[0], (int) args[1], (String) args[2]);
                break;
            case RoomSession.NOTIFY_USER_AUDIO_STATUS:
                onUserAudioStatus((String) args[0], (int) args[1]);
                break;
            case RoomSession.NOTIFY_MESSAGE_RECEIVED:
                onMessageReceived((RoomUser) args[0], (JSONObject) args[1]);
                break;
            case RoomSession.NOTIFY_REMOTE_PUB_MSG:
                // Published messages arrive as id, name, ts, data, inList, fromId.
                onRemotePubMsg((String) args[0], (String) args[1], (long) args[2], args[3], (boolean) args[4], (String) args[5]);
                break;
            case RoomSession.NOTIFY_REMOTE_DEL_MSG:
                // Deletions use the same argument layout, but the callback takes name, data,
                // inList, ts, fromId. So args[0] is dropped and the timestamp moves after inList.
                onRemoteDelMsg((String) args[1], args[3], (boolean) args[4], (long) args[2], (String) args[5]);
                break;
            case RoomSession.NOTIFY_CONNECTION_LOST:
                onConnectionLost();
                break;
            case RoomSession.NOTIFY_SHARE_MEDIA_STATE:
                onShareMediaState((String) args[0], (int) args[1], (Map<String, Object>) args[2]);
                break;
            case RoomSession.NOTIFY_SHARE_SCREEN_STATE:
                onShareScreenState((String) args[0], (int) args[1]);
                break;
            case RoomSession.NOTIFY_SHARE_FILE_STATE:
                onShareFileState((String) args[0], (int) args[1], (Map<String, Object>) args[2]);
                break;
            case RoomSession.NOTIFY_UPDATE_ATTRIBUTE_STREAM:
                onUpdateAttributeStream((String) args[0], (long) args[1], (boolean) args[2], (Map<String, Object>) args[3]);
                break;
            // Being kicked out leaves through the same path as an ordinary room leave.
            case RoomSession.NOTIFY_KICKOUT:
                onRoomLeave();
                break;
            default:
                break;
        }
    }

    // ---------------- 教室事件 ----------------

    public void onRoomJoin() {
        TKLog.i(TAG, "onRoomJoin");
    }

    /**
     * 离开教室：释放并关闭界面，回到进入前的页面
     */
    public void onRoomLeave() {
        // Popups are hidden and the session is reset before the activity finishes.
        release();
        finish();
    }

    public void onRoomRelease() {
        // Besides resetting the room session, this also releases the whiteboard session, which
        // release() does not do.
        RoomSession.getInstance().resetRoomSession();
        WBSession.getInstance().onRelease();
    }

    public void onConnectionLost() {
        hidePopupWindow(false);
    }

    public void onInfo(int code, String message) {
        TKLog.i(TAG, "onInfo " + code + " " + message);
    }

    public void onUserJoined(RoomUser user, boolean inList) {
    }

    public void onUserLeft(RoomUser user) {
    }

    public void onUserPropertyChanged(RoomUser user, Map<String, Object> changed, String fromId) {
    }

    public void onUserVideoStatus(String peerId, int state, String deviceId) {
    }

    public void onUserAudioStatus(String peerId, int state) {
    }

    public void onMessageReceived(RoomUser user, JSONObject message) {
    }

    public void onRemotePubMsg(String id, String name, long ts, Object data, boolean inList, String fromId) {
    }

    public void onRemoteDelMsg(String name, Object data, boolean inList, long ts, String fromId) {
    }

    public void onShareMediaState(String peerId, int state, Map<String, Object> properties) {
    }

    public void onShareScreenState(String peerId, int state) {
    }

    public void onShareFileState(String peerId, int state, Map<String, Object> properties) {
    }

    public void onUpdateAttributeStream(String peerId, long position, boolean isPlay, Map<String, Object> attributes) {
    }

    // ---------------- 标题栏操作(子类按需处理) ----------------

    public void onClickExitActivity() {
        hidePopupWindow(false);
    }

    public void onClickStartClass() {
    }

    public void onClickFileList() {
    }

    public void onClickNotice() {
    }

    /**
     * Checked shows the popup anchored to the decor view; unchecked dismisses it.
     */
    public void onClickMemberList(boolean isChecked) {
        if (memberListPopupWindowUtils == null) {
            memberListPopupWindowUtils = new MemberListPopupWindowUtils(this);
        }
        if (isChecked) {
            memberListPopupWindowUtils.showPopupWindow(getWindow().getDecorView());
        } else {
            memberListPopupWindowUtils.dismissPopupWindow();
        }
    }

    public void onClickToolCase(boolean isChecked) {
    }

    /**
     * 设置按钮选中时在它下方打开设置面板（取消选中时由调用处关闭）
     */
    public void onClickSetting(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // The button serves as the anchor and its parent as the container, and the isHaiping
            // flag is passed along.
            SettingPopupWindow.getInstance().showPopupWindow(this, buttonView, buttonView, (View) buttonView.getParent(), isHaiping);
        }
    }

    public void onClickUploadFile(boolean isChecked) {
    }

    public void onClickSpeedMode(boolean isChecked) {
    }

    // ---------------- 公共处理 ----------------

    /**
     * 关闭本界面打开的弹窗
     */
    public void hidePopupWindow(boolean isShareScreen) {
        // Only popups that already exist are dismissed; the flag argument is not read here.
        if (memberListPopupWindowUtils != null) {
            memberListPopupWindowUtils.dismissPopupWindow();
        }
        if (mInputWindowPop != null) {
            mInputWindowPop.dismissPopupWindow();
            mInputWindowPop.dismissInputPopupWindow();
        }
    }

    /**
     * 桌面共享时收起/恢复弹窗
     */
    public void setPopupWindowVisibilityWithShareScreen(int visibility) {
        // Only a non-visible request acts here: it hides the popups, and VISIBLE restores nothing.
        if (visibility != View.VISIBLE) {
            hidePopupWindow(true);
        }
    }

    /**
     * 开始桌面共享时通知其他人收起弹窗
     */
    public void sendDismissPopRemoteMsgWithShareScreen() {
        // Sends ShareScreenDismissPop with an empty JSON object to every user except the sender.
        TKRoomManager.getInstance().pubMsg("ShareScreenDismissPop", "ShareScreenDismissPop", "__allExceptSender",
                new JSONObject().toString(), false, null, null);
    }

    /**
     * 本人麦克风出错：取消音频发布
     */
    public void setChangeUerPropertyAudio(String error) {
        // 2 selects the audio branch of changeMyPublishState.
        changeMyPublishState(error, 2);
    }

    /**
     * 本人摄像头出错：取消视频发布
     */
    public void setChangeUerPropertyVideo(String error) {
        // 1 selects the video branch.
        changeMyPublishState(error, 1);
    }

    private void changeMyPublishState(String error, int lost) {
        RoomUser me = TKRoomManager.getInstance().getMySelf();
        if (me == null) {
            return;
        }
        // Read 1 as audio, 2 as video and 3 as both, as the one-to-one screen's bindUser does.
        // Losing video turns 3 into 1 and 2 into 0, and losing audio turns 3 into 2 and 1 into 0;
        // any other state is kept. The result is broadcast to all users.
        int state = me.getPublishState();
        int next;
        if (lost == 1) {
            next = state == 3 ? 1 : (state == 2 ? 0 : state);
        } else {
            next = state == 3 ? 2 : (state == 1 ? 0 : state);
        }
        HashMap<String, Object> property = new HashMap<>();
        property.put("publishstate", next);
        // The error text goes under deviceErrMsgVideo or deviceErrMsgAudio to match the lost
        // device.
        property.put(lost == 1 ? "deviceErrMsgVideo" : "deviceErrMsgAudio", error);
        TKRoomManager.getInstance().changeUserProperty(me.getPeerId(), "__all", property);
    }

    /**
     * 摄像头被占用后恢复
     */
    public void cameraLostResume() {
        // The resume runs only once per loss, because the flag is cleared right after the call.
        if (cameraLost) {
            TKRoomManager.getInstance().resumeLocalCamera();
            cameraLost = false;
        }
    }

    /**
     * 白板所在视图(截图等用)
     */
    public View getWhiteBoardView() {
        // Returns the whole window's decor view, not only the whiteboard.
        return getWindow().getDecorView();
    }

    /**
     * 老师下课：提示后离开
     */
    public void showClassDissMissDialog() {
        // No dialog is shown on a finishing activity.
        if (isFinishing()) {
            return;
        }
        // Not cancelable, so the only way out is OK, which leaves the room.
        new AlertDialog.Builder(this)
                .setMessage(R.string.class_over)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    d.dismiss();
                    TKRoomManager.getInstance().leaveRoom();
                })
                .show();
    }

    /**
     * 快到下课时间的提醒
     */
    public void showRemindClassEndDialog() {
        if (isFinishing()) {
            return;
        }
        // Unlike the class-over dialog, this one can be cancelled and does not leave the room.
        new AlertDialog.Builder(this)
                .setMessage(R.string.class_remind_end)
                .setPositiveButton(android.R.string.ok, (d, w) -> d.dismiss())
                .show();
    }

    /**
     * 切换线路后重连中
     */
    public void showRefreshRoomLoading() {
        hidePopupWindow(false);
    }

    /**
     * 离开教室前释放
     */
    public void release() {
        // Hides popups and resets the room session, but leaves the whiteboard session untouched.
        hidePopupWindow(false);
        RoomSession.getInstance().resetRoomSession();
    }
}
