/*
 * Receives every room SDK callback, updates the static session state and reposts the event to
 * NotificationCenter under one of the numeric IDs, with the arguments each constant's comment
 * lists. The member, platform and publishing lists are rebuilt from a fresh snapshot of the SDK's
 * users on join, leave, publish-state changes and audio or video status changes. All published and
 * deleted signals go through onRemoteMsg, which drives the class-begin flag and the server-time
 * handshake started by RoomOperation. RoomClient is told about lifecycle events such as joining,
 * leaving, entry failure, warnings, kicks and class start or end. resetRoomSession clears this
 * state together with RoomOperation's time fields.
 */
package com.zalnotra.room;

import com.talmeno.manage.WBSession;
import com.talmeno.utils.NotificationCenter;
import com.talmeno.utils.TKLog;
import com.velmeren.media.entity.RtcStats;
import com.velmeren.media.entity.TK_AUDIO_STATE;
import com.velmeren.media.entity.TK_VIDEO_STATE;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.TKRoomManagerObserver;
import com.velmeren.room.entity.RoomUser;
import com.velmeren.room.entity.TK_RECORD_STATE;
import com.velmeren.room.entity.TkAudioStatsReport;
import com.velmeren.room.entity.TkVideoStatsReport;
import com.zalnotra.entity.ChatData;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 教室会话：接收房间 SDK 的回调，维护成员、上台、聊天等状态，并按编号经 NotificationCenter
 * 转给界面(TKBaseActivity 等)。
 */
public class RoomSession implements TKRoomManagerObserver {

    private static final String TAG = "RoomSession";

    /** 进入房间成功 */
    public static final int NOTIFY_ROOM_JOINED = 1;
    /** 离开房间 */
    public static final int NOTIFY_ROOM_LEAVED = 2;
    /** 错误 (int code, String message) */
    public static final int NOTIFY_ERROR = 3;
    /** 警告 (int code) */
    public static final int NOTIFY_WARNING = 4;
    /** 用户进入 (RoomUser, boolean inList) */
    public static final int NOTIFY_USER_JOINED = 5;
    /** 用户离开 (RoomUser) */
    public static final int NOTIFY_USER_LEFT = 6;
    /** 用户属性改变 (RoomUser, Map, String fromId) */
    public static final int NOTIFY_USER_PROPERTY_CHANGED = 7;
    /** 视频状态 (String peerId, int state, String deviceId) */
    public static final int NOTIFY_USER_VIDEO_STATUS = 8;
    /** 音频状态 (String peerId, int state) */
    public static final int NOTIFY_USER_AUDIO_STATUS = 9;
    /** 聊天消息 (RoomUser, JSONObject, long ts) */
    public static final int NOTIFY_MESSAGE_RECEIVED = 10;
    /** 收到信令 (String id, String name, long ts, Object data, boolean inList, String fromId) */
    public static final int NOTIFY_REMOTE_PUB_MSG = 11;
    /** 删除信令 (String id, String name, long ts, Object data, boolean inList, String fromId) */
    public static final int NOTIFY_REMOTE_DEL_MSG = 12;
    /** 连接丢失 */
    public static final int NOTIFY_CONNECTION_LOST = 13;
    /** 共享媒体状态 (String peerId, int state, Map) */
    public static final int NOTIFY_SHARE_MEDIA_STATE = 14;
    /** 共享桌面状态 (String peerId, int state) */
    public static final int NOTIFY_SHARE_SCREEN_STATE = 15;
    /** 共享文件状态 (String peerId, int state, Map) */
    public static final int NOTIFY_SHARE_FILE_STATE = 16;
    /** 流属性更新 (String streamId, long ts, boolean inList, Map) */
    public static final int NOTIFY_UPDATE_ATTRIBUTE_STREAM = 17;
    /** 提示信息 (int code, String message) */
    public static final int NOTIFY_INFO = 18;
    /** 被踢出 (int reason, String message) */
    public static final int NOTIFY_KICKOUT = 19;
    /** 下课 */
    public static final int NOTIFY_CLASS_DISMISS = 24;
    /** 信令增删 (boolean add, id, name, ts, data, inList, fromId, associatedMsgId, associatedUserId, JSONObject) */
    public static final int NOTIFY_REMOTE_MSG = 103;
    /** 房间属性已就绪(进入房间后) */
    public static final int NOTIFY_ROOM_INFO_READY = 117;

