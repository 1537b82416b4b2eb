package com.velmeren.room;

import com.velmeren.media.entity.RtcStats;
import com.velmeren.media.entity.TK_AUDIO_STATE;
import com.velmeren.media.entity.TK_VIDEO_STATE;
import com.velmeren.room.entity.RoomUser;
import com.velmeren.room.entity.ServiceInfo;
import com.velmeren.room.entity.TK_RECORD_STATE;
import com.velmeren.room.entity.TkAudioStatsReport;
import com.velmeren.room.entity.TkVideoStatsReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 房间回调接口
 */
public interface TKRoomManagerObserver {

    /**
     * 延迟的返回结果
     */
    public interface GroupJoinListener {
        /**
         * Success half of a deferred group join, delivering the users in the group. Failure
         * arrives through onGroupJoinFailed with a reason code and text instead.
         */
        void onGroupJoin(List<RoomUser> userList);

        void onGroupJoinFailed(int reason, String strInfo);
    }

    /**
     * Same shape as GroupJoinListener, but for leaving a group. Success carries no payload, and
     * failure carries a reason code and text.
     */
    public interface GroupExitListener {
        void onGroupExit();

        void onGroupExitFailed(int reason, String strInfo);
    }

    void onConnectionLost();//房间连接丢失

    /**
     * TKManager 错误回调
     * @param code
     * @param message
     */
    void onError(int code, String message);

    /**
     * TKManager 中间件警告
     * @param code
     */
    void onWarning(int code);

    /**
     * TKManager 中间件信息提示
     * @param code
     * @param message
     */
    void onInfo(int code, String message);

    /**
     * 获取房间当前人数
     * @param action
     * @param num
     */
    void onGetRoomUserNumBack(int action, int num);

    /**
     * @param code
     * @param users
     * @description 获取房间内用户列表
     */
    void onGetRoomUsersBack(int code, ArrayList<RoomUser> users);

    /**
     * Observer-level event, separate from GroupExitListener.onGroupExit above. An implementer of
     * both must not mix up the two similar names.
     */
    void onGroupExited();

    /**
     * Observer-level event, separate from GroupJoinListener.onGroupJoin above. An implementer of
     * both must not mix up the two similar names.
     */
    void onGroupJoined(List<RoomUser> users);

    /**
     * 用户进入房间
     * @param remoteUser
     * @param byRejoin
     */
    void onUserJoined(RoomUser remoteUser, boolean byRejoin);

    /**
     * 只有IM发送信令的用户,没有用户的音视频流
     * @param remoteUser
     */
    void onUserJoinedOnlyIM(RoomUser remoteUser);

    /**
     * 用户离开房间
     * @param remoteUser
     */
    void onUserLeft(RoomUser remoteUser);

    void onRoomLeaved();

    /**
     * 房间连接成功
     */
    void onRoomJoined();

    /**
     * 用户属性的变化
     * @param remoteUser
     * @param changedProperty
     * @param byMyself
     */
    void onUserPropertyChanged(RoomUser remoteUser, Map<String, Object> changedProperty, String byMyself);

    void onMessageReceived(RoomUser fromUser, JSONObject message, long ts);

    /**
     * Non-deprecated overload with String data. A call whose data argument has static type
     * String binds here at compile time, not to the Object overloads below.
     */
    void onRemoteDelMsg(String id, String name, long ts, String data, boolean inList, String fromId, String associatedMsgId, String associatedUserId);

    /**
     * Still abstract, so every implementer must provide a body even though it is deprecated. An
     * interface method without a default has no fallback.
     */
    @Deprecated
    void onRemoteDelMsg(String id, String name, long ts, Object data, boolean inList, String fromId, String associatedMsgId, String associatedUserId);

    /**
     * Deprecated variant that also carries an extension object. It differs from the previous
     * overload only by that last parameter.
     */
    @Deprecated
    void onRemoteDelMsg(String id, String name, long ts, Object data, boolean inList, String fromId, String associatedMsgId, String associatedUserId, JSONObject extension);

    /**
     * Non-deprecated publish counterpart of onRemoteDelMsg above. String data selects this
     * overload over the deprecated Object ones.
     */
    void onRemotePubMsg(String id, String name, long ts, String data, boolean inList, String fromId, String associatedMsgId, String associatedUserId);

    @Deprecated
    void onRemotePubMsg(String id, String name, long ts, Object data, boolean inList, String fromId, String associatedMsgId, String associatedUserId);

