/*
 * Renders similar-question entries as text rows in item_textview_question. Rows that have a video
 * get a trailing icon on the text, and rows that have a picture show a separate image view. The
 * context passed in is used to load the icon drawable.
 */
package com.dormetra.app.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.NormalQuestionDetailEntity;
import com.dormetra.app.utils.ScreenUtils;

import java.util.List;

public class SimilarFaqAdapter extends BaseQuickAdapter<NormalQuestionDetailEntity.FaqDTO.SimilarFaqDTO, BaseViewHolder> {
    public Context context;
    public SimilarFaqAdapter(@Nullable List<NormalQuestionDetailEntity.FaqDTO.SimilarFaqDTO> data,Context context) {
        super(R.layout.item_textview_question, data);
        this.context=context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, NormalQuestionDetailEntity.FaqDTO.SimilarFaqDTO item) {
        helper.setText(R.id.tv,item.getQuestion());
        TextView textView=helper.getView(R.id.tv);
        // Only have_video equal to 1 adds the icon. Every other value clears the drawables and the
        // padding, so a recycled row doesn't keep a previous icon.
        if (item.getHave_video()==1){
            textView.setCompoundDrawablesWithIntrinsicBounds(null,null,context.getResources().getDrawable(R.mipmap.have_video_q),null);
            textView.setCompoundDrawablePadding(ScreenUtils.dip2px(8));
        }else{
            textView.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            textView.setCompoundDrawablePadding(ScreenUtils.dip2px(0));
        }

        helper.setVisible(R.id.img,item.getHave_pic()==1);
    }
}
