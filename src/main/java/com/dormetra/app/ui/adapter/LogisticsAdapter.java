/*
 * Shows a shipment's tracking events with the station text and time, and gives the first entry a
 * different icon from the rest.
 */
package com.dormetra.app.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.LogisticsEntity;

import java.util.List;

public class LogisticsAdapter extends BaseQuickAdapter<LogisticsEntity.TracesBean, BaseViewHolder> {

    public LogisticsAdapter(@Nullable List<LogisticsEntity.TracesBean> data) {
        super(R.layout.item_logistics, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, LogisticsEntity.TracesBean item) {

        // Only index 0 in the data list gets ic_wuliu1, so the order of the list decides which
        // event is marked.
        int position = getItemPosition(item);
        holder.setText(R.id.tv1,item.getAcceptStation())
                .setText(R.id.tv_time,item.getAcceptTime())
                .setImageResource(R.id.img,position == 0 ? R.drawable.ic_wuliu1 : R.drawable.ic_wuliu2);
    }

}
