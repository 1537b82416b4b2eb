/*
 * Binds each training-session bean to one item_train_list_new row through BaseQuickAdapter's
 * convert. The fixed text fields are set first in one chained call. Then two switches run in
 * order: the session status picks the badge text and background and whether the report button
 * shows, and the user's enrollment status picks the enrollment label and either relabels or hides
 * the button. Rows are recycled, so a code outside the listed cases leaves the earlier row's text,
 * background and visibility in place.
 */
package com.dormetra.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.TrainInfoEntity;
import com.dormetra.app.utils.DateUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TrainListNewAdapter extends BaseQuickAdapter<TrainInfoEntity.TrainInfoBean, BaseViewHolder> {

    /**
     * Used only to load the status badge backgrounds from resources.
     */
    public Context context;

    public TrainListNewAdapter(Context context, @Nullable List<TrainInfoEntity.TrainInfoBean> data) {
        super(R.layout.item_train_list_new, data);
        this.context = context;
    }


    @Override
    public void convert(@NotNull BaseViewHolder helper, TrainInfoEntity.TrainInfoBean item) {

        // A price of 0 shows the free label and any other price its number. tv_num reads as
        // enrolled over capacity, so 3 of 10 gives "3/10". Identity 0 and 1 pick the two
        // cooperation labels, and every other value picks the teacher label.
        helper.setText(R.id.tv_train_name, item.getName())
                .setText(R.id.tv_time, DateUtils.getCurrentTimePoint(item.getStart_time()) + "-" + DateUtils.getCurrentTimePoint(item.getEnd_time()))
                .setText(R.id.tv_teacher_name, item.getTeacher_name())
                .setText(R.id.tv_price, item.getPrice() == 0 ? "免费" : item.getPrice() + "")
                .setText(R.id.tv_num, item.getSuccess_num() + "/" + item.getTrain_num())
                .setText(R.id.tv_content, item.getTrain_desc())
                .setText(R.id.tv_way, item.getSign_type() == 0 ? "线上" : "线下")
                .setText(R.id.tv_duixiang, item.getIdentity() == 0 ? "琴房已合作" : item.getIdentity() == 1 ? "课堂已合作" : "教师");


        TextView tv_status = helper.getView(R.id.tv_action_status);
        TextView tv_report = helper.getView(R.id.tv_report);
        TextView tv_report_status = helper.getView(R.id.tv_report_status);

        switch (item.getTrain_status()) {
            case 0:
                tv_status.setText("招募中");
                tv_status.setBackground(context.getResources().getDrawable(R.drawable.bg_zhaomuzhong));
                tv_report.setVisibility(View.VISIBLE);
                break;
            case 1:
                tv_status.setText("已报满");
                tv_status.setBackground(context.getResources().getDrawable(R.drawable.bg_yibaoman));
                tv_report.setVisibility(View.GONE);
                break;
            case 2:
                tv_status.setText("进行中");
                tv_status.setBackground(context.getResources().getDrawable(R.drawable.bg_jinxingzhong));
                tv_report.setVisibility(View.GONE);
                break;
            case 3:
                tv_status.setText("已结束");
                tv_status.setBackground(context.getResources().getDrawable(R.drawable.bg_yijieshu));
                tv_report.setVisibility(View.GONE);
                break;
        }
        // This switch runs after the session switch, so it can hide the button but never show it
        // again. For session status 1 to 3 with user status 0, 2 or 4, the new button text lands
        // on a view that stays GONE.
        switch (item.getUser_train_status()) {
            case 0:
                tv_report_status.setText("未报名");
                tv_report.setText("立即报名");
                break;
            case 1:
                tv_report_status.setText("审核中");
                tv_report.setVisibility(View.GONE);
                break;
            case 2:
                tv_report_status.setText("审核未通过");
                tv_report.setText("重新报名");
                break;
            case 3:
                tv_report_status.setText("已报名");
                tv_report.setVisibility(View.GONE);
                break;
            case 4:
                tv_report_status.setText("已报名未支付");
                tv_report.setText("立即支付");
                break;
        }


    }
}
