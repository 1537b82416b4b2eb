/*
 * Holds the parameters for a room as flat public fields. Gson fills them from JSON through the
 * @SerializedName keys, and other code can read or write them directly or through the getter and
 * setter pairs. No method checks or converts a value except getPathByDecode, which decodes path on
 * each call without changing the field. Several numeric fields start at -100 or -1 instead of 0. A
 * value still equal to its initializer after parsing means either no key supplied it or the JSON
 * carried that same number.
 */
package com.velmeren.room.entity;

import android.net.Uri;

import com.velmeren.base.data.BaseEntity;

import com.google.gson.annotations.SerializedName;

/***
 * 房间参数
 */
public class RoomParams extends BaseEntity {

    @SerializedName("host")
    public String host;

    /**
     * Starts at -100 rather than 0. The class has an implicit no-arg constructor, so Gson builds
     * instances through it and keeps this initializer when the JSON has no port key. That lets a
     * caller tell an absent port from port 0.
     */
    @SerializedName("port")
    public int port = -100;

    /**
     * The JSON key is serial, not roomId, so payloads and any hand-built JSON must use serial for
     * this field to be filled.
     */
    @SerializedName("serial")
    public String roomId;

    @SerializedName("domain")
    public String domain;

    /**
     * Starts at -1, unlike the -100 used by port, roomType, instFlag and the tk_ numeric fields.
     * Code that tests for an unset value must compare against the initializer of that specific
     * field.
     */
    @SerializedName("type")
    public int type = -1;

    @SerializedName("nickname")
    public String nickname;

    @SerializedName("userid")
    public String userId;  // 用户ID

    /**
     * Also starts at -1, so a 0 here comes from JSON or a setter, never from the initializer.
     */
    @SerializedName("userrole")
    public int userRole = -1;

    @SerializedName("password")
    public String password;

    @SerializedName("servername")
    public String serverName;

    @SerializedName("clientType")
    public String clientType;

    @SerializedName("key")
    public String key;

    @SerializedName("appType")
    public String appType;

    @SerializedName("recordtitle")
    public String recordTitle;

    @SerializedName("volume")
    public String volume;

    @SerializedName("version")
    public String version;

    @SerializedName("roomtype")
    public int roomType = -100;

    @SerializedName("thirdroomid")
    public String thirdRoomId;

    /**
     * Kept as a String, as are hasvideo, isRequirePassword and candraw, so callers compare text,
     * and a missing key leaves null rather than false.
     */
    @SerializedName("hasaudio")
    public String hasAudio;

    @SerializedName("hasvideo")
    public String hasVideo;

    @SerializedName("lang")
    public String lang;

    @SerializedName("isRequirePassword")
    public String isRequirePassword;

    @SerializedName("candraw")
    public String canDraw;

    @SerializedName("publishstate")
    public String publishState;

    /**
     * Has no initializer, so an absent giftnumber key reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    @SerializedName("giftnumber")
    public int giftNumber;

    @SerializedName("devicetype")
    public String deviceType;

    @SerializedName("systemversion")
    public String systemVersion;

    @SerializedName("param")
    public String param;

    @SerializedName("path")
    public String path;

    @SerializedName("instflag")
    public int instFlag = -100;

    /**
     * A primitive boolean, so an absent key gives false, the same as an explicit false.
     */
    @SerializedName("mobilenameOnList")
    public boolean mobileNameOnList;

    /**
     * Defaults to 0 when the key is absent; nothing in this class fills it from the clock.
     */
    @SerializedName("localTime")
    public long localTime;

    @SerializedName("tk_token")
    public String tkToken;

    @SerializedName("tk_use_secure_socket")
    public boolean tkUseSecureSocket;

    /**
     * A primitive long with a -100 initializer, so a missing key leaves -100 in place and never
     * yields 0 or null.
     */
    @SerializedName("tk_privilegeExpiredTs")
    public long tkPrivilegeExpiredTs = -100;

    /**
     * Both uniform version fields use -100 as their initializer, the same marker as port, roomType
     * and instFlag.
     */
    @SerializedName("tk_sdk_uniform_version")
    public int tkSdkUniformVersion = -100;

    @SerializedName("tk_ui_uniform_version")
    public int tkUiUniformVersion = -100;

    @SerializedName("tk_version")
    public String tkVersion;

    // 是否直接以流量模式开流
    @SerializedName("tk_lowConsume")
    public String tkLowConsume;

    //是否关闭视频
    @SerializedName("tk_disablevideo")
    public boolean disablevideo = false;

    //是否关闭音频
    @SerializedName("tk_disableaudio")
    public boolean disableaudio = false;

    /**
     * The getters below return the field as it is. Since every field is also public, a read
     * through a getter and a direct field read see the same value.
     */
    public String getAppType() {
        return appType;
    }

    public String getCanDraw() {
        return canDraw;
    }

