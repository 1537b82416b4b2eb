/*
 * Lists the orders behind one invoice record together with its total price. initView reads the
 * record id from the "id" extra, shows a loading dialog and asks the presenter for the detail.
 * onInvoiceDetail dismisses the dialog and, on success with data, fills tvPrice and builds a
 * linear list from the record's order list. The other InvoiceCallback methods are left empty, and
 * this screen only calls loadInvoiceDetail.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.presenter.InvoicePresenter2;
import app.view.InvoiceCallback;
import app.dialog.DialogUtils2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.AddressEntity;
import com.dormetra.app.model.InvoiceDetailEntity;
import com.dormetra.app.model.InvoiceListEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.ProvinceEntity;
import com.dormetra.app.ui.adapter.InvoiceOrderAdapter;
import com.dormetra.app.utils.StatusBarUtil;

import java.util.List;

public class InvoiceHistoryOrderActivity extends BaseMvpActivity<InvoicePresenter2> implements InvoiceCallback {

    @BindView(R.id.tv_price)
    public TextView tvPrice;
    public InvoiceOrderAdapter adapter;
    public Dialog loadingDialog;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_invoice_histroy_order);
        ButterKnife.bind(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this, true);
        // InvoiceHistoryActivity puts the record id here; a missing extra yields 0, which is still
        // sent to the presenter.
        int id = getIntent().getIntExtra("id", 0);
        if (loadingDialog == null) {
            loadingDialog = DialogUtils2.createLoadingDialog(context, "Loading...");
        }
        DialogUtils2.showDialog(loadingDialog);
        presenter.loadInvoiceDetail(id);
    }

    @Override
    public void initData() {

    }

    @Override
    public InvoicePresenter2 createPresenter() {
        return new InvoicePresenter2(this);
    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.img_back)
    public void back(View view) {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onInvoiceDetail(boolean isSuccess, String msg, InvoiceDetailEntity history) {
        // Dismissed before any branch, so the dialog closes on failure and on a null entity alike.
        DialogUtils2.dismissDialog(loadingDialog);
        if (isSuccess) {
            if (history == null) {
                return;
            }
            showInvoiceDetail(history.getInvoice_info());
        } else {
            showMessage(msg);
        }
    }

    @Override
    public void onInvoiceListed(boolean isSuccess, String msg, InvoiceListEntity invoices) {

    }

    @Override
    public void onInvoiceResult(boolean isSuccess, String msg, NormalResult normalResult) {

    }

    @Override
    public void onInvoiceProvince(boolean isSuccess, String msg, ProvinceEntity provinceEntity) {

    }

    @Override
    public void onInvoiceAddress(boolean isSuccess, String msg, AddressEntity addressResult, boolean address) {

    }

    /**
     * Returns silently on a null info bean, leaving the price text and the list empty.
     */
    private void showInvoiceDetail(InvoiceDetailEntity.InvoiceInfoBean infoBean) {
        if (infoBean == null) {
            return;
        }
        // The price is concatenated as-is after a fixed label prefix, with no number formatting
        // applied.
        tvPrice.setText("合计：￥" + infoBean.getPrice());
        // Each detail result builds a new adapter and list setup rather than updating an existing
        // one.
        initDefaultLinearRecyclerView(createAdapter(infoBean.getJgzs_order_list()), null);
    }

    private BaseQuickAdapter createAdapter(List<InvoiceDetailEntity.InvoiceInfoBean.JgzsOrderListBean> jgzsOrderList) {
        adapter = new InvoiceOrderAdapter(jgzsOrderList, context);
        return adapter;
    }

}
