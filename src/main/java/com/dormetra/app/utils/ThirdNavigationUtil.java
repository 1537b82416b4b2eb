/*
 * Opens a map app with driving directions to the given coordinates and name. It tells the user
 * when the chosen app is not installed.
 */
package com.dormetra.app.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 调起第三方地图App导航到目的地
 */
public class ThirdNavigationUtil {

    /**
     * @param type 1百度地图 2高德地图
     */
    public static void openThirdAppNavigation(Context context, String lat, String lng, String address, int type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A null address becomes an empty name. Uri.encode escapes characters such as &, | and
        // spaces so they cannot break the query.
        String name = Uri.encode(address == null ? "" : address);
        // Only 1 selects the baidumap scheme. 2 and every other value go to the amapuri branch.
        if (type == 1) {
            // setPackage sends the intent to that app alone, with no chooser, so a missing app
            // throws ActivityNotFoundException below.
            intent.setPackage("com.baidu.BaiduMap");
            // lat and lng are inserted as given. coord_type declares their coordinate system, so
            // callers must pass coordinates in that system.
            intent.setData(Uri.parse("baidumap://map/direction?destination=latlng:" + lat + "," + lng
                    + "|name:" + name + "&coord_type=bd09ll&mode=driving"));
        } else {
            intent.setPackage("com.autonavi.minimap");
            intent.setData(Uri.parse("amapuri://route/plan/?dlat=" + lat + "&dlon=" + lng + "&dname=" + name + "&dev=0&t=0"));
        }
        // NEW_TASK lets a non-Activity context, such as the application context, start the
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(type == 1 ? "未安装百度地图" : "未安装高德地图");
        }
    }
}
