/*
 * Binds the right-hand list of entries within a category, each styled from its own isSelected
 * flag. A full bind sets the name and the style. A bind carrying any payload only repaints the
 * background and text colour and leaves the name as it was.
 */
package com.dormetra.app.ui.adapter;

import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.HarmonyListEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Right-hand list; the selected look is drawn by both full and payload rebinds.
 */
public class HarmonyRightAdapter extends BaseQuickAdapter<HarmonyListEntity.HarmonyListBeanX.HarmonyListBean, BaseViewHolder> {
    public HarmonyRightAdapter(@Nullable List<HarmonyListEntity.HarmonyListBeanX.HarmonyListBean> data) {
        super(R.layout.item_harmony_right, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, HarmonyListEntity.HarmonyListBeanX.HarmonyListBean item) {
        TextView textView = helper.getView(R.id.tv);
        RelativeLayout relativeLayout = helper.getView(R.id.rl);
        textView.setText(item.getName());
        // A full bind draws the look that matches isSelected.
        if (item.isSelected()) {
            relativeLayout.setBackgroundResource(R.drawable.bg_harmony_right);
            textView.setTextColor(Color.parseColor("#ffb43cf1"));
        } else {
            relativeLayout.setBackground(null);
            textView.setTextColor(Color.parseColor("#ff333333"));
        }
    }

    @Override
    public void onBindViewHolder(@NotNull BaseViewHolder holder, int position, @NotNull List<Object> payloads) {
        // The payload's contents are never read, and any non-empty list takes this path. So
        // isSelected must already hold the new value when a payload change is sent for that
        // position.
        if (payloads != null && payloads.size() != 0) {
            RelativeLayout relativeLayout = holder.getView(R.id.rl);
            TextView tv = holder.getView(R.id.tv);
            if (getItem(position).isSelected()) {
                relativeLayout.setBackgroundResource(R.drawable.bg_harmony_right);
                tv.setTextColor(Color.parseColor("#ffb43cf1"));
            } else {
                relativeLayout.setBackground(null);
                tv.setTextColor(Color.parseColor("#ff333333"));
            }
        } else {
            // An empty payload list falls through to the library's normal bind, which ends in
            // convert.
            super.onBindViewHolder(holder, position, payloads);
        }
    }
}
