/*
 * Lists the user's invoice headers. Each onResume shows a loading dialog and asks the presenter
 * for the list, and onInvoiceList fills a recycler view. The add image opens an empty edit screen.
 * Tapping a row opens the same screen with that header passed as the "entity" extra. Because the
 * list reloads on every resume, changes saved there appear on return.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.view.InvoiceListCallback;
import app.presenter.InvoicePresenter;
import app.dialog.DialogUtils2;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.InvoiceListEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.ui.adapter.InvoiceAdapter;
import com.dormetra.app.utils.StatusBarUtil;

import java.util.List;

public class InvoiceHeaderActivity extends BaseMvpActivity<InvoicePresenter> implements InvoiceListCallback {

    /**
     * Created lazily, the adapter is null until the first successful list arrives, and
     * showInvoices uses that to choose between creating and refreshing.
     */
    public Dialog loadingDialog;
    public InvoiceAdapter adapter;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_invoice_header);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this, true);

    }

    @Override
    public void initListener() {

    }

    @Override
    public InvoicePresenter createPresenter() {
        return new InvoicePresenter(this);
    }

    @OnClick(R.id.img_add)
    public void addInvoiceHeader(View view) {
        startActivity(new Intent(context, InvoiceHeaderAddActivity.class));
    }

    @OnClick(R.id.img_back)
    public void back(View view) {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Created once and then reused on later resumes.
        if (loadingDialog == null) {
            loadingDialog = DialogUtils2.create(context, "Loading...");
        }

        DialogUtils2.show(loadingDialog);
        // Reloading here instead of in initView picks up headers added or edited on the screen
        // opened from this one.
        presenter.loadInvoiceList();
    }

    private BaseQuickAdapter createAdapter(List<InvoiceListEntity.InvoiceListBean> invoices) {
        adapter = new InvoiceAdapter(invoices);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                // Reads the item from the activity's adapter field, which is the same instance the
                // listener is attached to.
                InvoiceListEntity.InvoiceListBean entity = InvoiceHeaderActivity.this.adapter.getItem(position);

                Intent intent = new Intent(context, InvoiceHeaderAddActivity.class);
                // InvoiceHeaderAddActivity reads this extra as a Parcelable and switches to edit
                // mode when it is present.
                intent.putExtra("entity", entity);
                startActivity(intent);
            }
        });
        return adapter;
    }

    @Override
    public void onInvoiceList(boolean success, String msg, InvoiceListEntity entity) {
        // Dismissed before checking the result, so the dialog closes on both success and failure.
        DialogUtils2.dismiss(loadingDialog);

        if (success) {
            if (entity != null) {
                showInvoices(entity.getInvoice_list());
            }
        } else {
            showMessage(msg);
        }
    }

    @Override
    public void onInvoiceNormal(boolean success, String msg, NormalResult entity) {

    }

    /**
     * A null list leaves the current rows untouched. The first list builds the adapter and the
     * default linear recycler view. Later lists clear the adapter's data in place, add the new
     * items and notify a full refresh.
     */
    private void showInvoices(List<InvoiceListEntity.InvoiceListBean> invoices) {
        if (invoices == null) {
            return;
        }
        if (adapter == null) {
            initDefaultLinearRecyclerView(createAdapter(invoices), null);
        } else {
            adapter.getData().clear();
            adapter.addData(invoices);
            adapter.notifyDataSetChanged();
        }

    }
}
