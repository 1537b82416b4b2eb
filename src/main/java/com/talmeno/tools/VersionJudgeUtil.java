/*
 * Keeps two shared static maps per room user: one holds a version string and one holds a
 * low-consumption flag string. mapDataChangeAdd writes both entries for a user, mapDataChangeDel
 * drops entries by peer id, and onClearMapData empties both maps. The nickname and all-users
 * summaries read only these maps, so they cover the users added since the last clear. The
 * single-user version checks read the user's own version directly instead.
 */
package com.talmeno.tools;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;

import java.util.Iterator;

//按有无特定属性进行分类统计
public class VersionJudgeUtil {
    /**
     * Value is the user's version string, or "" when the user has none, so stored values are never
     * null.
     */
    public static ArrayMap<RoomUser, String> mapVersion = new ArrayMap<RoomUser, String>();
    /**
     * Value is the tk_lowConsume property as text, null when that property's value is null, or ""
     * when the property is absent.
     */
    public static ArrayMap<RoomUser, String> lowConsume = new ArrayMap<RoomUser, String>();

    public static boolean isNewVersion(String id, String newVersionCode) {
        // Keeps only the text before the first colon, so "abc:1" looks up user "abc".
        String peerId = (id.contains(":") ? id.substring(0, id.indexOf(":")) : id);
        boolean isNewVersion = false;
        RoomUser user = TKRoomManager.getInstance().getUser(peerId);
        if (user == null) {
            return false;
        }
        if (!TextUtils.isEmpty(user.getTkVersion())) {
            String userVersion = user.getTkVersion();
            // A non-numeric newVersionCode throws NumberFormatException here, while the RoomUser
            // overload falls back to 0.
            int version = Integer.parseInt(newVersionCode);
            int intUserversion = (!userVersion.isEmpty() ? parseVersion(userVersion) : 0);
            if (intUserversion >= version) {
                isNewVersion = true;
            }
        }
        return isNewVersion;
    }

