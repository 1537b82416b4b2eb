/*
 * Stand-in for Baidu location's client (com.baidu.location.LocationClient). There is no GPS or
 * network positioning here: the device stands at a settable point. It is read from the system
 * property dormetra.location ("latitude,longitude"), or set by LocationClient.setLocation(lat, lng);
 * without either it is 34.320,108.550. start() delivers that point to the listeners on the main
 * looper, once (scanSpan below 1000 ms) or at every scanSpan until stop().
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static volatile double[] point;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    /** Puts the device at this point (for tests and runs). */
    public static void setLocation(double latitude, double longitude) {
        point = new double[]{latitude, longitude};
    }

    static double[] currentPoint() {
        double[] p = point;
        if (p != null) {
            return p;
        }
        String setting = System.getProperty("dormetra.location");
        if (setting != null) {
            String[] parts = setting.split(",");
            if (parts.length == 2) {
                try {
                    return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return new double[]{34.320, 108.550};
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
        main.post(this::deliver);
    }

    public void stop() {
        started = false;
        main.removeCallbacksAndMessages(null);
    }

    private void deliver() {
        if (!started) {
            return;
        }
        double[] p = currentPoint();
        BDLocation location = new BDLocation(p[0], p[1], option.openGps ? 10f : 40f, 0f);
        for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
            l.onReceiveLocation(location);
        }
        if (option.scanSpan >= 1000) {
            main.postDelayed(this::deliver, option.scanSpan);
        } else {
            started = false;
        }
    }
}
