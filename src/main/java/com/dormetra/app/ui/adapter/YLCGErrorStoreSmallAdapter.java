/*
 * Binds the sub-levels of one error-history group as grid tiles, each with a poster, a coloured
 * error count and the sub-level name. Tiles use item_ylcg_error_small and split the screen into
 * two columns on phones and three on tablets, each with its own height-to-width ratio. The
 * error-count text is built the same way as in the larger error card, with only the number
 * highlighted.
 */
package com.dormetra.app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.ErrorStoreYLCGEntity;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.ScreenUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class YLCGErrorStoreSmallAdapter extends BaseQuickAdapter<ErrorStoreYLCGEntity.BaseErrorHistoryBean.SublevelListBean, BaseViewHolder> {
    public Context context;
    public double aspectRatio;


    public YLCGErrorStoreSmallAdapter(@Nullable List<ErrorStoreYLCGEntity.BaseErrorHistoryBean.SublevelListBean> data, Context context) {
        super(R.layout.item_ylcg_error_small, data);
        this.context = context;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, ErrorStoreYLCGEntity.BaseErrorHistoryBean.SublevelListBean item) {
        RelativeLayout rl_body = holder.getView(R.id.rl_body);
        // The cast expects rl_body to be the tile's root view inside a RecyclerView managed by a
        // GridLayoutManager, which attaches GridLayoutManager.LayoutParams.
        ViewGroup.MarginLayoutParams layoutParams = (GridLayoutManager.LayoutParams) rl_body.getLayoutParams();
        if (!ScreenUtils.isTabletDevice(context)) {
            aspectRatio = 0.5878787636756897;//高宽比
            // Integer division drops the remainder before the height is rounded. A 1080px screen
            // with dip2px(45) returning 135 gives 945/2 = 472px wide and (int)(277.48+0.5) = 277px
            // tall.
            int width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(45)) / 2;
            int height = (int) ((width * aspectRatio) + 0.5);
            layoutParams.width = width;
            layoutParams.height = height;
        } else {
            aspectRatio = 0.5857142806053162;//高宽比
            // Three columns: a 2048px screen with dip2px(186) returning 558 gives 1490/3 = 496px
            // wide and (int)(290.51+0.5) = 291px tall.
            int width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(186)) / 3;
            int height = (int) ((width * aspectRatio) + 0.5);
            layoutParams.width = width;
            layoutParams.height = height;
        }
        ImageView img = holder.getView(R.id.img);
        GlideUtil.loadGrayscaleImage(context, item.getPoster_path(), img, ScreenUtils.dip2px(6));

        holder.setVisible(R.id.tv_error_num, true);
        int error_num = item.getError_num();
        //带颜色的文字
        String sourceString = "错题数：" + error_num + "道";
        // The span starts at 4, the length of "错题数：", and ends after the digits of error_num. A
        // count of 7 colours only index 4.
        SpannableString str_style = new SpannableString(sourceString);
        // 字体样式
        str_style.setSpan(
                // 颜色
                new ForegroundColorSpan(Color.parseColor("#FF6238")),
                // 字体开始的位置
                4,
                // 字体结束的位置
                4 + ("" + error_num).length(),
                // 包括start位置但不包括end位置的字符
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.setText(R.id.tv_error_num, str_style);
        holder.setText(R.id.tv_num, item.getName());
    }
}
