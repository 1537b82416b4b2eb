/*
 * Binds GoodsListBean entries into item_ykt_goods rows with name, duration in minutes, price and a
 * selected or normal marker image. A bind carrying payloads refreshes only that marker from the
 * item's isSelected flag. A bind without payloads goes through the full bind in the base class.
 */
package com.dormetra.app.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.YKTGoodsListEntity;

import java.util.List;

public class YKTGoodAdapter extends BaseQuickAdapter<YKTGoodsListEntity.GoodsListBean, BaseViewHolder> {

    public YKTGoodAdapter(@Nullable List<YKTGoodsListEntity.GoodsListBean> data) {
        super(R.layout.item_ykt_goods, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, YKTGoodsListEntity.GoodsListBean item) {
        helper.setText(R.id.tv1, item.getGoods_name())
                .setText(R.id.tv2, item.getTime_long() + "分钟")
                .setText(R.id.tv3, item.getPrice() + "");
        // A full bind also sets the marker, so a recycled row never keeps another item's selection
        // state.
        helper.setImageResource(R.id.img, item.isSelected() ? R.mipmap.ic_ykt_goods_selected : R.mipmap.ic_ykt_goods_normal);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Any non-empty payload list triggers the marker-only update; the payload contents are
        // ignored and only getItem(position).isSelected() decides the image.
        if (payloads != null && payloads.size() != 0) {
            ImageView img = holder.getView(R.id.img);
            if(getItem(position).isSelected()){
                img.setImageResource(R.mipmap.ic_ykt_goods_selected);
            }else{
                img.setImageResource(R.mipmap.ic_ykt_goods_normal);
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }
}
