/*
 * Lists online courses in six tabs, refetching them each time the screen resumes. onResume shows a
 * loading dialog and asks the presenter for the course list. onCourseOnLineLoaded closes the
 * dialog and hands the courses to showCourses. showCourses either shows an empty-state text or
 * builds one fragment per tab. The first tab holds every course and tabs two to six hold the
 * courses whose course_type is 1 to 5. A MagicIndicator tab strip is then rebuilt and bound to the
 * ViewPager, and titles and fragments must stay in the same order because a tab index selects
 * both.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.presenter.CoursePresenter;
import app.dialog.DialogUtils2;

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
import app.view.CourseOnLineCallback;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class CourseOnlinePayActivity extends BaseMvpActivity<CoursePresenter> implements CourseOnLineCallback {

    @BindView(R.id.tableLayout)
    public MagicIndicator magicIndicator;
    @BindView(R.id.vp)
    public ViewPager viewPager;
    /**
     * Shown instead of the pager and the tab strip when there are no courses.
     */
    @BindView(R.id.tv)
    public TextView tv;
    public Dialog loadingDialog;
    /**
     * Kept index-aligned with fragments: tab i shows titles.get(i) and pages to fragments.get(i).
     */
    public List<String> titles;
    public List<Fragment> fragments;

    @Override
    public CoursePresenter createPresenter() {
        return new CoursePresenter(this);
    }

    @OnClick({R.id.img_back})
    public void back(View view) {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (loadingDialog == null) {
            loadingDialog = DialogUtils2.createLoadingDialog(context, "Loading...");
        }
        DialogUtils2.showDialog(loadingDialog);
        // The answer arrives through onCourseOnLineLoaded, which is the callback that dismisses
        // this dialog.
        mvpPresenter.loadCourseList();
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_pay_course_online);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setStatusBarColorRes(R.color.colorPrimary);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onCourseOnLineLoaded(boolean isSuccess, String msg, CourseOnLineEntity courseOnLineEntity) {
        DialogUtils2.dismissDialog(loadingDialog);
        if (isSuccess) {
            // A success with no entity returns with the dialog already dismissed, so the tabs from
            // an earlier load stay as they are.
            if (courseOnLineEntity == null) {
                return;
            }
            showCourses(courseOnLineEntity.getVideo_course_list());
        } else {
            showMessage(msg);
        }
    }

    @Override
    public void onCourseOnLineDeleted(boolean isSuccess, String msg, CourseOnLineEntity courseOnLineEntity) {

    }

    @Override
    public void onCourseOnLineSaved(boolean isSuccess, String msg, CourseOnLineEntity courseOnLineEntity) {

    }

    private void showCourses(List<CourseOnLineEntity.CourseOnLineBean> list) {
        // A null or empty list only hides the pager and the tab strip; it does not replace the
        // adapter, so the old pages become visible again on the next non-empty load.
        if (list == null || list.size() == 0) {
            tv.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
            magicIndicator.setVisibility(View.GONE);
            return;
        }
        tv.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
        magicIndicator.setVisibility(View.VISIBLE);
        // Titles and fragments are cleared first, so each call leaves exactly six titles and six
        // fragments.
        if (titles == null) {
            titles = new ArrayList<>();
        }
        titles.clear();
        titles.add("全部");
        titles.add("音基乐理");
        titles.add("电子管风琴");
        titles.add("电子琴");
        titles.add("演奏法");
        titles.add("JTC课程");
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        fragments.clear();
        // The first fragment receives the whole list without filtering.
        fragments.add(CourseOnLineTypeFragment.newInstanceWithList(list));
        // Each of the five passes scans the whole list and keeps the courses whose type equals i.
        // For example, types [1, 3, 3, 7] give tab 2 one course, tab 4 two courses and the other
        // tabs none. A course of type 0 or above 5 appears only in the first tab.
        for (int i = 1; i < 6; i++) {
            List<CourseOnLineEntity.CourseOnLineBean> newList = new ArrayList<>();
            for (CourseOnLineEntity.CourseOnLineBean bean : list) {
                if (bean.getCourse_type() == i) {
                    newList.add(bean);
                }
            }
            fragments.add(CourseOnLineTypeFragment.newInstanceWithList(newList));
        }
        // A new navigator is created on every call and replaces the one from the previous load.
        final CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setLeftPadding(0);
        commonNavigator.setLeft(0);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count is read from titles when the strip is laid out, so the number of tabs
                // always follows that list, which is six after each call.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator1 = new LinePagerIndicator(context);
                // In MODE_EXACTLY the line is drawn at the fixed 14dp width set below rather than
                // at the width of the title.
                indicator1.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator1.setLineHeight(ScreenUtils.dip2px(3));
                indicator1.setLineWidth(ScreenUtils.dip2px(14));
                indicator1.setRoundRadius(ScreenUtils.dip2px(20));
                indicator1.setColors(Color.parseColor("#B940F5"));
                return indicator1;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CourseOnLineTitleView titleView = new CourseOnLineTitleView(context);
                titleView.setNormalColor(Color.parseColor("#333333"));
                titleView.setSelectedColor(Color.parseColor("#333333"));
                titleView.setText(titles.get(index));
                // index is captured as final, so each title pages to its own fragment position.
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
        // A fresh adapter is built over the refilled lists on each call, so the pager never holds
        // fragments from an older result.
        QKCategoryFragmentAdapter adapter = new QKCategoryFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // ViewPagerHelper.bind registers a page-change listener on the pager. Clearing the old
        // listeners first keeps repeated loads from leaving a listener tied to an indicator that
        // has been replaced.
        viewPager.clearOnPageChangeListeners();
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

}
