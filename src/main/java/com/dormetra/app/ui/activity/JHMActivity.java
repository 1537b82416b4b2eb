/*
 * Shows a teacher's activation codes in two pager tabs, one for codes with status 0 or 3 and one
 * for codes with status 1. The presenter's result arrives in onTeacherActiveCode, which hands the
 * list to showActiveCodes. That method splits the list, builds the two fragments and the adapter
 * on the first call, and on later calls pushes the new lists into the same fragments. Tab labels
 * with counts are kept in tabTitles, which both the adapter and the custom tab views read, so they
 * must be filled before the tabs are rebuilt. The first load is requested in initData2, and each
 * UseJHMMsg event asks for a fresh one.
 */
package com.dormetra.app.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.config2.UserSession;
import app.view.TeacherActiveCodeCallback;
import app.presenter.TeacherActiveCodePresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.TeacherActiveCodeEntity;
import com.dormetra.app.model.eventbusmsg.UseJHMMsg;
import com.dormetra.app.ui.fragment.ActiveCodeFragment;
import com.dormetra.app.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 激活码界面
 *
 */

@Route(path = "/app/JHMActivity")
public class JHMActivity extends BaseMvpActivity<TeacherActiveCodePresenter> implements TeacherActiveCodeCallback {
    @BindView(R.id.vp)
    public ViewPager vp;
    @BindView(R.id.tableLayout)
    public TabLayout tabLayout;
    /**
     * Null until the first successful load; its null state tells showActiveCodes whether to build
     * the pager or refresh it. Index 0 is the unused tab and index 1 the used tab.
     */
    public List<ActiveCodeFragment> activeCodeFragments;
    public ActiveCodePagerAdapter pagerAdapter;
    /**
     * Filled only in showActiveCodes; slot 0 holds the unused label and slot 1 the used label.
     */
    public String[] tabTitles = new String[2];

    @Override
    public TeacherActiveCodePresenter createPresenter() {
        return new TeacherActiveCodePresenter(this);
    }


    @Override
    public void onTeacherActiveCode(Boolean success, String message, TeacherActiveCodeEntity data) {
        if (success) {
            if (data != null) {
                showActiveCodes(data.getActive_code_list());
            }
        } else {
            showMessage(message);
        }
    }

    @OnClick({R.id.img_back})
    public void bindClick(View view) {
        int viewId = view.getId();

        if (viewId == R.id.img_back) {
            finish();
        }
    }

