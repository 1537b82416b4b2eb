/*
 * Holds the current video layout choice as an int in a process-wide singleton; other code reads
 * and sets layoutState directly.
 */
package com.zalnotra.toolcase;

/**
 * 视频布局选择：当前布局状态 0 默认 1 视频置顶 2 主讲 3 全屏
 */
public class LayoutPopupWindow {

    private static volatile LayoutPopupWindow instance;

    public int layoutState = 0;

    public static LayoutPopupWindow getInstance() {
        if (instance == null) {
            synchronized (LayoutPopupWindow.class) {
                if (instance == null) {
                    instance = new LayoutPopupWindow();
                }
            }
        }
        return instance;
    }
}
