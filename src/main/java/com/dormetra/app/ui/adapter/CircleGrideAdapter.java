/*
 * Fills a grid of ranking tiles from item_paihang, each showing the entry's drawable resource and
 * name. Only the tile at index 3 can show a flag, driven by flagVisible. setFlagVisible changes
 * that flag and rebinds just that tile.
 */
package com.dormetra.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.HomePaiHangEntity;

import java.util.List;

public class CircleGrideAdapter extends BaseQuickAdapter<HomePaiHangEntity,BaseViewHolder> {
    public Context context;
    public boolean flagVisible = false;
    public CircleGrideAdapter(List<HomePaiHangEntity> data, Context context) {
        super(R.layout.item_paihang,data);
        this.context = context;
    }
    @Override
    public void convert(BaseViewHolder helper,HomePaiHangEntity item) {
        ImageView img = helper.getView(R.id.img);
        // This is the item's index in the data list. With fewer than four items, no tile reaches
        // index 3 and no flag shows.
        int position = getItemPosition(item);
        ImageView img_flag = helper.getView(R.id.img_flag);
        // Every other index hides img_flag explicitly, so a recycled view from index 3 does not
        // carry its flag elsewhere.
        if(position == 3){
            if(flagVisible){
                img_flag.setVisibility(View.VISIBLE);
            }else {
                img_flag.setVisibility(View.GONE);
            }
        }else{
            img_flag.setVisibility(View.GONE);
        }
        img.setImageResource(item.resId);
        helper.setText(R.id.tv,item.name);
    }
    public void setFlagVisible(boolean flagVisible) {
        this.flagVisible = flagVisible;
        // Only index 3 can display the flag, so it is the only row rebound.
        notifyItemChanged(3);
    }
}
