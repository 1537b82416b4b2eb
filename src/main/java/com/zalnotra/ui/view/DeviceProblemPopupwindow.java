/*
 * A single shared popup shows a title and tips about a device problem. Confirm opens the app's
 * detail settings through PermissionUtil and dismisses, while cancel only dismisses.
 * showPopupWindow drops the views and popup whenever it gets a different Activity and builds them
 * again with initPopupWindow for the new one. It then shows the popup centred only while that
 * Activity is alive, and sets the text on every call.
 */
package com.zalnotra.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalnotra.R;
import com.zalnotra.tools.PermissionUtil;
import com.zalnotra.tools.ScreenScale;

public class DeviceProblemPopupwindow {

    public Activity mActivity;
    public TextView tk_problem_title;
    public TextView tk_problem_content;
    public TextView tk_problem_cancel;
    public TextView tk_problem_confirm;
    public PopupWindow popupWindow;
    public View contentView;


    public static volatile DeviceProblemPopupwindow instance;

    /**
     * Once getInstance has built the instance, any further new throws, until resetInstance clears
     * the field.
     */
    public DeviceProblemPopupwindow() {
        if (instance != null) {
            throw new RuntimeException("instance is exist!");
        }
    }

    public static DeviceProblemPopupwindow getInstance() {
        if (instance == null) {
            synchronized (DeviceProblemPopupwindow.class) {
                if (instance == null) {
                    instance = new DeviceProblemPopupwindow();
                }
            }
        }
        return instance;
    }

    /**
     * Only the static field is cleared, and holders of the old object keep using it.
     */
    public void resetInstance() {
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * mActivity must be set first. Views are built on showPopupWindow, and built again whenever
     * it is called with a different activity.
     */
    public void initPopupWindow(){
        // Inflated without a parent, so the layout root's own layout params are not applied.
        contentView = LayoutInflater.from(mActivity).inflate(R.layout.tk_layout_device_problem_popup, null);
        tk_problem_title = (TextView) contentView.findViewById(R.id.tk_problem_title);
        tk_problem_content = (TextView) contentView.findViewById(R.id.tk_problem_content);
        tk_problem_cancel = (TextView) contentView.findViewById(R.id.tk_problem_cancel);
        tk_problem_confirm = (TextView) contentView.findViewById(R.id.tk_problem_confirm);

        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Kept across calls. showPopupWindow nulls it on an Activity change so it is rebuilt with
        // the new context.
        if (popupWindow == null){
            popupWindow = new PopupWindow(mActivity);
        }
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupWindow.setContentView(contentView);
        // Width comes from ScreenScale scaling 500 by screen width, and the height is left to
        // PopupWindow's default.
        popupWindow.setWidth(ScreenScale.getScaleValueByWidth(500));
        // A transparent background, with outside touches not dismissing the popup, so only the two
        // buttons close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);

        tk_problem_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        tk_problem_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = PermissionUtil.getAppDetailSettingIntent(mActivity);
                mActivity.startActivity(intent);
                popupWindow.dismiss();
            }
        });
    }

    public void showPopupWindow(Activity activity, View parent, String title, String tips){
        // Compared by reference, so any different Activity object forces a rebuild.
        if (activity != this.mActivity){
            contentView = null;
            popupWindow = null;
        }
        this.mActivity = activity;
        if (contentView == null){
            initPopupWindow();
        }
        // Skips showing when the Activity is finishing, destroyed or has no window, but the title
        // and tips below are still set.
        if (mActivity != null && !mActivity.isFinishing() && !mActivity.isDestroyed() && mActivity.getWindow() != null){
            popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
        tk_problem_title.setText(title);
        tk_problem_content.setText(tips);
    }
}
