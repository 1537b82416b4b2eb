/*
 * Binds accompaniment entries to item_accompany rows. Each row shows the entry's picture through
 * GlideUtil and a background taken from the entry's selected flag. A caller that flips
 * isSelected() and then notifies a row with any payload gets only that background redrawn. A
 * notify with no payload runs the full bind through convert.
 */
package com.dormetra.app.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.HarmonyScoreInfoEntity;
import com.dormetra.app.utils.GlideUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Accompaniment picker. The selected look is applied on full binds and through payload refreshes in
 * onBindViewHolder.
 */
public class AccompanyAdapter extends BaseQuickAdapter<HarmonyScoreInfoEntity.BAccompanyListBean, BaseViewHolder> {
    public Context context;
    public AccompanyAdapter(@Nullable List<HarmonyScoreInfoEntity.BAccompanyListBean> data, Context context) {
        super(R.layout.item_accompany, data);
        this.context = context;
    }
    /**
     * A full bind sets the background from isSelected(). The payload path below swaps only the
     * background.
     */
    @Override
    public void convert(@NotNull BaseViewHolder holder, HarmonyScoreInfoEntity.BAccompanyListBean item) {
        LinearLayout ll = holder.getView(R.id.ll);
        ll.setBackgroundResource(item.isSelected() ? R.drawable.bg_accompany_selected : R.drawable.bg_accompany_normal);
        GlideUtil.loadImage(context,item.getPic_path(), (ImageView) holder.getView(R.id.img));
    }
    /**
     * Checks the payload list before deferring to the library, so a selection change does not load
     * the picture through Glide again.
     */
    @Override
    public void onBindViewHolder(@NotNull BaseViewHolder holder, int position, @NotNull List<Object> payloads) {
        // Any non-empty payload list takes this branch, whatever the payload objects are. Only the
        // ll background changes here, and the image view keeps what it already shows.
        if (payloads != null && payloads.size() != 0) {
            LinearLayout ll = holder.getView(R.id.ll);
            if(getItem(position).isSelected()){
                ll.setBackgroundResource(R.drawable.bg_accompany_selected);
            }else{
                ll.setBackgroundResource(R.drawable.bg_accompany_normal);
            }
        } else {
            // An empty payload list falls through to the library's normal bind, which ends in
            // convert.
            super.onBindViewHolder(holder, position, payloads);
        }
    }
}
