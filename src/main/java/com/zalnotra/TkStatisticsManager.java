/*
 * Sends analytics events through the share SDK's analytics object, one method per event name, each
 * putting that event's parameters into one reused map. The single instance comes from getInstance,
 * which uses double-checked locking on the volatile field so that only one thread creates it. Each
 * event method creates the map on first use and clears it before adding keys, so only the current
 * event's entries are present when onEvent is called.
 */
package com.zalnotra;

import android.content.Context;

import share.sdk.core.ShareSdkManager;

import java.util.HashMap;

public class TkStatisticsManager {

    public volatile static TkStatisticsManager mInstance;
    public Context mContext;
    /**
     * Shared by every event method and refilled on each call, so after a call it holds only that
     * event's parameters.
     */
    public HashMap map;

    /**
     * Throws once an instance has been stored, so getInstance must be used; a second direct
     * construction fails.
     */
    public TkStatisticsManager() {
        if (mInstance != null) {
            throw new RuntimeException("instance is exist!");
        }
    }

    public static TkStatisticsManager getInstance() {
        if (mInstance == null) {
            synchronized (TkStatisticsManager.class) {
                if (mInstance == null) {
                    mInstance = new TkStatisticsManager();
                }
            }
        }
        return mInstance;
    }


    public void onEventLoginDeviceAndRole(String role) {
        if (map == null) {
            map = new HashMap();
        }
        map.clear();
        map.put("device_type", "Android");
        map.put("user_identity", role);
        ShareSdkManager.getInstance().getAnalytics().onEvent("login_page_select_role", map);
    }


    public void onEventVideoLayout(String type) {
        if (map == null) {
            map = new HashMap();
        }
        map.clear();
        map.put("video_layout_type", type);
        ShareSdkManager.getInstance().getAnalytics().onEvent("video_layout", map);
    }

    /**
     * The caller picks the parameter key as well as its value: type "x" with open "1" sends the
     * single entry {x=1}, and the same pattern holds for the next three methods.
     */
    public void onEventUserListClick(String type, String open) {
        if (map == null) {
            map = new HashMap();
        }
        map.clear();
        map.put(type, open);
        ShareSdkManager.getInstance().getAnalytics().onEvent("user_list_icon_click", map);
    }

    public void onEventVideoListClick(String type, String open) {
        if (map == null) {
            map = new HashMap();
        }
        map.clear();
        map.put(type, open);
        ShareSdkManager.getInstance().getAnalytics().onEvent("video_list_icon_click", map);
    }

    public void onEventAllControlClick(String type, String open) {
        if (map == null) {
            map = new HashMap();
        }
        map.clear();
        map.put(type, open);
        ShareSdkManager.getInstance().getAnalytics().onEvent("all_control", map);
    }

    public void onEventChatPageTranslateClick(String type, String open) {
        if (map == null) {
            map = new HashMap();
        }
        map.clear();
        map.put(type, open);
        ShareSdkManager.getInstance().getAnalytics().onEvent("chat_page_translate", map);
    }
}
