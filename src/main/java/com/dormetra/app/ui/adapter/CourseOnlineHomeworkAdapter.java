/*
 * Binds homework rows that show a course name and a done/total count; for example, 3 of 5 gives
 * progress text ending in "3/5".
 */
package com.dormetra.app.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.CourseOnLineEntity;

import java.util.List;

public class CourseOnlineHomeworkAdapter extends BaseQuickAdapter<CourseOnLineEntity.CourseOnLineBean, BaseViewHolder> {
    public CourseOnlineHomeworkAdapter(@Nullable List<CourseOnLineEntity.CourseOnLineBean> data) {
        super(R.layout.item_course_online_homework, data);

    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CourseOnLineEntity.CourseOnLineBean item) {
        // Both counts are concatenated exactly as returned, with no formatting or bounds applied.
        helper.setText(R.id.tv_name,item.getCourse_name()).setText(R.id.tv_pro,"已完成："+item.getHomework_have_done()+"/"+item.getHomework_total());
        
    }
}
