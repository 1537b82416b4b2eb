/*
 * Shows the options of one level's question in the same three layouts. It uses the same scaling,
 * lettering, margin and deferred reveal of the correct answer: refreshAnswerItem raises
 * pendingReveal and posts payload notifies, and the first bind of the correct option clears it and
 * shows the tick. Each image view also keeps its Glide target in a view tag. The next bind of that
 * recycled view cancels the earlier load and blanks the picture before starting a new one.
 */
package com.dormetra.app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.request.target.SimpleTarget;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.YLCGSmallLevelDetailEntity;
import com.dormetra.app.utils.ScreenUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AnswerYLCGAdapter extends BaseMultiItemQuickAdapter<YLCGSmallLevelDetailEntity.SublevelInfoBean.TestListBean.OptionInfo,BaseViewHolder> {
    public Context context;
    public int itemMarginDp = 77;
    /**
     * It is set from binds of the correct option and stays -1 until one has happened.
     */
    public int rightPosition = -1; // 记录正确答案的位置
    /**
     * The flag is consumed by the first bind of the correct option, so each refreshAnswerItem call
     * reveals the tick once.
     */
    public boolean pendingReveal = false; // 答对标记：true 表示本次 notify 后需要显示对号

    public AnswerYLCGAdapter(@org.jetbrains.annotations.Nullable List<YLCGSmallLevelDetailEntity.SublevelInfoBean.TestListBean.OptionInfo> data, Context context, int itemMarginDp) {
        super(data);
        this.context = context;
        this.itemMarginDp = itemMarginDp;
        addItemType(1, R.layout.item_answer_1);
        addItemType(2, R.layout.item_answer_2);
        addItemType(3, R.layout.item_answer_3);
    }
    /**
     * 切换选项时调用：局部刷新，并设置答对标记
     * @param new_item_position 答对的选项位置
     */
    public void refreshAnswerItem(int new_item_position) {
        // The flag is raised before the notifies so that the partial rebinds see it.
        pendingReveal = true;
        // Renotifying the old correct row is skipped when it is the tapped row, or when no correct
        // row has been bound yet.
        if (new_item_position != rightPosition && rightPosition != -1) {
            notifyItemChanged(rightPosition, 1); // 处理上一个选中
        }
        // Any non-empty payload, including this 1, sends the bind through the partial branch
        // below.
        notifyItemChanged(new_item_position, 1);  // 处理当前选中
    }
    @Override
    public void convert(@NotNull BaseViewHolder helper, YLCGSmallLevelDetailEntity.SublevelInfoBean.TestListBean.OptionInfo item) {
        final ImageView img = helper.getView(R.id.img);
        ImageView imgStatus = helper.getView(R.id.img_status);
        TextView tv = helper.getView(R.id.tv_no);
        // The tag keyed by R.id.img holds the target from this view's previous bind. Clearing it
        // cancels that request, and blanking the bitmap keeps the previous option's picture from
        // showing while the new one loads.
        Object previousTarget = img.getTag(R.id.img);
        if (previousTarget instanceof SimpleTarget) {
            com.bumptech.glide.Glide.with(context).clear((SimpleTarget<?>) previousTarget);
            img.setImageBitmap(null);
        }
        SimpleTarget<Bitmap> target = com.bumptech.glide.Glide.with(context)
                .asBitmap()
                .load(item.getPath())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        final int bitmapWidth = resource.getWidth();
                        final int bitmapHeight = resource.getHeight();
                        ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
                        // This keeps the aspect ratio at the view's fixed height, because the 0.1
                        // factors cancel. For example, a 600×300 bitmap at a height of 120 gives a
                        // width of 240.
                        layoutParams.width = (int) (bitmapWidth * ( (float)(layoutParams.height * 0.1) / (float)(bitmapHeight * 0.1)));
                        img.setLayoutParams(layoutParams);
                        img.setImageBitmap(resource);
                    }
                });
        // into returns the target it was given, and it is stored so the next bind of this view can
        // clear it.
        img.setTag(R.id.img, target);

        // The letter comes from the option's index in the data list. Indexes 0 to 3 map to A to D,
        // and any other index gets an empty label.
        switch (getItemPosition(item)){
            case 0:
                tv.setText("A");
                break;
            case 1:
                tv.setText("B");
                break;
            case 2:
                tv.setText("C");
                break;
            case 3:
                tv.setText("D");
                break;
            default:
                tv.setText("");
                break;
        }

        // 获取ViewHolder中的LinearLayout布局
        LinearLayout recyclerView = helper.getView(R.id.ll_main);

        // The cast assumes the RecyclerView uses a GridLayoutManager. itemMarginDp is converted to
        // pixels as the bottom margin.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) recyclerView.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, ScreenUtils.dip2px(itemMarginDp));

        // With no reveal pending, this bind leaves the correct option's img_status untouched and
        // only records its index.
        if(item.getIs_answer() == 1){
            rightPosition = getItemPosition(item);
            if (pendingReveal) {
                pendingReveal = false;
                imgStatus.setVisibility(View.VISIBLE);
                imgStatus.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_right_answer));
            }
        }else if(item.isSelected()){
            imgStatus.setVisibility(View.VISIBLE);
            imgStatus.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_error_answer));
        }else{
            imgStatus.setVisibility(View.GONE);
        }
    }
    @Override
    public void onBindViewHolder(@NotNull BaseViewHolder holder, int position, @NotNull List<Object> payloads) {
        // Only img_status is redrawn on a payload bind. The picture request and its tag stay as
        // they were.
        if (payloads != null && payloads.size() != 0) {
            ImageView img_status = holder.getView(R.id.img_status);
            // The data list is read directly at the adapter position.
            YLCGSmallLevelDetailEntity.SublevelInfoBean.TestListBean.OptionInfo optionInfo = getData().get(position);
            if(optionInfo.getIs_answer() == 1){
                rightPosition = getItemPosition(optionInfo);
                if (pendingReveal) {
                    pendingReveal = false;
                    img_status.setVisibility(View.VISIBLE);
                    img_status.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_right_answer));
                }
            }else if(optionInfo.isSelected()){
                img_status.setVisibility(View.VISIBLE);
                img_status.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_error_answer));
            }else{
                img_status.setVisibility(View.GONE);
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }
}
