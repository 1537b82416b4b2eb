/*
 * Shows points-store goods as grid cards with image, name and points cost. On phones each card is
 * resized to half the screen width with a fixed aspect ratio; on tablets the layout's own size is
 * kept. A missing or failed image falls back to a default drawable.
 */
package com.dormetra.app.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.PointStoreEntity;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.ScreenUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PointStoreGoodsAdapter extends BaseQuickAdapter<PointStoreEntity.PointGoodsListDTO, BaseViewHolder> {

    public Context context;
    public float aspectRatio;
    public PointStoreGoodsAdapter(@Nullable List<PointStoreEntity.PointGoodsListDTO> data, Context context) {
        super(R.layout.item_goods_point_store, data);
        this.context= context;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, PointStoreEntity.PointGoodsListDTO item) {
        LinearLayout linearLayout=helper.getView(R.id.ll_body);
        GridLayoutManager.LayoutParams layoutParams= (GridLayoutManager.LayoutParams) linearLayout.getLayoutParams();
        // Only phones are resized, and the cast requires a GridLayoutManager. For example, a 1080
        // px screen where 1 dp is 3 px gives a width of (1080 − 3) / 2 = 538 px and a height of
        // (int)(538 × 1.1463414 + 0.5) = 617 px.
        if(!ScreenUtils.isTabletDevice(context)){
            aspectRatio = 1.1463414f;
            //计算控件的宽和高
            layoutParams.width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(1)) / 2;
            int height = layoutParams.width;
            layoutParams.height = (int) (height * aspectRatio + 0.5);
        }
        GlideUtil.loadNormalImageWithDefault(context,item.getPic_path(),(ImageView)helper.getView(R.id.img),R.mipmap.ic_point_store_moren);
        helper.setText(R.id.tv_name,item.getName())
                .setText(R.id.tv_point,""+item.getCost());
    }
}
