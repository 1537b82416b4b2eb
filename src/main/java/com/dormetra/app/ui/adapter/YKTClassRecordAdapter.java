/*
 * Binds TeacherRoomRecordBean rows into item_ykt_class_record as a striped table. The start and
 * end times are each formatted by DateUtils.getTimeUsePoint and split into a date cell and a time
 * cell. The room id, time_long and total_time in minutes and the student count fill the remaining
 * cells.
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
import com.dormetra.app.model.YKTClassRecordEntity;
import com.dormetra.app.utils.DateUtils;

import java.util.List;

public class YKTClassRecordAdapter extends BaseQuickAdapter<YKTClassRecordEntity.TeacherRoomRecordBean,
        BaseViewHolder> {

    public YKTClassRecordAdapter(@Nullable List<YKTClassRecordEntity.TeacherRoomRecordBean> data) {
        super(R.layout.item_ykt_class_record, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, YKTClassRecordEntity.TeacherRoomRecordBean item) {
        // Row parity sets the stripe: even positions are #ffffff and odd positions #EEF1F8, so
        // rows 0, 2 and 4 are white.
        int position = getItemPosition(item);
        LinearLayout ll = helper.getView(R.id.ll);
        ll.setBackgroundColor(Color.parseColor(position%2 == 0 ?"#ffffff":"#EEF1F8"));

        int time = item.getStart_time();
        // The formatted time is split on spaces and used only when it yields exactly two parts,
        // the first for tv2 and the second for tv3; any other count leaves both cells unwritten.
        String[] t = DateUtils.getTimeUsePoint(time).split(" ");
        TextView tv2 = helper.getView(R.id.tv2);
        TextView tv3 = helper.getView(R.id.tv3);
        TextView tv4 = helper.getView(R.id.tv4);
        TextView tv5 = helper.getView(R.id.tv5);
        if(t.length == 2){
            tv2.setText(t[0]);
            tv3.setText(t[1]);
        }
        int time2 = item.getEnd_time();
        // The end time follows the same two-part rule, filling tv4 and tv5.
        String[] t2 = DateUtils.getTimeUsePoint(time2).split(" ");
        if(t2.length == 2){
            tv4.setText(t2[0]);
            tv5.setText(t2[1]);
        }
        // Numeric fields become text by appending an empty string or a "分钟" suffix, so a time_long
        // of 45 shows as "45分钟".
        helper.setText(R.id.tv1,item.getRoom_id()+"")
                .setText(R.id.tv6,item.getTime_long()+"分钟")
                .setText(R.id.tv7,item.getStudent_num()+"")
                .setText(R.id.tv8,item.getTotal_time()+"分钟");
    }
}
