/*
 * Shows one month of a student's homework on a calendar and lets the user tap a day. loadMonthData
 * picks the date to show, falling back to today when none was passed in. It then opens a loading
 * dialog and asks the HomeworkPresenter for that month's homework, using start and end bounds in
 * seconds. The answer comes back through onStudentWorkInfo, which closes the dialog and marks days
 * through showHomeworkMarks. Paging to another month stores the new year and month and repeats the
 * request. A tap either opens a homework page for that day or sends the date back and closes,
 * depending on entryPoint. The views bound in initParams must exist before initListener and
 * initData2 run.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.dialog.DialogUtils2;
import app.presenter.HomeworkPresenter;
import app.view.StudentWorkCallback;

import com.haibin.calendarview.Calendar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.haibin.calendarview.CalendarView;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.HomeUserPracticeEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.StudentWorkInfoEntity;
import com.dormetra.app.model.eventbusmsg.CalendarMsg;
import com.dormetra.app.utils.DateUtils;
import com.dormetra.app.utils.LogUtils;
import com.dormetra.app.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@Route(path = "/app/StudentCalenderActivity")
public class StudentCalenderActivity extends BaseMvpActivity<HomeworkPresenter> implements StudentWorkCallback {

    /**
     * The student's mobile number from the "mobile" extra. It is passed as the student key on
     * every homework request.
     */
    @Autowired(name = "mobile")
    public String studentMobile;

    @BindView(R.id.calendarView)
    public CalendarView mCalendarView;

    @BindView(R.id.tv_date)
    public TextView tvDate;

    /**
     * A value of -1 means the caller gave no date. If any one of year, month or day is -1,
     * loadMonthData replaces all three with today.
     */
    @Autowired(name = "year")
    public int year = -1;

    @Autowired(name = "month")
    public int month = -1;

    @Autowired(name = "day")
    public int day = -1;

    /**
     * At most one loading dialog is kept. Any existing one is dismissed before a new one replaces
     * it.
     */
    public Dialog loadingDialog;

    /**
     * A reused list of the days that belong to the month on screen. showHomeworkMarks rebuilds it
     * on every result.
     */
    public List<Calendar> monthCalendars = new ArrayList<>();

    /**
     * A value of 1 opens the tapped day's homework and 2 returns the tapped date to the previous
     * screen. Any other value, including the -1 default, makes taps do nothing.
     */
    @Autowired(name = "where")
    public int entryPoint = -1;

    @Override
    public void initView() {
    }

    @Override
    public HomeworkPresenter createPresenter() {
        // Results come back through the StudentWorkCallback methods below, since the presenter is
        // given this activity.
        return new HomeworkPresenter(this);
    }

    @Override
    public void initListener() {
        mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // The fields are updated before the request because showHomeworkMarks later
                // filters the calendar days by year and month.
                StudentCalenderActivity.this.year = year;
                StudentCalenderActivity.this.month = month;
                if (loadingDialog != null) {
                    DialogUtils2.dismissDialog(loadingDialog);
                }
                loadingDialog = DialogUtils2.createLoadingDialog(StudentCalenderActivity.this, "Loading...");
                DialogUtils2.showDialog(loadingDialog);
                tvDate.setText(year + "年" + month + "月");
                // The bounds run from the start to the end of the month. They are divided by 1000
                // to turn milliseconds into seconds.
                presenter.loadStudentWorkInfo(studentMobile, DateUtils.getZeroClockTimesBeginOfMonth(year, month) / 1000, DateUtils.getZeroClockTimesEndOfMonth(year, month) / 1000);
            }
        });

        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Only selections reported as clicks act. Other selections are ignored.
                if (isClick) {
                    //1：打开当天的作业页面；2：把选中的日期发回上一页
                    if (entryPoint == 1) {
                        Intent intent = null;
                        // Tablets get the pad layout of the homework page, and phones get the
                        // regular one. Both receive the tapped year, month and day.
                        if (ScreenUtils.isTabletDevice(context)) {
                            intent = new Intent(StudentCalenderActivity.this, StudentWorkPadActivity.class);
                        } else {
                            intent = new Intent(StudentCalenderActivity.this, StudentWorkActivity.class);
                        }
                        intent.putExtra("year", calendar.getYear());
                        intent.putExtra("month", calendar.getMonth());
                        intent.putExtra("day", calendar.getDay());
                        startActivity(intent);
                    } else if (entryPoint == 2) {
                        // The chosen date is posted as a CalendarMsg, and the screen finishes so
                        // the caller's subscriber receives it.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new CalendarMsg(calendar.getYear(), calendar.getMonth(), calendar.getDay()));
                        finish();
                    }
                }
            }

            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }
        });
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        //没有指定具体时间，默认就是今天
        loadMonthData();
    }

    /**
     * Builds a day whose scheme text is the homework status. showHomeworkMarks uses one copy as
     * the map value and another copy's toString as its key.
     */
    private Calendar newCalendarDay(int year, int month, int day, String content) {
        Calendar calendarDay = new Calendar();
        calendarDay.setYear(year);
        calendarDay.setMonth(month);
        calendarDay.setDay(day);
        calendarDay.setScheme(content);
        return calendarDay;
    }

    private void loadMonthData() {
        // Example: year 0 with a valid month and day still resets all three fields to today.
        if (year == -1 || month == -1 || day == -1) {
            year = mCalendarView.getCurYear();
            month = mCalendarView.getCurMonth();
            day = mCalendarView.getCurDay();
        }

        //默认选中日期
        mCalendarView.scrollToCalendar(year, month, day);

        tvDate.setText(year + "年" + month + "月");
        // Closes any earlier dialog so that only the newest request's dialog stays on screen.
        if (loadingDialog != null) {
            DialogUtils2.dismissDialog(loadingDialog);
        }
        loadingDialog = DialogUtils2.createLoadingDialog(this, "Loading...");
        DialogUtils2.showDialog(loadingDialog);
        // This is the same request as a month change, built from the fields settled above.
        presenter.loadStudentWorkInfo(studentMobile, DateUtils.getZeroClockTimesBeginOfMonth(year, month) / 1000, DateUtils.getZeroClockTimesEndOfMonth(year, month) / 1000);
    }

    @Override
    public void onStudentWorkInfo(boolean success, String errorMsg, StudentWorkInfoEntity data) {
        // The dialog is dismissed whether the request succeeded or failed.
        DialogUtils2.dismissDialog(loadingDialog);
        if (success) {
            // A successful response with null data leaves the current marks as they are.
            if (data != null) {
                showHomeworkMarks(data.getHomework_list());
            }
        } else {
            showMessage(errorMsg);
        }
    }

    @Override
    public void onHomeWorkSubmitted(boolean success, String errorMsg, NormalResult data, StudentWorkInfoEntity.HomeworkListBean.HomeWorkInfo homeWorkInfo) {

    }

    @Override
    public void onHomeUserPractice(boolean success, String errorMsg, HomeUserPracticeEntity data) {

    }

    /**
     * Keeps only the calendar days that belong to year and month, then pairs homework entry i with
     * day i of that month. Only entries with status 0 or 1 become scheme marks, and their scheme
     * text is that status.
     */
    public void showHomeworkMarks(List<StudentWorkInfoEntity.HomeworkListBean> homeWorkEntities) {
        // A null or empty list returns early and leaves any existing marks untouched.
        if (homeWorkEntities == null || homeWorkEntities.size() == 0) {
            return;
        }
        Map<String, Calendar> map = null;

        //判断是否跨了两个月
        monthCalendars.clear();

        // The calendar's current-month list can include days from the months on either side. Those
        // days are removed so that index 0 is day 1 of the shown month.
        monthCalendars.addAll(mCalendarView.getCurrentMonthCalendars());
        Iterator<Calendar> iterator = monthCalendars.iterator();

        while (iterator.hasNext()) {
            Calendar calendarDay = iterator.next();

            if (calendarDay.getYear() == year && calendarDay.getMonth() == month) {

            } else {
                iterator.remove();
            }
        }

        if (monthCalendars == null) {
            LogUtils.e(className, "null");
            return;
        }
        //第 i 条作业对应本月的第 i 天
        for (int i = 0; i < homeWorkEntities.size(); i++) {
            if (homeWorkEntities.get(i).getHomework_status() == 0
                    || homeWorkEntities.get(i).getHomework_status() == 1) {
                if (map == null) {
                    // The map is sized for about 3/4 load. Example: 31 entries give 31/3 = 10 by
                    // integer division, then 10*4 + 1 = 41.
                    map = new HashMap<>(homeWorkEntities.size() / 3 * 4 + 1);
                }
                map.put(newCalendarDay(monthCalendars.get(i).getYear(), monthCalendars.get(i).getMonth(), monthCalendars.get(i).getDay(), "" + homeWorkEntities.get(i).getHomework_status()).toString(),
                        newCalendarDay(monthCalendars.get(i).getYear(), monthCalendars.get(i).getMonth(), monthCalendars.get(i).getDay(), "" + homeWorkEntities.get(i).getHomework_status()));
            }
        }
        // The map stays null if no entry had status 0 or 1.
        mCalendarView.setSchemeDate(map);
    }

    @OnClick({R.id.img_left, R.id.img_right, R.id.img_close})
    public void bindClick(View view) {
        // The close button finishes the screen. The arrow buttons move the calendar one month back
        // or forward.
        switch (view.getId()) {
            case R.id.img_close:
                finish();
                break;
            case R.id.img_left:
                mCalendarView.scrollToPre();
                break;
            case R.id.img_right:
                mCalendarView.scrollToNext();
                break;
        }
    }

    @Override
    public void initParams() {
        // The layout must be set before ButterKnife.bind, because binding looks up the views in
        // it.
        setContentView(R.layout.activity_student_calender);
        ButterKnife.bind(this);
    }

}
