/*
 * Binds document page thumbnails into a recycler list, and each row shows its page number and a
 * Glide-loaded image at one fixed height. The row at currentPosition gets a highlighted border and
 * text colour. Tapping a row moves the highlight there, forwards the click to the registered
 * listener, then redraws all rows so the old highlight clears.
 */
package com.zalnotra.course;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestOptions;
import com.zalnotra.R;
import com.zalnotra.adapter.BaseRecyclerViewAdapter;
import com.zalnotra.tools.RoundBitmapTransformation;

import java.util.List;

public class CourseThumbnailAdapter extends BaseRecyclerViewAdapter<DocThumbnailBean> {

    public int currentPosition = 0;
    public Context context;
    public int docHeight;

    public void setCurrentPosition(int currentPosition){
        this.currentPosition=currentPosition;
    }

    /**
     * Built once in the constructor so every bind reuses the same placeholder, error image and
     * fit-center plus rounded-corner transforms.
     */
    public final RequestOptions options;

    public CourseThumbnailAdapter(Context context, List<DocThumbnailBean> maps,int docHeight) {
        super(context, maps, R.layout.tk_course_thumbnail_item);
        this.docHeight = docHeight;
        this.context = context;
            options = new RequestOptions()
                    .placeholder(R.drawable.tk_course_pre_default)//设置占位图
                    .error(R.drawable.tk_course_pre_default)//设置错误图片
                    .transforms(new FitCenter(),new RoundBitmapTransformation(4,4));
    }

    @Override
    public void onBindData(RecyclerViewHolder holder, DocThumbnailBean docThumbnailBean, int position) {
        if (docThumbnailBean == null) {
            return;
        }

        holder.setIsRecyclable(false);
        // Every thumbnail gets the height passed in by the caller, whatever the image's own size.
        holder.getImageView(R.id.tk_iv_thumbnail).getLayoutParams().height=docHeight;

        if(currentPosition==position){
            holder.getImageView(R.id.tk_iv_thumbnail).setBackground(context.getDrawable(R.drawable.bg_stroke_3997f8_4));
            holder.getTextView(R.id.tk_tv_position).setTextColor(context.getColor(R.color.colourless));
        }else{
            holder.getImageView(R.id.tk_iv_thumbnail).setBackground(context.getDrawable(R.drawable.bg_stroke_e9e9e9_4));
            holder.getTextView(R.id.tk_tv_position).setTextColor(context.getColor(R.color.color_232325));
        }
        holder.getTextView(R.id.tk_tv_position).setText(String.valueOf(docThumbnailBean.getPage()));

        Glide.with(mContext).load(docThumbnailBean.getThumbnailUrl())
                .apply(options)
                .into(holder.getImageView(R.id.tk_iv_thumbnail));

        holder.RootView.setOnClickListener(v -> {
            // The position is captured when the row is bound. After this write,
            // notifyDataSetChanged rebinds every row so both the old and the new selected row
            // repaint.
            currentPosition = position;
            mListener.onItemClick(CourseThumbnailAdapter.this, v, position);
            notifyDataSetChanged();
        });
    }
}
