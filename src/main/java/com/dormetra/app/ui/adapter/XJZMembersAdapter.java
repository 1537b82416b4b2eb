/*
 * Binds each ZJXMembersEntity into an item_xjz_members row. One text line joins the name, a gender
 * label and the formatted birthday with " | ", and two more lines put fixed labels before the
 * phone number and the instrument. A badge image is chosen from the identity value and from
 * whether the device is a tablet.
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

public class XJZMembersAdapter extends BaseQuickAdapter<ZJXMembersEntity, BaseViewHolder> {

    public XJZMembersAdapter(@Nullable List<ZJXMembersEntity> data) {
        super(R.layout.item_xjz_members, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ZJXMembersEntity item) {
        // Gender 0 maps to "女"; every other value maps to "男".
        String sex = item.getGender() == 0 ? "女" : "男";
        // The birthday goes through Long.valueOf before DateUtils.getTime, so the name line reads
        // like "name | 男 | <formatted date>".
        helper.setText(R.id.tv_name, item.getName()+" | "+sex+" | "+ DateUtils.getTime(Long.valueOf(item.getBirthday())))
                .setText(R.id.tv_phone, "联系电话："+item.getMobile())
                .setText(R.id.tv_yueqi, "比赛乐器："+item.getPlay_type());
        ImageView img = helper.getView(R.id.img_shenfen);
        // Identity 1 selects the zuzhang badge and any other value the zuyuan badge. Tablets get
        // the pad variant of the same pair.
        if(ScreenUtils.isTabletDevice(JYQFApplication.getAppContext())){
            img.setImageResource(item.getIdentity() == 1 ? R.mipmap.ic_zuzhang_pad_xjz : R.mipmap.ic_zuyuan_pad_xjz);
        }else{
            img.setImageResource(item.getIdentity()==1?R.mipmap.ic_zuzhang_xjz:R.mipmap.ic_zuyuan_xjz);
        }
    }
}
