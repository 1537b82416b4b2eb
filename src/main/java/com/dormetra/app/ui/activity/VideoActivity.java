/*
 * Shows three VideoListFragment pages in a ViewPager tied to a TabLayout, built once in initData2;
 * the back image finishes the activity and no presenter is used.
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
import com.dormetra.app.ui.fragment.VideoListFragment;
import com.dormetra.app.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoActivity extends BaseMvpActivity {
    @BindView(R.id.tableLayout)
    public TabLayout tableLayout;
    @BindView(R.id.vp)
    public ViewPager viewPager;

    public List<Fragment> fragments;

    /**
     * The pages get 0, 1 and 2 as arguments, in the same order as the three titles passed to the
     * adapter.
     */
    private void setupTabs() {
        fragments = new ArrayList<>();
        fragments.add(VideoListFragment.newInstance(0));
        fragments.add(VideoListFragment.newInstance(1));
        fragments.add(VideoListFragment.newInstance(2));
        DaRenAndReQuFragmentAdapter categoryFragmentAdapter = new DaRenAndReQuFragmentAdapter(getSupportFragmentManager(), fragments, new String[]{"最新", "热门", "我的"});
        viewPager.setAdapter(categoryFragmentAdapter);
        // setupWithViewPager builds the tabs from the adapter's pages and keeps tab and page
        // selection in step, so the adapter must be set first.
        tableLayout.setupWithViewPager(viewPager);
    }

    @OnClick(R.id.img_back)
    public void bindClick(View view) {
        if (view.getId() == R.id.img_back) {
            finish();
        }
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_video);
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
        // The colour is resolved from resources here and passed to StatusBarUtil.
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary));
        setupTabs();
    }

    @Override
    public ValueHolder createPresenter() {
        // Returning null means this screen has no presenter.
        return null;
    }
}
