/*
 * Holds the room information returned after login verification, as Gson fills it from a JSON
 * reply: each public field is bound to one JSON key through @SerializedName, and the getters and
 * setters only read or write those same fields. Nested parts such as the room, the form, the
 * document server addresses and the user list come in as their own entity types. A missing key
 * leaves the matching object field null and a missing number 0, so callers must check before
 * dereferencing.
 */
package com.velmeren.room.entity;

import com.velmeren.base.data.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * @description 登录验证后房间信息实体类
 */
public class CheckRoomEntity extends BaseEntity {
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("serverTime")
    public String serverTime;
    /**
     * The JSON key is localTime, not the field name; renaming the field is fine, but changing the
     * annotation stops this value from being parsed.
     */
    @SerializedName("localTime")
    public String requestLocalTime;
    /**
     * Stays 0 when the reply has no result key, since Gson only writes the keys that are present.
     */
    @SerializedName("result")
    public int result;
    @SerializedName("room")
    public RoomEntity room;
    @SerializedName("form")
    public FormBean form;
    @SerializedName("classendbg")
    public String classEndBg;
    @SerializedName("realsilentpoint")
    public String realSilentPoint;
    @SerializedName("realpoint")
    public String realPoint;
    /**
     * Null, not an empty list, when the roomuser key is absent.
     */
    @SerializedName("roomuser")
    public List<RoomUserEntity> roomUserList;
    @SerializedName("helpcallbackurl")
    public String helpCallbackUrl;
    @SerializedName("companyname")
    public String companyName;
    @SerializedName("roomrole")
    public int roomRole;
    /**
     * The explicit null matches the default; Gson builds the object through the no-arg constructor
     * below, so this initializer runs first and the field is overwritten only if thirdid is
     * present.
     */
    @SerializedName("thirdid")
    public String thirdId = null;
    /**
     * A raw ArrayList with no element type, so Gson fills it with its generic forms, such as maps
     * for JSON objects and doubles for numbers; readers must cast each element.
     */
    @SerializedName("roomFileData")
    public ArrayList roomFileData;
    @SerializedName("studentvideotype")
    public String studentVideoType;
    @SerializedName("videotype")
    public String videoType;
    /**
     * The key docServerAddr maps to a nested object holding a main and a backup address.
     */
    @SerializedName("docServerAddr")
    public DocServerAddress docServerAddress;
    @SerializedName("file_display")
    public int file_display;
    @SerializedName("adminfunctionitem")
    public String adminFunctionItem;
    @SerializedName("classoverurl")
    public String classOverUrl;
    @SerializedName("classoverdefaulturl")
    public String classOverDefaultUrl;
    /**
     * Bound to the key bigLiveInfo; the field name differs from the key, so use this annotation
     * when matching the JSON.
     */
    @SerializedName("bigLiveInfo")
    public TencentConfigEntity tencentConfig;

    /**
     * Read as a long, so a JSON number beyond the int range still fits; this class does not fix a
     * unit for it.
     */
    @SerializedName("can_enter_time")
    public long can_enter_time;

    @SerializedName("selfip")
    public String selfIp;

    public String getSelfIp() {
        return selfIp;
    }

    public void setSelfIp(String selfIp) {
        this.selfIp = selfIp;
    }

    public long getCan_enter_time() {
        return can_enter_time;
    }

    public void setCan_enter_time(long can_enter_time) {
        this.can_enter_time = can_enter_time;
    }

    public TencentConfigEntity getTencentConfig() {
        return tencentConfig;
    }

    public void setTencentConfig(TencentConfigEntity tencentConfig) {
        this.tencentConfig = tencentConfig;
    }

    public String getClassOverDefaultUrl() {
        return classOverDefaultUrl;
    }

    public void setClassOverDefaultUrl(String classOverDefaultUrl) {
        this.classOverDefaultUrl = classOverDefaultUrl;
    }

    public String getAdminFunctionItem() {
        return adminFunctionItem;
    }

    public void setAdminFunctionItem(String adminFunctionItem) {
        this.adminFunctionItem = adminFunctionItem;
    }

    public String getClassOverUrl() {
        return classOverUrl;
    }

    public void setClassOverUrl(String classOverUrl) {
        this.classOverUrl = classOverUrl;
    }

    public DocServerAddress getDocServerAddress() {
        return docServerAddress;
    }

    public void setDocServerAddress(DocServerAddress docServerAddress) {
        this.docServerAddress = docServerAddress;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getStudentVideoType() {
        return studentVideoType;
    }

    public int getFile_display() {
        return file_display;
    }

    public void setFile_display(int file_display) {
        this.file_display = file_display;
    }

    public void setStudentVideoType(String studentVideoType) {
        this.studentVideoType = studentVideoType;
    }

    /**
     * Returns the raw list itself, so changes the caller makes to it show up in this entity.
     */
    public ArrayList getRoomFileData() {
        return roomFileData;
    }

    public void setRoomFileData(ArrayList roomFileData) {
        this.roomFileData = roomFileData;
    }

    public CheckRoomEntity() {
    }

    public FormBean getForm() {
        return form;
    }

    public void setForm(FormBean form) {
        this.form = form;
    }

    public String getThirdId() {
        return thirdId;
    }

    public void setThirdId(String thirdId) {
        this.thirdId = thirdId;
    }

    /**
     * Returns 0 when roomrole was absent from the reply.
     */
    public int getRoomRole() {
        return roomRole;
    }

    public void setRoomRole(int roomRole) {
        this.roomRole = roomRole;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getHelpCallbackUrl() {
        return helpCallbackUrl;
    }

    public void setHelpCallbackUrl(String helpCallbackUrl) {
        this.helpCallbackUrl = helpCallbackUrl;
    }

    public List<RoomUserEntity> getRoomUserList() {
        return roomUserList;
    }

    public void setRoomUserList(List<RoomUserEntity> roomUserList) {
        this.roomUserList = roomUserList;
    }

    public String getRealPoint() {
        return realPoint;
    }

    public void setRealPoint(String realPoint) {
        this.realPoint = realPoint;
    }

    public String getRealSilentPoint() {
        return realSilentPoint;
    }

    public void setRealSilentPoint(String realSilentPoint) {
        this.realSilentPoint = realSilentPoint;
    }

    public String getClassEndBg() {
        return classEndBg;
    }

    public void setClassEndBg(String classEndBg) {
        this.classEndBg = classEndBg;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getRequestLocalTime() {
        return requestLocalTime;
    }

    public void setRequestLocalTime(String requestLocalTime) {
        this.requestLocalTime = requestLocalTime;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public RoomEntity getRoom() {
        return room;
    }

    public void setRoom(RoomEntity room) {
        this.room = room;
    }
}
