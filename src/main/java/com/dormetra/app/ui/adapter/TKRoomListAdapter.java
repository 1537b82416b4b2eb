/*
 * Binds each room entry to item_tk_room_list by writing its room name into the tv text view. This
 * adapter handles no other views, keeps no state and sets no click handling.
 */
package com.dormetra.app.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.TKRoomListEntity;

import java.util.List;

public class TKRoomListAdapter extends BaseQuickAdapter<TKRoomListEntity.TkroomListDTO, BaseViewHolder> {
    public TKRoomListAdapter(@Nullable List<TKRoomListEntity.TkroomListDTO> data) {
        super(R.layout.item_tk_room_list, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TKRoomListEntity.TkroomListDTO item) {

        helper.setText(R.id.tv,item.getRoomname());
    }
}
