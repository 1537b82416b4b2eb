/*
 * Gson-mapped record for one server area entry. Each lowercase JSON key, such as "serverareaname",
 * "isptype" or "chinesedesc", is bound to a camelCase String field. The getters and setters only
 * read and write those fields, with no checks or conversion. ServerAreaRespose holds a list of
 * these.
 */
package com.velmeren.room.entity;

import com.velmeren.base.data.BaseEntity;

import com.google.gson.annotations.SerializedName;

/**
 * Every field is a String, so Gson reads a JSON number under one of these keys as its text, and a
 * key absent from the JSON leaves its field null.
 */
public class ServerAreaEntity extends BaseEntity {

    @SerializedName("chinesedesc")
    public String chineseDesc;
    @SerializedName("countrytype")
    public String countryType;
    @SerializedName("englishdesc")
    public String englishDesc;
    @SerializedName("id")
    public String id;
    @SerializedName("isptype")
    public String ispType;
    @SerializedName("japanesedesc")
    public String japaneseDesc;
    @SerializedName("matching")
    public String matching;
    @SerializedName("remarks")
    public String remarks;
    @SerializedName("serverareaname")
    public String serverAreaName;
    @SerializedName("statetype")
    public String stateType;

    public String getChineseDesc() {
        return chineseDesc;
    }

    public String getCountryType() {
        return countryType;
    }

    public String getEnglishDesc() {
        return englishDesc;
    }

    public String getId() {
        return id;
    }

    public String getIspType() {
        return ispType;
    }

    public String getJapaneseDesc() {
        return japaneseDesc;
    }

    public String getMatching() {
        return matching;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getServerAreaName() {
        return serverAreaName;
    }

    public String getStateType() {
        return stateType;
    }

    public void setChineseDesc(String chineseDesc) {
        this.chineseDesc = chineseDesc;
    }

    public void setCountryType(String countryType) {
        this.countryType = countryType;
    }

    public void setEnglishDesc(String englishDesc) {
        this.englishDesc = englishDesc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIspType(String ispType) {
        this.ispType = ispType;
    }

    public void setJapaneseDesc(String japaneseDesc) {
        this.japaneseDesc = japaneseDesc;
    }

    public void setMatching(String matching) {
        this.matching = matching;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setServerAreaName(String serverAreaName) {
        this.serverAreaName = serverAreaName;
    }

    public void setStateType(String stateType) {
        this.stateType = stateType;
    }
}
