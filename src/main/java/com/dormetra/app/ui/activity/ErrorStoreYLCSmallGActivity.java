/*
 * Lists the sub-levels of one wrong-answer bank entry as a grid and opens the question list for a
 * tapped sub-level. The entry's name and sub-level list arrive as intent extras from
 * ErrorStoreYLCBigGActivity. A tap records which row was opened. When a DeleteYLCGErrorTestMsg
 * arrives later, receive writes the new count and question list into that row and redraws only
 * that row.
 */
package com.dormetra.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.config2.ValueHolder;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.ErrorStoreYLCGEntity;
import com.dormetra.app.model.eventbusmsg.DeleteYLCGErrorTestMsg;
import com.dormetra.app.ui.adapter.YLCGErrorStoreSmallAdapter;
import com.dormetra.app.utils.GridSpaceItemDecoration;
import com.dormetra.app.utils.ScreenUtils;
import com.dormetra.app.utils.StatusBarUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

public class ErrorStoreYLCSmallGActivity extends BaseMvpActivity {

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    /**
     * Set only from the "name" intent extra in initData2 and used as the screen title.
     */
    public String name;
    public List<ErrorStoreYLCGEntity.BaseErrorHistoryBean.SublevelListBean> sublevelList;
    /**
     * position and sublevelBean remember the last tapped row so receive can update it; both stay
     * unset until the first tap.
     */
    public int position;
    public ErrorStoreYLCGEntity.BaseErrorHistoryBean.SublevelListBean sublevelBean;
    public YLCGErrorStoreSmallAdapter adapter;


    @OnClick({R.id.img_back})
    public void finish(View view) {

        finish();
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_error_store_small);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary));
        name = getIntent().getStringExtra("name");
        // If no list was passed, no adapter or grid is built, so adapter stays null and receive
        // skips the redraw.
        sublevelList = getIntent().getParcelableArrayListExtra("list");

        tvTitle.setText(name);
        if (null != sublevelList) {
            setupGridLayout();

        }

    }

    /**
     * Tablets get three columns with wider spacing, other devices two columns with narrower
     * spacing.
     */
    private void setupGridLayout() {
        if (ScreenUtils.isTabletDevice(context)){

            GridSpaceItemDecoration item=new GridSpaceItemDecoration(3, ScreenUtils.dip2px( 33), ScreenUtils.dip2px( 24));

            initDefaultGridRecyclerView( setupAdapter(),item,3);

        }else {
            GridSpaceItemDecoration item=new GridSpaceItemDecoration(2, ScreenUtils.dip2px( 14), ScreenUtils.dip2px( 15));

            initDefaultGridRecyclerView( setupAdapter(),item,2);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public ValueHolder createPresenter() {
        // No presenter is created; this screen makes no presenter calls.
        return null;
    }

    private BaseQuickAdapter setupAdapter() {
        adapter = new YLCGErrorStoreSmallAdapter(sublevelList, this);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {

                sublevelBean = ErrorStoreYLCSmallGActivity.this.adapter.getItem(position);
                // Saved before leaving so that a later event updates the same row that was opened.
                ErrorStoreYLCSmallGActivity.this.position = position;
                Intent i = new Intent(ErrorStoreYLCSmallGActivity.this, ErrorQuestionListActivity.class);
                i.putExtra("sublevel_id", sublevelBean.getSublevel_id());
                i.putExtra("level_id", sublevelBean.getLevel_id());
                i.putExtra("type", 1);

                ErrorStoreYLCSmallGActivity.this.startActivity(i);
            }
        });
        return adapter;
    }

    /**
     * Updates the row in place instead of reloading, so only the last tapped row changes; if no
     * row has been tapped yet, the message is ignored.
     */
    @Subscribe
    public void receive(DeleteYLCGErrorTestMsg msg) {
        if (null != sublevelBean) {
            //更新错题数量
            sublevelBean.setError_num(msg.getNum());
            sublevelBean.setTest_list(msg.getBase_test_list());
            if (null != adapter) {
                adapter.notifyItemChanged(position);
            }

        }

    }
}
