/*
 * Stand-in for CalendarView (com.haibin:calendarview, not served by the registry): a week-day bar over a
 * month grid (or a single week row), built from the MonthView / WeekView / MultiMonthView class named by the
 * layout's app:month_view / app:week_view / app:multi_month_view attributes (the plain ones otherwise);
 * app:calendar_show_mode="only_week_view" shows one week. It lays out the shown month, marks scheme days
 * from setSchemeDate, keeps the selected day (or the multi-selection) and reports picks and month changes
 * to its listeners: a tap reports isClick true, a move made by code reports false.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.icu.util.ChineseCalendar;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends LinearLayout {

    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    private static final String[] LUNAR_DAYS = {"初一", "初二", "初三", "初四", "初五", "初六", "初七", "初八", "初九", "初十",
            "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十",
            "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十"};
    private static final String[] LUNAR_MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};

    private final LinearLayout weekBar;
    private final String monthViewClass;
    private final String weekViewClass;
    private final String multiMonthViewClass;
    private final boolean onlyWeek;
    private BaseView gridView;
    private int itemHeight;
    private int weekStart = java.util.Calendar.SUNDAY;
    private boolean multiMode;
    private int maxMultiSelectSize = Integer.MAX_VALUE;
    private final List<Calendar> multiSelected = new ArrayList<>();
    private Calendar selected;
    private int shownYear;
    private int shownMonth;
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;
    private OnCalendarMultiSelectListener multiSelectListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        monthViewClass = attrs == null ? null : attrs.getAttributeValue(APP_NS, "month_view");
        weekViewClass = attrs == null ? null : attrs.getAttributeValue(APP_NS, "week_view");
        multiMonthViewClass = attrs == null ? null : attrs.getAttributeValue(APP_NS, "multi_month_view");
        onlyWeek = attrs != null && "only_week_view".equals(attrs.getAttributeValue(APP_NS, "calendar_show_mode"));
        itemHeight = (int) (56 * getResources().getDisplayMetrics().density);
        weekBar = new LinearLayout(context);
        weekBar.setOrientation(HORIZONTAL);
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (30 * getResources().getDisplayMetrics().density)));
        selected = today();
        shownYear = selected.getYear();
        shownMonth = selected.getMonth();
        buildWeekBar();
        rebuildGrid();
    }

    // ---- public API used by the app ----

    public int getCurYear() {
        return today().getYear();
    }

    public int getCurMonth() {
        return today().getMonth();
    }

    public int getCurDay() {
        return today().getDay();
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    public List<Calendar> getCurrentWeekCalendars() {
        return weekOf(selected);
    }

    public List<Calendar> getCurrentMonthCalendars() {
        return monthGrid(shownYear, shownMonth);
    }

    public List<Calendar> getMultiSelectCalendars() {
        List<Calendar> list = new ArrayList<>(multiSelected);
        Collections.sort(list, new Comparator<Calendar>() {
            @Override
            public int compare(Calendar a, Calendar b) {
                return Long.compare(a.getTimeInMillis(), b.getTimeInMillis());
            }
        });
        return list;
    }

    public void setSchemeDate(Map<String, Calendar> mSchemeDates) {
        schemes = mSchemeDates == null ? new HashMap<String, Calendar>() : new HashMap<>(mSchemeDates);
        refresh();
    }

    public void setCalendarItemHeight(int calendarItemHeight) {
        itemHeight = calendarItemHeight;
        if (gridView != null) {
            gridView.requestLayout();
        }
        refresh();
    }

    public void setMaxMultiSelectSize(int maxMultiSelectSize) {
        this.maxMultiSelectSize = maxMultiSelectSize;
    }

    public void setSelectMultiMode() {
        multiMode = true;
        multiSelected.clear();
        rebuildGrid();
    }

    public void setWeekStarWithMon() {
        weekStart = java.util.Calendar.MONDAY;
        buildWeekBar();
        refresh();
    }

    public void putMultiSelect(Calendar... calendars) {
        for (Calendar c : calendars) {
            if (c != null && !multiSelected.contains(c) && multiSelected.size() < maxMultiSelectSize) {
                multiSelected.add(dayOf(c.getYear(), c.getMonth(), c.getDay()));
            }
        }
        refresh();
    }

    public void scrollToCalendar(int year, int month, int day) {
        Calendar target = dayOf(year, month, day);
        showMonth(year, month);
        if (!multiMode) {
            select(target, false);
        }
    }

    public void scrollToNext() {
        step(1);
    }

    public void scrollToPre() {
        step(-1);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthChangeListener = listener;
    }

    public void setOnCalendarMultiSelectListener(OnCalendarMultiSelectListener listener) {
        this.multiSelectListener = listener;
    }

    public interface OnCalendarSelectListener {
        /**
         * Never called by this stub, which has no min or max date; the library calls it when a day
         * outside its set range is picked.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarMultiSelectListener {
        /**
         * Never called by this stub, which has no date range; the library calls it when a day
         * outside its range is tapped in multi-select mode.
         */
        void onCalendarMultiSelectOutOfRange(Calendar calendar);

        void onMultiSelectOutOfSize(Calendar calendar, int maxSize);

        void onCalendarMultiSelect(Calendar calendar, int curSize, int maxSize);
    }

    // ---- used by the grid views ----

    int getItemHeight() {
        return itemHeight;
    }

    boolean isSelected(Calendar calendar) {
        return multiMode ? multiSelected.contains(calendar) : calendar.equals(selected);
    }

    void onDayClick(Calendar calendar) {
        if (multiMode) {
            selected = calendar;
            if (multiSelected.contains(calendar)) {
                multiSelected.remove(calendar);
            } else if (multiSelected.size() >= maxMultiSelectSize) {
                if (multiSelectListener != null) {
                    multiSelectListener.onMultiSelectOutOfSize(calendar, maxMultiSelectSize);
                }
                return;
            } else {
                multiSelected.add(calendar);
            }
            refresh();
            if (multiSelectListener != null) {
                multiSelectListener.onCalendarMultiSelect(calendar, multiSelected.size(), maxMultiSelectSize);
            }
            return;
        }
        if (!onlyWeek && (calendar.getYear() != shownYear || calendar.getMonth() != shownMonth)) {
            showMonth(calendar.getYear(), calendar.getMonth());
        }
        select(calendar, true);
    }

    // ---- internals ----

    private void step(int direction) {
        if (onlyWeek) {
            java.util.Calendar c = selected.toJava();
            c.add(java.util.Calendar.DAY_OF_MONTH, 7 * direction);
            Calendar target = Calendar.of(c);
            showMonth(target.getYear(), target.getMonth());
            select(target, false);
            return;
        }
        java.util.Calendar c = dayOf(shownYear, shownMonth, 1).toJava();
        c.add(java.util.Calendar.MONTH, direction);
        int year = c.get(java.util.Calendar.YEAR);
        int month = c.get(java.util.Calendar.MONTH) + 1;
        showMonth(year, month);
        if (!multiMode) {
            Calendar today = today();
            select(today.getYear() == year && today.getMonth() == month ? today : dayOf(year, month, 1), false);
        }
    }

    private void showMonth(int year, int month) {
        boolean changed = year != shownYear || month != shownMonth;
        shownYear = year;
        shownMonth = month;
        refresh();
        if (changed && monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    private void select(Calendar calendar, boolean isClick) {
        selected = dayOf(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        refresh();
        if (selectListener != null) {
            selectListener.onCalendarSelect(selected, isClick);
        }
    }

    private void buildWeekBar() {
        weekBar.removeAllViews();
        for (int i = 0; i < 7; i++) {
            TextView label = new TextView(getContext());
            label.setGravity(Gravity.CENTER);
            label.setTextColor(Color.DKGRAY);
            label.setText(WEEK_NAMES[(weekStart - 1 + i) % 7]);
            weekBar.addView(label, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    private void rebuildGrid() {
        if (gridView != null) {
            removeView(gridView);
        }
        String name = onlyWeek ? weekViewClass : multiMode ? multiMonthViewClass : monthViewClass;
        BaseView view = null;
        if (name != null) {
            try {
                view = (BaseView) Class.forName(name).getConstructor(Context.class).newInstance(getContext());
            } catch (ReflectiveOperationException | ClassCastException e) {
                view = null;
            }
        }
        if (view == null) {
            view = onlyWeek ? new WeekView(getContext()) : multiMode ? new MultiMonthView(getContext()) : new MonthView(getContext());
        }
        gridView = view;
        gridView.mCalendarView = this;
        addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refresh();
    }

    private void refresh() {
        if (gridView == null) {
            return;
        }
        gridView.mItems = onlyWeek ? weekOf(selected) : monthGrid(shownYear, shownMonth);
        gridView.invalidate();
    }

    private Calendar today() {
        Calendar today = Calendar.of(java.util.Calendar.getInstance());
        return dayOf(today.getYear(), today.getMonth(), today.getDay());
    }

    /**
     * A day of the shown month's view: flags, lunar text and the scheme set by setSchemeDate.
     */
    private Calendar dayOf(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        java.util.Calendar now = java.util.Calendar.getInstance();
        c.setCurrentDay(year == now.get(java.util.Calendar.YEAR) && month == now.get(java.util.Calendar.MONTH) + 1
                && day == now.get(java.util.Calendar.DAY_OF_MONTH));
        c.setCurrentMonth(onlyWeek ? selected == null || month == selected.getMonth() : year == shownYear && month == shownMonth);
        c.setLunar(lunarOf(c));
        Calendar scheme = schemes.get(c.toString());
        if (scheme != null) {
            c.setScheme(scheme.getScheme());
        }
        return c;
    }

    /**
     * Gives only the lunar day, or the lunar month's name on its first day; the library's lunar
     * text can also show festivals and solar terms.
     */
    private static String lunarOf(Calendar c) {
        ChineseCalendar chinese = new ChineseCalendar();
        chinese.setTimeInMillis(c.getTimeInMillis());
        int lunarDay = chinese.get(ChineseCalendar.DAY_OF_MONTH);
        int lunarMonth = chinese.get(ChineseCalendar.MONTH);
        if (lunarDay == 1 && lunarMonth >= 0 && lunarMonth < 12) {
            return (chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "") + LUNAR_MONTHS[lunarMonth];
        }
        return lunarDay >= 1 && lunarDay <= 30 ? LUNAR_DAYS[lunarDay - 1] : "";
    }

    private List<Calendar> monthGrid(int year, int month) {
        java.util.Calendar first = dayOf(year, month, 1).toJava();
        int offset = (first.get(java.util.Calendar.DAY_OF_WEEK) - weekStart + 7) % 7;
        first.add(java.util.Calendar.DAY_OF_MONTH, -offset);
        List<Calendar> list = new ArrayList<>(42);
        for (int i = 0; i < 42; i++) {
            list.add(dayOf(first.get(java.util.Calendar.YEAR), first.get(java.util.Calendar.MONTH) + 1,
                    first.get(java.util.Calendar.DAY_OF_MONTH)));
            first.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    private List<Calendar> weekOf(Calendar day) {
        java.util.Calendar c = day.toJava();
        int offset = (c.get(java.util.Calendar.DAY_OF_WEEK) - weekStart + 7) % 7;
        c.add(java.util.Calendar.DAY_OF_MONTH, -offset);
        List<Calendar> list = new ArrayList<>(7);
        for (int i = 0; i < 7; i++) {
            list.add(dayOf(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                    c.get(java.util.Calendar.DAY_OF_MONTH)));
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }
}
