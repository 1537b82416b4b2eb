/*
 * Fills item_teacher_hot_action rows for activity records in one chained bind. Each row gets the
 * name and time, the counts of actors, pictures and videos, and text for type, binding, status and
 * comment. The time is formatted through DateUtils, and the three code-to-text lookups go through
 * HotActionUtils.
 */
package com.dormetra.app.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.HotActionListEntity;
import com.dormetra.app.utils.DateUtils;
import com.dormetra.app.utils.HotActionUtils;

import java.util.List;

public class TeacherHotActionAdapter extends BaseQuickAdapter<HotActionListEntity.ActivtiyListBean, BaseViewHolder> {
    public TeacherHotActionAdapter(@Nullable List<HotActionListEntity.ActivtiyListBean> data) {
        super(R.layout.item_teacher_hot_action, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HotActionListEntity.ActivtiyListBean item) {
        // The three counts are list sizes, so the actor, picture and video lists must all be
        // non-null for the bind to succeed. An empty list shows 0.
        helper.setText(R.id.tv_name,item.getActivity_name())
                .setText(R.id.tv_time, DateUtils.getCurrentTime(item.getActivity_time()))
                .setText(R.id.tv_num_people,""+item.getActor_list().size())
                .setText(R.id.tv_num_pic,""+item.getPic_list().size())
                .setText(R.id.tv_num_video,""+item.getVideo_list().size())
                .setText(R.id.tv_type, HotActionUtils.getActionType(item.getActivity_type()))
                .setText(R.id.tv_guishu, HotActionUtils.getActionBind(item.getBind_type()))
                .setText(R.id.tv_status, HotActionUtils.getActionStatus(item.getStatusX()))
                .setText(R.id.tv_des,item.getComment());
    }
}
