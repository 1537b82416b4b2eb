/*
 * Binds recommended video items into load-more list rows, filling in the thumbnail, name,
 * formatted time, view and praise counts. The praise count carries a left icon chosen by whether
 * the user has liked the video.
 */
package com.dormetra.app.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.module.LoadMoreModule;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.base.JYQFApplication;
import com.dormetra.app.model.RecommendVideoEntity;
import com.dormetra.app.utils.DateUtils;
import com.dormetra.app.utils.ImageLoaderUtils;
import com.dormetra.app.utils.ScreenUtils;

import java.util.List;

public class RecommendVideoListAdapter extends BaseQuickAdapter<RecommendVideoEntity.RecommendVideoBean, BaseViewHolder> implements LoadMoreModule {

    public RecommendVideoListAdapter(List<RecommendVideoEntity.RecommendVideoBean> data) {
        super(R.layout.item_recommend_video_list, data);
    }

    @Override
    public void convert(BaseViewHolder holder, RecommendVideoEntity.RecommendVideoBean item) {
        // The thumbnail is loaded through ImageLoaderUtils into this row's image view.
        ImageLoaderUtils.displayVideoImage(item.getThumb_path(), (ImageView) holder.getView(R.id.img));

        holder.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_time, DateUtils.generateTime((long) (item.getTime() * 1000.0)))
                .setText(R.id.tv_read_number, item.getView_num() + "")
                .setText(R.id.tv_praise_number, item.getThumbs_up_num() + "");

        TextView tvPraise = holder.getView(R.id.tv_praise_number);
        // A have_thumb_up of 1 selects the red icon and any other value the plain one. Both
        // branches set the icon, so recycled rows always show the current item's state.
        if (item.getHave_thumb_up() == 1) {
            tvPraise.setCompoundDrawablesWithIntrinsicBounds(JYQFApplication.getAppContext().getResources().getDrawable(R.mipmap.ic_prise_red), null, null, null);
        } else {
            tvPraise.setCompoundDrawablesWithIntrinsicBounds(JYQFApplication.getAppContext().getResources().getDrawable(R.mipmap.ic_praise_num), null, null, null);
        }
        // The padding is applied on every bind, whichever icon was chosen.
        tvPraise.setCompoundDrawablePadding(ScreenUtils.dip2px(6));
    }


}