    /**
     * Static flags are read across the app; resetRoomSession returns all of them to defaults
     * except isRoomLeaved.
     */
    public static boolean isClassBegin = false;
    public static boolean isInRoom = false;
    public static boolean isRoomLeaved = false;
    public static boolean isOnliyAudioRoom = false;
    public static boolean isPublishMp3 = false;
    public static boolean isPublishMp4 = false;
    public static boolean isShareScreen = false;
    public static boolean fullScreen = false;
    public static boolean _bigroom = false;
    public static String shareId = "";

    /** 房间内的学生 */
    public static List<RoomUser> memberList = new ArrayList<>();
    /** 台上(在发布音视频)的用户 */
    public static List<RoomUser> playingList = new ArrayList<>();
    /** 正在发布音视频的用户 */
    public static List<RoomUser> publishState = new ArrayList<>();
    /**
     * Every type-0 chat message received, kept until resetRoomSession.
     */
    public static List<ChatData> chatList = new ArrayList<>();
    /** 聊天区收起时暂存的未读消息 */
    public static List<ChatData> chatDataCache = new ArrayList<>();

    private static volatile RoomSession instance;

    /**
     * Same double-checked, volatile singleton pattern as RoomOperation.
     */
    public static RoomSession getInstance() {
        if (instance == null) {
            synchronized (RoomSession.class) {
                if (instance == null) {
                    instance = new RoomSession();
                }
            }
        }
        return instance;
    }

    /**
     * The varargs become the argument array that NotificationCenter hands to observers of id.
     */
    private void post(int id, Object... args) {
        NotificationCenter.getInstance().postNotificationName(id, args);
    }

    /**
     * Copies the SDK's user map values into a new list, so the recounts iterate a snapshot; a null
     * map yields an empty list.
     */
    private static List<RoomUser> users() {
        Map<String, RoomUser> users = TKRoomManager.getInstance().getUsers();
        return users == null ? new ArrayList<>() : new ArrayList<>(users.values());
    }

    /**
     * 重新统计正在发布音视频的用户
     */
    public void getUserPublishStateList() {
        // Cleared and refilled in place, so any code holding this shared list sees the new
        // contents.
        publishState.clear();
        for (RoomUser user : users()) {
            if (user.getPublishState() > 0) {
                publishState.add(user);
            }
        }
    }

    /**
     * 重新统计台上用户(发布中的老师和学生)
     */
    public void getPlatformMemberList() {
        playingList.clear();
        for (RoomUser user : users()) {
            // Example: a user with publish state 3 and role 2 is counted; the same user with role
            // 1, or with publish state 0, is not.
            if (user.getPublishState() > 0 && (user.getRole() == 0 || user.getRole() == 2)) {
                playingList.add(user);
            }
        }
    }

    /**
     * 重新统计房间内学生
     */
    public void getMemberList() {
        memberList.clear();
        for (RoomUser user : users()) {
            // Only role 2 counts here, whatever the publish state.
            if (user.getRole() == 2) {
                memberList.add(user);
            }
        }
    }

    /**
     * 回到前台
     */
    public void onStart() {
        TKRoomManager.getInstance().setInBackGround(false);
    }

    /**
     * 退到后台
     */
    public void onStop() {
        TKRoomManager.getInstance().setInBackGround(true);
    }

    /**
     * 离开教室后清空会话状态
     */
    public void resetRoomSession() {
        isClassBegin = false;
        isInRoom = false;
        isOnliyAudioRoom = false;
        isPublishMp3 = false;
        isPublishMp4 = false;
        isShareScreen = false;
        fullScreen = false;
        _bigroom = false;
        shareId = "";
        memberList.clear();
        playingList.clear();
        publishState.clear();
        chatList.clear();
        chatDataCache.clear();
        // RoomOperation's time state is cleared too, so the next startClass uses the device clock
        // until an UpdateTime signal arrives.
        RoomOperation.serviceTime = 0;
        RoomOperation.startOnServerTime = false;
        RoomOperation.localTime = 0;
        RoomOperation.classStartTime = 0;
    }

    /**
     * Each recount takes its own snapshot of users, so their order does not matter.
     */
    private void refreshLists() {
        getMemberList();
        getPlatformMemberList();
        getUserPublishStateList();
    }

