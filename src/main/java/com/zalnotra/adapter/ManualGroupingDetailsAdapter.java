/*
 * Declares a RecyclerView adapter that reuses RandomGroupingDetailsAdapter's holder type; as
 * written, getItemCount reports zero, so it binds no rows.
 */
package com.zalnotra.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ManualGroupingDetailsAdapter extends RecyclerView.Adapter<RandomGroupingDetailsAdapter.MyRecyclerHolder> {
    @NonNull
    @Override
    public RandomGroupingDetailsAdapter.MyRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RandomGroupingDetailsAdapter.MyRecyclerHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
