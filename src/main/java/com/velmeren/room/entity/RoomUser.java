/*
 * Holds one room participant's state as read from the server's JSON and written back out. Each
 * typed field is paired with a copy in the properties map under its wire key, and most setters
 * write both so that toJson and the per-device publish-state lookups stay in step. Publish state
 * has two stores: publishStateMap and properties, with different key forms for the default camera.
 * The nested Deserializer builds an instance through JsonUtils and then routes each top-level key
 * either into the publish-state stores or into properties. Queries about played streams go to a
 * PlayingStream, which putState creates on first use.
 */
package com.velmeren.room.entity;

import android.text.TextUtils;

import com.velmeren.base.data.BaseEntity;
import com.velmeren.utils.AppRtcUtils;
import com.velmeren.utils.JsonUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

public class RoomUser extends BaseEntity {


    @SerializedName(value = "appType")
    public String appType;
    @SerializedName(value = "nickname")
    public String nickName = "";
    @SerializedName(value = "id")
    public String peerId = "";
    /**
     * Starts at -1, and the deprecated constructors leave it there when the properties JSON has no
     * "role" key.
     */
    @SerializedName(value = "role")
    public int role = -1;
    /**
     * The default true holds only for the no-argument and Gson paths; the deprecated constructors
     * overwrite it with getBoolean, which gives false when the key is absent.
     */
    @SerializedName(value = "hasaudio")
    public boolean hasAudio = true;
    @SerializedName(value = "hasvideo")
    public boolean hasVideo = true;
    @SerializedName(value = "tk_disablevideo")
    public boolean disablevideo = false;
    @SerializedName(value = "tk_disableaudio")
    public boolean disableaudio = false;
    @SerializedName(value = "candraw")
    public boolean canDraw = false;
    public TK_VIDEO_STREAM_TYPE streamType = TK_VIDEO_STREAM_TYPE.TK_VIDEO_STREAM_BIG;
    /**
     * Copy of wire-key values kept beside the typed fields and copied wholesale by toJson. A
     * ConcurrentHashMap rejects null values, which is why the String setters skip the put on null.
     */
    public ConcurrentHashMap<String, Object> properties = null;
    /**
     * Stays null until putState first runs; hasState, isSmall, isMuteAudio, isMuteVideo and
     * removeState check for null before delegating.
     */
    public PlayingStream playingStream = null;
    @SerializedName("tk_enabledualstream")
    public boolean enableDualStream = false;

    // 音频 视频 发布下麦
    @SerializedName("audioPublished")
    public int audioPublished;
    @SerializedName("videoPublished")
    public int videoPublished;
    @SerializedName("volume")
    public String volume;

    @SerializedName("tk_use_secure_socket")
    public boolean useSecureSocket = true;
    @SerializedName("canshare")
    public boolean canShare = false;
    @SerializedName(value = "isInBackGround")
    public boolean isInBackGround;
    @SerializedName(value = "raisehand")
    public boolean raiseHand;
    @SerializedName(value = "raisehand_ts")
    public long raiseHandTs;
    @SerializedName(value = "servername")
    public String serverName;
    @SerializedName(value = "tk_lowConsume")
    public String tkLowConsume;
    @SerializedName(value = "tk_maincamera")
    public String tkMainCamera;
    @SerializedName(value = "tk_vicecamera")
    public String tkViceCamera;
    @SerializedName(value = "tk_version")
    public String tkVersion;
    @SerializedName(value = "systemversion")
    public String systemVersion;
    @SerializedName(value = "uiversion")
    public String uiVersion;
    @SerializedName(value = "userid")
    public String userId;
    @SerializedName(value = "version")
    public String version;
    @SerializedName(value = "tk_ip")
    public String tkIp;
    @SerializedName(value = "udpstate")
    public int udpState;
    @SerializedName(value = "tk_area")
    public String tkArea;
    @SerializedName(value = "devicetype")
    public String deviceType;
    @SerializedName(value = "tk_carrier")
    public String tkCarrier;
    @SerializedName(value = "tk_screenstate")
    public int tkScreenState;
    @SerializedName(value = "online")
    public String online;

    /**
     * Instance constant, not static. It is the publishStateMap key for the default camera, while
     * properties stores the same value under "publishstate".
     */
    public final String KEY_PUBLISHSTATE_CAMERAID_DEFAULT = "none";
    private final static String KEY_PUBLISHSTATE_TAG = "publishstate";
    // 摄像机id：摄像机状态（视频画面流）
    public HashMap<String, Integer> publishStateMap = new HashMap<>();

