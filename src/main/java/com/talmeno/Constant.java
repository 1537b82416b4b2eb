package com.talmeno;

/**
 * 课堂界面共用的尺寸与状态
 */
public class Constant {

    /**
     * 顶部工具栏高度(px)，由课堂界面布局后写入
     */
    public static int toolBarHeight;

    /**
     * 界面四周边距(px)
     */
    public static int allMargin;

    /**
     * 视频是否轮播
     */
    public static boolean isVideoLoop = false;

    /**
     * 是否已经上课
     */
    public static boolean isClassBegin = false;
}
