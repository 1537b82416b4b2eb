/*
 * One selectable identity: its display name and whether it is the chosen one.
 */
package com.zalnotra.ui.view.identity;

/**
 * 可选身份：名称与是否选中
 */
public class IdentityBean {

    public String name;
    public boolean isSelected;

    public IdentityBean(String name, boolean isSelected) {
        this.name = name;
        this.isSelected = isSelected;
    }
}
