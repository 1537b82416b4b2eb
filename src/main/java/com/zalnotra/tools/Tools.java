/*
 * Static helpers for the classroom UI: a screen-size test, a loose truth test, touch hit-testing
 * and pinch distance, video-type detection, time formatting, and AlertDialog builders. Both
 * showDialog overloads return null when the context cannot host a window. The oral-evaluation
 * helpers keep at most one redo dialog and one failure dialog in static fields, and dismiss the
 * previous one before showing the next.
 */
package com.zalnotra.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

/**
 * 课堂通用工具：设备判断、属性值判断、触点判断和提示对话框。
 */
public class Tools {

    /**
     * 界面版本号(写入崩溃日志)
     */
    public static final String UI_VERSION = "2022101701";

    /**
     * These hold the current oral-evaluation dialogs; the Hide methods dismiss them and set them
     * back to null.
     */
    private static Dialog oralRedoDialog;
    private static Dialog oralFailDialog;

    /**
     * Only the confirm action is passed to the caller; cancel just dismisses the dialog.
     */
    public interface OnDialogClick {
        void dialog_ok(Dialog dialog);
    }

    public interface OnDialogClickListener {
        void dialog_cancle(Dialog dialog);

        void dialog_ok(Dialog dialog);
    }

    /**
     * 平板：屏幕尺寸为 large 及以上
     */
    public static boolean isPad(Context context) {
        if (context == null) {
            return false;
        }
        // Masks out the size class; large and xlarge count as a pad, small and normal do not.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 用户属性等松散类型的真值：Boolean true、"true"/"1" 或非零数字。
     */
    public static boolean isTure(Object value) {
        if (value == null) {
            return false;
        }
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            // Numbers are truncated to int first, so 0.5 is false and 2 is true.
            return ((Number) value).intValue() != 0;
        }
        // Any other object is compared as trimmed text: "True" and " 1 " are true, while "yes" and
        // "2" are false.
        String s = value.toString().trim();
        return "true".equalsIgnoreCase(s) || "1".equals(s);
    }

    /**
     * 触点是否落在 view 的屏幕区域内
     */
    public static boolean isInView(MotionEvent event, View view) {
        if (event == null || view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        int[] location = new int[2];
        // Compares against raw screen coordinates, so the result does not depend on which view
        // received the event; points on the edges count as inside.
        view.getLocationOnScreen(location);
        float x = event.getRawX();
        float y = event.getRawY();
        return x >= location[0] && x <= location[0] + view.getWidth()
                && y >= location[1] && y <= location[1] + view.getHeight();
    }

    /**
     * 两指间距
     */
    public static float spacing(MotionEvent event) {
        // With fewer than two pointers it returns 0 instead of reading a second pointer that is
        // not there.
        if (event.getPointerCount() < 2) {
            return 0;
        }
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        // Distance between the first two pointers, e.g. 30 px apart in x and 40 in y gives 50.
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 视频文件(按类型/扩展名)
     */
    public static boolean isMp4(String filetype) {
        if (TextUtils.isEmpty(filetype)) {
            return false;
        }
        // Matches by suffix, so "mp4", "video/mp4" and "a.MP4" all pass; Locale.US keeps
        // lowercasing independent of the device language.
        String type = filetype.toLowerCase(Locale.US);
        return type.endsWith("mp4") || type.endsWith("webm") || type.endsWith("mov") || type.endsWith("m3u8");
    }

    public static String getVersion() {
        return UI_VERSION;
    }

    /**
     * 毫秒格式化为 mm:ss(满一小时为 HH:mm:ss)
     */
    public static String formatTime(int millis) {
        // Negative input counts as 0 and sub-second remainders are dropped. E.g. 3725000 ms is
        // 3725 s, or 1 h 2 min 5 s, giving "01:02:05", while 65000 ms gives "01:05".
        int totalSeconds = Math.max(millis, 0) / 1000;
        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds % 3600) / 60;
        int seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /**
     * 确认对话框：取消关闭，确定交给调用方
     */
    public static Dialog showDialog(Context context, int title, String message, final OnDialogClick click) {
        if (!canShow(context)) {
            return null;
        }
        // A one-element array lets the click lambdas, written before create() returns, reach the
        // finished dialog.
        final AlertDialog[] holder = new AlertDialog[1];
        holder[0] = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(android.R.string.cancel, (d, w) -> d.dismiss())
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    if (click != null) {
                        // The caller receives the dialog, and AlertDialog dismisses it after this
                        // button handler returns.
                        click.dialog_ok(holder[0]);
                    }
                })
                .create();
        holder[0].show();
        return holder[0];
    }

    public static Dialog showDialog(Context context, int title, String message, String cancel, String confirm,
                                    Drawable confirmBackground, final OnDialogClickListener listener) {
        if (!canShow(context)) {
            return null;
        }
        final AlertDialog[] holder = new AlertDialog[1];
        holder[0] = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(TextUtils.isEmpty(cancel) ? context.getString(android.R.string.cancel) : cancel, (d, w) -> {
                    if (listener != null) {
                        listener.dialog_cancle(holder[0]);
                    }
                })
                .setPositiveButton(TextUtils.isEmpty(confirm) ? context.getString(android.R.string.ok) : confirm, (d, w) -> {
                    if (listener != null) {
                        listener.dialog_ok(holder[0]);
                    }
                })
                .create();
        holder[0].show();
        // getButton returns a button only after show() has run, so the background is applied after
        // showing.
        if (confirmBackground != null && holder[0].getButton(AlertDialog.BUTTON_POSITIVE) != null) {
            holder[0].getButton(AlertDialog.BUTTON_POSITIVE).setBackground(confirmBackground);
        }
        return holder[0];
    }

    /**
     * 口语测评：重新录音提示
     */
    public static void showOralRedoDialog(Context context, int title, String message, OnDialogClick click) {
        // Dismisses any earlier redo dialog first so that only one is on screen; if the new one
        // cannot be shown, the field stays null.
        HideralRedoDialog();
        oralRedoDialog = showDialog(context, title, message, click);
    }

    /**
     * 口语测评：提交失败提示
     */
    public static void showOralFailDialog(Context context, int title, String message, OnDialogClick click) {
        // Same replacement rule as the redo dialog, applied to the failure prompt.
        HideralFailDialog();
        oralFailDialog = showDialog(context, title, message, click);
    }

    public static void HideralRedoDialog() {
        if (oralRedoDialog != null && oralRedoDialog.isShowing()) {
            oralRedoDialog.dismiss();
        }
        oralRedoDialog = null;
    }

    public static void HideralFailDialog() {
        if (oralFailDialog != null && oralFailDialog.isShowing()) {
            oralFailDialog.dismiss();
        }
        oralFailDialog = null;
    }

    /**
     * An Activity that is finishing or destroyed cannot host a dialog window; any other non-null
     * context is allowed.
     */
    private static boolean canShow(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
