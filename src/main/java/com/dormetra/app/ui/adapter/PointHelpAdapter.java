/*
 * Fills help rows from a list of entries, putting each entry's title into tv1 and its content into
 * tv2 of the row layout. It does no formatting and keeps no state of its own.
 */
package com.dormetra.app.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.PointHelpEntity;

import java.util.List;

public class PointHelpAdapter extends BaseQuickAdapter<PointHelpEntity.PointHelpDTO, BaseViewHolder> {


    public PointHelpAdapter(@Nullable List<PointHelpEntity.PointHelpDTO> data) {
        super(R.layout.item_point_help, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PointHelpEntity.PointHelpDTO item) {
        helper.setText(R.id.tv1, item.getTitle())
                .setText(R.id.tv2, item.getContent());
    }
}
