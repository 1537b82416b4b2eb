/*
 * Binds video entries the same way as the picture grid. Position 0 is the add button with the
 * delete and flag marks hidden. Later rows show both marks over a cover frame. The frame URL is
 * the video URL plus a snapshot query carrying a width and height, and it is loaded once rounded
 * and once grayscale.
 */
package com.dormetra.app.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.HotActionListEntity;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.ScreenUtils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import java.util.List;

public class HotActionAddVideoAdapter extends BaseQuickAdapter<HotActionListEntity.ActivtiyListBean.VideoListBean, BaseViewHolder> {
    public Context context;

    public HotActionAddVideoAdapter(@Nullable List<HotActionListEntity.ActivtiyListBean.VideoListBean> data, Context context) {
        super(R.layout.item_hot_action_add_video, data);
        this.context = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HotActionListEntity.ActivtiyListBean.VideoListBean item) {
        int itemPosition = getItemPosition(item);
        if (itemPosition == 0) {
            //需要设置加号
            helper.setImageResource(R.id.img, ScreenUtils.isTabletDevice(context) ? R.mipmap.ic_add_pic_hotaction_pad : R.mipmap.ic_add_pic_hotaction)
                    .setVisible(R.id.img_delete, false)
                    .setVisible(R.id.img_flag, false);
        } else {
            helper.setVisible(R.id.img_delete, true)
                    .setVisible(R.id.img_flag, true);
            // Width and height depend on the device so the requested frame fits the cell. Tablet
            // sizes come from the dp_198 and dp_122 dimensions, and phone sizes from 167 by 104 dp
            // converted to pixels.
            String url;
            if (ScreenUtils.isTabletDevice(context)) {
                int width = (int) context.getResources().getDimension(R.dimen.dp_198);
                int height = (int) context.getResources().getDimension(R.dimen.dp_122);
                // The query is appended with '?', so video_url must not already carry a query
                // string of its own.
                url = item.getVideo_url() + "?x-oss-process=video/snapshot,t_1000,w_" + width + ",h_" + height;
            } else {
                url = item.getVideo_url() + "?x-oss-process=video/snapshot,t_1000,w_" + ScreenUtils.dip2px(167) + ",h_" + ScreenUtils.dip2px(104);
            }
            GlideUtil.loadBookCustomeCorner(context, url, helper.getView(R.id.img), ScreenUtils.dip2px(15));
            GlideUtil.loadGrayscaleRoundImage(context, url, helper.getView(R.id.img_bg), ScreenUtils.dip2px(15), RoundedCornersTransformation.CornerType.ALL);
        }
    }
}
