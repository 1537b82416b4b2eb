/*
 * Publishes classroom actions through the room SDK: starting class, asking the server for its
 * time, toggling the raised-hand property on touch and raising users' trophy counts. The static
 * fields hold shared time state, which RoomSession writes when signaling arrives and clears on
 * reset. Starting class on server time takes two steps: getSystemTime sets startOnServerTime and
 * sends UpdateTime to the local peer, and RoomSession calls startClass when that signal comes
 * back.
 */
package com.zalnotra.room;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;
import com.zalnotra.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * 教室里的操作：上课、取服务器时间、举手、发奖杯。
 */
public class RoomOperation {

    /** 服务器时间(秒)，上课后每秒递增 */
    public static long serviceTime;
    /** 上课时长(秒) */
    public static long localTime;
    /** 上课开始时间(秒) */
    public static long classStartTime;
    /** 上课计时器 */
    public static Timer timerAddTime;
    /** 已请求服务器时间，其回复到达后上课 */
    public static volatile boolean startOnServerTime;

    private static volatile RoomOperation instance;

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a half-built
     * instance.
     */
    public static RoomOperation getInstance() {
        if (instance == null) {
            synchronized (RoomOperation.class) {
                if (instance == null) {
                    instance = new RoomOperation();
                }
            }
        }
        return instance;
    }

    /**
     * 发布上课信令；上课时间取当前服务器时间
     */
    public void startClass() {
        // Prefers the last server time seen and falls back to the device clock in seconds while
        // serviceTime is still 0, as it is after a reset.
        long now = serviceTime > 0 ? serviceTime : System.currentTimeMillis() / 1000;
        JSONObject data = new JSONObject();
        try {
            data.put("recordchat", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Set locally before publishing; RoomSession overwrites it with the ClassBegin timestamp
        // when the signal returns.
        classStartTime = now;
        TKRoomManager.getInstance().pubMsg("ClassBegin", "ClassBegin", RoomPubMsgToIdUtil.getInstance().getToAll(),
                data.toString(), true, null, null);
    }

    /**
     * 取服务器时间后上课(延迟下课的房间要以服务器时间为准)
     */
    public void getSystemTime(Context context) {
        // Must be set before publishing, so the UpdateTime handler in RoomSession finds it, clears
        // it and calls startClass.
        startOnServerTime = true;
        TKRoomManager.getInstance().pubMsg("UpdateTime", "UpdateTime", TKRoomManager.getInstance().getMySelf().getPeerId(),
                new JSONObject().toString(), false, null, null);
    }

    /**
     * 举手：按下举手，抬起放下
     */
    @SuppressLint("ClickableViewAccessibility")
    public void handAction(final ImageView iv_hand_up, final TextView txt_hand_up, RelativeLayout rl_hand_up, Context context) {
        rl_hand_up.setOnTouchListener((v, event) -> {
            RoomUser mySelf = TKRoomManager.getInstance().getMySelf();
            // Returning false leaves the touch unconsumed, so the hand cannot be raised without a
            // local user or before class begins.
            if (mySelf == null || !RoomSession.isClassBegin) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                TKRoomManager.getInstance().changeUserProperty(mySelf.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "raisehand", true);
                iv_hand_up.setSelected(true);
                txt_hand_up.setText(R.string.no_raise);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                TKRoomManager.getInstance().changeUserProperty(mySelf.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "raisehand", false);
                iv_hand_up.setSelected(false);
                txt_hand_up.setText(R.string.raise);
            }
            // Consuming ACTION_DOWN is what makes Android deliver the later UP or CANCEL to this
            // listener.
            return true;
        });
    }

    /**
     * 给用户发奖杯：奖杯数加一并通知全员
     */
    public void sendGift(HashMap<String, RoomUser> users, Map<String, Object> trophy, Context context) {
        if (users == null || users.isEmpty()) {
            return;
        }
        for (Map.Entry<String, RoomUser> entry : users.entrySet()) {
            // Map keys are used as peer IDs, and the count is read from the SDK's current copy of
            // the user, not from the map value.
            RoomUser user = TKRoomManager.getInstance().getUser(entry.getKey());
            long count = 0;
            if (user != null && user.getProperties() != null && user.getProperties().get("giftnumber") != null) {
                try {
                    // A giftnumber of 3, as a number or a string, becomes 4 below; an unparsable
                    // value leaves count at 0, so the user ends at 1.
                    count = Long.parseLong(String.valueOf(user.getProperties().get("giftnumber")));
                } catch (NumberFormatException ignored) {
                }
            }
            HashMap<String, Object> property = new HashMap<>();
            property.put("giftnumber", count + 1);
            // giftinfo is sent only for a non-empty trophy map, as a JSON string.
            if (trophy != null && !trophy.isEmpty()) {
                property.put("giftinfo", new JSONObject(trophy).toString());
            }
            TKRoomManager.getInstance().changeUserProperty(entry.getKey(), RoomPubMsgToIdUtil.getInstance().getToAll(), property);
        }
    }
}
