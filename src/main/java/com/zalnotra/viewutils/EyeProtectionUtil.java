/*
 * Warms the screen by adding a full-screen translucent orange view to an activity's window, or
 * removes it. One static view is shared across calls, so at most one cover exists at a time in the
 * process. A cover left on a finishing or destroyed activity is removed before a new one is added.
 * showDialog sends the user to the system overlay-permission settings on Android 6.0 and later.
 */
package com.zalnotra.viewutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import com.zalnotra.R;

/**
 * 护眼模式：在界面上盖一层半透明暖色
 */
public class EyeProtectionUtil {

    /**
     * The cover holds its own activity as its context, so that activity stays reachable until the
     * cover is removed or replaced.
     */
    private static View coverView;

    /**
     * 打开/关闭护眼层
     */
    public static void openSuspensionWindow(Activity activity, boolean open) {
        WindowManager windowManager = activity.getWindowManager();
        if (open) {
            if (coverView != null) {
                Activity old = (Activity) coverView.getContext();
                // An existing cover is kept if it belongs to this activity or its activity is
                // still alive; only a cover on a finishing or destroyed activity is replaced.
                if (old == activity || !old.isFinishing() && !old.isDestroyed()) {
                    return;
                }
                try {
                    // The old window may already be gone; removal then throws
                    // IllegalArgumentException, which is ignored.
                    old.getWindowManager().removeView(coverView);
                } catch (IllegalArgumentException ignored) {
                }
            }
            coverView = new View(activity);
            // Alpha 60 out of 255 gives roughly 24 percent opacity.
            coverView.setBackgroundColor(Color.argb(60, 255, 140, 0));
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    PixelFormat.TRANSLUCENT);
            windowManager.addView(coverView, params);
        } else if (coverView != null) {
            try {
                windowManager.removeView(coverView);
            } catch (IllegalArgumentException ignored) {
            }
            // Cleared even when removal failed, so the next open creates a new cover.
            coverView = null;
        }
    }

    /**
     * 没有悬浮窗权限时提示去设置(结果回到请求码 100)
     */
    public static void showDialog(final Activity activity) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.tk_eye_protection_permission)
                .setNegativeButton(android.R.string.cancel, (d, w) -> d.dismiss())
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    // The overlay-permission settings screen exists from API 23; on older versions
                    // the button only closes the dialog.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + activity.getPackageName()));
                        // The result comes back to the activity's onActivityResult with request
                        // code 100.
                        activity.startActivityForResult(intent, 100);
                    }
                    d.dismiss();
                })
                .show();
    }
}
