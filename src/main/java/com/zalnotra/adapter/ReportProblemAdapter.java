/*
 * Shows a list of report problem entries, each either a selectable leaf or a group with children.
 * A group row hides its check icon and fills its inner RecyclerView with a new nested copy of this
 * adapter for its children. The nested copy gets the same selectList and commit view references,
 * so selections at any depth count toward one shared state. Tapping a leaf toggles its check flag
 * and adds or removes its question id in selectList. The commit view is then enabled when
 * selectList is non-empty, or dimmed with the clear listener called when it becomes empty. setData
 * and setCommitBt must run before binding, since item counting and clicks read list, selectList
 * and commit.
 */
package com.zalnotra.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnotra.R;
import com.zalnotra.entity.ReportProblemBean;
import com.zalnotra.tools.ScreenScale;

import java.util.List;

public class ReportProblemAdapter extends RecyclerView.Adapter<ReportProblemAdapter.MyViewHolder> {
    /**
     * Entries for this level; an entry with a non-empty child list is drawn as a group.
     */
    public List<ReportProblemBean> list;
    public Context context;
    /**
     * True only for nested adapters built for a group's children; it selects smaller text, a
     * lighter color and tighter padding.
     */
    public boolean isChildAdapter;
    /**
     * View whose opacity and clickability follow whether selectList is empty after each leaf
     * toggle.
     */
    public View commit;
    /**
     * Question ids of checked leaves, shared by reference with every nested adapter.
     */
    public List<String> selectList;
    /**
     * Optional hook run after each leaf toggle; nested adapters receive one that does nothing.
     */
    public ItemClickCallBack itemClickCallBack;

    public interface OnClearSelectedListener {
        public void onClearSelectedClick();
    }

    /**
     * Called when a toggle leaves selectList empty.
     */
    public OnClearSelectedListener onClearSelectedListener;

    public ReportProblemAdapter(Context context) {
        this.context = context;
    }

    /**
     * Private, so only the group-binding path in onBindViewHolder marks an adapter as nested.
     */
    private void setIsChildItem(boolean isChildAdapter) {
        this.isChildAdapter = isChildAdapter;
    }

    private void setItemClickCallBack(ItemClickCallBack itemClickCallBack) {
        this.itemClickCallBack = itemClickCallBack;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setCommitBt(View commit) {
        this.commit = commit;
    }

    /**
     * Both references are stored as given; clicks later change the beans' check flags and
     * selectList in place.
     */
    public void setData(List<ReportProblemBean> list, List<String> selectList) {
        this.list = list;
        this.selectList = selectList;
    }

    public void setOnClearSelectedListener(OnClearSelectedListener onClearSelectedListener) {
        this.onClearSelectedListener = onClearSelectedListener;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.tvContent.setText(list.get(position).getTitle());
        holder.ivSelect.setSelected(list.get(position).isCheck());

        boolean isGroupItem = false;
        // A null or empty child list makes the row a leaf.
        if (list.get(position).getChild() != null && list.get(position).getChild().size() > 0) {
            isGroupItem = true;
        }
        holder.ivSelect.setVisibility(isGroupItem ? View.GONE : View.VISIBLE);
        holder.rv_group_item.setVisibility(isGroupItem ? View.VISIBLE : View.GONE);
        holder.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, isChildAdapter ? 14 : 15);
        holder.tvContent.setTextColor(context.getColor(isChildAdapter ? R.color.color_cc4a4b4e : R.color.color_23232a));
        // Top-level rows get 10dp of top and bottom padding, nested rows 4dp.
        int padding = ScreenScale.getdptopx(isChildAdapter ? 4 : 10);
        holder.rl_problem.setPadding(0, padding, 0, padding);

        if (isGroupItem) {
            // Clears any leaf listener left on a recycled holder, so tapping a group row toggles
            // nothing.
            holder.itemView.setOnClickListener(null);
            holder.rv_group_item.setLayoutManager(new LinearLayoutManager(context));
            // A new nested adapter is built on every bind of a group row.
            ReportProblemAdapter reportProblemAdapter = new ReportProblemAdapter(context);
            reportProblemAdapter.setIsChildItem(true);
            reportProblemAdapter.setData(list.get(position).getChild(), selectList);
            reportProblemAdapter.setCommitBt(commit);
            reportProblemAdapter.setItemClickCallBack(new ItemClickCallBack() {
                @Override
                public void onItemClick() {
                }
            });
            holder.rv_group_item.setAdapter(reportProblemAdapter);
            reportProblemAdapter.notifyDataSetChanged();
        } else {
            holder.itemView.setOnClickListener(v -> {
                // position was captured at bind time; if the list has since shrunk, the row only
                // refreshes instead of indexing past the end.
                if (position >= list.size()) {
                    notifyDataSetChanged();
                } else {
                    // The new state is the opposite of the icon's current selected state and is
                    // written to both the icon and the bean.
                    boolean isCheck = !holder.ivSelect.isSelected();
                    holder.ivSelect.setSelected(isCheck);
                    list.get(position).setCheck(isCheck);
                    //将添加的问题id加入集合中，或去掉取消选中的
                    if (isCheck) {
                        // The contains check keeps each id once, even when two rows share a
                        // question id.
                        if (!selectList.contains(list.get(position).getQuestionId())) {
                            selectList.add(list.get(position).getQuestionId());
                        }
                    } else {
                        if (selectList.contains(list.get(position).getQuestionId())) {
                            selectList.remove(list.get(position).getQuestionId());
                        }
                    }
                    if (itemClickCallBack != null) {
                        itemClickCallBack.onItemClick();
                    }
                    // Rebinds this level so every row's icon matches its bean again.
                    notifyDataSetChanged();
                    // Adding the first id makes the size 1, so commit becomes opaque and
                    // clickable; removing the last id makes it 0, so commit is dimmed to 0.5, made
                    // unclickable and the clear listener is told.
                    if (selectList.size() > 0) {
                        commit.setAlpha(1.0f);
                        commit.setClickable(true);
                    } else {
                        commit.setAlpha(0.5f);
                        commit.setClickable(false);
                        if (onClearSelectedListener != null) {
                            onClearSelectedListener.onClearSelectedClick();
                        }
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root's XML layout_ attributes are not applied
        // against the RecyclerView.
        View view = View.inflate(context, R.layout.tk_item_problem, null);
        return new MyViewHolder(view);
    }

    /**
     * Holds the four views of tk_item_problem; rv_group_item hosts a group's children.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvContent;
        public ImageView ivSelect;
        public RelativeLayout rl_problem;
        public RecyclerView rv_group_item;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
            rl_problem = itemView.findViewById(R.id.rl_problem);
            ivSelect = itemView.findViewById(R.id.iv_select);
            rv_group_item = itemView.findViewById(R.id.rv_group_item);
        }
    }

    public interface ItemClickCallBack {
        void onItemClick();
    }
}
