/*
 * Picks the app cache directory, external when available and internal otherwise, and deletes files
 * by path; deleteFile returns false only when the file exists and could not be removed.
 */
package com.zalnotra.weplayer.util;

import android.content.Context;

import java.io.File;

/**
 * 播放缓存目录与文件删除
 */
public class StorageUtils {

    /**
     * 应用缓存目录(优先外部)
     */
    public static File getCacheDirectory(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir;
    }

    /**
     * 删除文件；不存在也算成功
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        return !file.exists() || file.delete();
    }
}
