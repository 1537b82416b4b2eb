/*
 * Shows a two-page withdrawal-account screen. A ViewPager holds the personal and company account
 * fragments, and a TabLayout linked to it gives each tab a custom view. Selection styling is
 * applied by hand: the first tab is painted selected once after setup, and after that the listener
 * paints each newly selected tab and repaints the one it replaced. setupTabs runs from initData2
 * after vp and tabLayout are looked up, so both are set before use.
 */
package com.dormetra.app.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.presenter.EmptyPresenter2;
import app.view.EmptyCallback;

import com.google.android.material.tabs.TabLayout;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.ui.adapter.HomeVPAdapter;
import com.dormetra.app.ui.fragment.AccountCompanyFragment;
import com.dormetra.app.ui.fragment.AccountPersonalFragment;
import com.dormetra.app.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置提现账户：个人账户、企业账户两页，标签样式同我的钱包
 */
public class SetAccountActivity extends BaseMvpActivity<EmptyPresenter2> implements EmptyCallback {

    public ViewPager vp;
    public TabLayout tabLayout;

    /**
     * Indexed by tab position in createTabView, so it must hold at least as many entries as
     * setupTabs adds fragments (two each now).
     */
    private String[] titles = {"个人账户", "企业账户"};

    @Override
    public EmptyPresenter2 createPresenter() {
        return new EmptyPresenter2(this);
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_set_account);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this, true);
        vp = findViewById(R.id.vp);
        tabLayout = findViewById(R.id.tableLayout);
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        setupTabs();
    }

    private void setupTabs() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(AccountPersonalFragment.newInstance());
        fragments.add(AccountCompanyFragment.newInstance());
        vp.setAdapter(new HomeVPAdapter(getSupportFragmentManager(), fragments));
        // setupWithViewPager builds one tab per adapter page, so custom views can only be attached
        // after this call.
        tabLayout.setupWithViewPager(vp);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(createTabView(i));
            }
        }
        // 第一页默认选中，onTabSelected不会为它触发
        setTabSelected(tabLayout.getTabAt(0).getCustomView(), true);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setTabSelected(tab.getCustomView(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabSelected(tab.getCustomView(), false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Paints one tab's custom view. Selected fills the row with the accent colour and turns the
     * text white; unselected gives a white row with grey text. The view must come from
     * createTabView, because this looks up R.id.ll and R.id.tv inside it.
     */
    private void setTabSelected(View view, boolean selected) {
        LinearLayout ll = view.findViewById(R.id.ll);
        TextView tvTitle = view.findViewById(R.id.tv);
        ll.setBackgroundColor(selected ? Color.parseColor("#AD55E1") : getResources().getColor(R.color.white));
        tvTitle.setTextColor(selected ? getResources().getColor(R.color.white) : Color.parseColor("#999999"));
    }

    private View createTabView(int position) {
        // Inflated without a parent, so the row's layout params are set explicitly below to make
        // it fill the tab.
        View view = getLayoutInflater().inflate(R.layout.layout_tablayout_active_code, null);
        LinearLayout ll = view.findViewById(R.id.ll);
        TextView tvTitle = view.findViewById(R.id.tv);
        ll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tvTitle.setText(titles[position]);
        // Every tab starts in the unselected grey; setupTabs then marks tab 0 as selected.
        tvTitle.setTextColor(Color.parseColor("#999999"));
        return view;
    }
}
