/*
 * Binds a list of answer options to square CheckBox cells inside a GridView, picking each cell's
 * background by the option's name and keeping each AnswerBean's checked flag in step with the box.
 * After a cell is laid out, a posted task makes the box square and resizes the grid: two rows when
 * there are more than five options, otherwise one. Taps update the beans, track the selected
 * position for single-select mode and then notify an optional CheckBoxCallBack. The room role of
 * the local user decides whether boxes can be tapped at all.
 */
package com.zalnotra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.talmeno.bean.AnswerBean;
import com.zalnotra.R;
import com.zalnotra.tools.KeyBoardUtil;
import com.velmeren.room.TKRoomManager;

import java.util.List;

/**
 * Items named "ADD" and "DELETE" are action cells: they get their own icons and never store a
 * checked state.
 */
public class AnswerAdapter extends BaseAdapter {
    public Context activity;
    public List<AnswerBean> list;
    /**
     * Measured height of the last view returned by getView, read back through getItemHeight.
     */
    public int itemHeight;
    public CheckBoxCallBack callBack;
    public boolean isCheckable = true;
    public boolean isSingleSelect = true;
    /**
     * Position of the currently checked option in single-select mode; -1 means nothing is
     * selected.
     */
    public int currentSelectPosition = -1;

    /**
     * 初始化构造器
     */
    public AnswerAdapter(Context activity) {
        this.activity = activity;
    }

