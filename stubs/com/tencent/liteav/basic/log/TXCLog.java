/*
 * Stand-in for LiteAV's log (com.tencent.liteav.basic.log.TXCLog): the native log is absent; the
 * calls keep the listener and the console switch.
 */
package com.tencent.liteav.basic.log;

public class TXCLog {

    public interface a {
        void a(int level, String tag, String msg);
    }

    private static volatile a listener;
    private static volatile boolean consoleEnabled;

    public static void init() {
    }

    public static void setConsoleEnabled(boolean enabled) {
        consoleEnabled = enabled;
    }

    public static void setListener(a l) {
        listener = l;
    }
}
