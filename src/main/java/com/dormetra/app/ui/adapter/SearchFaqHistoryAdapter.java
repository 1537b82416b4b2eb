/*
 * Binds each FAQ search-history record into a row by putting its keyword text into the row's text
 * view.
 */
package com.dormetra.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.SearchFaqRecordEntity;

import java.util.List;

public class SearchFaqHistoryAdapter extends BaseQuickAdapter<SearchFaqRecordEntity.SearchListDTO, BaseViewHolder> {


    public SearchFaqHistoryAdapter(List<SearchFaqRecordEntity.SearchListDTO> data) {
        super(R.layout.item_search_record_faq, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchFaqRecordEntity.SearchListDTO item) {
        // Only the keyword is displayed. Nothing else in the record is bound.
        helper.setText(R.id.tv, item.getKeyword());
    }
}
