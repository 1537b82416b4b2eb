/*
 * Shows recommended books as a rounded-corner cover and a title, sizing the cover from the screen
 * width. A phone fits three per line; a tablet fits five between fixed margins. The image's
 * existing LinearLayout params are edited in place, so the image must sit in a LinearLayout.
 */
package com.dormetra.app.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.base.JYQFApplication;
import com.dormetra.app.model.RecommendBookEntity;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.ScreenUtils;

import java.util.List;

public class RecommendBookAdapter extends BaseQuickAdapter<RecommendBookEntity.RecommendBookBean, BaseViewHolder> {

    /**
     * 手机图片宽高比
     */
    public float portraitRatio = 1.5233645F;
    /**
     * 平板图片宽高比
     */
    public float tabletRatio = 224f / 146f;

    public RecommendBookAdapter(List<RecommendBookEntity.RecommendBookBean> data) {
        super(R.layout.item_recommend_book, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RecommendBookEntity.RecommendBookBean entity) {
        int screenWidth = ScreenUtils.getScreenWidth(JYQFApplication.getAppContext());
        ImageView img = helper.getView(R.id.img);
        if(!ScreenUtils.isTabletDevice(JYQFApplication.getAppContext())) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img.getLayoutParams();
            // On a 1080 px screen where 54 dp is 162 px, the width is 306 px and the height 306 ×
            // 1.5234 ≈ 466 px.
            int width = (int) (((screenWidth - ScreenUtils.dip2px(54)) / 3f) + 0.5);
            int height = (int) (width * portraitRatio + 0.5);
            params.width = width;
            params.height = height;
        }else {
            //平板状态
            int availableWidth = (int) ((screenWidth - JYQFApplication.getAppContext().getResources().getDimension(R.dimen.dp_129) *2
                    - JYQFApplication.getAppContext().getResources().getDimension(R.dimen.dp_28) * 4) / 5f + 0.5);
            // Tablet width is the screen minus two dp_129 margins and four dp_28 gaps, divided by
            // five. With 2560, 258 and 56 px this gives (2560 − 516 − 224) / 5 = 364 px. The
            // wrapper takes the same width so the title matches the cover.
            LinearLayout ll = helper.getView(R.id.ll);
            ll.getLayoutParams().width = availableWidth;

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img.getLayoutParams();
            // A 364 px wide cover gets 364 × 224/146 ≈ 558 px of height.
            int height = (int) (availableWidth * tabletRatio + 0.5);
            params.width = availableWidth;
            params.height = height;
        }

        GlideUtil.loadBookCustomeCorner(JYQFApplication.getAppContext(), entity.getPoster_path(), img,ScreenUtils.dip2px(4));
        helper.setText(R.id.tv, entity.getBook_name());
    }
}
