/*
 * Shows a two-tab pager: ChuangBianFragment on the first tab and YinLieFragment on the second.
 * initData2 colours the status bar and builds the tabs. Each tab uses an inflated custom title
 * view whose text is 20 when selected and 16 otherwise. The back button closes the screen, and the
 * screen has no presenter.
 */
package com.dormetra.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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
import com.dormetra.app.ui.fragment.ChuangBianFragment;
import com.dormetra.app.ui.fragment.YinLieFragment;
import com.dormetra.app.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 专项训练
 */
public class ZXXLActivity extends BaseMvpActivity {

    @BindView(R.id.tableLayout)
    public TabLayout tabLayout;

    @BindView(R.id.vp)
    public ViewPager viewPager;

    /**
     * Ordered by tab position: index 0 is ChuangBianFragment and index 1 is YinLieFragment, which
     * matches the order of the title array and of createTabView.
     */
    public List<Fragment> fragments;

    @OnClick(R.id.img_back)
    public void bindClick(View v) {

        switch (v.getId()) {

            case R.id.img_back:

                finish();

                break;
        }
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_zhuanxiangxunlian);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary));
        initTabs();
    }

    @Override
    public ValueHolder createPresenter() {
        return null;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    private void initTabs() {
        fragments = new ArrayList<>();
        fragments.add(ChuangBianFragment.newInstance(0));

        fragments.add(YinLieFragment.newInstance());

        // The fragments are paired with the titles by index, so the two lists must keep the same
        // length and order.
        DaRenAndReQuFragmentAdapter pagerAdapter = new DaRenAndReQuFragmentAdapter(getSupportFragmentManager(), fragments, new String[]{"\u521b\u7f16", "\u97f3\u5217"});
        viewPager.setAdapter(pagerAdapter);
        // Builds one tab per adapter page, so the custom views below can only be attached after
        // this call.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // Replaces each tab's default title with an inflated view whose text comes from
                // createTabView.
                tab.setCustomView(createTabView(i));
            }
        }
        // The first tab starts selected, but the selection listener is added afterwards and is not
        // called for it, so its size is set here by hand.
        TextView tv = tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv);
        tv.setTextSize(20);
        // Keeps the sizes in step with the selection: the selected tab's text becomes 20 and the
        // tab left behind goes back to 16.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tv = tab.getCustomView().findViewById(R.id.tv);
                tv.setTextSize(20);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tv = tab.getCustomView().findViewById(R.id.tv);
                tv.setTextSize(16);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    private View createTabView(int position) {
        // Inflated with no parent, because the tab takes the view as its custom view.
        View view = getLayoutInflater().inflate(R.layout.tablayout_text_qk, null);
        TextView tv = view.findViewById(R.id.tv);
        String title = "\u97f3\u5217";
        // Positions 0 and 1 get their own titles; any other position keeps the default, which is
        // the same as the position 1 title.
        switch (position) {
            case 0:
                title = "\u521b\u7f16";
                break;
            case 1:
                title = "\u97f3\u5217";
                break;
        }
        tv.setText(title);

        return view;
    }
}
