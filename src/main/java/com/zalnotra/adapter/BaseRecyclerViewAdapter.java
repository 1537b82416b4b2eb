/*
 * Serves as a base adapter for RecyclerView lists: subclasses supply only onBindData, and the base
 * class inflates the rows, handles clicks and caches views. Each layout id in mLayoutIds is
 * indexed by view type. Every row view uses the adapter as its click listener, and the position
 * stored as the row's tag in onBindViewHolder is what onClick passes to the OnItemClickListener.
 * Holders can scale their root view when they are created and keep a SparseArray of child views
 * looked up by id.
 */
package com.zalnotra.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnotra.tools.ScreenScale;
import com.zalnotra.tools.HttpTextView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewAdapter.RecyclerViewHolder> implements View.OnClickListener {
    public List<T> mData;
    /**
     * The index in this list is the view type passed to onCreateViewHolder, so the layout given to
     * the constructor is type 0.
     */
    public List<Integer> mLayoutIds;
    public OnItemClickListener mListener;
    public Context mContext;
    public boolean isNeedScaleView = true;

    public BaseRecyclerViewAdapter(Context mContext, List<T> mData, int layoutId) {
        this.mContext = mContext;
        this.mData = mData;
        mLayoutIds = new ArrayList<Integer>();
        mLayoutIds.add(layoutId);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // The tag holds the position set at the last bind, so a row clicked after a data
            // change but before it is rebound reports that older position.
            mListener.onItemClick(BaseRecyclerViewAdapter.this, v, (int) v.getTag());
        }
    }

    /**
     * Appends one layout; it becomes the next view type, so the second call adds type 1 after the
     * constructor's type 0 and a subclass must return that number from getItemViewType.
     */
    public void setmLayoutIds(Integer layouts) {
        mLayoutIds.add(layouts);
    }

    /**
     * 设置是否缩放 默认缩放
     */
    public void setNeedScaleView(boolean isNeedScaleView) {
        // Read when a holder is created, so a change affects only holders made afterwards.
        this.isNeedScaleView = isNeedScaleView;
    }

    /**
     * Replaces the list reference and rebinds every row.
     */
    public void updateData(List<T> list) {
        mData = list;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(BaseRecyclerViewAdapter.RecyclerViewHolder holder, int position) {
        holder.itemView.setTag(position);
        onBindData(holder, mData.get(position), position);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(mLayoutIds.get(viewType), parent, false);
        view.setOnClickListener(this);
        return new RecyclerViewHolder(view);
    }

    public interface OnItemClickListener {
        public void onItemClick(RecyclerView.Adapter adapter, View view, int position);
    }

    /**
     * 设置监听事件
     */
    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public abstract void onBindData(RecyclerViewHolder holder, T data, int position);

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public View RootView;
        public SparseArray<View> mViews;// 存储View

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            this.RootView = itemView;
            // The key combines a fixed prefix with the root view's id, so rows from the same
            // layout share a key.
            if (isNeedScaleView) {
                ScreenScale.scaleView(RootView, "RecyclerViewHolder" + RootView.getId());
            }
            // Maps view ids to child views so that each id is searched in the row's hierarchy only
            // on first use.
            mViews = new SparseArray<>();
        }

        /**
         * 查询View
         */
        public HttpTextView getHttpTextView(int viewId) {
            // On a cache miss the view is found and stored; a null lookup result is stored too and
            // causes a new search on the next call. The cached view is cast to the requested type,
            // and the same applies to the getters below.
            HttpTextView yourContentView = (HttpTextView) mViews.get(viewId);
            if (null == yourContentView) {
                yourContentView = (HttpTextView) itemView.findViewById(viewId);
                mViews.put(viewId, yourContentView);
            }
            return yourContentView;
        }

        /**
         * 查询ImageView
         */
        public ImageView getImageView(int viewId) {
            ImageView yourContentView = (ImageView) mViews.get(viewId);
            if (null == yourContentView) {
                yourContentView = (ImageView) itemView.findViewById(viewId);
                mViews.put(viewId, yourContentView);
            }
            return yourContentView;
        }

        /**
         * 查询TextView
         */
        public TextView getTextView(int viewId) {
            TextView yourContentView = (TextView) mViews.get(viewId);
            if (null == yourContentView) {
                yourContentView = (TextView) itemView.findViewById(viewId);
                mViews.put(viewId, yourContentView);
            }
            return yourContentView;
        }

        /**
         * 获取View
         */
        public View getView(int viewId) {
            View yourContentView = mViews.get(viewId);
            if (null == yourContentView) {
                yourContentView = itemView.findViewById(viewId);
                mViews.put(viewId, yourContentView);
            }
            return yourContentView;
        }

    }
}
