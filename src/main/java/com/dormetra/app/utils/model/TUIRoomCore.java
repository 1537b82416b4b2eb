/*
 * Process-wide singleton that ties an IM group to a TRTC room with the same id and holds the
 * current RoomInfo. createRoom makes the meeting group and enterRoom joins it and reads its owner.
 * Both then call enterTRTCRoom, which stores roomInfo and a pending callback that onEnterRoom
 * answers. leaveRoom and destroyRoom go through exitRoom, then quit or dismiss the group. IM
 * messages and group dismissal are checked against roomInfo; they and the TRTC events go to the
 * single TUIRoomCoreListener. Answers to callers go through reply.
 */
package com.dormetra.app.utils.model;

import android.content.Context;
import android.os.Bundle;

import com.dormetra.app.utils.ConstantValue;
import com.dormetra.app.utils.TUILogin;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

/**
 * 云课堂房间：房间号即IM群组id（群主为老师），音视频走TRTC同号房间。
 * 进房前须已登录IM（TUILogin保存用户id与签名）；自定义消息用IM发送，发给某人或发到房间
 */
public class TUIRoomCore {

    private static TUIRoomCore instance;

    private final TRTCCloud trtcCloud;
    /**
     * Holds one listener at a time: setting a new one replaces the old, and null silences events.
     */
    private TUIRoomCoreListener listener;
    /**
     * Null when no room is entered; msgListener, groupListener and exitRoom all test it.
     */
    private TUIRoomCoreDef.RoomInfo roomInfo;
    private int audioQuality = TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT;
    /**
     * One object shared by the three video setters, so each one sends its own change plus the
     * values set earlier; e.g. setVideoFps(15) after setVideoResolution also resends that
     * resolution.
     */
    private final TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();

    /**
     * Synchronized so that only one instance is made; the application context is kept, so an
     * activity passed in is not held.
     */
    public static synchronized TUIRoomCore getInstance(Context context) {
        if (instance == null) {
            instance = new TUIRoomCore(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Listeners are registered once here and never removed in this class, since the instance lives
     * as long as the process.
     */
    private TUIRoomCore(Context context) {
        trtcCloud = TRTCCloud.sharedInstance(context);
        trtcCloud.setListener(trtcListener);
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
        V2TIMManager.getInstance().setGroupListener(groupListener);
    }

    public void setListener(TUIRoomCoreListener listener) {
        this.listener = listener;
    }

    public TUIRoomCoreDef.RoomInfo getRoomInfo() {
        return roomInfo;
    }

    /**
     * 老师创建房间：先建IM群，再进TRTC房间
     */
    public void createRoom(final String roomId, final TUIRoomCoreDef.SpeechMode speechMode, final TUIRoomCoreCallback.ActionCallback callback) {
        // Group id and group name are both roomId, and the local user, as creator, is recorded as
        // owner.
        V2TIMManager.getInstance().createGroup(V2TIMManager.GROUP_TYPE_MEETING, roomId, roomId, new V2TIMValueCallback<String>() {
            @Override
            public void onSuccess(String groupId) {
                TUIRoomCoreDef.RoomInfo info = new TUIRoomCoreDef.RoomInfo();
                info.roomId = roomId;
                info.roomName = roomId;
                info.ownerId = TUILogin.userId;
                info.speechMode = speechMode;
                // The callback is not answered here; onEnterRoom answers it once TRTC reports.
                enterTRTCRoom(info, callback);
            }

            @Override
            public void onError(int code, String desc) {
                reply(callback, code, desc);
            }
        });
    }

    /**
     * 学生按房间号进入：加入IM群并取得房主，再进TRTC房间
     */
    public void enterRoom(final String roomId, final TUIRoomCoreCallback.ActionCallback callback) {
        V2TIMManager.getInstance().joinGroup(roomId, "", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                V2TIMManager.getGroupManager().getGroupsInfo(Collections.singletonList(roomId), new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                    @Override
                    public void onSuccess(List<V2TIMGroupInfoResult> results) {
                        // An empty result, or one without group info, is answered with -1 and a
                        // room-missing text.
                        if (results == null || results.isEmpty() || results.get(0).getGroupInfo() == null) {
                            reply(callback, -1, "房间不存在");
                            return;
                        }
                        TUIRoomCoreDef.RoomInfo info = new TUIRoomCoreDef.RoomInfo();
                        info.roomId = roomId;
                        // Name and owner come from the group, so a joining student learns the
                        // teacher's id; speech mode is fixed to FREE_SPEECH for joiners.
                        info.roomName = results.get(0).getGroupInfo().getGroupName();
                        info.ownerId = results.get(0).getGroupInfo().getOwner();
                        info.speechMode = TUIRoomCoreDef.SpeechMode.FREE_SPEECH;
                        enterTRTCRoom(info, callback);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        reply(callback, code, desc);
                    }
                });
            }

            @Override
            public void onError(int code, String desc) {
                // A failed join is answered with a room-missing-or-dismissed text followed by the
                // SDK description.
                reply(callback, code, "房间不存在或已解散：" + desc);
            }
        });
    }

