/*
 * Stand-in for Android-PickerView's WheelView (com.contrarywind:wheelview, not served by the registry): a
 * vertical wheel that draws its adapter's items around the current one (centre item in the centre colour
 * between two divider lines). Dragging it up or down moves the current item one row per item height; when
 * the drag ends the listener is told the item it settled on. setCurrentItem moves without telling.
 */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private int currentItem;
    private boolean cyclic = true;
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downY;
    private float dragOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        outerPaint.setColor(0xFFA8A8A8);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setTextSize(20 * density);
        centerPaint.setColor(0xFF2A2A2A);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextSize(20 * density);
        dividerPaint.setColor(0xFFD5D5D5);
        dividerPaint.setStrokeWidth(density);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        if (currentItem >= count()) {
            currentItem = 0;
        }
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = Math.max(0, Math.min(currentItem, Math.max(count() - 1, 0)));
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setTextColorCenter(int textColorCenter) {
        centerPaint.setColor(textColorCenter);
        invalidate();
    }

    /** In sp, like the library. */
    public void setTextSize(float size) {
        if (size > 0.0F) {
            float px = getResources().getDisplayMetrics().scaledDensity * size;
            outerPaint.setTextSize(px);
            centerPaint.setTextSize(px);
            requestLayout();
            invalidate();
        }
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        return centerPaint.getTextSize() * 2f;
    }

    private String label(int index) {
        Object item = adapter.getItem(index);
        return item == null ? "" : item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        if (count == 0) {
            return;
        }
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, dividerPaint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, dividerPaint);
        int shift = Math.round(dragOffset / h);
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem - shift + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * h + (dragOffset - shift * h);
            Paint paint = i == 0 ? centerPaint : outerPaint;
            canvas.drawText(label(index), x, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragOffset = 0;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset = event.getY() - downY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int shift = Math.round(dragOffset / itemHeight());
                if (shift == 0 && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // a tap above or below the centre moves by one row
                    float fromCenter = event.getY() - getHeight() / 2f;
                    if (Math.abs(fromCenter) > itemHeight() / 2) {
                        shift = -(int) Math.signum(fromCenter) * Math.round(Math.abs(fromCenter) / itemHeight());
                    }
                }
                // Jumps straight to the nearest row with no fling or animated settle, unlike the
                // library, which keeps scrolling with the release speed and then eases into place.
                dragOffset = 0;
                int count = count();
                int target = currentItem - shift;
                target = cyclic ? ((target % count) + count) % count : Math.max(0, Math.min(target, count - 1));
                currentItem = target;
                invalidate();
                // Called at once during the touch event, whereas the library posts this call to
                // run shortly after the wheel has settled.
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(currentItem);
                }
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
