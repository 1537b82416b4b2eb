/*
 * Shows the user's orders split into five tabs, with a tab strip above a ViewPager and a
 * TSOrderFragment on each tab. initParams sets the layout and binds views, and initData2 then
 * calls initIndicator. initIndicator fills the titles and fragments lists in the same order,
 * builds a CommonNavigator whose adapter draws one title per entry, and links the strip to the
 * pager so that selecting either one moves the other. The address button opens AddressActivity and
 * the back button finishes the activity.
 */
package com.dormetra.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.ui.adapter.QKCategoryFragmentAdapter;
import com.dormetra.app.ui.fragment.TSOrderFragment;
import com.dormetra.app.ui.view.CourseOnLineTitleView;
import com.dormetra.app.utils.ScreenUtils;

import app.config2.ValueHolder;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class TSOrderActivity extends BaseMvpActivity {

    @BindView(R.id.tableLayout) public MagicIndicator magicIndicator;
    @BindView(R.id.vp) public ViewPager viewPager;

    /**
     * titles and fragments run in parallel: index i in one matches index i in the other, and both
     * feed QKCategoryFragmentAdapter.
     */
    public List<String> titles;
    public List<Fragment> fragments;

    private void initIndicator() {
        if (titles == null) {
            titles = new ArrayList<>();
        }

        // Tab order: All, Pending payment, Pending shipment, Shipped, Completed.
        titles.add("全部");
        titles.add("待支付");
        titles.add("待发货");
        titles.add("已发货");
        titles.add("已完成");

        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        // Each fragment gets the value i - 1, so the five tabs receive -1, 0, 1, 2 and 3 in title
        // order; the All tab, for example, gets -1.
        for (int i = 0; i < 5; i++) {
            fragments.add(TSOrderFragment.newInstance(i - 1));
        }

        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setLeftPadding(0);
        commonNavigator.setLeft(0);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from titles, so the strip shows exactly one tab per title.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(ScreenUtils.dip2px(3));
                indicator.setLineWidth(ScreenUtils.dip2px(14));
                indicator.setRoundRadius(ScreenUtils.dip2px(20));
                indicator.setColors(Color.parseColor("#B940F5"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                CourseOnLineTitleView simplePagerTitleView = new CourseOnLineTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                // position indexes titles directly, and the same index goes to setCurrentItem,
                // which depends on titles and fragments staying aligned.
                simplePagerTitleView.setText(titles.get(position));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(position);
                    }
                });
                return simplePagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        QKCategoryFragmentAdapter adapter = new QKCategoryFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // With five fragments the limit is 4, which keeps all five pages attached at once,
        // whichever tab is current.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        // Keeps the strip's selection in step with swipes on the pager, and the pager in step with
        // taps on the strip.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @OnClick(R.id.tv_address)
    public void address(View view) {
        startActivity(new Intent(context, AddressActivity.class));
    }

    @OnClick(R.id.img_back)
    public void back(View view) {
        finish();
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setStatusBarColorRes(R.color.colorPrimary);
        initIndicator();
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
    }

    /**
     * No presenter is created; this activity only hosts the order fragments.
     */
    @Override
    public ValueHolder createPresenter() {
        return null;
    }
}
