/*
 * Holds a main and a backup document server address, which Gson reads from the keys
 * ClassDocServerAddr and ClassDocServerAddrBackup.
 */
package com.velmeren.room.entity;

import com.velmeren.base.data.BaseEntity;

import com.google.gson.annotations.SerializedName;

public class DocServerAddress extends BaseEntity{
    @SerializedName("ClassDocServerAddr")
    public String ClassDocServerAddress;
    @SerializedName("ClassDocServerAddrBackup")
    public String ClassDocServerAddressBackup;

    public String getClassDocServerAddress() {
        return ClassDocServerAddress;
    }

    public void setClassDocServerAddress(String ClassDocServerAddress) {
        this.ClassDocServerAddress = ClassDocServerAddress;
    }

    public String getClassDocServerAddressBackup() {
        return ClassDocServerAddressBackup;
    }

    /**
     * The parameter starts in lower case, so the bare name on the left is the field; the setter
     * above needs this because its names match.
     */
    public void setClassDocServerAddressBackup(String classDocServerAddressBackup) {
        ClassDocServerAddressBackup = classDocServerAddressBackup;
    }
}
