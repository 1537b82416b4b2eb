/*
 * Shows a two-button menu below a CheckBox to take a photo or pick one from the album, and reports
 * the choice through an UploadPhotoPopupWindowClick. A single shared instance holds the popup most
 * recently shown, so setDismiss closes that one; each show builds a fresh PopupWindow, and its
 * dismiss listener unchecks the anchor so the box's state follows the menu.
 */
package com.zalnotra.viewutils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zalnotra.R;
import com.zalnotra.interfaces.UploadPhotoPopupWindowClick;

/**
 * 上传课件图片：拍照 / 相册(类型 102)
 */
public class UploadPhotoPopupWindowUtils {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile UploadPhotoPopupWindowUtils instance;

    private PopupWindow popupWindow;

    public static UploadPhotoPopupWindowUtils getInstance() {
        if (instance == null) {
            synchronized (UploadPhotoPopupWindowUtils.class) {
                if (instance == null) {
                    instance = new UploadPhotoPopupWindowUtils();
                }
            }
        }
        return instance;
    }

    public void showPopupWindow(Activity activity, final CheckBox anchor, final UploadPhotoPopupWindowClick click) {
        if (activity.isFinishing()) {
            return;
        }
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        Button camera = new Button(activity);
        camera.setText(R.string.tk_take_photo);
        camera.setOnClickListener(v -> {
            // Dismissing before the callback means the anchor is already unchecked, through the
            // dismiss listener, when the click handler runs.
            setDismiss();
            click.cameraClickListener();
        });
        Button album = new Button(activity);
        album.setText(R.string.tk_choose_photo);
        album.setOnClickListener(v -> {
            setDismiss();
            click.photoClickListener(102);
        });
        layout.addView(camera);
        layout.addView(album);
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable and outside-touchable, so a tap outside closes the menu and, through the
        // listener, unchecks the anchor.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(() -> {
            if (anchor.isChecked()) {
                anchor.setChecked(false);
            }
        });
        popupWindow.showAsDropDown(anchor);
    }

    public void setDismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
