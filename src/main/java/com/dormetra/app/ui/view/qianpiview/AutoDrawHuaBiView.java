/*
 * Replays recorded handwriting from entity: each line's coordinates and stroke width are scaled
 * from the recording device's width to this screen's width, and its points are joined into
 * smoothed quadratic paths. Lines of type 0 paint in their colour; any other type uses the CLEAR
 * mode and erases strokes drawn before it. Each onDraw draws inside an offscreen layer. The shared
 * path and lastX/lastY carry state from point to point, so each line's points are expected to open
 * with an is_start point and close with an is_end point.
 */
package com.dormetra.app.ui.view.qianpiview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.dormetra.app.base.JYQFApplication;
import com.dormetra.app.model.QPEntity;
import com.dormetra.app.utils.ScreenUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class AutoDrawHuaBiView extends View {

    public AutoDrawHuaBiView(Context context,QPEntity entity) {
        super(context);
        this.entity = entity;
        initPaint();
    }

    /**
     * Constructor used from XML; entity stays null, so nothing is drawn until it is assigned.
     */
    public AutoDrawHuaBiView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public Paint paint;

    public Path path;

    public float lastX, lastY;

    public QPEntity entity; //要绘制的笔迹数据

    private void initPaint() {
        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setStyle(Paint.Style.STROKE);  //设置描边

        paint.setFilterBitmap(true); //是否开启过滤
        paint.setStrokeJoin(Paint.Join.ROUND); //拐角处实线的笔刷处理
        paint.setStrokeCap(Paint.Cap.ROUND);   //画笔的图形样式
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //任何需要在Xfermode中使用MODE_CLEAR或模式SRC，则该layer必须存在
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        drawLines(canvas);
        // Restoring the layer composites it onto the view, so CLEAR strokes only erase pixels
        // drawn inside this layer.
        canvas.restoreToCount(layer);
    }

    private void  drawLines(Canvas canvas){
        if (null==entity){
            return;
        }
        for (QPEntity.Line line: entity.lines
             ) {
            //保留两位小数，固定用点作小数分隔符以便再次解析
            DecimalFormat df =   new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));//格式化小数
            // Scale factor is recording width over this screen's width, rounded to two decimals;
            // e.g. 1080 on a 720-wide screen gives 1.50.
            String s =df.format(Float.valueOf(line.device_width.trim())/ScreenUtils.getScreenWidth(JYQFApplication.getAppContext()));
            float rubuString = Float.valueOf(s);
            paint.setColor(Color.parseColor(line.color));
            // Stroke width is divided by the same factor, so with 1.50 a width of 6 becomes 4.
            paint.setStrokeWidth(Float.valueOf(line.width)/rubuString);
            if (line.type == 0){
                paint.setXfermode(null);
            }else{
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            }
            for (QPEntity.Point point:line.points
                 ) {
                if (point.is_start) {
                    if (path ==null){
                        path = new Path();
                    }
                    lastX = Float.valueOf(point.x)/rubuString;
                    lastY = Float.valueOf(point.y)/rubuString;
                    path.moveTo(Float.valueOf(lastX), Float.valueOf(lastY));
                } else if (point.is_end) {
                    canvas.drawPath(path, paint);
                    path.reset();
                } else {
                    // Midpoint smoothing: the previous point is the control point and the curve
                    // ends halfway to the new point, e.g. last (0,0) and new (10,20) give
                    // quadTo(0,0,5,10).
                    path.quadTo(lastX, lastY, (Float.valueOf(point.x)/rubuString+lastX)/2 , (Float.valueOf(point.y)/rubuString+lastY)/2);
                    lastX =Float.valueOf(point.x)/rubuString ;
                    lastY =  Float.valueOf(point.y)/rubuString;

                }
            }
        }
    }


}
