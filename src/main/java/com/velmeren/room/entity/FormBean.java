/*
 * Holds the form version string that Gson reads from the JSON key formversion; it stays null when
 * that key is absent.
 */
package com.velmeren.room.entity;

import com.velmeren.base.data.BaseEntity;

import com.google.gson.annotations.SerializedName;

public class FormBean extends BaseEntity{
    @SerializedName("formversion")
    public String formVersion;

    public String getFormVersion() {
        return formVersion;
    }

    public void setFormVersion(String formVersion) {
        this.formVersion = formVersion;
    }
}
