/*
 * Fills the featured-music grid with square score covers with 6 dp corners, each named below.
 * Phone cells are a quarter of the screen width less 50 dp. Tablet cells split the width left
 * after two dp_129 margins and five dp_28 gaps into six, and the name is held to that width.
 */
package com.dormetra.app.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.base.JYQFApplication;
import com.dormetra.app.model.RecommendScoreEntity;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.ScreenUtils;

import java.util.List;

/**
 * 描述:  精选音乐界面的RecyclerView的适配器
 */

public class RecommendScoreAdapter extends BaseQuickAdapter<RecommendScoreEntity.RecommendScoreBean, BaseViewHolder> {

    public RecommendScoreAdapter(List<RecommendScoreEntity.RecommendScoreBean> recommendScoreBeans) {
        super(R.layout.item_jingxuan_music, recommendScoreBeans);
    }

    @Override
    public void convert(BaseViewHolder helper, RecommendScoreEntity.RecommendScoreBean recommendScoreBean) {
        ImageView img = helper.getView(R.id.img);
        TextView tv = helper.getView(R.id.tv);
        int screenWidth = ScreenUtils.getScreenWidth(JYQFApplication.getAppContext());
        if(!ScreenUtils.isTabletDevice(JYQFApplication.getAppContext())) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img.getLayoutParams();
            // Example: a 1080 px screen with 50 dp = 150 px gives 930 / 4 = 232.5, which rounds to
            // a 233 px square.
            int size = (int) (((screenWidth - ScreenUtils.dip2px(50)) / 4f) + 0.5);
            params.width = size;
            params.height = size;
        }else {
            //平板状态
            int availableWidth = (int) ((screenWidth - JYQFApplication.getAppContext().getResources().getDimension(R.dimen.dp_129) *2
                    - JYQFApplication.getAppContext().getResources().getDimension(R.dimen.dp_28) *5) / 6f + 0.5);
            // Example: a 2560 px screen with 258 px and 56 px gives (2560 − 516 − 280) / 6 = 294
            // px square.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img.getLayoutParams();
            params.width = availableWidth;
            params.height = availableWidth;
            LinearLayout.LayoutParams tvParams = (LinearLayout.LayoutParams) tv.getLayoutParams();
            // Only the name's width is set, so its height still follows the layout.
            tvParams.width = availableWidth;
        }

        GlideUtil.loadScoreCustomeCorner(JYQFApplication.getAppContext(), recommendScoreBean.getPoster_path(), img,ScreenUtils.dip2px(6));
        tv.setText(recommendScoreBean.getName());
    }
}
