/*
 * Shape variants the shape tool can draw, held in GlobalToolsType.
 */
package com.talmeno.common;

/**
 * 图形类型：空心/实心矩形、空心/实心圆
 */
public enum ToolsFormType {
    hollow_rectangle, solid_rectangle, hollow_circle, solid_circle
}
