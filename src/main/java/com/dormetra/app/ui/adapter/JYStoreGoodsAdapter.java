/*
 * Lays out store goods as grid cards and sizes each card and its poster from the screen width on
 * every bind: two columns on phones and three on tablets, with the height set by a per-device
 * ratio. It then fills in the price and name and loads the first poster with 4dp rounded corners
 * through GlideUtil.
 */
package com.dormetra.app.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.base.JYQFApplication;
import com.dormetra.app.model.StoreGoodsListEntity;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.ScreenUtils;

import java.util.List;

public class JYStoreGoodsAdapter extends BaseQuickAdapter<StoreGoodsListEntity.GoodsListBean, BaseViewHolder> {

    public Context context;
    /**
     * Height-to-width factor for phone posters: height = width * imageRatio, rounded.
     */
    public float imageRatio = 0.55421686F;
    public float tabletImageRatio = 0.52313167F;// 平板下 首页 商品 图片宽高比例


    public JYStoreGoodsAdapter(@Nullable List<StoreGoodsListEntity.GoodsListBean> data, Context context) {
        super(R.layout.item_goods_store, data);
        this.context = context;
    }


    @Override
    public void convert(@NonNull BaseViewHolder holder, StoreGoodsListEntity.GoodsListBean item) {

        // 屏幕宽度
        int widthPixels = ScreenUtils.getScreenWidth(JYQFApplication.getAppContext());
        ImageView imageView = holder.getView(R.id.img);
        LinearLayout ll = holder.getView(R.id.ll);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // The card's outer params are cast to GridLayoutManager.LayoutParams, so this adapter
        // needs a grid manager on its RecyclerView.
        GridLayoutManager.LayoutParams layoutParamsAll = (GridLayoutManager.LayoutParams) ll.getLayoutParams();

        if (!ScreenUtils.isTabletDevice(JYQFApplication.getAppContext())) {
            // Adding 0.5 before the int cast rounds to the nearest pixel. Example: on a 1080 px
            // screen where dip2px(43) returns 129, width = (1080 - 129) / 2 + 0.5 = 476, and
            // height = 476 * 0.55421686 + 0.5 ≈ 264.
            int width = (int) ((widthPixels - ScreenUtils.dip2px(43)) / 2f + 0.5);
            int height = (int) (width * imageRatio + 0.5);
            layoutParams.width = width;
            layoutParams.height = height;
            // The card takes the same width as its image, so the grid cell and the poster line up.
            layoutParamsAll.width = width;
        } else {
            // Tablets split the width into three columns after subtracting two 58dp and two 32dp
            // spans.
            int width = (int) ((widthPixels - 2 * ScreenUtils.dip2px(58) - 2 * ScreenUtils.dip2px(32)) / 3f + 0.5);
            int height = (int) (width * tabletImageRatio + 0.5);
            layoutParams.width = width;
            layoutParams.height = height;
            layoutParamsAll.width = width;
        }
        // Concatenating with an empty string turns the price into its text form.
        holder.setText(R.id.tv_price,"" + item.getPrice())
                .setText(R.id.tv_name, item.getGoods_name());
        // Only the first poster is used, so each item needs at least one entry in its poster list.
        GlideUtil.loadScoreCustomeCorner(context,item.getGoods_poster().get(0),holder.getView(R.id.img), ScreenUtils.dip2px(4));
    }
}
