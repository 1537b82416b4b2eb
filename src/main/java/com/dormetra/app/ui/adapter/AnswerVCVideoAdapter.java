/*
 * Shows the options of a video quiz question, with the same layouts, picture scaling, lettering
 * and margin as the other answer grids. It reveals the correct answer only when asked.
 * refreshAnswerItem raises pendingReveal and posts payload notifies for the tapped row and the
 * last known correct row. Those notifies reach the partial branch of onBindViewHolder. The first
 * bind of the correct option after that clears the flag and shows the tick. Each bind of the
 * correct option also records its index in rightPosition, and the next refresh uses it.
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
import com.dormetra.app.model.VCVideoInfoEntity;
import com.dormetra.app.utils.ScreenUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AnswerVCVideoAdapter extends BaseMultiItemQuickAdapter<VCVideoInfoEntity.VcvideoInfoDTO.TestHomeworkListDTO.TestListDTO.TestInfoDTO.OptionInfo,BaseViewHolder> {
    public Context context;
    public int itemMarginDp = 77;
    /**
     * Learned during binds rather than given by the caller. It stays -1 until the correct option
     * has been bound once.
     */
    public int rightPosition = -1; // 记录正确答案的位置
    /**
     * It is cleared by the first bind of the correct option, so one refreshAnswerItem call reveals
     * the tick once.
     */
    public boolean pendingReveal = false; // 答对标记：true 表示本次 notify 后需要显示对号

    public AnswerVCVideoAdapter(@org.jetbrains.annotations.Nullable List<VCVideoInfoEntity.VcvideoInfoDTO.TestHomeworkListDTO.TestListDTO.TestInfoDTO.OptionInfo> data, Context context, int itemMarginDp) {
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
        // The flag is raised before notifying so that the rebinds triggered below see it.
        pendingReveal = true;
        // The extra notify is skipped when the tapped row is the known correct one, or when no
        // correct row has been bound yet (-1). Example: rightPosition is 2 and the user taps 0.
        // Rows 2 and 0 rebind, row 2 consumes the flag and shows the tick, and row 0 shows the
        // cross if it is selected.
        if (new_item_position != rightPosition && rightPosition != -1) {
            notifyItemChanged(rightPosition, 1); // 处理上一个选中
        }
        // The payload value 1 is never read. A non-empty payload is what routes this row to the
        // partial branch.
        notifyItemChanged(new_item_position, 1);  // 处理当前选中
    }
    @Override
    public void convert(@NotNull BaseViewHolder helper, VCVideoInfoEntity.VcvideoInfoDTO.TestHomeworkListDTO.TestListDTO.TestInfoDTO.OptionInfo item) {
        final ImageView img = helper.getView(R.id.img);
        ImageView imgStatus = helper.getView(R.id.img_status);
        TextView tv = helper.getView(R.id.tv_no);
        com.bumptech.glide.Glide.with(context)
                .asBitmap()
                .load(item.getPath())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        final int bitmapWidth = resource.getWidth();
                        final int bitmapHeight = resource.getHeight();
                        ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
                        // This scales the width to the bitmap's aspect ratio at the view's fixed
                        // height. For example, 300×150 at a height of 90 gives a width of 180.
                        layoutParams.width = (int) (bitmapWidth * ( (float)(layoutParams.height * 0.1) / (float)(bitmapHeight * 0.1)));
                        img.setLayoutParams(layoutParams);
                        img.setImageBitmap(resource);
                    }
                });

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
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) recyclerView.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, ScreenUtils.dip2px(itemMarginDp));

        // Without a pending reveal, the correct option hides img_status, so no icon left from a
        // previous bind stays visible.
        if(item.getIs_answer() == 1){
            // Recording the index here lets refreshAnswerItem find the correct row to notify next
            // time.
            rightPosition = getItemPosition(item);
            if (pendingReveal) {
                pendingReveal = false;
                imgStatus.setVisibility(View.VISIBLE);
                imgStatus.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_right_answer));
            } else {
                imgStatus.setVisibility(View.GONE);
            }
        }else if(item.isSelected()){
            imgStatus.setVisibility(View.VISIBLE);
            imgStatus.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_error_answer));
        }else{
            imgStatus.setVisibility(View.GONE);
        }

    }



    /**
     * Payload binds touch only img_status. The picture, letter and margin stay as the last full
     * bind left them.
     */
    @Override
    public void onBindViewHolder(@NotNull BaseViewHolder holder, int position, @NotNull List<Object> payloads) {
        if (payloads != null && payloads.size() != 0) {
            ImageView img_status = holder.getView(R.id.img_status);
            // The data list is indexed directly by the adapter position.
            VCVideoInfoEntity.VcvideoInfoDTO.TestHomeworkListDTO.TestListDTO.TestInfoDTO.OptionInfo optionInfo = getData().get(position);
            // Unlike convert, when no reveal is pending this branch leaves the correct row's
            // img_status as it was.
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
