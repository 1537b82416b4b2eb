/*
 * Binds searched songs into result rows. Each row shows the song name followed by the titles of
 * the books containing it, with the first match of the current keyword colored. setKeyword
 * replaces the keyword and rebinds every row.
 */
package com.dormetra.app.ui.adapter;

import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.Song;

import java.util.ArrayList;
import java.util.List;

public class SearchSongAdapter extends BaseQuickAdapter<Song, BaseViewHolder> {
    /**
     * Reset to hold only the current keyword whenever setKeyword runs.
     */
    public List<String> keywordHistory = new ArrayList<>();
    public String keyword;

    public SearchSongAdapter(List<Song> data, String keyword) {
        super(R.layout.item_search_result, data);
        this.keyword = keyword;
        keywordHistory.add(keyword);
    }

    @Override
    public void convert(BaseViewHolder helper, Song item) {
        TextView textView = helper.getView(R.id.tv_name);
        String songName = item.getName();

        // The titles of the books holding the song are appended in 《》 after the name. For example,
        // "月光" in books A and B becomes "月光 《A》 《B》", so a keyword can also match inside a book
        // title.
        if (item.getBook_list() != null && item.getBook_list().size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(songName);

            for (Song.BookListBean bookListBean : item.getBook_list()) {
                stringBuilder.append(" 《" + bookListBean.getBook_name() + "》");
            }
            songName = stringBuilder.toString();
        }


        // Only the first occurrence in the combined text is highlighted, whether it falls in the
        // song name or in a book title.
        if (songName != null && songName.contains(keyword)) {
            int start = songName.indexOf(keyword);
            int end = start + keyword.length();
            CharSequence text1 = songName.substring(0, start);
            CharSequence text2 = songName.substring(start, end);
            CharSequence text3 = songName.substring(end, songName.length());
            textView.setText(Html.fromHtml(text1 + "<font color=#7b2aaa>" + text2 + "</font>" + text3));
        } else {
            // With no match, the combined text including the book titles is shown plain.
            textView.setText(songName);
        }
    }

    /**
     * Every row is rebound so the highlight is worked out again against the new keyword.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        keywordHistory.clear();
        keywordHistory.add(this.keyword);
        notifyDataSetChanged();
    }
}
