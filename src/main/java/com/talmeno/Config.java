package com.talmeno;

import com.zalnotra.room.RoomVariable;

/**
 * 课堂服务的请求前缀(按设置 dormetra.classroom.server 为 http:// 或 https://)；
 * host 与 port 来自 RoomVariable / RoomClient.webServer。
 */
public class Config {

    public static String REQUEST_HEADERS = RoomVariable.scheme;

    /**
     * 崩溃日志上传地址
     */
    public static String CRASH_URL = REQUEST_HEADERS + RoomVariable.host + ":" + RoomVariable.port + "/ClientAPI/uploadCrashLog";
}
