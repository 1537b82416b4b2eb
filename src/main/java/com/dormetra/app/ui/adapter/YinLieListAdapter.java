/*
 * Lists YinLieBigEntity levels by name over one of four background drawables picked from the
 * item's position. ConstantValue.yinLieBgPad is used on tablets and yinLieBg on phones.
 */
package com.dormetra.app.ui.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.YinLieBigEntity;
import com.dormetra.app.utils.ConstantValue;
import com.dormetra.app.utils.ScreenUtils;

import java.util.List;

public class YinLieListAdapter extends BaseQuickAdapter<YinLieBigEntity.LevelListDTO, BaseViewHolder> {
    public Context context;

    public YinLieListAdapter(@Nullable List<YinLieBigEntity.LevelListDTO> data, Context context) {
        super(R.layout.item_yinlie, data);
        this.context=context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, YinLieBigEntity.LevelListDTO item) {
        // getItemPosition looks the item up in the data, and % 4 cycles through the four
        // backgrounds: positions 0, 4 and 8 share index 0, and position 5 takes index 1.
        holder.setText(R.id.tv,item.getName())
                .setImageResource(R.id.img, ScreenUtils.isTabletDevice(context) ? ConstantValue.yinLieBgPad[getItemPosition(item)%4]:ConstantValue.yinLieBg[getItemPosition(item)%4]);
    }
}
