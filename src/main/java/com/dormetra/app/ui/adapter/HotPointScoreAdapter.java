/*
 * Binds a song list for a paged ranking. Each row shows a two-digit rank from its data position,
 * plus the name, heat value, composer and arranger. It also shows a difficulty label derived from
 * the song's ratio, a VIP icon when vip_type is 1, and a cover image.
 */
package com.dormetra.app.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.module.LoadMoreModule;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.Song;
import com.dormetra.app.utils.ImageLoaderUtils;
import com.dormetra.app.utils.ScoreInfoUtils;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Implementing LoadMoreModule turns on the library's load-more support for this adapter.
 */
public class HotPointScoreAdapter extends BaseQuickAdapter<Song, BaseViewHolder> implements LoadMoreModule {

    public HotPointScoreAdapter(@Nullable List<Song> data) {
        super(R.layout.item_recommend_score_list, data);
    }

    @Override
    public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder helper, Song item) {

        int itemPosition = getItemPosition(item);
        // Rank is position plus one, zero-padded below 10, so position 0 shows "01" and position
        // 11 shows "12".
        int i = itemPosition + 1;
        String no;
        if (i < 10) {
            no = "0" + i;
        } else {
            no = "" + i;
        }
        helper.setText(R.id.tv_num, no)
                .setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_redu, item.getHot_rank() + "")
                .setText(R.id.tv_zuoqu, "作曲：" + item.getComposer())
                .setText(R.id.tv_bianqu, "编曲：" + item.getArranger())
                .setVisible(R.id.img_vip, item.getVip_type() == 1)//是否是Vip
                .setText(R.id.tv_nandu, "难度：" + ScoreInfoUtils.getDifficult(item.getRatio()));
        ImageLoaderUtils.displayMusicImage(item.getPoster_path(), helper.getView(R.id.img_cover));
    }
}
