/*
 * Models a remote message: fixed fields such as id, name, data, sender and receiver ids, sequence,
 * timestamps and expiry map to JSON keys through SerializedName. The nested Deserializer fills
 * those fields through JsonUtils, then copies every other top-level key into properties so extra
 * attributes are kept. String constants list message names, and doNotSave maps to "do_not_save", a
 * key the deserializer keeps out of properties.
 */
package com.velmeren.signaling.entity;

import com.velmeren.base.data.BaseEntity;
import com.velmeren.base.json.GsonExclude;
import com.velmeren.utils.JsonUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 远端消息对应的实体类
 *
 */
public class RemoteMessageEntity extends BaseEntity {
    @SerializedName("id")
    public String id = "";
    @SerializedName("name")
    public String name = "";
    @SerializedName("data")
    public String data = "";

    @SerializedName("fromID")
    public String fromID = "";
    @SerializedName("toID")
    public String toID = "";


    @SerializedName("seq")
    public int seq;
    @SerializedName("ts")
    public long ts;
    @SerializedName("expiresabs")
    public long expiresabs;
    @SerializedName("expires")
    public String expires = "";
    @SerializedName("version")
    public String version = "";
    @SerializedName("associatedUserID")
    public String associatedUserID = "";
    @SerializedName("associatedMsgID")
    public String associatedMsgID = "";
    @SerializedName("usageScenario")
    public int usageScenario;

    /**
     * For input {"id":"7","name":"ClassBegin","color":"red","seq":3}, the known keys land in
     * fields and properties becomes {color=red}; each call builds a fresh map, empty rather than
     * null when there are no extra keys.
     */
    public static class Deserializer implements JsonDeserializer<RemoteMessageEntity> {
        @Override
        public RemoteMessageEntity deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Known fields come from a parse of the whole JSON text by JsonUtils; the loop below
            // only adds the leftover keys.
            RemoteMessageEntity remoteMessageEntity = JsonUtils.jsonToInstance(json.toString(), RemoteMessageEntity.class);
            JsonObject jsonObject = json.getAsJsonObject();
            HashMap<String, Object> propertiesMap = new HashMap<>();
            // Collect every key that is not a known field into the properties map
            for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {

                String key = entry.getKey();
                // This list must match the SerializedName keys above, or a key added as a field
                // but not listed here would appear both as a field and in properties.
                if ("id".equals(key) || "name".equals(key) || "data".equals(key) || "fromID".equals(key) ||
                        "toID".equals(key) || "usageScenario".equals(key) || "seq".equals(key) ||
                        "ts".equals(key) || "expiresabs".equals(key) || "expires".equals(key) ||
                        "version".equals(key) || "associatedUserID".equals(key) || "associatedMsgID".equals(key) || "do_not_save".equals(key)) {
                    continue;
                }
                try {
                    // The whole object is re-parsed with org.json for each extra key, so nested
                    // objects and arrays are stored as org.json JSONObject and JSONArray values,
                    // not Gson elements.
                    propertiesMap.put(key, new JSONObject(jsonObject.toString()).get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            remoteMessageEntity.setProperties(propertiesMap);
            return remoteMessageEntity;
        }
    }

    /**
     * Extra top-level JSON keys; null until Deserializer or setProperties assigns it.
     */
    public HashMap<String, Object> properties;
    @Expose
    public static final String COMMAND_NAME_ONPUSHSTREAM = "OnPushStream";
    @Expose
    public static final String COMMAND_NAME_CLASSBEGIN = "ClassBegin";
    @Expose
    public static final String COMMAND_NAME_ONLYAUDIOROOM = "OnlyAudioRoom";
    @Expose
    public static final String COMMAND_NAME_CANCELDESKTOPSHARE = "cancelDesktopShare";
    @Expose
    public static final String COMMAND_NAME_BIGROOM = "BigRoom";
    /**
     * Its key is in the deserializer's skip list, so it never shows up in properties.
     */
    @GsonExclude
    @SerializedName("do_not_save")
    public String doNotSave = null;

    public String getAssociatedMsgID() {
        return associatedMsgID;
    }

    public String getAssociatedUserID() {
        return associatedUserID;
    }

    public String getData() {
        return data;
    }

    public String getDoNotSave() {
        return doNotSave;
    }

    public String getExpires() {
        return expires;
    }

    public long getExpiresabs() {
        return expiresabs;
    }

    public String getFromID() {
        return fromID;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returned as a raw HashMap, the same instance that is stored, so callers cast values
     * themselves and changes affect this entity.
     */
    public HashMap getProperties() {
        return properties;
    }

    public int getSeq() {
        return seq;
    }

    public String getToID() {
        return toID;
    }

    public long getTs() {
        return ts;
    }

    public int getUsageScenario() {
        return usageScenario;
    }

    public String getVersion() {
        return version;
    }

    public void setAssociatedMsgID(String associatedMsgID) {
        this.associatedMsgID = associatedMsgID;
    }

    public void setAssociatedUserID(String associatedUserID) {
        this.associatedUserID = associatedUserID;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDoNotSave(String doNotSave) {
        this.doNotSave = doNotSave;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    public void setExpiresabs(long expiresabs) {
        this.expiresabs = expiresabs;
    }

    public void setFromID(String fromID) {
        this.fromID = fromID;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProperties(HashMap properties) {
        this.properties = properties;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setToID(String toID) {
        this.toID = toID;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public void setUsageScenario(int usageScenario) {
        this.usageScenario = usageScenario;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
