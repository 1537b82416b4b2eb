/*
 * Binds harmony score rows with the name, composer, arranger and difficulty after fixed labels,
 * and loads the poster through GlideUtil with the stored context.
 */
package com.dormetra.app.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.HarmonyScoreListEntity;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.ScoreInfoUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HarmonyScoreAdapter extends BaseQuickAdapter<HarmonyScoreListEntity.HarmonyScoreListBean, BaseViewHolder> {
    /**
     * Used only to give the poster loads in convert a context.
     */
    public Context context;

    public HarmonyScoreAdapter(@Nullable List<HarmonyScoreListEntity.HarmonyScoreListBean> data, Context context) {
        super(R.layout.item_harmony_score, data);
        this.context = context;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, HarmonyScoreListEntity.HarmonyScoreListBean item) {
        // The difficulty code goes through ScoreInfoUtils.getDifficult for its display text; the
        // other fields are shown as given after their labels.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_zuoqu, "作曲：" + item.getComposer())
                .setText(R.id.tv_bianqu, "编曲：" + item.getArranger())
                .setText(R.id.tv_nandu, "难度：" + ScoreInfoUtils.getDifficult(item.getDifficulty()));
        ImageView img = helper.getView(R.id.img);
        GlideUtil.loadImage(context,item.getPoster_path(), img);
    }
}
