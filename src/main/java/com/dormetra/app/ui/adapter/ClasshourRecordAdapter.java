/*
 * Fills each row of a record list with the signed change, the remaining count and the formatted
 * operation time of one log entry.
 */
package com.dormetra.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.ClassHourRecordEntity;
import com.dormetra.app.utils.DateUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ClasshourRecordAdapter extends BaseQuickAdapter<ClassHourRecordEntity.CourseLogBean, BaseViewHolder> {
    public ClasshourRecordAdapter(@Nullable List<ClassHourRecordEntity.CourseLogBean> data) {
        super(R.layout.item_classhour_record, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ClassHourRecordEntity.CourseLogBean item) {
      // operation_type 0 gets the deduction prefix ending in a minus sign, and any other value
      // gets the increase prefix with no sign, so type 0 with num 2 reads "扣除-2".
      helper.setText(R.id.tv1,(item.getOperation_type()==0?"扣除-":"增加")+item.getOperation_num())
              .setText(R.id.tv2,item.getLeft_num()+"")
              .setText(R.id.tv3, DateUtils.getCurrentTimePoint(item.getOperation_time()));

    }
}
