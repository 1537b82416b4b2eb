package com.dormetra.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;

import java.util.List;

import l.e.a.e_2;
import l.e.a.f_2;

/**
 * Each item is a drawable resource id that is set directly as the row's image.
 */
public class NormalFlagQPAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public NormalFlagQPAdapter(@f_2 List<Integer> data) {
        super(R.layout.item_normalflag_qp, data);
    }

    @Override
    public void convert(@e_2 BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.img,item);
    }
}
