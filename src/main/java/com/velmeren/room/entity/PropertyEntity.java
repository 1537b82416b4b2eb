/*
 * Holds one user's properties as Gson reads them from JSON, such as id, nickname, role, publish
 * and UDP state, draw permission and audio or video flags. Each public field is bound to a
 * lower-case or snake-case key through @SerializedName, and the accessors only read and write
 * those fields. Absent keys leave strings null, numbers 0 and flags false.
 */
package com.velmeren.room.entity;

import com.velmeren.base.data.BaseEntity;

import com.google.gson.annotations.SerializedName;

public class PropertyEntity extends BaseEntity {
    @SerializedName("id")
    public String id;
    @SerializedName("nickname")
    public String nickName;
    /**
     * Only the integer is stored; nothing here limits which role values are accepted.
     */
    @SerializedName("role")
    public int role;
    /**
     * Stays 0 when publishstate is absent.
     */
    @SerializedName("publishstate")
    public int publishState;
    @SerializedName("candraw")
    public boolean canDraw;
    /**
     * Bound to the key tk_ip, whose form differs from the field name.
     */
    @SerializedName("tk_ip")
    public String tkIp;
    @SerializedName("udpstate")
    public int udpState;
    @SerializedName("disableaudio")
    public boolean disableAudio;
    @SerializedName("disablevideo")
    public boolean disableVideo;
    @SerializedName("hasaudio")
    public boolean hasAudio;
    @SerializedName("hasvideo")
    public boolean hasVideo;
    @SerializedName("uiversion")
    public String uiVersion;
    /**
     * The key toID keeps its mixed case, so it must match the JSON exactly.
     */
    @SerializedName("toID")
    public String toID;
    /**
     * Field and key share the name isInBackGround; the getter reuses that name, while the setter
     * drops the is prefix.
     */
    @SerializedName("isInBackGround")
    public boolean isInBackGround;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getPublishState() {
        return publishState;
    }

    public void setPublishState(int publishState) {
        this.publishState = publishState;
    }

    public boolean isCanDraw() {
        return canDraw;
    }

    public void setCanDraw(boolean canDraw) {
        this.canDraw = canDraw;
    }

    public String getTkIp() {
        return tkIp;
    }

    public void setTkIp(String tkIp) {
        this.tkIp = tkIp;
    }

    public int getUdpState() {
        return udpState;
    }

    public void setUdpState(int udpState) {
        this.udpState = udpState;
    }

    public boolean isDisableAudio() {
        return disableAudio;
    }

    public void setDisableAudio(boolean disableAudio) {
        this.disableAudio = disableAudio;
    }

    public boolean isDisableVideo() {
        return disableVideo;
    }

    public void setDisableVideo(boolean disableVideo) {
        this.disableVideo = disableVideo;
    }

    public boolean isHasAudio() {
        return hasAudio;
    }

    public void setHasAudio(boolean hasAudio) {
        this.hasAudio = hasAudio;
    }

    public boolean isHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public String getUiVersion() {
        return uiVersion;
    }

    public void setUiVersion(String uiVersion) {
        this.uiVersion = uiVersion;
    }

    public String getToID() {
        return toID;
    }

    public void setToID(String toID) {
        this.toID = toID;
    }

    public boolean isInBackGround() {
        return isInBackGround;
    }

    /**
     * The parameter is named inBackGround, so the bare field name on the left needs no this.
     */
    public void setInBackGround(boolean inBackGround) {
        isInBackGround = inBackGround;
    }
}
