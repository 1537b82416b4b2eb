/*
 * Binds rate labels to R.id.tv_rate and marks the view at selectPosition as selected.
 */
package com.zalnotra.adapter;

import android.content.Context;

import com.zalnotra.R;

import java.util.ArrayList;

/**
 * 倍速列表，选中项高亮
 */
public class RateAdapterList extends BaseRecyclerViewAdapter<String> {

    /**
     * Defaults to 0, so the first entry is selected until this is set.
     */
    private int selectPosition;

    public RateAdapterList(Context context, ArrayList<String> data, int layoutId) {
        super(context, data, layoutId);
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // Rebinds every row so that the old selection is cleared too.
        notifyDataSetChanged();
    }

    @Override
    public void onBindData(RecyclerViewHolder holder, String data, int position) {
        holder.getTextView(R.id.tv_rate).setText(data);
        holder.getTextView(R.id.tv_rate).setSelected(position == selectPosition);
    }
}
