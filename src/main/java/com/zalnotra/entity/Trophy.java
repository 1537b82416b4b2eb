/*
 * Groups six strings that describe one trophy, from a company id to its name, image, icon, effect
 * and voice, as public fields with matching getters and setters. No value is validated, converted
 * or defaulted, so any field can be null until it is set.
 */
package com.zalnotra.entity;

/**
 * 奖杯实体类
 */
public class Trophy {
    /**
     * Kept here as a string, whereas SearchCourseBean passes its companyid through Long.parseLong.
     */
    public String companyid;
    public String trophyIcon;
    public String trophyeffect;
    public String trophyvoice;
    public String trophyname;
    public String trophyimg;

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public String getTrophyIcon() {
        return trophyIcon;
    }

    public void setTrophyIcon(String trophyIcon) {
        this.trophyIcon = trophyIcon;
    }

    public String getTrophyeffect() {
        return trophyeffect;
    }

    public void setTrophyeffect(String trophyeffect) {
        this.trophyeffect = trophyeffect;
    }

    public String getTrophyvoice() {
        return trophyvoice;
    }

    public void setTrophyvoice(String trophyvoice) {
        this.trophyvoice = trophyvoice;
    }

    public String getTrophyname() {
        return trophyname;
    }

    public void setTrophyname(String trophyname) {
        this.trophyname = trophyname;
    }

    public String getTrophyimg() {
        return trophyimg;
    }

    public void setTrophyimg(String trophyimg) {
        this.trophyimg = trophyimg;
    }
}
