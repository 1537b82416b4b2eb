/*
 * Plain data holder for one paint-panel entry; all fields are public and set directly by callers.
 */
package com.zalnotra.painttools;

/**
 * 画笔面板的一项(画笔/图形类型或粗细)
 */
public class PaintTypeBean {

    /** 默认图标 */
    public int drawableDefault;
    /** 选中图标 */
    public int drawableSelect;
    /** true 时用背景表示选中(图标不变) */
    public boolean isBackGroundSelect;
    public ToolsPaintType toolsPaintType;
    /** 粗细 */
    public int width;
}
