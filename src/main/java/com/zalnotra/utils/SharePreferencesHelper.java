/*
 * Static wrappers over Android SharedPreferences. The boolean put and get, remove, clear, contains
 * and getAll all use the file named by DISABLE_CHAT_ALL. The three-argument int helpers use the
 * SHARE_PATH file through the application context. The string and four-argument int overloads take
 * the file name from the caller, whose parameter hides the SHARE_PATH constant. Writes go through
 * SharedPreferencesCompat.apply.
 */
package com.zalnotra.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class SharePreferencesHelper {

    public static final String DISABLECHATKEY = "disablechatkey";
    /**
     * Used as a preferences file name, not as a key.
     */
    public static final String DISABLE_CHAT_ALL = "disablechat";
    /**
     * Default file for the int helpers that take no file name.
     */
    public static final String SHARE_PATH = "default_path";
    public static final String STREAM_MUSIC = "stream_music";
    public static final String STREAM_VOICE_CALL = "stream_voice_call";

    /**
     * 存储
     */
    public static void put(Context context, String key, boolean object) {
        // context.MODE_PRIVATE reaches the static constant through an instance.
        SharedPreferences sp = context.getSharedPreferences(DISABLE_CHAT_ALL, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, object);
        SharedPreferencesCompat.apply(editor);
    }

    public static void putInt(Context context, String key, int value) {
        // Switches to the application context and delegates to the overload that takes a file
        // name.
        putInt(context.getApplicationContext(), SHARE_PATH, key, value);
    }

    /**
     * 写入到固定文件（文件名：path）
     *
     * @param context
     * @param SHARE_PATH path 文件文件（xml后缀）
     * @param key         键
     * @param value       值
     */
    public static void putString(Context context, String SHARE_PATH, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PATH, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        SharedPreferencesCompat.apply(editor);
    }

    public static void putInt(Context context, String SHARE_PATH, String key, int value) {
        // Mode 0 is the value of MODE_PRIVATE.
        SharedPreferences sp = context.getSharedPreferences(SHARE_PATH, 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 获取保存的数据
     */
    public static boolean get(Context context, String key, boolean defaultObject) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(DISABLE_CHAT_ALL,
                context.MODE_PRIVATE);
        // Returns defaultObject when the key is absent; a value stored under the key with another
        // type makes getBoolean throw ClassCastException.
        return sharedPreferences.getBoolean(key, defaultObject);
    }

    public static int getInt(Context context, String key, int defaultObject) {
        // Reads from the same SHARE_PATH file that the matching putInt writes to.
        return getInt(context.getApplicationContext(), SHARE_PATH, key, defaultObject);
    }

    /**
     * 获取保存的数据
     */
    public static String getString(Context context, String SHARE_PATH, String key, String defaultObject) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_PATH,
                context.MODE_PRIVATE);
        return sharedPreferences.getString(key, defaultObject);
    }

    public static int getInt(Context context, String SHARE_PATH, String key, int defaultObject) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_PATH, 0);
        return sharedPreferences.getInt(key, defaultObject);
    }

    /**
     * 移除某个key值已经对应的值
     */
    public static void remove(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(DISABLE_CHAT_ALL,
                context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 清除所有数据
     */
    public static void clear(Context context) {
        // Clears only the DISABLE_CHAT_ALL file; SHARE_PATH and caller-named files are left
        // untouched.
        SharedPreferences sp = context.getSharedPreferences(DISABLE_CHAT_ALL,
                context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 查询某个key是否已经存在
     */
    public static boolean contains(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(DISABLE_CHAT_ALL,
                context.MODE_PRIVATE);
        return sharedPreferences.contains(key);
    }

    /**
     * 返回所有的键值对
     */
    public static Map<String, ?> getAll(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(DISABLE_CHAT_ALL,
                context.MODE_PRIVATE);
        return sharedPreferences.getAll();
    }

    /**
     * 创建一个解决SharedPreferencesCompat.apply方法的一个兼容类
     */

    public static class SharedPreferencesCompat {
        /**
         * Resolved once, when the class is first initialised.
         */
        public static final Method sApplyMethod = findApplyMethod();

        /**
         * 反射查找apply的方法
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        public static Method findApplyMethod() {
            // Editor.apply exists from API level 9; where the lookup fails, null makes apply fall
            // back to commit.
            try {
                Class cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }
            return null;
        }

        /**
         * 如果找到则使用apply执行，否则使用commit
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                // Any reflection failure falls through to commit, so the edit is still written.
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            // commit writes synchronously; its boolean result is ignored.
            editor.commit();
        }
    }
}
