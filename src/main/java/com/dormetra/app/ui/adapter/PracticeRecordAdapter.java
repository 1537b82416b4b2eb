/*
 * Shows practice record rows with score name, composer, arranger and cover image, plus a VIP badge
 * for any item whose vip type is non-zero.
 */
package com.dormetra.app.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.PracticeRecordEntity;
import com.dormetra.app.utils.GlideUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PracticeRecordAdapter extends BaseQuickAdapter<PracticeRecordEntity.PracticeInfoBean.PracticeRecordListBean, BaseViewHolder> {

    public PracticeRecordAdapter(@Nullable List<PracticeRecordEntity.PracticeInfoBean.PracticeRecordListBean> data) {
        super(R.layout.item_practice_record, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, PracticeRecordEntity.PracticeInfoBean.PracticeRecordListBean item) {
        // Composer and arranger get the fixed prefixes "作曲：" and "编曲："; the badge shows for every
        // vip type except 0.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_zuoqu,"作曲："+item.getComposer())
                .setText(R.id.tv_bianqu,"编曲："+item.getArranger())
                .setVisible(R.id.img_vip,item.getVip_type()==0?false:true);

        // The cover is reloaded on every bind, so a reused row never keeps another record's image.
        GlideUtil.loadImage(item.getPoster_path(),(ImageView)helper.getView(R.id.img));
    }
}
