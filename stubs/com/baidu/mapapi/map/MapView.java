/*
 * Stand-in for Baidu map's view (com.baidu.mapapi.map.MapView). The native map engine is absent:
 * the view shows one line per marker with the marker's title (tap it to click the marker), and
 * the info window the app opens, under them.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class MapView extends ScrollView {

    private final LinearLayout content;
    private final BaiduMap map;
    private boolean zoomControls = true;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xE0));
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content);
        map = new BaiduMap(this);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControls = show;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        content.removeAllViews();
    }

    void showMarker(final Marker marker) {
        TextView label = new TextView(getContext());
        label.setText(marker.getTitle());
        label.setTextColor(Color.rgb(0x20, 0x20, 0x20));
        label.setPadding(16, 8, 16, 8);
        label.setTag(marker);
        label.setOnClickListener(v -> map.clickMarker(marker));
        content.addView(label);
    }

    void showInfoWindow(InfoWindow infoWindow) {
        if (infoWindow.view.getParent() == null) {
            content.addView(infoWindow.view);
        }
    }

    void hideInfoWindow(InfoWindow infoWindow) {
        content.removeView(infoWindow.view);
    }
}
