/*
 * Lists users marked as blacklisted, showing each one's nickname and device type, and lets a tap
 * on the speak icon take that user off the list. Removal drops the row locally and sends an
 * inblacklist=false property change for that peer to "__allSuperUsers" through TKRoomManager. It
 * then rewrites the supplied title with the new count.
 */
package com.zalnotra.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.apache.commons.lang3.StringUtils;
import com.zalnotra.R;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;

import java.util.HashMap;
import java.util.List;

public class BlackListAdapter extends BaseRecyclerViewAdapter<RoomUser> {

    public Context context;
    public List<RoomUser> data;
    public TextView studentName, studentEquipment;
    public ImageView studentSpeak;
    public TextView title;

    public BlackListAdapter(Context context, List data, int layoutResId, TextView title) {
        super(context, data, layoutResId);
        this.data = data;
        this.title = title;
        this.context = context;
    }

    /**
     * Example: with three rows, tapping the second removes index 1 and the title ends in "（2）".
     * The position is the one captured when the row was bound, and the nickname is sent along with
     * the flag.
     */
    public void romoveBlackList(RoomUser roomUser, int position) {
        data.remove(position);
        notifyDataSetChanged();
        HashMap<String, Object> map = new HashMap<>();
        map.put("inblacklist", false);
        map.put("nickname", roomUser.getNickName());
        TKRoomManager.getInstance().changeUserProperty(roomUser.getPeerId(), "__allSuperUsers", map);

        title.setText(context.getString(R.string.black_list) + "（" + data.size() + "）");
    }

    @Override
    public void onBindData(RecyclerViewHolder holder, final RoomUser item, final int position) {
        studentName = holder.getTextView(R.id.tv_black_student_name);
        studentEquipment = holder.getTextView(R.id.tv_black_student_equipment);
        studentSpeak = holder.getImageView(R.id.iv_black_student_speak);
        studentName.setText(item.getNickName());
        // The device type is written only when non-empty; otherwise the text view keeps whatever
        // it last showed.
        String deviceType = "";
        if (!StringUtils.isEmpty(item.getDeviceType())) {
            deviceType = item.getDeviceType();
            studentEquipment.setText(deviceType);
        }

        // The click listener captures this bind's item and position and hands both to
        // romoveBlackList.
        studentSpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                romoveBlackList(item,position);
            }
        });
    }


}
