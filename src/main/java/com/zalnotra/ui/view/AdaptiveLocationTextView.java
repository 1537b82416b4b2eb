/*
 * Lets the user drag a text view around inside a RelativeLayout parent and keeps it at the same
 * relative spot when the parent's bounds change. onTouchEvent turns finger movement into clamped
 * top and left margins. The private setLayoutParams(int, int) applies those margins and stores the
 * view's size and its position as a fraction of the parent's free space in ratioW and ratioH.
 * onLayout compares the parent's bounds with those cached at the previous pass and, on a change,
 * recomputes the margins from those ratios, while setDefaultLayout restores bottom-centred
 * placement.
 */
package com.zalnotra.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.zalnotra.tools.ScreenScale;
import com.zalnotra.tools.Tools;

public class AdaptiveLocationTextView extends AppCompatTextView
{
    /**
     * Last raw screen position of the pointer, updated on every down and move so each move adds
     * only the distance since the previous event.
     */
    public int tempRawX = 0;
    public int tempRawY = 0;
    public ViewGroup parentView;
    public int margin;
    /**
     * Parent bounds seen at the previous layout pass; they all start at 0, so the first pass with
     * a parent not at (0,0,0,0) counts as a change.
     */
    public int left;
    public int top;
    public int right;
    public int bottom;
    /**
     * Drag position as a fraction of the parent's free space on each axis, set only by a drag;
     * before any drag both are 0, so a re-position sets both margins to 0.
     */
    public float ratioH;
    public float ratioW;
    public int height;
    public int width;

    public RelativeLayout.LayoutParams layoutParams;

    public AdaptiveLocationTextView(Context context)
    {
        this(context, null);
    }

    public AdaptiveLocationTextView(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    @Override
    public void onLayout(boolean changed, int _left, int _top, int _right, int _bottom)
    {
        super.onLayout(changed, _left, _top, _right, _bottom);

        final ViewGroup viewGroup = (ViewGroup) getParent();

        // Parent bounds changed: re-apply the stored relative position
        if (left != viewGroup.getLeft()
                || top != viewGroup.getTop()
                || right != viewGroup.getRight()
                || bottom != viewGroup.getBottom())
        {
            // Posting defers the margin change until after the current layout pass, since
            // setLayoutParams requests another layout. Example: ratioW 0.495, width 200 and a
            // parent grown to 1200 wide give leftMargin = (1200 - 200) * 0.495 = 495.
            post(new Runnable()
            {
                @Override
                public void run()
                {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();

                    int parentWidth = viewGroup.getRight() - viewGroup.getLeft();
                    layoutParams.leftMargin = (int) ((parentWidth - width) * ratioW);

                    int parentHeight = viewGroup.getBottom() - viewGroup.getTop();
                    layoutParams.topMargin = (int) ((parentHeight - height) * ratioH);

                    setLayoutParams(layoutParams);
                }
            });
        }

        left = viewGroup.getLeft();
        top = viewGroup.getTop();
        right = viewGroup.getRight();
        bottom = viewGroup.getBottom();
    }

    public AdaptiveLocationTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        if(Tools.isPad(context)){
            // The edge margin is ScreenScale.getScaleValueByWidth(5) when Tools.isPad is true,
            // otherwise ScreenScale.getScaleValueByWidth(4).
            margin = com.zalnotra.tools.ScreenScale.getScaleValueByWidth(5);
        }else{
            margin = com.zalnotra.tools.ScreenScale.getScaleValueByWidth(4);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        parentView = (ViewGroup) getParent();

        int parentWidth = parentView.getWidth();
        int parentHeight = parentView.getHeight();

        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();

        switch (event.getAction() & MotionEvent.ACTION_MASK)
        {
            case MotionEvent.ACTION_DOWN:
            {
                tempRawX = (int) event.getRawX();
                tempRawY = (int) event.getRawY();
            }
            break;

            case MotionEvent.ACTION_MOVE:
            {
                // Delta since the last event in screen pixels; raw coordinates are used because
                // the view itself moves under the finger.
                int newX = rawX - tempRawX;
                int newY = rawY - tempRawY;

                int newLeft = this.getLeft() + newX;
                int newTop = this.getTop() + newY;

                tempRawX = rawX;
                tempRawY = rawY;

                // 越界修正
                if (newLeft <= margin)
                {
                    newLeft = margin;
                }
                if (newTop <= margin)
                {
                    newTop = margin;
                }
                // Example: parent 1000 wide, view 200 wide, margin 8 and newLeft 850 give 1050 >=
                // 992, so newLeft = 1000 - 200 - 8 = 792.
                if (newLeft + getWidth() >= parentWidth - margin)
                {
                    newLeft = parentWidth - getWidth() - margin;
                }
                if (newTop + getHeight() >= parentHeight - margin)
                {
                    newTop = parentHeight - getHeight() - margin;
                }
                // If the view is wider than the parent minus both margins, the right-edge clamp
                // goes negative, so it is pinned to 0.
                if (newLeft<0){
                    newLeft=0;
                }
                if (newTop<0){
                    newTop=0;
                }
                setLayoutParams(newLeft, newTop);


            }
            break;
        }

        // Returning true for every action keeps this view receiving the rest of the gesture.
        return true;
    }

    private void setLayoutParams(int leftMargin, int topMargin)
    {
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // Example: leftMargin 396 in a 1000-wide parent with a 200-wide view gives ratioW = 396 /
        // 800 = 0.495.
        ratioW = leftMargin / (float) (parentView.getRight()-parentView.getLeft() - width);
        ratioH = topMargin / (float) (parentView.getBottom()-parentView.getTop() - height);

        layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        // Removing the bottom and centre rules lets the top and left margins alone fix the
        // position.
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);

        layoutParams.setMargins(leftMargin, topMargin, 0, 0);
        setLayoutParams(layoutParams);
    }

    public void setDefaultLayout()
    {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        // Re-adds the rules a drag removes; the leftMargin and topMargin left by an earlier drag
        // are not cleared here.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.bottomMargin = ScreenScale.getScaleValueByWidth(40);
        setLayoutParams(layoutParams);
    }
}
