/*
 * Binds paint tool entries into a RecyclerView list and keeps one entry marked through
 * currentPosition. The marked entry shows either its default icon on a highlight background or its
 * select icon, depending on isBackGroundSelect. Every other entry shows its default icon with no
 * background. A tap moves currentPosition, notifies the base adapter's item listener, and rebinds
 * all rows so the mark moves.
 */
package com.zalnotra.painttools;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zalnotra.R;
import com.zalnotra.adapter.BaseRecyclerViewAdapter;
import com.zalnotra.tools.RoundBitmapTransformation;

import java.util.List;

public class PaintToolsAdapter extends BaseRecyclerViewAdapter<PaintTypeBean> {

    public Context context;
    public int currentPosition = 0;
    /**
     * Glide options that use one drawable as both the placeholder and the error image, and apply
     * CenterCrop followed by RoundBitmapTransformation(4, 4).
     */
    public final RequestOptions options;

    public PaintToolsAdapter(Context context, List<PaintTypeBean> datas) {
        super(context, datas, R.layout.tk_paint_tools_item);
        this.context = context;
        options = new RequestOptions()
                .placeholder(R.drawable.tk_course_pre_default)
                .error(R.drawable.tk_course_pre_default)
                .transforms(new CenterCrop(),
                        new RoundBitmapTransformation(4, 4));
    }

    /**
     * Only moves the mark; no rebind is triggered here.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    public void onBindData(RecyclerViewHolder holder, PaintTypeBean data, final int position) {
        if (data == null) {
            return;
        }
        // Keeps holders out of the recycle pool, so a row's view is not reused for another
        // position.
        holder.setIsRecyclable(false);
        if (currentPosition == position) {
            if(data.isBackGroundSelect){
                holder.getImageView(R.id.tk_image).setImageResource(data.drawableDefault);
                holder.getImageView(R.id.tk_image).setBackground(context.getDrawable(R.drawable.bg_ff3997f8_4));
            } else {
                holder.getImageView(R.id.tk_image).setImageResource(data.drawableSelect);
            }
        } else {
            holder.getImageView(R.id.tk_image).setImageResource(data.drawableDefault);
            holder.getImageView(R.id.tk_image).setBackground(null);
        }
        // position is fixed when the row is bound; notifyDataSetChanged rebinds every row, which
        // installs fresh click handlers.
        holder.RootView.setOnClickListener((v) -> {
            currentPosition = position;
            if (mListener != null) {
                mListener.onItemClick(this, v, position);
            }
            notifyDataSetChanged();
        });
    }

}
