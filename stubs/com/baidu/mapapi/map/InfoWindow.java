/*
 * Stand-in for Baidu map's info window (com.baidu.mapapi.map.InfoWindow): a view shown over the
 * map at a point, lifted by a y offset.
 */
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
    final View view;
    final LatLng position;
    final int yOffset;

    public InfoWindow(View view, LatLng position, int yOffset) {
        this.view = view;
        this.position = position;
        this.yOffset = yOffset;
    }
}
