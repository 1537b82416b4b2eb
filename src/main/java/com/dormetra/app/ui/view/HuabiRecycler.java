/*
 * A RecyclerView whose onTouchEvent consumes every event without calling the superclass.
 * setDoodleView and setNeedScroll only store their values, which nothing in this class reads.
 */
package com.dormetra.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dormetra.app.utils.huabi.PaletteView;

public class HuabiRecycler extends RecyclerView {

    public boolean needScroll=false;

    public PaletteView doodleView;

    public HuabiRecycler(@NonNull Context context) {
        super(context);
    }

    public HuabiRecycler(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HuabiRecycler(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public void setDoodleView(PaletteView doodleView) {
        this.doodleView = doodleView;
    }

    public void setNeedScroll(boolean needScroll) {
        this.needScroll = needScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Returning true claims the touch, and skipping super means RecyclerView's own
        // drag-scrolling in onTouchEvent never runs.
        return true;
    }
}
