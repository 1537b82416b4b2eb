/*
 * Binds achievement rows with the name, the earned count over the total, and a poster that is full
 * colour once earned reaches total and grey before that.
 */
package com.dormetra.app.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.UserHomePageEntity;
import com.dormetra.app.utils.GlideUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HomepageAchieveAdapter extends BaseQuickAdapter<UserHomePageEntity.AchieveListBean, BaseViewHolder> {

/**
 * Used only for the GlideUtil poster loads.
 */
public Context context;
    public HomepageAchieveAdapter(@Nullable List<UserHomePageEntity.AchieveListBean> data, Context context) {
        super(R.layout.item_homepage_achieve, data);
        this.context = context;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, UserHomePageEntity.AchieveListBean item) {
        helper.setText(R.id.tv_name,item.getName())
                .setText(R.id.tv1,item.getUser_achieve_num()+"")
                .setText(R.id.tv2," /"+item.getTotal_num());
            // Equality counts as complete, so 5 of 5, or any count when the total is 0, loads
            // poster_path, while 4 of 5 loads poster_path_grey.
            if(item.getUser_achieve_num()>=item.getTotal_num()){
                GlideUtil.loadImage(context,item.getPoster_path(), (ImageView) helper.getView(R.id.img));
            }else {
                GlideUtil.loadImage(context,item.getPoster_path_grey(), (ImageView) helper.getView(R.id.img));
            }
    }
}
