/*
 * Shows shipment tracking. initView reads the express number, company code and company name from
 * Intent extras, shows the carrier name and asks LogisticsPresenter to query by number and code.
 * onLogisticsLoaded toasts the message on failure. Otherwise it shows the waybill number and puts
 * a LogisticsAdapter over the trace list into the default linear RecyclerView. That adapter
 * carries an empty view for when there are no traces.
 */
package com.dormetra.app.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.view.LogisticsCallback;
import app.presenter.LogisticsPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.LogisticsEntity;
import com.dormetra.app.ui.adapter.LogisticsAdapter;

import java.util.List;

public class LogisticsActivity extends BaseMvpActivity<LogisticsPresenter>
        implements LogisticsCallback {

    @BindView(R.id.tv_no)
    public TextView tvNo;

    @BindView(R.id.tv_people)
    public TextView tvPeople;

    @Override
    public void initData() {

    }

    @Override
    public LogisticsPresenter createPresenter() {
        return new LogisticsPresenter(this);
    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.img_back)
    public void back(View v) {
        finish();
    }


    @Override
    public void initContentView() {
        setContentView(R.layout.activity_logistics);

        ButterKnife.bind(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initStatusBar(R.color.colorPrimary);

        String expressNumber = getIntent().getStringExtra("express_sn");
        String expressCode = getIntent().getStringExtra("express_en");
        String expressName = getIntent().getStringExtra("express_name");

        tvPeople.setText("承运方：" + expressName);

        // The carrier name is only displayed; the query uses the number and code.
        presenter.queryLogistics(expressNumber, expressCode);
    }

    @Override
    public void onLogisticsLoaded(boolean success, String msg, LogisticsEntity entity) {
        if (!success){
            showToast(msg);
            return;
        }
        if (entity != null) {
            // A successful result with a null entity leaves the screen showing only the carrier
            // line.
            showExpressInfo(entity);
        }
    }

    private void showExpressInfo(LogisticsEntity entity) {
        LogisticsEntity.ExpressInfoBean expressInfoBean = entity.getExpress_info();

        tvNo.setText("运单号：" + expressInfoBean.getLogisticCode());

        // Reads the trace list through getExpress_info again, the same object held in
        // expressInfoBean.
        BaseQuickAdapter adapter = createAdapter(entity.getExpress_info().getTraces());
        initDefaultLinearRecyclerView(adapter, null);
    }

    private BaseQuickAdapter createAdapter(List<LogisticsEntity.TracesBean> list) {
        LogisticsAdapter adapter = new LogisticsAdapter(list);
        // Inflated without a parent; BaseQuickAdapter shows this empty view when the trace list is
        // empty.
        View noView = getLayoutInflater().inflate(R.layout.layout_no_wuliu, null);
        // This local tvNo shadows the field and points at the empty view's text, not the waybill
        // label.
        TextView tvNo = noView.findViewById(R.id.tv);

        Drawable drawable = getResources().getDrawable(R.drawable.ic_no_wuliu);
        // The drawable goes in the top slot, so the icon sits above the message.
        tvNo.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        tvNo.setText("当前没有物流信息");
        adapter.setEmptyView(noView);
        return adapter;
    }

}
