/*
 * Shows one emoji icon per grid cell from a list of drawable resource ids, making each cell a
 * square one ninth of 180 dp.
 */
package com.dormetra.app.ui.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.utils.ScreenUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class QPEmojiAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public QPEmojiAdapter(@Nullable List<Integer> data) {
        super(R.layout.item_emoji_qp, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, Integer iconRes) {
        ImageView imageView = holder.getView(R.id.img);
        int width = ScreenUtils.dip2px(180);
        int imgSize = (int) (width / 9 + 0.5);
        // The params are cast to GridLayoutManager.LayoutParams and edited in place, so the item
        // must sit in a grid-managed RecyclerView. For example, if 180 dp is 360 px, each side
        // becomes 40 px.
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) imageView.getLayoutParams();
        params.width = imgSize;
        params.height = imgSize;
        holder.setImageResource(R.id.img,iconRes);
    }
}
