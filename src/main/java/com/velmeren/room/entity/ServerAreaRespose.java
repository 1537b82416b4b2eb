/*
 * Gson-mapped server-area response: an int from "result" and a list of ServerAreaEntity from
 * "serverarealist".
 */
package com.velmeren.room.entity;

import com.velmeren.base.data.BaseEntity;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ServerAreaRespose extends BaseEntity {

    @SerializedName("result")
    public int code;
    @SerializedName("serverarealist")
    public List<ServerAreaEntity> serverAreaList;

    public int getCode() {
        return code;
    }

    public List<ServerAreaEntity> getServerAreaList() {
        return serverAreaList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setServerAreaList(List<ServerAreaEntity> serverAreaList) {
        this.serverAreaList = serverAreaList;
    }
}
