/*
 * Binds pushed homework items into rows. Each row has a horizontal nested list of students and a
 * one-line summary of the practice settings built from the mode, tempo, keyboard flags and
 * optional segment. Each row also shows the start–end time range, the required repetitions and
 * score, and a "more" marker when the students overflow.
 */
package com.dormetra.app.ui.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.HomeworkListEntity;
import com.dormetra.app.utils.DateUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ScoreHomeworkAdapter extends BaseQuickAdapter<HomeworkListEntity.PushHomeworkListBean, BaseViewHolder> {
    /**
     * Used to build the nested layout manager and StudentAdapter on every bind.
     */
    public Context context;

    public ScoreHomeworkAdapter(Context context, @Nullable List<HomeworkListEntity.PushHomeworkListBean> data) {
        super(R.layout.item_score_homework_adapter, data);
        this.context=context;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, HomeworkListEntity.PushHomeworkListBean item) {
        // A new LinearLayoutManager and StudentAdapter are created on each bind and replace
        // whatever the recycled row held before.
        RecyclerView rvStudent = helper.getView(R.id.rv_student);
        rvStudent.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        StudentAdapter studentAdapter = new StudentAdapter(context, item.getStudent_list());
        rvStudent.setAdapter(studentAdapter);
        // pass touches on the student list through to the item view
        rvStudent.setOnTouchListener((v1, event) -> helper.itemView.onTouchEvent(event));

        StringBuilder peizhi = new StringBuilder();
        // Mode 0 selects "识谱". Any other value, not only 1, selects "纠错".
        if (item.getMode() == 0) {
            peizhi.append("识谱/");
        } else {
            peizhi.append("纠错/");
        }
        // For example, mode 0 with tempo 80 gives "识谱/tempo:80/" at this point.
        peizhi.append("tempo:" + item.getTempo() + "/");
        // keyboard flags: upper, lower, pedal
        String shoushiqxl = item.getKeyboard();
        // Each of the eight three-character flag strings maps to its label. For example, "101"
        // becomes "上+脚" and "000" adds nothing. Any other string throws IllegalStateException and
        // fails the bind, and a null keyboard value makes the string switch throw
        // NullPointerException.
        switch (shoushiqxl) {
            case "000":
                shoushiqxl = "";
                break;
            case "001":
                shoushiqxl = "脚";
                break;
            case "010":
                shoushiqxl = "下";
                break;
            case "011":
                shoushiqxl = "下+脚";
                break;
            case "100":
                shoushiqxl = "上";
                break;
            case "101":
                shoushiqxl = "上+脚";
                break;
            case "110":
                shoushiqxl = "上+下";
                break;
            case "111":
                shoushiqxl = "上+下+脚";
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + item.getKeyboard());
        }
        peizhi.append(shoushiqxl);

        // The segment is added only when neither end is -1. For example, start 3 and end 8 append
        // "/分段练习:3-8".
        if (item.getSegment_end() != -1 && item.getSegment_start() != -1) {
            peizhi.append("/分段练习:" + item.getSegment_start() + "-" + item.getSegment_end());
        }

        String start = DateUtils.getCurrentTimePoint(item.getStart_time());
        String end = DateUtils.getCurrentTimePoint(item.getEnd_time());
        // The "more" view appears only when there are four or more students.
        boolean isLarge = item.getStudent_list().size() > 3;
        helper.setText(R.id.tv_peizhi, peizhi.toString())
              .setText(R.id.tv_time, start + "~" + end)
              .setText(R.id.tv_yaoqiu, item.getPractice_num() + "次 " + "分数" + item.getPoint())
              .setVisible(R.id.more, isLarge);

    }


}
