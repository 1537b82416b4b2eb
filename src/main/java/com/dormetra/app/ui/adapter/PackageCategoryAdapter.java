/*
 * Lays out package cards in a grid, sizing each card from the screen width: four columns on
 * tablets and two on phones, with the height set by an aspect ratio. Posters load asynchronously
 * through Glide into a custom target. A tag on the image view ties each load to the item it was
 * started for. A zero-saturation color filter, built once in the constructor, greys out packets
 * whose count is zero.
 */
package com.dormetra.app.ui.adapter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.request.target.SimpleTarget;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.PackageList;
import com.dormetra.app.utils.ScreenUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PackageCategoryAdapter extends BaseQuickAdapter<PackageList.PacketListBean, BaseViewHolder> {

    public Context context;
    public float aspectRatio;

    /**
     * Shared by all rows, since every greyed packet uses the same matrix.
     */
    public ColorMatrixColorFilter grayFilter;

    public PackageCategoryAdapter(@org.jetbrains.annotations.Nullable List<PackageList.PacketListBean> data, Context context) {
        super(R.layout.item_package_category, data);
        this.context  = context;
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        grayFilter = new ColorMatrixColorFilter(colorMatrix);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, PackageList.PacketListBean item) {
        LinearLayout linearLayout = helper.getView(R.id.ll_body);
        // The cast holds only when the list is laid out by a GridLayoutManager.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) linearLayout.getLayoutParams();
        if (ScreenUtils.isTabletDevice(context)) {
            aspectRatio = 1.251121f;
            //计算控件的宽和高
            layoutParams.width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(21) - ScreenUtils.dip2px(120)) / 4;
            int height = layoutParams.width;
            layoutParams.height = (int) (height * aspectRatio + 0.5);
        } else {
            aspectRatio = 1.2526882f;
            // For example, a 1080 px screen with 4 dp at 12 px gives a width of 534 and a height
            // of (int)(534 × 1.2526882 + 0.5) = 669.
            layoutParams.width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(4)) / 2;
            int height = layoutParams.width;
            layoutParams.height = (int) (height * aspectRatio + 0.5);
        }
        // packets the user does not own are shown in grayscale
        helper.getView(R.id.img).setTag(R.id.img, item);
        com.bumptech.glide.Glide.with(context).asDrawable().load(item.getPoster_path()).into(new SimpleTarget<Drawable>(){

            @Override
            public void onResourceReady(@NonNull Drawable drawable, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                // A reused view may be rebound to another item before this load finishes; the tag
                // check drops such stale images.
                if (helper.getView(R.id.img).getTag(R.id.img) != item)
                    return;
                if (item.getUser_packet_num()==0)
                    drawable.setColorFilter(grayFilter);
                helper.setImageDrawable(R.id.img,drawable);

            }
        });
        helper.setText(R.id.tv_name,item.getName())
                .setText(R.id.tv_num,""+item.getUser_packet_num());
    }
}
