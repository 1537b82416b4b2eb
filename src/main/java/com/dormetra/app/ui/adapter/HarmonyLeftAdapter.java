/*
 * Binds the left-hand category list and highlights the one row whose position equals
 * selectedIndex.
 */
package com.dormetra.app.ui.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.HarmonyListEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HarmonyLeftAdapter extends BaseQuickAdapter<HarmonyListEntity.HarmonyListBeanX, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is highlighted until updateIndex is called.
     */
    public int selectedIndex;

    public HarmonyLeftAdapter(@Nullable List<HarmonyListEntity.HarmonyListBeanX> data) {
        super(R.layout.item_harmony_left, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, HarmonyListEntity.HarmonyListBeanX item) {
        TextView textView = helper.getView(R.id.tv);
        textView.setText(item.getName());
        // Every row checks its own position against selectedIndex on each bind, so no per-row
        // state needs resetting when the selection moves.
        if (getItemPosition(item) == selectedIndex) {
            textView.setBackgroundColor(Color.parseColor("#FAFAFA"));
            textView.setTextColor(Color.parseColor("#ffb43cf1"));
        } else {
            textView.setBackgroundColor(Color.parseColor("#ffffff"));
            textView.setTextColor(Color.parseColor("#666666"));
        }
    }

    /**
     * Stores the new selection and rebinds all rows with notifyDataSetChanged, so the old row
     * loses its highlight and the new one gains it.
     */
    public void updateIndex(int selectedPosition) {
        selectedIndex = selectedPosition;
        notifyDataSetChanged();
    }
}
