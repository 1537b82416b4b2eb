/*
 * Holds one tool's type, its title and icon resource ids, and whether it is open.
 */
package com.zalnotra.toolcase.toolsmenu;

/**
 * 工具箱中的一个小工具
 */
public class SmallToolsBean {

    public SmallToolsType type;
    public int titleRes;
    public int drawableRes;
    /** 已打开 */
    public boolean isCheck;
}
