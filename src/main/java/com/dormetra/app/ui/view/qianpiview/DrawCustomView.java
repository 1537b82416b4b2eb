/*
 * Draws one shape inside bounds, chosen by the integer shapeType: an oval, a wave, a left- or
 * right-pointing arrowhead, a text label, or a bitmap drawn at its own size, fitted with its
 * aspect ratio kept, or stretched into a centered square. onDraw first sets the shared paint to
 * anti-aliased stroke with strokeWidth, then dispatches to one draw method, and each of these sets
 * the colour from strokeColor. Bitmap and text come in through setters that call invalidate to
 * redraw. A shapeType with no branch draws nothing.
 */
package com.dormetra.app.ui.view.qianpiview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.dormetra.app.utils.ScreenUtils;

/**
 * 自定义形状进行绘制
 */
public class DrawCustomView extends View {

    public String strokeColor = "#ff0000"; // 线颜色
    public float strokeWidth = 2.0f;  // 线宽

    public Paint paint = new Paint();

    /**
     * Default area for the XML constructor, where shapeType stays 0 and an oval is drawn here.
     */
    public RectF bounds = new RectF(0,0,100,100);

    public Bitmap bitmap;

    public String text;

    public String label;
    public int shapeType;   //绘制形状

    public DrawCustomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public Path path;

    public Path mirroredPath;


    /**
     *
     * @param context
     * @param bounds 原图到 画布的尺寸变换
     * @param strokeColor
     * @param strokeWidth
     * @param type
     */
    public DrawCustomView(Context context, RectF bounds, String strokeColor, float strokeWidth, String type) {
        super(context);
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.bounds = bounds;
        // Integer.valueOf throws NumberFormatException if type is not a decimal integer.
        shapeType = Integer.valueOf(type);
    }

    /**
     * Each wave cell spans 4 × waveOffset horizontally, which with these defaults equals waveWidth
     * (40).
     */
    public int waveWidth = 40;
    public int waveOffset = 10;







    private void drawWave(Canvas canvas){
        paint.setColor(Color.parseColor(strokeColor));
        float w = bounds.width();
//知道波形的宽度+间距为多少
        int cellWidth = waveWidth;
        int cellSpace = waveOffset;
        // Truncates, so only whole cells are drawn; a width of 100 gives 2 cells covering 80,
        // leaving the last 20 empty.
        int count = (int)(w / cellWidth);
        path = new Path();
        path.moveTo(bounds.left,(bounds.bottom + bounds.top)/2);
        for (int i = 0; i< count;i++){
            // The first half-cell bends toward the bottom edge and the second toward the top, each
            // ending on the vertical midline.
            path.quadTo(i*cellWidth + bounds.left + cellSpace,bounds.bottom,bounds.left + i*cellWidth + 2*cellSpace,(bounds.bottom + bounds.top)/2);
            path.quadTo(i*cellWidth + bounds.left + 3*cellSpace,bounds.top,bounds.left + i*cellWidth + 4*cellSpace,(bounds.bottom + bounds.top)/2);
        }
        canvas.drawPath(path,paint);
    }

    private void drawTextLabel(Canvas canvas){
        if (TextUtils.isEmpty(text)){
            return;
        }
        if (bounds == null){
            return;
        }
        // Replaces the shared paint with a FILL text paint; onDraw sets anti-alias, stroke style
        // and width on whatever paint is current at the start of every pass.
        paint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
        paint.setStyle(Paint.Style.FILL);   //设置实心
        paint.setColor(Color.parseColor(strokeColor));    //设置颜色
        // For labels, strokeWidth is used as the font size and passed through ScreenUtils.dip2px.
        paint.setTextSize(ScreenUtils.dip2px(strokeWidth));     //设置字号
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setAntiAlias(true);
        // The y argument is the text baseline, so the glyphs sit above bounds.top.
        canvas.drawText(text, bounds.left,bounds.top, paint);
    }

