/*
 * Binds invoice headers for a pick list whose img_status icon shows each item's isSelected flag. A
 * payload-aware bind lets a selection change redraw only that icon.
 */
package com.dormetra.app.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.InvoiceListEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class InvoiceChooseAdapter extends BaseQuickAdapter<InvoiceListEntity.InvoiceListBean, BaseViewHolder> {

    public InvoiceChooseAdapter(@Nullable List<InvoiceListEntity.InvoiceListBean> data) {
        super(R.layout.item_invoice_choose, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, InvoiceListEntity.InvoiceListBean item) {
        helper.setText(R.id.tv_name, item.getCompany_name())
                .setText(R.id.tv_sh, item.getTaxpayer_id())
                .setImageResource(R.id.img_status, item.isSelected() ? R.mipmap.ic_select_kp : R.mipmap.ic_no_select_kp);
    }

    @Override
    public void onBindViewHolder(@NotNull BaseViewHolder holder, int position, @NotNull List<Object> payloads) {
        // An empty payload list means a full rebind through convert. Any payload, whatever its
        // content, only refreshes the icon from the item at this position, so isSelected must be
        // updated before notifying with a payload.
        if (payloads == null || payloads.size() == 0) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            holder.setImageResource(R.id.img_status, getData().get(position).isSelected() ? R.mipmap.ic_select_kp : R.mipmap.ic_no_select_kp);
        }
    }
}
