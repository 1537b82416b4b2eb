/*
 * Sorts the room's role-2 users into three lists: those on too old a client version, those in
 * low-power mode, and those who can join groups. Each list is rebuilt from the room manager's
 * current user map on every call. The lists do not overlap because low version is checked first,
 * so a user who is both old and low-power appears only in the low-version list.
 */
package com.zalnotra.utils;

import android.text.TextUtils;

import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 分组人数与可参加分组的学生
 */
public class GroupingNumsUtil {

    /** 最多分组数 */
    public static final int MAX_GROUP_NUMS = 16;

    /** 支持分组的最低客户端版本 */
    public static final String MIN_GROUP_VERSION = "2020";

    public static int getMaxGroupNums() {
        return MAX_GROUP_NUMS;
    }

    private static List<RoomUser> students() {
        List<RoomUser> list = new ArrayList<>();
        Map<String, RoomUser> users = TKRoomManager.getInstance().getUsers();
        // With no user map, every list comes back empty.
        if (users == null) {
            return list;
        }
        for (RoomUser user : users.values()) {
            if (user.getRole() == 2) {
                list.add(user);
            }
        }
        return list;
    }

    private static boolean isLowVersion(RoomUser user) {
        String version = user.getTkVersion();
        // Versions are compared as strings, character by character, against the minimum. A null or
        // empty version is not counted as low, so such users can be grouped.
        return !TextUtils.isEmpty(version) && version.compareTo(MIN_GROUP_VERSION) < 0;
    }

    private static boolean isLowPower(RoomUser user) {
        // Either "1" or "true" in any letter case marks low-power mode; null or any other value
        // does not.
        return "1".equals(user.getTkLowConsume()) || "true".equalsIgnoreCase(user.getTkLowConsume());
    }

    /**
     * 版本过低不能分组的学生
     */
    public static List<RoomUser> getLowVersionList() {
        List<RoomUser> list = new ArrayList<>();
        for (RoomUser user : students()) {
            if (isLowVersion(user)) {
                list.add(user);
            }
        }
        return list;
    }

    /**
     * 低功耗模式不能分组的学生
     */
    public static List<RoomUser> getLowPowerList() {
        List<RoomUser> list = new ArrayList<>();
        for (RoomUser user : students()) {
            if (!isLowVersion(user) && isLowPower(user)) {
                list.add(user);
            }
        }
        return list;
    }

    public static List<RoomUser> canGroupingStudents() {
        List<RoomUser> list = new ArrayList<>();
        for (RoomUser user : students()) {
            if (!isLowVersion(user) && !isLowPower(user)) {
                list.add(user);
            }
        }
        return list;
    }
}
