/*
 * Shows a single text tip that class time is over, at the top centre or the centre of the given
 * view's window. The tip is formatted from a string resource with the overtime minutes. Each show
 * replaces the tip this instance showed before, and dismissDownPopwindow hides the current one if
 * it is showing.
 */
package com.zalnotra.viewutils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalnotra.R;
import com.zalnotra.tools.KeyBoardUtil;

/**
 * 到下课时间的提示(老师可选择延时)
 */
public class ClassOverTipsPop {

    private final Activity activity;
    private PopupWindow popupWindow;

    public ClassOverTipsPop(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param rootView 所在视图
     * @param isTop    显示在顶部(否则居中)
     * @param minutes  已超时分钟数
     */
    public void showDownPopwindow(View rootView, boolean isTop, String minutes) {
        if (activity.isFinishing() || rootView == null) {
            return;
        }
        dismissDownPopwindow();
        TextView textView = new TextView(activity);
        int padding = KeyBoardUtil.dp2px(activity, 8);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(Color.parseColor("#CC000000"));
        // minutes is passed as the format argument of the tip string.
        textView.setText(activity.getString(R.string.class_over_tips, minutes));
        // Not focusable, so the tip does not take input focus.
        popupWindow = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAtLocation(rootView, isTop ? Gravity.TOP | Gravity.CENTER_HORIZONTAL : Gravity.CENTER, 0, 0);
    }

    public void dismissDownPopwindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
