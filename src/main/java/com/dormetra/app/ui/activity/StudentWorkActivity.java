/*
 * Shows one student's homework and daily practice report for a week of a calendar strip, and lets
 * a teacher act on each homework item. The launch Intent supplies the student and a mode. Each
 * date change (initial load, a new Intent or a calendar tap) asks HomeworkPresenter for the week's
 * homework and for the selected day's practice summary, both keyed by the student's mobile and
 * second-based timestamps. The presenter answers through the StudentWorkCallback methods. The week
 * result is cached in homeworkList, marks calendar days by homework status and fills the adapter
 * for the selected day, while the practice result fills the summary text views. Item taps either
 * hand the homework back over EventBus and close the screen in TYPE_HOMEWORK mode, or open edit,
 * playback, report and delete flows; a successful delete removes the item from both the cache and
 * the adapter.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.config2.UserSession;
import app.dialog.DialogUtils2;
import app.dialog.LayoutDialog;
import app.presenter.HomeworkPresenter;
import app.view.StudentWorkCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.HomeUserPracticeEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.StudentWorkInfoEntity;
import com.dormetra.app.model.StudentWorkInfoEntity.HomeworkListBean.HomeWorkInfo;
import com.dormetra.app.model.StudentsOfTeacherEntity;
import com.dormetra.app.model.eventbusmsg.EditHomeworkMsg;
import com.dormetra.app.model.eventbusmsg.YKTMsg;
import com.dormetra.app.ui.adapter.HomeWorkAdapter;
import com.dormetra.app.utils.DateUtils;
import com.dormetra.app.utils.GridSpaceItemDecoration;
import com.dormetra.app.utils.LogUtils;
import com.dormetra.app.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Reachable through ARouter at this path. The injector StudentWorkActivity$$ARouter$$Autowired
 * fills student and practiceType from the extras, and it must run before initData2 reads student.
 */