    @Override
    public void onRoomJoined() {
        isInRoom = true;
        isRoomLeaved = false;
        // Room properties must be stored before parentSerial is read on the next line.
        RoomInfo.getInstance().setRoomProperties(TKRoomManager.getInstance().getRoomProperties());
        // A non-empty parentSerial marks the room as big.
        _bigroom = RoomInfo.getInstance().parentSerial.length() > 0;
        isOnliyAudioRoom = TKRoomManager.getInstance().isAudioOnlyRoom();
        // The lists are rebuilt before the notifications, so UI handlers read current members.
        refreshLists();
        TKLog.i(TAG, "onRoomJoined serial=" + RoomInfo.getInstance().getSerial());
        RoomClient.getInstance().onRoomJoined();
        // ROOM_JOINED is posted before ROOM_INFO_READY, both without arguments, after RoomClient
        // has been told.
        post(NOTIFY_ROOM_JOINED);
        post(NOTIFY_ROOM_INFO_READY);
    }

    @Override
    public void onRoomLeaved() {
        isInRoom = false;
        isRoomLeaved = true;
        post(NOTIFY_ROOM_LEAVED);
        RoomClient.getInstance().onRoomLeaved();
    }

    @Override
    public void onConnectionLost() {
        post(NOTIFY_CONNECTION_LOST);
    }

    @Override
    public void onError(int code, String message) {
        TKLog.i(TAG, "onError " + code + " " + message);
        if (code == 0) {
            // 0 是 checkroom 成功的通知，不是错误
            return;
        }
        // An error before joining also counts as a failed entry for RoomClient; the notification
        // is posted either way.
        if (!isInRoom) {
            RoomClient.getInstance().onEnterRoomFailed(code, message);
        }
        post(NOTIFY_ERROR, code, message);
    }

    @Override
    public void onWarning(int code) {
        RoomClient.getInstance().onWarning(code);
        post(NOTIFY_WARNING, code);
    }

    @Override
    public void onInfo(int code, String message) {
        post(NOTIFY_INFO, code, message);
    }

    /**
     * The callbacks with empty bodies are required by the observer interface and are ignored here.
     */
    @Override
    public void onGetRoomUserNumBack(int action, int num) {
    }

    @Override
    public void onGetRoomUsersBack(int code, ArrayList<RoomUser> users) {
    }

    @Override
    public void onGroupExited() {
    }

    @Override
    public void onGroupJoined(List<RoomUser> users) {
    }

    @Override
    public void onUserJoined(RoomUser remoteUser, boolean byRejoin) {
        refreshLists();
        post(NOTIFY_USER_JOINED, remoteUser, byRejoin);
    }

    @Override
    public void onUserJoinedOnlyIM(RoomUser remoteUser) {
        // IM-only joins are handled as normal joins with byRejoin false.
        onUserJoined(remoteUser, false);
    }

    @Override
    public void onUserLeft(RoomUser remoteUser) {
        refreshLists();
        post(NOTIFY_USER_LEFT, remoteUser);
    }

    @Override
    public void onUserPropertyChanged(RoomUser remoteUser, Map<String, Object> changedProperty, String byMyself) {
        // Only a change that includes publishstate triggers a recount; other property changes are
        // just forwarded.
        if (changedProperty != null && changedProperty.containsKey("publishstate")) {
            refreshLists();
        }
        post(NOTIFY_USER_PROPERTY_CHANGED, remoteUser, changedProperty, byMyself);
    }

