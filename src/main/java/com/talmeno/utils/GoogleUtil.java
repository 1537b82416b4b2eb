package com.talmeno.utils;

/**
 * 是否 Google Play 渠道包(决定隐私协议地址)
 */
public class GoogleUtil {

    public static boolean isGooglePacket = false;
}
