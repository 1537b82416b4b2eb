/*
 * Shows a list of group-count labels, coloring checked entries with one color and the rest with
 * another. The tapped entry's label string is handed to itemClick, which concrete subclasses
 * implement. The adapter holds the caller's list by reference, so toggling isChecked or editing
 * entries shows on the next bind after the caller notifies the adapter.
 */
package com.zalnotra.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnotra.R;
import com.zalnotra.entity.GroupingNumsBean;

import java.util.List;

public abstract class GroupingNumsAdapter extends RecyclerView.Adapter<GroupingNumsAdapter.MyRecyclerHolder> {
    public Context mContent;
    public View view;
    public  List<GroupingNumsBean> list;

    public GroupingNumsAdapter(@NonNull Context context, List<GroupingNumsBean> list) {
        super();
        mContent = context;
        this.list = list;
    }

    /**
     * The count tracks the list directly, so an empty list shows no rows.
     */
    @Override
    public int getItemCount() {//把长度设置为集合的长度
       return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyRecyclerHolder holder, @SuppressLint("RecyclerView") final int i) {
       // groupNums serves both as the shown text and as the value passed to itemClick.
       holder.tv_group_nums.setText(list.get(i).groupNums);
        if (list.get(i).isChecked){
            holder.tv_group_nums.setTextColor(mContent.getColor(R.color.color_3997F8));
        }else {
            holder.tv_group_nums.setTextColor(mContent.getColor(R.color.color_2C2E33));
        }
       // The entry is looked up again at tap time using the bound index, so the label sent is
       // whatever sits at that index then.
       holder.tv_group_nums.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               itemClick(list.get(i).groupNums);
           }
       });
    }

    @NonNull
    @Override
    public MyRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            view = LayoutInflater.from(mContent).inflate(R.layout.grouping_nums_adapter, parent, false);
            //布局填充器，填充item布局  LayoutInflater.from(context).inflate(resource,viewGroup,attachToRoot)方法,第一个参数resource为item布局,第二个参数viewGroup为recyclerView,第三个参数在大多数情况下都为false

            MyRecyclerHolder holder = new MyRecyclerHolder(view);
            //创建MyRecyclerHolder返回，holder对象是ViewHolder的子类，规范填充的ViewHolder界面，使RecyclerView的每一项复用
            return holder;
    }

    /**
     * Receives the label string of the tapped entry, not its position.
     */
    public abstract void itemClick(String i);

    public class MyRecyclerHolder extends RecyclerView.ViewHolder {
        public final TextView tv_group_nums;

        public MyRecyclerHolder(View itemView) {
            super(itemView);
            tv_group_nums = itemView.findViewById(R.id.tv_group_nums);
        }
    }
}
