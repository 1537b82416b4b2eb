/*
 * Lists local videos with their title, time text, size and a thumbnail loaded from each item's
 * thumbnail path.
 */
package com.dormetra.app.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.LocalVideoInfo;
import com.dormetra.app.utils.GlideUtil;

import java.util.List;

public class LocalVideoAdapterV2 extends BaseQuickAdapter<LocalVideoInfo, BaseViewHolder> {


    public LocalVideoAdapterV2(List<LocalVideoInfo> data) {
        super(R.layout.item_localvideo_list, data);
    }

    @Override
    public void convert(BaseViewHolder helper, LocalVideoInfo item) {
        helper.setText(R.id.video_title, item.getTitle())
                .setText(R.id.video_time, item.getTime())
                .setText(R.id.video_size, item.getSize() + "MB");
        GlideUtil.loadImage(item.getThumbPath(), (ImageView) helper.getView(R.id.video_img));

    }

}
