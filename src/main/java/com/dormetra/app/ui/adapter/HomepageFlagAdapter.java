/*
 * Binds flag rows with a name and one of four fixed images, chosen by flag status and by whether
 * the device counts as a tablet.
 */
package com.dormetra.app.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.base.JYQFApplication;
import com.dormetra.app.model.UserHomePageEntity;
import com.dormetra.app.utils.ScreenUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HomepageFlagAdapter extends BaseQuickAdapter<UserHomePageEntity.FlagListBean, BaseViewHolder> {


    public HomepageFlagAdapter(@Nullable List<UserHomePageEntity.FlagListBean> data) {
        super(R.layout.item_homepage_flag, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, UserHomePageEntity.FlagListBean item) {
        ImageView img = helper.getView(R.id.img);
        // Only status 1 picks the first image pair; any other value, including 0 or an unknown
        // code, falls to the second pair.
        if(item.getFlag_status()==1){
            // Each pair has a separate tablet image, and the tablet check runs on every bind
            // through the application context.
            if(ScreenUtils.isTabletDevice(JYQFApplication.getAppContext())){
                img.setImageResource(R.mipmap.ic_jinqi_liang_pad);
            }else {
                img.setImageResource(R.mipmap.ic_jinqi_liang);
            }
        }else {
            if(ScreenUtils.isTabletDevice(JYQFApplication.getAppContext())){
                img.setImageResource(R.mipmap.ic_jinqi_hui_pad);
            }else {
                img.setImageResource(R.mipmap.ic_jinqi_hui);
            }
        }

        helper.setText(R.id.tv,item.getName());
    }
}
