/*
 * Binds the orders behind an invoice, showing goods name, unit price, quantity, order number,
 * creation time and paid total, plus the first goods poster as a cover with 4 dp rounded corners.
 */
package com.dormetra.app.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.InvoiceDetailEntity;
import com.dormetra.app.utils.DateUtils;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.ScreenUtils;

import java.util.List;

public class InvoiceOrderAdapter extends BaseQuickAdapter<InvoiceDetailEntity.InvoiceInfoBean.JgzsOrderListBean, BaseViewHolder> {
    public Context context;

    public InvoiceOrderAdapter(@Nullable List<InvoiceDetailEntity.InvoiceInfoBean.JgzsOrderListBean> data, Context context) {
        super(R.layout.item_invoice_order, data);
        this.context = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, InvoiceDetailEntity.InvoiceInfoBean.JgzsOrderListBean item) {
        // goods_info is used without a null check, so each order must carry it.
        InvoiceDetailEntity.InvoiceInfoBean.JgzsOrderListBean.GoodsInfoBean goods_info = item.getGoods_info();
        // The unit price comes from goods_info and the total from the order's pay_price; both are
        // shown as given, not recomputed from price times quantity.
        helper.setText(R.id.tv_name, goods_info.getGoods_name())
                .setText(R.id.tv_price, "￥" + goods_info.getPrice())
                .setText(R.id.tv_number, "x" + item.getNum())
                .setText(R.id.tv_no, "订单号：" + item.getOrder_no())
                .setText(R.id.tv_time, DateUtils.getTimeUsePoint(item.getCreate_time()))
                .setText(R.id.tv_total, "合计：￥" + item.getPay_price());
        // The cover loads only when the poster list is non-null and non-empty, and only index 0 is
        // used; otherwise img is left untouched.
        if (goods_info.getGoods_poster() != null && goods_info.getGoods_poster().size() > 0) {
            GlideUtil.loadScoreCustomeCorner(context, goods_info.getGoods_poster().get(0), helper.getView(R.id.img), ScreenUtils.dip2px(4));
        }
    }
}
