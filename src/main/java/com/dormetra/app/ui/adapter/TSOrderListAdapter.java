/*
 * Binds order records to item_order_ts rows. Each bind turns the numeric order status into a
 * status label, a text colour and a visibility choice for img_ljzf, img_qxdd and img_qrsh. It then
 * fills in the name, price, quantity, total and creation time, and loads the first poster into the
 * thumbnail. The stored context is used only for that image load.
 */
package com.dormetra.app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.TSOrderListEntity;
import com.dormetra.app.utils.DateUtils;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.ScreenUtils;

import java.util.List;

public class TSOrderListAdapter extends BaseQuickAdapter<TSOrderListEntity.OrderListBean, BaseViewHolder> {
    public Context context;
    public TSOrderListAdapter(@Nullable List<TSOrderListEntity.OrderListBean> data, Context context) {
        super(R.layout.item_order_ts, data);
        this.context = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TSOrderListEntity.OrderListBean item) {
        TextView tvStatus = helper.getView(R.id.tv_status);
        String statusStr = "";
        // Status 0 is the only case coloured #E64340 and the only one showing img_qxdd, status 2
        // is the only one showing img_qrsh, and img_ljzf is hidden in all four cases. A status
        // outside 0 to 3 sets no colour or visibility, so a reused row keeps the previous item's
        // settings and shows the empty label set above.
        switch (item.getOrder_status()){
            case 0:
                tvStatus.setTextColor(Color.parseColor("#E64340"));
                statusStr = "待支付";
                helper.setVisible(R.id.img_ljzf,false).setVisible(R.id.img_qxdd,true).setVisible(R.id.img_qrsh,false);
                break;
            case 1:
                tvStatus.setTextColor(Color.parseColor("#666666"));
                statusStr = "待发货";
                helper.setVisible(R.id.img_ljzf,false).setVisible(R.id.img_qxdd,false).setVisible(R.id.img_qrsh,false);
                break;
            case 2:
                tvStatus.setTextColor(Color.parseColor("#666666"));
                statusStr = "待收货";
                helper.setVisible(R.id.img_ljzf,false).setVisible(R.id.img_qxdd,false).setVisible(R.id.img_qrsh,true);
                break;
            case 3:
                tvStatus.setTextColor(Color.parseColor("#666666"));
                statusStr = "已完成";
                helper.setVisible(R.id.img_ljzf,false).setVisible(R.id.img_qxdd,false).setVisible(R.id.img_qrsh,false);
                break;
        }

        // Price and quantity get fixed prefixes, so price 12.5 with num 2 shows as ￥12.5 and x2.
        // The creation time is formatted by DateUtils.getTimeUsePoint.
        helper.setText(R.id.tv_name,item.getGoods_name())
                .setText(R.id.tv_price,"￥"+ item.getPrice())
                .setText(R.id.tv_number,"x"+item.getNum())
                .setText(R.id.tv_total,"合计：￥"+item.getTotal())
                .setText(R.id.tv_status, statusStr)
                .setText(R.id.tv_time, DateUtils.getTimeUsePoint(item.getCreate_time()));

        // Only the first poster is loaded. With a null or empty poster list no load starts, and
        // the thumbnail keeps whatever the reused view last showed.
        if(item.getPoster_list() !=null&& item.getPoster_list().size()>0) {
            GlideUtil.loadScoreCustomeCorner(context, item.getPoster_list().get(0).getPoster_path(), helper.getView(R.id.img), ScreenUtils.dip2px(4.0F));
        }

    }
}
