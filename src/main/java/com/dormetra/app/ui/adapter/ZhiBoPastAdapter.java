/*
 * Fills the same item_zhibo layout for past live rooms with the poster, room name, teacher and
 * time range, built as in the upcoming list. It never sets the status icon, so that view keeps
 * whatever the layout or a recycled row left in it.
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

import java.util.List;

public class ZhiBoPastAdapter extends BaseQuickAdapter<ZhiBoZhuanQuEntity.PassedTkroomListBean, BaseViewHolder> {
    public Context context;
    public ZhiBoPastAdapter(@Nullable List<ZhiBoZhuanQuEntity.PassedTkroomListBean> data, Context context) {
        super(R.layout.item_zhibo, data);
        this.context = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ZhiBoZhuanQuEntity.PassedTkroomListBean item) {

        GlideUtil.loadCircleImage(context,item.getPoster_path(),(ImageView) helper.getView(R.id.img_head));

        // Start and end strings are parsed to longs before formatting; the start uses
        // getZhiboTimePoint and the end getZhiboTimePoint2, joined by "~".
        helper.setText(R.id.tv_name, item.getRoomname())
                .setText(R.id.tv_teacher, "主讲老师 | "+item.getTeacher_name())
                .setText(R.id.tv_time, "开播时间 | "+DateUtils.getZhiboTimePoint(Long.valueOf(item.getStarttime()))+"~"+DateUtils.getZhiboTimePoint2(Long.valueOf(item.getEndtime())));

    }

}
