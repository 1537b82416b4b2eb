/*
 * Annotation layer that paints each segment straight into an offscreen ARGB bitmap instead of
 * keeping stroke objects, so onDraw only copies that bitmap. Local touches, accepted after
 * setStart(true), are shifted down by moveDistance. Each one is drawn from lastX/lastY to the new
 * point and reported to DrawListener with a per-stroke queueKey. Remote points keep their own
 * remoteX/remoteY and are drawn as given. One shared paint serves both, so size and mode changes
 * apply to every segment drawn afterwards, local or remote.
 */
package com.dormetra.app.utils.huabi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.UUID;

/**
 * 课件图片上的画板：本地手写（setStart后接收触摸，坐标通过DrawListener发出），
 * 以及receiveDown/receiveMove/receiveUp画出对方发来的笔迹。橡皮擦模式擦除笔迹
 */
public class PaletteView extends View {

    public enum Mode {
        DRAW, ERASER
    }

    /**
     * 本地笔迹回调：type 0按下 1移动 2抬起，queueKey为一笔的标识
     */
    public interface DrawListener {
        void onTeacherDraw(int type, float x, float y, String queueKey, long timestamp);
    }

    /**
     * Shared by local and remote drawing; its color is set once in the constructor and its width
     * only through setSize.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private Bitmap bufferBitmap;
    private Canvas bufferCanvas;
    /**
     * Set by a local down and cleared on up or cancel; moves while it is false are ignored.
     */
    private boolean localDrawing = false;
    private boolean remoteDrawing = false;
    /**
     * Previous local point in board coordinates, where the next segment starts.
     */
    private float lastX, lastY;
    private float remoteX, remoteY;

    public Mode mode = Mode.DRAW;
    public boolean isStart = false;
    /**
     * 外层滚动控件的滚动距离，本地触摸的y加上它才是画板上的位置
     */
    public int moveDistance = 0;
    public String queueKey;
    public DrawListener drawListener;

    public PaletteView(Context context) {
        this(context, null);
    }

    public PaletteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.parseColor("#c75ef8"));
        paint.setStrokeWidth(4);
    }

    public void setDrawListener(DrawListener drawListener) {
        this.drawListener = drawListener;
    }

    public void setStart(boolean start) {
        isStart = start;
    }

    public void setSize(int size) {
        paint.setStrokeWidth(size);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        // CLEAR turns the pixels it covers transparent in the bitmap, so erasing shows whatever
        // lies beneath the view; null goes back to normal painting.
        paint.setXfermode(mode == Mode.ERASER ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
    }

    public void setMoveDistance(int moveDistance) {
        this.moveDistance = moveDistance;
    }

    public void clear() {
        if (bufferBitmap != null) {
            // Before the first layout there is no bitmap, so this only invalidates.
            bufferBitmap.eraseColor(Color.TRANSPARENT);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero width or height keeps the previous bitmap, so drawn content survives the view
        // being collapsed.
        if (w <= 0 || h <= 0) {
            return;
        }
        Bitmap old = bufferBitmap;
        // Old content is copied at the origin; if the view shrinks, the part outside the new size
        // is lost, and if it grows, the new area starts transparent.
        bufferBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bufferCanvas = new Canvas(bufferBitmap);
        if (old != null) {
            bufferCanvas.drawBitmap(old, 0, 0, null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bufferBitmap != null) {
            canvas.drawBitmap(bufferBitmap, 0, 0, null);
        }
    }

    private void drawLine(float startX, float startY, float stopX, float stopY) {
        // Until onSizeChanged has made the bitmap, segments are dropped, not queued.
        if (bufferCanvas != null) {
            bufferCanvas.drawLine(startX, startY, stopX, stopY, paint);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isStart) {
            return false;
        }
        float x = event.getX();
        // Maps a view y to a board y; e.g. with moveDistance 200, a touch at y 50 is drawn and
        // sent as 250. Remote points are not shifted.
        float y = event.getY() + moveDistance;
        long time = System.currentTimeMillis();
        switch (event.getAction()) {
            // A down draws nothing; the first segment appears on the next move or on up.
            case MotionEvent.ACTION_DOWN:
                queueKey = UUID.randomUUID().toString();
                localDrawing = true;
                lastX = x;
                lastY = y;
                notifyDraw(0, x, y, time);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!localDrawing) {
                    break;
                }
                drawLine(lastX, lastY, x, y);
                lastX = x;
                lastY = y;
                notifyDraw(1, x, y, time);
                break;
            // Up and cancel both draw the last segment and end the stroke; type 2 is sent even
            // when no stroke was open.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (localDrawing) {
                    drawLine(lastX, lastY, x, y);
                    localDrawing = false;
                }
                notifyDraw(2, x, y, time);
                break;
            default:
                break;
        }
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
        // Nothing is drawn here; the point only becomes the start of the next segment.
        remoteDrawing = true;
        remoteX = x;
        remoteY = y;
    }

    /**
     * @param isStart true时从该点开始新的一段，false时从上一点连到该点
     */
    public void receiveMove(float x, float y, boolean isStart) {
        // isStart here is the parameter, which hides the field. A segment is drawn only when it
        // continues an open remote stroke; e.g. down(10,10) then move(20,20,false) draws 10,10 to
        // 20,20, move(50,50,true) draws nothing, and move(60,60,false) draws 50,50 to 60,60.
        if (!isStart && remoteDrawing) {
            drawLine(remoteX, remoteY, x, y);
        }
        // Any move reopens the remote stroke, so after receiveUp the next continuing point
        // connects from this one.
        remoteDrawing = true;
        remoteX = x;
        remoteY = y;
    }

    public void receiveUp() {
        remoteDrawing = false;
    }
}
