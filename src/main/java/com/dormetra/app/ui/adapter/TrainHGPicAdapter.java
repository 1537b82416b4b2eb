/*
 * Shows training pictures in item_img rows. Each picture path is loaded into the img view through
 * GlideUtil.loadImage, using the context passed to the constructor, which every load requires.
 */
package com.dormetra.app.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.TrainInfoEntity;
import com.dormetra.app.utils.GlideUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TrainHGPicAdapter extends BaseQuickAdapter<TrainInfoEntity.TrainPicBean, BaseViewHolder> {
    public Context context;
    public TrainHGPicAdapter( Context context,@Nullable List<TrainInfoEntity.TrainPicBean> data) {
        super(R.layout.item_img, data);

        this.context = context;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, TrainInfoEntity.TrainPicBean item) {
        GlideUtil.loadImage(context,item.getPic_path(),helper.getView(R.id.img));
    }

}
