/*
 * Binds small-tool beans into the item layout, showing each tool's title and icon, styling both by
 * the bean's check state, and passing taps on unchecked items to the registered listener.
 */
package com.zalnotra.toolcase.toolsmenu;

import android.content.Context;

import com.zalnotra.R;
import com.zalnotra.adapter.BaseRecyclerViewAdapter;

import java.util.List;

public class SmallToolsAdapter extends BaseRecyclerViewAdapter<SmallToolsBean> {

    public Context context;

    public SmallToolsAdapter(Context context, List<SmallToolsBean> mData) {
        super(context, mData, R.layout.tk_small_tools_item);
        this.context = context;
    }

    @Override
    public void onBindData(RecyclerViewHolder holder, SmallToolsBean bean, int position) {
        if(bean == null){
            return;
        }
        // These holders are kept out of recycling, so each bound row keeps its own views and its
        // own click handler.
        holder.setIsRecyclable(false);
        holder.getTextView(R.id.tk_tv_title).setText(bean.titleRes);
        holder.getImageView(R.id.tk_image).setImageResource(bean.drawableRes);
        holder.getImageView(R.id.tk_image).setSelected(bean.isCheck);
        holder.getTextView(R.id.tk_tv_title).setTextColor(mContext.getColor(bean.isCheck ?
                R.color.three_color_chat_input_hint : R.color.color_4a4b4e));
        holder.RootView.setOnClickListener(view -> {
            // Taps on checked items are ignored; the position passed on is the one captured when
            // the row was bound.
            if (mListener != null && !bean.isCheck) {
                mListener.onItemClick(SmallToolsAdapter.this, view, position);
            }
        });
    }
}
