/*
 * Stand-in for TRTC (com.tencent.trtc.TRTCCloud). TRTC/LiteAV is native and no served version fits
 * the code, so real-time audio and video are not carried: an in-process room service keeps who is
 * in which room and whose camera and microphone are on. A TXCloudVideoView shows the name of the
 * stream it plays. The process is one TRTC client acting for the user who entered last; users who
 * entered earlier stay in their rooms (as if on other devices) until they exit. Events come on the
 * main looper, as in the SDK.
 */
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TRTCCloud {

    public static final int ERR_ENTER_ROOM_PARAM_NULL = -3316;
    public static final int ERR_USER_SIG_INVALID = -3320;

    private static TRTCCloud instance;
    /** room id -> (user id -> stream state) */
    private static final Map<String, Map<String, Member>> ROOMS = new HashMap<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private TRTCCloudListener listener;
    private String roomId;
    private String userId;
    private boolean camera;
    private boolean microphone;
    private TXCloudVideoView localView;
    private final Map<String, TXCloudVideoView> remoteViews = new HashMap<>();

    static final class Member {
        boolean video;
        boolean audio;
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCCloud();
        }
        return instance;
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        final long begin = SystemClock.uptimeMillis();
        String room = params.strRoomId != null && !params.strRoomId.isEmpty() ? params.strRoomId
                : (params.roomId != 0 ? String.valueOf(params.roomId) : null);
        if (room == null || params.userId == null || params.userId.isEmpty()) {
            event(l -> l.onEnterRoom(ERR_ENTER_ROOM_PARAM_NULL));
            return;
        }
        // This stub only checks that userSig is non-empty and ignores sdkAppId, role and scene,
        // while the TRTC service verifies the signature for the app and fails entry when it does
        // not match.
        if (params.userSig == null || params.userSig.isEmpty()) {
            event(l -> l.onEnterRoom(ERR_USER_SIG_INVALID));
            return;
        }
        if (roomId != null && params.userId.equals(userId)) {
            exitRoom();
        } else if (roomId != null) {
            // acting for another user now: the previous one stays in its room (another device)
            for (TXCloudVideoView v : remoteViews.values()) {
                v.clearStream();
            }
            remoteViews.clear();
        }
        final Map<String, Member> others = new LinkedHashMap<>();
        synchronized (ROOMS) {
            Map<String, Member> members = ROOMS.get(room);
            if (members == null) {
                members = new LinkedHashMap<>();
                ROOMS.put(room, members);
            }
            for (Map.Entry<String, Member> e : members.entrySet()) {
                if (!e.getKey().equals(params.userId)) {
                    others.put(e.getKey(), e.getValue());
                }
            }
            Member self = new Member();
            self.video = camera;
            self.audio = microphone;
            members.put(params.userId, self);
        }
        roomId = room;
        userId = params.userId;
        if (localView != null) {
            localView.showStream(userId);
        }
        event(l -> {
            l.onEnterRoom(Math.max(1, SystemClock.uptimeMillis() - begin));
            for (Map.Entry<String, Member> e : others.entrySet()) {
                l.onRemoteUserEnterRoom(e.getKey());
                if (e.getValue().video) {
                    l.onUserVideoAvailable(e.getKey(), true);
                }
                if (e.getValue().audio) {
                    l.onUserAudioAvailable(e.getKey(), true);
                }
            }
        });
    }

    public void exitRoom() {
        if (roomId != null) {
            synchronized (ROOMS) {
                Map<String, Member> members = ROOMS.get(roomId);
                if (members != null) {
                    members.remove(userId);
                    if (members.isEmpty()) {
                        ROOMS.remove(roomId);
                    }
                }
            }
            for (TXCloudVideoView v : remoteViews.values()) {
                v.clearStream();
            }
            remoteViews.clear();
            roomId = null;
            event(l -> l.onExitRoom(0));
        }
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        camera = true;
        localView = view;
        if (view != null) {
            view.showStream(userId != null ? userId : "camera");
        }
        updateSelf();
    }

    public void stopLocalPreview() {
        camera = false;
        if (localView != null) {
            localView.clearStream();
        }
        localView = null;
        updateSelf();
    }

    public void startLocalAudio(int quality) {
        microphone = true;
        updateSelf();
    }

    public void stopLocalAudio() {
        microphone = false;
        updateSelf();
    }

    /** Plays a user's camera (or screen) in the view, if the user is in the room with it on. */
    public void startRemoteView(String remoteUserId, int streamType, TXCloudVideoView view) {
        if (view == null) {
            return;
        }
        remoteViews.put(remoteUserId, view);
        Member m = member(remoteUserId);
        if (m != null && m.video) {
            view.showStream(remoteUserId);
        }
    }

    public void stopRemoteView(String remoteUserId, int streamType) {
        TXCloudVideoView view = remoteViews.remove(remoteUserId);
        if (view != null) {
            view.clearStream();
        }
    }

    /**
     * Empty in this stub, so nothing changes; the TRTC SDK switches playback between the speaker
     * and the earpiece.
     */
    public void setAudioRoute(int route) {
    }

    /**
     * Empty in this stub, so no volume reports ever follow, whereas the TRTC SDK then reports
     * users' volumes at this interval.
     */
    public void enableAudioVolumeEvaluation(int intervalMs) {
    }

    /**
     * Empty in this stub; the TRTC SDK uses this preference to choose between smoother and clearer
     * video when the network is poor.
     */
    public void setNetworkQosParam(TRTCCloudDef.TRTCNetworkQosParam param) {
    }

    /**
     * Empty in this stub; the TRTC SDK applies this resolution, frame rate and bitrate to the
     * video it uploads.
     */
    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
    }

    /** The users in a room, for tests and runs. */
    public static List<String> usersIn(String room) {
        synchronized (ROOMS) {
            Map<String, Member> members = ROOMS.get(room);
            return members == null ? new ArrayList<>() : new ArrayList<>(members.keySet());
        }
    }

    private Member member(String id) {
        synchronized (ROOMS) {
            Map<String, Member> members = roomId == null ? null : ROOMS.get(roomId);
            return members == null ? null : members.get(id);
        }
    }

    private void updateSelf() {
        synchronized (ROOMS) {
            Map<String, Member> members = roomId == null ? null : ROOMS.get(roomId);
            Member self = members == null ? null : members.get(userId);
            if (self != null) {
                self.video = camera;
                self.audio = microphone;
            }
        }
    }

    private interface Event {
        void fire(TRTCCloudListener l);
    }

    private void event(final Event e) {
        main.post(() -> {
            TRTCCloudListener l = listener;
            if (l != null) {
                e.fire(l);
            }
        });
    }

}
