/*
 * Binds a caller-owned list of groups to plain TextView rows, labelling each with its one-based
 * number and its student count.
 */
package com.zalnotra.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnotra.entity.RandomGroupingDetailsBean;

import java.util.List;

/**
 * 随机分组详情：每组一行(组号与人数)
 */
public class RandomGroupingDetailsAdapter extends RecyclerView.Adapter<RandomGroupingDetailsAdapter.MyRecyclerHolder> {

    private final Context context;
    private final List<RandomGroupingDetailsBean> list;

    public RandomGroupingDetailsAdapter(Context context, List<RandomGroupingDetailsBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is a bare TextView, which the holder casts back in its constructor.
        return new MyRecyclerHolder(new TextView(context));
    }

    @Override
    public void onBindViewHolder(@NonNull MyRecyclerHolder holder, int position) {
        RandomGroupingDetailsBean bean = list.get(position);
        int count = bean.studentData == null ? 0 : bean.studentData.size();
        // Example: position 0 with three students shows "1 (3)"; a null student list counts as 0.
        holder.title.setText((position + 1) + " (" + count + ")");
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty rather than failing.
        return list == null ? 0 : list.size();
    }

    public static class MyRecyclerHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public MyRecyclerHolder(View itemView) {
            super(itemView);
            // itemView must be a TextView, or this cast throws.
            title = (TextView) itemView;
        }
    }
}