    /**
     * The audio checks treat 1 and 3 as audio on, and the video checks treat 2 and 3 as video on,
     * so 3 is the only value that counts for both.
     */
    public final static int PUBLISH_STATE_NONE = 0;
    public final static int PUBLISH_STATE_AUDIOONLY = 1;
    public final static int PUBLISH_STATE_VIDEOONLY = 2;
    public final static int PUBLISH_STATE_BOTH = 3;
    public final static int PUBLISH_STATE_MUTE_ALL = 4;
    public final static int PUBLISH_STATE_LOCAL = 5;
    /**
     * Source-retained marker with no value list of its own, so it only labels int parameters and
     * returns as publish states and enforces nothing.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PUBLISHSTATE {
    }

    public RoomUser() {
        // Gives setters a map to write into; the deprecated constructors skip this and build
        // properties only from parsed JSON.
        properties = new ConcurrentHashMap<String, Object>();
    }

    @Deprecated
    public RoomUser(JSONObject map) {
        // optString returns "" for a missing "id", so peerId is never null here.
        peerId = map.optString("id");
        String tempStreams = map.optString("streams");
        String temp = map.optString("properties");
        // Returning early leaves properties null, because this constructor never runs the
        // no-argument one.
        if (temp == null || !(temp instanceof String) || temp.isEmpty())
            return;
        try {
            JSONObject json = new JSONObject(temp);
            // The role and nickname lookups below, and every getBoolean call, read from this map
            // rather than from the JSON object.
            properties = AppRtcUtils.jsonToMap1(json);
            if (properties.containsKey("role")) {
                // Parses the value's text, so the number 2 and the string "2" both give 2;
                // non-numeric text throws NumberFormatException, which the JSONException catch
                // does not handle.
                role = Integer.parseInt(properties.get("role").toString());
            }
            if (properties.containsKey("nickname")) {
                nickName = properties.get("nickname").toString();
            }
            hasAudio = getBoolean("hasaudio");
            hasVideo = getBoolean("hasvideo");
            disablevideo = getBoolean("tk_disablevideo");
            disableaudio = getBoolean("tk_disableaudio");
            canDraw = getBoolean("candraw");

            if (properties.containsKey(KEY_PUBLISHSTATE_TAG)) {
                // Stores the top-level publish state under the "none" key, which is what toJson
                // and videoStatus() read.
                publishStateMap.put(KEY_PUBLISHSTATE_CAMERAID_DEFAULT, Integer.parseInt(properties.get(KEY_PUBLISHSTATE_TAG).toString()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Deprecated
    public RoomUser(Map<String, String> map) {
        // Same parse as the JSON constructor, but it reads only hasaudio, hasvideo and candraw, so
        // disableaudio and disablevideo keep their false defaults.
        peerId = map.get("id");
        String tempStreams = map.get("streams");
        String temp = map.get("properties");
        if (temp == null || !(temp instanceof String) || temp.isEmpty())
            return;
        try {
            JSONObject json = new JSONObject(temp);
            properties = AppRtcUtils.jsonToMap1(json);
            if (properties.containsKey("role")) {
                role = Integer.parseInt(properties.get("role").toString());
            }

            if (properties.containsKey("nickname")) {
                nickName = properties.get("nickname").toString();
            }

            hasAudio = getBoolean("hasaudio");

            hasVideo = getBoolean("hasvideo");

            canDraw = getBoolean("candraw");
            if (properties.containsKey(KEY_PUBLISHSTATE_TAG)) {
                publishStateMap.put(KEY_PUBLISHSTATE_CAMERAID_DEFAULT, Integer.parseInt(properties.get(KEY_PUBLISHSTATE_TAG).toString()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing key gives false. A Boolean value is returned as is, and any other value must read
     * as an integer, where nonzero means true: "1" gives true and 0 gives false.
     */
    private boolean getBoolean(String key) {
        if (!properties.containsKey(key))
            return false;
        Object temp = properties.get(key);
        if (temp instanceof Boolean) {
            return (boolean) temp;
        } else {
            return Integer.valueOf(properties.get(key).toString()) == 0 ? false : true;
        }
    }

