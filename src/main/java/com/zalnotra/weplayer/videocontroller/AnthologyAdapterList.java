/*
 * Shows a list of entries, each with a title and a duration, in a RecyclerView, highlights one
 * selected row and reports taps to an optional listener. The caller builds the adapter with a
 * layout resource and a context. It then passes the list through setNewData and the highlighted
 * row through setSelectPosition, and each of these rebinds every row. onCreateViewHolder inflates
 * the given layout, and onBindViewHolder fills the holder's two text views from the entry at that
 * position.
 */
package com.zalnotra.weplayer.videocontroller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnotra.R;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AnthologyAdapterList extends RecyclerView.Adapter<AnthologyAdapterList.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    public Context context;
    public View view;
    public int layoutResId;
    public AnthologyAdapterList.OnItemClickListener onItemClickListener;
    /**
     * Starts at 0, so the first row is highlighted until setSelectPosition is called; a position
     * outside the list highlights no row.
     */
    public int selectPosition = 0;

    public List<AnthologyBean> data = new ArrayList<>();

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setNewData(List<AnthologyBean> data) {
        // The list is kept by reference, so later changes the caller makes to it appear on the
        // next bind.
        this.data = data;
        notifyDataSetChanged();
    }

    public AnthologyAdapterList(int layoutResId, Context context) {
        this.layoutResId = layoutResId;
        this.context = context;
    }

    public void setOnItemClickListener(AnthologyAdapterList.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setSelectPosition(int position) {
        this.selectPosition = position;
        notifyDataSetChanged();
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull @NotNull AnthologyAdapterList.ViewHolder holder, final int position) {
        holder.textView.setText(data.get(position).getTitle());
        holder.tv_time.setText(data.get(position).getDuration());
        // Holders are reused, so every bind sets the selected state explicitly; only the row whose
        // layout position equals selectPosition ends up selected.
        holder.textView.setSelected(selectPosition == holder.getLayoutPosition());
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Reports the position captured when the row was bound, not the holder's
                    // current position.
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @NonNull
    @NotNull
    @Override
    public AnthologyAdapterList.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself; the last inflated
        // view is also left in the view field.
        view = LayoutInflater.from(context).inflate(layoutResId, parent,
                false);
        return new AnthologyAdapterList.ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public TextView tv_time;

        public ViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            // The layout given as layoutResId needs views with ids tv_rate and tv_time, or these
            // fields are null and binding fails.
            textView = itemView.findViewById(R.id.tv_rate);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
