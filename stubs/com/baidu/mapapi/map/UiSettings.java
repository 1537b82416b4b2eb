/*
 * Stand-in for Baidu map's gesture settings (com.baidu.mapapi.map.UiSettings).
 */
package com.baidu.mapapi.map;

public class UiSettings {
    boolean rotateGesturesEnabled = true;
    boolean scrollGesturesEnabled = true;

    /**
     * Only stored, unlike Baidu's SDK, which locks map rotation.
     */
    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }
}
