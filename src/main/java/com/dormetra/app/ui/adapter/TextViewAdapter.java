/*
 * Binds a plain list of strings, setting each string as the text of the tv view in an
 * item_textview row.
 */
package com.dormetra.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TextViewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public TextViewAdapter(@Nullable List<String> data) {
        super(R.layout.item_textview, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, String item) {
        helper.setText(R.id.tv,item);
    }
}