    /**
     * Holds the callback of the latest entry until onEnterRoom answers it; a newer entry made
     * before then replaces the unanswered one.
     */
    private TUIRoomCoreCallback.ActionCallback enterCallback;

    private void enterTRTCRoom(TUIRoomCoreDef.RoomInfo info, TUIRoomCoreCallback.ActionCallback callback) {
        // roomInfo is set before TRTC confirms, so room messages are accepted during entry;
        // onEnterRoom clears it again on failure.
        roomInfo = info;
        enterCallback = callback;
        // the TRTC instance is shared (a partner-class call sets its own listener): take it back on entering
        trtcCloud.setListener(trtcListener);
        // Credentials come from TUILogin, so the IM login must already have filled userId and
        // userSig; the room id is sent as a string.
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.sdkAppId = ConstantValue.APP_ID_TX_CLOUD;
        params.userId = TUILogin.userId;
        params.userSig = TUILogin.userSig;
        params.strRoomId = info.roomId;
        trtcCloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
    }

    /**
     * 老师解散房间
     */
    public void destroyRoom(final TUIRoomCoreCallback.ActionCallback callback) {
        // TRTC is left first; if no room was entered, exitRoom has already answered -1 and the
        // group is left alone.
        String roomId = exitRoom(callback);
        if (roomId != null) {
            V2TIMManager.getInstance().dismissGroup(roomId, actionCallback(callback));
        }
    }

    /**
     * 成员离开房间
     */
    public void leaveRoom(final TUIRoomCoreCallback.ActionCallback callback) {
        // Same order as destroyRoom, but the group is quit instead of dismissed.
        String roomId = exitRoom(callback);
        if (roomId != null) {
            V2TIMManager.getInstance().quitGroup(roomId, actionCallback(callback));
        }
    }

    /**
     * 退出音视频房间并清掉房间信息；返回原来的房间号，未进入房间时答复callback并返回null
     */
    private String exitRoom(TUIRoomCoreCallback.ActionCallback callback) {
        // The id is read before roomInfo is cleared; TRTC exitRoom is called even when no room was
        // entered.
        String roomId = roomInfo == null ? null : roomInfo.roomId;
        trtcCloud.exitRoom();
        // Cleared at once, so msgListener drops room messages from here on, before the IM group is
        // quit or dismissed.
        roomInfo = null;
        if (roomId == null) {
            reply(callback, -1, "未进入房间");
        }
        return roomId;
    }

    public void setSelfProfile(String userName, String avatarUrl, TUIRoomCoreCallback.ActionCallback callback) {
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        info.setNickname(userName);
        info.setFaceUrl(avatarUrl);
        V2TIMManager.getInstance().setSelfInfo(info, actionCallback(callback));
    }

    public void startCameraPreview(boolean isFront, TXCloudVideoView view) {
        trtcCloud.startLocalPreview(isFront, view);
    }

    public void setAudioQuality(int quality) {
        audioQuality = quality;
    }

    public void startLocalAudio(int quality) {
        audioQuality = quality;
        trtcCloud.startLocalAudio(quality);
    }

    public void stopLocalAudio() {
        trtcCloud.stopLocalAudio();
    }

    public void setSpeaker(boolean useSpeaker) {
        trtcCloud.setAudioRoute(useSpeaker ? TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER : TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE);
    }

    public void enableAudioEvaluation(boolean enable) {
        // When enabled, volume is evaluated every 300 ms; 0 turns evaluation off.
        trtcCloud.enableAudioVolumeEvaluation(enable ? 300 : 0);
    }

    public void startRemoteView(String userId, TXCloudVideoView view, TUIRoomCoreDef.SteamType streamType, TUIRoomCoreCallback.ActionCallback callback) {
        // SCREE maps to the sub stream and any other type to the big camera stream.
        trtcCloud.startRemoteView(userId, streamType == TUIRoomCoreDef.SteamType.SCREE
                ? TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB : TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, view);
        // Answered with 0 at once; this confirms only that the call was made, not that video has
        // arrived.
        reply(callback, 0, "");
    }

