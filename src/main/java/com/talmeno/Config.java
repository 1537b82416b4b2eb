package com.talmeno;

/**
 * 课堂服务的请求前缀。
 * The scheme comes from the setting classroom.scheme (default http://), so no run reaches a fixed
 * address; the host and port come from RoomVariable / RoomClient.webServer.
 */
public class Config {

    public static String REQUEST_HEADERS = System.getProperty("classroom.scheme", "http://");

    /**
     * 崩溃日志上传地址
     */
    public static String CRASH_URL = REQUEST_HEADERS + System.getProperty("classroom.host", "127.0.0.1")
            + ":" + System.getProperty("classroom.port", "8090") + "/ClientAPI/uploadCrashLog";
}
