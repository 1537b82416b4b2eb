/*
 * Lists the students of one class in item_choose_student_class rows. Each row shows the student's
 * nickname and a circular avatar through GlideUtil, with a status mark visible only while the
 * student is selected.
 */
package com.dormetra.app.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.StudentsOfTeacherEntity;
import com.dormetra.app.utils.GlideUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChooseStudentClassAdapter extends BaseQuickAdapter<StudentsOfTeacherEntity.StudentListBean, BaseViewHolder> {
    public Context context;

    public ChooseStudentClassAdapter(Context context, @Nullable List<StudentsOfTeacherEntity.StudentListBean> data) {
        super(R.layout.item_choose_student_class, data);
        this.context = context;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, StudentsOfTeacherEntity.StudentListBean item) {
        // img_status follows isSelected only when the row binds, so a selection change shows up
        // only after that row is notified.
        holder.setText(R.id.tv, item.getNick_name())
                .setVisible(R.id.img_status, item.isSelected());
        GlideUtil.loadCircleImage(context,item.getIcon(), (ImageView) holder.getView(R.id.img));
    }
}
