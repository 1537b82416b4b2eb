/*
 * Binds online course items into rows showing the teacher, the course name, a rounded-corner icon
 * and a price. A free course shows a text label with no drawable, and a paid course shows the
 * number with a coin drawable on its right.
 */
package com.dormetra.app.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.CourseOnLineEntity;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.ScreenUtils;

import java.util.List;

public class RecommendVideoCourseAdapter extends BaseQuickAdapter<CourseOnLineEntity.CourseOnLineBean, BaseViewHolder> {
    /**
     * Kept from construction for loading images and reading drawables during every bind. It must
     * stay valid for the adapter's lifetime.
     */
    public Context context;

    public RecommendVideoCourseAdapter(@Nullable List<CourseOnLineEntity.CourseOnLineBean> data, Context context) {
        super(R.layout.item_recommend_video_course, data);
        this.context = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CourseOnLineEntity.CourseOnLineBean item) {
        holder.setText(R.id.tv_teacher, "主讲老师 | " + item.getTeacher_name())
                .setText(R.id.tv_name, item.getCourse_name());
        GlideUtil.loadScoreCustomeCorner(context, item.getIcon_path(), (ImageView) holder.getView(R.id.img), ScreenUtils.dip2px(4));
        TextView tvPrice = holder.getView(R.id.tv_price);
        // A price of exactly 0 counts as free. Both branches set the compound drawables, so a
        // recycled row that last showed a paid course does not keep its coin icon.
        if (item.getPrice() == 0) {
            tvPrice.setText("免费");
            tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            tvPrice.setText(item.getPrice() + "");
            // The coin drawable goes in the right slot, with 3dp of padding between it and the
            // price text.
            tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.ic_yinyuedou_14), null);
            tvPrice.setCompoundDrawablePadding(ScreenUtils.dip2px(3));
        }
    }
}