    public void setVideoQosPreference(TRTCCloudDef.TRTCNetworkQosParam param) {
        trtcCloud.setNetworkQosParam(param);
    }

    public void setVideoResolution(int resolution) {
        encParam.videoResolution = resolution;
        trtcCloud.setVideoEncoderParam(encParam);
    }

    public void setVideoFps(int fps) {
        encParam.videoFps = fps;
        trtcCloud.setVideoEncoderParam(encParam);
    }

    public void setVideoBitrate(int bitrate) {
        encParam.videoBitrate = bitrate;
        trtcCloud.setVideoEncoderParam(encParam);
    }

    /**
     * 发送自定义消息：userId不为空时只发给该成员，否则发到房间roomId
     */
    public void sendCustomMessage(String data, String userId, String roomId, final TUIRoomCoreCallback.ActionCallback callback) {
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(data.getBytes(StandardCharsets.UTF_8));
        // Only a null userId sends to the room; a non-null one, even an empty string, is used as
        // the receiver with no group. Priority is 0, delivery is not limited to online users, and
        // no offline push info is given.
        V2TIMManager.getMessageManager().sendMessage(message, userId, userId == null ? roomId : null, 0, false, null,
                new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        reply(callback, 0, "send success");
                    }

                    @Override
                    public void onError(int code, String desc) {
                        reply(callback, code, desc);
                    }
                });
    }

    /**
     * Adapts an IM callback: success is answered as 0, and errors keep the SDK code and text.
     */
    private static V2TIMCallback actionCallback(final TUIRoomCoreCallback.ActionCallback callback) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
                reply(callback, 0, "success");
            }

            @Override
            public void onError(int code, String desc) {
                reply(callback, code, desc);
            }
        };
    }

    /**
     * Every answer to a caller goes through here, so a null callback is allowed for every action.
     */
    private static void reply(TUIRoomCoreCallback.ActionCallback callback, int code, String msg) {
        if (callback != null) {
            callback.onCallback(code, msg);
        }
    }

    private final TRTCCloudListener trtcListener = new TRTCCloudListener() {
        @Override
        public void onEnterRoom(long result) {
            // The pending callback is taken and cleared first, so each entry is answered at most
            // once.
            TUIRoomCoreCallback.ActionCallback callback = enterCallback;
            enterCallback = null;
            // TRTC reports a positive elapsed time in ms on success and a negative error code on
            // failure; on failure roomInfo is cleared, so the room counts as not entered.
            if (result > 0) {
                reply(callback, 0, "enter room success");
            } else {
                roomInfo = null;
                reply(callback, (int) result, "enter trtc room fail");
            }
        }

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            if (listener != null) {
                listener.onError(errCode, errMsg);
            }
        }

        @Override
        public void onRemoteUserEnterRoom(String userId) {
            if (listener != null) {
                listener.onRemoteUserEnter(userId);
            }
        }

        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
            if (listener != null) {
                listener.onRemoteUserLeave(userId);
            }
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            if (listener != null) {
                listener.onRemoteUserCameraAvailable(userId, available);
            }
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean available) {
            if (listener != null) {
                listener.onRemoteUserAudioAvailable(userId, available);
            }
        }
    };

    private final V2TIMAdvancedMsgListener msgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            // Messages are dropped when nobody listens or no room is entered.
            if (listener == null || roomInfo == null) {
                return;
            }
            // 只处理本房间的群消息和发给自己的消息
            if (msg.getGroupID() != null && !msg.getGroupID().equals(roomInfo.roomId)) {
                return;
            }
            if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                // Custom data is decoded as UTF-8, the charset sendCustomMessage encodes with, and
                // the sender id is passed first; element types other than custom and text are
                // ignored.
                listener.onReceiveRoomCustomMsg(msg.getSender(), new String(msg.getCustomElem().getData(), StandardCharsets.UTF_8));
            } else if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                listener.onReceiveChatMessage(msg.getSender(), msg.getTextElem().getText());
            }
        }
    };

    private final V2TIMGroupListener groupListener = new V2TIMGroupListener() {
        @Override
        public void onGroupDismissed(String groupID, V2TIMGroupMemberInfo opUser) {
            // Only the current room's group counts; TRTC is left and roomInfo is cleared before
            // the listener hears onDestroyRoom.
            if (roomInfo != null && groupID.equals(roomInfo.roomId)) {
                trtcCloud.exitRoom();
                roomInfo = null;
                if (listener != null) {
                    listener.onDestroyRoom();
                }
            }
        }
    };
}
