/*
 * Displays image rows in which each data value is itself a drawable resource id, placed straight
 * into the row's image view.
 */
package com.dormetra.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class NormalFlagQPAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public NormalFlagQPAdapter(@Nullable List<Integer> data) {
        super(R.layout.item_normalflag_qp, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.img,item);
    }
}
