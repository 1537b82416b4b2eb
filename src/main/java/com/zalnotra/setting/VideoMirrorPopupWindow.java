/*
 * Offers a single-choice dialog of mirror modes; the chosen mode is applied to local video through
 * the room SDK and saved locally both by index and by name.
 */
package com.zalnotra.setting;

import android.app.AlertDialog;
import android.app.Activity;
import android.view.View;

import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.TKVideoMirrorMode;
import com.zalnotra.R;
import com.zalnotra.utils.SharePreferenceUtil;

/**
 * 设置里的“视频镜像”：自动 / 开 / 关
 */
public class VideoMirrorPopupWindow {

    private static volatile VideoMirrorPopupWindow instance;

    private Activity activity;

    public static VideoMirrorPopupWindow getInstance() {
        if (instance == null) {
            synchronized (VideoMirrorPopupWindow.class) {
                if (instance == null) {
                    instance = new VideoMirrorPopupWindow();
                }
            }
        }
        return instance;
    }

    public void setViewAndActivity(View view, Activity activity) {
        this.activity = activity;
    }

    public void showPopupWindow() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Rows map to enum constants by position, so the three labels must follow the order of
        // values().
        final TKVideoMirrorMode[] modes = TKVideoMirrorMode.values();
        String[] names = {activity.getString(R.string.tk_mirror_auto), activity.getString(R.string.tk_mirror_on),
                activity.getString(R.string.tk_mirror_off)};
        // Only the first character of the stored index is read: 1 selects row 1, 7 is capped at
        // the last mode, and the max below lifts negatives to 0.
        int checked = Math.min(SharePreferenceUtil.getString(activity, "videoMirrorMode", "0").charAt(0) - '0', modes.length - 1);
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(names, Math.max(checked, 0), (dialog, which) -> {
                    // The guard skips a row with no matching enum constant; the dialog closes
                    // either way.
                    if (which < modes.length) {
                        TKRoomManager.getInstance().setLocalVideoMirrorMode(modes[which]);
                        SharePreferenceUtil.putString(activity, "videoMirrorMode", String.valueOf(which));
                        SharePreferenceUtil.putString(activity, "tk_video_mirror", modes[which].name());
                    }
                    dialog.dismiss();
                })
                .show();
    }
}
