/*
 * Binds one book cover and its title inside a category grid, sizing the cover from the screen
 * width. A phone fits three covers per line; a tablet derives the size from the width split into
 * five. The cover loads through GlideUtil with the application context and 4 dp rounded corners.
 */
package com.dormetra.app.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.base.JYQFApplication;
import com.dormetra.app.model.QKCategoryEntity;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.ScreenUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class QKCategoryTwoAdapter extends BaseQuickAdapter<QKCategoryEntity.CategoryListBean.SubcategoryListBean.BookListBean, BaseViewHolder> {

    /**
     * 手机图片宽高比
     */
    public float heightRatio = 1.5233645F;
    /**
     * 平板图片宽高比
     */
    public float tabletRatio = 18f / 13f;

    public Context context;

    public QKCategoryTwoAdapter(@Nullable List<QKCategoryEntity.CategoryListBean.SubcategoryListBean.BookListBean> data,Context context) {
        super(R.layout.item_quku_category_two, data);
        this.context = context;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, QKCategoryEntity.CategoryListBean.SubcategoryListBean.BookListBean entity) {
        ImageView img = holder.getView(R.id.img);
        int screenWidth = ScreenUtils.getScreenWidth(context);
        if(!ScreenUtils.isTabletDevice(context)) {
            // Phone width is the screen width minus 54 dp, split in three and rounded. A 1080 px
            // screen with 162 px of spacing gives 306 px wide and 306 × 1.5234 ≈ 466 px tall.
            int width = (int) (((screenWidth - ScreenUtils.dip2px(54)) / 3f) + 0.5);
            int height = (int) (width * heightRatio + 0.5);
            img.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        }else {
            LinearLayout ll = holder.getView(R.id.ll);
            int marginTop = ScreenUtils.dip2px(156);
            int marginBottom = ScreenUtils.dip2px(160);
            // Both 156 dp and 160 dp are taken off the screen width before the integer division by
            // five. For example, 1600 − 312 − 320 = 968 px gives 193, and 193 × 18/13 gives 267.
            int height = (screenWidth - marginTop - marginBottom) / 5;
            int width = (int) (height * tabletRatio);
            img.setLayoutParams(new LinearLayout.LayoutParams(height, width));
            // The wrapper gets the same value as the image's first layout argument, so the title
            // under the cover stays that wide.
            ll.getLayoutParams().width = height;

        }

        GlideUtil.loadBookCustomeCorner(JYQFApplication.getAppContext(), entity.getPoster_path(), img,ScreenUtils.dip2px(4));
        holder.setText(R.id.tv, entity.getBook_name());
    }
}
