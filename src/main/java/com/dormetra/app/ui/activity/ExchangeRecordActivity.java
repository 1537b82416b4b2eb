/*
 * Shows the user's point exchange records as a list. initData2 asks PointsPresenter for the
 * records. onExchangeRecordLoaded then either builds the list from the order list or shows the
 * error message.
 */
package com.dormetra.app.ui.activity;

import android.os.Bundle;
import android.view.View;

import app.presenter.PointsPresenter;
import app.view.PointExchangeCallback;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.ExchangeRecordEntity;
import com.dormetra.app.model.PointHelpEntity;
import com.dormetra.app.ui.adapter.ExchangeRecordAdapter;
import com.dormetra.app.utils.StatusBarUtil;

import java.util.List;

/**
 *  积分兑换记录
 */

public class ExchangeRecordActivity extends BaseMvpActivity<PointsPresenter> implements PointExchangeCallback {
    /**
     * Only the back image is bound here, and it closes the screen.
     */
    @OnClick({R.id.img_back})
    public void bindClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public PointsPresenter createPresenter() {
        return new PointsPresenter(this);
    }

    /**
     * Left empty; this screen only requests exchange records.
     */
    @Override
    public void onPointHelpLoaded(boolean result, String msg, PointHelpEntity entity) {

    }

    @Override
    public void onExchangeRecordLoaded(boolean result, String msg, ExchangeRecordEntity entity) {

        if (result) {

            // The recycler is set up each time records arrive, with a new adapter instead of a
            // refresh of an existing one.
            initDefaultLinearRecyclerView(createAdapter(entity.getOrder_list()), null);

        }else {

            showMessage(msg);
        }
    }

    private BaseQuickAdapter createAdapter( List<ExchangeRecordEntity.OrderListDTO> list) {
        BaseQuickAdapter<ExchangeRecordEntity.OrderListDTO, BaseViewHolder> adapter=new ExchangeRecordAdapter(list);
        // The adapter shows this empty layout when the order list has no rows.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty_dhjl,null));
        return adapter;
    }

    @Override
    public void initParams() {

        setContentView(R.layout.activity_exchage_record);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary));
        presenter.loadExchangeRecords();
    }

    @Override
    public void initListener() {

    }
}
