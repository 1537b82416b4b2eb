/*
 * Gives process-wide static access to one SharedPreferences file. init, through the constructor,
 * stores the context and opens the named file in private mode. Every static getter and setter then
 * works on that shared instance.
 */
package com.dormetra.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesMgr {
   public static String fileName;


    /**
     * The constructor's only effect is to overwrite the static fields, so a later init with
     * another file name redirects every caller.
     */
    public SharedPreferencesMgr(Context context, String fileName) {
       SharedPreferencesMgr.context = context;
       SharedPreferencesMgr.sPrefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);

    }

   public static Context context = null;
   public static SharedPreferences sPrefs = null;


   public static void init(Context context, String file) {
      new SharedPreferencesMgr(context, file);
   }

   public static void clearAll() {

      if (sPrefs == null) {
         return;
      }

      // commit writes synchronously, and its boolean result is discarded.
      sPrefs.edit().clear().commit();
   }

   public static void setString(String key, String value) {

      if (sPrefs == null ) {
         return;
      }

      sPrefs.edit().putString(key, value).commit();
   }

   /**
    * Unlike the string methods, the int and boolean accessors have no null check and throw
    * NullPointerException if called before init.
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
