/*
 * Shows a teacher's students as rows with a name, a round avatar and a selection marker, and the
 * row at index 0 shows the literal "我" in a highlight color instead of its nickname. The caller
 * picks a row through updateIndex, which stores the index in selectedIndex and redraws every row,
 * so that only the matching row shows its marker.
 */
package com.dormetra.app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.StudentsOfTeacherEntity;
import com.dormetra.app.utils.GlideUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JHMAdapter extends BaseQuickAdapter<StudentsOfTeacherEntity.StudentListBean, BaseViewHolder> {

    public Context context;

    public JHMAdapter(@Nullable List<StudentsOfTeacherEntity.StudentListBean> data, Context context) {
        super(R.layout.item_student_jhm, data);
        this.context = context;
    }


    /**
     * -1 matches no position, so no marker shows until updateIndex is called with a real index.
     */
    public int selectedIndex = -1;


    public void updateIndex(int clickPosition) {
        selectedIndex = clickPosition;
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, StudentsOfTeacherEntity.StudentListBean item) {
        TextView tv_name = holder.getView(R.id.tv_name);
        // The position comes from the item's place in the data list, not from the holder, so the
        // first-row label follows whatever item sits first in the data.
        int position = getItemPosition(item);
        if (position == 0) {
            tv_name.setText("我");
            tv_name.setTextColor(Color.parseColor("#AD55E1"));
        } else {
            tv_name.setText(item.getNick_name());
            tv_name.setTextColor(Color.parseColor("#333333"));
        }
        GlideUtil.loadCircleImage(context, item.getIcon(), (ImageView) holder.getView(R.id.img_head));
        // The marker shows only where the stored index equals this row's position, and it is
        // hidden on every other row.
        holder.setVisible(R.id.img, selectedIndex == position);
    }

}
