/*
 * Parses the classroom server system property into scheme, host and port, once when the class
 * loads and again on each readServerSetting call; path and serial are plain shared values.
 */
package com.zalnotra.room;

/**
 * 当前教室服务的连接参数。取自设置 dormetra.classroom.server("host:port"，可带 http:// 或
 * https://，默认 127.0.0.1:8890)，与房间 SDK 读的是同一个设置。
 */
public class RoomVariable {

    /** 设置名 */
    public static final String SERVER_PROPERTY = "dormetra.classroom.server";

    /** "http://" 或 "https://" */
    public static String scheme = "http://";

    public static String host = "127.0.0.1";

    public static int port = 8890;

    /**
     * 回放记录路径(回放时非空)
     */
    public static String path = "";

    /**
     * 房间号
     */
    public static String serial = "";

    static {
        readServerSetting();
    }

    /**
     * 按设置重新读取 scheme / host / port
     */
    public static void readServerSetting() {
        String server = System.getProperty(SERVER_PROPERTY, "127.0.0.1:8890").trim();
        // Reset first, so a reread without a prefix does not keep https.
        scheme = "http://";
        if (server.startsWith("https://")) {
            scheme = "https://";
            server = server.substring("https://".length());
        } else if (server.startsWith("http://")) {
            server = server.substring("http://".length());
        }
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        int colon = server.lastIndexOf(':');
        host = colon > 0 ? server.substring(0, colon) : server;
        // Example: with the https prefix, h:9000/ gives host h and port 9000; h alone gives 443,
        // or 80 without the prefix; a non-numeric port makes parseInt throw.
        port = colon > 0 ? Integer.parseInt(server.substring(colon + 1)) : ("https://".equals(scheme) ? 443 : 80);
    }
}
