/*
 * Draws a vertical wheel of items that the user can drag. currentPosition is the centre item and
 * scrollOffset is the drag distance in pixels from it; touch moves shift both so the offset stays
 * within half a row. Drawing places items around the centre using both values, and release resets
 * the offset and reports the item. Size comes from the text sizes, the visible item count and a
 * sample width text, so their setters request layout while colour setters only redraw.
 */
package com.zalnotra.ui.view.identity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖直拖动滚动，松手停在最近的一项，中间一项为选中项。
 */
public abstract class WheelPicker<T> extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Holds a copy of the caller's list, so later changes to that list do not reach the wheel;
     * getDataList returns this internal copy.
     */
    private List<T> dataList = new ArrayList<>();
    private OnWheelChangeListener<T> listener;
    private int textColor = 0xFF999999;
    private int selectedTextColor = 0xFF333333;
    private float textSize = 40;
    private float selectedTextSize = 48;
    private int halfVisibleItemCount = 2;
    private String itemMaximumWidthText = "";
    private int currentPosition;
    /** 拖动偏移(像素) */
    private float scrollOffset;
    private float lastY;

    public WheelPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDataList(List<T> list) {
        // A null list becomes an empty one.
        dataList = list == null ? new ArrayList<>() : new ArrayList<>(list);
        // Keeps the position inside the new list: position 7 with a new list of 3 items becomes 2,
        // and an empty list gives 0.
        currentPosition = Math.min(currentPosition, Math.max(dataList.size() - 1, 0));
        requestLayout();
        invalidate();
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void setOnWheelChangeListener(OnWheelChangeListener<T> listener) {
        this.listener = listener;
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setSelectedItemTextColor(int color) {
        selectedTextColor = color;
        invalidate();
    }

    public void setTextSize(int size) {
        textSize = size;
        requestLayout();
    }

    public void setSelectedItemTextSize(int size) {
        selectedTextSize = size;
        requestLayout();
    }

    public void setHalfVisibleItemCount(int count) {
        // Negative counts become 0, which shows only the centre item.
        halfVisibleItemCount = Math.max(count, 0);
        requestLayout();
    }

    /**
     * 按这段文字的宽度定控件宽
     */
    public void setItemMaximumWidthText(String text) {
        itemMaximumWidthText = text == null ? "" : text;
        requestLayout();
    }

    public void setCurrentPosition(int position) {
        setCurrentPosition(position, false);
    }

    public void setCurrentPosition(int position, boolean animated) {
        if (dataList.isEmpty()) {
            return;
        }
        // Clamps to the list, so -1 becomes 0 and a position past the end becomes the last index;
        // the listener fires even when the position is unchanged.
        currentPosition = Math.max(0, Math.min(position, dataList.size() - 1));
        scrollOffset = 0;
        invalidate();
        if (listener != null) {
            listener.onWheelSelected(dataList.get(currentPosition), currentPosition);
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    private float itemHeight() {
        // Each row is 1.8 times the larger text size: sizes 40 and 48 give rows of 86.4 pixels.
        return Math.max(textSize, selectedTextSize) * 1.8f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures with the larger size so the width also covers the selected item.
        paint.setTextSize(Math.max(textSize, selectedTextSize));
        // Width is twice the sample text's width plus padding. Height is 2×half+1 rows plus
        // padding: a half count of 2 gives 5 rows of 86.4, about 432 pixels.
        int width = (int) (paint.measureText(itemMaximumWidthText) * 2) + getPaddingLeft() + getPaddingRight();
        int height = (int) (itemHeight() * (halfVisibleItemCount * 2 + 1)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dataList.isEmpty()) {
            return;
        }
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // Draws one extra item beyond each visible edge, so an item sliding in during a drag is
        // already painted.
        for (int i = -halfVisibleItemCount - 1; i <= halfVisibleItemCount + 1; i++) {
            int index = currentPosition + i;
            if (index < 0 || index >= dataList.size()) {
                continue;
            }
            // Row i sits i rows from the centre, shifted by the current drag offset.
            float y = centerY + i * itemHeight + scrollOffset;
            // Only the centre item is highlighted, and only while the offset is under half a row.
            boolean selected = i == 0 && Math.abs(scrollOffset) < itemHeight / 2;
            paint.setColor(selected ? selectedTextColor : textColor);
            paint.setTextSize(selected ? selectedTextSize : textSize);
            // Moves the baseline so the text's vertical middle sits on y, because drawText
            // positions text by its baseline.
            float baseline = y - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(String.valueOf(dataList.get(index)), centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items, the wheel leaves touches to the default handling.
        if (dataList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        float itemHeight = itemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Adds the finger's movement since the last event; dragging down increases the
                // offset.
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                // Each time the offset passes half a row, the centre moves one item and the offset
                // drops by a row. With rows of 86.4 and an offset of 50, the previous item becomes
                // centre and the offset becomes -36.4. At the first or last item the offset is not
                // bounded, so the wheel can be pulled past its ends until release.
                while (scrollOffset > itemHeight / 2 && currentPosition > 0) {
                    currentPosition--;
                    scrollOffset -= itemHeight;
                }
                while (scrollOffset < -itemHeight / 2 && currentPosition < dataList.size() - 1) {
                    currentPosition++;
                    scrollOffset += itemHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release sets the offset to 0, snapping to the current centre item, and notifies
                // the listener.
                setCurrentPosition(currentPosition, true);
                // Reports the release as a click, so any click listener on the view runs.
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
