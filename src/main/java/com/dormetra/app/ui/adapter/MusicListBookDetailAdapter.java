/*
 * Shows the same song fields as the plain song list but with a book-detail row layout and a poster
 * loaded through GlideUtil.loadScoreImage. The row background marks each song whose isSelected
 * flag is true.
 */
package com.dormetra.app.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.base.JYQFApplication;
import com.dormetra.app.model.Song;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.ScoreInfoUtils;

import java.util.List;

public class MusicListBookDetailAdapter extends BaseQuickAdapter<Song, BaseViewHolder> {

    public MusicListBookDetailAdapter(List<Song> data) {
        super(R.layout.item_musicc_list_book_detail, data);
    }

    @Override
    public void convert(BaseViewHolder holder, Song item) {

        holder.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_zuoqu, "作曲：" + item.getComposer())
                .setText(R.id.tv_bianqu, "编曲：" + item.getArranger())
                .setVisible(R.id.img_vip,item.getVip_type() != 0)
                .setVisible(R.id.img_have_video,item.getHave_video() != 0)
                .setText(R.id.tv_nandu, "难度：" + ScoreInfoUtils.getDifficult(item.getRatio()));
        ImageView imageView = holder.getView(R.id.img);
        GlideUtil.loadScoreImage(JYQFApplication.getAppContext(),item.getPoster_path(),imageView);
        RelativeLayout relativeLayout =   holder.getView(R.id.rl);
        // Selection lives on the Song item, so the caller must change that flag and then notify
        // the adapter for the row to repaint. Both branches set a color so that recycled rows drop
        // the previous highlight.
        if(item.isSelected()){
            relativeLayout.setBackgroundColor(JYQFApplication.getAppContext().getResources().getColor(R.color.F4F1F4));
        }else {
            relativeLayout.setBackgroundColor(JYQFApplication.getAppContext().getResources().getColor(R.color.white));
        }
    }

}
