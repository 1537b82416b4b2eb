/*
 * Binds one subcategory per row. Each row shows the subcategory name and a nested RecyclerView
 * grid of that subcategory's books, drawn by a fresh QKCategoryTwoAdapter on every bind. Tapping a
 * book opens the book detail route through ARouter with the book id and the constructor's type, so
 * every book opened from one instance carries the same type.
 */
package com.dormetra.app.ui.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.QKCategoryEntity;
import com.dormetra.app.utils.ScreenUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class QKCategoryOneAdapter extends BaseQuickAdapter<QKCategoryEntity.CategoryListBean.SubcategoryListBean, BaseViewHolder> {

    public Context context;
    public int type;

    public QKCategoryOneAdapter(@Nullable List<QKCategoryEntity.CategoryListBean.SubcategoryListBean> data, Context context,int type) {
        super(R.layout.item_quku_category_one,data);
        this.context = context;
        this.type = type;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, QKCategoryEntity.CategoryListBean.SubcategoryListBean data) {
        holder.setText(R.id.tv_category_name,data.getSubcategory_name());
        RecyclerView rv = holder.getView(R.id.rv);
        // The grid has 5 columns on a tablet and 3 on a phone. The layout manager is replaced on
        // each bind, so a recycled row never keeps an old span count.
        rv.setLayoutManager(new GridLayoutManager(context,ScreenUtils.isTabletDevice(context) ? 5 : 3));
        QKCategoryTwoAdapter adapter = new QKCategoryTwoAdapter(data.getBook_list(),context);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The position indexes the nested adapter's list, so the book is read from that
            // adapter and not from the outer row data.
            QKCategoryEntity.CategoryListBean.SubcategoryListBean.BookListBean model = adapter.getData().get(position);
            com.alibaba.android.arouter.launcher.ARouter
                    .getInstance()
                    .build("/app/BookDetailActivity")
                    .withInt("book_id",model.getBook_id())
                    .withInt("type",type)
                    .navigation();
        });

    }
}
