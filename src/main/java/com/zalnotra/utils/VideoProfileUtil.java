/*
 * Singleton that sets the local video capture profile on TKRoomManager, chosen from four size
 * tiers or from the room's own "videowidth" and "videoheight" properties. videoProfilecType
 * remembers the applied tier, so repeated setVideoSize calls for the same tier are skipped.
 * setSelfVideoChangeDefult resets that memory and applies the room default. Every profile change
 * also replaces the static videoProfile.
 */
package com.zalnotra.utils;

import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.VideoProfile;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoProfileUtil {
    public static VideoProfile videoProfile;
    public static volatile VideoProfileUtil mInstance = null;
    public static JSONObject jsonObject;
    /**
     * tag
     * 1——320x240x15
     * 2——240x180x10
     * 3——160x120x10
     * 4——80x60x10
     */
    public int videoProfilecType;
    public static String defultW;
    public static String defultH;

    /**
     * Returns "0" when there are no room properties or their text lacks "videoheight". If
     * getString throws, the catch only logs, and the previously stored defultH is returned.
     */
    public static String getDefultVideoProfileHeight() {
        jsonObject = TKRoomManager.getInstance().getRoomProperties();
        if (jsonObject != null) {
            if (jsonObject.toString().contains("videoheight")) {
                try {
                    defultH = jsonObject.getString("videoheight");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                defultH = "0";
            }
        } else {
            defultH = "0";
        }
        return defultH;
    }

    /**
     * Same rule as the height getter: "0" when absent, and the last stored value when getString
     * fails.
     */
    public static String getDefultVideoProfileWidth() {
        jsonObject = TKRoomManager.getInstance().getRoomProperties();
        if (jsonObject != null) {
            if (jsonObject.toString().contains("videowidth")) {
                try {
                    defultW = jsonObject.getString("videowidth");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                defultW = "0";
            }
        } else {
            defultW = "0";
        }
        return defultW;
    }

    /**
     * Throws once an instance exists, so getInstance is the only way to get the shared object.
     */
    public VideoProfileUtil() {
        if (mInstance != null) {
            throw new RuntimeException("instance is exist!");
        }
    }

    /**
     * Double-checked locking on the volatile field means only one instance is built even under
     * concurrent first calls.
     */
    public static VideoProfileUtil getInstance() {
        if (mInstance == null) {
            synchronized (VideoProfileUtil.class) {
                if (mInstance == null) {
                    mInstance = new VideoProfileUtil();
                }
            }
        }
        return mInstance;
    }

    /**
     * Both values go through Integer.parseInt, so a room property that is not an integer throws
     * NumberFormatException. An absent one gives a 0 width or height.
     */
    private void setSelfDefault() {
        videoProfile = new VideoProfile();
        videoProfile.setWidth(Integer.parseInt(getDefultVideoProfileWidth()));
        videoProfile.setHeight(Integer.parseInt(getDefultVideoProfileHeight()));
        videoProfile.setMaxfps(15);
        TKRoomManager.getInstance().setVideoProfile(videoProfile);
    }

    /**
     * Setting the type to 0 makes the next setVideoSize call apply its tier, even if it is the
     * tier last used.
     */
    public void setSelfVideoChangeDefult() {
        videoProfilecType = 0;
        setSelfDefault();
    }

    /**
     * Whether the room's own default width is set (above 0) and at most tierWidth.
     */
    private static boolean defaultFits(int tierWidth) {
        // Reads the room properties again on each call, so a changed room setting is used at once.
        int width = Integer.parseInt(getDefultVideoProfileWidth());
        return width > 0 && width <= tierWidth;
    }

    /**
     * minTab selects a tier: up to 3 gives 320x240@15, 4-7 gives 240x180@10, 8-13 gives
     * 160x120@10, and higher gives 80x60@10. Repeating the current tier does nothing. If the room
     * default width is above 0 and at most the tier width, the default at 15 fps is used. For example, minTab
     * 5 with default width 640 gives 240x180@10.
     */
    public void setVideoSize(int minTab) {
        if (minTab <= 3) {
            if (videoProfilecType == 1) {
                return;
            }
            videoProfilecType = 1;
            // setSelfDefault uses the room height as well, not a scaled one: a room default of
            // 320x180 with minTab 2 gives 320x180@15.
            if (defaultFits(320)) {
                setSelfDefault();
            } else {
                videoProfile = new VideoProfile();
                videoProfile.setWidth(320);
                videoProfile.setHeight(240);
                videoProfile.setMaxfps(15);
                TKRoomManager.getInstance().setVideoProfile(videoProfile);
            }
        } else if (minTab <= 7) {
            if (videoProfilecType == 2) {
                return;
            }
            videoProfilecType = 2;

            if (defaultFits(240)) {
                setSelfDefault();
            } else {
                videoProfile = new VideoProfile();
                videoProfile.setWidth(240);
                videoProfile.setHeight(180);
                videoProfile.setMaxfps(10);
                TKRoomManager.getInstance().setVideoProfile(videoProfile);
            }
            //3——160x120x10
        } else if (minTab <= 13) {
            if (videoProfilecType == 3) {
                return;
            }
            videoProfilecType = 3;
            if (defaultFits(160)) {
                setSelfDefault();
            } else {
                videoProfile = new VideoProfile();
                videoProfile.setWidth(160);
                videoProfile.setHeight(120);
                videoProfile.setMaxfps(10);
                TKRoomManager.getInstance().setVideoProfile(videoProfile);
            }
            //4——80x60x10
        } else {
            if (videoProfilecType == 4) {
                return;
            }
            videoProfilecType = 4;
            if (defaultFits(80)) {
                setSelfDefault();
            } else {
                videoProfile = new VideoProfile();
                videoProfile.setWidth(80);
                videoProfile.setHeight(60);
                videoProfile.setMaxfps(10);
                TKRoomManager.getInstance().setVideoProfile(videoProfile);
            }
        }
    }

}