    /**
     * Scans every key containing "publishstate", both the default and per-device forms, and
     * returns 1 if any holds 1 or 3. For example, {"publishstate":0, "publishstate:cam2":3} gives
     * 1. Each matching value is cast to int, so it must be an Integer.
     */
    public int audioStatus() {
        int audioStatus = 0;
        for (String propertitiesKey : properties.keySet()) {
            if (propertitiesKey.contains("publishstate")) {
                int publishState = (int) properties.get(propertitiesKey);
                if (publishState == 1 || publishState == 3) {
                    audioStatus = 1;
                }
            }
        }
        return audioStatus;
    }

    public void clearAudioPublished() {
        // Removing while iterating over a ConcurrentHashMap key set does not throw. Any key that
        // contains "audioPublished" is dropped, not only the exact key.
        for (String propertitiesKey : properties.keySet()) {
            if (propertitiesKey.contains("audioPublished")) {
                properties.remove(propertitiesKey);
            }
        }
        audioPublished = 0;
    }

    public void clearPublished() {
        // Drops both published key families in one pass, then zeroes both fields.
        for (String propertitiesKey : properties.keySet()) {
            if (propertitiesKey.contains("videoPublished")) {
                properties.remove(propertitiesKey);
            } else if (propertitiesKey.contains("audioPublished")) {
                properties.remove(propertitiesKey);
            }
        }
        videoPublished = 0;
        audioPublished = 0;
    }

    public void clearVideoPublished() {
        for (String propertitiesKey : properties.keySet()) {
            if (propertitiesKey.contains("videoPublished")) {
                properties.remove(propertitiesKey);
            }
        }
        videoPublished = 0;
    }

    public String getAppType() {
        return appType;
    }

