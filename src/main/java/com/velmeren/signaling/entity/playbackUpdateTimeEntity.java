package com.velmeren.signaling.entity;

import thirdpatry.gson.annotations.Expose;
import thirdpatry.gson.annotations.SerializedName;

/**
 * Playback position from the playback_updatetime signal; current is 0 when absent.
 */
public class playbackUpdateTimeEntity {
    @Expose
    public static final String NAME = "playback_updatetime";

    @SerializedName("current")
    public long current = 0L;
}
