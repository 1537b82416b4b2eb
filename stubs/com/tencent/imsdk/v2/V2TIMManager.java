/*
 * Stand-in for Tencent IM (imsdk 5.x V2 API): the SDK entry point (V2TIMManager).
 * The served imsdk AAR needs its native library (libImSDK.so), an SDKAppID and Tencent's servers,
 * none of which can run here, so the called members are written in stubs/ over an in-process IM
 * service (StandInCloud below): users and their profiles, groups (owner, members, custom info) and
 * messages. The process is one IM client, acting for the user who logged in last (logging in again
 * as an earlier user acts for that user's device); users who logged in earlier stay online in the
 * service (as if on other devices) until they log out. Their devices share this process's listeners:
 * a group message reaches them when a member other than its sender is online, a direct message when
 * it is sent to oneself. Callbacks come on the main looper, as in the SDK.
 */
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Answers the SDK calls from static in-process state kept in StandInCloud, guarded by its LOCK,
 * and posts every callback to the main looper after the lock is released. Unlike the SDK, nothing
 * is checked over a network or by a server, and the sdkAppID and config passed to initSDK are not
 * used.
 */
public class V2TIMManager {

    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    public static final String GROUP_TYPE_MEETING = "Meeting";

    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_GROUP_NOT_FOUND = 10010;
    static final int ERR_GROUP_ID_IN_USE = 10025;
    static final int ERR_NO_PERMISSION = 10007;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMGroupManager GROUP_MANAGER = new V2TIMGroupManager();

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUP_MANAGER;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        synchronized (StandInCloud.LOCK) {
            StandInCloud.initialized = true;
            StandInCloud.sdkListener = listener;
        }
        if (listener != null) {
            StandInCloud.post(() -> {
                listener.onConnecting();
                listener.onConnectSuccess();
            });
        }
        return true;
    }

    public void unInitSDK() {
        synchronized (StandInCloud.LOCK) {
            StandInCloud.initialized = false;
            StandInCloud.sdkListener = null;
        }
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        int code;
        String desc;
        synchronized (StandInCloud.LOCK) {
            if (!StandInCloud.initialized) {
                code = ERR_SDK_NOT_INITIALIZED;
                desc = "sdk not initialized";
            } else if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
                code = ERR_INVALID_PARAMETERS;
                desc = "invalid userID or userSig";
            } else {
                StandInCloud.currentUser = userID;
                StandInCloud.online.add(userID);
                StandInCloud.profile(userID);
                code = 0;
                desc = null;
            }
        }
        StandInCloud.answer(callback, code, desc);
    }

    public void logout(V2TIMCallback callback) {
        synchronized (StandInCloud.LOCK) {
            if (StandInCloud.currentUser != null) {
                StandInCloud.online.remove(StandInCloud.currentUser);
            }
            StandInCloud.currentUser = null;
        }
        StandInCloud.answer(callback, 0, null);
    }

    public int getLoginStatus() {
        synchronized (StandInCloud.LOCK) {
            // Only LOGINED or LOGOUT can come back, because login completes inside the call; the
            // SDK reports LOGINING while a login is under way.
            return StandInCloud.currentUser != null ? V2TIM_STATUS_LOGINED : V2TIM_STATUS_LOGOUT;
        }
    }

    public String getLoginUser() {
        synchronized (StandInCloud.LOCK) {
            return StandInCloud.currentUser;
        }
    }

    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        List<V2TIMUserFullInfo> result = new ArrayList<>();
        synchronized (StandInCloud.LOCK) {
            for (String id : userIDList) {
                V2TIMUserFullInfo p = StandInCloud.profiles.get(id);
                if (p != null) {
                    result.add(p);
                }
            }
        }
        StandInCloud.value(callback, 0, null, result);
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        int code = 0;
        synchronized (StandInCloud.LOCK) {
            if (StandInCloud.currentUser == null) {
                code = ERR_SDK_NOT_LOGGED_IN;
            } else {
                // Only the nickname and face URL are copied onto the stored profile; the SDK also
                // applies the other fields set on the info.
                V2TIMUserFullInfo p = StandInCloud.profile(StandInCloud.currentUser);
                if (info.getNickName() != null) {
                    p.setNickname(info.getNickName());
                }
                if (info.getFaceUrl() != null) {
                    p.setFaceUrl(info.getFaceUrl());
                }
            }
        }
        StandInCloud.answer(callback, code, code == 0 ? null : "not logged in");
    }

    /** Creates a group owned by the current user, who joins it; the id must be free. */
    public void createGroup(String groupType, String groupID, String groupName, V2TIMValueCallback<String> callback) {
        int code = 0;
        String desc = null;
        synchronized (StandInCloud.LOCK) {
            if (StandInCloud.currentUser == null) {
                code = ERR_SDK_NOT_LOGGED_IN;
                desc = "not logged in";
            } else if (groupID == null || groupID.isEmpty()) {
                code = ERR_INVALID_PARAMETERS;
                desc = "invalid groupID";
            } else if (StandInCloud.groups.containsKey(groupID)) {
                code = ERR_GROUP_ID_IN_USE;
                desc = "group id has been used";
            } else {
                StandInCloud.Group g = new StandInCloud.Group(groupID, groupName, StandInCloud.currentUser);
                g.members.add(StandInCloud.currentUser);
                StandInCloud.groups.put(groupID, g);
            }
        }
        StandInCloud.value(callback, code, desc, groupID);
    }

    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        int code = 0;
        String desc = null;
        synchronized (StandInCloud.LOCK) {
            StandInCloud.Group g = StandInCloud.groups.get(groupID);
            if (StandInCloud.currentUser == null) {
                code = ERR_SDK_NOT_LOGGED_IN;
                desc = "not logged in";
            } else if (g == null) {
                code = ERR_GROUP_NOT_FOUND;
                desc = "group not found";
            } else {
                // Joining succeeds at once whatever the group type, and the message is not used;
                // there is no approval step, although some SDK group types require one.
                g.members.add(StandInCloud.currentUser);
            }
        }
        StandInCloud.answer(callback, code, desc);
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        int code = 0;
        String desc = null;
        synchronized (StandInCloud.LOCK) {
            StandInCloud.Group g = StandInCloud.groups.get(groupID);
            if (g == null || !g.members.remove(StandInCloud.currentUser)) {
                code = ERR_GROUP_NOT_FOUND;
                desc = "not a member of the group";
            }
        }
        StandInCloud.answer(callback, code, desc);
    }

    /** Only the owner may dismiss a group; the members' group listeners are told. */
    public void dismissGroup(String groupID, V2TIMCallback callback) {
        int code = 0;
        String desc = null;
        String owner = null;
        synchronized (StandInCloud.LOCK) {
            StandInCloud.Group g = StandInCloud.groups.get(groupID);
            if (g == null) {
                code = ERR_GROUP_NOT_FOUND;
                desc = "group not found";
            } else if (!g.owner.equals(StandInCloud.currentUser)) {
                code = ERR_NO_PERMISSION;
                desc = "only the owner may dismiss the group";
            } else {
                StandInCloud.groups.remove(groupID);
                owner = g.owner;
            }
        }
        StandInCloud.answer(callback, code, desc);
        if (owner != null) {
            final V2TIMGroupMemberInfo op = new V2TIMGroupMemberInfo(owner);
            // The dismissal reaches every registered group listener in this process, whether its
            // user is a member or not, since all simulated users share these listeners.
            for (V2TIMGroupListener l : StandInCloud.groupListeners) {
                StandInCloud.post(() -> l.onGroupDismissed(groupID, op));
            }
        }
    }

    public void setGroupListener(V2TIMGroupListener listener) {
        StandInCloud.groupListeners.clear();
        if (listener != null) {
            StandInCloud.groupListeners.add(listener);
        }
    }

    /** The in-process IM service. */
    static final class StandInCloud {
        static final Object LOCK = new Object();
        static final Handler MAIN = new Handler(Looper.getMainLooper());
        static final Map<String, V2TIMUserFullInfo> profiles = new HashMap<>();
        static final Map<String, Group> groups = new HashMap<>();
        static final Set<String> online = new LinkedHashSet<>();
        static final List<V2TIMAdvancedMsgListener> msgListeners = new CopyOnWriteArrayList<>();
        static final List<V2TIMGroupListener> groupListeners = new CopyOnWriteArrayList<>();
        static boolean initialized;
        static V2TIMSDKListener sdkListener;
        static String currentUser;

        static final class Group {
            final String id;
            final String name;
            final String owner;
            final Set<String> members = new LinkedHashSet<>();
            final Map<String, byte[]> customInfo = new HashMap<>();

            Group(String id, String name, String owner) {
                this.id = id;
                this.name = name;
                this.owner = owner;
            }
        }

        static V2TIMUserFullInfo profile(String userID) {
            V2TIMUserFullInfo p = profiles.get(userID);
            if (p == null) {
                p = new V2TIMUserFullInfo();
                p.setUserID(userID);
                profiles.put(userID, p);
            }
            return p;
        }

        static void post(Runnable r) {
            MAIN.post(r);
        }

        static void answer(V2TIMCallback callback, int code, String desc) {
            if (callback == null) {
                return;
            }
            post(() -> {
                if (code == 0) {
                    callback.onSuccess();
                } else {
                    callback.onError(code, desc);
                }
            });
        }

        static <T> void value(V2TIMValueCallback<T> callback, int code, String desc, T value) {
            if (callback == null) {
                return;
            }
            post(() -> {
                if (code == 0) {
                    callback.onSuccess(value);
                } else {
                    callback.onError(code, desc);
                }
            });
        }

        static void addMsgListener(V2TIMAdvancedMsgListener l) {
            if (l != null && !msgListeners.contains(l)) {
                msgListeners.add(l);
            }
        }

        static void removeMsgListener(V2TIMAdvancedMsgListener l) {
            msgListeners.remove(l);
        }

        static void send(V2TIMMessage message, String receiver, String groupID, V2TIMSendCallback<V2TIMMessage> callback) {
            int code = 0;
            String desc = null;
            boolean deliver = false;
            synchronized (LOCK) {
                if (currentUser == null) {
                    code = ERR_SDK_NOT_LOGGED_IN;
                    desc = "not logged in";
                } else if (receiver != null) {
                    message.sender = currentUser;
                    message.userID = receiver;
                    deliver = receiver.equals(currentUser);
                } else {
                    Group g = groupID == null ? null : groups.get(groupID);
                    if (g == null) {
                        code = ERR_GROUP_NOT_FOUND;
                        desc = "group not found";
                    } else if (!g.members.contains(currentUser)) {
                        code = ERR_NO_PERMISSION;
                        desc = "not a member of the group";
                    } else {
                        message.sender = currentUser;
                        message.groupID = groupID;
                        // every member but the sender receives it
                        for (String member : g.members) {
                            deliver |= !member.equals(currentUser) && online.contains(member);
                        }
                    }
                }
                message.timestamp = System.currentTimeMillis() / 1000;
            }
            value(callback, code, desc, message);
            if (deliver) {
                for (V2TIMAdvancedMsgListener l : msgListeners) {
                    post(() -> l.onRecvNewMessage(message));
                }
            }
        }

        static void groupsInfo(List<String> ids, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
            List<V2TIMGroupInfoResult> result = new ArrayList<>();
            synchronized (LOCK) {
                for (String id : ids) {
                    Group g = groups.get(id);
                    if (g == null) {
                        result.add(new V2TIMGroupInfoResult(ERR_GROUP_NOT_FOUND, "group not found", null));
                    } else {
                        result.add(new V2TIMGroupInfoResult(0, "",
                                new V2TIMGroupInfo(g.id, g.name, g.owner, g.members.size(), g.customInfo)));
                    }
                }
            }
            value(callback, 0, null, result);
        }

        /**
         * Counts online members for any group type; the SDK answers this query only for
         * live-broadcast (AVChatRoom) groups.
         */
        static void onlineMemberCount(String groupID, V2TIMValueCallback<Integer> callback) {
            int count = 0;
            boolean found;
            synchronized (LOCK) {
                Group g = groups.get(groupID);
                found = g != null;
                if (found) {
                    for (String m : g.members) {
                        if (online.contains(m)) {
                            count++;
                        }
                    }
                }
            }
            value(callback, found ? 0 : ERR_GROUP_NOT_FOUND, "group not found", count);
        }
    }
}
