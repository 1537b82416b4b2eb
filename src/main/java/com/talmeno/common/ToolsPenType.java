/*
 * Pen variants for the pen tool, held in GlobalToolsType.
 */
package com.talmeno.common;

/**
 * 画笔类型：钢笔、荧光笔、直线、箭头
 */
public enum ToolsPenType {
    fountainPen, nitePen, line, arrows
}
