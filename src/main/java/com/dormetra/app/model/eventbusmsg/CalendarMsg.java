/*
 * Event carrying a chosen calendar date as three ints, set once in the constructor.
 */
package com.dormetra.app.model.eventbusmsg;

/**
 * 学习日历选中了某一天（month从1开始）
 */
public class CalendarMsg {
    public int year;
    public int month;
    public int day;

    public CalendarMsg(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }
}