    private void showActiveCodes(List<TeacherActiveCodeEntity.ActiveCodeListBean> data) {
        if (data == null) {
            return;
        }
        // Each list starts with a blank bean that is not counted in the tab labels; the used
        // list's blank is given status 1 to match its tab.
        TeacherActiveCodeEntity.ActiveCodeListBean hintBean = new TeacherActiveCodeEntity.ActiveCodeListBean();
        List<TeacherActiveCodeEntity.ActiveCodeListBean> unusedList = new ArrayList<>();
        unusedList.add(hintBean);
        List<TeacherActiveCodeEntity.ActiveCodeListBean> doneList = new ArrayList<>();
        TeacherActiveCodeEntity.ActiveCodeListBean hintBean2 = new TeacherActiveCodeEntity.ActiveCodeListBean();
        hintBean2.setStatusX(1);
        doneList.add(hintBean2);
        int untreatedCount = 0;
        int doneCount = 0;
        // Codes with any status other than 0, 1 or 3 go to neither tab. Example: statuses 0, 1, 3,
        // 2 give an unused list of the blank plus two codes, labelled with 2, and a used list of
        // the blank plus one code, labelled with 1.
        for (int i = 0; i < data.size(); i++) {
            TeacherActiveCodeEntity.ActiveCodeListBean codeListBean = data.get(i);
            if (codeListBean.getStatusX() == 0 || codeListBean.getStatusX() == 3) {
                untreatedCount++;
                unusedList.add(codeListBean);
            }
            if (codeListBean.getStatusX() == 1) {
                doneCount++;
                doneList.add(codeListBean);
            }
        }
        tabTitles[0] = "未使用(" + untreatedCount + ")";
        tabTitles[1] = "已使用(" + doneCount + ")";


        // The adapter is created only here, after the fragment list exists, so getCount reports
        // two pages from then on.
        if (activeCodeFragments == null) {
            activeCodeFragments = new ArrayList<>();
            activeCodeFragments.add(ActiveCodeFragment.newInstance(unusedList, 1));
            activeCodeFragments.add(ActiveCodeFragment.newInstance(doneList, 0));
            pagerAdapter = new ActiveCodePagerAdapter(getSupportFragmentManager());
            vp.setAdapter(pagerAdapter);
        } else {
            // Clearing removes the colour listener added at the end of the previous call, so
            // refreshes do not stack listeners; detaching the pager lets the re-setup below
            // rebuild the tabs from the new titles.
            tabLayout.clearOnTabSelectedListeners();
            tabLayout.setupWithViewPager(null);
            for (int i = 0; i < activeCodeFragments.size(); i++) {
                ActiveCodeFragment activeCodeFragment = activeCodeFragments.get(i);
                if (i == 0) {
                    activeCodeFragment.setAdapterData(unusedList);
                } else {
                    activeCodeFragment.setAdapterData(doneList);
                }
            }
        }
        // Rebuilding the tabs reads getPageTitle, and each tab's default view is then replaced by
        // a custom view carrying the same title text.
        tabLayout.setupWithViewPager(vp);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View view = createTabView(i);
                tab.setCustomView(view);
            }
        }
        // The listener is added after the tabs are set up, so it never sees the initial selection.
        // The current tab gets its selected colours here instead. getTabAt needs at least one page,
        // and the adapter always holds two once the fragments exist.
        View customViewHot = tabLayout.getTabAt(vp.getCurrentItem()).getCustomView();
        LinearLayout llMenuHot = customViewHot.findViewById(R.id.ll);
        TextView tvMenuHot = customViewHot.findViewById(R.id.tv);
        llMenuHot.setBackgroundColor(Color.parseColor("#AD55E1"));
        tvMenuHot.setTextColor(getResources().getColor(R.color.white));
        // Selecting a tab gives it the highlight background and white text; unselecting restores
        // the white background and dark text.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                LinearLayout ll = customView.findViewById(R.id.ll);
                TextView tv = customView.findViewById(R.id.tv);
                ll.setBackgroundColor(Color.parseColor("#AD55E1"));
                tv.setTextColor(getResources().getColor(R.color.white));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                LinearLayout ll = customView.findViewById(R.id.ll);
                TextView tv = customView.findViewById(R.id.tv);
                ll.setBackgroundColor(getResources().getColor(R.color.white));
                tv.setTextColor(Color.parseColor("#333333"));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    //创建TableLayout的Item视图
    private View createTabView(final int position) {
        // Inflated with no parent, so the root gets no layout params from the XML; the ones set
        // below make it fill the tab.
        View customView = getLayoutInflater().inflate(R.layout.layout_tablayout_active_code, null);
        LinearLayout ll = customView.findViewById(R.id.ll);
        TextView tv = customView.findViewById(R.id.tv);
        ll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // position indexes tabTitles directly, so only 0 or 1 is valid.
        tv.setText(tabTitles[position]);
        return customView;
    }

    /**
     * Asks for the list again; the callback then takes the refresh branch of showActiveCodes,
     * since the fragments already exist.
     */
    @Subscribe
    public void jhm(UseJHMMsg useJHMMsg) {
        presenter.loadTeacherActiveCodes(UserSession.getInstance().getMobile());
    }

    /**
     * Pages come from the activity's fragment list and labels from tabTitles, so the adapter holds
     * no data of its own.
     */
    public class ActiveCodePagerAdapter extends FragmentPagerAdapter {

        public ActiveCodePagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The base adapter can return a fragment the FragmentManager already holds instead of
            // calling getItem; writing it back into the list keeps setAdapterData aimed at the
            // fragment actually on screen.
            Object fragment = super.instantiateItem(container, position);
            if (activeCodeFragments != null && fragment instanceof ActiveCodeFragment) {
                activeCodeFragments.set(position, (ActiveCodeFragment) fragment);
            }
            return fragment;
        }

        public void setTabTitle(int position, String title) {
            tabTitles[position] = title;
            notifyDataSetChanged();
        }

        /**
         * Zero before the first load, otherwise two.
         */
        @Override
        public int getCount() {
            return getActiveCodeFragments() == null ? 0 : getActiveCodeFragments().size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return getActiveCodeFragments() == null ? null : (Fragment) getActiveCodeFragments().get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return getTabTitles() == null ? "" : getTabTitles()[position];
        }
    }


    @Override
    public void initParams() {
        this.setContentView(R.layout.activity_jhm);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(JHMActivity.this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(JHMActivity.this, true);
        // Sends the first request for the codes, keyed by the session's mobile number.
        presenter.loadTeacherActiveCodes(UserSession.getInstance().getMobile());
    }


    private String[] getTabTitles() {
        return tabTitles;
    }

    /**
     * Returns the raw list type, so getItem casts each element back to Fragment.
     */
    private List getActiveCodeFragments() {
        return activeCodeFragments;
    }
}
