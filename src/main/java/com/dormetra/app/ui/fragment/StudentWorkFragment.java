/*
 * Drives a student's homework screen: a week calendar, the homework items for the selected day,
 * and a practice summary for that day. A date changes through a calendar click, a CalendarMsg
 * event or a FlushHomeworkMsg refresh. Each of these ends in presenter requests, whose results
 * come back through onStudentWorkInfo and onHomeUserPractice. The week's homework is kept in
 * homeworkList, and the adapter shows the entries for one day. On a click that day is matched by
 * homework_time; when a week's data arrives it is matched by its position in the visible week.
 * Tapping an item opens the player route or a buy or VIP dialog, depending on payment and
 * membership flags.
 */
package com.dormetra.app.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.config2.UserSession;
import app.view.StudentWorkCallback;
import app.presenter.HomeworkPresenter;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.haibin.calendarview.Calendar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haibin.calendarview.CalendarView;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpFragment;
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
 * Shows a week calendar, the homework list for the selected day and that day's practice summary.
 * Homework for the whole visible week is fetched when the week changes and then filtered locally
 * when the user clicks a day.
 */
public class StudentWorkFragment extends BaseMvpFragment<HomeworkPresenter> 
        implements StudentWorkCallback {
    
    // View binding
    @BindView(R.id.calendarView)
    public CalendarView mCalendarView;
    @BindView(R.id.tv_name_p)
    public TextView tvNameP;
    @BindView(R.id.tv_homework_p)
    public TextView tvHomeworkP;
    @BindView(R.id.tv_num_p)
    public TextView tvNumP;
    @BindView(R.id.tv_time_p)
    public TextView tvTimeP;
    @BindView(R.id.img_noWork)
    public ImageView imgNoWork;
    @BindView(R.id.ll_practice)
    public LinearLayout llP;
    
    // Business logic fields
    public List<StudentWorkInfoEntity.HomeworkListBean> homeworkList;
    /**
     * Created the first time a day has homework, wrapping mHIList; it stays null until then, so
     * each use either checks it or creates it.
     */
    public HomeWorkAdapter adapter;
    /**
     * year/month/day hold the date that selectDate reloads on flushHomework. A calendar click
     * updates all three.
     */
    public int year;
    public int month;
    public int day;
    public String mobile;
    /** First day of the week whose homework was last requested. */
    private Calendar weekStart;
    /**
     * Selected day in seconds (millis / 1000); used for practice-summary requests and passed to
     * UserDayReportActivity as "time".
     */
    public long selectedTime;
    public List<StudentWorkInfoEntity.HomeworkListBean.HomeWorkInfo> mHIList = new ArrayList<>();
    
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Binding right after inflating fills the @BindView fields from this layout, which
        // initData relies on when it reads mCalendarView.
        rootView = inflater.inflate(R.layout.fragment_student_work, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }
    
    @Override
    public HomeworkPresenter createPresenter() {
        // The fragment is the presenter's callback, so request results arrive in
        // onStudentWorkInfo, onHomeUserPractice and onHomeWorkSubmitted.
        return new HomeworkPresenter(this);
    }
    
    @Override
    public void bindViews(View view) {
    }
    
    @Override
    public void initData() {
        // 初始化时间
        year = mCalendarView.getCurYear();
        month = mCalendarView.getCurMonth();
        day = mCalendarView.getCurDay();
        
        // 检查登录状态
        if (!UserSession.getInstance().isLoggedIn()) {
            // A logged-out user keeps today's date in the fields, but no request is made here, so
            // homeworkList stays null.
            return;
        }
        
        mobile = UserSession.getInstance().getMobile();
        
        // 选择当前日期，触发数据加载
        selectDate(year, month, day);
    }
    
    @Override
    public void initListener() {
        // 日历选择监听器
        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // The whole date is stored here, so a later flushHomework reloads this day.
                year = calendar.getYear();
                month = calendar.getMonth();
                day = calendar.getDay();
                // Seconds from the clicked calendar's own millis, not the zero-clock value used
                // below for matching homework.
                selectedTime = calendar.getTimeInMillis() / 1000L;
                
                // 请求当日练琴报告
                presenter.loadHomeUserPractice(
                        UserSession.getInstance().getMobile(), 
                        selectedTime);
                
                // A different week is shown, so its homework is requested.
                List<Calendar> week = mCalendarView.getCurrentWeekCalendars();
                // Comparing with weekStart lets clicks within the same week reuse homeworkList
                // instead of fetching it again; selectDate also sets weekStart, so its week is not
                // requested twice.
                if (!week.get(0).equals(weekStart)) {
                    weekStart = week.get(0);
                    // The range runs from the first to the last visible day, each reduced by
                    // DateUtils.getZeroClockTimestamp and divided by 1000 into seconds.
                    presenter.loadStudentWorkInfo(UserSession.getInstance().getMobile(),
                            DateUtils.getZeroClockTimestamp(week.get(0).getTimeInMillis()) / 1000L,
                            DateUtils.getZeroClockTimestamp(
                                    week.get(week.size() - 1).getTimeInMillis()) / 1000L);
                }
                
                // 加载当日作业
                loadHomeworkForDate(DateUtils.getZeroClockTimestamp(
                        calendar.getTimeInMillis()) / 1000L);
            }
            
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }
        });
    }
    
    @Override
    public void onHomeUserPractice(boolean isSuccess, String msg, 
            HomeUserPracticeEntity homeUserPracticeEntity) {
        if (isSuccess) {
            showPracticeSummary(homeUserPracticeEntity);
        } else {
            // On failure the presenter's message is shown and the previous summary stays on
            // screen.
            showMessage(msg);
        }
    }
    
    @Override
    public void onStudentWorkInfo(boolean isSuccess, String msg, 
            StudentWorkInfoEntity studentWorkInfoEntity) {
        if (isSuccess) {
            // A successful call with a null entity changes nothing on screen.
            if (studentWorkInfoEntity != null) {
                // Replaces the stored week, so later day clicks filter this response.
                homeworkList = studentWorkInfoEntity.getHomework_list();
                
                // 设置无作业时的提示图
                if (TextUtils.isEmpty(studentWorkInfoEntity.getTeacher_mobile())) {
                    // An empty or null teacher mobile picks ic_wuguanlian, otherwise ic_no_work;
                    // the image only becomes visible when the selected day has no items.
                    imgNoWork.setImageResource(R.mipmap.ic_wuguanlian);
                } else {
                    imgNoWork.setImageResource(R.mipmap.ic_no_work);
                }
                
                showHomeworkList(homeworkList);
            }
        } else {
            showMessage(msg);
        }
    }
    
    @Override
    public void onHomeWorkSubmitted(boolean isSuccess, String msg, 
            NormalResult res, StudentWorkInfoEntity.HomeworkListBean.HomeWorkInfo mHomeworkInfo) {
        // NO-OP
    }
    
    /**
     * Both branches hand the current adapter to the base class's RecyclerView setup, so this must
     * run after the adapter exists; both callers create it first.
     */
    private void setupRecyclerView() {
        // Tablets get a two-column grid; adding 0.5 before the int cast rounds dp_50 to the
        // nearest pixel, e.g. 37.6 becomes 38 rather than 37.
        if (ScreenUtils.isTabletDevice(activity)) {
            GridSpaceItemDecoration itemDecoration = new GridSpaceItemDecoration(
                2, (int) activity.getResources().getDimension(R.dimen.dp_30),
                (int) (activity.getResources().getDimension(R.dimen.dp_50) + 0.5)
            );
            initDefaultGridRecyclerView(adapter, itemDecoration, 2, R.id.recyclerView);
        } else {
            initRecyclerView(adapter, null);
        }
    }
    
    private void setupAdapterListeners() {
        // 作业项点击监听器
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, 
                    @NonNull View view, int i) {
                // The item is read before the login check; a logged-out user goes to the login
                // route and nothing else happens.
                StudentWorkInfoEntity.HomeworkListBean.HomeWorkInfo mHomeworkInfo = adapter.getItem(i);
                
                if (!UserSession.getInstance().isLoggedIn()) {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/LoginActivity").navigation();
                    return;
                }
                
                // 检查VIP权限
                if (mHomeworkInfo.getVip_type() == 0 || 
                    (mHomeworkInfo.getIs_yyjs_score() == 1 && 
                     UserSession.getInstance().getUser().getIs_yyjs_user() == 1)) {
                    // Free items (vip_type 0) open directly, and so do items with is_yyjs_score 1
                    // when the user's is_yyjs_user is also 1.
                    navigateToTanZou(mHomeworkInfo);
                } else {
                    // Otherwise a paid item (have_pay_score 1) opens. If it is unpaid, a positive
                    // price shows the buy dialog with that price and score_id. A zero or negative
                    // price opens for members (member_type 1) and shows the VIP dialog to others.
                    // Example: vip_type 1, have_pay_score 0, price 0 and member_type 1 opens the
                    // player.
                    if (mHomeworkInfo.getHave_pay_score() == 1) {
                        navigateToTanZou(mHomeworkInfo);
                    } else {
                        double price = Double.valueOf(mHomeworkInfo.getPrice());
                        
                        if (price > 0) {
                            DialogUtils.showBuyDialog(
                                activity, 
                                String.valueOf(mHomeworkInfo.getPrice()), 
                                mHomeworkInfo.getScore_id()
                            );
                        } else if (UserSession.getInstance().getUser().getMember_type() == 1) {
                            navigateToTanZou(mHomeworkInfo);
                        } else {
                            DialogUtils.showVIPDialog(activity);
                        }
                    }
                }
            }
        });
        
        // 练琴报告按钮点击监听器
        adapter.addChildClickViewIds(R.id.tv_look_report);
        // tv_look_report is the only id registered as a child click view, so the check below
        // catches those taps; the report opens with loadType 1 and an empty mobile when logged
        // out.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, 
                    @NonNull View view, int i) {
                if (view.getId() == R.id.tv_look_report) {
                    StudentWorkInfoEntity.HomeworkListBean.HomeWorkInfo mHomeworkInfo = adapter.getItem(i);
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/PracticeRecordReportActivity")
                            .withInt("score_id", mHomeworkInfo.getScore_id())
                            .withInt("loadType", 1)
                            .withString("mobile", UserSession.getInstance().isLoggedIn() ? 
                                UserSession.getInstance().getMobile() : "")
                            .withInt("homework_id", mHomeworkInfo.getHomework_id())
                            .navigation();
                }
            }
        });
    }
    
    /**
     * Opens the player route with playType 1 and the item's settings. isNeedPlayBack is true only
     * when play_back equals 1, and the whole item is passed as the "bean" parcelable.
     */
    private void navigateToTanZou(StudentWorkInfoEntity.HomeworkListBean.HomeWorkInfo mHomeworkInfo) {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/TanZouActivity")
                .withInt("score_id", mHomeworkInfo.getScore_id())
                .withInt("playType", 1)
                .withBoolean("isNeedPlayBack", mHomeworkInfo.getPlay_back() == 1)
                .withInt("homeworkID", mHomeworkInfo.getHomework_id())
                .withInt("homeworkTempo", mHomeworkInfo.getTempo())
                .withInt("mode", mHomeworkInfo.getMode())
                .withString("keyboard", mHomeworkInfo.getKeyboard())
                .withString("mobile", UserSession.getInstance().getMobile())
                .withParcelable("bean", mHomeworkInfo)
                .navigation();
    }
    
    /**
     * Scrolls the calendar to the date first, so that getCurrentWeekCalendars returns that date's
     * week. It then requests the week's homework and the selected day's practice summary.
     */
    private void selectDate(int year, int month, int day) {
        mCalendarView.scrollToCalendar(year, month, day);
        
        // 加载本周作业
        Calendar startCalendar = mCalendarView.getCurrentWeekCalendars().get(0);
        // Recording the week start here stops the click listener from requesting the same week
        // again when a day in it is clicked.
        weekStart = startCalendar;
        Calendar endCalendar = mCalendarView.getCurrentWeekCalendars()
                .get(mCalendarView.getCurrentWeekCalendars().size() - 1);
        
        long startTime = DateUtils.getZeroClockTimestamp(startCalendar.getTimeInMillis()) / 1000L;
        long endTime = DateUtils.getZeroClockTimestamp(endCalendar.getTimeInMillis()) / 1000L;
        mobile = UserSession.getInstance().getMobile();
        presenter.loadStudentWorkInfo(mobile, startTime, endTime);
        
        // 加载当日练琴报告
        selectedTime = mCalendarView.getSelectedCalendar().getTimeInMillis() / 1000L;
        presenter.loadHomeUserPractice(UserSession.getInstance().getMobile(), selectedTime);
    }
    
    private void showPracticeSummary(HomeUserPracticeEntity homeUserPracticeEntity) {
        // A missing entity or day_info leaves the previous summary untouched.
        if (homeUserPracticeEntity == null || 
            homeUserPracticeEntity.getDay_info() == null) {
            return;
        }
        
        HomeUserPracticeEntity.DayInfoBean dayInfo = 
            homeUserPracticeEntity.getDay_info();
        
        // 计算作业完成百分比
        int totalTasks = dayInfo.getHomework_total_num();
        // Skipped when the total is zero, to avoid dividing by zero. The percentage then shows
        // 0%.
        if (totalTasks != 0) {
            int finishedTasks = dayInfo.getHomework_finish_num();
            // Integer division truncates: 3 of 4 gives 75%, 1 of 3 gives 33%.
            int progressPercent = finishedTasks * 100 / totalTasks;
            tvHomeworkP.setText(progressPercent + "%");
        } else {
            tvHomeworkP.setText("0%");
        }
        
        // 更新练琴报告UI
        tvNameP.setText("今日练琴报告");
        tvNumP.setText(dayInfo.getScore_num() + "首");
        // Practice time is multiplied by 1000 and truncated to long before formatting, e.g. 90
        // becomes 90000.
        tvTimeP.setText(DateUtils.getTimeString((long) (dayInfo.getPractice_time() * 1000.0)));
    }
    
    /**
     * Shows one day's homework from the cached week, matching homework_time exactly against time,
     * which is in seconds. If homeworkList is null or no entry matches, the list and the
     * placeholder are left as they are.
     */
    private void loadHomeworkForDate(long time) {
        if (homeworkList == null) {
            return;
        }
        
        for (StudentWorkInfoEntity.HomeworkListBean homeworkBean : homeworkList) {
            if (homeworkBean.getHomework_time() == time) {
                List<StudentWorkInfoEntity.HomeworkListBean.HomeWorkInfo> homeworkInfos = 
                    homeworkBean.getHomework_info();
                
                // An empty day shows the placeholder and clears the adapter if one exists.
                if (homeworkInfos == null || homeworkInfos.size() == 0) {
                    imgNoWork.setVisibility(View.VISIBLE);
                    if (adapter != null) {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }
                    break;
                }
                
                imgNoWork.setVisibility(View.GONE);
                // The first non-empty day creates the adapter, then wires its listeners and the
                // RecyclerView; later days only swap its data.
                if (adapter == null) {
                    adapter = new HomeWorkAdapter(mHIList, false);
                    adapter.addData(homeworkBean.getHomework_info());
                    adapter.notifyDataSetChanged();
                    
                    setupAdapterListeners();
                    setupRecyclerView();
                } else {
                    adapter.getData().clear();
                    adapter.addData(homeworkBean.getHomework_info());
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
    
    /**
     * Marks days in the visible week and refreshes the selected day's list from a freshly loaded
     * week. Entries are matched to days by position: entry i belongs to the i-th visible day. A
     * null or empty list returns early, keeping the old marks and list.
     */
    public void showHomeworkList(List<StudentWorkInfoEntity.HomeworkListBean> homeworkListBeans) {
        if (homeworkListBeans == null || homeworkListBeans.size() == 0) {
            return;
        }
        
        // 设置日历标记
        Map<String, Calendar> map = null;
        List<Calendar> currentWeek = mCalendarView.getCurrentWeekCalendars();
        
        for (int i = 0; i < homeworkListBeans.size(); i++) {
            // Only statuses 0 and 1 get a mark, and the status number becomes the scheme text,
            // e.g. status 1 gives "1".
            if (homeworkListBeans.get(i).getHomework_status() == 0 || 
                homeworkListBeans.get(i).getHomework_status() == 1) {
                
                // The map is created at the first marked day; with no marked day it stays null
                // when handed to setSchemeDate.
                if (map == null) {
                    // Capacity example: 7 entries give 7/3 = 2 by integer division, times 4.0 is
                    // 8, plus 1 is 9.
                    map = new HashMap<>(
                        (int) (homeworkListBeans.size() / 3 * 4.0) + 1);
                }
                
                Calendar schemeCalendar = createSchemeCalendar(
                    currentWeek.get(i).getYear(),
                    currentWeek.get(i).getMonth(),
                    currentWeek.get(i).getDay(),
                    homeworkListBeans.get(i).getHomework_status() + ""
                );
                
                map.put(schemeCalendar.toString(), schemeCalendar);
            }
        }
        
        mCalendarView.setSchemeDate(map);
        
        // 更新当前选中日期的作业
        for (int i = 0; i < currentWeek.size(); i++) {
            Calendar calendarDay = currentWeek.get(i);
            Calendar selectedCalendar = mCalendarView.getSelectedCalendar();
            
            if (selectedCalendar.equals(calendarDay)) {
                StudentWorkInfoEntity.HomeworkListBean selectedHomeworkBean = homeworkListBeans.get(i);
                
                if (selectedHomeworkBean.getHomework_info() == null || 
                    selectedHomeworkBean.getHomework_info().size() == 0) {
                    imgNoWork.setVisibility(View.VISIBLE);
                    if (adapter != null) {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    imgNoWork.setVisibility(View.GONE);
                    // Unlike loadHomeworkForDate, this creates the adapter empty and fills it
                    // through the shared clear-and-add below.
                    if (adapter == null) {
                        adapter = new HomeWorkAdapter(mHIList, false);
                        
                        setupAdapterListeners();
                        setupRecyclerView();
                    }
                    
                    adapter.getData().clear();
                    adapter.addData(selectedHomeworkBean.getHomework_info());
                    adapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }
    
    // ============ 事件处理 ============
    
    @OnClick(R.id.ll_practice)
    public void goP() {
        // 打开用户练琴报告页面
        Intent mIntent = new Intent(activity, UserDayReportActivity.class);
        // selectedTime is zero if no date has been selected yet.
        mIntent.putExtra("mobile", UserSession.getInstance().getMobile());
        mIntent.putExtra("time", selectedTime);
        startActivity(mIntent);
    }
    
    // ============ 事件总线处理 ============
    
    @Subscribe
    public void receive(CalendarMsg event) {
        // Stores the event date so that a later flushHomework reloads this day.
        year = event.year;
        month = event.month;
        day = event.day;
        selectDate(year, month, day);
    }
    
    @Subscribe
    public void flushHomework(FlushHomeworkMsg event) {
        // Reloads the last stored date, refreshing both the week's homework and the practice
        // summary.
        selectDate(year, month, day);
    }
    
    // ============ 生命周期方法 ============
    
    @Override
    public void onResume() {
        super.onResume();
        
        // 根据登录状态显示/隐藏练琴报告
        if (UserSession.getInstance().isLoggedIn()) {
            llP.setVisibility(View.VISIBLE);
        } else {
            llP.setVisibility(View.GONE);
        }
    }
    
    // ============ 工具方法 ============
    
    private Calendar createSchemeCalendar(int year, int month, int day, String text) {
        // Builds a calendar holding only a date and scheme text, used as a mark passed to
        // setSchemeDate.
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setScheme(text);
        return calendar;
    }
    
    // ============ 静态方法 ============
    
    public static Fragment newInstance() {
        return new StudentWorkFragment();
    }
}
