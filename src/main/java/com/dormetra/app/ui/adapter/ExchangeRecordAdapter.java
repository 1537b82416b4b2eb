/*
 * Fills each exchange order row with its order number after a fixed prefix, the item name, the
 * formatted creation time, the cost and a picture; one layout serves every row.
 */
package com.dormetra.app.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.ExchangeRecordEntity;
import com.dormetra.app.utils.DateUtils;
import com.dormetra.app.utils.GlideUtil;

import java.util.List;

public class ExchangeRecordAdapter extends BaseQuickAdapter<ExchangeRecordEntity.OrderListDTO, BaseViewHolder> {

    public ExchangeRecordAdapter(@Nullable List<ExchangeRecordEntity.OrderListDTO> data) {
        super(R.layout.item_exchange_record, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ExchangeRecordEntity.OrderListDTO item) {
        // Cost is joined to an empty string so setText receives text rather than an int, which the
        // holder would read as a string resource id.
        helper.setText(R.id.tv_order_no, "订单编号：" + item.getOrder_sn())
                .setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_time, DateUtils.getCurrentTime(item.getCreate_time()))
                .setText(R.id.tv_point, item.getCost() + "");
        ImageView img = helper.getView(R.id.img);
        GlideUtil.loadImage(item.getPic_path(), img);
    }
}
