/*
 * Holds the long read from "current" for playback_updatetime, defaulting to 0.
 */
package com.velmeren.signaling.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class playbackUpdateTimeEntity {
    @Expose
    public static final String NAME = "playback_updatetime";

    @SerializedName("current")
    public long current = 0L;
}
