/*
 * Holds the one shared detail window for manual grouping. All behavior comes from the base class,
 * and getInstance lazily creates the instance with double-checked locking on the class.
 */
package com.zalnotra.toolcase.groups;

/**
 * 手动分组详情：最小化/还原，退出分组的确认（见GroupingDetailsPopupWindow）
 */
public class ManualGroupingDetailsPopupWindow extends GroupingDetailsPopupWindow {

    private static volatile ManualGroupingDetailsPopupWindow instance;

    public static ManualGroupingDetailsPopupWindow getInstance() {
        if (instance == null) {
            synchronized (ManualGroupingDetailsPopupWindow.class) {
                if (instance == null) {
                    instance = new ManualGroupingDetailsPopupWindow();
                }
            }
        }
        return instance;
    }
}
