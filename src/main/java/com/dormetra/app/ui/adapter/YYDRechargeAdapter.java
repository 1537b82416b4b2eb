/*
 * Lays out purchase tiles for a BeanListEntity.YYDBean list in three columns, showing each bean
 * count and its price followed by 元. A full bind sizes the tile and always sets the unselected
 * background. A bind with any payload skips convert and only swaps the background according to the
 * item's isSelected flag. The selected look therefore appears only after isSelected is changed on
 * the model and the row is notified with a payload.
 */
package com.dormetra.app.ui.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.base.JYQFApplication;
import com.dormetra.app.model.BeanListEntity;
import com.dormetra.app.utils.ScreenUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 曳音豆充值
 *
 */
public class YYDRechargeAdapter extends BaseQuickAdapter<BeanListEntity.YYDBean, BaseViewHolder> {
    /**
     * Height-to-width ratios for the tile: phoneRatio on phones and padRatio on tablets.
     */
    public float phoneRatio = 0.4909091F;
    public float padRatio = 0.32068965F;

    public YYDRechargeAdapter(@Nullable List<BeanListEntity.YYDBean> data) {
        super(R.layout.item_yyd_recharge, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, BeanListEntity.YYDBean item) {
        int screenWidth = ScreenUtils.getScreenWidth(JYQFApplication.getAppContext());
        LinearLayout ll = holder.getView(R.id.ll);

        ViewGroup.MarginLayoutParams layoutParams = (GridLayoutManager.LayoutParams) ll.getLayoutParams();
        if (!ScreenUtils.isTabletDevice(JYQFApplication.getAppContext())) {

            // Example: a 1080px screen with dip2px(44) returning 132 gives (948/3f + 0.5), a width
            // of 316, and a height of (int)(155.13+0.5) = 155.
            int width = (int) ((screenWidth - ScreenUtils.dip2px(44)) / 3f + 0.5);
            int height = (int) ((width * phoneRatio) + 0.5);
            layoutParams.width = width;
            layoutParams.height = height;
        } else {
            // On tablets the gaps come from the dp_58 and dp_19 dimension resources, each
            // subtracted twice, before the remainder is split into three columns.
            int width = (int) ((screenWidth - JYQFApplication.getAppContext().getResources().getDimension(R.dimen.dp_58) * 2 - JYQFApplication.getAppContext().getResources().getDimension(R.dimen.dp_19) * 2) / 3f + 0.5);
            ll.getLayoutParams().width = width;
            int height = (int) ((width * padRatio) + 0.5);
            layoutParams.width = width;
            layoutParams.height = height;
        }
        ll.setBackgroundResource(R.drawable.bg_goods_yyd);

        holder.setText(R.id.tv_yyd, item.getBean_num() + "")
                .setText(R.id.tv_price, item.getPrice() + "元");
    }

    @Override
    public void onBindViewHolder(@NotNull BaseViewHolder holder, int position, @NotNull List<Object> payloads) {
        // An empty payload list means a full rebind through BaseQuickAdapter, which ends in
        // convert.
        if (payloads == null || payloads.size() == 0) {//全量刷新
            super.onBindViewHolder(holder, position, payloads);
        } else {
            BeanListEntity.YYDBean item = getItem(position);
            LinearLayout ll = holder.getView(R.id.ll);
            if (!item.isSelected()) {
                ll.setBackgroundResource(R.drawable.bg_goods_yyd);
            } else {
                ll.setBackgroundResource(R.drawable.bg_goods_yyd_selected);
            }
        }
    }
}
