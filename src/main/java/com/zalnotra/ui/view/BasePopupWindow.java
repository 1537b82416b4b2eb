/*
 * Serves as the base popup for classroom dialogs: transparent background, dismissal on an outside
 * touch, and focusable so the popup receives key and touch input. mContext keeps the constructing
 * context for subclasses.
 */
package com.zalnotra.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.PopupWindow;

/**
 * 课堂弹窗的基类：透明背景、点外部关闭
 */
public class BasePopupWindow extends PopupWindow {

    public Context mContext;

    public BasePopupWindow(Context context) {
        super(context);
        this.mContext = context;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }
}
