/*
 * Binds recommended video items into grid cells whose cover area is sized by code to fill a
 * column. Phones get two columns and tablets three. Each bind also fills in the thumbnail, VIP
 * flag, view and praise counts, formatted time and name, and picks the praise icon from the like
 * state.
 */
package com.dormetra.app.ui.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.base.JYQFApplication;
import com.dormetra.app.model.RecommendVideoEntity;
import com.dormetra.app.utils.DateUtils;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.ScreenUtils;

import java.util.List;

public class RecommendVideoAdapter extends BaseQuickAdapter<RecommendVideoEntity.RecommendVideoBean, BaseViewHolder> {

    /**
     * The height-to-width ratio used for phone covers only. The tablet branch uses its own fixed
     * ratio instead.
     */
    public float coverRatio = 0.4702381F;

    public RecommendVideoAdapter(List<RecommendVideoEntity.RecommendVideoBean> data) {
        super(R.layout.item_recommend_video, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RecommendVideoEntity.RecommendVideoBean item) {
        RelativeLayout rlTop = helper.getView(R.id.rl_top);

        // The column width is worked out again from the current screen width on every bind, not
        // cached.
        int screenWidth = ScreenUtils.getScreenWidth(JYQFApplication.getAppContext());
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlTop.getLayoutParams();
        int width = 0;
        int height = 0;

        // phones show two columns, tablets three
        if (!ScreenUtils.isTabletDevice(JYQFApplication.getAppContext())) {
            // Phone cell width is half of the screen width minus 40dp, rounded by adding 0.5
            // before truncating. For example, if the screen is 1080px and dip2px(40) returns 120,
            // the width is 480 and the height is 480 × 0.4702381 + 0.5 ≈ 226.
            width = (int) (((screenWidth - ScreenUtils.dip2px(40)) / 2.0f) + 0.5);
            height = (int) (width * coverRatio + 0.5);
        } else {
            float leftWidth = JYQFApplication.getAppContext().getResources().getDimension(R.dimen.dp_129);
            float rightWidth = JYQFApplication.getAppContext().getResources().getDimension(R.dimen.dp_37);
            // Tablet width takes two of each margin dimension off the screen width, then splits
            // what is left three ways. The division by 3 is integer division, so any remainder is
            // dropped.
            width = (int) ((screenWidth - leftWidth * 2f - rightWidth * 2f)) / 3;
            height = (int) (width * 0.46945336F + 0.5);
        }

        // The computed size is written into the layout params object that the rl_top container
        // already holds.
        layoutParams.width = width;
        layoutParams.height = height;

        GlideUtil.loadVideoCustomeCorner(JYQFApplication.getAppContext(), item.getThumb_path(), (ImageView) helper.getView(R.id.img), ScreenUtils.dip2px(15));
        helper.setVisible(R.id.img_vip_flag, (item.getType() == 1))
                .setText(R.id.tv_read_num, item.getView_num() + "")
                .setText(R.id.tv_praise_num, item.getThumbs_up_num() + "")
                .setText(R.id.tv_time, DateUtils.generateTime((long) (item.getTime() * 1000.0)))
                .setText(R.id.tv_name, item.getName());

        TextView tvPraise = helper.getView(R.id.tv_praise_num);
        // The red praise icon is used only when have_thumb_up equals 1. Every other value gets the
        // plain icon.
        Drawable drawable = (item.getHave_thumb_up() == 1) ? JYQFApplication.getAppContext().getResources().getDrawable(R.mipmap.ic_prise_red) : JYQFApplication.getAppContext().getResources().getDrawable(R.mipmap.ic_praise_num);
        // The icon is placed on the left of the count and is set on every bind, so a recycled row
        // never keeps the previous item's icon.
        tvPraise.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        tvPraise.setCompoundDrawablePadding(ScreenUtils.dip2px(5));
    }


}
