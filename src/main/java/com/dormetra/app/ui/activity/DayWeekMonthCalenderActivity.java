/*
 * Lets the user pick a day, a week or a month on a calendar and reports the choice. The user opens
 * it through the router path, on a supplied date or on today. Tapping a date turns the current
 * mode into a start and end in unix seconds. The activity posts that range with the tapped date as
 * a DayWeekMonthMsg on the default EventBus and then closes. refreshScheme marks dates on the
 * calendar one second after opening and again after each tab switch or page arrow. By default only
 * dates up to today are marked, or every date when mark is true.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.config2.ValueHolder;
import app.dialog.DialogUtils2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.haibin.calendarview.CalendarView;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.eventbusmsg.DayWeekMonthMsg;
import com.dormetra.app.utils.DateUtils;
import com.dormetra.app.utils.LogUtils;

import com.haibin.calendarview.Calendar;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@Route(path = "/app/DayWeekMonthCalenderActivity")
public class DayWeekMonthCalenderActivity extends BaseMvpActivity {
    /**
     * Filled from the launch intent by the router's injector; the -1 defaults for the date fields
     * mean the value was not supplied.
     */
    @Autowired(name = "mobile")
    public String mobile;
    @Autowired(name = "year")
    public int year = -1;
    @Autowired(name = "month")
    public int month = -1;

    @Autowired(name = "day")
    public int day = -1;
    /**
     * 0 means day mode and 1 means week mode; any other value is treated as month mode by
     * setTabSelection, by the select listener and by refreshScheme's fallback.
     */
    @Autowired(name = "type")
    public int type = 0;
    /**
     * When true, dates after today are marked as well.
     */
    @Autowired(name = "mark")
    public boolean mark = false;
    @Autowired(name = "where")
    public int where = -1;
    @BindView(R.id.tv_day)
    public TextView tvDay;
    @BindView(R.id.tv_week)
    public TextView tvWeek;
    @BindView(R.id.tv_month)
    public TextView tvMonth;
    @BindView(R.id.tv_date)
    public TextView tvDate;
    @BindView(R.id.calendarView)
    public CalendarView mCalendarView;
    public Dialog loadingDialog;
    public Dialog calendarLoadingDialog;
    /**
     * Today's local midnight in milliseconds, compared with each calendar day's midnight in
     * refreshScheme.
     */
    public long todayTimestamp;
    /**
     * Reused working list that refreshScheme clears and refills on every call.
     */
    public List<Calendar> selectedCalendars = new ArrayList<>();

    @OnClick({R.id.tv_day, R.id.tv_week, R.id.tv_month, R.id.img_left, R.id.img_right, R.id.img_close})
    public void bindClick(View v) {
        switch (v.getId()) {
            case R.id.tv_day:
                setTabSelection(0);
                refreshScheme();
                break;
            case R.id.tv_week:
                setTabSelection(1);
                refreshScheme();
                break;
            case R.id.tv_month:
                setTabSelection(2);
                refreshScheme();
                break;
            case R.id.img_left:
                mCalendarView.scrollToPre();
                refreshScheme();
                break;
            case R.id.img_right:
                mCalendarView.scrollToNext();
                refreshScheme();
                break;
            case R.id.img_close:
                finish();
                break;
        }
    }

    private void setTabSelection(int type) {
        // The parameter hides the field, so this assignment is what changes the mode used by later
        // taps and refreshes.
        this.type = type;
        // The chosen tab is drawn orange at 18sp and the other two white at 16sp.
        if (type == 0) {
            tvDay.setTextColor(Color.parseColor("#FF8D4A"));
            tvWeek.setTextColor(Color.WHITE);
            tvMonth.setTextColor(Color.WHITE);
            tvDay.setTextSize(18);
            tvWeek.setTextSize(16);
            tvMonth.setTextSize(16);
        } else if (type == 1) {
            tvWeek.setTextColor(Color.parseColor("#FF8D4A"));
            tvDay.setTextColor(Color.WHITE);
            tvMonth.setTextColor(Color.WHITE);
            tvWeek.setTextSize(18);
            tvDay.setTextSize(16);
            tvMonth.setTextSize(16);
        } else {
            tvMonth.setTextColor(Color.parseColor("#FF8D4A"));
            tvWeek.setTextColor(Color.WHITE);
            tvDay.setTextColor(Color.WHITE);
            tvMonth.setTextSize(18);
            tvWeek.setTextSize(16);
            tvDay.setTextSize(16);
        }
    }

    @Override
    public ValueHolder createPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_day_week_month_calender);
        ButterKnife.bind(this);
    }

    /**
     * Builds a bare Calendar for scheme marking; refreshScheme uses one copy's toString as the map
     * key and an identical copy as the value.
     */
    private Calendar createCalendar(int year, int month, int day, String scheme) {
        Calendar calendarDay = new Calendar();
        calendarDay.setYear(year);
        calendarDay.setMonth(month);
        calendarDay.setDay(day);
        calendarDay.setScheme(scheme);
        return calendarDay;
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        initCalendar();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int newYear, int newMonth) {
                // Keeps year and month in step with the page the calendar shows, because
                // refreshScheme keeps only dates in that year and month.
                year = newYear;
                month = newMonth;
                tvDate.setText(newYear + "年" + newMonth + "月");
            }
        });//月份切换监听
        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Only selections made by a click act; selections with isClick false are ignored.
                if (isClick) {
                    long startTimeStamp = 0;
                    long endTimeStamp = 0;
                    if (type == 0) {
                        // Day mode covers the tapped day: start is its midnight in seconds and end
                        // is start + 86400 - 1, so a start of S gives an end of S + 86399, the
                        // last second of that day.
                        startTimeStamp = DateUtils.getZeroClockTimestamp(calendar.getTimeInMillis()) / 1000;
                        endTimeStamp = startTimeStamp + 86400 - 1;
                    } else if (type == 1) {
                        // Week mode spans the shown week, Monday first because of
                        // setWeekStarWithMon: from the first day's midnight to the last second of
                        // the last day.
                        startTimeStamp = DateUtils.getZeroClockTimestamp(mCalendarView.getCurrentWeekCalendars().get(0).getTimeInMillis()) / 1000;
                        endTimeStamp = DateUtils.getZeroClockTimestamp(mCalendarView.getCurrentWeekCalendars().get(mCalendarView.getCurrentWeekCalendars().size() - 1).getTimeInMillis()) / 1000 + 86400 - 1;
                    } else {
                        // The month list also holds neighbouring days shown on the grid, so only
                        // current-month days count. Zero marks an unset start, so the first such
                        // day sets the start, and each later day overwrites the end, leaving the
                        // last day's end.
                        for (Calendar calendarDay : mCalendarView.getCurrentMonthCalendars()) {
                            if (calendarDay.isCurrentMonth()) {
                                if (startTimeStamp == 0) {
                                    startTimeStamp = DateUtils.getZeroClockTimestamp(calendarDay.getTimeInMillis()) / 1000;
                                }
                                endTimeStamp = DateUtils.getZeroClockTimestamp(calendarDay.getTimeInMillis()) / 1000 + 86400 - 1;
                            }
                        }
                    }
                    DayWeekMonthMsg msg = new DayWeekMonthMsg(startTimeStamp, endTimeStamp, type, calendar.getYear(), calendar.getMonth(), calendar.getDay());
                    EventBus.getDefault().post(msg);
                    // The range is posted before finishing, so subscribers receive it even though
                    // the screen closes.
                    finish();
                }
            }

            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }
        });
    }

    private void initCalendar() {
        mCalendarView.setWeekStarWithMon();
        // The passed date is used only when all three parts were supplied; otherwise the
        // calendar's today is stored in the fields and shown.
        if (year != -1 && month != -1 && day != -1) {
            mCalendarView.scrollToCalendar(year, month, day);
        } else {
            year = mCalendarView.getCurYear();
            month = mCalendarView.getCurMonth();
            day = mCalendarView.getCurDay();
            mCalendarView.scrollToCalendar(year, month, day);
        }
        tvDate.setText(year + "年" + month + "月");
        todayTimestamp = DateUtils.getZeroClockTimestamp(java.util.Calendar.getInstance().getTimeInMillis());
        setTabSelection(type);
        calendarLoadingDialog = DialogUtils2.createLoadingDialog(context, "Loading...");
        DialogUtils2.showDialog(calendarLoadingDialog);
        // Marking is put off by one second through message 1 on the handler, and the handler also
        // dismisses the loading dialog shown here.
        handler.sendEmptyMessageDelayed(1, 1000);
    }


    public void refreshScheme() {
        selectedCalendars.clear();
        List<Calendar> calendars;
        // Candidate days depend on the mode: week and month use the shown week or month grid, and
        // day mode uses only the selected date.
        if (type == 1) {
            calendars = mCalendarView.getCurrentWeekCalendars();
        } else if (type == 2) {
            calendars = mCalendarView.getCurrentMonthCalendars();
        } else {
            calendars = new ArrayList<>();
            calendars.add(mCalendarView.getSelectedCalendar());
        }
        selectedCalendars.addAll(calendars);
        Iterator<Calendar> iterator = selectedCalendars.iterator();
        while (iterator.hasNext()) {
            Calendar calendarDay = iterator.next();
            // Days outside the tracked year and month are dropped, so a week that spans two months
            // marks only the days in the current month.
            if (calendarDay.getYear() == year && calendarDay.getMonth() == month) {

            } else {
                iterator.remove();
            }
        }
        if (selectedCalendars == null) {
            LogUtils.e(className, "null");
            return;
        }
        // If no day survives, map stays null and that null is passed to setSchemeDate.
        Map<String, Calendar> map = null;
        for (int i = 0; i < selectedCalendars.size(); i++) {
            if (map == null) {
                // The capacity is sized from the day count using integer division; for example, 30
                // days give 30 / 3 * 4 + 1 = 41.
                map = new HashMap<>(selectedCalendars.size() / 3 * 4 + 1);
            }
            // The loop stops at the first day after today unless mark is set, so it relies on days
            // being in ascending order. With today on the 10th, days 1 to 10 are marked and the
            // loop breaks at the 11th.
            if (DateUtils.getZeroClockTimestamp(selectedCalendars.get(i).getTimeInMillis()) <= todayTimestamp || mark) {
                map.put(createCalendar(selectedCalendars.get(i).getYear(), selectedCalendars.get(i).getMonth(), selectedCalendars.get(i).getDay(), "0").toString(),
                        createCalendar(selectedCalendars.get(i).getYear(), selectedCalendars.get(i).getMonth(), selectedCalendars.get(i).getDay(), "0"));
            } else {
                break;
            }
        }
        mCalendarView.setSchemeDate(map);
    }

    /**
     * Created during field initialisation without a Looper argument, so it uses the looper of the
     * thread that builds the activity; only message 1 is handled.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                refreshScheme();
                DialogUtils2.dismissDialog(calendarLoadingDialog);
            }
        }
    };
}
