/*
 * Binds courseware entries into item_ykt_yunpan rows showing a GlideUtil thumbnail from the item
 * URL, a size with an "M" suffix, and a creation time formatted by DateUtils.getTimeUsePoint.
 */
package com.dormetra.app.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.YKTYunPanEntity;
import com.dormetra.app.utils.DateUtils;
import com.dormetra.app.utils.GlideUtil;

import java.util.List;

public class YKTYunPanAdapter extends BaseQuickAdapter<YKTYunPanEntity.CoursewareListBean, BaseViewHolder> {

    /**
     * Context passed to GlideUtil when loading each thumbnail.
     */
    public Context context;

    public YKTYunPanAdapter(@Nullable List<YKTYunPanEntity.CoursewareListBean> data, Context context) {
        super(R.layout.item_ykt_yunpan, data);
        this.context = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, YKTYunPanEntity.CoursewareListBean item) {
        GlideUtil.loadImage(context,item.getUrl(),(ImageView) helper.getView(R.id.img));
        helper.setText(R.id.tv_size,item.getSize()+"M")
                .setText(R.id.tv_time, DateUtils.getTimeUsePoint(item.getCreate_time()));
    }
}
