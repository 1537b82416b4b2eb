/*
 * Binds picture entries for a grid whose first row is always the add button. Position 0 shows a
 * plus icon chosen by device type and hides the delete mark. Every later row shows the delete mark
 * and loads its pic_url twice: once as a rounded image into img and once as a grayscale rounded
 * copy into img_bg.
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

public class HotActionAddPicAdapter extends BaseQuickAdapter<HotActionListEntity.ActivtiyListBean.PicListBean, BaseViewHolder> {
    public Context context;

    public HotActionAddPicAdapter(@Nullable List<HotActionListEntity.ActivtiyListBean.PicListBean> data, Context context) {
        super(R.layout.item_hot_action_add_pic1, data);
        this.context = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HotActionListEntity.ActivtiyListBean.PicListBean item) {
        // The position comes from the item's place in the data list, so the list must hold a
        // placeholder entry at index 0. That entry's own fields are never read.
        int itemPosition = getItemPosition(item);
        if (itemPosition == 0) {
            //需要设置加号
            helper.setImageResource(R.id.img, ScreenUtils.isTabletDevice(context) ? R.mipmap.ic_add_pic_hotaction_pad : R.mipmap.ic_add_pic_hotaction)
                    .setVisible(R.id.img_delete, false);
        } else {
            helper.setVisible(R.id.img_delete, true);
            GlideUtil.loadBookCustomeCorner(context, item.getPic_url(), helper.getView(R.id.img), ScreenUtils.dip2px(15));
            //灰度图
            GlideUtil.loadGrayscaleRoundImage(context, item.getPic_url(), helper.getView(R.id.img_bg), ScreenUtils.dip2px(15), RoundedCornersTransformation.CornerType.ALL);
        }
    }

}
