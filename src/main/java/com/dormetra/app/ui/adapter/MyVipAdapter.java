/*
 * Shows purchasable membership goods as rows with name and price, and marks the selected one by
 * swapping the row background. The adapter only reads each item's selected flag, so whatever
 * changes that flag must also refresh the list for the background to follow.
 */
package com.dormetra.app.ui.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.GoodsInfoEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MyVipAdapter extends BaseQuickAdapter<GoodsInfoEntity.GoodsListBean, BaseViewHolder> {

    public MyVipAdapter(@Nullable List<GoodsInfoEntity.GoodsListBean> data) {
        super(R.layout.item_my_vip, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, GoodsInfoEntity.GoodsListBean item) {
        helper.setText(R.id.tv_name, item.getGoods_name())
                .setText(R.id.tv_money, "￥" + item.getPrice());
        LinearLayout ll = helper.getView(R.id.ll);
        if (item.isSelected()) {
            ll.setBackgroundResource(R.drawable.bg_vip_selected);
        } else {
            ll.setBackgroundResource(R.drawable.bg_vip_norrmal);
        }
    }
}
