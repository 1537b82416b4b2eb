/*
 * Wraps one private preferences file of classroom settings with typed get and put helpers. The
 * room-scoped methods append the current room serial to the key, so each room keeps its own
 * sign-in flag and form version. Writes use apply, which updates memory at once and saves to disk
 * in the background.
 */
package com.zalnotra.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalnotra.room.RoomInfo;

/**
 * 教室的本地设置
 */
public class SharePreferenceUtil {

    private static final String FILE = "classroom_setting";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    /**
     * 记录本房间是否已签到(按房间号区分)
     */
    public static void saveLiveRoomSignInInfo(Context context, boolean signIn) {
        // The key is "signIn_" plus the serial, so serial 123 gives "signIn_123"; the serial is
        // read at call time, so reads and writes must happen while the same room is set.
        putBoolean(context, "signIn_" + RoomInfo.getInstance().getSerial(), signIn);
    }

    public static boolean isLiveRoomSignInInfo(Context context) {
        // Rooms with no saved value return false.
        return getBoolean(context, "signIn_" + RoomInfo.getInstance().getSerial(), false);
    }

    /**
     * 记录本房间答题表单版本
     */
    public static void saveLiveRoomWebFormVersion(Context context, String version) {
        // Uses the same per-room key scheme with the "webFormVersion_" prefix.
        putString(context, "webFormVersion_" + RoomInfo.getInstance().getSerial(), version);
    }
}
