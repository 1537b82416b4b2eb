/*
 * Draws one icon per entry and marks at most one row, selectedPosition, with ic_die_num while the
 * others show ic_life_num; the Integer values themselves are never read.
 */
package com.dormetra.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class YLCGLifeAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    /**
     * -1 matches no layout position, so at first every row shows the life icon.
     */
    public int selectedPosition = -1;

    public YLCGLifeAdapter(@Nullable List<Integer> data) {
        super(R.layout.item_ylcg_life, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, Integer item) {
        if (selectedPosition == holder.getLayoutPosition()) {
            holder.setImageResource(R.id.img, R.mipmap.ic_die_num);
        } else {
            holder.setImageResource(R.id.img, R.mipmap.ic_life_num);
        }
    }

    public void loseLife(int lastI) {
        this.selectedPosition = lastI;
        // Only the new position is refreshed. A row marked earlier keeps its icon until something
        // rebinds it, and then convert draws it with ic_life_num.
        notifyItemChanged(selectedPosition);
    }
}
