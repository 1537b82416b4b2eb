/*
 * Lists delivery addresses in item_address rows. Each row shows the recipient name, the phone
 * masked by AesUtils.maskPhone and the address text. The single checkVisible flag shows or hides
 * the selection icon and the separator view on every row together. The icon image follows each
 * item's selected flag. Payload notifies redraw only that icon.
 */
package com.dormetra.app.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.AddressEntity;
import com.dormetra.app.utils.AesUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AddressAdapter extends BaseQuickAdapter<AddressEntity.AddressListBean,BaseViewHolder> {
    /**
     * This flag is shared by all rows, so change it through setCheckVisible, which rebinds them.
     */
    public boolean checkVisible = false;//取值false、true
    public AddressAdapter(@Nullable List<AddressEntity.AddressListBean> data) {
        super(R.layout.item_address, data);
    }
    @Override
    public void convert(@NonNull BaseViewHolder holder, AddressEntity.AddressListBean item) {
        holder.setText(R.id.tv_name, item.getRecipient_name()+"  "+AesUtils.maskPhone(item.getRecipient_mobile()))
                .setText(R.id.tv_address, item.getOther_info())
                .setVisible(R.id.img, checkVisible)
                .setVisible(R.id.view, checkVisible)
                .setImageResource(R.id.img, item.isSelected()?R.mipmap.ic_choose_address_select:R.mipmap.ic_choose_address_normal);
    }
    public void setCheckVisible(boolean checkVisible) {
        this.checkVisible = checkVisible;
        // A full rebind is needed because the flag affects visibility on every row, not just one.
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(@NotNull BaseViewHolder holder, int position, @NotNull List<Object> payloads) {
        // Any non-empty payload swaps only the icon image. Its visibility stays as the last full
        // bind set it from checkVisible.
        if (payloads != null && payloads.size() != 0) {
            ImageView img = holder.getView(R.id.img);
            img.setImageResource(getItem(position).isSelected()?R.mipmap.ic_choose_address_select:R.mipmap.ic_choose_address_normal);
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }
}
