/*
 * Maps the integer codes of hot activities to their display text: theme names by array index, and
 * type, binding and review-status labels by code.
 */
package com.dormetra.app.utils;

/**
 * 热门活动的主题、类型、归属、状态文字
 */
public class HotActionUtils {

    /**
     * 活动主题，下标即theme_type
     */
    public static final String[] actionThemes = {"音乐会", "比赛", "考级", "公益演出", "大师课", "其他"};

    /**
     * 与HotActionAddActivity的类型选择顺序一致：0线下 1线上 其余为艺术实践
     */
    public static String getActionType(int type) {
        if (type == 0) {
            return "线下主题活动";
        } else if (type == 1) {
            return "线上主题直播";
        }
        // Any type other than 0 or 1, including negative values, falls through to this label.
        return "艺术实践先锋活动";
    }

    public static String getActionBind(int bindType) {
        // Only 1 means an institution; 0 and every other value read as personal.
        return bindType == 1 ? "机构" : "个人";
    }

    public static String getActionStatus(int status) {
        switch (status) {
            case 0:
                return "审核中";
            case 1:
                return "已通过";
            case 2:
                return "未通过";
            default:
                // An unknown status yields an empty string rather than null, so it can be set on a
                // TextView as it is.
                return "";
        }
    }
}
