/*
 * Binds beauty-effect rows, switching each row between a plain layout (name plus local icon) and
 * an animation layout (a remote image loaded with Glide), and highlighting the row at
 * SelectPosition. The adapter registers itself as the click listener for three views per row. It
 * tags each of those views with its position so the shared handler can tell rows apart. isBeauty
 * and SelectPosition are plain fields read on every bind, so a change only shows after the caller
 * notifies the adapter.
 */
package com.zalnotra.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.zalnotra.R;
import com.zalnotra.entity.BeautyAnimBean;

import java.util.List;

public class BeautyAnimAdapter extends BaseRecyclerViewAdapter<BeautyAnimBean> {
    /**
     * Index of the highlighted row; the first row is highlighted until set otherwise.
     */
    public int SelectPosition = 0;
    public boolean isBeauty;

    public BeautyAnimAdapter(Context context, List<BeautyAnimBean> dataArrayList) {
        super(context, dataArrayList, R.layout.tk_layout_beauty_item);
    }

    public void setBeauty(boolean beauty) {
        isBeauty = beauty;
    }

    public void setSelectPosition(int selectPosition) {
        SelectPosition = selectPosition;
    }

    @Override
    public void onBindData(final RecyclerViewHolder holder, BeautyAnimBean item, final int position) {

        // The tags carry the bound position so the adapter's own click handler, attached just
        // below, can recover which row was tapped.
        holder.getView(R.id.tk_rl_anim).setTag(position);
        holder.getView(R.id.tk_rl_beauty).setTag(position);
        holder.getView(R.id.tk_iv_download_beauty).setTag(position);
        holder.getView(R.id.tk_rl_beauty).setOnClickListener(this);
        holder.getView(R.id.tk_rl_anim).setOnClickListener(this);
        holder.getView(R.id.tk_iv_download_beauty).setOnClickListener(this);
        holder.getView(R.id.tk_iv_download_beauty).setVisibility(item.isDownload() ? View.GONE : View.VISIBLE);

        // Example: with isBeauty true, row 0 still uses the plain layout and rows 1 onward show
        // animation images. With isBeauty false, every row uses the plain layout.
        if (isBeauty && position > 0) { // anim
            holder.getView(R.id.tk_rl_anim).setVisibility(View.VISIBLE);
            holder.getView(R.id.tk_rl_beauty).setVisibility(View.GONE);
            Glide.with(mContext).load(item.getImgUrl()).into(holder.getImageView(R.id.tk_ic_anim_bg));
        } else {
            holder.getView(R.id.tk_rl_anim).setVisibility(View.GONE);
            holder.getView(R.id.tk_rl_beauty).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.tv_beauty_name).setText(item.getBeautyName());
            holder.getImageView(R.id.tk_beauty_ic).setImageResource(item.getImgResDefault());
        }

        // The selected row gets the highlight text color, its selected icon and a highlight
        // background; other rows get white text and cleared backgrounds.
        if (SelectPosition == position) {
            holder.getTextView(R.id.tv_beauty_name).setTextColor(mContext.getResources().getColor(R.color.speaker_frame));
            holder.getImageView(R.id.tk_beauty_ic).setImageResource(item.getImgResSelect());
            holder.getView(R.id.tk_rl_anim).setBackgroundResource(R.drawable.bg_beauty_select);
        } else {
            holder.getTextView(R.id.tv_beauty_name).setTextColor(mContext.getResources().getColor(R.color.white));
            holder.getView(R.id.tk_beauty_ic).setBackground(null);
            holder.getView(R.id.tk_rl_anim).setBackground(null);
        }

    }
}
