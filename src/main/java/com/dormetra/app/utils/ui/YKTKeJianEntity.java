/*
 * Plain holder whose public icon and name fields are set directly; it has only getters.
 */
package com.dormetra.app.utils.ui;

/**
 * 云课堂课件入口：图标与名字
 */
public class YKTKeJianEntity {
    public int icon;
    public String name;

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
