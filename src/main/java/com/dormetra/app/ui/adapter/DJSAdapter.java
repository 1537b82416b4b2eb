/*
 * Lists strings and highlights one row chosen by updateIndex. currentIndex starts at -2, which
 * leaves every row in the layout's own text color. A value of -1 matches no row, and any other
 * value marks that row with the active color.
 */
package com.dormetra.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.base.JYQFApplication;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DJSAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public int currentIndex=-2;

    public DJSAdapter(@Nullable List<String> data) {
        super(R.layout.item_tv, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, String item) {
        helper.setText(R.id.tv,item);
        // Once an index has been set, every row other than the current one gets the normal color.
        if(currentIndex==getItemPosition(item)){
            helper.setTextColor(R.id.tv, JYQFApplication.getAppContext().getResources().getColor(R.color.daojishi_cd_ing));
        }else if(currentIndex!=-2){
            helper.setTextColor(R.id.tv, JYQFApplication.getAppContext().getResources().getColor(R.color.daojishi_cd));
        }
    }
    public void updateIndex(int index){
        this.currentIndex = index;
        // -1 refreshes all rows so each takes the normal color. Any other index rebinds only that
        // row, and the rebind goes through convert because no payload is passed.
        if(this.currentIndex==-1){
            notifyDataSetChanged();
        }else {
            notifyItemChanged(index);
        }

    }

//    局部刷新（带payload）时只更新文字颜色，不重新走convert
    @Override
    public void onBindViewHolder(@NotNull BaseViewHolder holder, int position, @NotNull List<Object> payloads) {
        // Any non-empty payload, whatever it holds, sets the active color on this row.
        if (payloads != null && payloads.size() != 0) {
            holder.setTextColorRes(R.id.tv, R.color.daojishi_cd_ing);
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }
}
