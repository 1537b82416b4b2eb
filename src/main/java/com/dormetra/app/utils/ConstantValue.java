/*
 * Shared constants: a numeric ID read from a system property when the class loads, chart color
 * lists, and resource and label arrays that callers index by position.
 */
package com.dormetra.app.utils;

import com.dormetra.app.R;

/**
 * 常量：云课堂应用id、图表配色、成就与音列的图片
 */
public class ConstantValue {

    /**
     * 腾讯云通信/实时音视频的SDKAppID，取系统属性 dormetra.tx.appid（默认0）
     */
    public static final int APP_ID_TX_CLOUD = Integer.getInteger("dormetra.tx.appid", 0);

    /**
     * 曲谱类型饼图配色（循环使用）
     */
    public static final String[] scoreTypeColors = {"#FF7A45", "#36CFC9", "#597EF7", "#FFC53D", "#9254DE", "#73D13D"};

    /**
     * 难度饼图配色（循环使用）
     */
    public static final String[] scoreDiffColors = {"#73D13D", "#FFC53D", "#FF4D4F", "#40A9FF", "#9254DE"};

    /**
     * 成就弹窗的图片（按位置循环）
     */
    public static final int[] achievePhone = {R.mipmap.ic_achieve};
    public static final int[] achievePad = {R.mipmap.ic_achieve};

    /**
     * 成就类别，按成就的位置取，需覆盖所有位置
     */
    public static final String[] achieveStr = {"古典", "流行", "民族", "爵士", "儿童", "影视", "练习", "考级", "比赛", "其他"};

    /**
     * 音列列表的四种背景（按位置循环）
     */
    public static final int[] yinLieBg = {R.mipmap.bg_yinlie_1, R.mipmap.bg_yinlie_2, R.mipmap.bg_yinlie_3, R.mipmap.bg_yinlie_4};
    /**
     * This is the same array object as yinLieBg, not a copy, so writing an element through either
     * name changes both.
     */
    public static final int[] yinLieBgPad = yinLieBg;
}
