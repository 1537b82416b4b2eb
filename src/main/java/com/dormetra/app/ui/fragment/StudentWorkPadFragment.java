/*
 * Shows a student's homework for a chosen day on a week calendar strip, plus a practice summary
 * card for that day. Loading starts in initData, or on a CalendarMsg or FlushHomeworkMsg event,
 * through updateCalendarDate. That method scrolls the calendar and asks the presenter for the
 * week's homework and the selected day's practice figures. The week reply is stored in
 * homeworkList, marks the calendar days and fills the card list for the selected day. Later day
 * taps filter that stored list locally and may request another week. The adapter is built on the
 * first day that has homework and is then reused, with a placeholder item kept at position 0.
 */
package com.dormetra.app.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.haibin.calendarview.Calendar;
import app.config2.UserSession;
import app.view.StudentWorkCallback;
import app.presenter.HomeworkPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haibin.calendarview.CalendarView;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpFragment;
import com.dormetra.app.base.JYQFApplication;
import com.dormetra.app.model.HomeUserPracticeEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.StudentWorkInfoEntity;
import com.dormetra.app.model.eventbusmsg.CalendarMsg;
import com.dormetra.app.model.eventbusmsg.FlushHomeworkMsg;
import com.dormetra.app.ui.activity.UserDayReportActivity;
import com.dormetra.app.ui.adapter.HomeWorkAdapter;
import com.dormetra.app.utils.DateUtils;
import com.dormetra.app.utils.DialogUtils;
import com.dormetra.app.utils.GridSpaceItemDecoration;
import com.dormetra.app.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * createPresenter hands this fragment to HomeworkPresenter, so the StudentWorkCallback methods
 * below are where the loaded results arrive.
 */
public class StudentWorkPadFragment extends BaseMvpFragment<HomeworkPresenter> implements StudentWorkCallback {

    @BindView(R.id.calendarView)
    public CalendarView mCalendarView;

    @BindView(R.id.img_noWork)
    public ImageView imgNoWork;

    //练琴报告
    @BindView(R.id.tv_name_p)
    public TextView tvNameP;
    @BindView(R.id.tv_homework_p)
    public TextView tvHomeworkP;
    @BindView(R.id.tv_num_p)
    public TextView tvNumP;
    @BindView(R.id.tv_time_p)
    public TextView tvTimeP;
    /**
     * Practice report card: a click runs goP, and its visibility is switched by the teacher-mobile
     * check in onStudentWorkInfo and by the login check in onResume.
     */
    @BindView(R.id.ll_practice)
    public LinearLayout llP;

    /**
     * Stays null until some day has a non-empty homework entry; both showHomeworkList and
     * filterHomeworkByTime create it on that first day.
     */
    public HomeWorkAdapter homeworkAdapter;
    /**
     * Initial list handed to the adapter when it is created; later updates go through the
     * adapter's getData().
     */
    public List<StudentWorkInfoEntity.HomeworkListBean.HomeWorkInfo> homeworkData = new ArrayList<>();
    /**
     * Entries from the last successful week reply; null until one arrives, and
     * filterHomeworkByTime does nothing while it is null.
     */
    public List<StudentWorkInfoEntity.HomeworkListBean> homeworkList;
    public StudentWorkInfoEntity.HomeworkListBean.HomeWorkInfo selectedHomeWork;

    /**
     * Last chosen date, set by initData, by day taps and by CalendarMsg; flushHomework reloads
     * with it.
     */
    public int year, month, day;
    public String mobile;
    /**
     * Selected calendar time in seconds, not cut to midnight; sent with the practice request and
     * to UserDayReportActivity.
     */
    public long selectedTimestamp;

