/*
 * Binds courseware entries into item_ykt_yunpan_choose rows that show a thumbnail, a size in M, a
 * formatted creation time and a selection mark. onBindViewHolder splits on payloads. A call
 * carrying any payload updates only the mark from the item's current isSelected flag. A call
 * without payloads runs the base class's full bind.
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

import org.jetbrains.annotations.NotNull;

public class YKTChooseYunPanAdapter extends BaseQuickAdapter<YKTYunPanEntity.CoursewareListBean, BaseViewHolder> {

    /**
     * Context passed to GlideUtil for thumbnails.
     */
    public Context context;

    public YKTChooseYunPanAdapter(@Nullable List<YKTYunPanEntity.CoursewareListBean> data, Context context) {
        super(R.layout.item_ykt_yunpan_choose, data);
        this.context = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, YKTYunPanEntity.CoursewareListBean item) {
        GlideUtil.loadImage(context,item.getUrl(),(ImageView) helper.getView(R.id.img));
        helper.setText(R.id.tv_size,item.getSize()+"M")
                .setText(R.id.tv_time, DateUtils.getTimeUsePoint(item.getCreate_time()));
        // A full bind shows the selection mark from isSelected. The payload path below toggles
        // it without reloading the image.
        helper.setVisible(R.id.img_choose,item.isSelected());
    }

    @Override
    public void onBindViewHolder(@NotNull BaseViewHolder holder, int position, @NotNull List<Object> payloads) {
        // Any non-empty payload list takes the partial path; the payload objects themselves are
        // never read, only the item at this position.
        if (payloads != null && payloads.size() != 0) {
            holder.setVisible(R.id.img_choose, getItem(position).isSelected());
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }
}
