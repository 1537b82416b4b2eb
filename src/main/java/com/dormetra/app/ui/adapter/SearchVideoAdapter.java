/*
 * Binds searched videos into result rows, coloring the first place where the current keyword
 * occurs in the video name. setKeyword updates the keyword and rebinds all rows.
 */
package com.dormetra.app.ui.adapter;

import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.Video;

import java.util.ArrayList;
import java.util.List;

public class SearchVideoAdapter extends BaseQuickAdapter<Video, BaseViewHolder> {
    public List<String> keywordHistory = new ArrayList<>();
    /**
     * Holds one element after construction and after each setKeyword call, the current keyword.
     */
    public String keyword;

    public SearchVideoAdapter(List<Video> data, String keyword) {
        super(R.layout.item_search_result, data);
        this.keyword = keyword;
        keywordHistory.add(keyword);
    }

    @Override
    public void convert(BaseViewHolder helper, Video item) {
        TextView textView = helper.getView(R.id.tv_name);
        String name = item.getName();
        // The name is split into three parts around the first match, and only the middle part is
        // wrapped in the color tag. A null keyword throws from contains.
        if (name != null && name.contains(keyword)) {
            int start = name.indexOf(keyword);
            int end = start + keyword.length();
            CharSequence text1 = name.substring(0, start);
            CharSequence text2 = name.substring(start, end);
            CharSequence text3 = name.substring(end, name.length());
            textView.setText(Html.fromHtml(text1 + "<font color=#7b2aaa>" + text2 + "</font>" + text3));
        } else {
            textView.setText(name);
        }
    }

    /**
     * The keyword is only read during convert, so the full rebind here is needed for the new
     * highlight to appear.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        keywordHistory.clear();
        keywordHistory.add(this.keyword);
        notifyDataSetChanged();
    }
}
