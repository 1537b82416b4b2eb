/*
 * Binds tiles that each host an entry's own video view, making every tile large when the list
 * holds exactly one entry and small otherwise. A full bind moves the video view into the tile and
 * sets the name, microphone icon and selection border. A bind with payloads only refreshes the
 * border and leaves the video view where it is.
 */
package com.dormetra.app.utils.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;

import java.util.List;

public class MemberListAdapter extends BaseQuickAdapter<MemberEntity, BaseViewHolder> {

    public Context mContext;
    /**
     * Same list handed to the base adapter, kept so convert can read the entry count when sizing
     * tiles.
     */
    public List<MemberEntity> mData;

    public MemberListAdapter(@Nullable List<MemberEntity> data, Context mContext) {
        super(R.layout.item_member_1, data);
        mData = data;
        this.mContext = mContext;
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, MemberEntity item) {

        //根据人数，需要做不同的大小适应性处理
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.getView(R.id.rl).getLayoutParams();

        // One entry gets the larger width and height pair; with two or more entries every tile
        // uses the smaller pair.
        if (mData.size() == 1) {
            layoutParams.width = (int) mContext.getResources().getDimension(R.dimen.dp_292);
            layoutParams.height = (int) mContext.getResources().getDimension(R.dimen.dp_218);
        } else {
            layoutParams.width = (int) mContext.getResources().getDimension(R.dimen.dp_146);
            layoutParams.height = (int) mContext.getResources().getDimension(R.dimen.dp_110);
        }

        FrameLayout viewLocal = helper.getView(R.id.fl_container);
        // Match-parent params make the video view fill the container.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout videoView = item.getRoomVideoView();
        // A view can have only one parent and addView throws if it already has one, so the video
        // view is first detached from its previous tile.
        ViewGroup vp = (ViewGroup) videoView.getParent();
        if (vp != null) {
            vp.removeView(videoView);
        }
        viewLocal.addView(videoView, params);

        helper.setText(R.id.tv_name, item.getUserName());
        helper.setImageResource(R.id.img_mkf, item.isAudioAvailable() ? R.mipmap.ic_maikefeng_member : R.mipmap.ic_close_maikefeng);

        if (!item.isSelected) {
            helper.getView(R.id.view).setBackground(null);
        } else {
            helper.getView(R.id.view).setBackgroundResource(R.drawable.bg_student_bk);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Any non-empty payload takes the light path below. The payload contents are ignored and
        // only the selection border is updated.
        if (payloads == null || payloads.size() == 0) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            View view = holder.getView(R.id.view);
            if (getItem(position).isSelected()) {
                view.setBackgroundResource(R.drawable.bg_student_bk);
            } else {
                view.setBackground(null);
            }
        }
    }
}
