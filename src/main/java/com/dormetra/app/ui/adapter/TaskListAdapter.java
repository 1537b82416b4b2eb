/*
 * Binds tasks to item_task_list rows. Each row shows the name, a progress text of finished over
 * total (3 of 5 shows as 3/5), and a status badge whose text, colour and background all come from
 * get_point.
 */
package com.dormetra.app.ui.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.TaskInfoEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TaskListAdapter extends BaseQuickAdapter<TaskInfoEntity.TaskListBean, BaseViewHolder> {
    public TaskListAdapter( @Nullable List<TaskInfoEntity.TaskListBean> data) {
        super(R.layout.item_task_list, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, TaskInfoEntity.TaskListBean item) {
        helper.setText(R.id.tv_name,item.getName())
                .setText(R.id.tv_progress,item.getFinish_num()+"/"+item.getTotal_num());

        TextView tvStatus = helper.getView(R.id.tv_status);

        // -1 shows 未完成 (not finished) on bg_gray_bk_10, 0 shows 领取 (claim) on bg_maincolor_10, and
        // 1 shows 已领取 (claimed) on bg_maincolor_bk_10. Any other value changes nothing, so a
        // reused row keeps the previous task's badge.
        switch (item.getGet_point()) {
            case -1:
                tvStatus.setTextColor(Color.parseColor("#a5a5a5"));
                tvStatus.setText("未完成");
                tvStatus.setBackgroundResource(R.drawable.bg_gray_bk_10);
                break;
            case 0:
                tvStatus.setTextColor(Color.parseColor("#ffffff"));
                tvStatus.setText("领取");
                tvStatus.setBackgroundResource(R.drawable.bg_maincolor_10);
                break;
            case 1:
                tvStatus.setTextColor(Color.parseColor("#963BCB"));
                tvStatus.setText("已领取");
                tvStatus.setBackgroundResource(R.drawable.bg_maincolor_bk_10);
                break;
        }

    }

}
