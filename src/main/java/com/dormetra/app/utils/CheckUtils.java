/*
 * Static helpers for checking a phone-number format, reading one parameter from a scanned URL or
 * query string, testing the manufacturer, and copying text to the clipboard with a toast.
 */
package com.dormetra.app.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

/**
 * 校验与杂项
 */
public class CheckUtils {

    /**
     * 11位、1开头的手机号
     */
    public static boolean checkMobile(String mobile) {
        // The whole string must be "1" followed by exactly ten digits. Spaces, a leading "+" or a
        // twelfth digit fail.
        return mobile != null && mobile.matches("^1\\d{10}$");
    }

    /**
     * 从扫码内容（url或a=1&b=2）里取参数值，没有时为空串
     */
    public static String getValueByName(String content, String name) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        // Everything after the first '?' is treated as the query. Without a '?' the whole content
        // is.
        String query = content.contains("?") ? content.substring(content.indexOf('?') + 1) : content;
        for (String pair : query.split("&")) {
            int index = pair.indexOf('=');
            // index > 0 skips pairs with no '=' or an empty key. The first match wins, so
            // "x?a=1&a=2" with name "a" returns "1", URL-decoded.
            if (index > 0 && pair.substring(0, index).equals(name)) {
                return Uri.decode(pair.substring(index + 1));
            }
        }
        return "";
    }

    public static boolean isHuaWei() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) || "HONOR".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", text));
        // The toast is shown every time, after the clip is set.
        ToastUtils.showToast("已复制");
    }
}
