/*
 * Keeps every stroke as an object in the ordered actions list and repaints the whole list in
 * onDraw, so later strokes cover earlier ones. Local touches are accepted only after
 * setStart(true). A down creates a stroke through createAction, move and up extend it, and each
 * point goes to DrawListener with the event time and a queueKey that is fresh for each stroke.
 * Remote points arrive through receiveDown, receiveMove and receiveUp, which build freehand MyPath
 * strokes in remoteAction. Both kinds share actions, so a local and a remote stroke can be drawn
 * at the same time.
 */
package com.dormetra.app.utils.huabi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 白板涂鸦：本地手写（setStart后接收触摸，坐标通过DrawListener发出），
 * 以及receiveDown/receiveMove/receiveUp画出对方发来的笔迹。擦除用背景色覆盖
 */
public class DoodleView extends View {

    public enum ActionType {
        Path, Circle
    }

    /**
     * 本地笔迹回调：type 0按下 1移动 2抬起，queueKey为一笔的标识
     */
    public interface DrawListener {
        void onTeacherDraw(int type, float x, float y, String queueKey, long timestamp);
    }

    /**
     * 一笔自由线
     */
    public static class MyPath extends BaseAction {
        /**
         * One Path holds every segment of the stroke, opened with moveTo at the first point.
         */
        public Path path = new Path();
        public int size;

        /**
         * Color goes to BaseAction and size is copied here, so later changes to the view's size or
         * color do not restyle this stroke.
         */
        public MyPath(float x, float y, int size, int paintColor) {
            super(paintColor);
            this.size = size;
            path.moveTo(x, y);
        }

        @Override
        public void draw(Canvas canvas) {
            // A new Paint is built on every draw from this stroke's own color and size; round
            // joins and caps keep corners and line ends rounded.
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setColor(color);
            paint.setStrokeWidth(size);
            canvas.drawPath(path, paint);
        }

        /**
         * @param useRevise true时从该点另起一段
         */
        @Override
        public void move(float x, float y, boolean useRevise) {
            // With useRevise the pen jumps to the point without a connecting line; e.g. points
            // (10,10), (20,20) and then a revised (50,50) leave a gap between 20,20 and 50,50.
            if (useRevise) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
    }

    /**
     * Drawing order is insertion order, and reset is the only place in this class that empties it.
     */
    public final List<BaseAction> actions = new ArrayList<>();
    /**
     * Stroke under the local finger; it is null between strokes, and move events while it is null
     * are ignored.
     */
    public BaseAction currentAction;
    /**
     * Kept apart from currentAction so a remote stroke and a local one can grow at once without
     * their points mixing.
     */
    public BaseAction remoteAction;
    /**
     * Affects only strokes started by local touch; remote strokes are always MyPath.
     */
    public ActionType type = ActionType.Path;
    public int size = 4;
    public int color = Color.BLACK;
    public boolean isStart = false;
    /**
     * Regenerated on each ACTION_DOWN and sent with every later event until the next down, so all
     * points of one stroke share it.
     */
    public String queueKey;
    public DrawListener drawListener;

    public DoodleView(Context context) {
        this(context, null);
    }

    public DoodleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
    }

    public void setDrawListener(DrawListener drawListener) {
        this.drawListener = drawListener;
    }

    public void setType(ActionType type) {
        this.type = type;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * @param color 如 #c75ef8
     */
    public void setColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse; the new
        // color applies only to strokes started afterwards.
        this.color = Color.parseColor(color);
    }

    public void setStart(boolean start) {
        isStart = start;
    }

    /**
     * 清空画布
     */
    public void reset() {
        // Both in-progress references are cleared too, so a following local move is ignored and a
        // remote move starts a new stroke instead of extending a removed one.
        actions.clear();
        currentAction = null;
        remoteAction = null;
        invalidate();
    }

    private BaseAction createAction(float x, float y) {
        if (type == ActionType.Circle) {
            return new MyCircle(x, y, size, color);
        }
        return new MyPath(x, y, size, color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (BaseAction action : actions) {
            action.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch reach the views beneath; the true returned below is what
        // keeps move and up events coming after a down.
        if (!isStart) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        long time = System.currentTimeMillis();
        // getAction is not masked, so secondary-pointer events carry index bits, match no case and
        // fall to default.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                queueKey = UUID.randomUUID().toString();
                currentAction = createAction(x, y);
                actions.add(currentAction);
                notifyDraw(0, x, y, time);
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentAction != null) {
                    currentAction.move(x, y, false);
                    notifyDraw(1, x, y, time);
                }
                break;
            // Cancel is handled like up: the last point is added and the stroke is closed, and
            // type 2 is sent even when no stroke was open.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentAction != null) {
                    currentAction.move(x, y, false);
                    currentAction = null;
                }
                notifyDraw(2, x, y, time);
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void notifyDraw(int type, float x, float y, long time) {
        if (drawListener != null) {
            drawListener.onTeacherDraw(type, x, y, queueKey, time);
        }
    }

    /**
     * 对方落笔
     */
    public void receiveDown(float x, float y) {
        // Remote strokes take this view's current size and color, not the sender's.
        remoteAction = new MyPath(x, y, size, color);
        actions.add(remoteAction);
        invalidate();
    }

    /**
     * @param isStart true时从该点开始新的一段，false时从上一点连到该点
     */
    public void receiveMove(float x, float y, boolean isStart) {
        // A move with no open remote stroke (no down, or after receiveUp or reset) starts a new
        // stroke at that point rather than being dropped.
        if (remoteAction == null) {
            remoteAction = new MyPath(x, y, size, color);
            actions.add(remoteAction);
        } else {
            // isStart here is the parameter, not the touch-enable field; it is passed as
            // useRevise, so true jumps to the point without a line.
            remoteAction.move(x, y, isStart);
        }
        invalidate();
    }

    public void receiveUp() {
        // Nothing is redrawn: the stroke stays in actions and only stops taking points.
        remoteAction = null;
    }
}
