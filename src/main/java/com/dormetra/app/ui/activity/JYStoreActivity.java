/*
 * Store screen with three pager tabs, each a JYStoreFragment built with its own number, and a
 * label showing the user's remaining beans. initData2 builds the tab indicator and pager. Each
 * onResume asks the presenter for store goods, and a successful result both updates the label and
 * posts an UpdateYYDMsg with the same count. The label is also updated by the first tab's
 * bean-change listener and by receiveUpdateYYD. The account and order buttons open their screens
 * only for a logged-in user and send others to login.
 */
package com.dormetra.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.config2.UserSession;
import app.view.StoreGoodsListCallback;
import app.presenter.StoreGoodsPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.StoreGoodsListEntity;
import com.dormetra.app.model.eventbusmsg.UpdateYYDMsg;
import com.dormetra.app.ui.adapter.QKCategoryFragmentAdapter;
import com.dormetra.app.ui.fragment.JYStoreFragment;
import com.dormetra.app.ui.view.CourseOnLineTitleView;
import com.dormetra.app.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class JYStoreActivity extends BaseMvpActivity<StoreGoodsPresenter> implements StoreGoodsListCallback {
    /**
     * Filled by initIndicator in the same order as titles; the pager adapter pairs them by index.
     */
    public List<Fragment> fragments;
    @BindView(R.id.tableLayout)
    public MagicIndicator magicIndicator;
    public List<String> titles;
    @BindView(R.id.vp)
    public ViewPager viewPager;
    @BindView(R.id.tv_number)
    public TextView tvLeftNumber;


    /**
     * Builds the three titles and three fragments in matching order, then wires the indicator and
     * the pager to each other.
     */
    private void initIndicator() {
        if (titles == null) {
            titles = new ArrayList<String>();
        }
        titles.add("周边物品");
        titles.add("视频课程");
        titles.add("曲谱教材");

        if (fragments == null) {
            fragments = new ArrayList<Fragment>();
        }
        JYStoreFragment fragment = JYStoreFragment.newInstance(11);
        // Only the first tab reports bean changes; the count is shown as a double, so 12 beans
        // show as "12.0".
        fragment.setBeanChangeListener(new JYStoreFragment.BeanChangeListener() {
            @Override
            public void onBeanChanged(double beanLeft) {
                tvLeftNumber.setText(beanLeft + "");
            }
        });
        fragments.add(fragment);
        fragments.add(JYStoreFragment.newInstance(8));
        fragments.add(JYStoreFragment.newInstance(9));


        // The navigator takes its tab count and title views from the adapter below, which reads
        // titles, so titles must be filled first.
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setLeftPadding(0);
        commonNavigator.setLeft(0);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {


            @Override
            public int getCount() {
                return getTitles() == null ? 0 : getTitles().size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 14dp width set below instead of the
                // title's width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(ScreenUtils.dip2px(3));
                linePagerIndicator.setLineWidth(ScreenUtils.dip2px(14));
                linePagerIndicator.setRoundRadius(ScreenUtils.dip2px(20));
                linePagerIndicator.setColors(Color.parseColor("#B940F5"));
                return linePagerIndicator;
            }


            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CourseOnLineTitleView titleView = new CourseOnLineTitleView(context);
                // Normal and selected colours are the same, so the selected tab is marked only by
                // the indicator line.
                titleView.setNormalColor(Color.parseColor("#333333"));
                titleView.setSelectedColor(Color.parseColor("#333333"));
                titleView.setText((CharSequence) getTitles().get(index));

                // Tapping a title moves the pager; ViewPagerHelper.bind below keeps the indicator
                // in step when the pager is swiped.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });

                return titleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        QKCategoryFragmentAdapter mAdapter = new QKCategoryFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(mAdapter);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Raw list type, hence the cast to CharSequence in getTitleView.
     */
    private List getTitles() {
        return titles;
    }



    @Override
    public void onStoreGoodsList(boolean success, String message, StoreGoodsListEntity data) {
        if (success) {
            if (data != null) {
                // Subscribers receive the same count that is set on the label below.
                EventBus.getDefault().post(new UpdateYYDMsg(data.getBean_left()));
                tvLeftNumber.setText(data.getBean_left() + "");
            }
        }
    }

    @Override
    public StoreGoodsPresenter createPresenter() {
        return new StoreGoodsPresenter(this);
    }

    /**
     * The icon and the label open the same destination.
     */
    @OnClick({R.id.iv_account, R.id.h_account})
    public void account(View view) {
        if (UserSession.getInstance().isLoggedIn()){
            Intent intent = new Intent(context, AccountBalancesActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            startActivity(intent);
        }
    }

    @OnClick({R.id.iv_order, R.id.h_order})
    public void order(View view) {
        if (UserSession.getInstance().isLoggedIn()){
            Intent intent = new Intent(context, MyOrderActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            startActivity(intent);
        }
    }


    @OnClick({R.id.img_back})
    public void back(View view) {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests goods with 11, the same number the first tab is built with.
        presenter.loadStoreGoods(11);
    }

    @Subscribe
    public void receiveUpdateYYD(UpdateYYDMsg updateYYDMsg) {
        tvLeftNumber.setText(updateYYDMsg.number + "");
    }


    @Override
    public void initParams() {
        this.setContentView(R.layout.activity_jy_store);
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
        setStatusBarColorRes(R.color.colorPrimary);
        // The indicator and pager are set up here rather than in initView, after the status bar
        // colour.
        initIndicator();

    }

}
