/*
 * Binds saved invoice headers, showing the company name and taxpayer ID, and marking the default
 * header with the img_mr icon when is_default is 1.
 */
package com.dormetra.app.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.InvoiceListEntity;

import java.util.List;

public class InvoiceAdapter extends BaseQuickAdapter<InvoiceListEntity.InvoiceListBean, BaseViewHolder> {

    public InvoiceAdapter(@Nullable List<InvoiceListEntity.InvoiceListBean> data) {
        super(R.layout.item_invoice, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, InvoiceListEntity.InvoiceListBean item) {
        // Any is_default other than 1, including 0, hides the default mark, so a recycled row
        // never keeps it.
        helper.setText(R.id.tv_name, item.getCompany_name())
                .setText(R.id.tv_sh, item.getTaxpayer_id())
                .setVisible(R.id.img_mr, item.getIs_default() == 1);
    }
}
