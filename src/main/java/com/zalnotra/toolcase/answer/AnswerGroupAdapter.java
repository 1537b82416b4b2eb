/*
 * Fills an expandable list in which each group is a name with a header showing its percentage of
 * correct answers, and its children are answer rows. groups and the nested answer lists are
 * parallel: the list at index i holds the children of group i, and getChildrenCount and
 * getGroupView index both by the same position. Each row view is reused through a holder stored in
 * the view's tag. Child rows are styled as right or wrong by comparing the answer, with commas
 * removed, to rightOptionString, which setRightOptionString must supply before rows are drawn.
 */
package com.zalnotra.toolcase.answer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talmeno.bean.AnswerDetailsBean;
import com.zalnotra.R;

import java.util.List;

public class AnswerGroupAdapter extends BaseExpandableListAdapter {


    /**
     * Group names, shown in headers; their order must match answerDetailsBeans.
     */
    public List<String> groups;
    public List<List<AnswerDetailsBean>> answerDetailsBeans;
    public Context mContext;
    /**
     * Expected answer with no separators, such as "AC"; while it is null, every row takes the
     * wrong-answer style.
     */
    public String rightOptionString;

    public AnswerGroupAdapter(Context mContext, List<String> groups, List<List<AnswerDetailsBean>> mapChildList) {
        this.mContext = mContext;
        this.groups = groups;
        this.answerDetailsBeans = mapChildList;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return answerDetailsBeans.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return answerDetailsBeans.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupViewHolder groupViewHolder;

        // A new row inflates the layout and caches its views in a holder kept in the tag, so a
        // recycled row skips the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.tk_item_answer_details_group, null, false);
            groupViewHolder= new GroupViewHolder();
            groupViewHolder.amswer_item_group_ic=convertView.findViewById(R.id.amswer_item_group_ic);
            groupViewHolder.amswer_item_group_name=convertView.findViewById(R.id.amswer_item_group_name);
            groupViewHolder.amswer_item_group_correct=convertView.findViewById(R.id.amswer_item_group_correct);
            convertView.setTag(groupViewHolder);
        }else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        int correctCount=0;
        double correctPercent=0;

            // Counts the children of this group whose isCorrect() is true.
            if(answerDetailsBeans.size()>0){
                for (AnswerDetailsBean item:answerDetailsBeans.get(groupPosition)) {
                    if(item.isCorrect()){
                        correctCount++;
                    }
                }
            }

        if(answerDetailsBeans.size()>0 && answerDetailsBeans.get(groupPosition).size()>0){
            // Percent correct in this group: 3 of 4 gives 75.0. An empty group
            // keeps the value 0.
            correctPercent=(double) (correctCount*100)/answerDetailsBeans.get(groupPosition).size();
        }

        // Two decimals in the default locale, so 75.0 shows as "75.00%".
        groupViewHolder.amswer_item_group_correct.setText(String.format("%.2f",correctPercent)+"%");

        groupViewHolder.amswer_item_group_name.setText(groups.get(groupPosition));
        // The arrow icon follows the expanded state on every bind, because a reused view may still
        // show another group's icon.
        groupViewHolder.amswer_item_group_ic.setImageResource(isExpanded? R.drawable.tk_amswer_group_down:R.drawable.tk_amswer_group_ic_right);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ChileViewHolder chileViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.tk_item_answer_details, null, false);
            chileViewHolder=new ChileViewHolder();
            chileViewHolder.rlRoot=convertView.findViewById(R.id.rl_root);
            chileViewHolder.amswer_item_details_name=convertView.findViewById(R.id.amswer_item_details_name);
            chileViewHolder.amswer_item_details_answers=convertView.findViewById(R.id.amswer_item_details_answers);
            chileViewHolder.amswer_item_details_time=convertView.findViewById(R.id.amswer_item_details_time);
            convertView.setTag(chileViewHolder);
        }else {
            chileViewHolder = (ChileViewHolder) convertView.getTag();
        }

        chileViewHolder.amswer_item_details_name.setText(answerDetailsBeans.get(groupPosition).get(childPosition).getNickname());
        // Commas are stripped so an answer stored as "A,C" becomes "AC" and can be compared to
        // rightOptionString.
        String optionNum = answerDetailsBeans.get(groupPosition).get(childPosition).getAnswer().replace(",", "");
        chileViewHolder.amswer_item_details_answers.setText(optionNum);

        // Only an exact match counts as right; anything else, including a partial answer, gets the
        // error text colour and background.
        if(optionNum.equals(rightOptionString)){
            chileViewHolder.amswer_item_details_answers.setTextColor(mContext.getColor(R.color.color_4a4b4e));
            chileViewHolder.rlRoot.setBackground(mContext.getDrawable(R.drawable.tk_answer_item_details_bg));
        }else {
            chileViewHolder.amswer_item_details_answers.setTextColor(mContext.getColor(R.color.color_ffeb4e3d));
            chileViewHolder.rlRoot.setBackground(mContext.getDrawable(R.drawable.tk_answer_item_details_error_bg));
        }

        chileViewHolder.amswer_item_details_time.setText(answerDetailsBeans.get(groupPosition).get(childPosition).getTime());


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children cannot be selected, so answer rows only display data.
        return false;
    }

    /**
     * Affects only rows bound after this call; rows already on screen keep their style until they
     * are drawn again.
     */
    public void setRightOptionString(String rightOptionString) {
        this.rightOptionString = rightOptionString;
    }

    /**
     * Caches the header's icon, name and percentage views for reuse.
     */
    public class GroupViewHolder {
        public ImageView amswer_item_group_ic;
        public TextView amswer_item_group_name;
        public TextView amswer_item_group_correct;

    }
    /**
     * Caches the answer row's name, answer and time views and its root layout, whose background
     * marks right or wrong.
     */
    public class ChileViewHolder {

        public TextView amswer_item_details_name;
        public TextView amswer_item_details_answers;
        public TextView amswer_item_details_time;
        public RelativeLayout rlRoot;

    }


}
