/*
 * An image view that follows the finger: it records the touch point on press and, on each move,
 * shifts itself by the distance from that point.
 */
package com.zalnotra.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class ImageMoveView extends AppCompatImageView {

    public float dX;
    public float dY;
    public float newX;
    public float newY;
    public float downX;
    public float downY;

    public ImageMoveView(Context context) {
        super(context);
    }

    public ImageMoveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageMoveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()){

            case MotionEvent.ACTION_DOWN:

                downX = event.getX();
                downY = event.getY();

                // Returning true claims the gesture so that later move events reach this view.
                return true;

            case MotionEvent.ACTION_MOVE:

                newX = event.getX();
                newY = event.getY();

                // Event coordinates are relative to the view, so each move yields only the newest
                // step; e.g. a press at x=10 and the finger at 15 moves the view 5 right.
                dX = newX - downX;
                dY = newY - downY;

                setX(getX() + dX);
                setY(getY() + dY);

                break;


        }


        return super.onTouchEvent(event);
    }
}