    public static Fragment newInstance() {
        return new StudentWorkPadFragment();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_student_work_pad, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void bindViews(View rootView) {

    }

    @Override
    public void initData() {
        // Today's date is read before the login check, so these fields are set even when nothing
        // is loaded.
        year = mCalendarView.getCurYear();
        month = mCalendarView.getCurMonth();
        day = mCalendarView.getCurDay();
        // A logged-out user gets no requests, and the card size below is left untouched.
        if (!UserSession.getInstance().isLoggedIn()) return;
        mobile = UserSession.getInstance().getMobile();
        updateCalendarDate(year, month, day);

        RelativeLayout.LayoutParams llPParams = (RelativeLayout.LayoutParams) llP.getLayoutParams();
        // The whole subtraction plus 0.5 is cast to int before the halving by integer division.
        // For example, a 1200 px screen with dp_47 = 47 px and dp_26 = 26 px gives 1200 - 94 - 52
        // + 0.5 = 1054.5, which casts to 1054 and halves to 527.
        int width = (int) (ScreenUtils.getScreenWidth(JYQFApplication.getAppContext())
                - 2 * JYQFApplication.getAppContext().getResources().getDimension(R.dimen.dp_47)
                - 2 * JYQFApplication.getAppContext().getResources().getDimension(R.dimen.dp_26) + 0.5) / 2;
        llPParams.width = width;
        // Height follows the width by a fixed ratio with rounding; a width of 527 gives 208.98 +
        // 0.5, which casts to 209. The params object is edited in place.
        llPParams.height = (int) ((width * 0.39655173F) + 0.5);
    }

    @Override
    public void initListener() {
        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                year = calendar.getYear();
                month = calendar.getMonth();
                day = calendar.getDay();
                // Full time of the tapped day in seconds; t below is the same day's midnight,
                // which is the value homework_time is compared with.
                selectedTimestamp = calendar.getTimeInMillis() / 1000L;
                // The practice summary is requested again on every tap, including a tap on the day
                // already selected.
                presenter.loadHomeUserPractice(UserSession.getInstance().getMobile(), selectedTimestamp);
                long t = DateUtils.getZeroClockTimestamp(calendar.getTimeInMillis()) / 1000L;
                // A day outside the week in homeworkList fetches its week.
                if (homeworkList != null && !StudentWorkInfoEntity.holdsDay(homeworkList, t)) {
                    List<Calendar> week = mCalendarView.getCurrentWeekCalendars();
                    // The week bounds are the displayed week's first and last days at midnight, in
                    // seconds, the same as in updateCalendarDate.
                    presenter.loadStudentWorkInfo(UserSession.getInstance().getMobile(), DateUtils.getZeroClockTimestamp(week.get(0).getTimeInMillis()) / 1000L, DateUtils.getZeroClockTimestamp(week.get(week.size() - 1).getTimeInMillis()) / 1000L);
                }
                // Runs at once on the list already held, so before any new week reply arrives the
                // cards show what the old list has for t, or stay unchanged when nothing matches.
                filterHomeworkByTime(t);
            }

            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }
        });
    }

    @Override
    public void onStudentWorkInfo(boolean success, String message, StudentWorkInfoEntity entity) {
        if (success) {
            if (entity != null) {
                // A successful reply with a null entity changes nothing.
                homeworkList = entity.getHomework_list();
                // With no teacher mobile, the card is hidden and the no-link image shown; onResume
                // then keeps the card hidden because that image is visible.
                if (TextUtils.isEmpty(entity.getTeacher_mobile())) {
                    llP.setVisibility(View.GONE);
                    imgNoWork.setVisibility(View.VISIBLE);
                    imgNoWork.setImageResource(R.mipmap.ic_wuguanlian);
                } else {
                    imgNoWork.setVisibility(View.GONE);
                    llP.setVisibility(View.VISIBLE);
                }
                // showHomeworkList returns early on a null or empty list, so the previous marks
                // and cards then remain.
                showHomeworkList(homeworkList);
            }
        } else {
            showMessage(message);
        }
    }

    // 更新日历当前日期
    private void updateCalendarDate(int year, int month, int day) {
        // The week bounds and the selected day below are read after this scroll, so they come from
        // the target date's week.
        mCalendarView.scrollToCalendar(year, month, day);
        Calendar firstDay = mCalendarView.getCurrentWeekCalendars().get(0);
        Calendar lastDay = mCalendarView.getCurrentWeekCalendars().get(mCalendarView.getCurrentWeekCalendars().size() - 1);
        // The week request uses the mobile field stored in initData, while the practice request
        // reads the session each time.
        presenter.loadStudentWorkInfo(mobile,
                DateUtils.getZeroClockTimestamp(firstDay.getTimeInMillis()) / 1000L,
                DateUtils.getZeroClockTimestamp(lastDay.getTimeInMillis()) / 1000L);
        selectedTimestamp = mCalendarView.getSelectedCalendar().getTimeInMillis() / 1000L;
        presenter.loadHomeUserPractice(UserSession.getInstance().getMobile(), selectedTimestamp);
    }


    // 根据返回的作业列表，在当前周的日期上设置作业状态标记
    public void showHomeworkList(List<StudentWorkInfoEntity.HomeworkListBean> studentWorkInfo) {
        if (studentWorkInfo == null || studentWorkInfo.size() == 0) return;
        // Stays null when no entry has status 0 or 1.
        Map<String, Calendar> map = null;
        // 根据当前周日期，进行标记
        List<Calendar> currentWeekCalendars = mCalendarView.getCurrentWeekCalendars();
        for (int i = 0; i < studentWorkInfo.size(); i++) {
            // Entry i is paired with the i-th day of the displayed week by position, not by its
            // homework_time. Only statuses 0 and 1 get a mark, and the mark's text is the status
            // digit.
            if (studentWorkInfo.get(i).getHomework_status() == 0 || studentWorkInfo.get(i).getHomework_status() == 1) {
                // Capacity is size / 3 * 4 + 1 in integer math; 7 entries give 2 * 4 + 1 = 9.
                if (map == null) map = new HashMap<>(studentWorkInfo.size() / 3 * 4 + 1);
                // The key is the toString of a Calendar for that day and status, and the value is
                // a second Calendar built the same way.
                map.put(buildSchemeCalendar(currentWeekCalendars.get(i).getYear(),
                        currentWeekCalendars.get(i).getMonth(),
                        currentWeekCalendars.get(i).getDay(),
                        "" + studentWorkInfo.get(i).getHomework_status()).toString(),
                        buildSchemeCalendar(currentWeekCalendars.get(i).getYear(),
                                currentWeekCalendars.get(i).getMonth(),
                                currentWeekCalendars.get(i).getDay(),
                                "" + studentWorkInfo.get(i).getHomework_status()));
            }
        }
        mCalendarView.setSchemeDate(map);

        // Midnight of the selected day in seconds, matched exactly against each entry's
        // homework_time.
        long selectedDayTime = DateUtils.getZeroClockTimestamp(mCalendarView.getSelectedCalendar().getTimeInMillis()) / 1000L;
        for (int i = 0; i < studentWorkInfo.size(); i++) {
            StudentWorkInfoEntity.HomeworkListBean info = studentWorkInfo.get(i);
            // Cards come from the entry whose homework time equals the selected day's zero-clock
            // value. The method returns at the first match.
            if (info.getHomework_time() == selectedDayTime) {
                if (info.getHomework_info() != null && info.getHomework_info().size() != 0) {
                    // On first creation a placeholder is added and the listeners and layout are
                    // set up; the shared steps below then clear and rebuild the list. An entry
                    // with 3 items ends as 4 rows: the placeholder (-1), then the 3 items.
                    if (homeworkAdapter == null) {
                        homeworkAdapter = new HomeWorkAdapter(homeworkData, false);
                        homeworkAdapter.addData(0, new StudentWorkInfoEntity.HomeworkListBean.HomeWorkInfo(-1));
                        initAdapterListeners();
                        setupRecyclerLayout();
                    }
                    homeworkAdapter.getData().clear();
                    homeworkAdapter.addData(info.getHomework_info());
                    homeworkAdapter.addData(0, new StudentWorkInfoEntity.HomeworkListBean.HomeWorkInfo(-1));
                    homeworkAdapter.notifyDataSetChanged();
                    return;
                } else {
                    // A matching day with no items empties the list completely, with no
                    // placeholder left; if no day matches, the list is untouched.
                    if (homeworkAdapter != null) {
                        homeworkAdapter.getData().clear();
                        homeworkAdapter.notifyDataSetChanged();
                    }
                    return;
                }
            }
        }

    }

    @Override
    public void onHomeWorkSubmitted(boolean success, String message, NormalResult normalResult, StudentWorkInfoEntity.HomeworkListBean.HomeWorkInfo homeWorkInfo) {

    }

    private void initAdapterListeners() {
        // Attached only once, because initAdapterListeners runs only where the adapter is created.
        homeworkAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                StudentWorkInfoEntity.HomeworkListBean.HomeWorkInfo homeworkInfo = homeworkAdapter.getItem(position);
                // Logged-out users are sent to the login route before the checks below read the
                // session user.
                if (!UserSession.getInstance().isLoggedIn()) {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/LoginActivity").navigation();
                    return;
                }
                // Checks run in order: free work or yyjs match, then already paid, then price
                // above 0 for the buy dialog, then membership. For example, a vip_type other than
                // 0 with have_pay_score 0, a price of 0 and member_type 0 ends in the VIP dialog.
                if (homeworkInfo.getVip_type() == 0 || (homeworkInfo.getIs_yyjs_score() == 1 && UserSession.getInstance().getUser().getIs_yyjs_user() == 1)) {
                    // 免费作业，或琴谱与用户均为 yyjs 时可以直接打开
                    openHomeworkPage(homeworkInfo);
                } else if (homeworkInfo.getHave_pay_score() == 1) {
                    // 付费或会员作业且已经缴费，可以打开
                    openHomeworkPage(homeworkInfo);
                } else if (Double.valueOf(homeworkInfo.getPrice()) > 0) {
                    // 付费且没有缴费
                    DialogUtils.showBuyDialog(activity, homeworkInfo.getPrice() + "", homeworkInfo.getScore_id());
                } else {
                    if (UserSession.getInstance().getUser().getMember_type() == 1) {//VIP会员跳转
                        openHomeworkPage(homeworkInfo);
                    } else {
                        DialogUtils.showVIPDialog(activity);
                    }
                }

            }
        });

        // Registering the report button as a child click target is what lets the listener below
        // receive its clicks.
        homeworkAdapter.addChildClickViewIds(R.id.tv_look_report);
        homeworkAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.tv_look_report) {
                    StudentWorkInfoEntity.HomeworkListBean.HomeWorkInfo workInfo = homeworkAdapter.getItem(position);
                    // Opens the report with loadType 1; the mobile is an empty string when logged
                    // out.
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/PracticeRecordReportActivity")
                            .withInt("score_id", workInfo.getScore_id())
                            .withInt("loadType", 1)
                            .withString("mobile", UserSession.getInstance().isLoggedIn() ? UserSession.getInstance().getMobile() : "")
                            .withInt("homework_id", workInfo.getHomework_id())
                            .navigation();
                }
            }
        });
    }

    private void setupRecyclerLayout() {
        // Tablets get a 2-column grid with dp_30 and rounded dp_50 spacing; phones use the
        // base-class list helper with no decoration.
        if (ScreenUtils.isTabletDevice(activity)) {
            GridSpaceItemDecoration itemDecoration = new GridSpaceItemDecoration(2, (int) (activity.getResources().getDimension(R.dimen.dp_30)), (int) (activity.getResources().getDimension(R.dimen.dp_50) + 0.5));
            initDefaultGridRecyclerView(homeworkAdapter, itemDecoration, 2, R.id.recyclerView);
        } else {
            initRecyclerView(homeworkAdapter, null);
        }
    }


    private void openHomeworkPage(StudentWorkInfoEntity.HomeworkListBean.HomeWorkInfo workInfo) {
        // Opens the play screen with playType 1. isNeedPlayBack is true only when play_back equals
        // 1, and the whole item is also passed as a parcelable.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/TanZouActivity")
                .withInt("score_id", workInfo.getScore_id())
                .withInt("playType", 1)
                .withBoolean("isNeedPlayBack", workInfo.getPlay_back() == 1)
                .withInt("homeworkID", workInfo.getHomework_id())
                .withInt("homeworkTempo", workInfo.getTempo())
                .withInt("mode", workInfo.getMode())
                .withString("keyboard", workInfo.getKeyboard())
                .withString("mobile", UserSession.getInstance().getMobile())
                .withParcelable("bean", workInfo)
                .navigation();
    }

    /**
     * Builds a day-only Calendar whose scheme text is the homework status; showHomeworkList uses
     * it for both the map key and the value.
     */
    private Calendar buildSchemeCalendar(int year, int month, int day, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setScheme(text);

        return calendar;
    }

    @Override
    public HomeworkPresenter createPresenter() {
        return new HomeworkPresenter(this);
    }


    @OnClick(R.id.ll_practice)
    public void goP() {
        // Passes the seconds timestamp of the last selection, as set on a tap or in
        // updateCalendarDate.
        Intent intent = new Intent(activity, UserDayReportActivity.class);
        intent.putExtra("mobile", UserSession.getInstance().getMobile());
        intent.putExtra("time", selectedTimestamp);
        startActivity(intent);
    }


    //过滤出当前日期的作业
    private void filterHomeworkByTime(long homeworkTime) {
        // homeworkList is null until the first week reply, so early taps show nothing new.
        if (homeworkList == null) return;
        for (StudentWorkInfoEntity.HomeworkListBean workInfo : homeworkList) {
            // Entries are matched by exact equality with the midnight seconds. A match with items
            // replaces the list and puts the placeholder at 0; an empty match clears the list and
            // stops the loop.
            if (workInfo.getHomework_time() == homeworkTime) {
                List<StudentWorkInfoEntity.HomeworkListBean.HomeWorkInfo> homeworkInfo = workInfo.getHomework_info();
                if (homeworkInfo != null && homeworkInfo.size() != 0) {
                    if (homeworkAdapter == null) {
                        homeworkAdapter = new HomeWorkAdapter(homeworkData, false);
                        // Here the items are added before the placeholder is inserted at 0; the
                        // order is reversed from showHomeworkList, but both end with the
                        // placeholder first.
                        homeworkAdapter.addData(workInfo.getHomework_info());
                        homeworkAdapter.addData(0, new StudentWorkInfoEntity.HomeworkListBean.HomeWorkInfo(-1));
                        homeworkAdapter.notifyDataSetChanged();
                        initAdapterListeners();
                        setupRecyclerLayout();
                    } else {
                        homeworkAdapter.getData().clear();
                        homeworkAdapter.addData(workInfo.getHomework_info());
                        homeworkAdapter.addData(0, new StudentWorkInfoEntity.HomeworkListBean.HomeWorkInfo(-1));
                        homeworkAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (homeworkAdapter != null) {
                        homeworkAdapter.getData().clear();
                        homeworkAdapter.notifyDataSetChanged();
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onHomeUserPractice(boolean success, String message, HomeUserPracticeEntity entity) {
        if (success) {
            showPracticeSummary(entity);
        } else {
            showMessage(message);
        }
    }

    private void showPracticeSummary(HomeUserPracticeEntity entity) {
        // A null entity or day_info leaves the card text unchanged.
        if (entity != null && entity.getDay_info() != null) {
            HomeUserPracticeEntity.DayInfoBean day_info = entity.getDay_info();
            int totalNum = day_info.getHomework_total_num();
            // With a zero total, the percentage shows 0%. Integer division
            // truncates, so 2 of 3 gives 66%.
            if (totalNum != 0) {
                int finishNum = day_info.getHomework_finish_num();
                tvHomeworkP.setText(((finishNum * 100) / totalNum) + "%");
            } else {
                tvHomeworkP.setText("0%");
            }
            tvNameP.setText("今日练琴报告");
            tvNumP.setText(day_info.getScore_num() + "首");
            // The product is truncated to a long; a practice_time of 90.5 becomes 90500 before
            // formatting.
            tvTimeP.setText(DateUtils.getTimeString((long) (day_info.getPractice_time() * 1000D)));
        }
    }

    @Subscribe
    public void receive(CalendarMsg calendarMsg) {
        // The posted date replaces the stored one, and then the whole week is reloaded for it.
        year = calendarMsg.year;
        month = calendarMsg.month;
        day = calendarMsg.day;
        updateCalendarDate(year, month, day);
    }

    @Subscribe
    public void flushHomework(FlushHomeworkMsg flushHomeworkMsg) {
        // Reuses the stored date, which day taps also update, so it reloads the week that holds
        // the last chosen day.
        updateCalendarDate(year, month, day);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a logged-in user sees the card again unless a missing teacher
        // mobile hid it earlier.
        if (UserSession.getInstance().isLoggedIn() && imgNoWork.getVisibility() != View.VISIBLE) {
            llP.setVisibility(View.VISIBLE);
        } else {
            //未登录就隐藏练琴报告
            llP.setVisibility(View.GONE);
        }
    }
}
