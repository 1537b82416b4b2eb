/*
 * Shows sign-up category entries as cards whose background, intro text and age text cycle through
 * the ZJXUtils arrays by list position modulo 8. Only the category name and status label come from
 * each item. The constructor picks the tablet or phone background set once, using the application
 * context, and every card then draws from that set.
 */
package com.dormetra.app.ui.adapter;

import android.widget.RelativeLayout;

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

public class ZJXSignUpTypeAdapter extends BaseQuickAdapter<ZJXSignUpTypeEntity.UserMatchListBean, BaseViewHolder> {

    /**
     * Background drawable ids fixed for the adapter's lifetime; convert indexes them with pos % 8,
     * so the chosen array needs at least eight entries.
     */
    public int[] cardBgResIds;

    public ZJXSignUpTypeAdapter(@Nullable List<ZJXSignUpTypeEntity.UserMatchListBean> data) {
        super(R.layout.item_signup_type, data);

        if (ScreenUtils.isTabletDevice(JYQFApplication.getAppContext())) {
            cardBgResIds = ZJXUtils.zjxTypeCardPad;
        } else {
            cardBgResIds = ZJXUtils.zjxTypeCard;
        }

    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ZJXSignUpTypeEntity.UserMatchListBean item) {

        // The item's index in the adapter data drives the cycling, e.g. index 10 gives 10 % 8 = 2,
        // so the eleventh card reuses the third background, intro and age.
        int pos = getItemPosition(item);

        RelativeLayout rl = helper.getView(R.id.rl);

        rl.setBackgroundResource(cardBgResIds[pos % 8]);

        helper.setText(R.id.tv_des, ZJXUtils.zjxTypeIntro[pos % 8]).setText(R.id.tv_age, ZJXUtils.zjxTypeAge[pos % 8])
                .setText(R.id.tv_type, item.getMatch_category_name())
                .setText(R.id.tv_status,ZJXUtils.getSignUpStatus(item.getStatusX())
                );
    }
}
