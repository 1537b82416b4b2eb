/*
 * Lists room users for a recycler view, with rows split into two view types by each user's role.
 */
package com.zalnotra.adapter;

import android.content.Context;

import com.velmeren.room.entity.RoomUser;

import java.util.List;

public class LiveUserListAdapter extends BaseRecyclerViewAdapter<RoomUser> {

    public LiveUserListAdapter(Context context, List<RoomUser> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public int getItemViewType(int position) {
        // A role of -1 maps to view type 0; every other role maps to 1.
        return mData.get(position).getRole() == -1 ? 0 : 1;
    }

    @Override
    public void onBindData(RecyclerViewHolder holder, RoomUser bean, int position) {

    }

}