    public String getClientType() {
        return clientType;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDomain() {
        return domain;
    }

    public int getGiftNumber() {
        return giftNumber;
    }

    public String getHasAudio() {
        return hasAudio;
    }

    public String getHasVideo() {
        return hasVideo;
    }

    public String getHost() {
        return host;
    }

    public int getInstFlag() {
        return instFlag;
    }

    public String getIsRequirePassword() {
        return isRequirePassword;
    }

    public String getKey() {
        return key;
    }

    public String getLang() {
        return lang;
    }

    public long getLocalTime() {
        return localTime;
    }

    public String getNickname() {
        return nickname;
    }

    public String getParam() {
        return param;
    }

    public String getPassword() {
        return password;
    }

    public String getPath() {
        return path;
    }

    /**
     * Runs Uri.decode on the stored path each time it is called, turning percent-escapes into
     * characters; for example a%20b%2Fc gives a b/c. The field itself stays as stored, getPath
     * still returns the raw text, and a null path yields null.
     */
    public String getPathByDecode() {
        return Uri.decode(path);
    }

    public int getPort() {
        return port;
    }

    public String getPublishState() {
        return publishState;
    }

    public String getRecordTitle() {
        return recordTitle;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getRoomType() {
        return roomType;
    }

    public String getServerName() {
        return serverName;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public String getThirdRoomId() {
        return thirdRoomId;
    }

    public String getTkLowConsume() {
        return tkLowConsume;
    }

    public long getTkPrivilegeExpiredTs() {
        return tkPrivilegeExpiredTs;
    }

    public int getTkSdkUniformVersion() {
        return tkSdkUniformVersion;
    }

    public String getTkToken() {
        return tkToken;
    }

    public int getTkUiUniformVersion() {
        return tkUiUniformVersion;
    }

    public String getTkVersion() {
        return tkVersion;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserRole() {
        return userRole;
    }

    public String getVersion() {
        return version;
    }

    public String getVolume() {
        return volume;
    }

    /**
     * isDisableAudio and isDisableVideo read the lowercase disableaudio and disablevideo fields,
     * which Gson fills from the tk_disableaudio and tk_disablevideo keys and which start as false.
     */
    public boolean isDisableAudio() {
        return disableaudio;
    }

    public boolean isDisableVideo() {
        return disablevideo;
    }

    public boolean isMobileNameOnList() {
        return mobileNameOnList;
    }

    public boolean isTkUseSecureSocket() {
        return tkUseSecureSocket;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setCanDraw(String canDraw) {
        this.canDraw = canDraw;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * The setters assign without validation. A null passed to a String setter or a negative number
     * passed to an int setter is stored as given, and setting a numeric field back to its
     * initializer makes it look unset again.
     */
    public void setDisableAudio(boolean disableAudio) {
        this.disableaudio = disableAudio;
    }

    public void setDisableVideo(boolean disableVideo) {
        this.disablevideo = disableVideo;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setGiftNumber(int giftNumber) {
        this.giftNumber = giftNumber;
    }

    public void setHasAudio(String hasAudio) {
        this.hasAudio = hasAudio;
    }

    public void setHasVideo(String hasVideo) {
        this.hasVideo = hasVideo;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setInstFlag(int instFlag) {
        this.instFlag = instFlag;
    }

    public void setIsRequirePassword(String isRequirePassword) {
        this.isRequirePassword = isRequirePassword;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLocalTime(long localTime) {
        this.localTime = localTime;
    }

    public void setMobileNameOnList(boolean mobileNameOnList) {
        this.mobileNameOnList = mobileNameOnList;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Stores the text exactly as given. getPathByDecode decodes whatever is stored, so a path that
     * is already decoded but still contains % would be decoded a second time.
     */
    public void setPath(String path) {
        this.path = path;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setPublishState(String publishState) {
        this.publishState = publishState;
    }

    public void setRecordTitle(String recordTitle) {
        this.recordTitle = recordTitle;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setThirdRoomId(String thirdRoomId) {
        this.thirdRoomId = thirdRoomId;
    }

    public void setTkLowConsume(String tkLowConsume) {
        this.tkLowConsume = tkLowConsume;
    }

    /**
     * Accepts any long, including the -100 initializer, with no check against the current time.
     */
    public void setTkPrivilegeExpiredTs(long tkPrivilegeExpiredTs) {
        this.tkPrivilegeExpiredTs = tkPrivilegeExpiredTs;
    }

    public void setTkSdkUniformVersion(int tkSdkUniformVersion) {
        this.tkSdkUniformVersion = tkSdkUniformVersion;
    }

    public void setTkToken(String tkToken) {
        this.tkToken = tkToken;
    }

    public void setTkUiUniformVersion(int tkUiUniformVersion) {
        this.tkUiUniformVersion = tkUiUniformVersion;
    }

    public void setTkUseSecureSocket(boolean tkUseSecureSocket) {
        this.tkUseSecureSocket = tkUseSecureSocket;
    }

    public void setTkVersion(String tkVersion) {
        this.tkVersion = tkVersion;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Volume is stored as a String with no parsing, so any numeric conversion happens in the
     * caller.
     */
    public void setVolume(String volume) {
        this.volume = volume;
    }
}
