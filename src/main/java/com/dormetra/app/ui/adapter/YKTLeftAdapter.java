/*
 * Binds a list of strings into item_left_ykt rows and highlights the row whose position equals
 * selectedIndex. A highlighted row gets a light background, colored text and a visible indicator
 * view. Every other row gets a white background, dark text and a hidden indicator. updateIndex
 * changes the selection and rebinds every row.
 */
package com.dormetra.app.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;

import java.util.List;

public class YKTLeftAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Position of the highlighted row, starting at 0. It is compared against each row's position
     * during bind.
     */
    public int selectedIndex = 0;

    public YKTLeftAdapter(@Nullable List<String> data) {
        super(R.layout.item_left_ykt, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        TextView tv = helper.getView(R.id.tv);
        View view = helper.getView(R.id.view);
        RelativeLayout rl = helper.getView(R.id.rl);
        int position = getItemPosition(item);
        // Position 0 uses drawable backgrounds, bg_left_top_ykt_fa when selected and
        // bg_left_top_ykt_ff otherwise, where other rows use plain colors.
        if (position == selectedIndex) {
            if(position == 0){
                rl.setBackgroundResource(R.drawable.bg_left_top_ykt_fa);
            }else{
                rl.setBackgroundColor(Color.parseColor("#FAFAFA"));
            }
            // Highlighted text is #AB4CE2 and the indicator view is shown; the else branch
            // restores #333333 and GONE, so recycled rows are fully reset.
            tv.setTextColor(Color.parseColor("#AB4CE2"));
            view.setVisibility(View.VISIBLE);
        } else {
            if(position == 0){
                rl.setBackgroundResource(R.drawable.bg_left_top_ykt_ff);
            }else{
                rl.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            tv.setTextColor(Color.parseColor("#333333"));
            view.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv, item);

    }

    /**
     * Stores the new index and calls notifyDataSetChanged so both the previously highlighted row
     * and the new one are rebound with the right styling.
     */
    public void updateIndex(int index) {
        this.selectedIndex = index;
        notifyDataSetChanged();
    }
}
