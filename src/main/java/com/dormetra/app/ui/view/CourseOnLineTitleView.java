/*
 * Gives MyPagerTitleView a course-specific name and exposes only its single-Context constructor,
 * adding no behaviour of its own.
 */
package com.dormetra.app.ui.view;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * 课程页签标题：与MyPagerTitleView相同（选中时selectedColor、17sp粗体，未选中时normalColor、14sp常规）。
 */
public class CourseOnLineTitleView extends MyPagerTitleView {

    public CourseOnLineTitleView(@NonNull Context context) {
        super(context);
    }
}
