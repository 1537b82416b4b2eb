/*
 * Shows each member of a ZJXMembersEntity list with name, gender and birthday on one line, then
 * phone and instrument, plus an identity badge. The badge, and whether its pad-sized variant is
 * used, depend on the identity value and on whether the app context reports a tablet.
 */
package com.dormetra.app.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.base.JYQFApplication;
import com.dormetra.app.model.ZJXMembersEntity;
import com.dormetra.app.utils.DateUtils;
import com.dormetra.app.utils.ScreenUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 成员列表
 *
 */
public class ZJXMembersAdapter extends BaseQuickAdapter<ZJXMembersEntity, BaseViewHolder> {
    public ZJXMembersAdapter(@Nullable List<ZJXMembersEntity> data) {
        super(R.layout.item_zjx_members, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, ZJXMembersEntity item) {
        // Gender 0 maps to "女"; every other value, not only 1, maps to "男".
        String n = item.getGender() == 0 ? "女" : "男";
        // The birthday passes through Long.valueOf into DateUtils.getTime, and the name, gender
        // and date are joined with " | ".
        holder.setText(R.id.tv_name, item.getName() + " | " + n + " | " + DateUtils.getTime(Long.valueOf(item.getBirthday())))
                .setText(R.id.tv_phone, "联系电话：" + item.getMobile())
                .setText(R.id.tv_yueqi, "比赛乐器：" + item.getPlay_type());
        ImageView idview=holder.getView(R.id.img_shenfen);
        if (ScreenUtils.isTabletDevice(JYQFApplication.getAppContext())) {
            // Identity 1 gets the ic_zuzhang icon; any other value gets ic_zuyuan. The same rule
            // is used with the phone icons below.
            idview.setImageResource(item.getIdentity() == 1 ? R.mipmap.ic_zuzhang_pad:R.mipmap.ic_zuyuan_pad);
        }else{
            idview.setImageResource(item.getIdentity() == 1 ? R.mipmap.ic_zuzhang:R.mipmap.ic_zuyuan);
        }

    }
}