@Route(path = "/app/StudentWorkActivity")
public class StudentWorkActivity extends BaseMvpActivity<HomeworkPresenter> implements StudentWorkCallback {
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;

    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.tv_name_p)
    TextView tvNameP;
    @BindView(R.id.tv_homework_p)
    TextView tvHomeworkP;
    @BindView(R.id.tv_num_p)
    TextView tvNumP;
    @BindView(R.id.tv_time_p)
    TextView tvTimeP;
    @Autowired(name = "student")
    StudentsOfTeacherEntity.StudentListBean student;

    /**
     * Selected calendar time as epoch seconds (millis / 1000), not cut to the start of the day;
     * sent to loadHomeUserPractice and passed to UserDayReportActivity as "time".
     */
    private long selectedTime;
    /**
     * Last date shown or selected, set from today in initData2, from the Intent in onNewIntent and
     * from each calendar tap, and forwarded by goCalendar.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Created on the first non-empty day by refreshHomeworkByTime or populateHomeworkCalendar, so
     * it stays null until then and the refresh paths check it first.
     */
    private HomeWorkAdapter homeworkAdapter;
    private List<StudentWorkInfoEntity.HomeworkListBean.HomeWorkInfo> homeworkInfos = new ArrayList<>();
    /**
     * Last week of homework from onStudentWorkInfo, read by position as one entry per day; while
     * it is null, day switching and the refetch check in the select listener do nothing.
     */
    private List<StudentWorkInfoEntity.HomeworkListBean> homeworkList;
    private Dialog loadingDialog;

    /**
     * Compared with YKTRoomTeacherActivity.TYPE_HOMEWORK to decide whether tapping an item returns
     * it to the caller or opens it for editing or playback.
     */
    @Autowired(name = "type")
    int practiceType;

    @OnClick(R.id.img_back)
    public void finish(View view) {
        finish();
    }

    /**
     * Opens the month calendar for this student at the current year, month and day, with where set
     * to 1; does nothing without a student.
     */
    @OnClick(R.id.img_calender)
    public void goCalendar(View view) {
        if (student == null) {
            return;
        }
        ARouter.getInstance().build("/app/StudentCalenderActivity")
                .withString("mobile", student.getMobile())
                .withInt("year", year)
                .withInt("month", month)
                .withInt("day", day)
                .withInt("where", 1)
                .navigation();
    }

    @OnClick(R.id.ll_practice)
    public void goP() {
        if (student == null) {
            return;
        }
        // selectedTime is already in seconds, as set by loadDataForDate or a calendar tap.
        Intent intent = new Intent(context, UserDayReportActivity.class);
        intent.putExtra("mobile", student.getMobile());
        intent.putExtra("time", selectedTime);
        startActivity(intent);
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed so the getIntent calls below read the new extras rather than the
        // launch Intent; each missing date extra defaults to 1.
        setIntent(intent);

        year = getIntent().getIntExtra("year", 1);
        month = getIntent().getIntExtra("month", 1);
        day = getIntent().getIntExtra("day", 1);
        loadDataForDate(year, month, day);

    }

    @Override
    public void initParams() {
        // The layout must be set before ButterKnife.bind, which looks up the calendar and text
        // views and fails on any required one that is absent.
        setContentView(R.layout.activity_student_work);

        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setStatusBarColorRes(R.color.colorPrimary);
        // Without a student there is no mobile to query, so the screen stops after a message and
        // nothing is loaded.
        if (student == null) {
            showMessage("数据异常");
            LogUtils.e(className, "student为null");
            return;
        }
        tvNickName.setText(student.getNick_name());

        // Starts on the calendar's current date and loads the week around it.
        year = mCalendarView.getCurYear();
        month = mCalendarView.getCurMonth();
        day = mCalendarView.getCurDay();
        // Placeholder title; showPracticeSummary replaces it with the student's nickname once a
        // day summary arrives.
        tvNameP.setText("今日练琴报告");
        loadDataForDate(year, month, day);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        // Selecting a day reloads that day's practice summary. The homework list is switched
        // using the week already in homeworkList; a day outside it fetches its week.
        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                year = calendar.getYear();
                month = calendar.getMonth();
                day = calendar.getDay();
                // selectedTime keeps the raw tapped time in seconds, while t below is normalised
                // by getZeroClockTimestamp so it can equal a homework_time exactly in
                // refreshHomeworkByTime.
                selectedTime = calendar.getTimeInMillis() / 1000;
                presenter.loadHomeUserPractice(student.getMobile(), selectedTime);
                long t = DateUtils.getZeroClockTimestamp(calendar.getTimeInMillis()) / 1000;
                if (homeworkList != null && !StudentWorkInfoEntity.holdsDay(homeworkList, t)) {
                    List<Calendar> week = mCalendarView.getCurrentWeekCalendars();
                    // The refetch covers the week the calendar now shows, with both ends
                    // normalised and in seconds, as in loadDataForDate.
                    presenter.loadStudentWorkInfo(student.getMobile(), DateUtils.getZeroClockTimestamp(week.get(0).getTimeInMillis()) / 1000, DateUtils.getZeroClockTimestamp(week.get(week.size() - 1).getTimeInMillis()) / 1000);
                }
                // When a refetch was just started, this still runs against the cached week before
                // the answer arrives; the new week's items are then shown by
                // populateHomeworkCalendar.
                refreshHomeworkByTime(t);
            }

            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }
        });
    }

    /**
     * Builds a marker-only Calendar for setSchemeDate; text becomes its scheme, here a homework
     * status of "0" or "1".
     */
    private Calendar createSchemeCalendar(int year, int month, int day, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setScheme(text);
        return calendar;
    }

    /**
     * Any EditHomeworkMsg delivered on EventBus closes this screen, whatever its content.
     */
    @Subscribe
    public void receive(EditHomeworkMsg msg) {
        finish();
    }

    /**
     * Scrolling comes first so that the week read below and the selected calendar follow the
     * requested date. The first and last days of that week, normalised and in seconds, bound the
     * homework query, and the selected day drives the practice query.
     */
    private void loadDataForDate(int year, int month, int day) {
        mCalendarView.scrollToCalendar(year, month, day);
        Calendar head = mCalendarView.getCurrentWeekCalendars().get(0);
        Calendar tail = mCalendarView.getCurrentWeekCalendars().get(mCalendarView.getCurrentWeekCalendars().size() - 1);

        presenter.loadStudentWorkInfo(student.getMobile(),
                DateUtils.getZeroClockTimestamp(head.getTimeInMillis()) / 1000, DateUtils.getZeroClockTimestamp(tail.getTimeInMillis()) / 1000);
        selectedTime = mCalendarView.getSelectedCalendar().getTimeInMillis() / 1000;
        presenter.loadHomeUserPractice(student.getMobile(), selectedTime);
    }

    @Override
    public void onHomeUserPractice(boolean isSuccess, String message, HomeUserPracticeEntity entity) {
        // On failure only the presenter's message is shown, and the previous summary stays on
        // screen.
        if (isSuccess) {
            showPracticeSummary(entity);
        } else {
            showMessage(message);
        }
    }

    private void showPracticeSummary(HomeUserPracticeEntity entity) {
        if (entity == null) {
            return;
        }
        if (entity.getDay_info() != null) {
            HomeUserPracticeEntity.DayInfoBean dayInfo = entity.getDay_info();
            int homeworkTotalNum = dayInfo.getHomework_total_num();
            // With no homework the percentage keeps its previous text, which also avoids dividing
            // by zero; otherwise integer division rounds down, e.g. 2 done of 3 shows 66%.
            if (homeworkTotalNum != 0) {
                int finishNum = dayInfo.getHomework_finish_num();
                tvHomeworkP.setText(finishNum * 100 / homeworkTotalNum + "%");
            }
            tvNameP.setText(student.getNick_name() + "练琴报告");
            tvNumP.setText(dayInfo.getScore_num() + "首");
            // The practice time is multiplied by 1000.0 and truncated to a long before DateUtils
            // formats it.
            tvTimeP.setText(DateUtils.getTimeString((long) (dayInfo.getPractice_time() * 1000.0)));
        }
    }

    @Override
    public void onStudentWorkInfo(boolean isSuccess, String message, StudentWorkInfoEntity entity) {
        // Only a non-null entity replaces homeworkList; a successful but null entity keeps the
        // previous week and calendar marks.
        if (isSuccess) {
            if (entity != null) {
                homeworkList = entity.getHomework_list();
                populateHomeworkCalendar(homeworkList);
            }
        } else {
            showMessage(message);
        }
    }

    /**
     * Shows the homework of the cached day whose homework_time equals selectedTime, which here is
     * the normalised day time in seconds passed by the caller, not the field of the same name.
     */
    private void refreshHomeworkByTime(long selectedTime) {
        //点击日历上的日期，显示作业
        if (homeworkList == null) {
            return;
        }
        for (StudentWorkInfoEntity.HomeworkListBean listBean : homeworkList) {
            if (listBean.getHomework_time() == selectedTime) {
                List<StudentWorkInfoEntity.HomeworkListBean.HomeWorkInfo> infos = listBean.getHomework_info();
                // An empty day clears the adapter and stops. If no day matches at all, the adapter
                // keeps its current items.
                if (infos == null || infos.size() == 0) {
                    if (homeworkAdapter != null) {
                        homeworkAdapter.getData().clear();
                        homeworkAdapter.notifyDataSetChanged();
                    }
                    break;
                }
                // bindAdapterListeners reads homeworkAdapter, so the field is assigned first;
                // configureRecyclerLayout then passes the adapter to the recycler setup.
                if (homeworkAdapter == null) {
                    homeworkAdapter = new HomeWorkAdapter(homeworkInfos, true);
                    bindAdapterListeners();
                    homeworkAdapter.addData(listBean.getHomework_info());
                    homeworkAdapter.notifyDataSetChanged();
                    configureRecyclerLayout();
                } else {
                    homeworkAdapter.getData().clear();
                    homeworkAdapter.addData(listBean.getHomework_info());
                    homeworkAdapter.notifyDataSetChanged();

                }
            }
        }
    }

    /**
     * A row tap and a name tap share one rule: in TYPE_HOMEWORK mode the item is posted as a
     * YKTMsg with its score id and the screen closes. Otherwise the row opens EditHomeworkActivity
     * with type 1 for this student, and the name opens playback.
     */
    private void bindAdapterListeners() {
        homeworkAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                HomeWorkInfo info = homeworkAdapter.getItem(position);
                if (practiceType == YKTRoomTeacherActivity.TYPE_HOMEWORK) {
                    EventBus.getDefault().post(new YKTMsg(YKTRoomTeacherActivity.TYPE_HOMEWORK, info.getScore_id(), info));
                    finish();
                } else {
                    Intent intent = new Intent(context, EditHomeworkActivity.class);
                    intent.putExtra("entity", info);
                    intent.putExtra("type", 1);
                    intent.putExtra("student_mobile", student.getMobile());
                    startActivity(intent);
                }
            }
        });

        // Only these three child ids reach the child click listener below, and each has its own
        // case in the switch.
        homeworkAdapter.addChildClickViewIds(R.id.tv_name, R.id.tv_look_report, R.id.img_more);
        homeworkAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                final HomeWorkInfo info = homeworkAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_name: {
                        if (practiceType == YKTRoomTeacherActivity.TYPE_HOMEWORK) {
                            EventBus.getDefault().post(new YKTMsg(YKTRoomTeacherActivity.TYPE_HOMEWORK, info.getScore_id(), info));
                            finish();
                        } else {
                            openPlayback(info);
                        }
                    }
                    break;
                    case R.id.tv_look_report: {
                        // Opens the practice report for this item with loadType 1, the student's
                        // mobile and the homework id.
                        ARouter.getInstance().build("/app/PracticeRecordReportActivity")
                                .withInt("score_id", info.getScore_id())
                                .withInt("loadType", 1)
                                .withString("mobile", student.getMobile())
                                .withInt("homework_id", info.getHomework_id())
                                .navigation();
                    }
                    break;
                    case R.id.img_more: {

                        showHomeworkOperationDialog(info);
                    }
                    break;
                }
            }
        });
    }

    /**
     * Tablets get a two-column grid with spacing taken from the dp_30 and dp_26 dimensions; other
     * devices get a single linear list with no decoration.
     */
    private void configureRecyclerLayout() {
        if (ScreenUtils.isTabletDevice(context)) {
            GridSpaceItemDecoration gridDec = new GridSpaceItemDecoration(2, (int) context.getResources().getDimension(R.dimen.dp_30),
                    (int) context.getResources().getDimension(R.dimen.dp_26));
            initDefaultGridRecyclerView(homeworkAdapter, gridDec, 2);
        } else {
            initDefaultLinearRecyclerView(homeworkAdapter, null);
        }
    }

    //打开回放界面或演示界面
    private void openPlayback(HomeWorkInfo info) {
        // isNeedPlayBack is true only when play_back is 1, and the mobile sent is the logged-in
        // user's from UserSession, not the student's.
        ARouter.getInstance().build("/app/TanZouActivity")
                .withInt("score_id", info.getScore_id())
                .withInt("playType", 1)
                .withBoolean("isNeedPlayBack", info.getPlay_back() == 1)
                .withInt("homeworkID", info.getHomework_id())
                .withInt("homeworkTempo", info.getTempo())
                .withInt("mode", info.getMode())
                .withString("keyboard", info.getKeyboard())
                .withString("mobile", UserSession.getInstance().getMobile())
                .withParcelable("bean", info).navigation();
    }

    private void showHomeworkOperationDialog(HomeWorkInfo info) {
        // The sheet is shown before its window is adjusted, then pinned to the bottom at full
        // screen width.
        final Dialog dialog = new LayoutDialog(context, R.style.customDialog, R.layout.dialog_handle_homework);
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getScreenWidth(context);
        window.setAttributes(params);

        TextView cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView delete = (TextView) dialog.findViewById(R.id.tv_delete);
        TextView edit = (TextView) dialog.findViewById(R.id.tv_edit);
        // Homework whose finish count has reached its practice count, e.g. 3 of 3, hides edit and
        // delete; the tv_xuliu option stays visible.
        if (info.getFinish_num() >= info.getPractice_num()) {
            edit.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
        }
        cancel.setOnClickListener((view) -> dialog.dismiss());

        delete.setOnClickListener((view) -> {
            showDeleteConfirmDialog(info);
            dialog.dismiss();
        });
        dialog.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EditHomeworkActivity.class);
                intent.putExtra("entity", info);
                intent.putExtra("type", 1);
                intent.putExtra("student_mobile", student.getMobile());
                startActivity(intent);
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.tv_xuliu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //编辑作业界面，参数（type）0表示为延续布置作业，1表示编辑作业。
                Intent intent = new Intent(context, EditHomeworkActivity.class);
                intent.putExtra("entity", info);
                intent.putExtra("type", 0);
                intent.putExtra("student_mobile", student.getMobile());
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }

    /**
     * Confirmation dialog that can be closed only through its two buttons, because touching
     * outside and back-cancel are both disabled.
     */
    private void showDeleteConfirmDialog(HomeWorkInfo info) {
        final Dialog dialog = new LayoutDialog(context, R.style.customDialog, R.layout.dialog_warn);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.dip2px(350);
        window.setAttributes(params);

        TextView cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView sure = (TextView) dialog.findViewById(R.id.tv_sure);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loading dialog is created once and reused; onHomeWorkSubmitted dismisses it
                // whatever the outcome.
                if (loadingDialog == null) {
                    loadingDialog = DialogUtils2.createLoadingDialog(context, "正在处理");
                }
                DialogUtils2.showDialog(loadingDialog);
                // The request carries 1 and the item; its result comes back through
                // onHomeWorkSubmitted.
                presenter.submitHomework(1, info);
                dialog.cancel();
            }
        });
    }

    @Override
    public HomeworkPresenter createPresenter() {
        return new HomeworkPresenter(this);
    }

    @Override
    public void onHomeWorkSubmitted(boolean isSuccess, String message, NormalResult normal, HomeWorkInfo info) {
        DialogUtils2.dismissDialog(loadingDialog);
        if (isSuccess) {
            if (homeworkAdapter != null) {
                boolean isFind = false;
                // Removes the deleted item from the cached week as well, so a later
                // refreshHomeworkByTime for that day does not show it again. Matching is by
                // homework_id, and only the first match is removed.
                for (StudentWorkInfoEntity.HomeworkListBean homeworkList : homeworkList) {
                    List<HomeWorkInfo> homeworkInfo = homeworkList.getHomework_info();
                    if (homeworkInfo == null) {
                        continue;
                    }
                    for (HomeWorkInfo temp : homeworkInfo) {
                        if (temp.getHomework_id() == info.getHomework_id()) {
                            // Breaking right after remove keeps the for-each iterator from running
                            // over the changed list, which would throw
                            // ConcurrentModificationException.
                            homeworkInfo.remove(temp);
                            isFind = true;
                            break;
                        }
                    }
                    if (isFind) {
                        break;
                    }
                }
                // Runs whether or not a cached match was found, so the row on screen is removed
                // either way.
                homeworkAdapter.remove(info);
                homeworkAdapter.notifyDataSetChanged();
            }
        } else {
            showMessage(message);
        }

    }

    /**
     * Treats homework_list entry i as day i of the current week. It first marks each day with
     * status 0 or 1 on the calendar, then fills the adapter from the entry at the selected day's
     * position.
     */
    public void populateHomeworkCalendar(List<StudentWorkInfoEntity.HomeworkListBean> homeworkList) {
        if (homeworkList == null || homeworkList.size() == 0) {
            return;
        }
        Map<String, Calendar> map = null;
        List<Calendar> list = mCalendarView.getCurrentWeekCalendars();
        for (int i = 0; i < homeworkList.size(); i++) {
            if (homeworkList.get(i).getHomework_status() == 0 || homeworkList.get(i).getHomework_status() == 1) {
                if (map == null) {
                    // Capacity comes from size / 3 * 4 + 1, e.g. 7 entries give 2 * 4 + 1 = 9; the
                    // map stays null when no entry has status 0 or 1.
                    map = new HashMap<>(homeworkList.size() / 3 * 4 + 1);
                }

                Calendar calendarDay = createSchemeCalendar(list.get(i).getYear(), list.get(i).getMonth(), list.get(i).getDay(), homeworkList.get(i).getHomework_status() + "");
                // CalendarView looks up scheme entries by the Calendar's string form, so the key
                // is taken from an identical Calendar.
                map.put(calendarDay.toString(), createSchemeCalendar(list.get(i).getYear(), list.get(i).getMonth(), list.get(i).getDay(), homeworkList.get(i).getHomework_status() + ""));
            }
        }
        mCalendarView.setSchemeDate(map);
        // Second positional lookup: the selected calendar's index in the week picks the homework
        // entry, so homeworkList needs an entry at every index up to the selected day.
        for (int i = 0; i < list.size(); i++) {
            if (mCalendarView.getSelectedCalendar().equals(list.get(i))) {
                StudentWorkInfoEntity.HomeworkListBean listBean = homeworkList.get(i);
                if (listBean.getHomework_info() != null && listBean.getHomework_info().size() != 0) {
                    // Unlike refreshHomeworkByTime, the layout is configured before any data is
                    // added; both paths end with the adapter holding the selected day's items.
                    if (homeworkAdapter == null) {
                        homeworkAdapter = new HomeWorkAdapter(homeworkInfos, true);
                        bindAdapterListeners();
                        configureRecyclerLayout();
                    }
                    homeworkAdapter.getData().clear();
                    homeworkAdapter.addData(listBean.getHomework_info());
                    homeworkAdapter.notifyDataSetChanged();
                } else {
                    if (homeworkAdapter != null) {
                        homeworkAdapter.getData().clear();
                        homeworkAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
