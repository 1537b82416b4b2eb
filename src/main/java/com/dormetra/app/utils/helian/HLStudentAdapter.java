/*
 * Binds each ClientEntity to a student row. The row shows the user's name and a status mark only
 * while isSelected is true, and GlideUtil loads the icon URL into a circular image using the
 * application context. Every item must carry non-null UserData, because convert reads it without a
 * check.
 */
package com.dormetra.app.utils.helian;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.base.JYQFApplication;
import com.dormetra.app.utils.GlideUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HLStudentAdapter extends BaseQuickAdapter<ClientEntity, BaseViewHolder> {
    public HLStudentAdapter(@Nullable List<ClientEntity> data) {
        super(R.layout.item_choose_student, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ClientEntity item) {
        ClientEntity.UserData userData = item.getUserData();
        helper.setText(R.id.tv, userData.name)
                .setVisible(R.id.img_status, userData.isSelected);
        ImageView img = helper.getView(R.id.img);
        GlideUtil.loadCircleImage(JYQFApplication.getAppContext(),userData.icon,img);
    }
}
