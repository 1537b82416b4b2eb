/*
 * Sizes each level poster card of a YLCGEntity list to a fixed height-to-width ratio, then binds
 * its poster and lock badge. On phones a card spans the screen width minus 32dp. On tablets two
 * cards share the screen width minus 88dp. The ratio is chosen by device type on every bind, so
 * the public aspectRatio field only holds the value from the last bind.
 */
package com.dormetra.app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.YLCGEntity;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.ScreenUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 曳灵初歌
 *
 */
public class YLCGAdapter extends BaseQuickAdapter<YLCGEntity.LevelListBean, BaseViewHolder> {
    public Context context;
    public double aspectRatio;

    public YLCGAdapter(@Nullable List<YLCGEntity.LevelListBean> data,Context context) {
        super(R.layout.item_ylcg, data);
        this.context = context;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, YLCGEntity.LevelListBean item) {
        RelativeLayout rl_body = holder.getView(R.id.rl_body);
        // The cast assumes rl_body is the row's root view and sits directly in a RecyclerView;
        // layout params from any other parent would throw ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) rl_body.getLayoutParams();
        if (!ScreenUtils.isTabletDevice(context)) {
            aspectRatio = 0.4256559908390045;//高宽比
            int width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(32);
            // Adding 0.5 before the int cast rounds to the nearest pixel. With a 1080px screen and
            // dip2px(32) returning 96, the width is 984 and the height is (int)(418.85+0.5) = 419.
            int height = (int) ((width * aspectRatio) + 0.5);
            layoutParams.width = width;
            layoutParams.height = height;
        } else {
            aspectRatio = 0.4166666567325592;//高宽比
            // Example: a 2048px screen with dip2px(88) returning 264 gives (2048-264)/2 = 892px
            // wide and (int)(371.67+0.5) = 372px tall.
            int width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(88)) / 2;
            int height = (int) ((width * aspectRatio) + 0.5);
            layoutParams.width = width;
            layoutParams.height = height;
        }

        ImageView img = holder.getView(R.id.img_bg);
        //0 解锁 1是未解锁的
        GlideUtil.loadGrayscaleImage(context, item.getPoster_path(), img, ScreenUtils.dip2px(6));
        // Any non-zero is_lock shows the lock icon, not only 1.
        holder.setVisible(R.id.img_lock, item.getIs_lock() != 0);
    }
}
