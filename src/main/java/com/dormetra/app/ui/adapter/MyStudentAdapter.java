/*
 * Binds a teacher's student list whose rows use one of four layouts, chosen by each bean's item
 * type. Marker values in the mobile field decide how a row is filled: "1" or "2" leave it as
 * inflated, and an empty mobile gives a class row with name and head count. Any other row is a
 * student, with avatar, display name, membership text and a badge. The badge is the box image when
 * it has a URL; otherwise it comes from the angel info, by angel type and by whether the device is
 * a tablet.
 */
package com.dormetra.app.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.base.JYQFApplication;
import com.dormetra.app.model.BoxInfo;
import com.dormetra.app.model.StudentsOfTeacherEntity;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.ScreenUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MyStudentAdapter extends BaseMultiItemQuickAdapter<StudentsOfTeacherEntity.StudentListBean, BaseViewHolder> {

    /**
     * Registers item types 0 to 3 against their layouts; the type each bean reports must be one of
     * these.
     */
    public MyStudentAdapter(@Nullable List< StudentsOfTeacherEntity.StudentListBean> data) {
        super(data);
        addItemType(0, R.layout.item_my_student_head);
        addItemType(1, R.layout.item_my_student);
        addItemType(2, R.layout.item_add_class_head);
        addItemType(3, R.layout.item_add_class);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, StudentsOfTeacherEntity.StudentListBean item) {
        // Rows marked "1" or "2" get no data binding, so they show only what their layouts already
        // contain.
        if (!TextUtils.isEmpty(item.getMobile()) && (item.getMobile().equals("1") || item.getMobile().equals("2"))) {
            return;
        }
        // entries without a mobile number are class entries
        if (TextUtils.isEmpty(item.getMobile()) || item.getMobile().equals(3)) {
            // The count is printed with the suffix "人", so 25 students gives "25人".
            helper.setText(R.id.tv_name, item.getName())
                    .setText(R.id.tv_num, item.getStudent_num() + "人");
            return;
        }
        ImageView header = helper.getView(R.id.img_head);
        GlideUtil.loadImage(item.getIcon(), header);
        // A non-empty alias wins; otherwise the nickname is shown.
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getAlias()) ? item.getNick_name() : item.getAlias());
        TextView vipTime = helper.getView(R.id.tv_num);
        // Inside this branch the time is at least 0, so one inner branch always runs. Status 0 or
        // a time of 0 gives the gray non-member label, even when status 0 comes with days left.
        // Otherwise the days are shown, so status 1 with 12 days gives "12天到期". Status -1 or a
        // negative time falls through to the red expired label.
        if (item.getVip_status() != -1 && item.getVip_time_long() >= 0) {
            if (item.getVip_status() == 0 || item.getVip_time_long() == 0) {
                vipTime.setTextColor(Color.parseColor("#A4A4A4"));
                vipTime.setText("非会员");
            } else if (item.getVip_status() == 1 || item.getVip_time_long() > 0) {
                vipTime.setTextColor(Color.parseColor("#FF8100"));
                vipTime.setText(item.getVip_time_long() + "天到期");
            }
        } else {
            vipTime.setTextColor(Color.parseColor("#E60B0B"));
            vipTime.setText("已过期");
        }
        ImageView jytimg = helper.getView(R.id.img_jyt);
        BoxInfo box = item.getBox_info();
        // A box image with a URL takes priority over any angel badge and is drawn as a circle
        // through the application context.
        if (box != null && !TextUtils.isEmpty(box.getUrl())) {
            GlideUtil.loadCircleImage(JYQFApplication.getAppContext(), box.getUrl(), jytimg);
        } else {
            StudentsOfTeacherEntity.StudentListBean.AngelInfo angelInfo = item.getAngel_info();
            // A badge appears only when the angel status is 1; each of the three types has a
            // tablet drawable and a phone drawable.
            if (angelInfo != null && angelInfo.getAngel_status() == 1) {
                // An angel type outside 0–2 clears the image.
                switch (angelInfo.getAngel_type()) {
                    case 0://团员
                        if (ScreenUtils.isTabletDevice(JYQFApplication.getAppContext())) {
                            jytimg.setImageResource(R.mipmap.ic_tuanyuan_video_pad);
                        } else {
                            jytimg.setImageResource(R.mipmap.ic_xiaotuanyuan_student);
                        }

                        break;
                    case 1://明星
                        if (ScreenUtils.isTabletDevice(JYQFApplication.getAppContext())) {
                            jytimg.setImageResource(R.mipmap.ic_mingxing_video_pad);
                        } else {
                            jytimg.setImageResource(R.mipmap.ic_xiaomingxing_student);
                        }

                        break;
                    case 2://天使
                        if (ScreenUtils.isTabletDevice(JYQFApplication.getAppContext())) {
                            jytimg.setImageResource(R.mipmap.ic_tianshi_video_pad);
                        } else {
                            jytimg.setImageResource(R.mipmap.ic_xiaotianshi_student);
                        }

                        break;
                    default:
                        jytimg.setImageDrawable(null);
                        break;
                }
            } else {
                // Clearing matters because rows are reused, and an earlier student's badge would
                // otherwise stay on screen.
                jytimg.setImageDrawable(null);
            }
        }
    }
}
