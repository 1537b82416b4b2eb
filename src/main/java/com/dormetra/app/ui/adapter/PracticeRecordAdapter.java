package com.dormetra.app.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.PracticeRecordEntity;
import com.dormetra.app.utils.GlideUtil;

import java.util.List;

import l.e.a.e_2;
import l.e.a.f_2;

/**
 * Practice history rows show name, composer and arranger. Unlike the score list, the VIP badge is
 * not behind any flag: it shows for any non-zero vip_type.
 */
public class PracticeRecordAdapter extends BaseQuickAdapter<PracticeRecordEntity.PracticeInfoBean.PracticeRecordListBean, BaseViewHolder> {

    public PracticeRecordAdapter(@f_2 List<PracticeRecordEntity.PracticeInfoBean.PracticeRecordListBean> data) {
        super(R.layout.item_practice_record, data);
    }

    @Override
    public void convert(@e_2 BaseViewHolder helper, PracticeRecordEntity.PracticeInfoBean.PracticeRecordListBean item) {
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_zuoqu,"作曲："+item.getComposer())
                .setText(R.id.tv_bianqu,"编曲："+item.getArranger())
                .setVisible(R.id.img_vip,item.getVip_type()==0?false:true);

        GlideUtil.loadImage(item.getPoster_path(),(ImageView)helper.getView(R.id.img));
    }
}
