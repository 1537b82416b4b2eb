/*
 * One filter option: a display name, an int value and a selected flag; only selected can change
 * after construction, through setSelected, so a list of these can track which options are ticked.
 */
package com.dormetra.app.model;

/**
 * 筛选条件的一项
 */
public class ShaiXuanEntity {
    public String name;
    public int value;
    public boolean selected;

    public ShaiXuanEntity(String name, int value, boolean selected) {
        this.name = name;
        this.value = value;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
