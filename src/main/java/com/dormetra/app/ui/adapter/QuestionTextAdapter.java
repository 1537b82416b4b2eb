/*
 * Lists FAQ question texts, adding a trailing video icon when the question has a video answer and
 * showing a picture marker when it has a picture. While not expanded it reports at most two rows,
 * so the list stays a short preview until setExpanded(true).
 */
package com.dormetra.app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.NormalQuestionEntity;
import com.dormetra.app.utils.ScreenUtils;

import java.util.List;

public class QuestionTextAdapter extends BaseQuickAdapter<NormalQuestionEntity.QuestionListBean, BaseViewHolder> {

    public Context context;
    public boolean expanded = false;

    public QuestionTextAdapter(@Nullable List<NormalQuestionEntity.QuestionListBean> data, Context context) {
        super(R.layout.item_question, data);
        this.context = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, NormalQuestionEntity.QuestionListBean questionListBean) {

        helper.setText(R.id.tv, questionListBean.getQuestion());

        TextView text = helper.getView(R.id.tv);
        //设置是否视频解答
        if(questionListBean.getHave_video() == 1){
            Drawable drawable = context.getResources().getDrawable(R.mipmap.have_video_q);
            text.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            text.setCompoundDrawablePadding(ScreenUtils.dip2px(8));
        }else{
            text.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            text.setCompoundDrawablePadding(ScreenUtils.dip2px(0));
        }
        helper.setVisible(R.id.img,questionListBean.getHave_pic() == 1);

    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // Every row is redrawn because the item count itself changes between 2 and the full size.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A collapsed list of 2 or more items is cut to 2. Lists of 0 or 1 items come back
        // unchanged in either state.
        if(!expanded && super.getItemCount() >= 2) {
            return 2;
        }
        return super.getItemCount();
    }


}
