/*
 * Renders a ranking of students by homework completion rate in item_student_practice. Each row
 * shows a medal image for the top three positions or a zero-padded rank number for the rest, then
 * the nickname, the finish rate as a percentage, the level text, the avatar and the level icon. A
 * decoration slot shows the box image when its URL is present, and otherwise an angel badge chosen
 * from angel_info.
 */
package com.dormetra.app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.StudentHomeworkFinishEntity;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.ImageLoaderUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StudentHomeworkFinishAdapter extends BaseQuickAdapter<StudentHomeworkFinishEntity.StudentRankListBean, BaseViewHolder> {
    public Context context;

    public StudentHomeworkFinishAdapter(@Nullable List<StudentHomeworkFinishEntity.StudentRankListBean> data, Context context) {
        super(R.layout.item_student_practice, data);
        this.context = context;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, StudentHomeworkFinishEntity.StudentRankListBean item) {

        // Rank comes from the item's index in the adapter data, so the list must already be in
        // ranking order.
        int position = getItemPosition(item);

        // Positions 0, 1 and 2 each set a medal image and hide the text number. Every branch sets
        // the visibility of both views because rows are recycled.
        if (position == 0) {
            helper.setVisible(R.id.img_no, true).setVisible(R.id.tv_no, false)
                    .setImageResource(R.id.img_no, R.mipmap.ic_jinpai);
        } else if (position == 1) {
            helper.setVisible(R.id.img_no, true).setVisible(R.id.tv_no, false)
                    .setImageResource(R.id.img_no, R.mipmap.ic_yinpai);
        } else if (position == 2) {
            helper.setVisible(R.id.img_no, true).setVisible(R.id.tv_no, false)
                    .setImageResource(R.id.img_no, R.mipmap.ic_tongpai);
        } else {

            String no;
            // Pads single digits: position 3 gives "04" and position 9 gives "10".
            if (position + 1 < 10) {
                no = "0" + (position + 1);
            } else {
                no = "" + (position + 1);
            }

            helper.setVisible(R.id.img_no, false).setVisible(R.id.tv_no, true).setText(R.id.tv_no, no);
        }

        // user_info is read without a null check, so every item must carry one.
        StudentHomeworkFinishEntity.StudentRankListBean.UserInfoBean userInfoBean = item.getUser_info();

        helper.setText(R.id.tv_name, userInfoBean.getNick_name())
                .setText(R.id.tv_time, item.getFinish_rate() + "%")
                .setText(R.id.tv_level, "Lv" + userInfoBean.getLevel());

        // The avatar and level icon go through ImageLoaderUtils, while the decoration below uses
        // GlideUtil with a circular crop.
        ImageLoaderUtils.displayImage(userInfoBean.getIcon(), (ImageView) helper.getView(R.id.img_head));
        ImageLoaderUtils.displayImage(userInfoBean.getLevel_icon(), (ImageView) helper.getView(R.id.img_level));

        ImageView imageView = helper.getView(R.id.img_jyt);
        // A box URL takes priority. The angel badge is considered only when box_info is null or
        // its URL is empty.
        if(userInfoBean.getBox_info()!=null&&!TextUtils.isEmpty(userInfoBean.getBox_info().getUrl())){
            GlideUtil.loadCircleImage(context,userInfoBean.getBox_info().getUrl(),imageView);
        }else {
            StudentHomeworkFinishEntity.StudentRankListBean.UserInfoBean.AngelInfoBean angelInfoBean= userInfoBean.getAngel_info();
            // The badge appears only when angel_status is 1. Types 0, 1 and 2 pick one of three
            // images, and any other type clears it.
            if(angelInfoBean!=null&&angelInfoBean.getAngel_status()==1){
                int angel_type=angelInfoBean.getAngel_type();
                if(angel_type==0){
                    imageView.setImageResource(R.mipmap.ic_tuanyuan_daren);
                }else if(angel_type==1){
                    imageView.setImageResource(R.mipmap.ic_mingxing_daren);
                }else if(angel_type==2){
                    imageView.setImageResource(R.mipmap.ic_tianshi_daren);
                }else{
                    imageView.setImageDrawable(null);
                }

            }else {
                imageView.setImageDrawable(null);
            }
        }

    }
}
