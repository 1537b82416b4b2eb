/*
 * Shows score categories in a grid and opens a search screen for the tapped category. initParams
 * sets the layout and binds views. initData2 shows a loading dialog, sizes the list for phone or
 * tablet, creates the adapter and asks the presenter for categories. onScoreCategoryLoaded then
 * closes the dialog and either replaces the adapter's items or shows the error text. initListener
 * dereferences adapter, so it needs createAdapter to have already run in initData2.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;

import app.view.ScoreCategoryCallback;
import app.presenter.ScoreCategoryPresenter;
import app.dialog.DialogUtils2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.ScoreCategoryEntity;
import com.dormetra.app.ui.adapter.ScoreCategoryAdapter;
import com.dormetra.app.utils.GridSpacingItemDecoration;
import com.dormetra.app.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers this screen with ARouter under this path so other screens can open it by route string
 * instead of by class.
 */
@Route(path = "/app/AddScoreActivity")
public class AddScoreActivity extends BaseMvpActivity<ScoreCategoryPresenter>
        implements ScoreCategoryCallback {


    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.recyclerView)
    public RecyclerView rv;
    public ScoreCategoryAdapter adapter;

    public Dialog loadingDialog;
    /**
     * Backing list handed to the adapter when it is built; it starts empty, so the grid is blank
     * until the first successful load.
     */
    public List<ScoreCategoryEntity.CategoryListBean> categories = new ArrayList<>();


    @Override
    public ScoreCategoryPresenter createPresenter() {
        return new ScoreCategoryPresenter(this);
    }

    /**
     * Keeps the adapter in a field because onScoreCategoryLoaded and initListener both reach it
     * through that field, not through the RecyclerView.
     */
    private BaseQuickAdapter createAdapter() {
        adapter = new ScoreCategoryAdapter(categories);
        return adapter;
    }

    @Override
    public void onScoreCategoryLoaded(boolean success, String desc, ScoreCategoryEntity data) {
        // Dismissed before the success check, so the dialog closes on both success and failure.
        DialogUtils2.dismissDialog(loadingDialog);
        if (success) {
            // A null or empty category list returns early and leaves whatever the grid already
            // shows, which is nothing on the first load.
            if (data.getCategory_list() == null || data.getCategory_list().size() <= 0)
                return;

            // Clears and refills rather than appending, so a repeated load never duplicates
            // categories.
            adapter.getData().clear();
            adapter.addData(data.getCategory_list());
            adapter.notifyDataSetChanged();
        } else {
            showMessage(desc);
        }
    }


    /**
     * Back-arrow handler; this overload takes the clicked View and forwards to the no-argument
     * Activity.finish().
     */
    @OnClick(R.id.img_back)
    public void finish(View v) {
        finish();
    }

    @Override
    public void initParams() {
        setContentView(R.layout.layout_recyclerview);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setStatusBarColorRes(R.color.colorPrimary);
        tvTitle.setText("曲目添加");
        loadingDialog = DialogUtils2.createLoadingDialog(this, "Loading。。。");
        DialogUtils2.showDialog(loadingDialog);

        int spanCount = 2;
        int leftRightRadius;

        // The cast assumes the RecyclerView sits inside a LinearLayout; any other parent makes it
        // throw ClassCastException.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)rv.getLayoutParams();
        int pw = ScreenUtils.getScreenWidth(context);
        if (ScreenUtils.isTabletDevice(this)) {
            spanCount = 3;
            // Tablet spacing is half the width left over after a 720dp block; for a 1600px screen
            // where dip2px(720) returns 1440, the value is (1600 - 1440) / 2 = 80.
            leftRightRadius = (pw - ScreenUtils.dip2px(720)) / 2;
            lp.setMargins(ScreenUtils.dip2px(60), ScreenUtils.dip2px(55), ScreenUtils.dip2px(60), ScreenUtils.dip2px(20));
        } else {
            // Phone spacing is the whole width left over after 350dp, not halved; for a 1080px
            // screen where dip2px(350) returns 1050, the value is 30.
            leftRightRadius = pw - ScreenUtils.dip2px(350);
            lp.setMargins(ScreenUtils.dip2px(20), ScreenUtils.dip2px(10), ScreenUtils.dip2px(20), ScreenUtils.dip2px(20));
        }
        rv.setLayoutParams(lp);

        // spanCount goes to both the decoration and the grid, so column count and spacing stay in
        // step (2 on phones, 3 on tablets).
        initDefaultGridRecyclerView(createAdapter(),
                new GridSpacingItemDecoration(spanCount, leftRightRadius, false), spanCount);

        // Requested only after the adapter exists, so the callback never finds adapter null.
        presenter.loadScoreCategories();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads the tapped item from the adapter's current data, so the ids passed on match
            // what is on screen after a reload.
            ScoreCategoryEntity.CategoryListBean item = (ScoreCategoryEntity.CategoryListBean) adapter.getData().get(position);
            ARouter.getInstance().build("/app/SearchScoreActivity")
                    .withInt("category_id", item.getTeach_id())
                    .withInt("num", item.getScore_num())
                    .navigation();
        });
    }
}
