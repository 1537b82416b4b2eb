/*
 * Shows course systems as poster tiles with a name. On phones each poster is resized to a third of
 * the screen width minus margins, with its height set by posterRatio, while on tablets the
 * layout's own size is kept.
 */
package com.dormetra.app.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.base.JYQFApplication;
import com.dormetra.app.model.MadeCourseEntity;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.ScreenUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MadeCourseAdapter extends BaseQuickAdapter<MadeCourseEntity.CourseSystem, BaseViewHolder> {

    public MadeCourseAdapter(@Nullable List<MadeCourseEntity.CourseSystem> data) {
        super(R.layout.item_made_course, data);
    }

    /**
     * Height-to-width factor for phone posters.
     */
    public float posterRatio = 1.5233645F;

    @Override
    public void convert(@NotNull BaseViewHolder holder, MadeCourseEntity.CourseSystem item) {
        ImageView imageView = holder.getView(R.id.img);
        if (!ScreenUtils.isTabletDevice(JYQFApplication.getAppContext())) {
            int radius = 18;
            int screenWidth = ScreenUtils.getScreenWidth(JYQFApplication.getAppContext());
            // Example: on a 1080 px screen where dip2px(54) returns 162, width = (1080 - 162) / 3
            // = 306, and height = 306 * 1.5233645 + 0.5 ≈ 466.
            float width =  ( screenWidth - ScreenUtils.dip2px(radius * 3)) / 3.0f;
            int expectWidth = (int) (width + 0.5);
            int expectHeight = (int) (expectWidth * posterRatio + 0.5);
            // Fresh LinearLayout.LayoutParams replace the existing ones, so any margins from the
            // layout file are dropped on phones.
            imageView.setLayoutParams(new LinearLayout.LayoutParams(expectWidth, expectHeight));
        }
        GlideUtil.loadDIYCourse(JYQFApplication.getAppContext(), item.getPoster_path(), imageView, ScreenUtils.dip2px(4));
        holder.setText(R.id.tv, item.getName());
    }

}
