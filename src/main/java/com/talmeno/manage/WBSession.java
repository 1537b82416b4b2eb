/*
 * Holds static whiteboard session flags, plus a singleton whose onRelease, called on leaving the
 * room, resets the flags and clears SharePadMgr and WhiteBoradManager. host is read from
 * RoomVariable only once, when this class is first initialized, and onRelease leaves it as it is.
 */
package com.talmeno.manage;

import com.zalnotra.room.RoomVariable;

/**
 * 白板会话状态
 */
public class WBSession {

    public static boolean isClassBegin = false;

    /** 白板背景色序号(从 1 起，空为默认) */
    public static String whiteboardcolorIndex = "";

    /** 课件服务 host */
    public static String host = RoomVariable.host;

    /** 停止加载课件列表 */
    public static boolean isStopFileList = false;

    private static volatile WBSession instance;

    public static WBSession getInstance() {
        if (instance == null) {
            synchronized (WBSession.class) {
                if (instance == null) {
                    instance = new WBSession();
                }
            }
        }
        return instance;
    }

    /**
     * 离开教室：清空白板状态与数据
     */
    public void onRelease() {
        isClassBegin = false;
        whiteboardcolorIndex = "";
        isStopFileList = false;
        SharePadMgr.getInstance().clear();
        WhiteBoradManager.getInstance().clear();
    }
}
