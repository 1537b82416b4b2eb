/*
 * Reads the device position and turns it into text. A lazily created singleton keeps the
 * application context and picks the most accurate last-known fix among the enabled providers,
 * without asking for a new fix. The static getAddress reverse-geocodes a Location into a single
 * address string, returning "" on any failure.
 */
package com.dormetra.app.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.Locale;

/**
 * 定位：取系统最近一次定位结果
 */
public class LocationUtils {
    private static LocationUtils instance;
    private final Context context;

    private LocationUtils(Context context) {
        // Keeping the application context means the long-lived singleton does not hold on to an
        // Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used. Later calls return the same instance and ignore
     * their argument.
     */
    public static LocationUtils getInstance(Context context) {
        if (instance == null) {
            instance = new LocationUtils(context);
        }
        return instance;
    }

    /**
     * 没有定位权限或没有定位结果时为null
     */
    public Location showLocation() {
        // Either fine or coarse permission is enough. The method returns null only when both are
        // denied.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return null;
        }
        Location best = null;
        // getProviders(true) lists only the enabled providers. A provider with no cached fix
        // returns null and is skipped.
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            // getAccuracy is a radius in metres, so smaller is better. On a tie the earlier
            // provider is kept. The age of the fix is not compared.
            if (location != null && (best == null || location.getAccuracy() < best.getAccuracy())) {
                best = location;
            }
        }
        return best;
    }

    /**
     * 经纬度转地址，失败时为空串
     */
    public static String getAddress(Context context, Location location) {
        try {
            // Asks for at most one result, with address text in the Chinese locale. Geocoder can
            // throw when its backend is unavailable, and the catch below handles that.
            List<Address> addresses = new Geocoder(context, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                StringBuilder builder = new StringBuilder();
                // The address lines are joined with no separator. When getMaxAddressLineIndex is
                // -1 the loop adds nothing, so the result is "".
                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                    builder.append(address.getAddressLine(i));
                }
                return builder.toString();
            }
        } catch (Exception e) {
            // This also catches a null location, because getLatitude runs inside the try, so that
            // case also ends in "".
            LogUtils.e("LocationUtils", "getAddress fail " + e.getMessage());
        }
        return "";
    }
}
