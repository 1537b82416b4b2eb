/*
 * Shows every flag passed in the intent as a grid; it loads nothing from the network, only taking
 * the intent's list, routing a tap to the score detail page with that flag's score_id, and sizing
 * the gaps from the screen width.
 */
package com.dormetra.app.ui.activity;

import android.os.Bundle;

import app.config2.ValueHolder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.UserHomePageEntity;
import com.dormetra.app.ui.adapter.HomepageFlagAdapter;
import com.dormetra.app.utils.GridSpaceItemDecoration;
import com.dormetra.app.utils.ScreenUtils;
import com.dormetra.app.utils.StatusBarUtil;

import java.util.ArrayList;

/**
 * 全部flag：个人主页只显示前几个，点"更多"把整张"list"带到这里；点一个flag打开它的曲谱
 */
public class FlagActivity extends BaseMvpActivity {

    /**
     * This screen uses no presenter.
     */
    @Override
    public ValueHolder createPresenter() {
        return null;
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_flag);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this, true);
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        ArrayList<UserHomePageEntity.FlagListBean> list = getIntent().getParcelableArrayListExtra("list");
        // A missing extra gives an empty grid instead of a null list in the adapter.
        HomepageFlagAdapter adapter = new HomepageFlagAdapter(list == null ? new ArrayList<>() : list);
        adapter.setOnItemClickListener((a, view, position) -> {
            UserHomePageEntity.FlagListBean bean = adapter.getItem(position);
            // Navigates by route path, passing the tapped flag's score_id as an int extra.
            ARouter.getInstance().build("/app/ScoreDetailActivity").withInt("score_id", bean.getScore_id()).navigation();
        });
        // 与个人主页的flag格子一样：平板六列，手机三列
        int width = ScreenUtils.getScreenWidth(this);
        if (ScreenUtils.isTabletDevice(this)) {
            // Width left after six dp_150 cells and two dp_67 side margins, to be shared among the
            // five gaps between six columns.
            float itemWidth = width - getResources().getDimension(R.dimen.dp_150) * 6 - getResources().getDimension(R.dimen.dp_67) * 2;
            // Adding 0.5 before the int cast rounds a non-negative value to the nearest pixel,
            // e.g. 100.6 becomes 101.
            int itemSpace = (int) (itemWidth / 5 + 0.5);
            initDefaultGridRecyclerView(adapter, new GridSpaceItemDecoration(6, (int) getResources().getDimension(R.dimen.dp_46), itemSpace), 6);
        } else {
            // Phone layout: screen width minus three 105dp cells and two 20dp margins, all in
            // pixels.
            int itemWidth = width - ScreenUtils.dip2px(105) * 3 - ScreenUtils.dip2px(20) * 2;
            // The leftover is split over the two gaps between three columns; the integer division
            // drops an odd pixel, e.g. 61 px gives 30.
            int itemSpace = (int) (itemWidth / 2 + 0.5);
            initDefaultGridRecyclerView(adapter, new GridSpaceItemDecoration(3, ScreenUtils.dip2px(20), itemSpace), 3);
        }
    }
}
