/*
 * Renders a teacher ranking. The first three positions show ic_jinpai, ic_yinpai and ic_tongpai in
 * place of a number, and later positions show a two-digit rank. Every row shows the masked mobile
 * number, the name and the hot value.
 */
package com.dormetra.app.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.TeacherRLEntity;
import com.dormetra.app.utils.AesUtils;

import java.util.List;

public class TeacherRLAdapter extends BaseQuickAdapter<TeacherRLEntity.RankListBean, BaseViewHolder> {
    public TeacherRLAdapter(@Nullable List<TeacherRLEntity.RankListBean> data) {
        super(R.layout.item_teacher_rl_ph, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TeacherRLEntity.RankListBean item) {
        String mNo;
        // The rank comes from the item's index in the adapter's data list, not from the holder
        // position.
        int corPo = getItemPosition(item);
        if (corPo == 0) {
            helper.setVisible(R.id.img_no, true).setVisible(R.id.tv_no, false).setImageResource(R.id.img_no, R.mipmap.ic_jinpai);
        } else if (corPo == 1) {
            helper.setVisible(R.id.img_no, true).setVisible(R.id.tv_no, false).setImageResource(R.id.img_no, R.mipmap.ic_yinpai);
        } else if (corPo == 2) {
            helper.setVisible(R.id.img_no, true).setVisible(R.id.tv_no, false).setImageResource(R.id.img_no, R.mipmap.ic_tongpai);
        } else {
            // Ranks below 10 are zero-padded: index 3 gives rank 4, shown as 04. Index 9 gives
            // rank 10, shown as 10 unchanged.
            if (corPo + 1 < 10) {
                mNo = "0" + (corPo + 1);
            } else {
                mNo = (corPo + 1) + "";
            }
            helper.setVisible(R.id.img_no, false).setVisible(R.id.tv_no, true).setText(R.id.tv_no,mNo);
        }

        // The mobile number goes through AesUtils.maskPhone before display, and hot_value becomes
        // text by concatenation with an empty string.
        helper.setText(R.id.tv_phone, AesUtils.maskPhone(item.getTeacher_mobile()))
                .setText(R.id.tv_name, item.getTeacher_name())
                .setText(R.id.tv_num, item.getHot_value() + "");
    }
}
