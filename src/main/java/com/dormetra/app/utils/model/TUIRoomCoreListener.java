/*
 * Event interface that TUIRoomCore calls through the one listener set by setListener, checking for
 * null before each call. It calls onError, remote enter and leave, and camera and audio
 * availability for TRTC events. It calls onReceiveChatMessage and onReceiveRoomCustomMsg for IM
 * messages, and onDestroyRoom on group dismissal. Implementers must still supply every method.
 */
package com.dormetra.app.utils.model;

import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCStatistics;

import java.util.List;

/**
 * 云课堂房间事件（在主线程回调）
 */
public interface TUIRoomCoreListener {

    /**
     * TRTC error code and text, passed on unchanged.
     */
    void onError(int errorCode, String errorMsg);

    /**
     * Sent after TRTC has been left and the room info cleared, when the current room's group is
     * dismissed.
     */
    void onDestroyRoom();

    void onRoomMasterChanged(String oldMasterId, String currentMasterId);

    void onRemoteUserEnter(String userId);

    void onRemoteUserLeave(String userId);

    void onRemoteUserCameraAvailable(String userId, boolean available);

    void onRemoteUserScreenVideoAvailable(String userId, boolean available);

    void onRemoteUserAudioAvailable(String userId, boolean available);

    void onRemoteUserEnterSpeechState(String userId);

    void onRemoteUserExitSpeechState(String userId);

    /**
     * Text messages only, with the sender's id; messages from other groups are filtered out before
     * this.
     */
    void onReceiveChatMessage(String userId, String message);

    /**
     * 房间内的自定义消息
     *
     * @param cmd     发送者的用户id
     * @param message 消息内容
     */
    void onReceiveRoomCustomMsg(String cmd, String message);

    void onReceiveSpeechInvitation(String userId);

    void onReceiveInvitationCancelled(String userId);

    void onReceiveSpeechApplication(String userId);

    void onSpeechApplicationCancelled(String userId);

    void onSpeechApplicationForbidden(boolean isForbidden);

    void onOrderedToExitSpeechState(String userId);

    void onCallingRollStarted(String userId);

    void onCallingRollStopped(String userId);

    void onMemberReplyCallingRoll(String userId);

    void onChatRoomMuted(boolean isMuted);

    void onMicrophoneMuted(boolean muted);

    void onCameraMuted(boolean muted);

    void onReceiveKickedOff(String userId);

    void onUserVoiceVolume(String userId, int volume);

    void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, List<TRTCCloudDef.TRTCQuality> list);

    void onStatistics(TRTCStatistics trtcStatistics);

    void onScreenCaptureStarted();

    void onScreenCaptureStopped(int reason);
}
