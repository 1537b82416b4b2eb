/*
 * Describes one media stream in two groups of fields. The first holds identity and media flags
 * read from JSON keys such as id, video, audio, screen and attributes. The second holds per-client
 * state such as subscription counters, mute permissions and connection flags. Fields are public
 * and also wrapped by plain accessors. getAttrMap is the one method with a side effect: it folds
 * the media flags into the attribute map.
 */
package com.velmeren.room.entity;

import java.util.HashMap;

import com.google.gson.annotations.SerializedName;

public class StreamInfo {
    @SerializedName("id")
    public String streamId; // 此媒体流的ID
    public String type; // 表示这是什么类型的 Stream
    @SerializedName("video")
    public boolean video;
    @SerializedName("audio")
    public boolean audio;
    @SerializedName("screen")
    public boolean screen;
    @SerializedName("attributes")
    public HashMap<String, Object> attributes;
    @SerializedName("desktopStreamId")
    public String desktopStreamId;
    @SerializedName("extensionId")
    public String extensionId;
    /**
     * Starts at zero, while subTime starts at 1 and firstAudio at true, so an instance built by
     * the constructor carries these starting values.
     */
    public int subCount = 0;
    public boolean local;
    public boolean enableMuteAudio;
    public boolean enableMuteVideo;
    public boolean isConnected = false;
    public boolean firstAudio = true;
    public int subTime = 1;

    /**
     * Writes the current video and audio flags into attributes under the keys video and audio,
     * overwriting earlier entries. It returns that same map, not a copy, so callers see and can
     * change the stored attributes. For example, video true and audio false leave Boolean.TRUE and
     * Boolean.FALSE under those keys. attributes must be set first, or the first put throws
     * NullPointerException.
     */
    public HashMap<String, Object> getAttrMap() {
        attributes.put("video", video);
        attributes.put("audio", audio);
        return attributes;
    }

    public String getDesktopStreamId() {
        return desktopStreamId;
    }

    public String getExtensionId() {
        return extensionId;
    }

    public String getStreamId() {
        return streamId;
    }

    public int getSubCount() {
        return subCount;
    }

    public int getSubTime() {
        return subTime;
    }

    public String getType() {
        return type;
    }

    public boolean isAudio() {
        return audio;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public boolean isEnableMuteAudio() {
        return enableMuteAudio;
    }

    public boolean isEnableMuteVideo() {
        return enableMuteVideo;
    }

    public boolean isFirstAudio() {
        return firstAudio;
    }

    public boolean isLocal() {
        return local;
    }

    public boolean isScreen() {
        return screen;
    }

    public boolean isVideo() {
        return video;
    }

    public void setAudio(boolean audio) {
        this.audio = audio;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }

    public void setDesktopStreamId(String desktopStreamId) {
        this.desktopStreamId = desktopStreamId;
    }

    public void setEnableMuteAudio(boolean enableMuteAudio) {
        this.enableMuteAudio = enableMuteAudio;
    }

    public void setEnableMuteVideo(boolean enableMuteVideo) {
        this.enableMuteVideo = enableMuteVideo;
    }

    public void setExtensionId(String extensionId) {
        this.extensionId = extensionId;
    }

    public void setFirstAudio(boolean firstAudio) {
        this.firstAudio = firstAudio;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public void setScreen(boolean screen) {
        this.screen = screen;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public void setSubCount(int subCount) {
        this.subCount = subCount;
    }

    public void setSubTime(int subTime) {
        this.subTime = subTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

}
