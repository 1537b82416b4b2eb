/*
 * Binds each search-history entry into a row showing only its keyword.
 */
package com.dormetra.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.SearchRecord;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<SearchRecord.SearchListBean, BaseViewHolder> {
    public SearchHistoryAdapter(List<SearchRecord.SearchListBean> data) {
        super(R.layout.item_search_history, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchRecord.SearchListBean item) {
           // The keyword string is set directly, with no highlighting or formatting.
           helper.setText(R.id.tv,item.getKeyword());
    }
}
