/*
 * Converts between timestamps and text. Epoch seconds passed as strings become formatted dates,
 * the current time is returned in several forms, durations become h:m:s text, and one check
 * decides whether class may begin within a preparation window. SimpleDateFormat uses the default
 * time zone.
 */
package com.zalnotra.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DataUtil {
	public static final String MONTH_DAY_HOUR = "MM-dd HH:mm";

	public static String stampToDate(String timestamp) {

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Appending "000" turns seconds into milliseconds as text, so "1700" becomes 1700000 ms. A
		// non-numeric string throws NumberFormatException.
		Long lt = new Long(timestamp + "000");
		Date date = new Date(lt);
		return simpleDateFormat.format(date);
	}

	public static String formatDate(String timestamp) {

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Long lt = new Long(timestamp + "000");
		Date date = new Date(lt);
		return simpleDateFormat.format(date);
	}

	public static String onFormatDate(String pattern,String timestamp) {

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
		Long lt = new Long(timestamp + "000");
		Date date = new Date(lt);
		return simpleDateFormat.format(date);
	}

	public static boolean moreThan2Hours(long lastTimeMillis) {
		// 60 × 120 × 1000 = 7,200,000 ms, which is two hours; exactly two hours does not count as
		// more.
		return (DataUtil.getCurrentTimeMillis() - lastTimeMillis) > (60 * 120 * 1000);
	}

	public static long getCurrentTimeMillis() {
		return System.currentTimeMillis();
	}

	public static long getSecondTime() {
		return System.currentTimeMillis() / 1000;
	}

	public static String getSimpleDate() {
		Date date = new Date(System.currentTimeMillis());
		DateFormat df = new SimpleDateFormat("yyyyMMdd-HH:mm:ss");
		return df.format(date);
	}

	public static String getSimpleDate(String simple) {
		Date date = new Date(System.currentTimeMillis());
		DateFormat df = new SimpleDateFormat(simple);
		return df.format(date);
	}

    /**
     * 格式化时间
     *
     * @param second
     * @return 00:00:00
     */
     @SuppressLint("DefaultLocale")
     public static String formatTime(long second) {
         // For example, 3725 s gives h 1, m 2, s 5, so "01:02:05". Hours do not wrap, so 90000 s
         // gives "25:00:00".
         long s = second % 60;
         long m = second / 60 % 60;
         long h = second / 3600;
         return String.format("%02d:%02d:%02d", h, m, s);
     }

     /**
      * 开课预加提示
      */

    public static boolean canClickClassBegin(String beforeClassTime, long timeClassBegin) {
        // An empty value or "0" means there is no preparation window, so class can begin at once.
        if (TextUtils.isEmpty(beforeClassTime)) {
            return true;
        } else {
            if(beforeClassTime.equals("0")){
                return true;
            }else {
                // 时间差 ms
                long prepareTime = Long.parseLong(beforeClassTime+"000");
                long now=DataUtil.getCurrentTimeMillis();
                // True once the time left before the start fits in the window. For example, a
                // start 300 s away with "600" gives 300000 ≤ 600000. A start that has already
                // passed gives a negative gap and also returns true.
                if (timeClassBegin*1000 - now  <= prepareTime) {
                    return true;
                } else {
                    return false;
                }
            }

        }
    }

}
