/*
 * Shows a list of letter strings with at most one highlighted entry, whose position is kept in
 * selectedPosition.
 */
package com.dormetra.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LetterSortAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /*
       选中的position
        */
    public int selectedPosition = -1;

    public LetterSortAdapter(@Nullable List<String> data) {
        super(R.layout.item_text, data);
    }

    /**
     * Only the old and new rows are refreshed, not the whole list. Passing -1 clears the
     * highlight, and passing the current position does nothing.
     */
    public void setSelectedPosition(int position) {
        if (selectedPosition == position) {
            return;
        }
        if (selectedPosition != -1) {
            int i = selectedPosition;
            selectedPosition = -1;
            notifyItemChanged(i);
        }
        selectedPosition = position;
        if (position != -1) {
            notifyItemChanged(position);
        }
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, String item) {
        holder.setText(R.id.tv, item);

        // The holder's layout position is compared with the stored one, and a resource of 0
        // removes the background from unselected rows.
        if (holder.getLayoutPosition() == selectedPosition) {
            holder.setBackgroundResource(R.id.tv, R.drawable.bg_maincolor_100);
        } else {
            holder.setBackgroundResource(R.id.tv, 0);
        }
    }

}
