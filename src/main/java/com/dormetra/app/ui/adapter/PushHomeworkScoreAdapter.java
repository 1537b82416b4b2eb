/*
 * Lists homework scores as numbered text rows.
 */
package com.dormetra.app.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.PushHomeworkScoreEntity;

import java.util.List;

public class PushHomeworkScoreAdapter extends BaseQuickAdapter<PushHomeworkScoreEntity, BaseViewHolder> {

    public PushHomeworkScoreAdapter(@Nullable List<PushHomeworkScoreEntity> data) {
        super(R.layout.item_text_select_score, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PushHomeworkScoreEntity item) {
        // Java evaluates left to right, so the index and 1 are added as numbers before the join:
        // index 0 with name "A" gives "1.A".
        helper.setText(R.id.tv,getItemPosition(item)+1+"."+item.name);
    }
}
