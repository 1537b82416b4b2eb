/*
 * Binds the list of discovered hosts. Each row shows the last underscore-separated part of
 * serverName plus a fixed suffix, and a join mark when isConnected is true. A selected or a normal
 * icon and text colour is applied depending on whether the row's position equals selectedIndex.
 */
package com.dormetra.app.utils.helian;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TeacherAdapter extends BaseQuickAdapter<HLTeacherEntity, BaseViewHolder> {


    /**
     * Starts at 0, so the first row is highlighted before any call to updateIndex.
     */
    public int selectedIndex = 0;

    public void updateIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // Rebinds every row, so both the previously selected row and the new one redraw.
        notifyDataSetChanged();
    }

    public TeacherAdapter(@Nullable List<HLTeacherEntity> data) {
        super(R.layout.item_teacher_hl, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, HLTeacherEntity item) {
        // Example: jyqf_2_15_abc displays abc. A name without underscores is shown whole, and a
        // user name that itself contains an underscore shows only its last part.
        String[] name = item.serverName.split("_");
        helper.setText(R.id.tv_name, name[name.length - 1] + "的合练")
                .setVisible(R.id.img_join, item.isConnected);
        ImageView img = helper.getView(R.id.img);
        TextView name2 = helper.getView(R.id.tv_name);
        if (getItemPosition(item) == selectedIndex) {
            img.setImageResource(R.mipmap.ic_selected_teacher_hl);
            name2.setTextColor(Color.parseColor("#A94CE0"));
        } else {
            img.setImageResource(R.mipmap.ic_normal_teacher_hl);
            name2.setTextColor(Color.parseColor("#9E9E9E"));
        }

    }
}
