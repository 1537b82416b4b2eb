/*
 * Lists FAQ categories, each with a type icon, a name and a nested list of its questions drawn by
 * a QuestionTextAdapter. The entity's isZhanKai flag stores each category's expanded state, so the
 * state survives row recycling. Each bind builds a fresh inner adapter and applies the stored flag
 * to it and to the arrow icon. Tapping the header toggles the flag, the arrow and the inner list
 * size. Tapping a question opens NormalQuestionDetailActivity with its faq id under "id".
 */
package com.dormetra.app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.NormalQuestionEntity;
import com.dormetra.app.ui.activity.NormalQuestionDetailActivity;

import java.util.List;

public class QuestionTypeAdapter extends BaseQuickAdapter<NormalQuestionEntity.FaqListBean, BaseViewHolder> {

    public Context context;

    public QuestionTypeAdapter(@Nullable List<NormalQuestionEntity.FaqListBean> data, Context context) {
        super(R.layout.item_normal_question_type,data);
        this.context = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, NormalQuestionEntity.FaqListBean entity) {

        holder.setText(R.id.tv_type,entity.getType_name());

        // Type codes 0 to 5 each pick a fixed icon; any other code sets no icon in this switch.
        switch (entity.getType()){
            case 0:
                holder.setImageResource(R.id.img_type,R.mipmap.huiyuanzhuce_q);
                break;
            case 1:
                holder.setImageResource(R.id.img_type,R.mipmap.jiaoshirenzheng_q);
                break;
            case 2:
                holder.setImageResource(R.id.img_type,R.mipmap.zhanghaoguanli_q);
                break;
            case 3:
                holder.setImageResource(R.id.img_type,R.mipmap.app_use_q);
                break;
            case 4:
                holder.setImageResource(R.id.img_type,R.mipmap.yingjiancaozuo);
                break;
            case 5:
                holder.setImageResource(R.id.img_type,R.mipmap.qukuneirong_q);
                break;
        }

        // Clears a listener left by an earlier binding of this recycled row, so a category without
        // questions ignores taps.
        holder.getView(R.id.ll).setOnClickListener(null);
        if(entity.getFaq_list() != null && entity.getFaq_list().size() > 0) {
            RecyclerView recyclerView = holder.getView(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            QuestionTextAdapter adapter = new QuestionTextAdapter(entity.getFaq_list(),context);
            recyclerView.setAdapter(adapter);
            // Applied after setAdapter so the inner list opens in the stored state: two rows when
            // collapsed, all of them when expanded.
            adapter.setExpanded(entity.isZhanKai);
            holder.setImageResource(R.id.img_jiantou,entity.isZhanKai ? R.mipmap.jiantou_shang_q : R.mipmap.jiantou_xia_q);
            holder.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The arrow is picked from the state before the toggle, so a collapsed
                    // category now shows the up arrow. setExpanded must get the negated value
                    // before the flag itself flips.
                    holder.setImageResource(R.id.img_jiantou,entity.isZhanKai ? R.mipmap.jiantou_xia_q : R.mipmap.jiantou_shang_q);
                    adapter.setExpanded(!entity.isZhanKai);
                    entity.isZhanKai = !entity.isZhanKai;
                }
            });
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                    // The position belongs to the inner adapter, so the question is read from it.
                    NormalQuestionEntity.QuestionListBean listBean = adapter.getItem(position);
                    Intent intent = new Intent(context, NormalQuestionDetailActivity.class);
                    intent.putExtra("id", listBean.getFaq_id());
                    context.startActivity(intent);
                }
            });
        }

    }

}
