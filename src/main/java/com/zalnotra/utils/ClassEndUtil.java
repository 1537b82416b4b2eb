/*
 * Reads the class end time, either from the live room's "endtime" property or from RoomInfo, with
 * the second shifted back by a given difference.
 */
package com.zalnotra.utils;

import com.zalnotra.room.RoomInfo;
import com.velmeren.room.TKRoomManager;

public class ClassEndUtil {
    // 房间属性中的结束时间
    public static long getClassEndTime(){
        return TKRoomManager.getInstance().getRoomProperties().optLong("endtime");
    }


    public static long distanceClassEndTime(long timeDifference){
        return Long.valueOf(RoomInfo.getInstance().getEndtime()-timeDifference);
    }
}
