package com.zalnotra.room;

/**
 * 当前房间的连接参数。host/port 取自设置 classroom.host / classroom.port，进入房间时由
 * RoomClient 改写为房间参数里的值。
 */
public class RoomVariable {

    public static String host = System.getProperty("classroom.host", "127.0.0.1");

    public static int port = Integer.parseInt(System.getProperty("classroom.port", "8090"));

    /**
     * 回放记录路径(回放时非空)
     */
    public static String path = "";

    /**
     * 房间号
     */
    public static String serial = "";
}
