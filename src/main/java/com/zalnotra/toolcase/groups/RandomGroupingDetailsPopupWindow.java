/*
 * Holds the one shared detail window for random grouping. All behavior comes from the base class,
 * and getInstance lazily creates the instance with double-checked locking on the class.
 */
package com.zalnotra.toolcase.groups;

/**
 * 随机分组详情：最小化/还原，退出分组的确认（见GroupingDetailsPopupWindow）
 */
public class RandomGroupingDetailsPopupWindow extends GroupingDetailsPopupWindow {

    private static volatile RandomGroupingDetailsPopupWindow instance;

    public static RandomGroupingDetailsPopupWindow getInstance() {
        if (instance == null) {
            synchronized (RandomGroupingDetailsPopupWindow.class) {
                if (instance == null) {
                    instance = new RandomGroupingDetailsPopupWindow();
                }
            }
        }
        return instance;
    }
}
