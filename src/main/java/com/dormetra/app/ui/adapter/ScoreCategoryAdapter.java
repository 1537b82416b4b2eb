/*
 * Binds score category items into cells showing the category name, its score count with a unit
 * suffix, and an image loaded from the item's Android image path.
 */
package com.dormetra.app.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.ScoreCategoryEntity;
import com.dormetra.app.utils.GlideUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ScoreCategoryAdapter extends BaseQuickAdapter<ScoreCategoryEntity.CategoryListBean, BaseViewHolder> {

    public ScoreCategoryAdapter(@Nullable List<ScoreCategoryEntity.CategoryListBean> data) {
        super(R.layout.item_score_category, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ScoreCategoryEntity.CategoryListBean item) {
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_num, item.getScore_num()+"首");

        ImageView imageView=helper.getView(R.id.img);
        // The image is loaded with GlideUtil from the Android-specific image field.
        GlideUtil.loadImage(item.getAndroid_img(),imageView);


    }


}
