/*
 * Binds training sessions to item_train_list rows. Each row shows the poster, the name, a
 * start-to-end time range and a status badge whose label and background drawable come from
 * train_status. The constructor's context serves both the image loader and the drawable lookups.
 */
package com.dormetra.app.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.TrainInfoEntity;
import com.dormetra.app.utils.DateUtils;
import com.dormetra.app.utils.GlideUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TrainListAdapter extends BaseQuickAdapter<TrainInfoEntity.TrainInfoBean, BaseViewHolder> {

    public Context context;
    public TrainListAdapter(Context context,@Nullable List<TrainInfoEntity.TrainInfoBean> data) {
        super(R.layout.item_train_list, data);
        this.context = context;

    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, TrainInfoEntity.TrainInfoBean item) {
        GlideUtil.loadImage(context,item.getPoster_path(),helper.getView(R.id.img));
        helper.setText(R.id.tv_name,item.getName())
                .setText(R.id.tv_time, DateUtils.getCurrentTimePoint(item.getStart_time())+"-"+DateUtils.getCurrentTimePoint(item.getEnd_time()));
        TextView tvStatus = helper.getView(R.id.tv_status);

        // Statuses 0 to 3 map to 招募中 (recruiting), 已报满 (full), 进行中 (in progress) and 已结束 (ended),
        // each with its own background drawable. Any other value leaves the label and background
        // from the previous item bound to this reused row.
        switch (item.getTrain_status()) {
            case 0:
                tvStatus.setText("招募中");
                tvStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_zhaomuzhong));
                break;
            case 1:
                tvStatus.setText("已报满");
                tvStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_yibaoman));
                break;
            case 2:
                tvStatus.setText("进行中");
                tvStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_jinxingzhong));
                break;
            case 3:
                tvStatus.setText("已结束");
                tvStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_yijieshu));
                break;
        }
    }

}
