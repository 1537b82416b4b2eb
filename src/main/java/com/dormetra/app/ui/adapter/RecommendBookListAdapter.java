/*
 * Lists recommended books in ranked rows, each with a two-digit rank, title, compiler, track
 * count, difficulty text and cover. It implements LoadMoreModule, which enables the library's
 * load-more support for adding rows at the end of the list.
 */
package com.dormetra.app.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.module.LoadMoreModule;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.RecommendBookEntity;
import com.dormetra.app.utils.ImageLoaderUtils;
import com.dormetra.app.utils.ScoreInfoUtils;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class RecommendBookListAdapter extends BaseQuickAdapter<RecommendBookEntity.RecommendBookBean, BaseViewHolder> implements LoadMoreModule {

    public RecommendBookListAdapter(@Nullable List<RecommendBookEntity.RecommendBookBean> data) {
        super(R.layout.item_recommend_book_list, data);
    }

    @Override
    public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder holder, RecommendBookEntity.RecommendBookBean recommendBookBean) {
        // The rank is the entity's index in the data plus one, padded to two digits: index 0 shows
        // "01" and index 9 shows "10". Difficulty text comes from ScoreInfoUtils.getDifficult
        // applied to the book's ratio.
        int position = getItemPosition(recommendBookBean);
        position += 1;
        holder.setText(R.id.tv_num, position < 10 ? "0" + position : "" + position)
                .setText(R.id.tv_name, recommendBookBean.getBook_name())
                .setText(R.id.tv_bianzhu, "编著：" + recommendBookBean.getCompiler())
                .setText(R.id.tv_qumu_num, "曲目：" + recommendBookBean.getScore_num())
                .setText(R.id.tv_nandu, "难度：" + ScoreInfoUtils.getDifficult(recommendBookBean.getRatio()));

        ImageLoaderUtils.displayBookImage(recommendBookBean.getPoster_path(), (ImageView) holder.getView(R.id.img_cover));

    }
}
