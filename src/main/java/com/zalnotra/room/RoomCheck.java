/*
 * Checks runtime permissions without requesting them: when a needed permission is missing, it
 * shows a dialog whose OK button opens the app's system settings page. Each check shows a fresh
 * dialog and returns nothing, so callers cannot learn the outcome.
 */
package com.zalnotra.room;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.zalnotra.R;
import com.zalnotra.tools.PermissionUtil;

/**
 * 权限检查：被拒绝时提示用户去设置页打开
 */
public class RoomCheck {

    private static volatile RoomCheck instance;

    public static RoomCheck getInstance() {
        if (instance == null) {
            synchronized (RoomCheck.class) {
                if (instance == null) {
                    instance = new RoomCheck();
                }
            }
        }
        return instance;
    }

    public void checkStorage(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            showSetting(activity, R.string.storage_permission_tips);
        }
    }

    public void checkCamera(Activity activity) {
        // A missing camera permission or a missing microphone permission triggers the same camera
        // message.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            showSetting(activity, R.string.camera_permission_tips);
        }
    }

    private void showSetting(Activity activity, int message) {
        // A finishing activity is skipped, since showing a dialog on a window being torn down can
        // throw or leak it.
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setNegativeButton(android.R.string.cancel, (d, w) -> d.dismiss())
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    // Granting the permission there is up to the user; nothing here checks again
                    // afterwards.
                    activity.startActivity(PermissionUtil.getAppDetailSettingIntent(activity));
                    d.dismiss();
                })
                .show();
    }
}
