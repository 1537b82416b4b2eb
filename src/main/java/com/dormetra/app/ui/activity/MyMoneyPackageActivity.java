/*
 * Shows a two-tab pager screen with a back button and a settings button that opens
 * SetAccountActivity. initParams inflates the layout and binds the views. initData2 sets a white
 * status bar and calls setupTabs, which depends on the bound vp and tabLayout. setupTabs gives two
 * fragments to a HomeVPAdapter, links the TabLayout to the pager, and replaces each tab with a
 * custom view whose colors a tab-selection listener switches.
 */
package com.dormetra.app.ui.activity;

import android.content.Intent;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.ui.adapter.HomeVPAdapter;
import com.dormetra.app.ui.fragment.WithdrawalRecordFragment;
import com.dormetra.app.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class MyMoneyPackageActivity extends BaseMvpActivity<EmptyPresenter2> implements EmptyCallback {

    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tableLayout)
    TabLayout tabLayout;

    /**
     * Fixed at two entries, and createTabView indexes it by tab position. A third tab would throw
     * ArrayIndexOutOfBoundsException.
     */
    private String[] titles = new String[2];
    private List<Fragment> fragments;

    @Override
    public EmptyPresenter2 createPresenter() {
        return new EmptyPresenter2(this);
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_money_package);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this, true);
        setupTabs();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.img_back})
    public void bindClick(View view) {
        // Only the back image is handled, and any other id falls through with no effect.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    private void setupTabs() {
        titles[0] = "返现记录";
        titles[1] = "提现记录";
        fragments = new ArrayList<>();

        // There is one fragment per title, in the same order, so tab i shows titles[i] over
        // fragments.get(i).
        fragments.add(WithdrawalRecordFragment.newInstance());
        fragments.add(WithdrawalRecordFragment.newInstance());

        HomeVPAdapter homeVPAdapter = new HomeVPAdapter(getSupportFragmentManager(), fragments);

        vp.setAdapter(homeVPAdapter);
        tabLayout.setupWithViewPager(vp);
        // Runs after setupWithViewPager because that call creates the tabs. Each custom view
        // replaces the default tab content.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(createTabView(i));
            }
        }

        // 默认选中第一个Tab
        View firstTabView = tabLayout.getTabAt(0).getCustomView();
        // Tab 0 is already selected before the listener below is registered, so onTabSelected
        // never runs for it. Its selected colors are therefore set here by hand.
        LinearLayout ll = firstTabView.findViewById(R.id.ll);
        TextView tvTitle = firstTabView.findViewById(R.id.tv);
        ll.setBackgroundColor(Color.parseColor("#AD55E1"));
        tvTitle.setTextColor(getResources().getColor(R.color.white));

        // A selected tab gets a purple background with white text. An unselected tab gets a white
        // background with grey text, the same grey that createTabView starts with. Reselecting a
        // tab changes nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                LinearLayout ll = view.findViewById(R.id.ll);
                TextView tvTitle = view.findViewById(R.id.tv);
                ll.setBackgroundColor(Color.parseColor("#AD55E1"));
                tvTitle.setTextColor(getResources().getColor(R.color.white));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                LinearLayout ll = view.findViewById(R.id.ll);
                TextView tvTitle = view.findViewById(R.id.tv);
                ll.setBackgroundColor(getResources().getColor(R.color.white));
                tvTitle.setTextColor(Color.parseColor("#999999"));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private View createTabView(int position) {
        // The view is inflated with no parent. The LinearLayout therefore gets explicit
        // MATCH_PARENT params so its background color covers the whole tab.
        View view = getLayoutInflater().inflate(R.layout.layout_tablayout_active_code, null);
        LinearLayout ll = view.findViewById(R.id.ll);
        TextView tvTitle = view.findViewById(R.id.tv);
        ll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tvTitle.setText(titles[position]);
        // Every tab starts in unselected grey, and setupTabs switches only tab 0 to the selected
        // colors.
        tvTitle.setTextColor(Color.parseColor("#999999"));

        return view;
    }

    @OnClick(R.id.img_set)
    public void setAccount(){
        Intent intent = new Intent(context,SetAccountActivity.class);
        startActivity(intent);
    }
}
