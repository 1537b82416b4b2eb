/*
 * Binds report entries as rows with 19dp of horizontal padding, a 38dp-high vertically centered
 * title and a checkmark shown only on checked entries. Checked rows also get the tk_report_stu
 * background instead of white. All of this layout is reapplied on each bind.
 */
package com.zalnotra.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.zalnotra.R;
import com.zalnotra.entity.ReportProblemBean;
import com.zalnotra.tools.KeyBoardUtil;

import java.util.List;

public class ReportStudentsAdapter extends BaseRecyclerViewAdapter<ReportProblemBean> {

    public ReportStudentsAdapter(Context context, List<ReportProblemBean> data, int layoutId) {
        super(context, data, layoutId);
    }


    @Override
    public void onBindData(RecyclerViewHolder holder, ReportProblemBean model, int position) {
        holder.itemView.setPadding(KeyBoardUtil.dp2px(mContext, 19), 0, KeyBoardUtil.dp2px(mContext, 19), 0);

        // The cast requires tv_content's parent in the row layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.getTextView(R.id.tv_content).getLayoutParams();
        layoutParams.height = KeyBoardUtil.dp2px(mContext, 38);
        layoutParams.leftMargin = KeyBoardUtil.dp2px(mContext, 4);
        holder.getTextView(R.id.tv_content).setLayoutParams(layoutParams);
        holder.getTextView(R.id.tv_content).setGravity(Gravity.CENTER_VERTICAL);

        holder.itemView.setBackgroundResource(model.isCheck() ? R.color.tk_report_stu : R.color.white);
        holder.getTextView(R.id.tv_content).setText(model.getTitle());
        holder.getImageView(R.id.iv_select).setImageResource(R.drawable.tk_report_stu_select);
        // INVISIBLE rather than GONE keeps the icon's space, so the title does not shift when the
        // check state changes.
        holder.getImageView(R.id.iv_select).setVisibility(model.isCheck() ? View.VISIBLE : View.INVISIBLE);
    }
}
