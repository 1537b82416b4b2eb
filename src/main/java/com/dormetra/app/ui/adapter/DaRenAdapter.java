/*
 * Binds ranking rows: the top three positions get medal images and later ones a two-digit rank
 * number. Each row also shows the user's name, points, level, avatar, level icon and one badge.
 * The badge comes from box_info's URL when present and otherwise from angel_info. Every path sets
 * or clears the badge image, so recycled rows keep no stale badge.
 */
package com.dormetra.app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.DaRenEntity;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.ImageLoaderUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DaRenAdapter extends BaseQuickAdapter<DaRenEntity.PointRankListBean, BaseViewHolder> {
    public Context context;
    public DaRenAdapter(@Nullable List<DaRenEntity.PointRankListBean> data,Context context) {
        super(R.layout.item_daren_bang, data);
        this.context = context;

    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, DaRenEntity.PointRankListBean item) {
        // Rank follows the item's position in the list, so the data must already be in ranking
        // order.
        int itemPosition = getItemPosition(item);
       if(itemPosition==0){
            helper.setVisible(R.id.img_no,true).setVisible(R.id.tv_no,false).setImageResource(R.id.img_no,R.mipmap.ic_jinpai);
        }else  if(itemPosition==1) {
            helper.setVisible(R.id.img_no,true).setVisible(R.id.tv_no,false).setImageResource(R.id.img_no,R.mipmap.ic_yinpai);
        }else  if(itemPosition==2){
            helper.setVisible(R.id.img_no,true).setVisible(R.id.tv_no,false).setImageResource(R.id.img_no,R.mipmap.ic_tongpai);
        }else {
            String noStr="";
            // Rank is position plus 1, padded to two digits below 10: position 4 gives "05", 9
            // gives "10" and 120 gives "121".
            if(itemPosition+1<10){
                noStr = "0"+(itemPosition+1);
            }else {
                noStr = ""+(itemPosition+1);
            }
            helper.setVisible(R.id.img_no,false).setVisible(R.id.tv_no,true).setText(R.id.tv_no,noStr);
        }
        // Points get a "+" prefix and level an "Lv" prefix, so point 30 and level 5 show as "+30"
        // and "Lv5".
        helper.setText(R.id.tv_name,item.getNick_name()).setText(R.id.tv_jf_num,"+"+item.getPoint()).setText(R.id.tv_level,"Lv"+item.getLevel());
        // The avatar and level icon go through ImageLoaderUtils, while the badge URL below uses
        // GlideUtil's circular loader.
        ImageLoaderUtils.displayImage(item.getIcon(),(ImageView) helper.getView(R.id.img_head));
        ImageLoaderUtils.displayImage(item.getLevel_icon(),(ImageView) helper.getView(R.id.img_level));

        ImageView admin_icon = helper.getView(R.id.img_jyt);
        // A box_info with a null or empty URL falls through to the angel badge, the same as having
        // no box_info.
        if(item.getBox_info() != null && !TextUtils.isEmpty(item.getBox_info().getUrl())){
            GlideUtil.loadCircleImage(context, item.getBox_info().getUrl(), admin_icon);
        } else {
            DaRenEntity.PointRankListBean.AngelInfo angel_info = item.getAngel_info();
            // The badge shows only when angel status is 1. An angel type outside 0–2 clears it.
            if(angel_info != null && angel_info.getAngel_status() == 1){
                switch (angel_info.getAngel_type()){
                    case 0:
                        admin_icon.setImageResource(R.mipmap.ic_tuanyuan_daren);
                        break;
                    case 1:
                        admin_icon.setImageResource(R.mipmap.ic_mingxing_daren);
                        break;
                    case 2:
                        admin_icon.setImageResource(R.mipmap.ic_tianshi_daren);
                        break;
                    default:
                        admin_icon.setImageDrawable(null);
                        break;
                }
            } else {
                admin_icon.setImageDrawable(null);
            }
        }

    }
}
