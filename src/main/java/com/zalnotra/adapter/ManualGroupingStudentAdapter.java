/*
 * Shows the students available for manual grouping. Each row gives a nickname and an icon for its
 * state: selected, default, or not clickable. A tap on a clickable row (isTag true) sends the
 * position and the opposite of its current checked value to the click interface. A tap on any
 * other row looks up the student's peer id in RoomSession.memberList and shows a toast with the
 * reason. The adapter never changes the beans itself, so a row's state changes only after the
 * listener updates the bean and the row is bound again.
 */
package com.zalnotra.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnotra.R;
import com.zalnotra.entity.ManualGroupingStudentBean;
import com.zalnotra.room.RoomSession;
import com.zalnotra.tools.TKToast;
import com.velmeren.room.entity.RoomUser;

import java.util.List;

public class ManualGroupingStudentAdapter extends RecyclerView.Adapter<ManualGroupingStudentAdapter.MyRecyclerHolder> {
    /**
     * Held by reference, so changes the caller makes to this list show up after the adapter is
     * notified.
     */
    public List<ManualGroupingStudentBean> mList;
    public Context mContent;
    /**
     * Holds the row view inflated most recently.
     */
    public View view;
    public ManualGroupingStudentAdapterClick manualGroupingStudentAdapterClick;

    public interface ManualGroupingStudentAdapterClick {
        void itemClick(int position, boolean isCheck);
    }

    public void setManualGroupingStudentAdapterClick(ManualGroupingStudentAdapterClick manualGroupingStudentAdapterClick) {
        this.manualGroupingStudentAdapterClick = manualGroupingStudentAdapterClick;
    }

    public ManualGroupingStudentAdapter(Context content, List<ManualGroupingStudentBean> list) {
        mContent = content;
        mList = list;
    }

    @Override
    public void onBindViewHolder(@NonNull MyRecyclerHolder holder, @SuppressLint("RecyclerView") int position) {

        holder.tv_manual_grouping_student.setText(mList.get(position).getNickName());

        // The checked state picks the selected or default icon first. The isTag check below then
        // overrides it, so a row that is not clickable always shows the unclickable icon whatever
        // its checked flag says.
        if (mList.get(position).isChecked()) {
            holder.iv_manual_grouping_student.setImageResource(R.drawable.tk_manual_grouping_selected);
        } else {
            holder.iv_manual_grouping_student.setImageResource(R.drawable.tk_manual_grouping_default);
        }
        if (!mList.get(position).isTag()) {
            holder.iv_manual_grouping_student.setImageResource(R.drawable.tk_manual_grouping_unclick);
        }

        holder.cl_manual_grouping_student.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mList.get(position).isTag()) {
                    // Sends the inverted state; tapping a checked row reports false, and tapping
                    // an unchecked one reports true.
                    manualGroupingStudentAdapterClick.itemClick(position, !mList.get(position).isChecked());
                } else {
                    // Rows that cannot be selected show a reason instead of changing state.
                    toastTip(mList.get(position).getPeerId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Scans every member whose peer id matches and checks the reasons in a fixed order. A
     * tkVersion below 9 shows the version tip. Otherwise, if a tk_lowConsume property exists, the
     * low-equipment tip shows only when its value is "0". Otherwise, if devicetype is
     * "MobileBrowser", the phone-browser tip shows. For example, version "8" gives the version tip
     * even when tk_lowConsume is 0. If no member matches or no condition holds, nothing is shown.
     */
    private void toastTip(String peerId) {
        for (int i = 0; i < RoomSession.memberList.size(); i++) {
            RoomUser user = RoomSession.memberList.get(i);
            if (peerId.equals(RoomSession.memberList.get(i).getPeerId())) {
                if (Integer.parseInt(user.getTkVersion()) < 9) {
                    TKToast.showToast(mContent.getApplicationContext(), mContent.getString(R.string.group_version_tip));
                } else if (user.getProperties().containsKey("tk_lowConsume")) {
                    String lowConsume;
                    // The property may arrive as an Integer or a String; String.valueOf turns
                    // Integer 0 into "0", so the single comparison below covers both forms.
                    if (user.getProperties().get("tk_lowConsume") instanceof Integer) {
                        lowConsume = String.valueOf(user.getProperties().get("tk_lowConsume"));
                    } else {
                        lowConsume = (String) user.getProperties().get("tk_lowConsume");
                    }
                    if ("0".equals(lowConsume)) {
                        TKToast.showToast(mContent.getApplicationContext(), mContent.getString(R.string.group_low_equipment_tip));
                    }
                } else if (user.getProperties().containsKey("devicetype")) {
                    String devicetype = (String) user.getProperties().get("devicetype");
                    if ("MobileBrowser".equals(devicetype)) {
                        TKToast.showToast(mContent.getApplicationContext(), mContent.getString(R.string.group_phone_browser_tip));
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public MyRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        view = LayoutInflater.from(mContent).inflate(R.layout.manual_grouping_student_adapter, parent, false);
        return new MyRecyclerHolder(view);
    }

    /**
     * Looks up the icon, name and clickable container once for each inflated row.
     */
    public class MyRecyclerHolder extends RecyclerView.ViewHolder {
        public final ImageView iv_manual_grouping_student;
        public final TextView tv_manual_grouping_student;
        public final ConstraintLayout cl_manual_grouping_student;

        public MyRecyclerHolder(@NonNull View itemView) {
            super(itemView);
            iv_manual_grouping_student = itemView.findViewById(R.id.iv_manual_grouping_student);
            tv_manual_grouping_student = itemView.findViewById(R.id.tv_manual_grouping_student);
            cl_manual_grouping_student = itemView.findViewById(R.id.cl_manual_grouping_student);
        }
    }
}
