/*
 * Formats timestamps with the CHINA locale and the default time zone, and computes day, week and
 * month boundaries with Calendar. Methods whose parameter is named seconds multiply by 1000 before
 * calling the private format helper; the others take milliseconds directly. String overloads trim
 * and parse, so non-numeric text throws NumberFormatException. The exception is timeStamp2Date,
 * which returns "" for blank input or "null".
 */
package com.dormetra.app.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化。参数名为seconds的是秒级时间戳，millis为毫秒
 */
public class DateUtils {

    private static String format(String pattern, long millis) {
        // A new SimpleDateFormat is built on each call, so no formatter instance is shared.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * yyyy-MM-dd
     */
    public static String getCurrentTime(long seconds) {
        return format("yyyy-MM-dd", seconds * 1000L);
    }

    /**
     * yyyy.MM.dd
     */
    public static String getCurrentTimePoint(long seconds) {
        return format("yyyy.MM.dd", seconds * 1000L);
    }

    /**
     * yyyy.MM.dd HH:mm
     */
    public static String getTimeUsePoint(long seconds) {
        return format("yyyy.MM.dd HH:mm", seconds * 1000L);
    }

    public static String getTimeUsePoint(String seconds) {
        return getTimeUsePoint(Long.parseLong(seconds.trim()));
    }

    /**
     * 生日等日期：yyyy-MM-dd
     */
    public static String getTime(long seconds) {
        return getCurrentTime(seconds);
    }

    public static String getTime(String seconds) {
        return getCurrentTime(Long.parseLong(seconds.trim()));
    }

    /**
     * 今天 HH:mm / 昨天 HH:mm / yyyy-MM-dd HH:mm
     */
    public static String getCurrentTimeDown(long seconds) {
        long millis = seconds * 1000L;
        long today = getZeroClockTimestamp(System.currentTimeMillis());
        // Today is [local midnight, midnight + 24 h). A time at 09:30 today gives "今天 09:30", the
        // same time one day earlier gives "昨天 09:30", and anything older or later falls through to
        // the full date.
        if (millis >= today && millis < today + 24 * 3600 * 1000L) {
            return "今天 " + format("HH:mm", millis);
        }
        if (millis >= today - 24 * 3600 * 1000L && millis < today) {
            return "昨天 " + format("HH:mm", millis);
        }
        return format("yyyy-MM-dd HH:mm", millis);
    }

    /**
     * yyyy年MM月dd日
     */
    public static String getTimeForNYR(long millis) {
        return format("yyyy年MM月dd日", millis);
    }

    /**
     * yyyy-MM-dd HH:mm
     */
    public static String getZhiboTimePoint(long seconds) {
        return format("yyyy-MM-dd HH:mm", seconds * 1000L);
    }

    /**
     * HH:mm
     */
    public static String getZhiboTimePoint2(long seconds) {
        return format("HH:mm", seconds * 1000L);
    }

    /**
     * MM-dd（图表横轴）
     */
    public static String getMDTime(long seconds) {
        return format("MM-dd", seconds * 1000L);
    }

    /**
     * yyyy-MM-dd HH:mm
     */
    public static String timeStamp2Date(String seconds) {
        if (seconds == null || seconds.trim().isEmpty() || seconds.equals("null")) {
            return "";
        }
        return format("yyyy-MM-dd HH:mm", Long.parseLong(seconds.trim()) * 1000L);
    }

    public static String toDateStr(String seconds) {
        return timeStamp2Date(seconds);
    }

    /**
     * 年、月、日三段
     */
    public static String[] getYMD(long seconds) {
        // Splitting on "-" gives three zero-padded strings: year, month and day.
        return format("yyyy-MM-dd", seconds * 1000L).split("-");
    }

    /**
     * 星期几
     */
    public static String getWeekOfDate(Date date) {
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the array
        // starting at 星期日.
        return weekDays[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 播放进度 mm:ss（超过一小时为 HH:mm:ss）
     */
    public static String generateTime(long millis) {
        // Integer division drops leftover milliseconds. Example: 3,725,000 ms is 3725 s, or 1 h 2
        // min 5 s, giving "01:02:05". Under an hour, 125,000 ms gives "02:05".
        long totalSeconds = millis / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }

    /**
     * 时长 HH:mm:ss
     */
    public static String getTimeString(long millis) {
        long totalSeconds = millis / 1000;
        // Hours do not wrap at 24, so 90,000,000 ms gives "25:00:00".
        return String.format(Locale.CHINA, "%02d:%02d:%02d", totalSeconds / 3600, (totalSeconds / 60) % 60, totalSeconds % 60);
    }

    public static String getFormatTime(long millis) {
        return getTimeString(millis);
    }

    /**
     * 两个时间相差的天数（time1 - time2）
     */
    public static int differentDaysByMillisecond(long time1, long time2) {
        // Counts whole 24-hour spans and truncates toward zero, not calendar dates. 47 hours apart
        // gives 1, and minus 47 hours gives -1.
        return (int) ((time1 - time2) / (1000L * 3600 * 24));
    }

    /**
     * 当天0点（毫秒）
     */
    public static long getZeroClockTimestamp(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // Zeroing hour, minute, second and millisecond in the default zone gives local midnight of
        // that day.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 本周一0点（毫秒）
     */
    public static long getMondayTimestamp() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getZeroClockTimestamp(System.currentTimeMillis()));
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Sunday moves back six days to the Monday before it. Other days move by MONDAY minus the
        // day, so Wednesday (4) moves by -2.
        int offset = dayOfWeek == Calendar.SUNDAY ? -6 : Calendar.MONDAY - dayOfWeek;
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return calendar.getTimeInMillis();
    }

    /**
     * 某月第一天0点（毫秒），month从1开始
     */
    public static long getZeroClockTimesBeginOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() resets every field, including milliseconds, which set(year, month, day, hour,
        // minute, second) would otherwise keep from the current time.
        calendar.clear();
        // Calendar months are zero-based, hence month - 1.
        calendar.set(year, month - 1, 1, 0, 0, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 某月最后一刻（毫秒），month从1开始
     */
    public static long getZeroClockTimesEndOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Passing month unchanged selects the next month, and Calendar rolls month 12 into January
        // of the following year. Subtracting 1 ms gives the last instant of the requested month.
        calendar.set(year, month, 1, 0, 0, 0);
        return calendar.getTimeInMillis() - 1;
    }

    public static long getFirstDayOfMonth(int year, int month) {
        return getZeroClockTimesBeginOfMonth(year, month);
    }

    public static long getLastDayOfMonth(int year, int month) {
        return getZeroClockTimesEndOfMonth(year, month);
    }
}
