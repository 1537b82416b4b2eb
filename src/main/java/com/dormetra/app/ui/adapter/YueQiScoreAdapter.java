/*
 * Binds each packet score entry to a row showing its name, arranger, composer, a difficulty label
 * and a poster image. The difficulty text comes from ScoreInfoUtils.getDifficult applied to the
 * entry's ratio. The poster loads through GlideUtil.loadScoreCustomeCorner with dip2px(4) passed
 * as its last argument.
 */
package com.dormetra.app.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.YueQiDetailEntity;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.ScoreInfoUtils;
import com.dormetra.app.utils.ScreenUtils;

import java.util.List;

public class YueQiScoreAdapter extends BaseQuickAdapter<YueQiDetailEntity.PacketScoreListBean, BaseViewHolder> {
    public Context context;

    public YueQiScoreAdapter(@Nullable List<YueQiDetailEntity.PacketScoreListBean> data,Context context) {
        super(R.layout.item_yueqi_score, data);
        this.context=context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, YueQiDetailEntity.PacketScoreListBean item) {
        // The labels are built by string concatenation, so a null arranger or composer shows as
        // "null" after the prefix.
        holder.setText(R.id.tv_bianqu, "编曲：" + item.getArranger())
                .setText(R.id.tv_zuoqu, "作曲：" + item.getComposer())
                .setText(R.id.tv_name, item.getScore_name())
                .setText(R.id.tv_nandu, "难度：" + ScoreInfoUtils.getDifficult(item.getRatio()));
        GlideUtil.loadScoreCustomeCorner(context, item.getPoster_path(), (ImageView) holder.getView(R.id.img), ScreenUtils.dip2px(4));
    }
}
