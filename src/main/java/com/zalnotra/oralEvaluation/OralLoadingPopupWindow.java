/*
 * Shows a small 60 by 60 dp loading popup centred over an activity's root view, through one shared
 * instance from getInstance. Call setActicity first, because initPopupWindow inflates the layout
 * and builds the window with that activity. showPopupWindow rebuilds the window on every call and
 * shows it only when the parent view belongs to a live activity.
 */
package com.zalnotra.oralEvaluation;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.zalnotra.R;
import com.zalnotra.tools.KeyBoardUtil;
import com.velmeren.room.TKRoomManager;

public class OralLoadingPopupWindow implements View.OnClickListener {

    public PopupWindow popupWindow;
    public View contentView;
    public Activity mActivity;
    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    public static volatile OralLoadingPopupWindow instance;

    /**
     * Throws once an instance is published, so direct construction fails after getInstance has
     * run; dismiss does not clear instance.
     */
    public OralLoadingPopupWindow() {
        if (null != instance) {
            throw new RuntimeException("instance is exist!");
        }
    }

    public static OralLoadingPopupWindow getInstance() {
        if (instance == null) {
            synchronized (OralLoadingPopupWindow.class) {
                if (instance == null) {
                    instance = new OralLoadingPopupWindow();
                }
            }
        }
        return instance;
    }

    /**
     * 对象销毁
     */
    public void dismiss() {
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // With both references cleared, isShowing reports false until showPopupWindow builds a new
        // window.
        contentView = null;
        popupWindow = null;
    }

    public PopupWindow getPopupWindow() {
        return this.popupWindow;
    }

    /**
     * 初始化
     */
    public void initPopupWindow() {
        contentView = LayoutInflater.from(mActivity).inflate(
                R.layout.tk_layout_oral_loading_pop, null);
        // A zero spec is MeasureSpec.UNSPECIFIED, so the content is measured at its natural size.
        contentView.measure(0, 0);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(mActivity);
        }
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(KeyBoardUtil.dp2px(mActivity, 60));
        popupWindow.setHeight(KeyBoardUtil.dp2px(mActivity, 60));
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * 获取PopupWindow是否在显示状态
     */
    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    @Override
    public void onClick(View v) {
        if ((TKRoomManager.getInstance().getMySelf().getRole() == -1)) {

        }
    }

    /**
     * 设置Acticity
     */
    public void setActicity(Activity mActicity) {
        this.mActivity = mActicity;
    }

    /**
     * 显示PopupWindow
     */
    public void showPopupWindow(View parent) {
        // Clearing the reference makes initPopupWindow create a new PopupWindow. Any earlier
        // window still showing is dismissed first.
        if (this.popupWindow != null && this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
        }
        this.popupWindow = null;
        initPopupWindow();
        // Shown only when the parent's context is an Activity that is neither finishing nor
        // destroyed and still has a window; otherwise the new window stays built but hidden and
        // the call returns quietly.
        if (parent.getRootView() != null && parent.getContext() != null && parent.getContext() instanceof Activity) {
            if (!((Activity) parent.getContext()).isFinishing() && !((Activity) parent.getContext()).isDestroyed()) {
                if (((Activity) parent.getContext()).getWindow() != null) {
                    popupWindow.showAtLocation(parent.getRootView(), Gravity.CENTER, 0, 0);
                }
            }
        }
    }
}
