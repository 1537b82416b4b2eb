/*
 * Fills a picker whose rows are either classes or single students. A row with an empty mobile is
 * treated as a class: it shows a class icon, its name and a badge counting the selected students
 * in its nested list. Any other row is a student, shown with a nickname, a circular avatar and a
 * tick when selected. setGroupStudents writes the picks made for a class back into that row's
 * nested list and rebinds the row, which recounts the badge.
 */
package com.dormetra.app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.StudentsOfTeacherEntity;
import com.dormetra.app.utils.GlideUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChooseStudentAdapter extends BaseQuickAdapter<StudentsOfTeacherEntity.StudentListBean, BaseViewHolder> {
    public Context context;

    public ChooseStudentAdapter(Context context, @Nullable List<StudentsOfTeacherEntity.StudentListBean> data) {
        super(R.layout.item_choose_student_qp, data);
        this.context = context;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, StudentsOfTeacherEntity.StudentListBean item) {
        // TextUtils.isEmpty counts null as empty, so a missing mobile also makes a class row.
        if(TextUtils.isEmpty(item.getMobile())){
            holder.setImageResource(R.id.img,R.mipmap.ic_class_choose)
                    .setText(R.id.tv, item.getName())
                    .setVisible(R.id.img_status, false);
            // The loop expects class rows to carry a non-null nested list. For example, 5 nested
            // students with 2 selected give a badge of "2".
            int num = 0;
            for (StudentsOfTeacherEntity.StudentListBean i_bean : item.getStudent_listX()){
                if(i_bean.isSelected()){
                    num++;
                }
            }
            // The badge is shown only when there are selections and hidden otherwise.
            holder.setText(R.id.tv_num, num+"")
                    .setVisible(R.id.tv_num, num>0);
        }else{
            // Student rows hide the class badge, so a recycled class row does not leave its count
            // behind.
            holder.setText(R.id.tv, item.getNick_name())
                    .setVisible(R.id.tv_num, false)
                    .setVisible(R.id.img_status, item.isSelected());
            GlideUtil.loadCircleImage(context,item.getIcon(), (ImageView) holder.getView(R.id.img));
        }
    }

    /** Puts the students picked on a class's own screen back into that class's row, and redraws the row. */
    public void setGroupStudents(int position, @Nullable List<StudentsOfTeacherEntity.StudentListBean> picked) {
        // Nothing happens if the row, its nested list or picked is null.
        StudentsOfTeacherEntity.StudentListBean group = getItem(position);
        if (group != null && group.getStudent_listX() != null && picked != null) {
            // The nested list object is kept and only its contents are replaced.
            group.getStudent_listX().clear();
            group.getStudent_listX().addAll(picked);
            // A full rebind runs convert again, which recounts the selected students for the
            // badge.
            notifyItemChanged(position);
        }
    }
}
