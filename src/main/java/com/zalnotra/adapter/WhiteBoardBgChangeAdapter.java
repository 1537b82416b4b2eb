/*
 * Binds whiteboard background options to a fixed item layout and leaves click handling to a
 * subclass through itemClick.
 */
package com.zalnotra.adapter;

import android.content.Context;
import android.view.View;

import com.zalnotra.R;
import com.zalnotra.entity.WhiteBoardChangeBean;

import java.util.ArrayList;

/**
 * 白板背景选择：图、名字，选中项高亮；点击交给 itemClick
 */
public abstract class WhiteBoardBgChangeAdapter extends BaseRecyclerViewAdapter<WhiteBoardChangeBean> {

    public WhiteBoardBgChangeAdapter(Context context, ArrayList<WhiteBoardChangeBean> data) {
        super(context, data, R.layout.tk_item_white_board_bg);
    }

    public abstract void itemClick(int position);

    @Override
    public void onBindData(RecyclerViewHolder holder, WhiteBoardChangeBean data, final int position) {
        holder.getImageView(R.id.iv_white_board_bg).setImageResource(data.getWhiteBoardImg());
        // The highlight comes from the bean's whiteBoardSelect flag; to move it, update the flags
        // and refresh.
        holder.getImageView(R.id.iv_white_board_bg).setSelected(data.whiteBoardSelect);
        holder.getTextView(R.id.tv_white_board_name).setText(data.getWhiteBoardName());
        // The position is captured at bind time and passed to itemClick.
        holder.RootView.setOnClickListener((View v) -> itemClick(position));
    }
}
