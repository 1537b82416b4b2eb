/*
 * Stand-in for Umeng share's settings (com.umeng.socialize.Config): setMini() selects the released
 * mini-program for the next mini-program share; it is kept so a run can read it.
 */
package com.umeng.socialize;

public class Config {

    private static volatile boolean mini;

    public static void setMini() {
        mini = true;
    }

    public static boolean isMini() {
        return mini;
    }
}
