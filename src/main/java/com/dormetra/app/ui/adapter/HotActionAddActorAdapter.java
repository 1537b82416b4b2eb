/*
 * Binds each actor entry into a cell showing name and mobile number, and sets the width of the rl
 * layout at bind time: on tablets a third of the dp_704 dimension, on other devices half the
 * screen width.
 */
package com.dormetra.app.ui.adapter;

import android.content.Context;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.HotActionListEntity;
import com.dormetra.app.utils.ScreenUtils;

import java.util.List;

public class HotActionAddActorAdapter extends BaseQuickAdapter<HotActionListEntity.ActivtiyListBean.ActorListBean, BaseViewHolder> {
    /**
     * Used for resource lookups and for the tablet check in convert.
     */
    public Context context;

    public HotActionAddActorAdapter(@Nullable List<HotActionListEntity.ActivtiyListBean.ActorListBean> data, Context context) {
        super(R.layout.item_hot_action_add_actor, data);
        this.context = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HotActionListEntity.ActivtiyListBean.ActorListBean item) {
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_mobile, item.getMobile());
        // The width is written straight into rl's existing layout params and no requestLayout is
        // issued here, so it takes effect when the row is next laid out.
        RelativeLayout rl = helper.getView(R.id.rl);
        if (ScreenUtils.isTabletDevice(context)) {
            rl.getLayoutParams().width = (int) context.getResources().getDimension(R.dimen.dp_704) / 3;
        } else {
            rl.getLayoutParams().width = ScreenUtils.getScreenWidth(context) / 2;
        }
    }
}