    @Override
    public void onMessageReceived(RoomUser fromUser, JSONObject message, long ts) {
        // optInt defaults to 0, so a message without a type counts as chat; other types are only
        // forwarded.
        if (message != null && message.optInt("type", 0) == 0) {
            ChatData chatData = new ChatData();
            chatData.setUser(fromUser);
            // The text comes from msg, then from message, then an empty string.
            chatData.setMessage(message.optString("msg", message.optString("message", "")));
            // Values above 1e11 are taken as milliseconds and smaller ones as seconds: ts 5
            // becomes 5000 ms, while 200000000000 stays as it is.
            long millis = ts > 100000000000L ? ts : ts * 1000;
            chatData.setMsgTime(millis);
            chatData.setTime(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(millis)));
            chatList.add(chatData);
            // The same ChatData object goes into both lists.
            chatDataCache.add(chatData);
        }
        // Posted for every message, with the original ts rather than the normalized one.
        post(NOTIFY_MESSAGE_RECEIVED, fromUser, message, ts);
    }

    /**
     * 信令增删的统一处理。参数依次为 信令id、信令名、时间戳、数据、是否保存、发送者、关联信令、关联用户、原始消息。
     */
    private void onRemoteMsg(boolean add, String id, String name, long ts, Object data, boolean inList,
                             String fromId, String associatedMsgId, String associatedUserId, JSONObject message) {
        if ("ClassBegin".equals(name)) {
            // Both this session's flag and the whiteboard session's flag follow the signal: true
            // on publish, false on delete.
            isClassBegin = add;
            WBSession.isClassBegin = add;
            if (add) {
                // The signal's own timestamp replaces the local start time set by
                // RoomOperation.startClass.
                RoomOperation.classStartTime = ts;
                RoomClient.getInstance().onClassBegin();
            } else {
                RoomClient.getInstance().onClassDismiss();
                post(NOTIFY_CLASS_DISMISS);
            }
        } else if ("UpdateTime".equals(name)) {
            // Runs on both publish and delete of UpdateTime; the flag is cleared before
            // startClass, so each request starts class once.
            RoomOperation.serviceTime = ts;
            if (RoomOperation.startOnServerTime) {
                RoomOperation.startOnServerTime = false;
                RoomOperation.getInstance().startClass();
            }
        }
        // Each signal gives two notifications: the publish- or delete-specific one with six
        // arguments, then NOTIFY_REMOTE_MSG with the add flag and all fields.
        post(add ? NOTIFY_REMOTE_PUB_MSG : NOTIFY_REMOTE_DEL_MSG, id, name, ts, data, inList, fromId);
        post(NOTIFY_REMOTE_MSG, add, id, name, ts, data, inList, fromId, associatedMsgId, associatedUserId, message);
    }

    @Override
    public void onRemoteDelMsg(String id, String name, long ts, String data, boolean inList, String fromId, String associatedMsgId, String associatedUserId) {
        // All six publish and delete overloads funnel into onRemoteMsg; those without an extension
        // pass null as the raw message.
        onRemoteMsg(false, id, name, ts, data, inList, fromId, associatedMsgId, associatedUserId, null);
    }

    @Override
    public void onRemoteDelMsg(String id, String name, long ts, Object data, boolean inList, String fromId, String associatedMsgId, String associatedUserId) {
        onRemoteMsg(false, id, name, ts, data, inList, fromId, associatedMsgId, associatedUserId, null);
    }

    @Override
    public void onRemoteDelMsg(String id, String name, long ts, Object data, boolean inList, String fromId, String associatedMsgId, String associatedUserId, JSONObject extension) {
        onRemoteMsg(false, id, name, ts, data, inList, fromId, associatedMsgId, associatedUserId, extension);
    }

    @Override
    public void onRemotePubMsg(String id, String name, long ts, String data, boolean inList, String fromId, String associatedMsgId, String associatedUserId) {
        onRemoteMsg(true, id, name, ts, data, inList, fromId, associatedMsgId, associatedUserId, null);
    }

    @Override
    public void onRemotePubMsg(String id, String name, long ts, Object data, boolean inList, String fromId, String associatedMsgId, String associatedUserId) {
        onRemoteMsg(true, id, name, ts, data, inList, fromId, associatedMsgId, associatedUserId, null);
    }

    @Override
    public void onRemotePubMsg(String id, String name, long ts, Object data, boolean inList, String fromId, String associatedMsgId, String associatedUserId, JSONObject extension) {
        onRemoteMsg(true, id, name, ts, data, inList, fromId, associatedMsgId, associatedUserId, extension);
    }

    @Override
    public void onRoomServerRecordStateChange(TK_RECORD_STATE state, String recordId, HashMap<String, Object> recordUrl) {
    }

    @Override
    public void onRoomServerRecordStateChange(TK_RECORD_STATE state, String recordFlag, String reserved0, String reserved1) {
    }

    @Override
    public void onMediaError(int code, String message) {
        // Media errors before entering the room are dropped; inside it, each one is reported as a
        // camera open error, whatever the code.
        if (!isInRoom) {
            return;
        }
        RoomClient.getInstance().onCameraDidOpenError();
    }

    @Override
    public void onGetRoomPullUrlList(String pullUrlList) {
    }

    @Override
    public void onShareScreenState(String remoteUser, int status, Map<String, Object> extensionInfo) {
        // Any nonzero status counts as sharing: status 1 from peer A sets shareId to A, and status
        // 0 clears it to an empty string.
        isShareScreen = status != 0;
        shareId = isShareScreen ? remoteUser : "";
        post(NOTIFY_SHARE_SCREEN_STATE, remoteUser, status);
    }

    @Override
    public void onKickedout(JSONObject opratorinfo) {
        // Null operator info gives reason 0 and an empty message; a missing reason key also gives
        // 0.
        int reason = opratorinfo == null ? 0 : opratorinfo.optInt("reason");
        RoomClient.getInstance().onKickOut(reason, opratorinfo == null ? "" : opratorinfo.toString());
        post(NOTIFY_KICKOUT, reason, opratorinfo == null ? "" : opratorinfo.toString());
    }

    @Override
    public void onShareMediaState(String remoteUser, int status, Map<String, Object> extensionInfo) {
        // Only Boolean.TRUE under video counts as video; a string true or a missing key counts as
        // audio. Example: status 1 with video true sets only isPublishMp4, and status 0 clears
        // both flags.
        boolean isVideo = extensionInfo != null && Boolean.TRUE.equals(extensionInfo.get("video"));
        isPublishMp4 = status != 0 && isVideo;
        isPublishMp3 = status != 0 && !isVideo;
        post(NOTIFY_SHARE_MEDIA_STATE, remoteUser, status, extensionInfo);
    }

    @Override
    public void onAudioVolume(String userid, int volume) {
    }

    @Override
    public void onNetworkQuality(int txQuality, long rxQuality) {
    }

    @Override
    public void onRtcStatsReport(RtcStats rtcStats) {
    }

    @Override
    public void onVideoStatsReport(String fromPeerId, TkVideoStatsReport tkVideoStatsReport) {
    }

    @Override
    public void onAudioStatsReport(String fromPeerId, TkAudioStatsReport tkAudioStatsReport) {
    }

    @Override
    public void onKickout(RoomUser roomUser, String caseId, int errorCode, String msg, boolean kickFlg) {
        // Same RoomClient call and notification as onKickedout, with the error code as the reason.
        RoomClient.getInstance().onKickOut(errorCode, msg);
        post(NOTIFY_KICKOUT, errorCode, msg);
    }

    @Override
    public void onVideoStateChange(String operator, String streamId, TK_VIDEO_STATE state) {
    }

    @Override
    public void onAudioStateChange(String operator, TK_AUDIO_STATE state) {
    }

    @Override
    public void onFirstVideoFrame(String peerId, int width, int height, int elapsed) {
    }

    @Override
    public void onFirstVideoFrame(String peerId, int width, int height, int elapsed, String renderTime) {
    }

    @Override
    public void onUpdateAttributeStream(String streamId, long ts, boolean inList, HashMap<String, Object> params) {
        post(NOTIFY_UPDATE_ATTRIBUTE_STREAM, streamId, ts, inList, params);
    }

    @Override
    public void onFirstAudioFrame(String peerId, int elapsed) {
    }

    @Override
    public void onUserVideoStatus(String peerId, int state) {
        // The two-argument form forwards with an empty reserved string.
        onUserVideoStatus(peerId, state, "");
    }

    @Override
    public void onVideoDeviceStateChanged(String peerId, int state) {
    }

    @Override
    public void onUserAudioStatus(String peerId, int state) {
        // Audio and video status changes both trigger a full recount before posting.
        refreshLists();
        post(NOTIFY_USER_AUDIO_STATUS, peerId, state);
    }

    @Override
    public void onUserVideoStatus(String peerId, int state, String reserved) {
        refreshLists();
        post(NOTIFY_USER_VIDEO_STATUS, peerId, state, reserved);
    }

    @Override
    public void onVideoDeviceDisableStateChanged(String peerId, boolean state) {
    }

    @Override
    public void onShareFileState(String operator, int state, Map<String, Object> opFileInfo) {
        post(NOTIFY_SHARE_FILE_STATE, operator, state, opFileInfo);
    }

    @Override
    public void onAudioRoomSwitch(String operator, boolean use) {
        // The flag is updated silently; no notification is posted for the switch.
        isOnliyAudioRoom = use;
    }

    @Override
    public void onGetStreamStatus(int code, JSONObject obj) {
    }
}
