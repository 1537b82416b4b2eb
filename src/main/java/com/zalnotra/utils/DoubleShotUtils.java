/*
 * Builds and sends publish-state properties for a user who may publish from a main camera and a
 * vice camera. pushNewState is the general path. Users shown with the main camera only are sent to
 * pushNewStateMain for everyone. Other users get one map holding the plain state, the main-camera
 * key and a remapped vice-camera key. pushNewStateMain writes the plain state and the main key,
 * pushNewStateVice writes only the vice key, and each map is sent through
 * TKRoomManager.changeUserProperty.
 */
package com.zalnotra.utils;

import android.text.TextUtils;

import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.zalnotra.ui.holder.VideoItemToMany;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;

import java.util.HashMap;

public class DoubleShotUtils {
    public static volatile DoubleShotUtils mInstance = null;

    public static DoubleShotUtils getInstance() {
        if (mInstance == null) {
            synchronized (DoubleShotUtils.class) {
                if (mInstance == null) {
                    mInstance = new DoubleShotUtils();
                }
            }
        }
        return mInstance;
    }


    /**
     * 从 peerid 中取出用户 id 或冒号后的类型
     *
     * @param isPeerId true 是获取peerid ，false类型
     */
    public String getUserId(VideoItemToMany item, boolean isPeerId) {
        String peerId = null;
        String type = null;
        // Splits at the first colon, so "u1:cam2" gives "u1" and "cam2". An id with no colon is
        // returned whole as the user id, and the type is null.
        if (item.peerid.contains(":")) {
            peerId = item.peerid.substring(0, item.peerid.indexOf(":"));
            type = item.peerid.substring(item.peerid.indexOf(":") + 1, item.peerid.length());
        } else {
            peerId = item.peerid;
        }
        if (isPeerId) {
            return peerId;
        }
        return type;
    }

    //更改主辅流的状态 stateNew 最新状态 toID 要通知的用户
    public void pushNewState(RoomUser user, String toID, int stateNew) {
        //判断是否只显示主流但是对方有双流的情况
        if (MaxVideoUtil.isOnlyShowMainCamer(user)) {
            // This branch ignores the toID argument, sends to the target from getToAll, and leaves
            // the vice camera's key unchanged.
            DoubleShotUtils.getInstance().pushNewStateMain(user, RoomPubMsgToIdUtil.getInstance().getToAll(), stateNew);
            return;
        }
        final HashMap<String, Object> newState = new HashMap<>();

        newState.put("publishstate", stateNew);
        // If the user or its properties map is null, no property change is sent.
        if (user != null && user.getProperties() != null) {
            if (!TextUtils.isEmpty(user.getTkMainCamera())) {
                newState.put("publishstate:" + user.getTkMainCamera(), stateNew);
            }
            if (!TextUtils.isEmpty((CharSequence) user.getProperties().get("tk_vicecamera"))) {
                // The vice key does not copy states 1 and 3: 1 becomes 4, 3 becomes 2, and any
                // other value is copied. For example, stateNew 3 sets the plain and main keys to 3
                // and the vice key to 2.
                if (stateNew == 1) {
                    newState.put("publishstate:" + user.getProperties().get("tk_vicecamera"), 4);
                } else if (stateNew == 3) {
                    newState.put("publishstate:" + user.getProperties().get("tk_vicecamera"), 2);
                }else {
                    newState.put("publishstate:" + user.getProperties().get("tk_vicecamera"), stateNew);
                }
            }
            TKRoomManager.getInstance().changeUserProperty(user.getPeerId(), toID, newState);
        }
    }

    //更改主流的状态 stateNew 最新状态 toID 要通知的用户
    public void pushNewStateMain(RoomUser user, String toID, int stateNew) {
        final HashMap<String, Object> newStateMain = new HashMap<>();
        newStateMain.put("publishstate", stateNew);
        if (!TextUtils.isEmpty(user.getTkMainCamera())) {
            newStateMain.put("publishstate:" + user.getTkMainCamera(), stateNew);
        }
        TKRoomManager.getInstance().changeUserProperty(user.getPeerId(), toID, newStateMain);
    }

    //更改辅流的状态 stateNew 最新状态 toID 要通知的用户
    public void pushNewStateVice(RoomUser user, String toID, int stateNew) {
        final HashMap<String, Object> newStateVice = new HashMap<>();
        // Uses the same remapping as pushNewState. Without a non-empty vice camera the map stays
        // empty, and it is still sent.
        if (user.getProperties().containsKey("tk_vicecamera") && !TextUtils.isEmpty((CharSequence) user.getProperties().get("tk_vicecamera"))) {
            if (stateNew == 1) {
                newStateVice.put("publishstate:" + user.getProperties().get("tk_vicecamera"), 4);
            } else if (stateNew == 3) {
                newStateVice.put("publishstate:" + user.getProperties().get("tk_vicecamera"), 2);
            }else {
                newStateVice.put("publishstate:" + user.getProperties().get("tk_vicecamera"), stateNew);
            }
        }

        TKRoomManager.getInstance().changeUserProperty(user.getPeerId(), toID, newStateVice);
    }
}
