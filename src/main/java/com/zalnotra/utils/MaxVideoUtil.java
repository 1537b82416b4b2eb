/*
 * Decides whether the room's limit on published video slots affects a user. Both methods count the
 * entries in RoomSession.publishState whose role is 0 or 1, subtract that count from the list
 * size, and compare what remains against RoomInfo's max video value. Each applies only to users
 * whose role is 2.
 */
package com.zalnotra.utils;

import org.apache.commons.lang3.StringUtils;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomSession;
import com.velmeren.room.entity.RoomUser;

public class MaxVideoUtil {

    /**
     * 用户同时设置了主摄像头和副摄像头，且可上台的剩余路数不超过1时，
     * 只能显示主摄像头
     */
    public static boolean isOnlyShowMainCamer(RoomUser roomUser) {
        RoomSession.getInstance().getUserPublishStateList();//获取所有麦克和摄像头信息
        // Entries with role 0 or 1 are counted so they can be left out of the slot total.
        int sxjNumber = 0;
        for (int i = 0; i < RoomSession.publishState.size(); i++) {
            if (RoomSession.publishState.get(i).getRole() == 0 ||
                    RoomSession.publishState.get(i).getRole() == 1) {
                sxjNumber++;
            }
        }
        // True only when the user's properties hold non-empty strings for both "tk_maincamera" and
        // "tk_vicecamera" and at most one slot is left. For example, max video 6 with 7
        // publishers, 2 of them role 0 or 1, gives 6 - 5 = 1, so the result is true.
        return roomUser != null && roomUser.getProperties() != null
                && roomUser.getProperties().containsKey("tk_maincamera")
                && roomUser.getProperties().get("tk_maincamera") != null
                && !StringUtils.isEmpty((String) roomUser.getProperties().get("tk_maincamera"))
                && roomUser.getProperties().containsKey("tk_vicecamera")
                && roomUser.getProperties().get("tk_vicecamera") != null
                && !StringUtils.isEmpty((String) roomUser.getProperties().get("tk_vicecamera"))
                && RoomInfo.getInstance().getMaxVideo() - (RoomSession.publishState.size() - sxjNumber) <= 1
                && roomUser.getRole() == 2;
    }


    /**
     * 判断上台路数是否已达到上限（不计角色0和1的发布者）
     */
    public static boolean isAchieveMaxVideo(RoomUser roomUser) {
        RoomSession.getInstance().getUserPublishStateList();//获取所有麦克和摄像头信息
        int sxjNumber = 0;
        for (int i = 0; i < RoomSession.publishState.size(); i++) {
            if (RoomSession.publishState.get(i).getRole() == 0 ||
                    RoomSession.publishState.get(i).getRole() == 1) {
                sxjNumber++;
            }
        }
        // True once no slot is left. In the example above, 1 <= 0 fails, so the result is false.
        return RoomInfo.getInstance().getMaxVideo() - (RoomSession.publishState.size() - sxjNumber) <= 0 &&
                roomUser.getRole() == 2;
    }
}
