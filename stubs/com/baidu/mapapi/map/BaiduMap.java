/*
 * Stand-in for Baidu map's map controller (com.baidu.mapapi.map.BaiduMap). No tiles are drawn:
 * the map keeps its centre, zoom, "my location" and markers, and its MapView lists each marker by
 * its title; tapping a marker's title calls the marker click listener. The map counts as loaded
 * as soon as a load callback is set (posted to the main looper).
 */
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnMarkerClickListener markerClickListener;
    private LatLng center;
    private float zoom;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        if (callback != null) {
            main.post(callback::onMapLoaded);
        }
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setMapStatus(MapStatusUpdate update) {
        center = update.target;
        zoom = update.zoom;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        if (myLocationEnabled) {
            myLocationData = data;
        }
    }

    public void addOverlays(List<OverlayOptions> options) {
        for (OverlayOptions o : options) {
            if (o instanceof MarkerOptions) {
                Marker marker = new Marker((MarkerOptions) o);
                markers.add(marker);
                mapView.showMarker(marker);
            }
        }
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        mapView.showInfoWindow(infoWindow);
    }

    public void hideInfoWindow(InfoWindow infoWindow) {
        mapView.hideInfoWindow(infoWindow);
    }

    /** Taps a marker, as a user would on the map. */
    public boolean clickMarker(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    public LatLng getCenter() {
        return center;
    }

    public float getZoom() {
        return zoom;
    }

    public MyLocationData getLocationData() {
        return myLocationData;
    }
}
