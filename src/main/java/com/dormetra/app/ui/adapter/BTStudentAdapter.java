/*
 * Shows a ranked list of students in item_student_bt rows, giving each row's rank, name, mobile
 * and activity count.
 */
package com.dormetra.app.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.BeautifulTeacherInfo;

import java.util.List;

public class BTStudentAdapter extends BaseQuickAdapter<BeautifulTeacherInfo.TopStudentListBean, BaseViewHolder> {

    public BTStudentAdapter(@Nullable List<BeautifulTeacherInfo.TopStudentListBean> data) {
        super(R.layout.item_student_bt, data);
    }
    @Override
    public void convert(@NonNull BaseViewHolder holder, BeautifulTeacherInfo.TopStudentListBean item) {
        // The rank is the item's index plus one. The int addition runs before the string
        // concatenation, so index 0 shows "1", not "01".
        holder.setText(R.id.tv, getItemPosition(item)+1+"")
                .setText(R.id.tv_name, item.getStudent_name())
                .setText(R.id.tv_mobile, item.getStudent_mobile())
                .setText(R.id.tv_number, item.getActivity_num()+"");
    }
}
