/*
 * Holds one custom tab's title and link, which Gson reads from the JSON keys tabTitle and tabLink;
 * the accessors only read and write those public fields.
 */
package com.velmeren.room.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 自定义页签信息
 */
public class CustomTabBean {
    @SerializedName("tabTitle")
    public String tabTitle;
    @SerializedName("tabLink")
    public String tabLink;

    public String getTabLink() {
        return tabLink;
    }

    public void setTabLink(String tabLink) {
        this.tabLink = tabLink;
    }

    public String getTabTitle() {
        return tabTitle;
    }

    public void setTabTitle(String tabTitle) {
        this.tabTitle = tabTitle;
    }
}
