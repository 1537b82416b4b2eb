/*
 * Shows a student's practice time and homework completion in two tabbed pages over a shared time
 * range. The range starts as this week, from Monday to the last second of today. A tap on the
 * range label or its icon opens the day/week/month picker, passing the current year, month, day,
 * type and mark flag. The picker's answer arrives as a DayWeekMonthMsg in receive. receive stores
 * the new choice, updates the labels and reloads both fragments. setupViews must run before
 * receive, because receive calls into the fragments it creates.
 */
package com.dormetra.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import app.config2.UserSession;
import app.config2.ValueHolder;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.eventbusmsg.DayWeekMonthMsg;
import com.dormetra.app.ui.fragment.StudentHomeworkFinishFragment;
import com.dormetra.app.ui.fragment.StudentPracticeFragment;
import com.dormetra.app.ui.view.BaseFragmentPagerAdapter;
import com.dormetra.app.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 默认选中周
 */
public class StudentPracticeAndHomeworkActivity extends BaseMvpActivity {
    @BindView(R.id.tableLayout)
    public TabLayout tabLayout;

    @BindView(R.id.vp)
    public ViewPager viewPager;

    public BaseFragmentPagerAdapter pagerAdapter;

    public List<String> tabTitles;

    public List<Fragment> fragments;

    public StudentPracticeFragment practiceFragment;

    @BindView(R.id.tv_time)
    public TextView tvTime;

    @BindView(R.id.tv)
    public TextView tv;

    /**
     * year, month and day start at 0 until initData2 sets them to today. type starts at 1, which
     * receive treats as the week list, matching the starting week range.
     */
    public int year, month, day, type = 1;

    /**
     * This stays false until the first DayWeekMonthMsg arrives, and it is sent to the picker as
     * "mark".
     */
    public boolean isMarked = false;

    public StudentHomeworkFinishFragment homeworkFinishFragment;

    @Override
    public ValueHolder createPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_student_practice_homework);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setStatusBarColorRes(R.color.colorPrimary);

        Calendar calendar = Calendar.getInstance();

        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to get a month from 1 to 12.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);

        setupViews();
    }

    private View createTabView(int position) {
        View view = getLayoutInflater().inflate(R.layout.tablayout_student, null);
        TextView textView = view.findViewById(R.id.tv);
        textView.setText(tabTitles.get(position));
        return view;
    }

    private void setupViews() {
        // The lists are cleared rather than replaced if setupViews runs again.
        if (tabTitles == null) {
            tabTitles = new ArrayList<>();
        } else {
            tabTitles.clear();
        }

        tabTitles.add("练琴时长");
        tabTitles.add("作业完成率");

        if (fragments == null) {
            fragments = new ArrayList<>();
        } else {
            fragments.clear();
        }

        // Both bounds are in seconds. Example: if today's midnight is T, then end = T + 86400 - 1
        // = T + 86399, which is the last second of today.
        long start = DateUtils.getMondayTimestamp() / 1000;
        long end = (DateUtils.getZeroClockTimestamp(System.currentTimeMillis()) / 1000 + 3600 * 24 - 1);

        tvTime.setText("统计时间：" + DateUtils.getCurrentTimePoint(start) + " - " + DateUtils.getCurrentTimePoint(end));

        // Both pages receive the logged-in user's mobile number and the same range. They are kept
        // in fields so that receive can reload them later.
        practiceFragment = StudentPracticeFragment.newInstance(UserSession.getInstance().getMobile(), start, end);
        homeworkFinishFragment = StudentHomeworkFinishFragment.newInstance(UserSession.getInstance().getMobile(), start, end);

        fragments.add(practiceFragment);
        fragments.add(homeworkFinishFragment);

        pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // With only two pages, a limit of 4 keeps both fragments alive while switching tabs.
        viewPager.setOffscreenPageLimit(4);

        // setupWithViewPager creates the tabs from the adapter's titles. The custom views can only
        // be attached after this call.
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(createTabView(i));
            }
        }

        ((TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv)).setTextSize(17);

        // The selected tab's text is 17sp and the others are 14sp.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.tv)).setTextSize(17);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.tv)).setTextSize(14);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.img_back, R.id.tv, R.id.img})
    public void bindClick(View view) {
        switch (view.getId()) {
            case R.id.img:
            case R.id.tv:
                // The picker opens on the currently chosen date and type, so it reflects the last
                // choice.
                ARouter.getInstance().build("/app/DayWeekMonthCalenderActivity").withInt("year", year)
                        .withInt("month", month).withInt("day", day).withInt("type", type).withBoolean("mark", isMarked).navigation();
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * Handles the picker's result. The new range and type are stored, and then both pages reload
     * with them.
     */
    @Subscribe
    public void receive(DayWeekMonthMsg msg) {
        long start = msg.start;
        long end = msg.end;
        type = msg.type;
        year = msg.year;
        month = msg.month;
        day = msg.day;
        // Type 0 shows the day list label, type 1 the week label, and any other value the month
        // label.
        if (type == 0) {
            tv.setText("日榜");
        } else if (type == 1) {
            tv.setText("周榜");
        } else {
            tv.setText("月榜");
        }

        isMarked = true;

        practiceFragment.loadPractice(start, end, type);
        // Both fragments receive the same start, end and type, so the two tabs stay on the same
        // range.
        homeworkFinishFragment.loadRanking(start, end, type);

        tvTime.setText("统计时间：" + DateUtils.getCurrentTimePoint(start) + " - " + DateUtils.getCurrentTimePoint(end));
    }

}
