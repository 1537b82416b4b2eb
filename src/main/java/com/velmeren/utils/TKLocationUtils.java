/*
 * Obtains the device's last known position and its country code, asking for location permission
 * first when neither fine nor coarse access is granted. getAddress stores the caller's listener,
 * then either reads the location at once or starts a permission request whose callback later calls
 * getLocation. Every path through getLocation ends by calling that stored listener, passing "-1"
 * as the code when none is found. One shared instance holds the context, the listener, the
 * location manager and the flag that limits re-asking to a single retry.
 */
package com.velmeren.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.velmeren.utils.permission.PermissionCallback;
import com.velmeren.utils.permission.RequestBean;
import com.velmeren.utils.permission.TKPermissionsUtils;

import java.util.List;

public class TKLocationUtils {
    public static final String TAG = "TKPermissionUtils";

    public static final int LOCATION_CODE = 0x1;

    public final String[] permissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    public Context mContext;
    public static TKLocationUtils instance;

    /**
     * The first context passed is kept for the life of the instance; later calls return the same
     * object and ignore their argument.
     */
    public static TKLocationUtils getInstance(Context context) {
        if (instance == null) {
            instance = new TKLocationUtils(context);
        }
        return instance;
    }

    public TKLocationUtils(Context context) {
        mContext = context;
        // Once getInstance has created the instance, any direct constructor call throws.
        if (instance != null) {
            throw new RuntimeException("instance is exist!");
        }
    }

    private boolean showCheckPermissions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public LocationManager locationManager;

    public OnLocationResultListener mOnLocationListener;

    public interface OnLocationResultListener {

        void onLocationResult(Location location, String countryCode, List<Address> locationAddrs);

    }

    /**
     * 获取当前位置
     *
     * @return
     */
    public void getAddress( OnLocationResultListener locationResultListener) {
        // The listener is kept in a field because the permission callback may run getLocation
        // later; a newer call replaces an earlier pending listener.
        mOnLocationListener = locationResultListener;
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            getLocation();
        } else {
            Log.i(TAG, "没有地理位置权限");
            TKPermissionsUtils.request(mContext,permissions,callback);
        }
    }

    /**
     * 获取当前位置
     */
    @SuppressLint("MissingPermission")
    private void getLocation() {
        // Resetting the flag here gives the next permission prompt one repeated request again.
        isRequest = false;
        String countryCodes = "";
        Location location = null;
        List<Address> address = null;
        String countryCode = DEFAULT_COUNTRY_CODE;
        try {
            //获取地理位置管理器
            locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager == null) {
                mOnLocationListener.onLocationResult(location, DEFAULT_COUNTRY_CODE, address);
                return;
            }
            List<String> providers = locationManager.getProviders(true);
            // GPS is tried first, and the network provider only when GPS is disabled or has no
            // cached fix. No fresh fix is requested, so a device with no cached position reports
            // null.
            if (providers.contains(LocationManager.GPS_PROVIDER)) {
                //如果是GPS
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }

            if (location == null
                    && providers.contains(LocationManager.NETWORK_PROVIDER)) {
                //如果是Network
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }

            // 如果还是没有获取到定位信息，则定位失败
            if (location == null) {
                mOnLocationListener.onLocationResult(location, DEFAULT_COUNTRY_CODE, address);
            } else {
                // Out-of-range coordinates are reported as no location with the default code,
                // before any geocoding is attempted.
                if (location.getLatitude() < -90 || location.getLatitude() > 90) {
                    mOnLocationListener.onLocationResult(null, DEFAULT_COUNTRY_CODE, address);
                    return;
                }
                if (location.getLongitude() < -180 || location.getLongitude() > 180) {
                    mOnLocationListener.onLocationResult(null, DEFAULT_COUNTRY_CODE, address);
                    return;
                }
                address = getCountryCode(location.getLatitude(), location.getLongitude());
                if (address != null && address.size() > 0) {
                    for (int i = 0; i < address.size(); i++) {
                        // The codes of all returned addresses are joined. With the single result
                        // requested this is one code, and an empty result leaves the default "-1".
                        countryCodes += address.get(i).getCountryCode();
                    }
                }
                mOnLocationListener.onLocationResult(location, TextUtils.isEmpty(countryCodes) ? DEFAULT_COUNTRY_CODE : countryCodes, address);
            }
        } catch (Exception e) {
            // Any exception still reaches the listener, with whatever location was read so far and
            // the default code unless codes were already collected.
            mOnLocationListener.onLocationResult(location, TextUtils.isEmpty(countryCodes) ? countryCode : countryCodes, address);
        }
    }

    /**
     * Only logs events; its one use here is as the argument to removeUpdates.
     */
    public LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {

            Log.i(TAG, "onLocationChanged: " + location.getProvider());
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Log.i(TAG, "onStatusChanged: " + provider + "--" + status);
        }

        @Override
        public void onProviderEnabled(String provider) {
            Log.i(TAG, "onProviderEnabled: " + provider);
        }

        @Override
        public void onProviderDisabled(String provider) {
            Log.i(TAG, "onProviderDisabled: " + provider);
        }
    };

    public static final String DEFAULT_COUNTRY_CODE = "-1";

    /**
     * 根据经纬度获取地理位置信息
     *
     * @param latitude  纬度
     * @param longitude 经度
     * @return 地理位置信息
     */
    private List<Address> getCountryCode(double latitude, double longitude) {
        List<Address> list = null;
        Geocoder geocoder = new Geocoder(mContext);
        try {
            // Asks for at most one address; a failed lookup is printed and returns null, which
            // getLocation treats like no address.
            list = geocoder.getFromLocation(latitude, longitude, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    public void removeListener() {
        // Needs getLocation to have run first, since locationManager stays null until then.
        locationManager.removeUpdates(locationListener);
    }

    public boolean isRequest = false;

    public PermissionCallback callback = new PermissionCallback() {
        // Whether permission is granted or rejected, the location read still runs, so the listener
        // is always answered.
        @Override
        public void onPermissionGranted() {
            getLocation();
        }

        @Override
        public void onPermissonReject(String[] permissions) {
            getLocation();
        }

        @Override
        public void shouldShowRational(RequestBean bean, String[] permissions, boolean doNotAsk) {
            // The first rationale prompt asks again and sets the flag; a second one in the same
            // round stops asking and reads the location with whatever access exists.
            if (isRequest) {
                getLocation();
            } else {
                TKPermissionsUtils.requestAgain(mContext, bean);
                isRequest = true;
            }
        }
    };
}
