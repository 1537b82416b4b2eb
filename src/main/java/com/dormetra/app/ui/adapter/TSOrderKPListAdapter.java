/*
 * Lists orders that can be chosen for an invoice. Each row shows the goods name, unit price, order
 * number, creation time, quantity, total paid and a selected or unselected checkbox image. A full
 * bind goes through convert. A bind with a payload only swaps the checkbox image to match the
 * order's selected flag, so callers can toggle selection without reloading the poster.
 */
package com.dormetra.app.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.InvoiceOrderListEntity;
import com.dormetra.app.utils.DateUtils;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.ScreenUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TSOrderKPListAdapter extends BaseQuickAdapter<InvoiceOrderListEntity.OrdrerListBean, BaseViewHolder> {
    public Context context;

    public TSOrderKPListAdapter(@Nullable List<InvoiceOrderListEntity.OrdrerListBean> data, Context context) {
        super(R.layout.item_order_ts_kp, data);
        this.context = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, InvoiceOrderListEntity.OrdrerListBean item) {

        // goods_info is used without a null check, so each order must carry one.
        InvoiceOrderListEntity.OrdrerListBean.GoodsInfoBean goodsInfo = item.getGoods_info();
        helper.setText(R.id.tv_name, goodsInfo.getGoods_name())
                .setText(R.id.tv_price, "￥" + goodsInfo.getPrice())
                .setText(R.id.tv_no, "订单号：" + item.getOrder_no())
                .setText(R.id.tv_time, DateUtils.getTimeUsePoint(item.getCreate_time()))
                .setText(R.id.tv_number, "x" + item.getNum())
                .setText(R.id.tv_total, "合计：￥" + item.getPay_price())
                .setImageResource(R.id.img_status, item.isSelected() ? R.mipmap.ic_select_kp : R.mipmap.ic_no_select_kp);


        // Only the first poster is loaded, with a 4dp corner. A null or empty poster list leaves
        // the image view as it was.
        if (goodsInfo.getGoods_poster() != null && goodsInfo.getGoods_poster().size() > 0) {
            GlideUtil.loadScoreCustomeCorner(context, goodsInfo.getGoods_poster().get(0), (ImageView) helper.getView(R.id.img), ScreenUtils.dip2px(4));
        }

    }


    @Override
    public void onBindViewHolder(@NotNull BaseViewHolder holder, int i, @NotNull List<Object> list) {
        if(list == null || list.size() == 0){
            //这里表示首次加载，或者notifyData()操作，会走onBindViewHolder
            super.onBindViewHolder(holder, i, list);
        }else{
        // Only the checkbox image is updated here; the text and poster stay as they were after the
        // last full bind.
        InvoiceOrderListEntity.OrdrerListBean walletDetailEntity= getData().get(i);

        if(walletDetailEntity.isSelected()){
            holder.setImageResource(R.id.img_status,R.mipmap.ic_select_kp);
        }else {
            holder.setImageResource(R.id.img_status,R.mipmap.ic_no_select_kp);
        }


    }
    }
}