    private void drawRightTriangle(Canvas canvas){
        paint.setColor(Color.parseColor(strokeColor));
        path = new Path();
        path.moveTo(bounds.left,bounds.top);
        // The path is left open and drawn as a stroke, so only two sides appear, forming a ">"
        // with its tip at the middle of the right edge.
        path.lineTo(bounds.right,(bounds.top + bounds.bottom)/2);
        path.lineTo(bounds.left,bounds.bottom);
        canvas.drawPath(path,paint);
    }

    private void drawLeftTriangle(Canvas canvas){
        paint.setColor(Color.parseColor(strokeColor));
        path = new Path();
        path.moveTo(bounds.right,bounds.top);
        // Mirror of drawRightTriangle: a "<" with its tip at the middle of the left edge.
        path.lineTo(bounds.left,(bounds.top + bounds.bottom)/2);
        path.lineTo(bounds.right,bounds.bottom);
        canvas.drawPath(path,paint);
    }

    private  void drawOvalShape(Canvas canvas){
        paint.setColor(Color.parseColor(strokeColor));
        canvas.drawOval(bounds,paint);
    }

    //按图片原尺寸从左上角绘制
    private void drawBitmapFill(Canvas canvas){
        if (bitmap == null) {
            return;
        }
        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();
        Rect srcRect = new Rect(0, 0, imageWidth, imageHeight);
        // Source and destination are the same rect, so the image is copied pixel for pixel at the
        // canvas origin and bounds is ignored.
        canvas.drawBitmap(bitmap, srcRect, srcRect, paint);
    }
    //按照四边形等比例铺满
    private void drawBitmapFit(Canvas canvas){
        if (bitmap == null) {
            return;
        }
        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();
        Rect srcRect = new Rect(0, 0, imageWidth, imageHeight);
        float w = bounds.width();
        float h = bounds.height();
        float x = bounds.centerX();
        float y = bounds.centerY();
        //获取最合适的值
        float fitVale = w/imageWidth > h/imageHeight? h/imageHeight:w/imageWidth;
        RectF dst = new RectF(x-fitVale * imageWidth/2, y-fitVale * imageHeight/2, x+fitVale * imageWidth/2, y+fitVale * imageHeight/2);
        canvas.drawBitmap(bitmap, srcRect, dst, paint);
    }

    //按照四边形短边为边长的正方形从中心开始填充
    private void drawBitmapSquare(Canvas canvas){
        if (bitmap == null) {
            return;
        }
        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();
        Rect srcRect = new Rect(0, 0, imageWidth, imageHeight);
        float w = bounds.width();
        float h = bounds.height();
        float x = bounds.centerX();
        float y = bounds.centerY();
        // The square's side is the shorter bounds edge, and the whole image is stretched into it
        // whatever its aspect ratio.
        float side = w>h?h:w;
        RectF dst = new RectF(x-side/2, y-side/2, x+side/2, y+side/2);
        canvas.drawBitmap(bitmap, srcRect, dst, paint);
    }


    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setDrawText(String text){
        this.text = text;
        invalidate();
    }


    @Override
    public void onDraw(Canvas canvas) {
        // Reset on every pass because drawTextLabel may have swapped in a FILL paint.
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        if (shapeType == 0){
            drawOvalShape(canvas);
        }else if (shapeType == 3){//图片异常缩放铺满
            drawBitmapSquare(canvas);
        }else if(shapeType==5){//图片等比例缩放铺满
            drawBitmapFit(canvas);
        }else if (shapeType==1){
            drawWave(canvas);
        }else if (shapeType==23){//右向三角形
            drawRightTriangle(canvas);
        }else if (shapeType==22){//左向三角形
            drawLeftTriangle(canvas);
        }else if (shapeType==2 || shapeType == 6){
            drawTextLabel(canvas);
        }else if (shapeType==8 || shapeType==9){
            drawBitmapFill(canvas);
        }
    }


}
