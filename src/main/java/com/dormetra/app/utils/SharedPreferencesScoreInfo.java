/*
 * Same static design as SharedPreferencesMgr but with its own static fields, so it points at a
 * separate preferences file opened by its own init call. All getters and setters share that one
 * instance.
 */
package com.dormetra.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesScoreInfo {
   public static String fileName;


    /**
     * The constructor only overwrites the static context and preferences, so calling init again
     * with a different file name switches every caller to that file.
     */
    public SharedPreferencesScoreInfo(Context context, String fileName) {

        SharedPreferencesScoreInfo.context = context;
        SharedPreferencesScoreInfo.sPrefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);

    }

   public static Context context = null;
   public static SharedPreferences sPrefs = null;


   public static void init(Context context, String file) {
      new SharedPreferencesScoreInfo(context, file);
   }

   public static void clearAll() {

      if (sPrefs == null) {
         return;
      }

      // commit writes synchronously; its success result is ignored.
      sPrefs.edit().clear().commit();
   }

   public static void setString(String key, String value) {

      if (sPrefs == null ) {
         return;
      }

      sPrefs.edit().putString(key, value).commit();
   }

   /**
    * The int and boolean accessors skip the null check that the string methods make, so calling
    * them before init throws NullPointerException.
    */
   public static void setInt(String key, int value) {
      sPrefs.edit().putInt(key, value).commit();
   }

   public static void setBoolean(String key, boolean value) {
      sPrefs.edit().putBoolean(key, value).commit();
   }

   public static String getString(String key, String defValue) {
      if (sPrefs == null) {
         return defValue;
      }

      return sPrefs.getString(key, defValue);
   }

   public static int getInt(String key, int defValue) {
      return sPrefs.getInt(key, defValue);
   }

   public static boolean getBoolean(String key, boolean defValue) {
      return sPrefs.getBoolean(key, defValue);
   }


}
