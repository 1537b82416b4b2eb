/*
 * Renders a ranking list. Each row shows the place, nickname, level text and icon, points, avatar,
 * an optional star rating and a badge. The place comes from the entity's index in the adapter
 * data: the first three get medal images, the rest a padded number. The badge prefers a box image
 * URL, falls back to an angel badge chosen by type, and is otherwise cleared.
 */
package com.dormetra.app.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.base.JYQFApplication;
import com.dormetra.app.model.BoxInfo;
import com.dormetra.app.model.ScoreDetailEntity;
import com.dormetra.app.utils.GlideUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RankAdapter extends BaseQuickAdapter<ScoreDetailEntity.RankListBean, BaseViewHolder> {

    public RankAdapter(@org.jetbrains.annotations.Nullable List<ScoreDetailEntity.RankListBean> data) {
        super(R.layout.item_rank,data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, ScoreDetailEntity.RankListBean entity) {
        // This is the entity's index in the data; indexes 0, 1 and 2 get gold, silver and bronze
        // images.
        int position = getItemPosition(entity);
        if(position == 0){
            holder.setVisible(R.id.img_no,true)
                    .setVisible(R.id.tv_no,false)
                    .setImageResource(R.id.img_no,R.mipmap.ic_jinpai);
        }else if(position == 1){
            holder.setVisible(R.id.img_no,true)
                    .setVisible(R.id.tv_no,false)
                    .setImageResource(R.id.img_no,R.mipmap.ic_yinpai);
        }else if(position == 2){
            holder.setVisible(R.id.img_no,true)
                    .setVisible(R.id.tv_no,false)
                    .setImageResource(R.id.img_no,R.mipmap.ic_tongpai);
        }else {
            // Ranks are shown one-based and padded to two digits. Index 3 gives "04" and index 11
            // gives "12"; from 100 on, the number prints as is.
            int rw = position + 1;
            String no = rw < 10 ? "0" + rw : "" + rw;
            holder.setVisible(R.id.img_no,false)
                    .setVisible(R.id.tv_no, true)
                    .setText(R.id.tv_no,no);
        }
        holder.setText(R.id.tv_name, entity.getNick_name())
                .setText(R.id.tv_level, "Lv." + entity.getLevel())
                .setText(R.id.tv_point, entity.getPoint() + "");

        GlideUtil.loadImage(entity.getIcon(),holder.getView(R.id.img_head));
        GlideUtil.loadImage(entity.getLevel_icon(),holder.getView(R.id.img_level));

        RatingBar ratingBar = holder.getView(R.id.ratingBar);
        // A count of 0 hides the bar. Otherwise the bar has as many stars as the count, all
        // filled, so 3 gives three full stars.
        if(entity.getStar_num() == 0){
            ratingBar.setVisibility(View.GONE);
        }else{
            ratingBar.setVisibility(View.VISIBLE);
            ratingBar.setNumStars(entity.getStar_num());
            ratingBar.setRating(entity.getStar_num());
        }

        ImageView imgJyt = holder.getView(R.id.img_jyt);
        BoxInfo boxInfo = entity.getBox_info();
        // A non-empty box URL wins even when an angel status is also set.
        if(boxInfo != null && !TextUtils.isEmpty(boxInfo.getUrl())){
            GlideUtil.loadCircleImage(JYQFApplication.getAppContext(),boxInfo.getUrl(),imgJyt);
        }else if(entity.getAngel_info() != null && entity.getAngel_info().getAngel_status() == 1){//判断九音通状态
            // Only angel status 1 reaches this switch; types other than 0, 1 and 2 clear the
            // badge.
            switch(entity.getAngel_info().getAngel_type()){
                case 0://达人团体
                    imgJyt.setImageResource(R.mipmap.ic_tuanyuan_daren);
                    break;
                case 1://明星团队
                    imgJyt.setImageResource(R.mipmap.ic_mingxing_daren);
                    break;
                case 2://天使选手
                    imgJyt.setImageResource(R.mipmap.ic_tianshi_daren);
                    break;
                default:
                    imgJyt.setImageDrawable(null);
                    break;
            }
        }else {
            // The badge is cleared because rows are recycled and would otherwise keep an earlier
            // user's badge.
            imgJyt.setImageDrawable(null);
        }

    }

    /**
     * Only delegates, returning the same index as the library method.
     */
    @Override
    public int getItemPosition(@Nullable ScoreDetailEntity.RankListBean item) {
        return super.getItemPosition(item);
    }

}
