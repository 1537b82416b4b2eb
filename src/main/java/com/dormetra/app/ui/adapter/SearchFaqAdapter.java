/*
 * Binds FAQ search results into rows, showing each question with the first match of the current
 * keyword colored through an HTML font tag. setKeyword changes the keyword and forces every row to
 * bind again.
 */
package com.dormetra.app.ui.adapter;

import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.SearchFaqEntity;

import java.util.ArrayList;
import java.util.List;

public class SearchFaqAdapter extends BaseQuickAdapter<SearchFaqEntity.FaqListDTO, BaseViewHolder> {
    /**
     * Always holds exactly one element, the keyword most recently set.
     */
    public List<String> keywordHistory = new ArrayList<>();
    public String keyword;

    public SearchFaqAdapter(List<SearchFaqEntity.FaqListDTO> data, String keyword) {
        super(R.layout.item_search_result_fag, data);
        this.keyword = keyword;
        keywordHistory.add(keyword);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchFaqEntity.FaqListDTO item) {
        TextView textView = helper.getView(R.id.tv_name);
        String touchSearchBooks = item.getQuestion();
        // The question is cut at the first match only. For example, "如何连接蓝牙" with keyword "蓝牙"
        // renders "如何连接" and then "蓝牙" in color. A null keyword throws from contains.
        if (touchSearchBooks != null && touchSearchBooks.contains(keyword)) {
            int start = touchSearchBooks.indexOf(keyword);
            int end = start + keyword.length();
            CharSequence text1 = touchSearchBooks.substring(0, start);
            CharSequence text2 = touchSearchBooks.substring(start, end);
            CharSequence text3 = touchSearchBooks.substring(end, touchSearchBooks.length());
            textView.setText(Html.fromHtml(text1 + "<font color=#7b2aaa>" + text2 + "</font>" + text3));
        } else {
            // When there is no match, the question is set without HTML parsing.
            textView.setText(touchSearchBooks);
        }

    }

    /**
     * The keyword is read during convert, so the full rebind triggered here is what makes existing
     * rows show the new highlight.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        keywordHistory.clear();
        keywordHistory.add(this.keyword);
        notifyDataSetChanged();
    }
}
