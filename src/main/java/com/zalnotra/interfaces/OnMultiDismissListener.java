/*
 * Forwards a popup dismissal to OnMultiDismiss only if 800 ms have passed since the last accepted
 * one. The static timestamp is shared by every instance, so a second popup dismissed within that
 * window is ignored.
 */
package com.zalnotra.interfaces;

import android.widget.PopupWindow;

public abstract class OnMultiDismissListener implements PopupWindow.OnDismissListener {
    public static final int MIN_CLICK_DELAY_TIME = 800;
    public static long lastClickTime = 0;

    @Override
    public void onDismiss() {
        long currentTime = System.currentTimeMillis();
        if(currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            OnMultiDismiss();
        }
    }

    public abstract void OnMultiDismiss();
}
