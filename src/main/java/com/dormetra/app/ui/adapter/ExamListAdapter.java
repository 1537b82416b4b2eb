/*
 * Binds exam level rows that use one of two layouts. Each row shows a name and a lock icon. Rows
 * with a point also show that point beside a retry label, which is styled by lock state.
 */
package com.dormetra.app.ui.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.base.JYQFApplication;
import com.dormetra.app.model.BaseSubLevelEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ExamListAdapter extends BaseMultiItemQuickAdapter<BaseSubLevelEntity.BaseSublevelListBean, BaseViewHolder> {


    public ExamListAdapter(@Nullable List<BaseSubLevelEntity.BaseSublevelListBean> data) {
        super(data);
        // The library picks each row's layout from its item type: -1 gives the plain row and 0
        // gives the row with a point.
        addItemType(-1, R.layout.item_exam_normal);
        addItemType(0, R.layout.item_exam_have_point);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, BaseSubLevelEntity.BaseSublevelListBean item) {

        // This branches on point, not on item type. Items with a point above -1, including 0,
        // therefore need the type whose layout holds tv_point and tv_answer_again.
        if (item.getPoint() > -1) {
            helper.setText(R.id.tv_name, item.getName())
                    .setText(R.id.tv_point, item.getPoint() + "")
                    .setVisible(R.id.img_lock, item.getIs_lock() != 0);
            TextView tv_answer_again = helper.getView(R.id.tv_answer_again);
            // Any nonzero is_lock counts as locked and gets the locked background with translucent
            // white text.
            if (item.getIs_lock() == 0) {
                tv_answer_again.setBackground(JYQFApplication.getAppContext().getResources().getDrawable(R.drawable.bg_answer_again));
                tv_answer_again.setTextColor(JYQFApplication.getAppContext().getResources().getColor(R.color.white));
            } else {
                tv_answer_again.setBackground(JYQFApplication.getAppContext().getResources().getDrawable(R.drawable.bg_answer_again_lock));
                tv_answer_again.setTextColor(Color.parseColor("#aaffffff"));
            }
        } else {
            // Plain rows have no retry label, so only the answer text changes colour when the row
            // is locked.
            helper.setText(R.id.tv_name, item.getName())
                    .setVisible(R.id.img_lock, item.getIs_lock() != 0)
                    .setTextColor(R.id.tv_answer, item.getIs_lock() == 0 ? JYQFApplication.getAppContext().getResources().getColor(R.color.white) : JYQFApplication.getAppContext().getResources().getColor(R.color.white_trans_80));
        }


    }
}
