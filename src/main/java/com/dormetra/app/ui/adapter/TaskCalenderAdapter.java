/*
 * Lays out check-in calendar days, each showing its points and a date label. Every position except
 * 6 gets a right margin derived from the screen width, and positions 0 and 1 get fixed labels
 * instead of the item's date.
 */
package com.dormetra.app.ui.adapter;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.base.JYQFApplication;
import com.dormetra.app.model.TaskInfoEntity;
import com.dormetra.app.utils.ScreenUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TaskCalenderAdapter extends BaseQuickAdapter<TaskInfoEntity.CheckinInfoBean.CalendarListBean, BaseViewHolder> {

    public TaskCalenderAdapter(@Nullable List<TaskInfoEntity.CheckinInfoBean.CalendarListBean> data) {
        super(R.layout.item_task_calender, data);

    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, TaskInfoEntity.CheckinInfoBean.CalendarListBean item) {
        // The margin divides the width left after dip2px(260) into six gaps. On a 1080-pixel
        // screen where dip2px(260) is 780, each gap is (1080 - 780) / 6 + 0.5, truncated to 50.
        // Position 6 is reset to zero on every bind because holders are reused.
        if(helper.getLayoutPosition() !=6) {
            LinearLayout ll = helper.getView(R.id.ll);
            int mermage = (int) (((ScreenUtils.getScreenWidth(JYQFApplication.getAppContext()) - ScreenUtils.dip2px(260.0F)) / 6f) + 0.5);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) ll.getLayoutParams();
            layoutParams.setMargins(0, 0, mermage, 0);
        } else {
            LinearLayout ll = helper.getView(R.id.ll);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) ll.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
        }

        helper.setText(R.id.tv_score,item.getPoint());
        // Position 0 shows 今日 (today) and position 1 shows 明日 (tomorrow). From position 2 on, the
        // item's own date string is shown.
        if (helper.getLayoutPosition() == 0) {
            helper.setText(R.id.tv_date, "今日");
        } else if (helper.getLayoutPosition() == 1) {
            helper.setText(R.id.tv_date, "明日");
        } else {
            helper.setText(R.id.tv_date, item.getDate());
        }

    }

}
