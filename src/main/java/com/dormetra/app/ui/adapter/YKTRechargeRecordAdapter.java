/*
 * Binds TeacherRoomPayRecordBean rows into item_ykt_recharge_record as a striped table. The
 * creation time is split into a date cell and a time cell, and the goods name, pay value and price
 * fill the rest.
 */
package com.dormetra.app.ui.adapter;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.YKTRechargeRecordEntity;
import com.dormetra.app.utils.DateUtils;

import java.util.List;

public class YKTRechargeRecordAdapter extends BaseQuickAdapter<YKTRechargeRecordEntity.TeacherRoomPayRecordBean,
        BaseViewHolder> {

    public YKTRechargeRecordAdapter(@Nullable List<YKTRechargeRecordEntity.TeacherRoomPayRecordBean> data) {
        super(R.layout.item_ykt_recharge_record, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, YKTRechargeRecordEntity.TeacherRoomPayRecordBean item) {
        int position = getItemPosition(item);
        LinearLayout ll = helper.getView(R.id.ll);
        // Even positions get a #ffffff background and odd positions #EEF1F8.
        ll.setBackgroundColor(Color.parseColor(position%2 == 0 ?"#ffffff":"#EEF1F8"));

        int time = item.getCreate_time();
        // DateUtils.getTimeUsePoint output is split on spaces; only an exactly two-part result is
        // written, the date part to tv2 and the time part to tv3.
        String[] t = DateUtils.getTimeUsePoint(time).split(" ");
        TextView tv2 = helper.getView(R.id.tv2);
        TextView tv3 = helper.getView(R.id.tv3);
        if(t.length == 2){
            tv2.setText(t[0]);
            tv3.setText(t[1]);
        }
        // Pay is turned into text by appending an empty string, while the price is passed to
        // setText as it is.
        helper.setText(R.id.tv6,item.getGoods_name())
                .setText(R.id.tv7,item.getPay()+"")
                .setText(R.id.tv8,item.getPrice());
    }
}
