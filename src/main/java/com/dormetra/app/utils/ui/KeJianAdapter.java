/*
 * Binds each entry to a row showing its icon and name.
 */
package com.dormetra.app.utils.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;

import java.util.List;

public class KeJianAdapter extends BaseQuickAdapter<YKTKeJianEntity, BaseViewHolder> {

    public KeJianAdapter(@Nullable List<YKTKeJianEntity> data) {
        super(R.layout.item_kejian_ykt, data);
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, YKTKeJianEntity item) {

        // getIcon goes to setImageResource, so it must yield a drawable resource id rather than a
        // URL or path.
        helper.setImageResource(R.id.img, item.getIcon())
                .setText(R.id.tv, item.getName());
    }
}
