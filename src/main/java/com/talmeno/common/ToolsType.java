/*
 * Top-level whiteboard tools; GlobalToolsType starts on the default value.
 */
package com.talmeno.common;

/**
 * 白板工具：默认(鼠标)、画笔、文字、图形、橡皮、手指(移动)
 */
public enum ToolsType {
    defaule, pen, font, form, eraser, finger
}
