/*
 * Shows a list of selectable service lines and highlights the one whose serviceName matches the
 * adapter's current serviceName. A tap on a row makes that row's serviceName current, reports the
 * position to the item click listener, and redraws every row so the highlight moves.
 */
package com.zalnotra.ui.view.changenetline;

import android.content.Context;
import android.view.View;

import cz.msebera.android.httpclient.util.TextUtils;
import com.zalnotra.R;
import com.zalnotra.adapter.BaseRecyclerViewAdapter;

import java.util.List;

public class OptimalNetworkAdapter extends BaseRecyclerViewAdapter<ServiceBean> {

    public Context context;
    public String serviceName;
    public OptimalNetworkAdapter(Context context, List<ServiceBean> data, String serviceName) {
        super(context, data, R.layout.tk_optimal_network_item);

        this.context = context;
        this.serviceName = serviceName;
    }

    @Override
    public void onBindData(RecyclerViewHolder holder, ServiceBean bean, int position) {
        if (bean == null) {
            return;
        }
        holder.setIsRecyclable(false);

        // An empty or null serviceName matches no row, so every row is drawn in the unselected
        // style.
        if (!TextUtils.isEmpty(serviceName) && serviceName.equals(bean.serviceName)) {
            holder.getView(R.id.tk_root_view).setBackground(context.getDrawable(R.drawable.bg_f6fbff_4_strok_92c8ff_1));
            holder.getTextView(R.id.tk_tv_service_name).setTextColor(context.getColor(R.color.color_ff232325));
            holder.getImageView(R.id.tk_iv_selected).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tk_root_view).setBackground(context.getDrawable(R.drawable.tk_bg_8690ae_4));
            holder.getTextView(R.id.tk_tv_service_name).setTextColor(context.getColor(R.color.color_848493));
            holder.getImageView(R.id.tk_iv_selected).setVisibility(View.INVISIBLE);
        }

        holder.getTextView(R.id.tk_tv_service_name).setText(bean.stringRes);

        // The position is captured when the row is bound, and notifyDataSetChanged rebinds every
        // row, so each listener is refreshed after the data changes.
        holder.RootView.setOnClickListener(view -> {
             // The selection is updated before the listener runs and before the redraw, so the
             // rebind highlights the tapped row.
             serviceName = mData.get(position).serviceName;
            mListener.onItemClick(OptimalNetworkAdapter.this, view, position);
            OptimalNetworkAdapter.this.notifyDataSetChanged();

        });

    }
}
