/*
 * Binds each YKTClientMsg.Data entry to one result row. The row shows a circular avatar from icon,
 * the nick name, the point total, and the counts of wrong, early and late notes.
 */
package com.dormetra.app.utils.ui;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.utils.GlideUtil;

import java.util.List;

public class StudentPlayResultAdapter extends BaseQuickAdapter<YKTClientMsg.Data, BaseViewHolder> {
    public Context mContext;

    public StudentPlayResultAdapter(@Nullable List<YKTClientMsg.Data> data, Context context) {
        super(R.layout.item_ykt_student_play_result, data);
        this.mContext = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, YKTClientMsg.Data item) {
        // Uses the context passed to the constructor, so that context must be valid whenever rows
        // bind.
        GlideUtil.loadCircleImage(mContext, item.icon, (ImageView) helper.getView(R.id.img));
        helper.setText(R.id.tv_name, item.nick_name)
                .setText(R.id.tv_point, item.point+"分")
                .setText(R.id.tv_error, "错音x"+(item.error_num+item.miss_num))
                .setText(R.id.tv_fast, "弹早x"+item.fast_num)
                .setText(R.id.tv_slow, "弹晚x"+item.slow_num)
                .setText(R.id.tv_more, "多弹x0");
    }
}