    /**
     * A non-numeric version counts as 0, so it fails any positive threshold.
     */
    private static int parseVersion(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean allStudentUpdateNewVersion(int tkversion) {

        // Each qualifying user adds one and each other user subtracts one, so the total equals the
        // size only when all qualify. For example, three users with one behind gives 1+1-1=1, not
        // 3. An empty map returns true.
        int countNew = 0;
        for (RoomUser user : mapVersion.keySet()) {
            String userVersion = mapVersion.get(user);
            if (!userVersion.isEmpty() && parseVersion(userVersion) >= tkversion) {
                countNew = countNew + 1;
            } else {
                countNew = countNew - 1;
            }
        }
        return countNew == mapVersion.size();
    }

    //获取未开启低消耗的其他用户昵称
    public static String isAllStudentLowConsumen() {
        StringBuffer buffer = new StringBuffer();
        for (RoomUser user : lowConsume.keySet()) {
            String value = lowConsume.get(user);
            // Skips the local user by comparing peer ids.
            if (!user.getPeerId().equals(TKRoomManager.getInstance().getMySelf().getPeerId())){
                // A missing, empty or "0" flag counts as not enabled. Each name is followed by
                // "、", so a non-empty result ends with that separator, and no match gives "".
                if (value == null || value.equals("") || value.equals("0")) {
                    buffer.append(user.getNickName() + "、");
                }
            }
        }
        return buffer.toString();
    }

    //获取低于这个版本的用户昵称
    public static String isAllStudentUpdateNewVersion(int tkversion) {
        StringBuffer buffer = new StringBuffer();
        for (RoomUser user : mapVersion.keySet()) {
            String userVersion = mapVersion.get(user);
            // Uses the same trailing separator as the low-consumption list, and an empty map
            // yields "".
            if (userVersion == null || userVersion.equals("") || parseVersion(userVersion) < tkversion) {
                buffer.append(user.getNickName() + "、");
            }
        }
        return buffer.toString();
    }

    //是否是移动浏览器用户
    public static boolean isMobileBrowser(RoomUser roomUser) {

        if (roomUser.getProperties().containsKey("devicetype")) {
            boolean isInteger = roomUser.getProperties().get("devicetype") instanceof Integer;

            // Matches only when the devicetype value equals the string "MobileBrowser", so a
            // non-string value never matches.
            if ("MobileBrowser".equals(roomUser.getProperties().get("devicetype"))) {
                return  true ;
            }else {
                return  false ;
            }

        } else {
            return  false ;
        }
    }

    /**
     * 校验单个用户版本
     */
    public static boolean isNewVersion(RoomUser user, String newVersionCode) {

        boolean isNewVersion = false;

        if (!TextUtils.isEmpty(user.getTkVersion())) {
            String userVersion = user.getTkVersion();
            int version;

            try {
                // A non-numeric threshold becomes 0, so any version that parses to 0 or more then
                // passes.
                version = Integer.parseInt(newVersionCode);
            } catch (Exception e) {
                version = 0;
            }

            int intUserversion = (!userVersion.isEmpty() ? parseVersion(userVersion) : 0);
            if (intUserversion >= version) {
                isNewVersion = true;
            }
        }
        return isNewVersion;
    }

    public static void mapDataChangeAdd(RoomUser user) {

        user.getPeerId();
        //版本更新过滤
        if (!TextUtils.isEmpty(user.getTkVersion())) {
            String version = user.getTkVersion();
            // Both branches leave the map holding the latest version for this user key.
            if (mapVersion.get(user) == null) {
                mapVersion.put(user, version);
            } else {
                mapVersion.remove(user);
                mapVersion.put(user, version);
            }
        } else {
            if (mapVersion.get(user) == null) {
                mapVersion.put(user, "");
            } else {
                mapVersion.remove(user);
                mapVersion.put(user, "");
            }
        }

        //低消耗过滤
        if (user.getProperties().containsKey("tk_lowConsume")) {
            Object lowConsumeValue = user.getProperties().get("tk_lowConsume");
            // String.valueOf turns a number such as 1 into "1", which the "0" check in the
            // nickname list compares against.
            String version = (lowConsumeValue == null ? null : String.valueOf(lowConsumeValue));
            if (lowConsume.get(user) == null) {
                lowConsume.put(user, version);
            } else {
                lowConsume.remove(user);
                lowConsume.put(user, version);
            }
        }else{
            if (lowConsume.get(user) == null) {
                lowConsume.put(user, "");
            } else {
                lowConsume.remove(user);
                lowConsume.put(user, "");
            }
        }
    }

    public static void mapDataChangeDel(RoomUser user) {
        // Matching on peer id instead of the key object also removes other entries with the same
        // peer id. Removing through the iterator lets the loop delete while it walks the keys.
        String peerId = user.getPeerId();
        if (mapVersion != null) {
            Iterator<RoomUser> it = mapVersion.keySet().iterator();
            while (it.hasNext()) {
                RoomUser iteUser = it.next();
                if (iteUser.getPeerId().equals(peerId)) {
                    it.remove();
                }
            }
        }

        if (lowConsume != null) {
            Iterator<RoomUser> it = lowConsume.keySet().iterator();
            while (it.hasNext()) {
                RoomUser iteUser = it.next();
                if (iteUser.getPeerId().equals(peerId)) {
                    it.remove();
                }
            }
        }

    }

    public static void onClearMapData(){
        if (mapVersion != null){
            mapVersion.clear();
        }
        if (lowConsume != null){
            lowConsume.clear();
        }
    }

    /**
     * True only for a user at or above the given version who is not on a mobile browser.
     */
    public static boolean versionTip(RoomUser user, String newVersionCode) {
        return isNewVersion(user, newVersionCode) && !isMobileBrowser(user);
    }
}
