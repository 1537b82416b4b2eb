/*
 * Adds an event to the first calendar the provider returns, then attaches an alert reminder and
 * reports the outcome through the listener. The steps depend on each other in order: find a
 * calendar ID, insert the event, then read the new event's ID from the returned URI for the
 * reminder. Each failure path calls onFailed once and returns, and any exception is reported with
 * one generic message.
 */
package com.dormetra.app.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * 往系统日历添加带提醒的日程
 */
public class CalendarUtils {

    public interface onCalendarRemindListener {
        void onSuccess();

        void onFailed(String reason);
    }

    /**
     * @param startMillis 开始时间（毫秒）
     * @param endMillis   结束时间（毫秒）
     * @param remindMinutes 提前几分钟提醒
     */
    public static void addCalendarEventRemind(Context context, String title, String description, long startMillis,
                                              long endMillis, int remindMinutes, onCalendarRemindListener listener) {
        try {
            ContentResolver resolver = context.getContentResolver();
            // -1 means either no cursor or no calendar rows.
            long calendarId = getCalendarId(resolver);
            if (calendarId < 0) {
                if (listener != null) {
                    listener.onFailed("没有可用的日历账户");
                }
                return;
            }
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DESCRIPTION, description);
            event.put(CalendarContract.Events.DTSTART, startMillis);
            event.put(CalendarContract.Events.DTEND, endMillis);
            // This flag only marks the event as having alarms. The reminder row itself is inserted
            // below.
            event.put(CalendarContract.Events.HAS_ALARM, 1);
            // The provider requires a time zone for timed events; the device default is used here.
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
            if (eventUri == null) {
                if (listener != null) {
                    listener.onFailed("添加日程失败");
                }
                return;
            }
            ContentValues reminder = new ContentValues();
            // The new event's ID is the last path segment of the insert URI. A non-numeric segment
            // throws, and the catch below handles it.
            reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(eventUri.getLastPathSegment()));
            reminder.put(CalendarContract.Reminders.MINUTES, remindMinutes);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            // The result of this insert is not checked, so onSuccess fires once the event insert
            // has returned a URI.
            resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
            if (listener != null) {
                listener.onSuccess();
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onFailed("添加日程失败，请检查日历权限");
            }
        }
    }

    private static long getCalendarId(ContentResolver resolver) {
        // No selection or sort order is given, so the chosen calendar is whichever row the
        // provider lists first.
        Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI, new String[]{CalendarContract.Calendars._ID}, null, null, null);
        if (cursor == null) {
            return -1;
        }
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } finally {
            // The cursor is closed even when moving or reading from it throws.
            cursor.close();
        }
    }
}
