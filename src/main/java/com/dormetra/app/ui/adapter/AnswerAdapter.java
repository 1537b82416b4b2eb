/*
 * Shows the options of one exam question in a grid. Each option uses one of three layouts chosen
 * by its item type. Its picture is loaded as a bitmap and the view is widened to keep the aspect
 * ratio at the layout's fixed height. Options are lettered A to D by list index. The mode field
 * decides the marking: mode 0 puts a background behind the chosen letter, and mode 1 shows right
 * and wrong status icons.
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

import com.bumptech.glide.request.target.SimpleTarget;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.ExamListEntity;
import com.dormetra.app.utils.ScreenUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AnswerAdapter extends BaseMultiItemQuickAdapter<ExamListEntity.BaseSublevelInfoBean.TestListBean.OptionInfo,BaseViewHolder> {
    public Context context;
    /**
     * The default of 77 is replaced by the constructor argument. convert converts it to pixels as
     * each row's bottom margin.
     */
    public int itemMarginDp = 77;
    /**
     * Mode 0 marks the learner's pick on the letter. Mode 1 shows the correct option and any
     * wrongly chosen option. Any other value shows neither mark.
     */
    public int mode;

    public AnswerAdapter(@org.jetbrains.annotations.Nullable List<ExamListEntity.BaseSublevelInfoBean.TestListBean.OptionInfo> data, Context context, int itemMarginDp, int mode) {
        super(data);
        this.context = context;
        this.itemMarginDp = itemMarginDp;
        this.mode = mode;
        // Options report their type through the multi-item entity, and types 1, 2 and 3 each map
        // to one of these layouts.
        addItemType(1, R.layout.item_answer_1);
        addItemType(2, R.layout.item_answer_2);
        addItemType(3, R.layout.item_answer_3);
    }
    @Override
    public void convert(@NotNull BaseViewHolder helper, ExamListEntity.BaseSublevelInfoBean.TestListBean.OptionInfo item) {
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
                        // This is width = bitmapWidth × height ÷ bitmapHeight, because the two 0.1
                        // factors cancel. For example, a 400×200 bitmap in a view 100 px high gets
                        // width 200. It relies on the layout giving img a concrete pixel height.
                        layoutParams.width = (int) (bitmapWidth * ( (float)(layoutParams.height * 0.1) / (float)(bitmapHeight * 0.1)));
                        img.setLayoutParams(layoutParams);
                        img.setImageBitmap(resource);
                    }
                });

        // getItemPosition gives the option's index in the data list. Indexes 0 to 3 become A to D,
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
        // The background is cleared in every other case, so a recycled row does not keep an
        // earlier option's mark.
        if(item.isSelected() && mode == 0){
            Drawable select = context.getResources().getDrawable(R.mipmap.ic_choose_answer);
            tv.setBackground(select);
        }else{
            tv.setBackground(null);
        }
        // 获取ViewHolder中的LinearLayout布局
        LinearLayout recyclerView = helper.getView(R.id.ll_main);

        // The cast assumes the row sits in a RecyclerView driven by a GridLayoutManager. The
        // margin is changed on the existing params object.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) recyclerView.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, ScreenUtils.dip2px(itemMarginDp));

        // In mode 1 the correct option shows the right icon whether or not it was chosen. A chosen
        // wrong option shows the error icon, and the rest hide it. Example: if A is correct and C
        // was chosen, A shows the tick and C shows the cross.
        if(mode == 1 && item.getIs_answer() == 1){
            imgStatus.setVisibility(View.VISIBLE);
            imgStatus.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_right_answer));
        }else if(mode == 1 && item.isSelected()){
            imgStatus.setVisibility(View.VISIBLE);
            imgStatus.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_error_answer));
        }else{
            imgStatus.setVisibility(View.GONE);
        }
    }
}
