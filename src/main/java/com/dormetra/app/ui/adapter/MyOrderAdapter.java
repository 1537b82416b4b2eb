/*
 * Binds each order row of a list. It maps the order's express status to a status label, a label
 * color and which of four action images are visible, then fills in the goods name, price,
 * quantity, total and first poster image. Goods details come from the nested goods-info bean,
 * while quantity, cost and status come from the order itself. The stored context is used only for
 * image loading.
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
import com.dormetra.app.model.MyOrderListEntity;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.ScreenUtils;

import java.util.List;

public class MyOrderAdapter extends BaseQuickAdapter<MyOrderListEntity.OrderBean, BaseViewHolder>{

    /**
     * Context handed to the image loader for every poster; it is set once by the constructor.
     */
    public Context context;

    public MyOrderAdapter(@Nullable List<MyOrderListEntity.OrderBean> data,Context context) {
        super(R.layout.item_order, data);
        this.context = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MyOrderListEntity.OrderBean item) {
        MyOrderListEntity.OrderBean.GoodsInfoBean bean = item.getGoods_info();
        TextView tv_status = helper.getView(R.id.tv_status);
        String status = "";
        // Each case sets all four action images, so a reused row never keeps another order's
        // buttons. A status outside 0–3 leaves the label empty, and leaves the images and text
        // color as the reused view last had them.
        switch (item.getExpress_status()){
            // Status 0 is the only one drawn in its own accent color, and the only one that shows
            // img_ljzf.
            case 0:
                status = "待支付";
                tv_status.setTextColor(Color.parseColor("#FF8912"));

                helper.setVisible(R.id.img_ljzf,true)
                        .setVisible(R.id.img_ckwl,false)
                        .setVisible(R.id.img_txfh,false)
                        .setVisible(R.id.img_qrsh,false);
                break;
            case 1:
                status = "待发货";
                tv_status.setTextColor(Color.parseColor("#666666"));

                helper.setVisible(R.id.img_ljzf,false)
                        .setVisible(R.id.img_ckwl,false)
                        .setVisible(R.id.img_txfh,true)
                        .setVisible(R.id.img_qrsh,false);
                break;
            // Status 2 is the only case that shows two images at once, img_ckwl and img_qrsh.
            case 2:
                status = "已发货";
                tv_status.setTextColor(Color.parseColor("#666666"));

                helper.setVisible(R.id.img_ljzf,false)
                        .setVisible(R.id.img_ckwl,true)
                        .setVisible(R.id.img_txfh,false)
                        .setVisible(R.id.img_qrsh,true);
                break;
            case 3:
                status = "已完成";
                tv_status.setTextColor(Color.parseColor("#666666"));

                helper.setVisible(R.id.img_ljzf,false)
                        .setVisible(R.id.img_ckwl,false)
                        .setVisible(R.id.img_txfh,false)
                        .setVisible(R.id.img_qrsh,false);
                break;
        }
        helper.setText(R.id.tv_name, bean.getGoods_name())
                .setText(R.id.tv_price, bean.getPrice())
                .setText(R.id.tv_number,"x"+item.getGoods_num())
                .setText(R.id.tv_total,""+item.getCost())
                .setText(R.id.tv_status, status);
        // A null or empty poster list starts no load, so the image view keeps whatever it showed
        // before. Only the first poster is used, with 4 dp corners converted to pixels.
        if (bean.getGoods_poster()!=null){
            if (bean.getGoods_poster().size()>0)
                GlideUtil.loadScoreCustomeCorner(context,bean.getGoods_poster().get(0),helper.getView(R.id.img), ScreenUtils.dip2px(4));
        }

    }
}
