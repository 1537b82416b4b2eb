/*
 * Singleton that stores one JSON object of room properties and answers typed getters from it, each
 * supplying a default when the key is missing or of the wrong type. setRoomProperties swaps in the
 * object and derives starttime and parentSerial; resetRoomInfo installs an empty object, after
 * which every getter returns its default.
 */
package com.zalnotra.room;

import com.zalnotra.entity.Trophy;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前房间的属性(来自 checkroom 返回的 room 对象)，进入房间时由 RoomClient 写入。
 * 房间类型: 0/7 一对一, 3 一对多, 4 大班课, 8 直播。
 */
public class RoomInfo {

    private static volatile RoomInfo instance;

    /**
     * Never null: both the initializer and setRoomProperties guarantee an object, so getters need
     * no null check.
     */
    private JSONObject room = new JSONObject();

    public String parentSerial = "";

    /**
     * 上课开始时间(秒)
     */
    public long starttime;

    public static RoomInfo getInstance() {
        if (instance == null) {
            synchronized (RoomInfo.class) {
                if (instance == null) {
                    instance = new RoomInfo();
                }
            }
        }
        return instance;
    }

    /**
     * 用房间属性重新填充
     */
    public void setRoomProperties(JSONObject properties) {
        // The passed object itself is kept, not a copy, so later edits to it by the caller show
        // through the getters; starttime and parentSerial are snapshots and do not follow such
        // edits.
        room = properties == null ? new JSONObject() : properties;
        starttime = room.optLong("starttime");
        JSONObject bigRoom = room.optJSONObject("bigClassRoom");
        parentSerial = bigRoom == null ? "" : bigRoom.optString("parentSerial", "");
    }

    public void resetRoomInfo() {
        setRoomProperties(null);
    }

    public JSONObject getRoomProperties() {
        return room;
    }

    public int getRoomType() {
        // A missing type defaults to 3, which RoomClient maps to OneToManyActivity.
        return room.optInt("roomtype", 3);
    }

    public String getSerial() {
        // Falls back to RoomVariable.serial, which RoomClient sets at join time, so a serial is
        // available while the properties are empty.
        return room.optString("serial", RoomVariable.serial);
    }

    public String getRoomName() {
        return room.optString("roomname", "");
    }

    public String getCompanyid() {
        return room.optString("companyid", "");
    }

    public int getMaxVideo() {
        return room.optInt("maxvideo", 7);
    }

    public String getChairmancontrol() {
        return room.optString("chairmancontrol", "");
    }

    public String getBackgroundcolor() {
        return room.optString("backgroundcolor", "");
    }

    public String getBackgroundimg() {
        return room.optString("backgroundimg", "");
    }

    public String getHeaderBackgroundColor() {
        return room.optString("headerBackgroundColor", "");
    }

    public String getHelpaddress() {
        return room.optString("helpaddress", "");
    }

    /**
     * 有帮助地址时显示帮助入口
     */
    public boolean getHelpaType() {
        // True for any non-empty address, whitespace included.
        return room.optString("helpaddress", "").length() > 0;
    }

    public int getRoomlayout() {
        return room.optInt("roomlayout", 0);
    }

    /**
     * 房间创建时的布局(未单独给出时同 roomlayout)
     */
    public int getOldRoomLayout() {
        // roomlayout is read again on each call; e.g. roomlayout 2 with no oldroomlayout returns
        // 2.
        return room.optInt("oldroomlayout", getRoomlayout());
    }

    public String getAdLinkUrl() {
        return room.optString("adLink", "");
    }

    public int getDelayOverMin() {
        return room.optInt("delayOverMin", 0);
    }

    public String getLiveRtmp() {
        JSONObject pullUrl = room.optJSONObject("pullurl");
        // A missing pullurl object or rtmp key gives an empty string.
        return pullUrl == null ? "" : pullUrl.optString("rtmp", "");
    }

    public String getClassOverUrl() {
        return room.optString("classoverurl", "");
    }

    /**
     * 下课时间(秒)
     */
    public long getEndtime() {
        return room.optLong("endtime");
    }

    public String getLiveIntroduction() {
        return room.optString("liveIntroduction", "");
    }

    public String getShadeicon() {
        return room.optString("shadeicon", "");
    }

    public String getWarmVideo() {
        return room.optString("warmVideo", "");
    }

    public boolean isLargeLiveClass() {
        return getRoomType() == 4;
    }

    /**
     * 视频宽高比的宽(videowidth:videoheight 约分后)
     */
    public int getWid_ratio() {
        // Worked example: 1280x720 has gcd 80, giving 16; the defaults 320x240 also have gcd 80,
        // giving 4, for a 4:3 ratio.
        int w = room.optInt("videowidth", 320);
        int h = room.optInt("videoheight", 240);
        return w / gcd(w, h);
    }

    public int getHid_ratio() {
        int w = room.optInt("videowidth", 320);
        int h = room.optInt("videoheight", 240);
        return h / gcd(w, h);
    }

    /**
     * Builds a new list on every call; non-object array entries are skipped and missing fields
     * become empty strings.
     */
    public List<Trophy> getTrophyList() {
        List<Trophy> list = new ArrayList<>();
        JSONArray array = room.optJSONArray("trophy");
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null) {
                continue;
            }
            Trophy trophy = new Trophy();
            trophy.setCompanyid(item.optString("companyid"));
            trophy.trophyIcon = item.optString("trophyIcon");
            trophy.trophyeffect = item.optString("trophyeffect");
            trophy.trophyvoice = item.optString("trophyvoice");
            trophy.trophyname = item.optString("trophyname");
            trophy.trophyimg = item.optString("trophyimg");
            list.add(trophy);
        }
        return list;
    }

    private static int gcd(int a, int b) {
        // Non-positive input returns 1, so the ratio getters return the raw width and height;
        // without this guard, 0x0 would leave a divisor of 0. Example: 0x240 gives ratios 0 and
        // 240.
        if (a <= 0 || b <= 0) {
            return 1;
        }
        // Euclid's algorithm: 320,240 becomes 240,80, then 80,0, returning 80.
        while (b != 0) {
            int t = a % b;
            a = b;
            b = t;
        }
        return a;
    }
}