    /**
     * 房间消息
     * @param id
     * @param name
     * @param ts
     * @param data
     * @param inList
     * @param fromId
     * @param associatedMsgId
     * @param associatedUserId
     * @param extension
     */
    @Deprecated
    void onRemotePubMsg(String id, String name, long ts, Object data, boolean inList, String fromId, String associatedMsgId, String associatedUserId, JSONObject extension);

    /**
     * @param state
     * @param recordId
     * @param recordUrl
     * @description 录制
     */
    @Deprecated
    void onRoomServerRecordStateChange(TK_RECORD_STATE state, String recordId, HashMap<String, Object> recordUrl);

    /**
     * TK_RECORD_STATE state，录制状态
     */
    void onRoomServerRecordStateChange(TK_RECORD_STATE state, String recordFlag, String reserved0
            , String reserved1);

    /**
     * 媒体服务器链接有问题(音视频问题)
     * @param code
     * @param message
     */
    void onMediaError(int code, String message);

    /**
     * @param pullUrlList
     * @description 大房间的拉流地址回调
     */
    void onGetRoomPullUrlList(String pullUrlList);

    /**
     * 屏幕共享消息
     * @param remoteUser
     * @param status
     * @param extensionInfo
     */
    void onShareScreenState(String remoteUser, int status, Map<String, Object> extensionInfo);

    /**
     * 强制下课
     * @param opratorinfo
     */
    void onKickedout(JSONObject opratorinfo);

    /**
     * 媒体共享消息
     * @param remoteUser
     * @param status
     * @param extensionInfo
     */
    void onShareMediaState(String remoteUser, int status, Map<String, Object> extensionInfo);

    /**
     * 远端回传音量
     * @param userid
     * @param volume
     */
    void onAudioVolume(String userid, int volume);

    /**
     * 网络质量报告回调
     * @param txQuality
     * @param rxQuality
     */
    void onNetworkQuality(int txQuality, long rxQuality);

    void onRtcStatsReport(RtcStats rtcStats);

    /**
     * 远端视频质量回调
     * @param fromPeerId
     * @param tkVideoStatsReport
     */
    void onVideoStatsReport(String fromPeerId, TkVideoStatsReport tkVideoStatsReport);

    /**
     * 远端音频质量
     * @param fromPeerId
     * @param tkAudioStatsReport
     */
    void onAudioStatsReport(String fromPeerId, TkAudioStatsReport tkAudioStatsReport);

    /**
     * 回调用户被踢消息
     * @param roomUser
     * @param caseId
     * @param errorCode
     * @param msg
     * @param kickFlg
     */
    void onKickout(RoomUser roomUser, String caseId, int errorCode, String msg, boolean kickFlg);

    /**
     * 远端视频的播放状态
     * @param operator
     * @param state
     * @param streamId
     */
    void onVideoStateChange(String operator, String streamId, TK_VIDEO_STATE state);

    /**
     * 远端音频播放状态
     * @param operator
     * @param state
     */
    void onAudioStateChange(String operator, TK_AUDIO_STATE state);

    /**
     * 视频首帧渲染回调
     * @param peerId
     * @param width
     * @param height
     * @param elapsed
     */
    void onFirstVideoFrame(String peerId, int width, int height, int elapsed);

    /**
     * Overload that adds renderTime as a String. Implementers must provide both first-frame
     * methods, because neither has a default body.
     */
    void onFirstVideoFrame(String peerId, int width, int height, int elapsed, String renderTime);

    void onUpdateAttributeStream(String streamId, long ts, boolean inList, HashMap<String, Object> params);

    void onFirstAudioFrame(String peerId, int elapsed);

    void onUserVideoStatus(String peerId, int uid);

    /**
     * 视频设备状态变化
     * @param peerId
     * @param state
     */
    void onVideoDeviceStateChanged(String peerId, int state);

    void onUserAudioStatus(String peerId, int state);

    void onUserVideoStatus(String peerId, int state, String reserved);

    void onVideoDeviceDisableStateChanged(String peerId, boolean state);

    /**
     * 房间课件状态回调
     * @param operator
     * @param state
     * @param opFileInfo
     */
    void onShareFileState(String operator, int state, Map<String, Object> opFileInfo);

    void onAudioRoomSwitch(String operator, boolean use);

    /**
     * 获取拉流信息回调
     */
    interface OnGetServerListener {
        /**
         * Nested interfaces are implicitly public and static, so this one is as visible as the
         * listeners declared public above.
         */
        void onResult(List<ServiceInfo> info);
    }

    /**
     * 获取拉流状态回调
     * @param code
     * @param obj
     */
    void onGetStreamStatus(int code, JSONObject obj);
}