    /**
     * 填充数据
     */
    public void setData(List<AnswerBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * 返回数据
     */
    public List<AnswerBean> getList() {
        return this.list;
    }

    /**
     * 清除适配器的选择状态
     */
    public void clear() {
        // Resets only the tracked position; the checked flags stored in the beans are left
        // unchanged.
        currentSelectPosition = -1;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.tk_item_answer, null, false);
            holder = new ViewHolder();
            holder.checkBox = convertView.findViewById(R.id.checkbox);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A second local copy of the holder for the posted Runnable to use.
        ViewHolder viewHolder = holder;
        // Posted so the code runs after layout, when measured sizes are known; the grid is taken
        // to be the CheckBox's grandparent.
        holder.checkBox.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.checkBox.getLayoutParams();
                // Already square: only the grid height is adjusted. With more than five options
                // the grid is raised to two cell heights plus 20dp if it is shorter than that;
                // with five or fewer it is cut to one cell plus 10dp if it is taller than two
                // cells plus 20dp.
                if (viewHolder.checkBox.getMeasuredWidth() == viewHolder.checkBox.getMeasuredHeight()) {
                    if (list.size() > 5) {
                        if (list.size() > 5 && viewHolder.checkBox.getParent().getParent() != null && ((GridView) viewHolder.checkBox.getParent().getParent()).getMeasuredHeight() < viewHolder.checkBox.getMeasuredHeight() * 2 + KeyBoardUtil.dp2px(activity, 20)) {
                            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) ((GridView) viewHolder.checkBox.getParent().getParent()).getLayoutParams();
                            layoutParams1.height = viewHolder.checkBox.getMeasuredHeight() * 2 + KeyBoardUtil.dp2px(activity, 20);
                            ((GridView) viewHolder.checkBox.getParent().getParent()).setLayoutParams(layoutParams1);
                        }

                    } else {
                        if (viewHolder.checkBox.getParent().getParent() != null && ((GridView) viewHolder.checkBox.getParent().getParent()).getMeasuredHeight() > viewHolder.checkBox.getMeasuredHeight() * 2 + KeyBoardUtil.dp2px(activity, 20)) {
                            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) ((GridView) viewHolder.checkBox.getParent().getParent()).getLayoutParams();
                            layoutParams1.height = viewHolder.checkBox.getMeasuredHeight() + KeyBoardUtil.dp2px(activity, 10);
                            ((GridView) viewHolder.checkBox.getParent().getParent()).setLayoutParams(layoutParams1);
                        }

                    }
                } else {
                    // Not square: both sides are set to the smaller measured side, so a box
                    // measured 80 wide by 60 high becomes 60 by 60.
                    if (viewHolder.checkBox.getMeasuredWidth() > viewHolder.checkBox.getMeasuredHeight()) {
                        layoutParams.width = layoutParams.height = viewHolder.checkBox.getMeasuredHeight();
                    } else {
                        layoutParams.width = layoutParams.height = viewHolder.checkBox.getMeasuredWidth();
                    }
                    viewHolder.checkBox.setLayoutParams(layoutParams);
                    // The grid height is built from the new square size, but the comparison still
                    // uses the measured height from before the resize, because the new layout
                    // params have not been measured yet.
                    if (list.size() > 5) {
                        if (list.size() > 5 && viewHolder.checkBox.getParent().getParent() != null && ((GridView) viewHolder.checkBox.getParent().getParent()).getMeasuredHeight() < viewHolder.checkBox.getMeasuredHeight() * 2 + KeyBoardUtil.dp2px(activity, 20)) {
                            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) ((GridView) viewHolder.checkBox.getParent().getParent()).getLayoutParams();
                            layoutParams1.height = layoutParams.height * 2 + KeyBoardUtil.dp2px(activity, 20);
                            ((GridView) viewHolder.checkBox.getParent().getParent()).setLayoutParams(layoutParams1);
                        }
                    } else {
                        if (viewHolder.checkBox.getParent().getParent() != null && ((GridView) viewHolder.checkBox.getParent().getParent()).getMeasuredHeight() > viewHolder.checkBox.getMeasuredHeight() * 2 + KeyBoardUtil.dp2px(activity, 20)) {
                            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) ((GridView) viewHolder.checkBox.getParent().getParent()).getLayoutParams();
                            layoutParams1.height = layoutParams.height + KeyBoardUtil.dp2px(activity, 10);
                            ((GridView) viewHolder.checkBox.getParent().getParent()).setLayoutParams(layoutParams1);
                        }
                    }
                }
            }
        });
        convertView.setTag(holder);
        // Names outside these cases leave the background as it was, which on a recycled view is
        // the previous item's background.
        switch (list.get(position).getName()) {
            case "A":
                holder.checkBox.setBackgroundResource(R.drawable.tk_selector_answer_a);
                break;
            case "B":
                holder.checkBox.setBackgroundResource(R.drawable.tk_selector_answer_b);
                break;
            case "C":
                holder.checkBox.setBackgroundResource(R.drawable.tk_selector_answer_c);
                break;
            case "D":
                holder.checkBox.setBackgroundResource(R.drawable.tk_selector_answer_d);
                break;
            case "E":
                holder.checkBox.setBackgroundResource(R.drawable.tk_selector_answer_e);
                break;
            case "F":
                holder.checkBox.setBackgroundResource(R.drawable.tk_selector_answer_f);
                break;
            case "G":
                holder.checkBox.setBackgroundResource(R.drawable.tk_selector_answer_g);
                break;
            case "H":
                holder.checkBox.setBackgroundResource(R.drawable.tk_selector_answer_h);
                break;
            case "√":
                holder.checkBox.setBackgroundResource(R.drawable.tk_selector_answer_true);
                break;
            case "×":
                holder.checkBox.setBackgroundResource(R.drawable.tk_selector_answer_false);
                break;
            case "ADD":
                holder.checkBox.setBackgroundResource(R.drawable.tk_add_answer);
                break;
            case "DELETE":
                holder.checkBox.setBackgroundResource(R.drawable.tk_delete_answer_black);
                break;
        }
        // The position is stored on the box so that the listener can find its bean in the list.
        holder.checkBox.setTag(position);
        // Roles 4 and -1 always get disabled boxes; any other role follows isCheckable.
        if (TKRoomManager.getInstance().getMySelf().getRole() == 4 || TKRoomManager.getInstance().getMySelf().getRole() == -1) {
            holder.checkBox.setEnabled(false);
        } else {
            holder.checkBox.setEnabled(isCheckable);
        }
        AnswerBean answerBean = list.get(position);
        // The old listener is removed first so that restoring the checked state below does not
        // fire it and report a change the user did not make.
        holder.checkBox.setOnCheckedChangeListener(null);
        if (answerBean != null && !answerBean.getName().equals("ADD") && !answerBean.getName().equals("DELETE"))
            holder.checkBox.setChecked(answerBean.isChecked());
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Changes are ignored for role 4, even when setChecked is called from code.
                if (TKRoomManager.getInstance().getMySelf().getRole() != 4) {
                    int tag = (int) buttonView.getTag();
                    AnswerBean answerBean = list.get(tag);
                    if (isChecked) {
                        // In single-select mode, checking a new option clears the previous
                        // option's flag in the data.
                        if (isSingleSelect && currentSelectPosition >= 0) {
                            list.get(currentSelectPosition).setChecked(false);
                        }
                    }
                    if (!answerBean.getName().equals("ADD") && !answerBean.getName().equals("DELETE")) {
                        if (isChecked) {
                            currentSelectPosition = tag;
                        } else {
                            // Compares against the position captured when the view was bound, not
                            // the tag read above.
                            if (isSingleSelect && currentSelectPosition == position) {
                                currentSelectPosition = -1;
                            }
                        }
                        answerBean.setChecked(isChecked);
                    }
                    // Fires for every change outside role 4, including taps on the ADD and DELETE
                    // cells.
                    if (callBack != null)
                        callBack.checkedChangeCallBack(buttonView, isChecked);
                }
            }
        });
        // A newly inflated view that has not been measured yet reports 0 here.
        itemHeight = convertView.getMeasuredHeight();
        return convertView;
    }

    /**
     * ViewHolder
     */
    public class ViewHolder {
        public CheckBox checkBox;
    }

    /**
     * 获取答案模块高度
     */
    public int getItemHeight() {
        return this.itemHeight;
    }

    /**
     * CheckBox状态变化监听接口
     */
    public interface CheckBoxCallBack {
        /**
         * 选中状态变化回调
         *
         * @param buttonView 事件所属CheckBox
         * @param isChecked  事件所属CheckBox选中状态
         */
        public void checkedChangeCallBack(CompoundButton buttonView, boolean isChecked);
    }

    /**
     * 设置监听接口
     */
    public void setCallBack(CheckBoxCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 设置CheckBox是否可选
     */
    public void setCheckable(boolean flag) {
        this.isCheckable = flag;
        // Rebinding applies the new enabled state to the visible boxes; setSingleSelect below does
        // not rebind.
        notifyDataSetChanged();
    }

    public void setSingleSelect(boolean flag) {
        this.isSingleSelect = flag;
    }
}
