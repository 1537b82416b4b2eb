/*
 * Binds each YinLieInfoEntity.SublevelListDTO to an item_yinlie_sub row by writing its name into
 * tv; no other view in the row is touched and the adapter keeps no state of its own.
 */
package com.dormetra.app.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.YinLieInfoEntity;

import java.util.List;

public class YinLieSubAdapter extends BaseQuickAdapter<YinLieInfoEntity.SublevelListDTO, BaseViewHolder> {
    public YinLieSubAdapter(@Nullable List<YinLieInfoEntity.SublevelListDTO> data) {
        super(R.layout.item_yinlie_sub, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, YinLieInfoEntity.SublevelListDTO item) {
        holder.setText(R.id.tv,item.getName());
    }
}
