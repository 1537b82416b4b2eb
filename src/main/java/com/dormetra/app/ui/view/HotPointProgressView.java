/*
 * Draws a single rating star whose fill follows starMark. The empty-star drawable is always drawn
 * first. A mark of exactly 1 draws the full-star drawable over it, and any other non-zero mark
 * fills a slanted polygon with the full-star bitmap through a shader. setStarMark rounds the value
 * before asking for a redraw.
 */
package com.dormetra.app.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.dormetra.app.R;
import com.dormetra.app.utils.ScreenUtils;

/**
 * 评分控件
 */
public class HotPointProgressView extends View {
    public int starHeight;//星星高度
    public int starWidth;//星星宽度
    public Drawable emptyStarDrawable;//空星星的图片
    public Drawable fullStarDrawable;//满星星的图片
    public Bitmap fullStarBitmap;//满星星的结构
    public Bitmap emptyStarBitmap;//空星星的结构
    public Path clipPath;//绘制矩形的path
    public float starMark = 0;//评多少分
    public boolean canGrade = false;//是否可评论
    public boolean wholeStars = false;//是否整颗星星
    public Paint shaderPaint;//着色的画笔

    public interface OnStarMarkListener {
        void onStarMark(float mark);
    }

    public HotPointProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);

    }

    public HotPointProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Renders the drawable into a new ARGB bitmap at its intrinsic size. The shader paints at that
     * scale, not at starWidth by starHeight.
     */
    private Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    private void init(Context context, AttributeSet attrs) {
        setClickable(true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HotPointProgressView);
        // Styleable index 2 is the height and 3 the width, while 0 and 1 are the empty and full
        // drawables. The fallback of 20 is in pixels.
        starHeight = (int) typedArray.getDimension(2, 20);
        starWidth = (int) typedArray.getDimension(3, 20);
        emptyStarDrawable = typedArray.getDrawable(0);
        fullStarDrawable = typedArray.getDrawable(1);
        fullStarBitmap = toBitmap(typedArray.getDrawable(1));
        emptyStarBitmap = toBitmap(emptyStarDrawable);
        typedArray.recycle();
        clipPath = new Path();
        shaderPaint = new Paint();
        shaderPaint.setAntiAlias(true);
        if (fullStarBitmap != null) {
            // CLAMP repeats the bitmap's edge pixels beyond its bounds instead of tiling it.
            shaderPaint.setShader(new BitmapShader(fullStarBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }

    }

    public float getStarMark() {
        return starMark;
    }

    public void setCanGrade(boolean canGrade) {
        this.canGrade = canGrade;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (fullStarBitmap != null && emptyStarDrawable != null) {
            emptyStarDrawable.setBounds(0, 0, starWidth, starHeight);
            emptyStarDrawable.draw(canvas);
            // For a partial mark, the right edge slants from starWidth*starMark at the bottom to
            // that value plus ScreenUtils.dip2px(5) at the top. For example, width 40 and mark 0.5
            // put the bottom-right corner at x 20.
            if (starMark != 0f&&starMark != 1f) {
                clipPath.moveTo(0, 0);
                clipPath.lineTo(starWidth * starMark + (float)ScreenUtils.dip2px(5), 0);//右上角顶点
                clipPath.lineTo(starWidth * starMark, starHeight);//右下角顶点
                clipPath.lineTo(0, starHeight);
                clipPath.lineTo(0, 0);
                canvas.drawPath(clipPath, shaderPaint);
                // The path is reset so the next draw starts from an empty path.
                clipPath.reset();


            } else if (starMark != 0f) {
                fullStarDrawable.setBounds(0, 0, starWidth, starHeight);
                fullStarDrawable.draw(canvas);
            }


        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the measure specs and sizes the view to exactly one star.
        setMeasuredDimension(0 + starWidth, 0 + starHeight);
    }

    public void setStarMark(float starMark) {
        if (wholeStars) {
            // With wholeStars set, the mark rounds up, so 0.2 becomes 1. Otherwise it is rounded
            // to one decimal: 0.46 gives Math.round(4.6), which is 5, which gives 0.5.
            this.starMark = (int) Math.ceil(starMark);
        } else {
            this.starMark = Math.round(starMark * 10) * 1.0f / 10;
        }
        invalidate();
    }

    public void setStarSizeWidth(int starWidth) {
        this.starWidth = starWidth;
        invalidate();
    }


}
