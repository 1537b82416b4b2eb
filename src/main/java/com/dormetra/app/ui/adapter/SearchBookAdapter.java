/*
 * Binds searched books into result rows and highlights where the current keyword matches inside
 * each book name. setKeyword swaps the keyword and rebinds every row, so the highlight follows the
 * latest search.
 */
package com.dormetra.app.ui.adapter;

import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.Book;

import java.util.ArrayList;
import java.util.List;

public class SearchBookAdapter extends BaseQuickAdapter<Book, BaseViewHolder> {
    /**
     * Holds one entry, the current keyword. It is added at construction and reset to the single
     * new keyword by setKeyword.
     */
    public List<String> keywordHistory = new ArrayList<>();
    public String keyword;

    public SearchBookAdapter(List<Book> data, String keyword) {
        super(R.layout.item_search_result, data);
        this.keyword = keyword;
        keywordHistory.add(keyword);
    }

    @Override
    public void convert(BaseViewHolder helper, Book item) {
        TextView textView = helper.getView(R.id.tv_name);
        String touchSearchBooks = item.getBook_name();
        // Only the first match is wrapped in a colored font tag, and the name is split into
        // before, match and after. For example, "小星星变奏曲" with keyword "星星" gives "小", "星星" and
        // "变奏曲". A null keyword makes contains throw.
        if (touchSearchBooks != null && touchSearchBooks.contains(keyword)) {
            int start = touchSearchBooks.indexOf(keyword);
            int end = start + keyword.length();
            CharSequence text1 = touchSearchBooks.substring(0, start);
            CharSequence text2 = touchSearchBooks.substring(start, end);
            CharSequence text3 = touchSearchBooks.substring(end, touchSearchBooks.length());
            textView.setText(Html.fromHtml(text1 + "<font color=#7B2AAA>" + text2 + "</font>" + text3));
        } else {
            // Names with no match, or null names, are set as plain text without HTML parsing.
            textView.setText(touchSearchBooks);
        }
    }

    /**
     * notifyDataSetChanged rebinds every visible row, which reapplies the highlight using the new
     * keyword.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        keywordHistory.clear();
        keywordHistory.add(this.keyword);
        notifyDataSetChanged();
    }
}
