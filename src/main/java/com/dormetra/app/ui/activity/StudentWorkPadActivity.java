/*
 * Shows one student's homework and daily practice for the week chosen on a calendar. Choosing a
 * date asks the HomeworkPresenter for that week's homework and that day's practice summary. The
 * replies come back through the StudentWorkCallback methods, which mark the calendar, fill the
 * practice card and fill the homework list. The loaded week is kept in homeworkList and is shared
 * by day selection, list refresh and deletion. Tapping an item either posts the homework over
 * EventBus and closes, or opens the editing, report or TanZou screens, depending on pageType.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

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
import com.dormetra.app.base.JYQFApplication;
import app.config2.UserSession;
import app.view.StudentWorkCallback;
import com.dormetra.app.model.HomeUserPracticeEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.StudentWorkInfoEntity;
import com.dormetra.app.model.StudentWorkInfoEntity.HomeworkListBean.HomeWorkInfo;
import com.dormetra.app.model.StudentsOfTeacherEntity;
import com.dormetra.app.model.eventbusmsg.EditHomeworkMsg;
import com.dormetra.app.model.eventbusmsg.YKTMsg;
import app.presenter.HomeworkPresenter;
import com.dormetra.app.ui.adapter.HomeWorkAdapter;
import app.dialog.DialogUtils2;
import app.dialog.LayoutDialog;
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

@Route(path = "/app/StudentWorkPadActivity")
public class StudentWorkPadActivity extends BaseMvpActivity<HomeworkPresenter> implements StudentWorkCallback {

    @BindView(R.id.calendarView)
    public CalendarView mCalendarView;
    @BindView(R.id.tv_homework_p)
    public TextView tvHomeworkP;
    @BindView(R.id.tv_name_p)
    public TextView tvNameP;
    @BindView(R.id.tv_num_p)
    public TextView tvNumP;
    @BindView(R.id.tv_time_p)
    public TextView tvTimeP;
    @BindView(R.id.ll_practice)
    public LinearLayout llP;
    /**
     * Filled from the "student" extra by the generated injector. initData2 stops early when it is
     * null, and its mobile is sent with the loading requests and with most navigations.
     */
    @Autowired(name = "student")
    public StudentsOfTeacherEntity.StudentListBean student;
    @BindView(R.id.tv_nickName)
    public TextView tvNickName;

    /**
     * Last chosen date. goCalendar passes it to the calendar screen, onCalendarSelect updates it,
     * and onNewIntent overwrites it from the new intent's extras.
     */
    public int year;
    public int month;
    public int day;
    public HomeWorkAdapter homeworkAdapter;
    /**
     * The week of homework from the last onStudentWorkInfo reply, or null until the first reply.
     * Entries are matched to a day either by homework time or by their position in the week.
     */
    public List<StudentWorkInfoEntity.HomeworkListBean> homeworkList;
    /**
     * Empty list handed to the adapter when it is first built in refreshHomeworkAdapter or
     * setHomeworkList.
     */
    public List<HomeWorkInfo> homeworkInfos = new ArrayList<>();
    /**
     * Selected day's time in seconds (milliseconds divided by 1000). It is sent with practice
     * requests and to the day report screen.
     */
    public long selectedTime;
    /**
     * Shared loading dialog. It is created on the first delete confirmation and dismissed in
     * onHomeWorkSubmitted.
     */
    public Dialog dialog;
    /**
     * Compared with YKTRoomTeacherActivity.TYPE_HOMEWORK to decide whether a tap hands the
     * homework back or opens another screen.
     */
    @Autowired(name = "type")
    public int pageType;

    /**
     * Wires taps on list rows. Both places that build the adapter call this right after building
     * it, so each adapter gets its listeners once.
     */
    private void setItemListeners() {
        homeworkAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                HomeWorkInfo homeWorkInfo = homeworkAdapter.getItem(position);
                // In TYPE_HOMEWORK mode the tapped homework is posted as a YKTMsg with its score
                // id and this screen closes, so the subscriber gets the choice and no edit screen
                // opens.
                if (pageType == YKTRoomTeacherActivity.TYPE_HOMEWORK) {
                    EventBus.getDefault().post(new YKTMsg(YKTRoomTeacherActivity.TYPE_HOMEWORK, homeWorkInfo.getScore_id(), homeWorkInfo));
                    finish();
                } else {
                    // Otherwise opens editing with type 1, the same extras the bottom sheet's edit
                    // action sends.
                    Intent intent = new Intent(context, EditHomeworkActivity.class);
                    intent.putExtra("entity", homeWorkInfo);
                    intent.putExtra("type", 1);
                    intent.putExtra("student_mobile", student.getMobile());
                    startActivity(intent);
                }

            }
        });
        // Child clicks fire only for the views registered here. A new clickable view in the row
        // needs its id added here before the switch below can see it.
        homeworkAdapter.addChildClickViewIds(R.id.tv_name, R.id.tv_look_report, R.id.img_more);
        homeworkAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                final HomeWorkInfo homeWorkInfo = homeworkAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.img_more://编辑和删除作业
                        showHomeworkDialog(homeWorkInfo);
                        break;
                    case R.id.tv_look_report://查看报告
                        // The report opens with loadType 1 and the student's mobile, not the
                        // signed-in user's.
                        ARouter.getInstance().build("/app/PracticeRecordReportActivity")
                                .withInt("score_id", homeWorkInfo.getScore_id())
                                .withInt("loadType", 1)
                                .withString("mobile", student.getMobile())
                                .withInt("homework_id", homeWorkInfo.getHomework_id())
                                .navigation();
                        break;
                    case R.id.tv_name:
                        if (pageType == YKTRoomTeacherActivity.TYPE_HOMEWORK) {
                            EventBus.getDefault().post(new YKTMsg(YKTRoomTeacherActivity.TYPE_HOMEWORK, homeWorkInfo.getScore_id(), homeWorkInfo));
                            finish();
                        } else {
                            navigateToTanZou(homeWorkInfo);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Builds a calendar day carrying the given scheme text. setHomeworkList calls it twice per
     * marked day: once for the map key through toString and once for the value.
     */
    private Calendar createSchemeCalendar(int year, int month, int day, String task) {
        Calendar calendarDay = new Calendar();
        calendarDay.setYear(year);
        calendarDay.setMonth(month);
        calendarDay.setDay(day);
        calendarDay.setScheme(task);
        return calendarDay;
    }

    /**
     * Unlike the report, this passes the signed-in user's mobile from UserSession. isNeedPlayBack
     * is true only when play_back equals 1, so 0 or 2 give false.
     */
    private void navigateToTanZou(HomeWorkInfo homeWorkInfo) {
        ARouter.getInstance().build("/app/TanZouActivity")
                .withInt("score_id", homeWorkInfo.getScore_id())
                .withInt("playType", 1)
                .withBoolean("isNeedPlayBack", homeWorkInfo.getPlay_back() == 1)
                .withInt("homeworkID", homeWorkInfo.getHomework_id())
                .withInt("homeworkTempo", homeWorkInfo.getTempo())
                .withInt("mode", homeWorkInfo.getMode())
                .withString("keyboard", homeWorkInfo.getKeyboard())
                .withString("mobile", UserSession.getInstance().getMobile())
                .withParcelable("bean", homeWorkInfo)
                .navigation();
    }

    /**
     * Scrolls first, so the week and the selection read afterwards reflect the target date.
     */
    private void selectDate(int year, int month, int day) {
        mCalendarView.scrollToCalendar(year, month, day);
        Calendar startDay = mCalendarView.getCurrentWeekCalendars().get(0);
        Calendar endDay = mCalendarView.getCurrentWeekCalendars().get(mCalendarView.getCurrentWeekCalendars().size() - 1);
        // Both week bounds go through getZeroClockTimestamp before the division by 1000, so the
        // range runs from the first to the last day of the week in whole days. The reply arrives
        // in onStudentWorkInfo.
        presenter.loadStudentWorkInfo(student.getMobile(), DateUtils.getZeroClockTimestamp(startDay.getTimeInMillis()) / 1000, DateUtils.getZeroClockTimestamp(endDay.getTimeInMillis()) / 1000);
        selectedTime = mCalendarView.getSelectedCalendar().getTimeInMillis() / 1000;
        presenter.loadHomeUserPractice(student.getMobile(), selectedTime);
    }

    private void bindPracticeInfo(HomeUserPracticeEntity homeUserPractice) {
        // A null reply or missing day info leaves the card unchanged.
        if (homeUserPractice == null || homeUserPractice.getDay_info() == null) {
            return;
        }
        HomeUserPracticeEntity.DayInfoBean dayInfo = homeUserPractice.getDay_info();
        // The percentage uses integer math, so 2 of 3 finished gives 200 / 3 = 66%. A zero total
        // skips the update and keeps the old text instead of dividing by zero.
        if (dayInfo.getHomework_total_num() != 0) {
            tvHomeworkP.setText(dayInfo.getHomework_finish_num() * 100 / dayInfo.getHomework_total_num() + "%");
        }
        // Replaces the title set in initData2 with one built from the student's nick name.
        tvNameP.setText(student.getNick_name() + "练琴报告");
        tvNumP.setText(dayInfo.getScore_num() + "首");
        // Practice time is multiplied by 1000 and truncated to a long before formatting; for
        // example, 90.5 becomes 90500.
        tvTimeP.setText(DateUtils.getTimeString((long) (dayInfo.getPractice_time() * 1000.0)));
    }

    /**
     * Shows the loaded week's entry whose homework time equals t exactly, where t is the
     * zero-clock timestamp in seconds built in onCalendarSelect. If no entry matches, the list
     * stays as it was.
     */
    private void refreshHomeworkAdapter(long t) {
        if (this.homeworkList == null) {
            return;
        }
        // The loop does not stop at a match. With duplicate times each match rebuilds the list in
        // turn, and a match with no homework clears the list and returns at once.
        for (StudentWorkInfoEntity.HomeworkListBean homeworkListBean : homeworkList) {
            if (homeworkListBean.getHomework_time() == t) {
                List<HomeWorkInfo> homeworkInfos = homeworkListBean.getHomework_info();
                // A day with no homework clears the adapter without adding the blank first row.
                if (homeworkInfos == null || homeworkInfos.size() == 0) {
                    if (homeworkAdapter != null) {
                        homeworkAdapter.getData().clear();
                        homeworkAdapter.notifyDataSetChanged();
                    }
                    return;
                }
                if (homeworkAdapter == null) {
                    // Passes the field this.homeworkInfos, not the local homeworkInfos of the same
                    // name that shadows it here.
                    homeworkAdapter = new HomeWorkAdapter(this.homeworkInfos, true);
                    setItemListeners();
                    homeworkAdapter.addData(homeworkListBean.getHomework_info());
                    //放一条空数据
                    homeworkAdapter.addData(0, new HomeWorkInfo(-1));

                    homeworkAdapter.notifyDataSetChanged();
                    // The layout is set up only when the adapter is first created, after its data
                    // and listeners are in place.
                    setupAdapterLayout();
                } else {
                    homeworkAdapter.getData().clear();
                    homeworkAdapter.addData(homeworkListBean.getHomework_info());
                    //放一条空数据
                    homeworkAdapter.addData(0, new HomeWorkInfo(-1));
                    homeworkAdapter.notifyDataSetChanged();
                }
            }
        }

    }

    /**
     * Tablets get a two-column grid with spacing taken from dp_30 and dp_26; other devices get a
     * plain linear list.
     */
    private void setupAdapterLayout() {
        if (ScreenUtils.isTabletDevice(context)) {
            GridSpaceItemDecoration gridSpaceItemDecoration = new GridSpaceItemDecoration(2, (int) context.getResources().getDimension(R.dimen.dp_30), (int) context.getResources().getDimension(R.dimen.dp_26));
            initDefaultGridRecyclerView(homeworkAdapter, gridSpaceItemDecoration, 2);
        } else {
            initDefaultLinearRecyclerView(homeworkAdapter, null);
        }
    }

    @OnClick(R.id.iv_back)
    public void finish(View view) {
        this.finish();
    }

    @OnClick(R.id.iv_date)
    public void goCalendar(View view) {
        ARouter.getInstance().build("/app/StudentCalenderActivity")
                .withString("mobile", student.getMobile())
                .withInt("year", year)
                .withInt("month", month)
                .withInt("day", day)
                .withInt("where", 1)
                .navigation();
    }

    @OnClick(R.id.img_p_detail)
    public void goP() {
        // Does nothing until a student has been injected.
        if (student == null) {
            return;
        }
        Intent intent = new Intent(context, UserDayReportActivity.class);
        intent.putExtra("mobile", student.getMobile());
        intent.putExtra("time", selectedTime);
        startActivity(intent);
    }

    private void showHomeworkDialog(final HomeWorkInfo homeWorkInfo) {
        // Bottom sheet stretched to the full screen width, with cancel, delete, edit and tv_xuliu
        // actions.
        final Dialog bottomDialog = new LayoutDialog(this.context, R.style.customDialog,  R.layout.dialog_handle_homework);
        bottomDialog.show();
        Window window = bottomDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ScreenUtils.getScreenWidth(this.context);
        window.setAttributes(layoutParams);

        // 这里可以设置彈框item的點擊
        TextView textView = bottomDialog.findViewById(R.id.tv_delete);
        TextView tv_cancel = bottomDialog.findViewById(R.id.tv_cancel);
        TextView tv_edit = bottomDialog.findViewById(R.id.tv_edit);

        // Edit and delete are hidden once finish_num reaches practice_num (for example 3 of 3
        // done). The tv_xuliu action stays visible either way.
        if (homeWorkInfo.getFinish_num() >= homeWorkInfo.getPractice_num()) {
            tv_edit.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
        }

        tv_cancel.setOnClickListener(v -> bottomDialog.dismiss());
        //删除
        textView.setOnClickListener(v -> {
            // Opens the confirmation dialog first, then dismisses this sheet.
            showDeleteConfirm(homeWorkInfo);
            bottomDialog.dismiss();
        });
        //编辑
        bottomDialog.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EditHomeworkActivity.class);
                intent.putExtra("entity", homeWorkInfo);
                intent.putExtra("type", 1);
                intent.putExtra("student_mobile", student.getMobile());
                startActivity(intent);
                bottomDialog.dismiss();
            }
        });

        // Does the same as edit but sends type 0.
        bottomDialog.findViewById(R.id.tv_xuliu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EditHomeworkActivity.class);
                intent.putExtra("entity", homeWorkInfo);
                intent.putExtra("type", 0);
                intent.putExtra("student_mobile", student.getMobile());
                startActivity(intent);
                bottomDialog.dismiss();
            }
        });
    }

    private void showDeleteConfirm(HomeWorkInfo homeWorkInfo) {
        // This local dialog shadows the field, so the shared loading dialog below is reached
        // through StudentWorkPadActivity.this.
        final Dialog dialog = new LayoutDialog(context, R.style.customDialog, R.layout.dialog_warn);
        dialog.show();
        // Neither an outside tap nor the back key closes it; only its two buttons do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtils.dip2px(350);
        window.setAttributes(lp);

        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        TextView tv_sure = dialog.findViewById(R.id.tv_sure);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The loading dialog is built once and reused across deletions.
                if (StudentWorkPadActivity.this.dialog == null) {
                    StudentWorkPadActivity.this.dialog = DialogUtils2.createLoadingDialog(StudentWorkPadActivity.this.context, "正在处理");
                }
                DialogUtils2.showDialog(StudentWorkPadActivity.this.dialog);
                // The request's first argument is 1. The result arrives in onHomeWorkSubmitted
                // together with the same HomeWorkInfo.
                presenter.submitHomework(1, homeWorkInfo);
                dialog.cancel();
            }
        });
    }

    @Override
    public void onHomeUserPractice(boolean success, String msg, HomeUserPracticeEntity homeUserPractice) {
        if (success) {
            bindPracticeInfo(homeUserPractice);
        } else {
            showMessage(msg);
        }
    }

    @Override
    public void onStudentWorkInfo(boolean success, String msg, StudentWorkInfoEntity studentWorkInfo) {
        if (success) {
            if (studentWorkInfo != null) {
                homeworkList = studentWorkInfo.getHomework_list();
                setHomeworkList(homeworkList);
            }

        } else {
            showMessage(msg);
        }
    }

    @Override
    public HomeworkPresenter createPresenter() {
        return new HomeworkPresenter(this);
    }

    @Override
    public void onHomeWorkSubmitted(boolean success, String msg, NormalResult normalResult, HomeWorkInfo homeWorkInfo) {
        // Dismisses the shared loading dialog on both success and failure.
        DialogUtils2.dismissDialog(dialog);
        if (success) {
            // When no adapter exists yet, nothing is removed from homeworkList either.
            if (homeworkAdapter != null) {
                boolean find = false;
                for (StudentWorkInfoEntity.HomeworkListBean homeworkListBean : homeworkList) {
                    List<HomeWorkInfo> homeworkInfos = homeworkListBean.getHomework_info();
                    if (homeworkInfos == null) {
                        continue;
                    }
                    for (HomeWorkInfo info : homeworkInfos) {
                        if (info.getHomework_id() == homeWorkInfo.getHomework_id()) {
                            // Breaking right after the removal stops the for-each from continuing
                            // over the list it just changed, which would otherwise fail.
                            homeworkInfos.remove(info);
                            find = true;
                            break;
                        }
                    }
                    // Only the first entry with that homework id is removed across the whole week.
                    if (find) {
                        break;
                    }
                }
                // The adapter drops the row too, so the list on screen and homeworkList agree
                // without a reload.
                homeworkAdapter.remove(homeWorkInfo);
                homeworkAdapter.notifyDataSetChanged();
            }
        } else {
            showMessage(msg);
        }
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_student_work_pad);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setStatusBarColorRes(R.color.colorPrimary);
        // Without a student no date is selected and no request is sent, so the screen stays empty
        // apart from the status bar colour.
        if (student == null) {
            showMessage("数据异常");
            LogUtils.e(className, "student为null");
            return;
        }
        tvNickName.setText(student.getNick_name());
        // The screen starts on the calendar's current day.
        year = mCalendarView.getCurYear();
        month = mCalendarView.getCurMonth();
        day = mCalendarView.getCurDay();
        tvNameP.setText("今日练琴报告");
        selectDate(year, month, day);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) llP.getLayoutParams();
        // Half of the screen width left after two dp_47 and two dp_26 margins, rounded. For
        // example, 1080 px minus 2×94 and 2×52 is 788, so each item is 394 px wide.
        int itemWidth = (int) (ScreenUtils.getScreenWidth(JYQFApplication.getAppContext())
                - JYQFApplication.getAppContext().getResources().getDimension(R.dimen.dp_47) * 2.0F
                - JYQFApplication.getAppContext().getResources().getDimension(R.dimen.dp_26) * 2.0F + 0.5) / 2;

        lp.width = itemWidth;
        // Height keeps a fixed ratio to the width, rounded to the nearest pixel: a width of 394 px
        // gives 156 px.
        lp.height = (int) (itemWidth * 0.39655173f + 0.5);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        // Each selection refreshes the day's practice summary and shows that day's homework from
        // the loaded week.
        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Year, month and day all follow the selected day.
                year = calendar.getYear();
                month = calendar.getMonth();
                day = calendar.getDay();
                selectedTime = calendar.getTimeInMillis() / 1000;
                presenter.loadHomeUserPractice(student.getMobile(), selectedTime);
                long t = DateUtils.getZeroClockTimestamp(calendar.getTimeInMillis()) / 1000;
                // Requests the week only when a week is loaded but does not hold day t, for
                // example after moving to another week. A null homeworkList skips the request.
                if (homeworkList != null && !StudentWorkInfoEntity.holdsDay(homeworkList, t)) {
                    List<Calendar> week = mCalendarView.getCurrentWeekCalendars();
                    presenter.loadStudentWorkInfo(student.getMobile(), DateUtils.getZeroClockTimestamp(week.get(0).getTimeInMillis()) / 1000, DateUtils.getZeroClockTimestamp(week.get(week.size() - 1).getTimeInMillis()) / 1000);
                }
                // Runs at once on the current list. If a new week was requested, its reply
                // repaints the list later through setHomeworkList.
                refreshHomeworkAdapter(t);
            }

            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }
        });
    }

    /**
     * Marks the calendar and fills the list for the selected day. An empty or null list returns
     * without touching either.
     */
    public void setHomeworkList(List<StudentWorkInfoEntity.HomeworkListBean> homeworkList) {
        if (homeworkList == null || homeworkList.size() == 0) {
            return;
        }
        Map<String, Calendar> map = null;

        // Entries are paired with the days of the visible week by position, so entry i is treated
        // as day i.
        List<Calendar> list = mCalendarView.getCurrentWeekCalendars();
        for (int i = 0; i < homeworkList.size(); i++) {
            StudentWorkInfoEntity.HomeworkListBean homeworkListBean = homeworkList.get(i);
            // Only statuses 0 and 1 get a marker, with the status as the scheme text. If no entry
            // matches, map is still null when it is passed to setSchemeDate.
            if (homeworkListBean.getHomework_status() == 0 || homeworkListBean.getHomework_status() == 1) {
                if (map == null) {
                    // The capacity is size / 3 * 4 + 1 in integer math, so 7 entries give 2 * 4 +
                    // 1 = 9.
                    map = new HashMap<>(homeworkList.size()/3*4+1);
                }
                map.put(createSchemeCalendar(list.get(i).getYear(), list.get(i).getMonth(), list.get(i).getDay(), "" + homeworkListBean.getHomework_status()).toString()
                        , createSchemeCalendar(list.get(i).getYear(), list.get(i).getMonth(), list.get(i).getDay(), "" + homeworkListBean.getHomework_status()));

            }
        }
        //更新界面
        mCalendarView.setSchemeDate(map);

        for (int i = 0; i < list.size(); i++) {
            Calendar calendar = list.get(i);
            // Finds the selected day's position in the week and shows the entry at that same
            // position in homeworkList.
            if (mCalendarView.getSelectedCalendar().equals(calendar)) {
                StudentWorkInfoEntity.HomeworkListBean currentHomework = homeworkList.get(i);
                if (currentHomework.getHomework_info() == null || currentHomework.getHomework_info().size() == 0) {
                    if (homeworkAdapter != null) {
                        homeworkAdapter.getData().clear();
                        homeworkAdapter.notifyDataSetChanged();
                    }
                    continue;
                }
                // Building the adapter here also sets its listeners and layout. The blank row
                // added here is removed by the clear just below.
                if (homeworkAdapter == null) {
                    homeworkAdapter = new HomeWorkAdapter(homeworkInfos, true);
                    //放一条空数据
                    homeworkAdapter.addData(0, new HomeWorkInfo(-1));
                    setItemListeners();
                    setupAdapterLayout();
                }
                // Clears, adds the day's homework, then inserts the blank row at index 0, so the
                // blank row ends up first.
                homeworkAdapter.getData().clear();
                homeworkAdapter.addData(currentHomework.getHomework_info());
                //放一条空数据
                homeworkAdapter.addData(0, new HomeWorkInfo(-1));
                homeworkAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent; without it the reads below would see
        // the old extras.
        setIntent(intent);
        // Missing extras default to 1, so an intent without a date selects year 1, month 1, day 1.
        year = getIntent().getIntExtra("year", 1);
        month = getIntent().getIntExtra("month", 1);
        day = getIntent().getIntExtra("day", 1);
        selectDate(year, month, day);
    }

    @Subscribe
    public void receive(EditHomeworkMsg editHomeworkMsg) {
        finish();
    }
}
