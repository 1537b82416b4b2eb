/*
 * Shows each test entry of a YinLie sub-level with its name, its play time and a check box that
 * mirrors its selected flag.
 */
package com.dormetra.app.ui.adapter;

import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.YinLieSubInfoEntity;

import java.util.List;

public class YinLiePracticeAdapter extends BaseQuickAdapter<YinLieSubInfoEntity.SublevelInfoDTO.TestListDTO, BaseViewHolder> {
    public YinLiePracticeAdapter(@Nullable List<YinLieSubInfoEntity.SublevelInfoDTO.TestListDTO> data) {
        super(R.layout.item_yinlie_practice, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, YinLieSubInfoEntity.SublevelInfoDTO.TestListDTO item) {
        // Play time is shown as the raw number from getPlay_time, with no unit or formatting.
        holder.setText(R.id.tv_name,item.getName()).setText(R.id.tv_time,String.valueOf(item.getPlay_time()));
        CheckBox cb=holder.getView(R.id.cb);
        // Setting the check state from the model on every bind stops a recycled row from showing
        // the previous item's state.
        cb.setChecked(item.isSelected());
    }
}
