/*
 * Hosts six course-category tabs above a pager of CourseOnLineTypeFragment pages, plus three
 * buttons that open the purchase, collection and homework screens. initParams inflates the layout,
 * binds the views and then builds the tabs. titles and fragments are parallel lists: index i in
 * the tab strip, in the fragment list and in the pager adapter all mean the same category. Each
 * button follows one rule: a logged-in session opens its screen, and otherwise the login screen
 * opens.
 */
package com.dormetra.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.config2.UserSession;
import app.presenter.CourseOnlinePresenter;
import app.view.CourseOnLineCallback2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.CourseOnLineEntity;
import com.dormetra.app.ui.adapter.QKCategoryFragmentAdapter;
import com.dormetra.app.ui.fragment.CourseOnLineTypeFragment;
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

public class CourseOnLineActivity extends BaseMvpActivity<CourseOnlinePresenter> implements CourseOnLineCallback2 {
    @BindView(R.id.tableLayout)
    public MagicIndicator magicIndicator;
    @BindView(R.id.vp)
    public ViewPager viewPager;
    /**
     * Parallel to titles; entry i is the page for tab i.
     */
    public List<Fragment> fragments;
    public List<String> titles;

    @Override
    public void initParams() {
        setContentView(R.layout.activity_course_online);
        ButterKnife.bind(this);
        // Must come after ButterKnife.bind, because initIndicator uses magicIndicator and
        // viewPager.
        initIndicator();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setStatusBarColorRes(R.color.colorPrimary);
    }

    @OnClick(R.id.img_back)
    public void back(View view) {
        finish();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onCourseOnLine(boolean isSuccess, String message, CourseOnLineEntity courseOnLineEntity) {

    }

    @Override
    public CourseOnlinePresenter createPresenter() {
        return new CourseOnlinePresenter(this);
    }

    private void initIndicator() {
        // Both lists are created only if null and then appended to, so every call adds another six
        // entries to each.
        if (titles == null) {
            titles = new ArrayList<>();
        }
        titles.add("精选");
        titles.add("音基乐理");
        titles.add("电子管风琴");
        titles.add("电子琴");
        titles.add("演奏法");
        titles.add("JTC课程");

        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        // The bound 6 matches the six titles above, and each fragment gets its own index as its
        // category. A new title needs this bound raised as well, or the tabs and pages no longer
        // line up.
        for (int i = 0; i < 6; i++) {
            fragments.add(CourseOnLineTypeFragment.newInstance(i));
        }

        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setLeftPadding(0);
        commonNavigator.setLeft(0);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows titles alone; a null list gives no tabs.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 14dp width set below rather than at the
                // title's width. The 20dp radius is more than half of the 3dp height, so the line
                // has fully rounded ends.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(ScreenUtils.dip2px(3));
                indicator.setLineWidth(ScreenUtils.dip2px(14));
                indicator.setRoundRadius(ScreenUtils.dip2px(20));
                indicator.setColors(Color.parseColor("#B940F5"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                CourseOnLineTitleView titleView = new CourseOnLineTitleView(context);
                // Normal and selected colours are the same, so title colour alone does not mark
                // the current tab.
                titleView.setNormalColor(Color.parseColor("#333333"));
                titleView.setSelectedColor(Color.parseColor("#333333"));
                titleView.setText(titles.get(position));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager; the binding below then carries the
                        // pager's scroll and selection back to the indicator.
                        viewPager.setCurrentItem(position);
                    }
                });
                return titleView;
            }
        });

        magicIndicator.setNavigator(commonNavigator);

        // Receives the same fragments and titles lists, so its pages line up with the tabs by
        // index.
        QKCategoryFragmentAdapter adapter = new QKCategoryFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @OnClick(R.id.tv_buy)
    public void buy(View view) {
        // Without a login, the login screen opens; this code does not open the purchase screen
        // afterwards.
        if (UserSession.getInstance().isLoggedIn()) {
            startActivity(new Intent(context, CourseOnlinePayActivity.class));
        } else {
            startActivity(new Intent(context, LoginActivity.class));
        }
    }

    @OnClick(R.id.tv_all_collection)
    public void collection(View view) {
        // Same login rule as buy, with the collection screen as the target.
        if (UserSession.getInstance().isLoggedIn()) {
            startActivity(new Intent(context, CourseOnlineCollectionActivity.class));
        } else {
            startActivity(new Intent(context, LoginActivity.class));
        }
    }

    @OnClick(R.id.tv_homework)
    public void homework(View view) {
        // Same login rule as buy, with the homework screen as the target.
        if (UserSession.getInstance().isLoggedIn()) {
            startActivity(new Intent(context, CourseOnlineHomeworkActivity.class));
        } else {
            startActivity(new Intent(context, LoginActivity.class));
        }
    }
}
