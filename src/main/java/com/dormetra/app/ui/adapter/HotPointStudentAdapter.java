/*
 * Binds a ranked student list with the same medal-and-bar layout as the institution ranking, plus
 * an avatar and a badge taken from the student's angel info. Row 0 sets topPoint, and every row's
 * bar is scaled against it, so bars appear only once row 0 has been bound. While topPoint is 0,
 * the method returns after filling rank, avatar, name, score and badge, leaving the bar and its
 * labels as they were.
 */
package com.dormetra.app.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.ChildrenDayHotPointEntity;
import com.dormetra.app.ui.view.HotPointProgressView;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.ScreenUtils;

import java.math.BigDecimal;
import java.util.List;

public class HotPointStudentAdapter extends BaseQuickAdapter<ChildrenDayHotPointEntity.StudentListDTO, BaseViewHolder> {
    public Context context;
    /**
     * Bar length in pixels at 100% of topPoint: dp_271 on tablets, 177 dp converted to pixels on
     * other devices.
     */
    public float barFullWidth;//总宽度(小星星的宽度)
    /**
     * Set from the total of the item at position 0, and read by each later bind.
     */
    public int topPoint;//最高的热度值

    public HotPointStudentAdapter(@Nullable List<ChildrenDayHotPointEntity.StudentListDTO> data, Context context) {
        super(R.layout.item_student_hot_point, data);
        this.context = context;
        if (ScreenUtils.isTabletDevice(context)) {
            barFullWidth = this.context.getResources().getDimension(R.dimen.dp_271);
        } else {
            barFullWidth = ScreenUtils.dip2px(177);
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ChildrenDayHotPointEntity.StudentListDTO item) {
        int itemPosition = getItemPosition(item);
        if (itemPosition == 0) {
            topPoint = item.getTotal_point();
            helper.setVisible(R.id.img_no, true)
                    .setVisible(R.id.tv_no, false)
                    .setImageResource(R.id.img_no, R.mipmap.ic_jinpai);
        } else if (itemPosition == 1) {
            helper.setVisible(R.id.img_no, true)
                    .setVisible(R.id.tv_no, false)
                    .setImageResource(R.id.img_no, R.mipmap.ic_yinpai);
        } else if (itemPosition == 2) {
            helper.setVisible(R.id.img_no, true)
                    .setVisible(R.id.tv_no, false)
                    .setImageResource(R.id.img_no, R.mipmap.ic_tongpai);
        } else {
            // Positions 3 and up show text instead of a medal: position 4 becomes "05" and
            // position 12 becomes "13".
            int i = itemPosition + 1;
            String no;
            if (i < 10) {
                no = "0" + i;
            } else {
                no = "" + i;
            }
            helper.setVisible(R.id.img_no, false)
                    .setVisible(R.id.tv_no, true)
                    .setText(R.id.tv_no, no);
        }
        GlideUtil.loadImage(item.getIcon(), helper.getView(R.id.img_head));
        helper.setText(R.id.tv_name, item.getNick_name()).setText(R.id.tv_hot_point, item.getTotal_point() + "");
        ImageView imgJyt = helper.getView(R.id.img_jyt);
        ChildrenDayHotPointEntity.StudentListDTO.AngelInfoDTO angelInfo = item.getAngel_info();
        // The badge shows only when angel_status is 1. Otherwise the image is cleared, so a
        // recycled row drops the previous student's badge. An unknown angel_type clears it too.
        if (angelInfo != null && angelInfo.getAngel_status() == 1) {
            // Angel types 0, 1 and 2 each map to their own badge image.
            switch (angelInfo.getAngel_type()) {
                case 0:
                    imgJyt.setImageResource(R.mipmap.ic_tuanyuan_daren);
                    break;
                case 1:
                    imgJyt.setImageResource(R.mipmap.ic_mingxing_daren);
                    break;
                case 2:
                    imgJyt.setImageResource(R.mipmap.ic_tianshi_daren);
                    break;
                default:
                    imgJyt.setImageDrawable(null);
                    break;
            }
        } else {
            imgJyt.setImageDrawable(null);
        }

        HotPointProgressView view = helper.getView(R.id.star);
        TextView left = helper.getView(R.id.tv_left);
        TextView right = helper.getView(R.id.tv_right);
        LinearLayout llText = helper.getView(R.id.ll_text);

        int total = item.getTotal_point(); //总点播量
        // Both counts go through parseInt before the topPoint check, so a non-numeric value throws
        // even for rows that draw no bar.
        int zhibo = Integer.parseInt(item.getPoint());//直播点播量
        int video = Integer.parseInt(item.getVideo_point());//视频点播量


        // Returning here avoids dividing by zero, because BigDecimal cannot be built from the NaN
        // or infinite float the ratio would produce.
        if (topPoint == 0) {
            return;
        }
        float size = new BigDecimal((float) total / topPoint).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        // Example: barFullWidth 354 px, total 150 and topPoint 600 give size 0.25 and an 88 px
        // bar, since 354 × 0.25 = 88.5 is truncated.
        int starSizeWidth = (int) (barFullWidth * size);
        view.setStarSizeWidth(starSizeWidth); //星星条比例
        RelativeLayout.LayoutParams llParams = (RelativeLayout.LayoutParams) llText.getLayoutParams();
        llParams.width = starSizeWidth;

        //计算直播视频刻度参数
        float zhiboSize = total == 0 ? 0 : new BigDecimal((float) zhibo / total).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        // Capping the live share at 1 keeps tv_left no wider than the bar. With 90 live plays out
        // of a total of 150, the share is 0.60, so tv_left gets 52 px of an 88 px bar.
        if (zhiboSize >= 1.0f) {
            zhiboSize = 1f;
        }
        view.setStarMark(zhiboSize);
        LinearLayout.LayoutParams leftLayoutParams = (LinearLayout.LayoutParams) left.getLayoutParams();
        leftLayoutParams.width = (int) (zhiboSize * starSizeWidth);
        left.setText(zhibo + "");
        right.setText(video + "");
    }
}
