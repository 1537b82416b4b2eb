/*
 * Shows a drop-down list of editor language names under an anchor view and reports the user's
 * pick. The constructor builds the popup once. showPop marks a language, refreshes the list and
 * shows it centred below the anchor. Tapping a row stores the choice in currentString and
 * currentNum, calls onSelectLanguage, then dismisses, which in turn calls onDisMiss. An outside
 * tap also dismisses but reports only onDisMiss.
 */
package com.zalnotra.ui.synchronousediting;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalnotra.R;
import com.zalnotra.tools.KeyBoardUtil;
import com.zalnotra.tools.ScreenScale;

public class LanguageOptionPopupWindow implements PopupWindow.OnDismissListener {

    public Context mContext;
    public PopupWindow popupWindow;
    public ListView listView;
    public PageAdapter adapter;
    /**
     * The array order fixes each row's position. Highlighting compares names exactly and
     * case-sensitively, so a language passed to showPop must match an entry here character for
     * character to be marked.
     */
    public String[] languages = new String[] { "Textile", "C", "C++","CSS", "Go", "HTML", "Java", "Javascript", "Markdown",
            "Pascal", "Perl", "PHP", "Python", "R", "Ruby", "Rust", "SQL","Swift"};

    /**
     * One-based position of the last tapped row. It starts at 1 to match currentString's default
     * of languages[0], and only the row click handler changes it.
     */
    public int currentNum = 1;
    public String currentString = "";
    public int nums = 1;

    public PopupWindowListener listener;

    public void setListener(PopupWindowListener listener) {
        this.listener = listener;
    }

    public LanguageOptionPopupWindow(Context mContext) {
        this.mContext = mContext;
        this.currentString = languages[0];
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.tk_layout_language_option, null, false);
        listView = view.findViewById(R.id.page_listview);
        adapter = new PageAdapter();
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);
        if(popupWindow == null){
            popupWindow = new PopupWindow(mContext);
        }
        popupWindow.setContentView(view);
        popupWindow.setWidth(KeyBoardUtil.dp2px(mContext,148));
        popupWindow.setHeight(KeyBoardUtil.dp2px(mContext,225));
        // A background drawable (here transparent), with outside-touchable and focusable set, lets
        // a tap outside the popup or the back key close it, which reaches onDismiss below.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(this);
    }

    public void dismissPop(){
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        // Runs on every dismissal, whether from a row click through dismissPop or from an outside
        // tap, so a click reports onSelectLanguage first and onDisMiss second.
        if(listener != null){
            listener.onDisMiss();
        }
    }

    public class PageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return languages.length;
        }

        @Override
        public Object getItem(int position) {
            return languages[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Rows are inflated once and reused through the ViewHolder tag. Text, colour and click
            // listener are set again on every bind because a recycled view still carries the
            // previous row's values.
            if(convertView==null){
                convertView = LayoutInflater.from(mContext).inflate(R.layout.tk_item_page_list_tv, null, false);
                holder = new ViewHolder();
                holder.tv_num = convertView.findViewById(R.id.page_list_tv);
                ScreenScale.scaleView(convertView, "PageNumAdapter");
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_num.setText(languages[position]);
            if(currentString.equals(languages[position])){
                holder.tv_num.setTextColor(mContext.getResources().getColor(R.color.color_ff3997F8));
            } else {
                holder.tv_num.setTextColor(mContext.getResources().getColor(R.color.white));
            }

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured per bind, so after recycling the listener reports the
                    // row the view currently shows. For example, tapping "Go" sets currentString
                    // to "Go" and currentNum to 5, and passes position 4.
                    currentString = languages[position];
                    currentNum = position + 1;
                    if(listener != null){
                        listener.onSelectLanguage(currentString,position);
                    }
                    dismissPop();
                }
            });
            return convertView;
        }

        public class ViewHolder{
            public TextView tv_num;
        }
    }


    public void showPop(View v, String language) {
        if (popupWindow != null) {
            if (!TextUtils.isEmpty(language)){
                currentString = language;
            }
            // Rebinding all rows makes the highlight follow the new currentString right away.
            adapter.notifyDataSetChanged();
            // Centres the popup under the anchor: for a 300 px anchor and a 444 px popup, offsetX
            // is 150 - 222 = -72. The -10 lifts it slightly over the anchor's bottom edge.
            int offsetX = v.getWidth() / 2 - popupWindow.getWidth() / 2;
            int offsetY = -10;
            popupWindow.showAsDropDown(v, offsetX, offsetY);
            // Scrolls so the row before the selected one sits at the top. With currentNum 5
            // ("Go"), the list starts at index 3, "CSS". currentNum is not taken from the language
            // argument, so this follows the last tapped row.
            listView.setSelection(currentNum-2);
        }
    }

    public interface PopupWindowListener {
        public void onDisMiss();

        /**
         * position is the zero-based array index, one less than currentNum.
         */
        public void onSelectLanguage(String language,int position);
    }

}
