/*
 * Renders a teacher's activation codes as a table whose row 0 acts as the header, with a grey
 * background, grey text and column titles instead of data. Two layouts are registered by item
 * type: type 1 for used codes and type 0 for unused codes, and the unused layout adds an action
 * button. Data rows mask the code with AesUtils.maskStr and format times with
 * DateUtils.getCurrentTime.
 */
package com.dormetra.app.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.base.JYQFApplication;
import com.dormetra.app.model.TeacherActiveCodeEntity;
import com.dormetra.app.utils.AesUtils;
import com.dormetra.app.utils.DateUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JiHuoMaAdapter extends BaseMultiItemQuickAdapter<TeacherActiveCodeEntity.ActiveCodeListBean, BaseViewHolder> {

    public JiHuoMaAdapter(@Nullable List<TeacherActiveCodeEntity.ActiveCodeListBean> data) {
        super(data);
        // Each item's type selects between these two layouts, and convert reads tv1, tv2, tv3 and
        // ll from both of them.
        addItemType(1, R.layout.item_jihuoma_use);//已激活
        addItemType(0, R.layout.item_jihuoma_nouse);//未激活
    }


    @Override
    public void convert(@NotNull BaseViewHolder holder, TeacherActiveCodeEntity.ActiveCodeListBean item) {

        TextView tv1 = holder.getView(R.id.tv1);
        TextView tv2 = holder.getView(R.id.tv2);
        TextView tv3 = holder.getView(R.id.tv3);
        LinearLayout ll = holder.getView(R.id.ll);

        // Whichever item sits at index 0 becomes the header: its fields are ignored, except its
        // status, which chooses which header titles appear.
        int position = getItemPosition(item);
        // Both branches set the background and all three text colors because recycled holders keep
        // whatever the previous bind set.
        if (position == 0) {
            ll.setBackgroundColor(Color.parseColor("#F7F7F7"));
            tv1.setTextColor(JYQFApplication.getAppContext().getResources().getColor(R.color.black_666));
            tv2.setTextColor(JYQFApplication.getAppContext().getResources().getColor(R.color.black_666));
            tv3.setTextColor(JYQFApplication.getAppContext().getResources().getColor(R.color.black_666));
        } else {
            ll.setBackgroundColor(JYQFApplication.getAppContext().getResources().getColor(R.color.white));
            tv1.setTextColor(JYQFApplication.getAppContext().getResources().getColor(R.color.black));
            tv2.setTextColor(JYQFApplication.getAppContext().getResources().getColor(R.color.black));
            tv3.setTextColor(JYQFApplication.getAppContext().getResources().getColor(R.color.black));
        }
        // The text columns follow statusX rather than the item type. Status 1 shows the activating
        // user, or "-" when that field is empty, and the activation date.
        if (item.getStatusX() == 1) {//已激活
            holder.setText(R.id.tv1, position != 0 ? AesUtils.maskStr(item.getCode_value()) : "激活码")
                    .setText(R.id.tv2, position == 0 ? "激活手机号" : TextUtils.isEmpty(item.getActive_user()) ?
                            "-" : item.getActive_user())
                    .setText(R.id.tv3, position == 0 ? "激活日期" : DateUtils.getCurrentTime(item.getActive_time()));
        } else {//未激活
            // Any status other than 1 takes this branch and shows the purchase and expiry dates.
            holder.setText(R.id.tv1, position != 0 ? AesUtils.maskStr(item.getCode_value()) : "激活码")
                    .setText(R.id.tv2, position == 0 ? "购买日期" : DateUtils.getCurrentTime(item.getTeacher_buy_time()))
                    .setText(R.id.tv3, position == 0 ? "截止日期" : DateUtils.getCurrentTime(item.getExpire_time()));

            // The header row turns the button into a plain "操作" title with no background, while
            // data rows get the styled "激活" button. Each branch resets text, background and color
            // so that reused views don't keep the other row kind's look.
            TextView tv_jh = holder.getView(R.id.tv_jh);
            if (position == 0) {
                tv_jh.setText("操作");
                tv_jh.setBackground(null);
                tv_jh.setTextColor(JYQFApplication.getAppContext().getResources().getColor(R.color.black_666));
            } else {
                tv_jh.setText("激活");
                tv_jh.setBackgroundResource(R.drawable.bg_jihuo);
                tv_jh.setTextColor(JYQFApplication.getAppContext().getResources().getColor(R.color.white));
            }
        }
    }
}
