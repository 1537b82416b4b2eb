/*
 * Spaces a RecyclerView grid in which each item fills one span. Rows are separated by rowSpacing,
 * and columns by columnSpacing, with no gap on the outer edges. The subclass
 * GridSpacingItemDecoration reuses this logic when it has no edge spacing.
 */
package com.dormetra.app.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格间距：行间距rowSpacing（第一行上方不留），列间距columnSpacing（两边不留）
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    protected final int spanCount;
    private final int rowSpacing;
    private final int columnSpacing;

    public GridSpaceItemDecoration(int spanCount, int rowSpacing, int columnSpacing) {
        this.spanCount = spanCount;
        // Negative spacing is clamped to zero, so the offsets computed below are never negative.
        this.rowSpacing = Math.max(0, rowSpacing);
        this.columnSpacing = Math.max(0, columnSpacing);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view that is being removed has no adapter position, so its offsets are left as
        // RecyclerView passed them in.
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        //每列分到的左右间距之和相同，保证各列等宽
        outRect.left = column * columnSpacing / spanCount;
        // Example with spanCount 3 and columnSpacing 30: column 0 gets left 0 and right 20, column
        // 1 gets 10 and 10, and column 2 gets 20 and 0. Each adjacent pair adds up to 30, such as
        // 20+10.
        outRect.right = columnSpacing - (column + 1) * columnSpacing / spanCount;
        // Only items past the first row get a top gap, so the first row sits flush with the top.
        if (position >= spanCount) {
            outRect.top = rowSpacing;
        }
    }
}
