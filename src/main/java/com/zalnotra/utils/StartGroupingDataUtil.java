/*
 * Keeps the grouping-discussion state in static fields and lists the room's users outside the
 * local user's group, judged by each user's groupid property.
 */
package com.zalnotra.utils;

import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 分组讨论状态
 */
public class StartGroupingDataUtil {

    /** 是否在分组讨论中 */
    public static boolean isDiscussioning = false;

    /** "1" 为学生只听老师 */
    public static String onlyLinsterTeacherAudio = "0";

    /**
     * 不在我所在分组的用户
     */
    public static List<RoomUser> getExceptMyGroupIdUsers() {
        List<RoomUser> result = new ArrayList<>();
        RoomUser me = TKRoomManager.getInstance().getMySelf();
        // A missing local user or property map counts as having no group.
        Object myGroup = me == null || me.getProperties() == null ? null : me.getProperties().get("groupid");
        Map<String, RoomUser> users = TKRoomManager.getInstance().getUsers();
        if (users == null) {
            return result;
        }
        for (RoomUser user : users.values()) {
            Object group = user.getProperties() == null ? null : user.getProperties().get("groupid");
            // With no local group, every user who has any group is returned; otherwise every user
            // whose group differs is returned, including users with none.
            if (myGroup == null ? group != null : !myGroup.equals(group)) {
                result.add(user);
            }
        }
        return result;
    }
}
