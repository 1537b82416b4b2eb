/*
 * Binds each Video into an item_video_yanzou_all row. The poster path is loaded twice: through
 * GlideUtil into the background view and through ImageLoaderUtils into the cover. Name, formatted
 * time, view count and thumbs-up count are then filled in. The thumbs-up count also gets a left
 * icon, chosen by the item's have_thumb_up flag.
 */
package com.dormetra.app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.base.JYQFApplication;
import com.dormetra.app.model.Video;
import com.dormetra.app.utils.DateUtils;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.ImageLoaderUtils;
import com.dormetra.app.utils.ScreenUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class VideoYanZouAllAdapter extends BaseQuickAdapter<Video, BaseViewHolder> {

    /**
     * Context passed to GlideUtil for the background image, set once in the constructor.
     */
    public Context context;

    public VideoYanZouAllAdapter(@Nullable List<Video> data, Context context) {
        super(R.layout.item_video_yanzou_all, data);
        this.context = context;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, Video item) {
        // The last argument, 35, is passed unchanged to GlideUtil.loadTransformImage along with
        // the poster path.
        GlideUtil.loadTransformImage(context, item.getPoster_path(), (ImageView) holder.getView(R.id.img_bg), 35);
        ImageLoaderUtils.displayVideoImage(item.getPoster_path(), (ImageView) holder.getView(R.id.img_cover));
        // The item time is multiplied by 1000.0 and truncated to a long before
        // DateUtils.generateTime, so 12.5 becomes 12500. The counts become text by appending an
        // empty string.
        holder.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_time, DateUtils.generateTime((long) (item.getTime() * 1000.0)))
                .setText(R.id.tv_read_number, item.getView_num() + "")
                .setText(R.id.tv_praise_number, item.getThumbs_up_num() + "");


        TextView tv = holder.getView(R.id.tv_praise_number);
        // Have_thumb_up equal to 1 picks the zan_click icon; any other value, including 0, picks
        // ic_praise_num. Both branches set a drawable, so a recycled row always gets its icon
        // replaced.
        if (item.getHave_thumb_up() == 1) {
            Drawable drawable = JYQFApplication.getAppContext().getResources().getDrawable(R.mipmap.zan_click);
            tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            Drawable drawable = JYQFApplication.getAppContext().getResources().getDrawable(R.mipmap.ic_praise_num);
            tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        // The gap between icon and number is 6dp converted to pixels, applied after either branch.
        tv.setCompoundDrawablePadding(ScreenUtils.dip2px(6.0F));
    }
}
