/*
 * Shows performance videos in item_video_yanzou rows. The poster is loaded as the cover and again
 * through GlideUtil's transform loader as the background, and the view and thumbs-up counts are
 * written as text.
 */
package com.dormetra.app.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.Video;
import com.dormetra.app.utils.GlideUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class VideoYanZouAdapter extends BaseQuickAdapter<Video, BaseViewHolder> {

    public Context context;
    public boolean editMode = false;

    public VideoYanZouAdapter(@Nullable List<Video> data, Context context, Boolean edit) {
        super(R.layout.item_video_yanzou, data);

        this.context = context;
        editMode = edit;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, Video item) {
        // Both images use the same poster path; the background call passes 35, where
        // VideoListAdapter passes 3.
        GlideUtil.loadVideoImage(context, item.getPoster_path(), helper.getView(R.id.img_cover));
        GlideUtil.loadTransformImage(context, item.getPoster_path(), helper.getView(R.id.img_bg), 35);
        // Appending the counts to "" turns them into strings for setText.
        helper.setText(R.id.tv_read, item.getView_num() + "")
                .setText(R.id.tv_praise, item.getThumbs_up_num() + "");
    }
}
