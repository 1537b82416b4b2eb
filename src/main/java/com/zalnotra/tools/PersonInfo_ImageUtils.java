/*
 * Turns the Uri returned by an image picker into a file Uri. getFileUri first asks getRealFilePath
 * for a path from the media data column. Only when no readable path comes back does it copy the
 * content into the cache directory. If the copy fails, or the stream cannot be opened, the
 * original Uri is returned unchanged.
 */
package com.zalnotra.tools;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 选图返回的 Uri 转为本地文件
 */
public class PersonInfo_ImageUtils {

    /**
     * content:// 的图片复制到缓存目录，返回 file:// Uri；file:// 原样返回
     */
    public static Uri getFileUri(Uri uri, Activity activity) {
        // A null Uri, or one that is already a file Uri, is returned as is.
        if (uri == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri;
        }
        String path = getRealFilePath(activity, uri);
        // A path is used only if the file can be read; otherwise the content is copied through the
        // resolver.
        if (path != null && new File(path).canRead()) {
            return Uri.fromFile(new File(path));
        }
        // The timestamp gives each pick its own cache file; the .jpg suffix is added whatever the
        // source type.
        File out = new File(activity.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return uri;
            }
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read reports no more bytes.
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
            return Uri.fromFile(out);
        } catch (Exception e) {
            return uri;
        }
    }

    /**
     * Uri 对应的文件路径；查不到时为 null
     */
    public static String getRealFilePath(Activity activity, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri with no scheme is treated as a plain path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            try (Cursor cursor = activity.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    // The provider may lack the data column, in which case getColumnIndex gives -1
                    // and the method falls through to null; any query error also ends in null.
                    if (index > -1) {
                        return cursor.getString(index);
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return null;
    }
}
