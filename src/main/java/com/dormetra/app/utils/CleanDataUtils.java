/*
 * Sums file sizes under a directory recursively, and reads the app's version name, version code
 * and debuggable flag.
 */
package com.dormetra.app.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;

/**
 * 缓存大小与版本信息
 */
public class CleanDataUtils {

    /**
     * 文件夹大小（字节）
     */
    public static long getFolderSize(File file) {
        long size = 0;
        // listFiles returns null for a plain file or an unlistable path. A file then counts its
        // own length, and anything else counts 0.
        File[] files = file.listFiles();
        if (files == null) {
            return file.isFile() ? file.length() : 0;
        }
        for (File f : files) {
            // Only file lengths are added, so directories contribute nothing beyond their
            // contents.
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A missing package gives 0 here and "" from getVersionName, instead of throwing.
        return info == null ? 0 : info.versionCode;
    }

    public static boolean isApkInDebug(Context context) {
        // Reads the debuggable flag of the installed build from its ApplicationInfo.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
