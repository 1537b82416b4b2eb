/*
 * A palette colour with a checked flag; the colour is fixed at construction, and only the checked
 * state can change.
 */
package com.zalnotra.entity;

/**
 * 自定义画笔颜色
 */
public class CustomColorBean {

    private int color;
    private boolean check;

    public CustomColorBean(int color, boolean check) {
        this.color = color;
        this.check = check;
    }

    public int getColor() {
        return color;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
