/*
 * Lists inbox messages with a title, body, unread dot, selection circle and send time. Edit mode,
 * toggled through setEditMode, which redraws every row, shows the selection circles, and each
 * circle's checked state comes from the item's isSelected flag.
 */
package com.dormetra.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.base.JYQFApplication;
import com.dormetra.app.model.MessageDetail;
import com.dormetra.app.utils.DateUtils;

import java.util.List;

public class MessageListAdapter extends BaseQuickAdapter<MessageDetail, BaseViewHolder> {

    public boolean editMode = false;

    public MessageListAdapter(List<MessageDetail> data) {
        super(R.layout.item_inner_message, data);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, MessageDetail item) {
        helper.setText(R.id.tv_msg_name, item.getTitle())
                .setText(R.id.tv_content, item.getMsg())
                .setVisible(R.id.view_status, item.getStatus() == 0);


        TextView tv_date = helper.getView(R.id.tv_date);
        TextView tv_time = helper.getView(R.id.tv_time);

        ImageView img_cb = helper.getView(R.id.cb);
        if (item.isSelected()) {
            img_cb.setImageDrawable(JYQFApplication.getAppContext().getResources().getDrawable(R.mipmap.ic_circle_selected));
        } else {
            img_cb.setImageDrawable(JYQFApplication.getAppContext().getResources().getDrawable(R.mipmap.ic_circle_normal));
        }


        //两天以内，转相对时间
        String currentTime = DateUtils.getCurrentTimeDown(item.getSend_time());
        // Formatted times that start with "今天" or "昨天" are shown whole in tv_date, and the
        // separate time view is hidden.
        if (currentTime.startsWith("今天") || currentTime.startsWith("昨天")) {
            tv_date.setText(currentTime);
            tv_time.setVisibility(View.GONE);
        }
        //两天开外，分别显示日期和时间
        else {
            tv_time.setVisibility(View.VISIBLE);
            // The first 10 characters become the date and the last 5 become the time, so this
            // branch needs a formatted string of at least 10 characters; a shorter one would make
            // substring throw.
            tv_date.setText(currentTime.substring(0, 10));
            tv_time.setText(currentTime.substring(currentTime.length() - 5, currentTime.length()));
        }
        // The circle's image is set on every bind but shown only in edit mode.
        if (editMode) {
            img_cb.setVisibility(View.VISIBLE);
        } else {
            img_cb.setVisibility(View.GONE);
        }
    }

}
