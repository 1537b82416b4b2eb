/*
 * Builds object names for uploads. Each name ends in a unique suffix plus an extension, and some
 * methods also add a folder prefix.
 */
package com.dormetra.app.utils;

import java.util.UUID;

/**
 * 上传文件名（对象名）
 */
public class OSSNameUtil {

    private static String unique() {
        // The suffix is the current epoch milliseconds, "_", and the first 8 hex characters of a
        // random UUID with its dashes removed. The random part keeps apart two names made in the
        // same millisecond.
        return System.currentTimeMillis() + "_" + UUID.randomUUID().toString().replace("-", "").substring(0, 8);
    }

    /**
     * 图片对象名（含目录）
     */
    public static String getImageNameToOSS() {
        return "image/" + unique() + ".jpg";
    }

    /**
     * 录音文件名（调用方加 audio/ 目录）
     */
    public static String getAudioNameToOSS() {
        return unique() + ".mp3";
    }

    /**
     * 视频对象名（含目录）
     */
    public static String getVideoNameToOSS() {
        return "video/" + unique() + ".mp4";
    }

    /**
     * 演奏回放文件名：本地存在外部文件目录下，上传时调用方加 play/ 目录
     */
    public static String getPlayBackName(String mobile, int scoreId) {
        // The mobile number and score id come first. A null mobile becomes the text "null" through
        // string concatenation.
        return mobile + "_" + scoreId + "_" + unique() + ".txt";
    }

    /**
     * 签名图片文件名（调用方加 sign/ 目录）
     */
    public static String getSignName(String mobile) {
        return mobile + "_" + unique() + ".png";
    }
}
