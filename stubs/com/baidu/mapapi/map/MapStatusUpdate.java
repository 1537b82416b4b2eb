/*
 * Stand-in for Baidu map's camera change (com.baidu.mapapi.map.MapStatusUpdate): a centre and a
 * zoom level.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
    final LatLng target;
    final float zoom;

    MapStatusUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
