/*
 * Shows a message strip under an anchor view, optionally followed by a seconds countdown. setData
 * must be called first; until then, showing does nothing. Each show first dismisses any earlier
 * strip and timer, so an instance owns at most one strip and one countdown at a time. When the
 * countdown ends, it dismisses the strip.
 */
package com.zalnotra.viewutils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalnotra.tools.KeyBoardUtil;

/**
 * 下课提醒条：在上课计时下方显示提示，可带秒数倒计时
 */
public class ClassFinshPop {

    private Activity activity;
    private TextView anchor;
    private String message;
    private PopupWindow popupWindow;
    private TextView textView;
    private CountDownTimer timer;

    public void setData(Activity activity, TextView anchor, String message) {
        this.activity = activity;
        this.anchor = anchor;
        this.message = message;
    }

    public void showDownPopwindow() {
        showDownPopwindow(0);
    }

    /**
     * @param seconds 大于 0 时在提示后显示倒计时秒数
     */
    public void showDownPopwindow(int seconds) {
        if (activity == null || anchor == null || activity.isFinishing()) {
            return;
        }
        dismissDownPopwindow();
        textView = new TextView(activity);
        int padding = KeyBoardUtil.dp2px(activity, 6);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(Color.parseColor("#CC000000"));
        textView.setText(message);
        // Not focusable, so the strip does not take keyboard focus from the screen beneath.
        popupWindow = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAsDropDown(anchor);
        if (seconds > 0) {
            // Ticks once a second and appends the remaining whole seconds, rounded down: 4500 ms
            // left shows 4.
            timer = new CountDownTimer(seconds * 1000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    textView.setText(message + " " + (millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    dismissDownPopwindow();
                }
            }.start();
        }
    }

    public void dismissDownPopwindow() {
        // The countdown is cancelled before closing, so a later tick cannot write into or dismiss
        // a strip after this point.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
