/*
 * Shows a five-page order list, with a MagicIndicator tab strip above a ViewPager, plus a back
 * button and a link to AddressActivity. initParams inflates and binds the views. initData2 sets
 * the status bar color and calls setupIndicator, which needs those bound views. setupIndicator
 * fills matching title and fragment lists and gives the indicator a CommonNavigator that draws a
 * title per entry with a short rounded underline. It then attaches the same lists to the pager
 * through QKCategoryFragmentAdapter.
 */
package com.dormetra.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.config2.ValueHolder;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.ui.adapter.QKCategoryFragmentAdapter;
import com.dormetra.app.ui.fragment.MyOrderFragment;
import com.dormetra.app.ui.view.CourseOnLineTitleView;
import com.dormetra.app.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class MyOrderActivity extends BaseMvpActivity {

    @BindView(R.id.tableLayout)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp)
    ViewPager viewPager;


    /**
     * Index i of titles and index i of fragments describe the same page. Both lists are only
     * appended to and never cleared.
     */
    private List<String> titles;
    private List<Fragment> fragments;

    @Override
    public ValueHolder createPresenter() {
        return null;
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setStatusBarColorRes(R.color.colorPrimary);
        setupIndicator();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }


    private void setupIndicator() {
        // The lists are created only if null and then appended to. A second call would therefore
        // add another five titles and fragments after the first five.
        if (titles == null) {
            titles = new ArrayList<>();
        }
        titles.add("全部");
        titles.add("待支付");
        titles.add("待发货");
        titles.add("已发货");
        titles.add("已完成");
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        // The loop bound of 5 matches the five titles above. Each page's fragment gets an argument
        // one less than its index: page 0 gets -1, page 1 gets 0, and so on up to page 4, which
        // gets 3.
        for (int i = 0; i < 5; i++) {
            fragments.add(MyOrderFragment.newInstance(i - 1));
        }
        final CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setLeftPadding(0);
        commonNavigator.setLeft(0);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against null, although titles is always set before this adapter is
                // created.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 14 dp width set below, not at the
                // title's width. The 20 dp radius is more than half the 3 dp height, so the ends
                // are fully rounded.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(ScreenUtils.dip2px(3));
                linePagerIndicator.setLineWidth(ScreenUtils.dip2px(14));
                linePagerIndicator.setRoundRadius(ScreenUtils.dip2px(20));
                linePagerIndicator.setColors(Color.parseColor("#B940F5"));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CourseOnLineTitleView commonTitleView = new CourseOnLineTitleView(context);
                // The normal and selected colors are the same, so the title text does not change
                // with selection. Only the line indicator marks the active page.
                commonTitleView.setNormalColor(Color.parseColor("#333333"));
                commonTitleView.setSelectedColor(Color.parseColor("#333333"));
                commonTitleView.setText(titles.get(index));
                // A click only moves the pager, and the indicator follows through the
                // ViewPagerHelper binding made below.
                commonTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 点击后切换到对应的页面
                        viewPager.setCurrentItem(index);
                    }
                });
                return commonTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        QKCategoryFragmentAdapter mQKCategoryFragmentAdapter =
                new QKCategoryFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(mQKCategoryFragmentAdapter);
        // Without this bind, swiping the pager would not move the indicator's selection or line.
        ViewPagerHelper.bind(magicIndicator, viewPager);

    }

    @OnClick({R.id.img_back})
    public void back(View view) {
        finish();
    }

    @OnClick({R.id.tv_address})
    public void address(View view) {
        Intent intent = new Intent(context, AddressActivity.class);
        startActivity(intent);
    }
}
