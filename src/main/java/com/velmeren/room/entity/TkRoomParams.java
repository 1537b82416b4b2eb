/*
 * Gathers room options into public fields on top of BaseEntity, each read from the JSON key given
 * by its SerializedName annotation. Numeric fields start at -100 or -1, and booleans at fixed
 * values. A field whose key is absent, or that is never assigned, keeps its initializer value.
 */
package com.velmeren.room.entity;

import com.velmeren.base.data.BaseEntity;

import com.google.gson.annotations.SerializedName;

public class TkRoomParams extends BaseEntity {
    /**
     * 是否自动订阅视频/音频
     */
    @SerializedName("autoSubscribeAV")
    public boolean autoSubAv = false;
    /**
     * 采集音源
     */
    @SerializedName("AudioSource")
    public int audioSource = -100;
    @SerializedName("tk_max_reconnect_count")
    public int maxReconnectCount = -100;
    /**
     * Along with hasWhiteboard, one of only two options that start true; every other boolean here
     * starts false.
     */
    @SerializedName("tk_use_secure_socket")
    public boolean useSecureSocket = true;
    @SerializedName("encryptMediaData")
    public boolean encryptMediaData = false;
    @SerializedName("tk_port")
    public int tkPort = -100;
    /**
     * Starts at -1, the same value as TK_ROOM_TYPE.NULL.
     */
    @SerializedName("tk_room_type")
    public int tkRoomType = -1;
    @SerializedName("hasWhiteboard")
    public boolean hasWhiteboard = true;
    @SerializedName("isAutoDisconnect")
    public boolean isAutoDisconnect = false;
    /**
     * The JSON key ends in upper-case AGC while the field ends in Agc. Keys match only by exact
     * spelling, so the annotation, not the field name, decides what is read.
     */
    @SerializedName("isDisableAGC")
    public boolean isDisableAgc = false;
    @SerializedName("tk_videocodec")
    public int tkVideoCodec = -1;
    /**
     * 是否自动关闭摄像头
     */
    @SerializedName("tk_auto_close_camera")
    public boolean tkAutoCloseCamera = false;
    @SerializedName("tk_audio_stereo")
    public boolean tkAudioStereo = false;
    @SerializedName("tk_checkroom_interrupt")
    public boolean tkCheckroomInterrupt = false;
    /**
     * Has no initializer, so it starts false like the other booleans; the strings below without
     * one start null.
     */
    @SerializedName("tk_disable_location_request")
    public boolean tkDisableLocationRequest;
    @SerializedName("tk_getroomfile")
    public boolean tkGetRoomFile;
    @SerializedName("tk_maintain_resolution")
    public boolean tkMaintainResolution;
    @SerializedName("tk_ui_version")
    public String tkUiVersion;
    @SerializedName("tk_ui_uniform_version")
    public int tkUiUniformVersion = -100;
    @SerializedName("tk_host")
    public String tkHost;
    @SerializedName("tk_companyDomain")
    public String companyDomain;
}
