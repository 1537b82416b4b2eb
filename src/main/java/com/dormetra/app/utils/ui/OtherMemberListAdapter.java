/*
 * Binds each entry to a row with a circular avatar and nick name, alternating the row background
 * between two colours by position.
 */
package com.dormetra.app.utils.ui;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.StudentsOfTeacherEntity;
import com.dormetra.app.utils.GlideUtil;

import java.util.List;

public class OtherMemberListAdapter extends BaseQuickAdapter<StudentsOfTeacherEntity.StudentListBean, BaseViewHolder> {

    public Context mContext;

    public OtherMemberListAdapter(@Nullable List<StudentsOfTeacherEntity.StudentListBean> data, Context mContext) {
        super(R.layout.item_member_other, data);
        this.mContext = mContext;
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, StudentsOfTeacherEntity.StudentListBean item) {

        GlideUtil.loadCircleImage(mContext, item.getIcon(), (ImageView) helper.getView(R.id.img_head));
        helper.setText(R.id.tv_name, item.getNick_name());

        // The position comes from looking the item up in the adapter data, not from the holder.
        int position = getItemPosition(item);
        LinearLayout linearLayout = helper.getView(R.id.ll);
        // Even positions 0, 2 and 4 get the first colour and odd ones the second. A negative
        // position leaves a nonzero remainder in Java and so takes the second colour.
        if (position % 2 == 0) {
            linearLayout.setBackgroundColor(Color.parseColor("#C1C9E9"));
        } else {
            linearLayout.setBackgroundColor(Color.parseColor("#C9D1EE"));
        }
    }
}
