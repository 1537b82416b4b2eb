/*
 * Names the pen styles and shape kinds the paint popup selects.
 */
package com.zalnotra.painttools;

public enum ToolsPaintType {
    // 画笔类型
    fountainPen, nitePen,

    // 形状类型
    line,arrows,
    hollow_rectangle, solid_rectangle,
    hollow_circle, solid_circle;
}
