/*
 * Maps a trophy record from JSON into seven public string fields, one per key. Each field has a
 * getter and setter that only read or write it.
 */
package com.velmeren.room.entity;

import com.google.gson.annotations.SerializedName;

public class TrophyEntity {
    /**
     * Read from the key companyid. No field here has an initializer, so any key absent from the
     * JSON leaves its field null.
     */
    @SerializedName("companyid")
    public String companyId;
    @SerializedName("trophyeffect")
    public String trophyEffect;
    /**
     * This is the only key here that keeps a capital letter; the others are all lower case. Keys
     * match by exact spelling, so incoming JSON must use trophyIcon with this casing for the field
     * to be filled.
     */
    @SerializedName("trophyIcon")
    public String trophyIcon;
    @SerializedName("trophyid")
    public String trophyId;
    @SerializedName("trophyimg")
    public String trophyImg;
    @SerializedName("trophyname")
    public String trophyName;
    @SerializedName("trophyvoice")
    public String trophyVoice;

    public String getCompanyId() {
        return companyId;
    }

    public String getTrophyEffect() {
        return trophyEffect;
    }

    public String getTrophyIcon() {
        return trophyIcon;
    }

    public String getTrophyId() {
        return trophyId;
    }

    public String getTrophyImg() {
        return trophyImg;
    }

    public String getTrophyName() {
        return trophyName;
    }

    public String getTrophyVoice() {
        return trophyVoice;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setTrophyEffect(String trophyEffect) {
        this.trophyEffect = trophyEffect;
    }

    public void setTrophyIcon(String trophyIcon) {
        this.trophyIcon = trophyIcon;
    }

    public void setTrophyId(String trophyId) {
        this.trophyId = trophyId;
    }

    public void setTrophyImg(String trophyImg) {
        this.trophyImg = trophyImg;
    }

    public void setTrophyName(String trophyName) {
        this.trophyName = trophyName;
    }

    public void setTrophyVoice(String trophyVoice) {
        this.trophyVoice = trophyVoice;
    }
}
