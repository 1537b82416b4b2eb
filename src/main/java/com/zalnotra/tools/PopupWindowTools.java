/*
 * Repositions a PopupWindow that is already showing, and turns a Chronometer's displayed text into
 * seconds. The first movePopupWindow moves the window to absolute coordinates. The second works
 * out coordinates from a reference view's screen position and fractional offsets, then clamps them
 * with ScreenScale's status-bar and screen heights, so ScreenScale's Application must be set
 * first. Both call update only while the window is showing and its activity is neither finishing
 * nor destroyed, so calling them before show changes nothing.
 */
package com.zalnotra.tools;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;
import android.widget.PopupWindow;

public class PopupWindowTools {
    /**
     * Returns the elapsed time shown on the chronometer in seconds. Only "HH:MM:SS" (8 characters),
     * "H:MM:SS" (7 characters) and "MM:SS" (5 characters) are parsed; empty text or any other length gives 0.
     */
    public static int getChronometerSeconds(Chronometer chronometer) {
        String textMore = chronometer.getText().toString();

        if (!TextUtils.isEmpty(textMore) && !"".equals(textMore)) {
            int total_use_time = 0;
            if (textMore.length() == 8 || textMore.length() == 7) {//：59：59
                // For "01:02:03" this gives 1*3600 + 2*60 + 3 = 3723; a part that is not a number
                // makes parseInt throw NumberFormatException.
                String[] chronometerText = textMore.split(":");
                total_use_time = 0 + Integer.parseInt(chronometerText[0]) * 60 * 60 + Integer.parseInt(chronometerText[1]) * 60 + Integer.parseInt(chronometerText[2]);
            } else if (textMore.length() == 5) {
                String[] chronometerText = textMore.split(":");
                // For "12:34" the result is 12*60 + 34 = 754.
                total_use_time = 0 + Integer.parseInt(chronometerText[0]) * 60 + Integer.parseInt(chronometerText[1]);
            } else {
                return 0;
            }
            return total_use_time;
        } else {
            return 0;
        }
    }

    /**
     * 挪动弹窗到指定坐标
     */
    public static void movePopupWindow(PopupWindow popupWindow, int x, int y) {
        // Each condition must hold: the window is showing, has a content view, and that view's
        // context is an Activity that is still alive with a window; otherwise the call does
        // nothing.
        if (popupWindow != null && popupWindow.isShowing() && popupWindow.getContentView() != null) {
            Context context = popupWindow.getContentView().getContext();
            if (context != null && context instanceof Activity) {
                Activity activity = (Activity) context;
                if (!activity.isFinishing()
                        && !activity.isDestroyed()
                        && activity.getWindow() != null) {
                    // -1 keeps the current width and height
                    popupWindow.update(x, y,
                            -1, -1, true);
                }
            }
        }
    }

    /**
     * 根据参考视图的位置和比例偏移挪动弹窗
     */
    public static void movePopupWindow(final PopupWindow popupWindow, View clickView, final double horizontalOffset, final double verticalOffset, final boolean isHaiping) {
        if (clickView == null || popupWindow == null) {
            return;
        }
        // A width or height of 0 or less, such as a wrap-content size, falls back to measuring the
        // content view with no constraints.
        int contentHeight = popupWindow.getHeight();
        if (contentHeight <= 0) {
            popupWindow.getContentView().measure(0, 0);
            contentHeight = popupWindow.getContentView().getMeasuredHeight();
        }
        int contentWidth = popupWindow.getWidth();
        if (contentWidth <= 0) {
            popupWindow.getContentView().measure(0, 0);
            contentWidth = popupWindow.getContentView().getMeasuredWidth();
        }
        int[] location = new int[2];
        clickView.getLocationOnScreen(location);
        final int clickViewX = location[0];
        final int clickViewY = location[1];
        int clickViewWidth = clickView.getMeasuredWidth();
        int clickViewHeight = clickView.getMeasuredHeight();
        // The offsets are fractions of the size difference, so 0 aligns the left edges and 1 the
        // right edges; a 200 px view at x=100 with a 100 px popup and offset 0.5 gives 100 +
        // (200-100)*0.5 = 150, which centres the popup.
        final int finalX = (int) (clickViewX + (clickViewWidth - contentWidth) * horizontalOffset);
        final int finalY = (int) (clickViewY + (clickViewHeight - contentHeight) * verticalOffset);
        final int statusBarHeight = isHaiping ? com.zalnotra.tools.ScreenScale.getStatusBarHeight() : 0;
        // When isHaiping is false the floor is 0, so only negative x values are raised.
        final int left = finalX <= statusBarHeight ? statusBarHeight : finalX;

        // Caps y so the popup's bottom stays on screen; with a screen height of 1000 and a popup
        // of 300, finalY 800 becomes 700.
        final int bottom = finalY >= com.zalnotra.tools.ScreenScale.getScreenHeight() - contentHeight ? com.zalnotra.tools.ScreenScale.getScreenHeight() - contentHeight : finalY;
        // The context is cast to Activity, so the reference view must belong to an Activity.
        if (clickView.getContext() != null
                && !((Activity) clickView.getContext()).isFinishing()
                && !((Activity) clickView.getContext()).isDestroyed()
                && ((Activity) clickView.getContext()).getWindow() != null
        ) {
            if (popupWindow.isShowing()) {
                popupWindow.update(left, bottom,
                        -1, -1, true);
            }
        }
    }
}
