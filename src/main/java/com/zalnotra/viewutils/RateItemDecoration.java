/*
 * Adds 4 dp of space above and below every row, so neighbouring rows sit 8 dp apart; at density
 * 2.625 the 10.5 px is truncated to 10 px per side.
 */
package com.zalnotra.viewutils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 倍速列表的行距
 */
public class RateItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int space = (int) (view.getResources().getDisplayMetrics().density * 4);
        outRect.set(0, space, 0, space);
    }
}
