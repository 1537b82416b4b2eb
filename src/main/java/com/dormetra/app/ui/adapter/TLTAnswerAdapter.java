/*
 * Shows the answer options for a test question as a grid of lettered image cards, with three item
 * types each mapped to its own layout. Each bind loads the option image, stretches the card width
 * to keep the picture's aspect ratio at the layout height, labels the card A to D by position and
 * applies a bottom margin from bottomMarginDp. refreshAnswerState marks one option so it shows a
 * right or wrong icon based on its is_answer flag. setBottomMarginDp rebinds every item with a new
 * margin.
 */
package com.dormetra.app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.ExamListEntity;
import com.dormetra.app.utils.ScreenUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TLTAnswerAdapter extends BaseMultiItemQuickAdapter<ExamListEntity.BaseSublevelInfoBean.TestListBean.OptionInfo, BaseViewHolder> {

    public Context context;

    //重新设置margin
    public int bottomMarginDp=77;
    //是否显示对错状态
    public boolean showAnswer = false;
    /**
     * -1 matches no row, so no status icon shows until refreshAnswerState is called.
     */
    private int answerPosition = -1;

    public TLTAnswerAdapter(@org.jetbrains.annotations.Nullable List<ExamListEntity.BaseSublevelInfoBean.TestListBean.OptionInfo> data, Context context,int bottomMarginDp) {
        super(data);
        this.context = context;
        this.bottomMarginDp=bottomMarginDp;
        addItemType(1, R.layout.item_answer_1);
        addItemType(2, R.layout.item_answer_2);
        addItemType(3, R.layout.item_answer_3);
    }

    /**
     * Only the given position is rebound. A row marked earlier keeps its icon until that row is
     * bound again, because convert hides the icon only when it rebinds that row.
     */
    public void refreshAnswerState(int position, boolean isShow) {
        this.showAnswer = isShow;
        this.answerPosition = position;
        notifyItemChanged(position);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ExamListEntity.BaseSublevelInfoBean.TestListBean.OptionInfo item) {

        //按图片宽高比，根据控件高度计算宽度
        final ImageView imageView = helper.getView(R.id.img);
        ImageView img_status = helper.getView(R.id.img_status);
        TextView tv_no = helper.getView(R.id.tv_no);
        Glide.with(context)
                .asBitmap()
                .load(item.getPath())
                .into(new CustomViewTarget<ImageView, Bitmap>(imageView) {
                    // A failed load leaves the view unchanged.
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    }

                    // When Glide clears the request it shows the placeholder, so a recycled card
                    // doesn't keep the old bitmap.
                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {
                        imageView.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int width = resource.getWidth();
                        int height = resource.getHeight();

                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();

                        // The width is the bitmap width times the layout height over the bitmap
                        // height, and the 0.1 factors cancel out. For example, a 400x200 bitmap in
                        // a 100px-high view gives a scale of 0.5 and a width of 200.
                        float scale = (float) (layoutParams.height * 0.1) / (float) (height * 0.1);
                        layoutParams.width = (int) (width * scale);

                        imageView.setLayoutParams(layoutParams);
                        imageView.setImageBitmap(resource);
                    }
                });

        //获取当前数据所在的位置
        int position = helper.getLayoutPosition();
        //设置选项的序号
        String tvStr = "";
        // Positions beyond 3 keep the empty label, so only the first four options get letters.
        switch (position) {
            case 0:
                tvStr = "A";
                break;
            case 1:
                tvStr = "B";
                break;
            case 2:
                tvStr = "C";
                break;
            case 3:
                tvStr = "D";
                break;
        }
        tv_no.setText(tvStr);
        //重新设置margin
        LinearLayout linearLayout = helper.getView(R.id.ll_main);
        // The cast requires the item to sit in a RecyclerView laid out by a GridLayoutManager.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) linearLayout.getLayoutParams();
        // The margin is converted from dp to pixels on each bind.
        layoutParams.setMargins(0, 0, 0, ScreenUtils.dip2px(bottomMarginDp));

        if (showAnswer && position == answerPosition) {
            // Only the row passed to refreshAnswerState draws a status mark.
            if (item.getIs_answer() == 1) {
                img_status.setVisibility(View.VISIBLE);
                img_status.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_right_answer));
            } else {
                img_status.setVisibility(View.VISIBLE);
                img_status.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_error_answer));
            }
        } else {
            img_status.setVisibility(View.GONE);
        }
    }

    public void setBottomMarginDp(int bottomMarginDp){
        this.bottomMarginDp=bottomMarginDp;
        notifyDataSetChanged();
    }
}
