/*
 * Binds songs into selectable score rows showing the name, composer, arranger, difficulty and
 * poster, plus VIP and delete icons. The row background reflects the item's selected flag at bind
 * time.
 */
package com.dormetra.app.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.base.JYQFApplication;
import com.dormetra.app.model.Song;
import com.dormetra.app.utils.ImageLoaderUtils;
import com.dormetra.app.utils.ScoreInfoUtils;

import java.util.List;

public class SelectScoreAdapter extends BaseQuickAdapter<Song, BaseViewHolder> {
    /**
     * Set once at construction and applied the same way to every row.
     */
    public boolean showDelete;

    public SelectScoreAdapter(List<Song> data, boolean showDelete) {
        super(R.layout.item_select_score, data);
        this.showDelete = showDelete;
    }

    @Override
    public void convert(BaseViewHolder helper, Song item) {
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_zuoqu, "作曲：" + item.getComposer())
                .setText(R.id.tv_bianqu, "编曲：" + item.getArranger())
                .setVisible(R.id.img_vip, item.getVip_type() != 0)
                .setVisible(R.id.img_delete, showDelete)
                .setText(R.id.tv_nandu, "难度：" + ScoreInfoUtils.getDifficult(item.getRatio()));

        ImageView imageView = helper.getView(R.id.img);
        // The poster path is loaded into the row's image view.
        ImageLoaderUtils.displayMusicImage(item.getPoster_path(), imageView);
        RelativeLayout linearLayout=helper.getView(R.id.ll_main);
        // Both branches set the background, so a recycled row never keeps an old highlight.
        // Because isSelected is read only here, a change to the flag shows only after the row is
        // rebound.
        if(item.isSelected()){
            linearLayout.setBackgroundColor(JYQFApplication.getAppContext().getResources().getColor(R.color.F4F1F4));
        }else{
            linearLayout.setBackgroundColor(JYQFApplication.getAppContext().getResources().getColor(R.color.white));
        }
    }


}
