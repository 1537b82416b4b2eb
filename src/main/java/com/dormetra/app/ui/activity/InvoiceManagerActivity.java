/*
 * Hosts a two-tab pager of CanInvoiceFragment pages plus links to the invoice header and history
 * screens. setupViews pairs two titles with two fragments, created with arguments 0 and 1. It
 * builds a MagicIndicator navigator whose title views switch the ViewPager on tap, and hands both
 * lists to a fragment adapter. ViewPagerHelper then keeps the indicator in step with swipes. The
 * titles and fragments lists must stay the same length and order, because the navigator indexes
 * titles by page position and the adapter serves fragments by that same position.
 */
package com.dormetra.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.presenter.ConfigPresenter;
import app.view.EmptyCallback2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.ui.adapter.QKCategoryFragmentAdapter;
import com.dormetra.app.ui.fragment.CanInvoiceFragment;
import com.dormetra.app.ui.view.CourseOnLineTitleView;
import com.dormetra.app.utils.ScreenUtils;
import com.dormetra.app.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class InvoiceManagerActivity extends BaseMvpActivity<ConfigPresenter> implements EmptyCallback2 {


    @BindView(R.id.tableLayout)
    public MagicIndicator magicIndicator;
    /**
     * Read by the navigator adapter on every count and title request, so it must hold one entry
     * per fragment.
     */
    public List<String> titles;
    @BindView(R.id.vp)
    public ViewPager viewPager;
    public List<Fragment> fragments;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_invoice_manager);
        ButterKnife.bind(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this, true);
        setupViews();
    }

    private void setupViews() {
        if (titles == null) {
            titles = new ArrayList<>();
        }
        // The two titles match the two fragments added below, and their order sets the tab order.
        titles.add("双排键");
        titles.add("学习卡");
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        fragments.add(CanInvoiceFragment.newInstance(0));
        fragments.add(CanInvoiceFragment.newInstance(1));
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setLeftPadding(0);
        commonNavigator.setLeft(0);
        // The adapter is anonymous and reads the titles and viewPager fields when it is called,
        // not when it is created.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY makes the line use the fixed width set below rather than the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(ScreenUtils.dip2px(3.0F));
                indicator.setLineWidth(ScreenUtils.dip2px(14.0F));
                indicator.setRoundRadius(ScreenUtils.dip2px(20.0F));
                indicator.setColors(Color.parseColor("#B940F5"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CourseOnLineTitleView titleView = new CourseOnLineTitleView(context);
                titleView.setNormalColor(Color.parseColor("#333333"));
                // Normal and selected colors are the same, so only the indicator line marks the
                // current tab.
                titleView.setSelectedColor(Color.parseColor("#333333"));
                titleView.setText(titles.get(index));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured for each title view, so each tab jumps to its own
                        // page.
                        viewPager.setCurrentItem(index);
                    }
                });

                return titleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        QKCategoryFragmentAdapter adapter = new QKCategoryFragmentAdapter(getSupportFragmentManager(),
                fragments, titles);
        viewPager.setAdapter(adapter);
        // With two fragments this is 1, so the one other page stays attached and keeps its state
        // while off screen.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        // Binding last links the indicator to the pager's scroll events, so the highlighted tab
        // follows swipes as well as taps.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void initData() {

    }

    @Override
    public ConfigPresenter createPresenter() {
        return new ConfigPresenter(this);
    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.img_back)
    public void clickFinish() {
        finish();
    }

    @OnClick(R.id.tv_fptt)
    public void goInvoiceHeader() {
        startActivity(new Intent(context, InvoiceHeaderActivity.class));
    }

    @OnClick(R.id.tv_kpls)
    public void invoiceHistory() {
        startActivity(new Intent(context, InvoiceHistoryActivity.class));
    }

}
