/*
 * Lists activity entries, each with a position-numbered name and an optional image loaded through
 * GlideUtil with a 10dp corner. convert does the full bind. onBindViewHolder catches partial
 * updates that carry a payload and refreshes only the image area, leaving the name text as it was.
 */
package com.dormetra.app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.BTActivityList;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.ScreenUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class StudentActivityAdapter extends BaseQuickAdapter<BTActivityList.ActivityListBean, BaseViewHolder> {
    public Context context;

    public StudentActivityAdapter(@Nullable List<BTActivityList.ActivityListBean> data, Context context) {
        super(R.layout.item_student_activity_bt, data);
        this.context = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BTActivityList.ActivityListBean item) {
        // The number is the item's index plus one, so the first entry reads "1、" followed by its
        // name.
        helper.setText(R.id.tv_name, getItemPosition(item) + 1 + "、" + item.getName());
        String image = item.getPic_path();
        // A null or empty pic_path hides the whole rl container instead of starting a load.
        if (TextUtils.isEmpty(image)) {
            helper.setVisible(R.id.rl, false);
        } else {
            helper.setVisible(R.id.rl, true);
            GlideUtil.loadVideoCustomeCorner(context, image, (ImageView) helper.getView(R.id.img), ScreenUtils.dip2px(10));
        }
    }

    @Override
    public void onBindViewHolder(@NotNull BaseViewHolder holder, int i, @NotNull List<Object> list) {
        // A non-empty payload list means a partial refresh. The image is also cleared when hidden,
        // so a stale picture can't reappear later.
        if (list != null && list.size() != 0) {
            BTActivityList.ActivityListBean item = getItem(i);
            String image = item.getPic_path();
            if (TextUtils.isEmpty(image)) {
                holder.setVisible(R.id.rl, false).setImageDrawable(R.id.img, null);
            } else {
                holder.setVisible(R.id.rl, true);
                GlideUtil.loadVideoCustomeCorner(context, image, (ImageView) holder.getView(R.id.img), ScreenUtils.dip2px(10));
            }
        } else {
            super.onBindViewHolder(holder, i, list);
        }
    }
}
