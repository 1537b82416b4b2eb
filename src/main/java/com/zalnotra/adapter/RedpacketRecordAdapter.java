/*
 * Binds each red packet record's user name, creation time and packet number into three TextViews
 * of the item layout the caller supplies.
 */
package com.zalnotra.adapter;

import android.content.Context;

import com.zalnotra.R;
import com.zalnotra.entity.RedpacketRecordBean;

import java.util.ArrayList;

/**
 * 红包领取记录：领取人、时间、金额
 */
public class RedpacketRecordAdapter extends BaseRecyclerViewAdapter<RedpacketRecordBean> {

    public RedpacketRecordAdapter(Context context, ArrayList<RedpacketRecordBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void onBindData(RecyclerViewHolder holder, RedpacketRecordBean data, int position) {
        // The caller's layout must contain these three view IDs.
        holder.getTextView(R.id.tk_tv_redpacket_name).setText(data.userName);
        holder.getTextView(R.id.tk_tv_redpacket_time).setText(data.getCreatTime());
        holder.getTextView(R.id.tk_tv_redpacket_num).setText(data.getPacketNum());
    }
}
