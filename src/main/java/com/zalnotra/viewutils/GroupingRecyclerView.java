/*
 * Caps the list's height at maxHeight. onMeasure always discards the parent's height spec and uses
 * an AT_MOST spec of that value instead, so the list can shrink to fit its content but never grows
 * past the cap.
 */
package com.zalnotra.viewutils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 分组视图
 */
public class GroupingRecyclerView extends RecyclerView {

    public int maxHeight = 0;


    public GroupingRecyclerView(@NonNull Context context) {
        super(context);
    }

    public GroupingRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupingRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // While maxHeight stays at its default of 0 the spec is AT_MOST 0, so the view measures to
        // no height until a cap is set.
        heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, heightSpec);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }
}
