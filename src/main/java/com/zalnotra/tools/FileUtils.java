/*
 * Resolves a name to an absolute path under the app's external files directory, or under the
 * internal one when that is unavailable, and creates any missing folders.
 */
package com.zalnotra.tools;

import android.content.Context;

import java.io.File;

/**
 * 教室文件的存放路径(应用私有外部目录，没有时用内部目录)
 */
public class FileUtils {

    public static String getFilePath(Context context, String name) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        // A leading slash is dropped so the name stays under the base folder. A trailing slash
        // marks a folder: "img/" creates img itself and returns its path with the slash, while
        // "img/a.png" creates only img.
        String child = name.startsWith("/") ? name.substring(1) : name;
        File file = new File(base, child);
        File dir = name.endsWith("/") ? file : file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        return file.getAbsolutePath() + (name.endsWith("/") ? "/" : "");
    }
}
