/*
 * Binds a ranked list of institutions with a two-part heat bar. The first three rows show medal
 * images and later rows a zero-padded rank number. Row 0 stores its total in topPoint, and every
 * row scales its bar against that value. Bar lengths therefore depend on row 0 having been bound
 * first; until then topPoint is 0 and bars get zero width. Inside each bar, the live share of the
 * total sets where the star mark and the left label split.
 */
package com.dormetra.app.ui.adapter;

import android.content.Context;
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
import com.dormetra.app.utils.ScreenUtils;

import java.math.BigDecimal;
import java.util.List;

public class HotPointJGAdapter extends BaseQuickAdapter<ChildrenDayHotPointEntity.TopListDTO, BaseViewHolder> {
    public Context context;
    /**
     * Pixel length of a bar at 100% of topPoint: the dp_271 dimension on tablets, 209 dp converted
     * to pixels elsewhere.
     */
    public float barFullWidth;//总宽度(小星星的宽度)
    /**
     * Written only when position 0 is bound, and read by every row bound after it.
     */
    public int topPoint;//最高的热度值

    public HotPointJGAdapter(@Nullable List<ChildrenDayHotPointEntity.TopListDTO> data, Context context) {
        super(R.layout.item_hot_point_jg, data);
        this.context = context;
        if (ScreenUtils.isTabletDevice(context)) {
            barFullWidth = this.context.getResources().getDimension(R.dimen.dp_271);
        } else {
            barFullWidth = ScreenUtils.dip2px(209);
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ChildrenDayHotPointEntity.TopListDTO item) {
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
            String no;
            // Rank is position plus one, padded to two digits: position 3 gives "04" and position
            // 9 gives "10".
            int i = itemPosition + 1;
            if (i < 10) {
                no = "0" + i;
            } else {
                no = "" + i;
            }
            helper.setVisible(R.id.img_no, false)
                    .setVisible(R.id.tv_no, true)
                    .setText(R.id.tv_no, no);
        }
        helper.setText(R.id.tv_name, item.getTop_institution_name())
                .setText(R.id.tv_hot_point, item.getTotal_point() + "");
        HotPointProgressView view = helper.getView(R.id.star);
        TextView tvLeft = helper.getView(R.id.tv_left);
        TextView tvRight = helper.getView(R.id.tv_right);
        LinearLayout llText = helper.getView(R.id.ll_text);


        int total = item.getTotal_point(); //总点播量
        // point and video_point arrive as strings; a value that is not a plain integer makes
        // parseInt throw NumberFormatException.
        int zhibo = Integer.parseInt(item.getPoint());//直播点播量
        int video = Integer.parseInt(item.getVideo_point());//视频点播量


        // With topPoint 0, the ratio below would be NaN or infinite, and new BigDecimal rejects
        // both. The bar is given zero width in that case.

        //刻度的长度
        float size = topPoint == 0 ? 0 : new BigDecimal((float) total / topPoint).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        // Example: barFullWidth 418 px, total 300 and topPoint 600 give size 0.50 and a 209 px
        // bar. ll_text is given the same width so its labels line up with the bar.
        int starSizeWidth = (int) (barFullWidth * size);
        view.setStarSizeWidth(starSizeWidth); //星星条比例
        RelativeLayout.LayoutParams llParams = (RelativeLayout.LayoutParams) llText.getLayoutParams();
        llParams.width = starSizeWidth;

        //计算直播视频刻度参数
        float zhiboSize = total == 0 ? 0 : new BigDecimal((float) zhibo / total).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        // Capping the share at 1 keeps the left label no wider than the bar. With 120 live plays
        // out of a total of 300, the share is 0.40 and tv_left takes 0.40 of the bar width.
        if (zhiboSize >= 1.0f) {
            zhiboSize = 1f;
        }
        view.setStarMark(zhiboSize);
        LinearLayout.LayoutParams leftLayoutParams = (LinearLayout.LayoutParams) tvLeft.getLayoutParams();
        leftLayoutParams.width = (int) (zhiboSize * starSizeWidth);
        tvLeft.setText(zhibo + "");
        tvRight.setText(video + "");
    }

}
