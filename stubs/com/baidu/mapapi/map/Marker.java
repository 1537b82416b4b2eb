/*
 * Stand-in for Baidu map's marker (com.baidu.mapapi.map.Marker): a point on the stand-in map with
 * the extra info the app gave it. Its title is the extra info's "name", else its position.
 */
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class Marker {
    private final LatLng position;
    private final Bundle extraInfo;

    Marker(MarkerOptions options) {
        this.position = options.position;
        this.extraInfo = options.extraInfo;
    }

    public LatLng getPosition() {
        return position;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public String getTitle() {
        String name = extraInfo == null ? null : extraInfo.getString("name");
        return name != null ? name : String.valueOf(position);
    }
}
