/*
 * Base adapter that keeps its items in a public list. Its item count is the size of that list.
 */
package com.zalnotra.ui.live;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答列表适配器基类：持有数据列表
 */
public abstract class TKBaseQARecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public List<T> dataList = new ArrayList<>();

    public void setData(List<T> data) {
        // Null becomes an empty list. Any other list is used as given, not copied, so the caller's
        // later changes show up after the next notify.
        dataList = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
