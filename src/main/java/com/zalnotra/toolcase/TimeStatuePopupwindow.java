/*
 * Holds a single lazily created helper that shows a small dropdown popup, inflated from a layout,
 * under a given anchor view. getInstance creates the helper with double-checked locking on the
 * volatile field. Each showPopupWindow call dismisses the current popup, rebuilds it, measures its
 * content and shows it. recycle dismisses the popup and clears both it and the shared instance, so
 * the next getInstance builds a new helper.
 */
package com.zalnotra.toolcase;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.zalnotra.R;
import com.zalnotra.ui.view.BasePopupWindow;

public class TimeStatuePopupwindow {
    public static volatile  TimeStatuePopupwindow instance; // 声明成 volatile
    public View contentView;
    public PopupWindow timeStatuePopupWindow;

    /**
     * Throws once a shared instance exists, so direct construction only works while the field is
     * null.
     */
    public TimeStatuePopupwindow(){
        if (instance != null){
            throw new RuntimeException("instance is exist!");
        }
    }

    public static TimeStatuePopupwindow getInstance() {
        if(instance == null){
            synchronized (TimeStatuePopupwindow.class){
                if(instance == null) {
                    instance = new TimeStatuePopupwindow();
                }
            }
        }
        return instance;
    }

    public void dismiss(){
        if(timeStatuePopupWindow != null) {
            if(timeStatuePopupWindow.isShowing()){
                timeStatuePopupWindow.dismiss();
            }
        }
    }

    public void initPopupWindow(final Context mContext){
        contentView = LayoutInflater.from(mContext).inflate(R.layout.tk_time_statue_desc, null);
        timeStatuePopupWindow  = new BasePopupWindow(mContext);
        timeStatuePopupWindow.setContentView(contentView);
        // Outside touches may dismiss the popup, and focus is never taken from the anchor's
        // window.
        timeStatuePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        timeStatuePopupWindow.setFocusable(false);
        timeStatuePopupWindow.setOutsideTouchable(true);
    }

    public void recycle(){
        if(timeStatuePopupWindow != null){
            if(timeStatuePopupWindow.isShowing()){
                timeStatuePopupWindow.dismiss();
            }
            timeStatuePopupWindow = null;
        }
        instance = null;
    }

    public void resetInstance(){
        instance = null;
    }


    public void showPopupWindow(Context mContext, View parentView){
        dismiss();
        initPopupWindow(mContext);
        // Passing 0 to measure gives an UNSPECIFIED spec, so the measured width is the content's
        // natural width.
        contentView.measure(0,0);
        timeStatuePopupWindow.getContentView().measure(0,0);
        int parentW = parentView.getWidth();
        int w = timeStatuePopupWindow.getContentView().getMeasuredWidth();
        // centre the popup horizontally below the parent view
        int x = parentW/2 - w/2;
        // For example, parentW 300 and w 120 give x = 150 - 60 = 90, shown 10 pixels below the
        // anchor.
        int dy = 10;
        if(timeStatuePopupWindow != null) {
            timeStatuePopupWindow.showAsDropDown(parentView, x, dy);
        }
    }

}
