/*
 * Adds optional outer spacing to GridSpaceItemDecoration. With includeEdge it computes its own
 * offsets, so every edge of the grid and every gap between items is spacing wide. Without it, the
 * call goes to the parent with equal row and column spacing.
 */
package com.dormetra.app.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格等间距，includeEdge为true时四周也留spacing；为false时同GridSpaceItemDecoration的行、列间距都为spacing
 */
public class GridSpacingItemDecoration extends GridSpaceItemDecoration {
    private final int spacing;
    private final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        super(spanCount, spacing, spacing);
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!includeEdge) {
            // The parent handles the no-edge case in full, so nothing below runs.
            super.getItemOffsets(outRect, view, parent, state);
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        outRect.left = spacing - column * spacing / spanCount;
        // Example with spanCount 3 and spacing 30: the columns get left/right of 30/10, 20/20 and
        // 10/30. The outer edges are 30, and the inner gaps add up to 30, such as 10+20.
        outRect.right = (column + 1) * spacing / spanCount;
        if (position < spanCount) {
            // Only the first row gets a top edge, because lower rows already sit below the
            // previous row's bottom offset.
            outRect.top = spacing;
        }
        // Every item gets a bottom gap. This separates the rows and also leaves the edge under the
        // last row.
        outRect.bottom = spacing;
    }
}
