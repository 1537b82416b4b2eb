/*
 * Shows color swatches from the static PaintToolsResourceData.customColorList, painting each
 * swatch's GradientDrawable background with its color. A marker view is shown behind checked
 * entries. Taps are forwarded by index to onClickItem, which each concrete subclass supplies. The
 * list is read directly on every count and bind, so callers change it and then notify the adapter.
 */
package com.zalnotra.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnotra.R;
import com.zalnotra.painttools.PaintToolsResourceData;
import com.zalnotra.tools.Tools;

import org.jetbrains.annotations.NotNull;

public abstract class CustomColorAdapter extends RecyclerView.Adapter<CustomColorAdapter.MyRecyclerHolder> {
    public Context mContent;
    public View view;

    public CustomColorAdapter(@NonNull @NotNull Context context) {
        super();
        mContent = context;
    }

    @Override
    public int getItemCount() {//最多显示20个自定义颜色
        // Example: with 25 saved colors the count is 20, so positions 0 to 19 bind the first 20
        // entries and the rest are never shown.
        if (PaintToolsResourceData.customColorList.size() > 20){
            return 20;
        }else {
            return PaintToolsResourceData.customColorList.size();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull MyRecyclerHolder holder, @SuppressLint("RecyclerView") final int i) {
        // The item's background must be a GradientDrawable or this cast fails; its color is
        // changed in place and the drawable is set back on the view.
        GradientDrawable myGrad = (GradientDrawable) holder.viewCustomColor.getBackground();
        myGrad.setColor(PaintToolsResourceData.customColorList.get(i).getColor());
        holder.viewCustomColor.setBackgroundDrawable(myGrad);
        holder.viewCustomColorBg.setVisibility(PaintToolsResourceData.customColorList.get(i).isCheck() ? View.VISIBLE : View.INVISIBLE);
        // The listener captures the position of this bind and passes it unchanged to onClickItem.
        holder.viewCustomColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickItem(i);
            }
        });
    }

    @Override
    public MyRecyclerHolder onCreateViewHolder(@NonNull @NotNull ViewGroup viewGroup, int i) {
        // Tablets and phones inflate different item layouts; both must contain view_custom_color
        // and view_custom_color_bg for the holder's lookups.
        if (Tools.isPad(mContent)) {
            view = LayoutInflater.from(mContent).inflate(R.layout.custom_color_adapter, viewGroup, false);
        } else {
            view = LayoutInflater.from(mContent).inflate(R.layout.custom_color_adapter_phone, viewGroup, false);
        }
        //布局填充器，填充item布局  LayoutInflater.from(context).inflate(resource,viewGroup,attachToRoot)方法,第一个参数resource为item布局,第二个参数viewGroup为recyclerView,第三个参数在大多数情况下都为false

        MyRecyclerHolder holder = new MyRecyclerHolder(view);
        //创建MyRecyclerHolder返回，holder对象是ViewHolder的子类，规范填充的ViewHolder界面，使RecyclerView的每一项复用
        return holder;
    }

    public abstract void onClickItem(int i);

    public class MyRecyclerHolder extends RecyclerView.ViewHolder {
        public final View viewCustomColor;
        public final View viewCustomColorBg;

        public MyRecyclerHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            viewCustomColor = itemView.findViewById(R.id.view_custom_color);
            viewCustomColorBg = itemView.findViewById(R.id.view_custom_color_bg);
        }
    }
}
