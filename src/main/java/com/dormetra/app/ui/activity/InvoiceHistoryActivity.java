/*
 * Shows the user's invoice history list. initView opens a loading dialog and asks the presenter
 * for records, and the presenter answers through onInvoiceHistory. That method closes the dialog
 * and then either shows an error message or hands the record list to showInvoices. The first
 * non-null list creates the adapter and recycler view, and later results replace the adapter's
 * data in place. Tapping a row opens InvoiceDetailActivity, while tapping the row's rl child opens
 * InvoiceHistoryOrderActivity; both pass the record id under the "id" extra.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import app.presenter.InvoiceHistoryPresenter;
import app.view.InvoiceHistoryCallback;
import app.dialog.DialogUtils2;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.OpenInvoiceHistoryListEntity;
import com.dormetra.app.ui.adapter.InvoiceHistoryAdapter;
import com.dormetra.app.utils.GridSpaceItemDecoration;
import com.dormetra.app.utils.ScreenUtils;
import com.dormetra.app.utils.StatusBarUtil;

import java.util.List;

public class InvoiceHistoryActivity extends BaseMvpActivity<InvoiceHistoryPresenter> implements InvoiceHistoryCallback {

    /**
     * Null until the first non-null list arrives; showInvoices uses that to choose between
     * building the list and refreshing it.
     */
    public InvoiceHistoryAdapter adapter;
    public Dialog loadingDialog;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_invoice_histroy);
        ButterKnife.bind(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this, true);
        // The dialog is created once and reused, so onInvoiceHistory dismisses the same instance
        // that was shown.
        if (loadingDialog == null) {
            loadingDialog = DialogUtils2.createLoadingDialog(context, "Loading...");
        }
        DialogUtils2.showDialog(loadingDialog);
        presenter.loadOpenInvoiceHistory();
    }

    @Override
    public void initData() {

    }

    @Override
    public InvoiceHistoryPresenter createPresenter() {
        return new InvoiceHistoryPresenter(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onInvoiceHistory(boolean isSuccess, String msg
            , OpenInvoiceHistoryListEntity invoiceHistoryList) {
        DialogUtils2.dismissDialog(loadingDialog);
        // A success with a null entity or a null record list leaves the screen unchanged; only a
        // failure shows msg, and the dialog is dismissed in every case.
        if (isSuccess) {
            if (invoiceHistoryList != null) {
                showInvoices(invoiceHistoryList.getInvoice_record_list());
            }
        } else {
            showMessage(msg);
        }
    }

    private void showInvoices(List<OpenInvoiceHistoryListEntity.InvoiceRecordListBean> data) {
        if (data == null) {
            return;
        }
        if (adapter == null) {
            // Tablets get a grid: the value 2 goes both to the spacing decoration and to the grid
            // setup, along with the two dip spacings converted to pixels. Phones get a plain
            // linear list.
            if (ScreenUtils.isTabletDevice(context)) {
                GridSpaceItemDecoration decoration = new GridSpaceItemDecoration(2
                        , ScreenUtils.dip2px(24.0F), ScreenUtils.dip2px(26.0F));
                initDefaultGridRecyclerView(setupAdapter(data), decoration, 2);
            } else {
                initDefaultLinearRecyclerView(setupAdapter(data), null);
            }
        } else {
            // Clears and then refills the adapter's own list rather than swapping in the new list,
            // then redraws every item.
            adapter.getData().clear();
            adapter.addData(data);
            adapter.notifyDataSetChanged();
        }
    }

    private BaseQuickAdapter setupAdapter(List<OpenInvoiceHistoryListEntity.InvoiceRecordListBean> data) {
        adapter = new InvoiceHistoryAdapter(data);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                OpenInvoiceHistoryListEntity.InvoiceRecordListBean bean = adapter.getItem(position);
                Intent intent = new Intent(context, InvoiceDetailActivity.class);
                intent.putExtra("id", bean.getUser_invoice_record_id());
                startActivity(intent);
            }
        });
        // rl must be registered as a child click id, or the child listener below would never fire
        // for it.
        adapter.addChildClickViewIds(R.id.rl);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                if (view.getId() == R.id.rl) {
                    OpenInvoiceHistoryListEntity.InvoiceRecordListBean bean = adapter.getItem(position);
                    Intent intent = new Intent(context, InvoiceHistoryOrderActivity.class);
                    intent.putExtra("id", bean.getUser_invoice_record_id());
                    startActivity(intent);
                }
            }
        });
        return adapter;
    }

    @OnClick(R.id.img_back)
    public void back(View view) {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
