/*
 * Holds the user id and signature for the classroom login as process-wide statics. They stay null
 * until set, and each set overwrites the last value.
 */
package com.dormetra.app.utils;

/**
 * 云课堂（腾讯TUI）登录身份：进房前保存用户id与签名
 */
public class TUILogin {
    public static String userId;
    public static String userSig;

    public static void setUserId(String userId) {
        TUILogin.userId = userId;
    }

    public static void setUserSig(String userSig) {
        TUILogin.userSig = userSig;
    }
}
