/*
 * Shared static state for the current update download; -1 means none.
 */
package com.dormetra.app.utils;

/**
 * 应用更新下载：DownloadManager任务id与apk保存路径，下载完成后UpdateAppReceiver据此安装
 */
public class DownloadAppUtils {
    public static long downloadUpdateApkId = -1;
    public static String downloadUpdateApkFilePath;
}