    public int getAudioPublished() {
        return audioPublished;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOnline() {
        return online;
    }

    public String getPeerId() {
        return peerId;
    }

    @Deprecated
    public ConcurrentHashMap<String, Object> getProperties() {
        return properties;
    }

    /**
     * With deviceId "cam1" the key is "publishstate:cam1"; with an empty id it is "publishstate",
     * which the map holds only when setPublishState(deviceId, state) was given an empty id. The
     * map is checked first, then properties; the result is 0 if neither has the key.
     */
    public int getPublishState(String deviceId) {
        int state = 0;
        String publishStateTag = KEY_PUBLISHSTATE_TAG;
        if (!TextUtils.isEmpty(deviceId)) {
            publishStateTag += ":" + deviceId;
        }
        if (publishStateMap.containsKey(publishStateTag)) {
            state = publishStateMap.get(publishStateTag);
        } else if (properties != null && properties.containsKey(publishStateTag)) {
            state = (int) properties.get(publishStateTag);
        }
        return state;
    }

    public long getRaiseHandTs() {
        return raiseHandTs;
    }

    public int getRole() {
        return role;
    }

    public String getServerName() {
        return serverName;
    }

    public TK_VIDEO_STREAM_TYPE getStreamType() {
        return streamType;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public String getTkArea() {
        return tkArea;
    }

    public String getTkCarrier() {
        return tkCarrier;
    }

    public String getTkIp() {
        return tkIp;
    }

    public String getTkLowConsume() {
        return tkLowConsume;
    }

    public String getTkMainCamera() {
        return tkMainCamera;
    }

    public int getTkScreenState() {
        return tkScreenState;
    }

    public String getTkVersion() {
        return tkVersion;
    }

    public String getTkViceCamera() {
        return tkViceCamera;
    }

    public int getUdpState() {
        return udpState;
    }

    public String getUiVersion() {
        return uiVersion;
    }

    public String getUserId() {
        return userId;
    }

    public String getVersion() {
        return version;
    }

    public int getVideoPublished() {
        return videoPublished;
    }

    public String getVolume() {
        return volume;
    }

    public boolean hasState(String id) {
        // No stream has been recorded yet, so no id is known.
        if (playingStream == null)
            return false;
        return playingStream.has(id);
    }

    public boolean isCanDraw() {
        return canDraw;
    }

    public boolean isCanShare() {
        return canShare;
    }

    public boolean isDisableAudio() {
        return disableaudio;
    }

    public boolean isDisableVideo() {
        return disablevideo;
    }

    public boolean isEnableDualStream() {
        return enableDualStream;
    }

    public boolean isHasAudio() {
        return hasAudio;
    }

    public boolean isHasVideo() {
        return hasVideo;
    }

    public boolean isInBackGround() {
        return isInBackGround;
    }

    public boolean isMuteAudio(String id) {
        if (playingStream == null)
            return false;
        return playingStream.isMuteAudio(id);
    }

    public boolean isMuteVideo(String id) {
        if (playingStream == null)
            return false;
        return playingStream.isMuteVideo(id);
    }

    public boolean isRaiseHand() {
        return raiseHand;
    }

    public boolean isSmall(String id) {
        if (playingStream == null)
            return false;
        return playingStream.isSmall(id);
    }

    public boolean isUseSecureSocket() {
        return useSecureSocket;
    }

    /**
     * Returns null when jsonStr is not valid JSON, the instance parsed from a non-empty properties
     * value when present, and this instance otherwise.
     */
    public RoomUser parseJson(String jsonStr) {
        JSONObject json = null;
        try {
            json = new JSONObject(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Invalid JSON is reported through printStackTrace and gives null, not an exception.
        if (json == null) {
            return null;
        }
        // optString gives "" for a missing key, so the check falls through to return this
        // unchanged.
        String temp = json.optString("properties");
        if (!TextUtils.isEmpty(temp)) {
            return JsonUtils.jsonToInstance(temp, RoomUser.class);
        }
        return this;
    }

    /**
     * Reads properties only and ignores publishStateMap, returning 0 when the key is absent.
     * Otherwise it casts the value to int.
     */
    public int publishState(String deviceId) {
        int publishState = 0;
        String key = KEY_PUBLISHSTATE_TAG;
        if (!TextUtils.isEmpty(deviceId)) {
            key += ":" + deviceId;
        }
        if (properties.get(key) == null) {
            publishState = 0;
        } else {
            publishState = (int) properties.get(key);
        }

        return publishState;
    }

    public void putState(String id, boolean isSmall, boolean isMuteVideo, boolean isMuteAudio) {
        // Created on first use so that users who never play a stream carry no PlayingStream.
        if (playingStream == null) {
            playingStream = new PlayingStream();
        }

        playingStream.put(id, isSmall, isMuteVideo, isMuteAudio);
    }

    public String removeState(String id) {
        // Returns "" when nothing was ever put, instead of delegating.
        if (playingStream == null)
            return "";
        return playingStream.remove(id);
    }

    public void setAppType(String serverName) {
        // The null check avoids the exception a ConcurrentHashMap throws on a null value. When it
        // skips, the field becomes null but properties keeps the old value, and toJson still
        // writes that old value.
        if (serverName != null) {
            properties.put("appType", serverName);
        }
        this.appType = serverName;
    }

    public void setAudioPublished(int audioPublished) {
        // The int and boolean setters always mirror, since their values cannot be null.
        properties.put("audioPublished", audioPublished);
        this.audioPublished = audioPublished;
    }

    public void setCanDraw(boolean canDraw) {
        properties.put("candraw", canDraw);
        this.canDraw = canDraw;
    }

    public void setCanShare(boolean canShare) {
        properties.put("canshare", canShare);

        this.canShare = canShare;
    }

    public void setDeviceType(String serverName) {
        if (serverName != null) {
            properties.put("devicetype", serverName);
        }
        this.deviceType = serverName;
    }

    public void setDisableAudio(boolean disableaudio) {
        properties.put("tk_disableaudio", disableaudio);
        this.disableaudio = disableaudio;
    }

    public void setDisableVideo(boolean disablevideo) {
        properties.put("tk_disablevideo", disablevideo);
        this.disablevideo = disablevideo;
    }

    public void setEnableDualStream(boolean enableDualStream) {
        // Stored as 1 or 0 rather than a boolean; getBoolean reads either form.
        properties.put("tk_enabledualstream", enableDualStream ? 1 : 0);
        this.enableDualStream = enableDualStream;
    }

    public void setHasAudio(boolean hasAudio) {
        properties.put("hasaudio", hasAudio);
        this.hasAudio = hasAudio;
    }

    public void setHasVideo(boolean hasVideo) {
        properties.put("hasvideo", hasVideo);
        this.hasVideo = hasVideo;
    }

    public void setInBackGround(boolean isInBackGround) {
        properties.put("isInBackGround", isInBackGround);
        this.isInBackGround = isInBackGround;
    }

    public void setNickName(String nickName) {
        if (nickName != null) {
            properties.put("nickname", nickName);
        }
        // After setNickName(null), nickName is null but properties keeps the previous "nickname",
        // and toJson writes that value because it copies properties last.
        this.nickName = nickName;
    }

    public void setOnline(String peerId) {
        // Changes only the field; properties gets no "online" entry, so toJson omits it unless one
        // was there already.
        this.online = peerId;
    }

    public void setPeerId(String peerId) {
        this.peerId = peerId;
    }

    @Deprecated
    public void setProperties(ConcurrentHashMap<String, Object> properties) {
        // Replaces the map wholesale; publishStateMap and the typed fields are not recomputed from
        // it.
        this.properties = properties;
    }

    /**
     * 摄像机状态改变
     *
     * @param publishState
     */
    public void setPublishState(String deviceId, int publishState) {
        String key = KEY_PUBLISHSTATE_TAG;
        if (!TextUtils.isEmpty(deviceId)) {
            key += ":" + deviceId;
        }
        // Written to both stores under one key, so getPublishState(deviceId),
        // publishState(deviceId) and videoStatus(deviceId) agree afterwards.
        publishStateMap.put(key, publishState);
        properties.put(key, publishState);

    }

    public void setRaiseHand(boolean raiseHand) {
        properties.put("raisehand", raiseHand);
        this.raiseHand = raiseHand;
    }


    public void setRaiseHandTs(long raiseHandTs) {
        properties.put("raisehand_ts", raiseHandTs);
        this.raiseHandTs = raiseHandTs;
    }

    public void setRole(int role) {
        properties.put("role", role);
        this.role = role;
    }

    public void setServerName(String serverName) {
        if (serverName != null) {
            properties.put("servername", serverName);
        }
        this.serverName = serverName;
    }

    public void setStreamType(TK_VIDEO_STREAM_TYPE streamType) {
        // Not mirrored into properties, so it never appears in toJson output.
        this.streamType = streamType;
    }


    public void setSystemVersion(String systemVersion) {
        if (systemVersion != null) {
            properties.put("systemversion", systemVersion);
        }
        this.systemVersion = systemVersion;
    }

    public void setTkArea(String tkArea) {
        if (tkArea != null) {
            properties.put("tk_area", tkArea);
        }
        this.tkArea = tkArea;
    }

    public void setTkCarrier(String tkCarrier) {
        if (tkCarrier != null) {
            properties.put("tk_carrier", tkCarrier);
        }
        this.tkCarrier = tkCarrier;
    }

    public void setTkIp(String tkIp) {
        if (tkIp != null) {
            properties.put("tk_ip", tkIp);
        }
        this.tkIp = tkIp;
    }

    public void setTkLowConsume(String tkLowConsume) {
        if (tkLowConsume != null) {
            properties.put("tk_lowConsume", tkLowConsume);
        }
        this.tkLowConsume = tkLowConsume;
    }

    public void setTkMainCamera(String tkMainCamera) {
        if (tkMainCamera != null) {
            properties.put("tk_maincamera", tkMainCamera);
        }
        this.tkMainCamera = tkMainCamera;
    }

    public void setTkScreenState(int tkScreenState) {
        properties.put("tk_screenstate", tkScreenState);
        this.tkScreenState = tkScreenState;
    }

    public void setTkVersion(String tkVersion) {
        if (tkVersion != null) {
            properties.put("tk_version", tkVersion);
        }
        this.tkVersion = tkVersion;
    }

    public void setTkViceCamera(String tkViceCamera) {
        if (tkViceCamera != null) {
            properties.put("tk_vicecamera", tkViceCamera);
        }
        this.tkViceCamera = tkViceCamera;
    }

    public void setUdpState(int udpState) {
        properties.put("udpstate", udpState);
        this.udpState = udpState;
    }

    public void setUiVersion(String uiVersion) {
        if (uiVersion != null) {
            properties.put("uiversion", uiVersion);
        }
        this.uiVersion = uiVersion;
    }


    public void setUseSecureSocket(boolean useSecureSocket) {
        properties.put("tk_use_secure_socket", useSecureSocket);
        this.useSecureSocket = useSecureSocket;
    }

    public void setUserId(String userId) {
        if (userId != null) {
            properties.put("userid", userId);
        }
        this.userId = userId;
    }


    public void setVersion(String version) {
        if (version != null) {
            properties.put("version", version);
        }
        this.version = version;
    }

    public void setVideoPublished(int videoPublished) {
        properties.put("videoPublished", videoPublished);
        this.videoPublished = videoPublished;
    }

    public void setVolume(String volume) {
        if (volume != null) {
            properties.put("volume", volume);
        }
        this.volume = volume;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // These fixed keys are written first; any properties entry with the same key then
            // overwrites them. For example, a field role of 1 with a properties "role" of 2 gives
            // "role":2.
            json.put("nickname", nickName);
            json.put("id", peerId);
            json.put("role", role);
            json.put("hasaudio", hasAudio);
            json.put("hasvideo", hasVideo);
            json.put("candraw", canDraw);
            // Reads the "none" key, so states set only under a device id never reach this entry;
            // it falls back to 0.
            json.put("publishstate", publishStateMap.containsKey(KEY_PUBLISHSTATE_CAMERAID_DEFAULT) ? publishStateMap.get(KEY_PUBLISHSTATE_CAMERAID_DEFAULT) : 0);
            // Any JSONException from a put is only printed, and the keys written before it stay in
            // the returned object.
            for (String key : properties.keySet()) {
                json.put(key, properties.get(key));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    public int videoStatus() {
        // Reads only the default-camera entry in publishStateMap and returns 1 for 2 (video only)
        // or 3 (both), 0 otherwise.
        int state = publishStateMap.containsKey(KEY_PUBLISHSTATE_CAMERAID_DEFAULT) ? publishStateMap.get(KEY_PUBLISHSTATE_CAMERAID_DEFAULT) : 0;
        return state == PUBLISH_STATE_VIDEOONLY || state == PUBLISH_STATE_BOTH ? 1 : 0;
    }

    /**
     * Per-device variant reading properties rather than publishStateMap. For example,
     * "publishstate:cam1" = 3 gives 1, and a missing key gives 0.
     */
    public int videoStatus(String deviceId) {
        String key = KEY_PUBLISHSTATE_TAG;
        if (!TextUtils.isEmpty(deviceId)) {
            key += ":" + deviceId;
        }
        int temp = 0;

        if (properties.get(key) == null) {
            temp = 0;
        } else {
            temp = (int) properties.get(key);
        }

        int videoStatus = 0;
        if (temp == 2 || temp == 3) {
            videoStatus = 1;
        }
        return videoStatus;
    }

    /**
     * 设置默认摄像机的发布状态
     *
     * @param publishState
     */
    public void setPublishState(@PUBLISHSTATE int publishState) {
        //统一用key
        publishStateMap.put(KEY_PUBLISHSTATE_CAMERAID_DEFAULT, publishState);
        // The same value goes under "none" in publishStateMap and "publishstate" in properties, so
        // getPublishState() finds it through the map and publishState("") finds it through
        // properties.
        properties.put(KEY_PUBLISHSTATE_TAG, publishState);
    }

    /**
     * Checks the "none" map entry first, then properties under "publishstate", so it also picks up
     * a value that arrived only through properties; the result is 0 if neither has it.
     */
    @PUBLISHSTATE
    public int getPublishState() {
        //统一用key
        int state = 0;
        if (publishStateMap.containsKey(KEY_PUBLISHSTATE_CAMERAID_DEFAULT)) {
            state = publishStateMap.get(KEY_PUBLISHSTATE_CAMERAID_DEFAULT);
        } else if (properties != null && properties.containsKey(KEY_PUBLISHSTATE_TAG)) {
            state = (int) properties.get(KEY_PUBLISHSTATE_TAG);
        }
        return state;
    }

    /**
     * 解析properties json
     */
    public static class Deserializer implements JsonDeserializer<RoomUser> {

        @Override
        public RoomUser deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // The same text is read twice: into a RoomUser through JsonUtils, and into an org.json
            // object whose opt values go into properties.
            final String jsonStr = json.toString();
            RoomUser user = JsonUtils.jsonToInstance(jsonStr, RoomUser.class);
            JsonObject jsonObject = json.getAsJsonObject();
            JSONObject jsonObject1 = null;
            try {
                jsonObject1 = new JSONObject(jsonStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                String key = entry.getKey();
                // The exact key "publishstate" is the default camera's state and goes to both
                // stores through setPublishState(int).
                if (KEY_PUBLISHSTATE_TAG.equals(key)) {
                    user.setPublishState(jsonObject.get(key).getAsInt());
                } else if (key.contains(KEY_PUBLISHSTATE_TAG + ":")) {
                    int value = jsonObject.get(key).getAsInt();
                    int index = key.indexOf(KEY_PUBLISHSTATE_TAG + ":");
                    String deviceId = key.substring(index + KEY_PUBLISHSTATE_TAG.length() + 1);
                    user.setPublishState(deviceId, value);
                } else {
                    // Every other top-level key is copied into properties as its org.json value,
                    // so later toJson calls write it back out.
                    user.getProperties().put(key, jsonObject1.opt(key));
                }
            }
            return user;
        }
    }

}
