/*
 * Binds recommended score items into a load-more list row, showing a two-digit rank, the name, the
 * heat value, the composer and arranger, a difficulty label, a VIP badge and a cover image.
 * BaseQuickAdapter calls convert once for each row it binds, and LoadMoreModule lets the list page
 * in more items.
 */
package com.dormetra.app.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.module.LoadMoreModule;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.RecommendScoreEntity;
import com.dormetra.app.utils.ImageLoaderUtils;
import com.dormetra.app.utils.ScoreInfoUtils;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class RecommendScoreListAdapter extends BaseQuickAdapter<RecommendScoreEntity.RecommendScoreBean, BaseViewHolder> implements LoadMoreModule {

    public RecommendScoreListAdapter(@Nullable List<RecommendScoreEntity.RecommendScoreBean> data) {
        super(R.layout.item_recommend_score_list, data);
    }

    @Override
    public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder holder, RecommendScoreEntity.RecommendScoreBean item) {
        // The rank comes from the item's index in the adapter data, made one-based. For example,
        // index 0 becomes 1 and is shown as "01".
        int position = getItemPosition(item);
        position += 1;
        String num = "";
        // Ranks below 10 get a leading zero, so index 8 shows "09" and index 9 shows "10". From 10
        // on, the number is shown as it is.
        if (position < 10) {
            num = "0" + position;
        } else {
            num = position + "";
        }

        holder.setText(R.id.tv_num, num)
                .setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_redu, item.getHot_rank() + "")
                .setText(R.id.tv_zuoqu, "作曲：" + item.getComposer())
                .setText(R.id.tv_bianqu, "编曲：" + item.getArranger())
                .setVisible(R.id.img_vip, item.getVip_type() == 1)
                .setText(R.id.tv_nandu, "难度：" + ScoreInfoUtils.getDifficult(item.getRatio()));

        // The cover is loaded from the poster path into the image view of this row.
        ImageLoaderUtils.displayMusicImage(item.getPoster_path(), (ImageView) holder.getView(R.id.img_cover));
    }
}
