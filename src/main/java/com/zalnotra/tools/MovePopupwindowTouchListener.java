/*
 * Drags a popup window by its content. On touch down it records the finger position and the view's
 * screen position. Once the finger has moved past the touch slop, each move places the popup at
 * the start position plus the finger offset. Lifting without having dragged counts as a click.
 * Optional listeners are told each new position and each click, and type 1 keeps the popup inside
 * the screen.
 */
package com.zalnotra.tools;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.PopupWindow;

/**
 * 拖动悬浮窗：按住内容视图移动 PopupWindow；几乎没有移动的点按视为点击。
 */
public class MovePopupwindowTouchListener implements View.OnTouchListener {

    public interface onMoveListener {
        void onMove(int x, int y);
    }

    public interface onClickListener {
        void onClick();
    }

    private final PopupWindow popupWindow;
    private final Activity activity;
    private onMoveListener moveListener;
    private onClickListener clickListener;
    /**
     * When set, the start position and size are taken from this view instead of the view that
     * received the touch.
     */
    private View view;
    /** 1 时限制在屏幕内 */
    private int type;

    /**
     * Positions at touch down; each move is measured from these, not from the previous move event.
     */
    private float downRawX;
    private float downRawY;
    private int startX;
    private int startY;
    /**
     * Once true it stays true until the next down, so small wobbles after a drag still move the
     * popup and the lift is not treated as a click.
     */
    private boolean moved;

    public MovePopupwindowTouchListener(PopupWindow popupWindow, Activity activity) {
        this.popupWindow = popupWindow;
        this.activity = activity;
    }

    public void setOnMoveListener(onMoveListener moveListener) {
        this.moveListener = moveListener;
    }

    public void setOnClickListener(onClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 被拖动的内容视图(用于取当前位置和大小)
     */
    public void setView(View view) {
        this.view = view;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View target = view != null ? view : v;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                int[] location = new int[2];
                target.getLocationOnScreen(location);
                startX = location[0];
                startY = location[1];
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Read from the activity context so the slop matches this screen's density.
                int slop = ViewConfiguration.get(activity).getScaledTouchSlop();
                // Before any drag, movement under the slop on both axes is consumed and ignored:
                // with a slop of 16, a 10px wobble still ends as a click.
                if (!moved && Math.abs(dx) < slop && Math.abs(dy) < slop) {
                    return true;
                }
                moved = true;
                int x = (int) (startX + dx);
                int y = (int) (startY + dy);
                if (type == 1) {
                    DisplayMetrics dm = activity.getResources().getDisplayMetrics();
                    // Clamps to the range 0 to screen size minus view size: with a width of 1080
                    // and a 300px view, x = 900 becomes 780 and x = -20 becomes 0.
                    x = Math.max(0, Math.min(x, dm.widthPixels - target.getWidth()));
                    y = Math.max(0, Math.min(y, dm.heightPixels - target.getHeight()));
                }
                // -1 for width and height keeps the popup's current size.
                popupWindow.update(x, y, -1, -1);
                if (moveListener != null) {
                    moveListener.onMove(x, y);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved && clickListener != null) {
                    clickListener.onClick();
                }
                return true;
            default:
                // Other actions, such as cancel, are not consumed and leave the moved flag as it
                // is.
                return false;
        }
    }
}
