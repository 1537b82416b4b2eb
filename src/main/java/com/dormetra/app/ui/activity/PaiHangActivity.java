/*
 * Ranking screen with two tabs backed by a ViewPager. The layout is set and bound first, and then
 * initData2 builds two DaRenAndReQuFragment pages (types 1 and 2) with an adapter and links the
 * TabLayout to the pager. The back view closes the screen.
 */
package com.dormetra.app.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.config2.ValueHolder;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.ui.adapter.DaRenAndReQuFragmentAdapter;
import com.dormetra.app.ui.fragment.DaRenAndReQuFragment;
import com.dormetra.app.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜
 */
public class PaiHangActivity extends BaseMvpActivity {

    @BindView(R.id.tableLayout)
    public TabLayout tableLayout;
    @BindView(R.id.vp)
    public ViewPager viewPager;

    public List<Fragment> fragmentList;


    @Override
    public void initParams() {
        setContentView(R.layout.activity_paihang);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary));

        // Tabs are built after binding, because they need the bound viewPager and tableLayout.
        initTabs();
    }

    private void initTabs() {
        fragmentList = new ArrayList<>();
        // The list order decides the page order, and the tabs array must follow the same order.
        // Index 0 is type 1 and index 1 is type 2.
        fragmentList.add(DaRenAndReQuFragment.newInstance("晨星达人榜", 1));
        fragmentList.add(DaRenAndReQuFragment.newInstance("晨星热曲榜", 2));
        String[] tabs = {"达人", "热曲"};
        DaRenAndReQuFragmentAdapter adapter = new DaRenAndReQuFragmentAdapter(getSupportFragmentManager(), fragmentList, tabs);
        viewPager.setAdapter(adapter);
        // The TabLayout takes its tabs from the pager's adapter, so set the adapter before this
        // call.
        tableLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void initListener() {


    }

    @Override
    public ValueHolder createPresenter() {
        return null;
    }

    @OnClick({R.id.img_back})
    public void bindClick(View view) {
        // Only img_back is wired here, so this switch has one case.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }
}
