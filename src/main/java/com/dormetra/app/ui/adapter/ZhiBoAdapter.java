/*
 * Fills item_zhibo rows for upcoming live rooms: a circular poster through GlideUtil, the room
 * name, a teacher label, and a start~end time range formatted by DateUtils. An action icon is also
 * chosen from the room status and whether the device is a tablet.
 */
package com.dormetra.app.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.ZhiBoZhuanQuEntity;
import com.dormetra.app.utils.DateUtils;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.ScreenUtils;

import java.util.List;

public class ZhiBoAdapter extends BaseQuickAdapter<ZhiBoZhuanQuEntity.NearTkroomListBean, BaseViewHolder> {
    public Context context;
    public ZhiBoAdapter(@Nullable List<ZhiBoZhuanQuEntity.NearTkroomListBean> data, Context context) {
        super(R.layout.item_zhibo, data);
        this.context = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ZhiBoZhuanQuEntity.NearTkroomListBean item) {

        GlideUtil.loadCircleImage(context,item.getPoster_path(),(ImageView) helper.getView(R.id.img_head));

        // Start and end times arrive as strings and are parsed with Long.valueOf, so a null or
        // non-numeric value throws NumberFormatException while the row binds.
        helper.setText(R.id.tv_name, item.getRoomname())
        .setText(R.id.tv_teacher, "主讲老师 | "+item.getTeacher_name())
        .setText(R.id.tv_time, "开播时间 | "+ DateUtils.getZhiboTimePoint(Long.valueOf(item.getStarttime()))+"~"+DateUtils.getZhiboTimePoint2(Long.valueOf(item.getEndtime())));

        // A status of 0 shows the reserve icon and any other status shows the enter icon; tablets
        // use the _pad drawables of the same pair.
        if (ScreenUtils.isTabletDevice(context)) {
            helper.setImageResource(R.id.img,item.getRoom_status()==0?R.drawable.ic_yuyue_zhibo_pad : R.drawable.ic_jinru_zhibo_pad);
        } else {
            helper.setImageResource(R.id.img,item.getRoom_status()==0?R.drawable.ic_yuyue_zhibo : R.drawable.ic_jinru_zhibo);
        }

    }

}
