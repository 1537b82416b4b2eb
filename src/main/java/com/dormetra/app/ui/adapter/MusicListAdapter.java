/*
 * Lists songs with their name, composer, arranger and difficulty, VIP and video badges, and a
 * poster loaded through ImageLoaderUtils.
 */
package com.dormetra.app.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.Song;
import com.dormetra.app.utils.ImageLoaderUtils;
import com.dormetra.app.utils.ScoreInfoUtils;

import java.util.List;

public class MusicListAdapter extends BaseQuickAdapter<Song, BaseViewHolder> {

    public MusicListAdapter(List<Song> data) {
        super(R.layout.item_musicc_list, data);
    }

    @Override
    public void convert(BaseViewHolder holder, Song item) {

        holder.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_zuoqu, "作曲：" + item.getComposer())
                .setText(R.id.tv_bianqu, "编曲：" + item.getArranger())
                .setVisible(R.id.img_vip, item.getVip_type() != 0)
                .setVisible(R.id.img_have_video, item.getHave_video() != 0)
                .setText(R.id.tv_nandu, "难度：" + ScoreInfoUtils.getDifficult(item.getRatio()));
        ImageView imageView = holder.getView(R.id.img);
        ImageLoaderUtils.displayMusicImage(item.getPoster_path(), imageView);
    }

}
