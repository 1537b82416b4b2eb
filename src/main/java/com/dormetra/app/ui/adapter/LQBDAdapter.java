/*
 * Shows one page of a practice ranking with five entries per page, turning each in-page index into
 * an overall rank. The top three ranks show medal images instead of text, and every other rank
 * shows "NO." with its one-based number.
 */
package com.dormetra.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.YearReportEntity;

import java.util.List;

public class LQBDAdapter extends BaseQuickAdapter<YearReportEntity.ReportInfoBean.RankListBean, BaseViewHolder> {

    /**
     * Zero-based page index, used only to offset ranks by five per page.
     */
    public int page = 0;

    public LQBDAdapter(@Nullable List<YearReportEntity.ReportInfoBean.RankListBean> data, int page) {
        super(R.layout.item_lianqubangdan, data);
        this.page = page;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, YearReportEntity.ReportInfoBean.RankListBean item) {
        holder.setText(R.id.tv_name, item.getScore_name())
                .setText(R.id.tv, item.getPractice_num() + "");
        // Example: on page 2, the item at index 2 gives 2 + 2 * 5 = 12 and is shown as "NO.13".
        // The factor 5 assumes that every earlier page held exactly five entries.
        int position = getItemPosition(item) + page * 5;

        ImageView imageView = holder.getView(R.id.img);
        TextView tv = holder.getView(R.id.tv_no);
        if (position == 0) {
            // Every branch sets the visibility of both views, because a recycled holder may come
            // from a row of the other kind.
            imageView.setVisibility(View.VISIBLE);
            tv.setVisibility(View.GONE);
            imageView.setImageResource(R.drawable.diyiming);
        } else if (position == 1) {
            imageView.setVisibility(View.VISIBLE);
            tv.setVisibility(View.GONE);
            imageView.setImageResource(R.drawable.dierming);
        } else if (position == 2) {
            imageView.setVisibility(View.VISIBLE);
            tv.setVisibility(View.GONE);
            imageView.setImageResource(R.drawable.disanming);
        } else {
            imageView.setVisibility(View.GONE);
            tv.setVisibility(View.VISIBLE);
            tv.setText("NO." + (position + 1));
        }
    }
}
