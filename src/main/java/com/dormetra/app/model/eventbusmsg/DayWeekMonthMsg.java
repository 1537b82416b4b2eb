/*
 * Carries a start and end pair of long values plus a type code and a year, month and day.
 */
package com.dormetra.app.model.eventbusmsg;

public class DayWeekMonthMsg {
    public long start;
    public long end;
    public int type;
    public int year;
    public int month;
    public int day;

    public DayWeekMonthMsg(long start, long end, int type,int year,int month,int day) {
        this.start = start;
        this.end = end;
        this.type = type;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * Leaves every field zero, for callers that assign the public fields themselves.
     */
    public DayWeekMonthMsg() {
    }
}
