/*
 * Shows one month of a calendar and marks the days that have a training. loadData picks the
 * starting month, scrolls there, shows a loading dialog and asks the presenter for that month. The
 * presenter's answer arrives in onTrainCalendarLoaded, which dismisses the dialog and passes the
 * list through handleTrainCalendar to setSchemeDates. Paging to another month updates year and
 * month and repeats the request. setSchemeDates relies on those two fields to filter the visible
 * days. Tapping a day opens TrainCalendarActivity for that date.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.presenter.TrainCalendarPresenter2;
import app.view.TrainCalendarSimpleCallback;
import app.dialog.DialogUtils2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.TrainCalendarEntity;
import com.dormetra.app.utils.DateUtils;
import com.dormetra.app.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@Route(path = "/app/AllMonthTrainCalenderActivity")
public class AllMonthTrainCalenderActivity extends BaseMvpActivity<TrainCalendarPresenter2> implements TrainCalendarSimpleCallback {

    @BindView(R.id.calendarView)
    public CalendarView mCalendarView;
    @BindView(R.id.tv_date)
    public TextView tvDate;
    @BindView(R.id.tv_flag)
    public TextView tvFlag;

    @Autowired(name = "mobile")
    public String mobile;
    @Autowired(name = "year")
    public int year = -1;
    @Autowired(name = "month")
    public int month = -1;
    @Autowired(name = "day")
    public int day = -1;

    public List<TrainCalendarEntity.DayTrainEntity> trainCalendarList;
    public Dialog loadingDialog;
    public List<Calendar> monthCalendars = new ArrayList<>();

    /**
     * Builds a library Calendar for one date carrying the given scheme string, which is what
     * setSchemeDate expects as map values.
     */
    private Calendar createCalendar(int year, int month, int day, String scheme) {
        Calendar calendar;
        calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setScheme(scheme);
        return calendar;
    }

    private void loadData() {
        // -1 is the default of all three fields; if any one is unset, all three are replaced by
        // today's date, so a partial date is never used.
        if (year == -1 || month == -1 || day == -1) {
            year = mCalendarView.getCurYear();
            month = mCalendarView.getCurMonth();
            day = mCalendarView.getCurDay();
        }

        mCalendarView.scrollToCalendar(year, month, day);
        // The header shows the year and month followed by their unit characters; the month
        // listener repeats this format.
        tvDate.setText(year + "年" + month + "月");

        loadingDialog = DialogUtils2.createLoadingDialog(this, "Loading...");
        DialogUtils2.showDialog(loadingDialog);

        // Both month bounds are divided by 1000 before they reach the presenter; the month-change
        // listener sends the same request.
        presenter.loadTrainCalendar(DateUtils.getZeroClockTimesBeginOfMonth(year, month) / 1000L, DateUtils.getZeroClockTimesEndOfMonth
                (year, month) / 1000L);

    }

    private void handleTrainCalendar(TrainCalendarEntity entity) {
        trainCalendarList = entity.getTrain_calendar_list();
        // A null or empty list returns without calling setSchemeDate, so any marks already on the
        // calendar stay as they are.
        if (trainCalendarList == null || trainCalendarList.size() == 0) {
            return;
        }
        setSchemeDates(trainCalendarList);
    }

    @Override
    public TrainCalendarPresenter2 createPresenter() {
        return new TrainCalendarPresenter2(this);
    }

    /**
     * List entry i is paired by position with the i-th day of the displayed month, so entry 4 with
     * have_train 1 marks the fifth day of the month. The list is therefore expected in day order
     * from day 1.
     */
    public void setSchemeDates(List<TrainCalendarEntity.DayTrainEntity> trainCalendarList) {
        Map<String, Calendar> map = null;

        if (trainCalendarList != null && trainCalendarList.size() != 0) {
            monthCalendars.clear();
            monthCalendars.addAll(mCalendarView.getCurrentMonthCalendars());
            // Keep only the days that belong to the displayed month
            Iterator<Calendar> iterator = monthCalendars.iterator();
            while (iterator.hasNext()) {
                Calendar entity = iterator.next();
                // This filter compares against the year and month fields, so those must already
                // hold the month being shown when the result arrives.
                if (entity.getYear() != year || entity.getMonth() != month) {
                    iterator.remove();
                }
            }

            if (monthCalendars == null) {
                LogUtils.e(className, "null");
                return;
            }

            // Mark every day that has a training with a scheme
            for (int i = 0; i < trainCalendarList.size(); i++) {
                if (trainCalendarList.get(i).getHave_train() == 1) {
                    if (map == null) {
                        // The initial capacity is integer arithmetic: a 31-entry list gives
                        // 31/3=10, 10*4=40, plus 1 = 41. The map is created only once a day with a
                        // training is seen.
                        map = new HashMap<>(trainCalendarList.size() / 3 * 4 + 1);
                    }
                    // Keyed by the Calendar's toString, and two calls build equal objects for key
                    // and value, both with scheme "0". If no entry has a training, map stays null
                    // when passed to setSchemeDate.
                    map.put(createCalendar(monthCalendars.get(i).getYear(), monthCalendars.get(i).getMonth(), monthCalendars.get(i).getDay(), "0").toString(),
                            createCalendar(monthCalendars.get(i).getYear(), monthCalendars.get(i).getMonth(), monthCalendars.get(i).getDay(), "0"));
                }
            }
            mCalendarView.setSchemeDate(map);
        }
    }

    @Override
    public void onTrainCalendarLoaded(boolean success, String message, TrainCalendarEntity entity) {
        // Dismisses the dialog before checking the outcome, so it closes on success, failure and a
        // null entity alike.
        DialogUtils2.dismissDialog(loadingDialog);

        if (success) {
            // A successful call with no entity is ignored without a message, unlike the failure
            // branch.
            if (entity == null) {
                return;
            }
            handleTrainCalendar(entity);
        } else {
            showMessage(message);
        }
    }

    /**
     * The ids are wired through the generated binding. Left and right page the calendar one month,
     * and close finishes the activity.
     */
    @OnClick({R.id.img_left, R.id.img_right, R.id.img_close})
    public void bindClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                mCalendarView.scrollToPre();
                break;
            case R.id.img_right:
                mCalendarView.scrollToNext();
                break;
            case R.id.img_close:
                finish();
                break;
        }
    }

    @Override
    public void initParams() {
        // The layout must be set before ButterKnife.bind, or the required views are not found.
        setContentView(R.layout.activity_student_calender);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        tvFlag.setVisibility(View.GONE);
        loadData();
    }

    @Override
    public void initListener() {
        // The lambda's year and month parameters shadow the fields, so this. is needed to store
        // the newly shown month.
        mCalendarView.setOnMonthChangeListener((year, month) -> {

            this.year = year;
            this.month = month;

            // A new dialog is created on each month change. The field points at the newest one,
            // which is the one the callback dismisses.
            loadingDialog = DialogUtils2.createLoadingDialog(this, "Loading...");
            DialogUtils2.showDialog(loadingDialog);

            tvDate.setText(year + "年" + month + "月");

            presenter.loadTrainCalendar(DateUtils.getZeroClockTimesBeginOfMonth(year, month) / 1000L, DateUtils.getZeroClockTimesEndOfMonth
                    (year, month) / 1000L);
        });

        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {

                // Only user taps open the day view; selections that arrive with isClick false,
                // such as those that may follow scrolling, are skipped.
                if (isClick) {

                    // Passes the date as plain intent extras named year, month and day.
                    Intent intent = new Intent(AllMonthTrainCalenderActivity.this, TrainCalendarActivity.class);
                    intent.putExtra("year", calendar.getYear());
                    intent.putExtra("month", calendar.getMonth());
                    intent.putExtra("day", calendar.getDay());
                    startActivity(intent);

                }
            }

            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }
        });
    }


    @Override
    public void initView() {
    }

}
