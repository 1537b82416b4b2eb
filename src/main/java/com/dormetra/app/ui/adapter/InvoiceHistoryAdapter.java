/*
 * Binds invoice requests, showing the creation time as date, weekday and time of day, along with
 * the header type, the price in yuan and a status label.
 */
package com.dormetra.app.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.OpenInvoiceHistoryListEntity;
import com.dormetra.app.utils.DateUtils;

import java.util.Date;
import java.util.List;

public class InvoiceHistoryAdapter extends BaseQuickAdapter<OpenInvoiceHistoryListEntity.InvoiceRecordListBean, BaseViewHolder> {
    public InvoiceHistoryAdapter(@Nullable List<OpenInvoiceHistoryListEntity.InvoiceRecordListBean> data) {
        super(R.layout.item_invoice_history, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, OpenInvoiceHistoryListEntity.InvoiceRecordListBean item) {
        // create_time is treated as seconds: multiplying by 1000L gives milliseconds in long
        // arithmetic for the date and weekday helpers, while the time-of-day helper is passed the
        // raw value.
        String nyr = DateUtils.getTimeForNYR(item.getCreate_time() * 1000L);
        String sfm = DateUtils.getZhiboTimePoint2(item.getCreate_time());
        String weekOfDate = DateUtils.getWeekOfDate(new Date(item.getCreate_time() * 1000L));
        // header_type 0 shows the special VAT invoice label; every other value shows the general
        // VAT invoice label.
        helper.setText(R.id.tv_time, nyr + " " + weekOfDate + " " + sfm)
                .setText(R.id.tv_type, item.getHeader_type() == 0 ? "增值税专票" : "增值税普票")
                .setText(R.id.tv_price, item.getPrice() + "元");
        // Statuses 0, 1 and 2 map to not issued, issuing and issued; any other value leaves
        // tv_status unchanged.
        switch (item.getStatusX()) {
            case 0:
                helper.setText(R.id.tv_status, "未开票");
                break;
            case 1:
                helper.setText(R.id.tv_status, "开票中");
                break;
            case 2:
                helper.setText(R.id.tv_status, "已开票");
                break;
            default:
                break;
        }
    }
}
