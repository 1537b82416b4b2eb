/*
 * Keeps the active whiteboard tool and its settings in static fields, so every board reads and
 * changes the same shared state; colors and most sizes start at zero, and the pen size starts at
 * 12.
 */
package com.talmeno.common;

/**
 * 当前选中的白板工具及其颜色、粗细(各白板共用)
 */
public class GlobalToolsType {

    public static ToolsType global_type = ToolsType.defaule;
    public static ToolsPenType global_pentype = ToolsPenType.fountainPen;
    public static ToolsFormType global_formtype = ToolsFormType.hollow_rectangle;
    public static int global_pencolor;
    public static int global_fontcolor;
    public static int global_formcolor;
    public static int global_pensize = 12;
    public static int global_fontsize;
    public static int global_formsize;
    public static int global_erasersize;
}
