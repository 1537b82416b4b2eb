/*
 * Shows a three-page ViewPager2 of ChildrenDayHotPointFragment pages under a top background image
 * whose height is scaled from the screen width, with different base sizes for tablets and phones.
 * initParams inflates the layout and binds the views. initData2 then sizes the image, builds the
 * fragment list, and only after that attaches the adapter, which reads the list. Clicks on view1
 * to view3 jump to pages 0 to 2, tv_rule opens a dialog that only its own inner view can close,
 * and img_back finishes the screen.
 */
package com.dormetra.app.ui.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.config2.ValueHolder;
import app.dialog.LayoutDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.ui.fragment.ChildrenDayHotPointFragment;
import com.dormetra.app.utils.ScreenUtils;
import com.dormetra.app.utils.StatusBarUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ChildrenDayActivity extends BaseMvpActivity {

    @BindView(R.id.vp)
    public ViewPager2 vp;
    /**
     * Filled with exactly three pages in initData2. ChildrenDayPagerAdapter hands out these same
     * instances, so the list must be filled before the adapter is set.
     */
    public List<Fragment> fragments;
    @BindView(R.id.img_bg)
    public ImageView imgBGTop;

    @Override
    public void initParams() {
        setContentView(R.layout.activity_children_day);
        ButterKnife.bind(this);
    }

    /**
     * Ratio of the base width in pixels to the real screen width, rounded to 5 decimals with
     * HALF_UP; the image's base height is divided by it.
     */
    public double densityRatio;

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this,true);
        int whidth = ScreenUtils.getScreenWidth(context);
        if (ScreenUtils.isTabletDevice(context)) {
            // Example: if dip2px(1024) returns 2048 and the width is 2560, the ratio is 0.8, so
            // dip2px(708) = 1416 gives a height of 1770.
            BigDecimal b1 = new BigDecimal((float) ScreenUtils.dip2px(1024) / whidth);
            densityRatio = b1.setScale(5, BigDecimal.ROUND_HALF_UP).doubleValue();
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) imgBGTop.getLayoutParams();
            int h = (int) (ScreenUtils.dip2px(708) / densityRatio);
            param.height = h;
        } else {
            // Example: if dip2px(375) returns 1125 on a 1080 px screen, the ratio is 1.04167, and
            // dip2px(562) = 1686 divided by it truncates to 1618.
            BigDecimal b1 = new BigDecimal((float) ScreenUtils.dip2px(375) / whidth);
            densityRatio = b1.setScale(5, BigDecimal.ROUND_HALF_UP).doubleValue();
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) imgBGTop.getLayoutParams();
            int h = (int) (ScreenUtils.dip2px(562) / densityRatio);
            param.height = h;
        }

        fragments = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            fragments.add(ChildrenDayHotPointFragment.newInstance(i));
        }
        // Created only after the list is filled, because createFragment and getItemCount read
        // fragments directly.
        ChildrenDayPagerAdapter adapter = new ChildrenDayPagerAdapter(getSupportFragmentManager(), getLifecycle());
        vp.setAdapter(adapter);
    }

    @Override
    public ValueHolder createPresenter() {
        return null;
    }

    @OnClick({R.id.view1, R.id.view2, R.id.view3, R.id.tv_rule, R.id.img_back})
    public void bindClick(View v) {
        switch (v.getId()) {
            case R.id.view1:
                // Passing false switches pages without the smooth-scroll animation.
                vp.setCurrentItem(0, false);
                break;
            case R.id.view2:
                vp.setCurrentItem(1, false);
                break;
            case R.id.view3:
                vp.setCurrentItem(2, false);
                break;
            case R.id.tv_rule:
                showRuleDialog();
                break;
            case R.id.img_back:
                finish();
                break;

        }
    }

    private void showRuleDialog() {
        LayoutDialog dialog = new LayoutDialog(context, R.style.customDialog, R.layout.dialog_liuyi_content);
        dialog.show();
        // Back presses and touches outside cannot close the dialog; the click listener on its
        // inner view is the only way to dismiss it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.findViewById(R.id.view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }

    /**
     * Serves the prebuilt fragments by position, and getItemCount limits positions to the list's
     * size, which is 3 here.
     */
    public class ChildrenDayPagerAdapter extends FragmentStateAdapter {

        public ChildrenDayPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }
}
