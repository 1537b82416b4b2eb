/*
 * Turns each bean-record entry into an item_use_bean row. The trade type maps to a label and to a
 * sign and color for the amount, and then the time, the amount and the remaining balance are
 * written.
 */
package com.dormetra.app.ui.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.UseBeanRecordEntity;
import com.dormetra.app.utils.DateUtils;

import java.util.List;

public class UseBeanRecordAdapter extends BaseQuickAdapter<UseBeanRecordEntity.BeanRecordBean, BaseViewHolder> {
    public UseBeanRecordAdapter(@Nullable List<UseBeanRecordEntity.BeanRecordBean> data) {
        super(R.layout.item_use_bean, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, UseBeanRecordEntity.BeanRecordBean item) {
        // A trade type outside 0 to 3 keeps the empty label and direction 1, so its amount still
        // shows with a plus sign in orange.
        String typeStr = "";
        // 1: shown with "+" in orange, 0: shown plain in grey
        int direction = 1;
        int tradeType = item.getTrade_type();
        switch (tradeType) {
            case 0:
                typeStr = "账户充值";
                direction = 1;
                break;
            case 1:
                typeStr = "积分兑换";
                direction = 1;
                break;
            case 2:
                typeStr = "消费支出";
                direction = 0;
                break;
            case 3:
                typeStr = "退款";
                direction = 1;
                break;
        }

        // For example, type 2 with 50 beans shows "50" in grey, while type 0 with 50 beans shows
        // "+50" in #FF8912. tv3 gets the balance left after the trade.
        helper.setText(R.id.tv1, DateUtils.getTimeUsePoint(item.getCreate_time()))
                .setText(R.id.tv4, typeStr)
                .setText(R.id.tv2, direction == 1 ? "" + "+" + item.getBean_num() : "" + item.getBean_num())
                .setTextColor(R.id.tv2, Color.parseColor(direction == 1 ? "#FF8912" : "#999999"))
                .setText(R.id.tv3, item.getBean_row_left() + "");
    }
}
