/*
 * Binds each UserMatchListBean into an item_signup_type_xjz row. The description comes from
 * ZJXUtils.xjzTypeIntro, indexed by the row's list position, and the category name is shown beside
 * it. A status image is picked from statusX and from whether the device is a tablet, with separate
 * drawables for each combination.
 */
package com.dormetra.app.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.base.JYQFApplication;
import com.dormetra.app.model.ZJXSignUpTypeEntity;
import com.dormetra.app.utils.ScreenUtils;
import com.dormetra.app.utils.ZJXUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class XJZSignUpTypeAdapter extends BaseQuickAdapter<ZJXSignUpTypeEntity.UserMatchListBean, BaseViewHolder> {

    public XJZSignUpTypeAdapter(@Nullable List<ZJXSignUpTypeEntity.UserMatchListBean> data) {
        super(R.layout.item_signup_type_xjz, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ZJXSignUpTypeEntity.UserMatchListBean item) {
        // The position is taken modulo the intro array length, so the descriptions repeat in a
        // cycle for long lists. With a three-entry array, position 4 reads entry 1 and position 5
        // reads entry 2.
        int position = getItemPosition(item);
        helper.setText(R.id.tv_des, ZJXUtils.xjzTypeIntro[position % ZJXUtils.xjzTypeIntro.length])
                .setText(R.id.tv_type, item.getMatch_category_name());
        ImageView img = helper.getView(R.id.tv_status);
        // StatusX values -1, 0, 1 and 2 each map to one phone drawable and one tablet drawable;
        // any other value leaves the image as it was.
        switch (item.getStatusX()) {
            case -1:
                // The tablet check uses the application context, not a context held by the
                // adapter, and is repeated in every case.
                if (ScreenUtils.isTabletDevice(JYQFApplication.getAppContext())) {
                    img.setImageResource(R.drawable.btn_baoming_xjz_pad);
                } else {
                    img.setImageResource(R.drawable.btn_baoming_xjz);
                }
                break;
            case 0:
                if (ScreenUtils.isTabletDevice(JYQFApplication.getAppContext())) {
                    img.setImageResource(R.drawable.btn_shenhezhong_xjz_pad);
                } else {
                    img.setImageResource(R.drawable.ic_shenhezhong_xjz);
                }
                break;
            case 1:
                if (ScreenUtils.isTabletDevice(JYQFApplication.getAppContext())) {
                    img.setImageResource(R.drawable.btn_yibaoming_xjz_pad);
                } else {
                    img.setImageResource(R.drawable.btn_yibaoming_xjz);
                }

                break;
            // For status 2 the tablet and phone drawables have different base names (weitongguo
            // versus butongguo), unlike the other cases.
            case 2:
                if (ScreenUtils.isTabletDevice(JYQFApplication.getAppContext())) {
                    img.setImageResource(R.drawable.btn_weitongguo_xjz_pad);
                } else {
                    img.setImageResource(R.drawable.btn_butongguo_xjz);
                }
                break;
        }
    }
}
