/*
 * Binds a mixed list in which entries with an empty mobile are drawn as group rows and all others
 * as person rows. A group row shows a fixed icon, its name and a badge counting its selected
 * nested entries. A person row shows the nick name, a circular avatar and a mark when selected.
 * Both branches set the same four views, so a recycled row never keeps state from the other kind.
 */
package com.dormetra.app.utils.ui;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.StudentsOfTeacherEntity;
import com.dormetra.app.utils.GlideUtil;

import java.util.List;

public class InviteStudentAdapter extends BaseQuickAdapter<StudentsOfTeacherEntity.StudentListBean, BaseViewHolder> {

    public Context mContext;

    /**
     * The context is kept only for the avatar load in the person branch.
     */
    public InviteStudentAdapter(Context context, @Nullable List<StudentsOfTeacherEntity.StudentListBean> data) {
        super(R.layout.item_invite_student, data);
        this.mContext = context;
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, StudentsOfTeacherEntity.StudentListBean item) {

        // An empty or null mobile selects the group branch, since TextUtils.isEmpty treats both
        // the same.
        if (TextUtils.isEmpty(item.getMobile())) {//班级
            helper.setImageResource(R.id.img, R.mipmap.ic_class_choose)
                    .setVisible(R.id.img_status, false)
                    .setText(R.id.tv, item.getName());

            // Only the direct nested entries are counted. With three nested entries of which two
            // are selected, the badge reads 2; with none selected it is hidden rather than showing
            // 0.
            int count = 0;
            for (StudentsOfTeacherEntity.StudentListBean studentListBean : item.getStudent_listX()) {
                if (studentListBean.isSelected()) {
                    count++;
                }
            }

            if (count > 0) {
                helper.setText(R.id.tv_num, count + "");
                helper.setVisible(R.id.tv_num, true);
            } else {
                helper.setVisible(R.id.tv_num, false);
            }

            // Returning here keeps the person branch from overwriting the group's text and image.
            return;
        }

        helper.setText(R.id.tv, item.getNick_name())
                .setVisible(R.id.tv_num, false)
                .setVisible(R.id.img_status, item.isSelected());

        // The same image view that the group branch fills from a resource is filled here from a
        // remote avatar.
        GlideUtil.loadCircleImage(mContext, item.getIcon(), (ImageView) helper.getView(R.id.img));
    }
}
