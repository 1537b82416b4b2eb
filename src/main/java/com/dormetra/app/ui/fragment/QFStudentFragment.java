/*
 * Builds the student screen as two tabs over a ViewPager: a study calendar page, which uses a
 * tablet variant on tablets, and a cloud classroom join page. initData first sizes a placeholder
 * view to the status bar height and then runs setupTabs. setupTabs fills the parallel titles and
 * pages lists, attaches the pager adapter and gives each tab a custom text view that grows when
 * selected. Event bus messages record the last calendar date and can jump to the classroom tab.
 */
package com.dormetra.app.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import app.config2.UserSession;
import app.config2.ValueHolder;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpFragment;
import com.dormetra.app.model.eventbusmsg.CalendarMsg;
import com.dormetra.app.model.eventbusmsg.HomeClickYKTMsg2;
import com.dormetra.app.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class QFStudentFragment extends BaseMvpFragment {

    /**
     * Each value stays -1 until a CalendarMsg arrives and is passed as-is to the calendar screen.
     */
    public int year = -1, month = -1, day = -1;

    @OnClick(R.id.img_add_student)
    public void goCalendar(View view) {
        // A logged-out user is sent with an empty mobile string, and where is always 2 from this
        // screen.
        ARouter.getInstance().build("/app/StudentCalenderActivity")
                .withString("mobile", UserSession.getInstance().isLoggedIn() ? UserSession.getInstance().getMobile() : "")
                .withInt("year", year)
                .withInt("month", month)
                .withInt("day", day)
                .withInt("where", 2)
                .navigation();
    }

    @BindView(R.id.view)
    public View view;
    @BindView(R.id.tableLayout)
    public TabLayout tabLayout;
    @BindView(R.id.vp)
    public ViewPager viewPager;

    /**
     * Must match titles in size and order, because getPageTitle indexes titles by page position.
     */
    public List<Fragment> pages;
    public List<String> titles;

    private View createTabView(int position) {
        // Inflated with no parent, since the tab takes the view over through setCustomView.
        View view = activity.getLayoutInflater().inflate(R.layout.tablayout_text_qk, null);
        ((TextView) view.findViewById(R.id.tv)).setText(titles.get(position));
        return view;
    }

    private void setupTabs() {
        if (titles == null) titles = new ArrayList<>();
        // Titles are cleared before they are added again, so repeated calls keep exactly two.
        titles.clear();
        titles.add("学习日历");
        titles.add("云课堂");

        if (pages == null) pages = new ArrayList<>();
        if (ScreenUtils.isTabletDevice(activity)) {
            pages.add(StudentWorkPadFragment.newInstance());
        }else {
            pages.add(StudentWorkFragment.newInstance());
        }
        pages.add(new YKTJoinRoomFragment2());


        StudentPagerAdapter pagerAdapter = new StudentPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Custom views are set after setupWithViewPager, which creates the tabs from the adapter's
        // titles, so one tab exists for each page.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(createTabView(i));
            }
        }
        // The listener below only fires on later selection changes, so the first tab is enlarged
        // to 17 by hand.
        TabLayout.Tab tab0 = tabLayout.getTabAt(0);
        TextView textView0 = tab0.getCustomView().findViewById(R.id.tv);
        textView0.setTextSize(17);

        // Selected tab uses a larger text size
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = tab.getCustomView().findViewById(R.id.tv);
                textView.setTextSize(17);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = tab.getCustomView().findViewById(R.id.tv);
                textView.setTextSize(14);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Returns the inflated view without storing it in rootView, unlike the sibling fragments.
        View view = inflater.inflate(R.layout.fragment_qf_student, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void bindViews(View view) {

    }

    @Override
    public ValueHolder createPresenter() {
        // No presenter is created; nothing in this fragment calls one.
        return null;
    }

    @Override
    public void initData() {
        // Size the placeholder view to the status bar height
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Runs after ButterKnife has bound view in createView, so the field is already set.
        params.height = ScreenUtils.getStatusHeight(getActivity());
        view.setLayoutParams(params);
        setupTabs();
    }

    @Override
    public void initListener() {

    }

    @Subscribe
    public void clickYKT(HomeClickYKTMsg2 msg) {
        // Selects page 1, the cloud classroom page, with a smooth scroll, and does nothing while
        // viewPager is unbound.
        if (null != viewPager) {
            viewPager.setCurrentItem(1, true);
        }
    }

    @Subscribe
    public void receive(CalendarMsg msg) {
        this.year = msg.year;
        this.month = msg.month;
        this.day = msg.day;
    }

    /**
     * Pages are served from the prebuilt pages list through the child fragment manager; getCount
     * is 0 while pages is null.
     */
    public class StudentPagerAdapter extends FragmentPagerAdapter {
        public StudentPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pages == null ? 0 : pages.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return pages == null ? null : pages.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
