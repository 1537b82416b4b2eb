/*
 * Fills an item_user_day_score row with one score's daily practice summary. The row shows the
 * score name in title marks, the practice time, counts per mode and per segment, the best points,
 * and a star rating set through ScoreStar.
 */
package com.dormetra.app.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.UserDayReportEntity;
import com.dormetra.app.ui.view.ScoreStar;
import com.dormetra.app.utils.DateUtils;

import java.util.List;

public class UserDayScoreAdapter extends BaseQuickAdapter<UserDayReportEntity.DayInfoBean.ScoreListBean, BaseViewHolder> {
    public UserDayScoreAdapter(@Nullable List<UserDayReportEntity.DayInfoBean.ScoreListBean> data) {
        super(R.layout.item_user_day_score, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, UserDayReportEntity.DayInfoBean.ScoreListBean item) {
        // Each point field shows only when it is greater than zero and shows "--" otherwise, so a
        // point of 0 reads as no result. Practice time is multiplied by 1000 and truncated to long
        // before it goes to DateUtils.getFormatTime, so 90.5 becomes 90500.
        helper.setText(R.id.tv_name, "《" + item.getScore_name() + "》")
                .setText(R.id.tv_point, item.getPoint() > 0 ? item.getPoint() + "分" : "--")
                .setText(R.id.tv_lxsc, "练习时长：" + DateUtils.getFormatTime((long)(item.getPractice_time()*1000.0)))
                .setText(R.id.tv_lxcs, "练习次数：" + item.getPractice_num() + "次")
                .setText(R.id.tv_fd, "分段：" + item.getSegment_num() + "次")
                .setText(R.id.tv_sp, "识谱：" + item.getMode_0() + "次")
                .setText(R.id.tv_wz, "完整：" + item.getAll_num() + "次")
                .setText(R.id.tv_jc, "纠错：" + item.getMode_1() + "次")
                .setText(R.id.tv_qq, item.getUp_down_foot_max() > 0 ? "全曲：" + item.getUp_down_foot_max() + "分" : "全曲：--")
                .setText(R.id.tv_sj, item.getUp_max() > 0 ? "上键：" + item.getUp_max() + "分" : "上键：--")
                .setText(R.id.tv_xj, item.getDown_max() > 0 ? "下键：" + item.getDown_max() + "分" : "下键：--")
                .setText(R.id.tv_jj, item.getFoot_max() > 0 ? "脚键：" + item.getFoot_max() + "分" : "脚键：--");
        ((ScoreStar) helper.getView(R.id.star)).setStarMark(item.getStar_num());
    }
}
