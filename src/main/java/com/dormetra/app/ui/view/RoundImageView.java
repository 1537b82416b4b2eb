/*
 * Image view that draws its drawable as a circle or a rounded rectangle by filling that shape with
 * a BitmapShader instead of drawing the drawable directly. The constructor reads shape, scale
 * mode, per-corner flags and radius from styled attributes. onMeasure makes a circle view square
 * and sets its diameter, and onSizeChanged records the bounds. Each onDraw rebuilds the shader and
 * its scale matrix from the current drawable before filling the shape. Type and border radius
 * survive recreation in a Bundle that wraps the superclass state.
 */
package com.dormetra.app.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

import com.dormetra.app.R;

public class RoundImageView extends AppCompatImageView {
    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND_RECT = 1;
    public static final int SCALE_CENTER_CROP = 0;
    public static final int SCALE_FIT_XY = 1;
    public static final int DEFAULT_BORDER_RADIUS = 10;
    public static final String KEY_INSTANCE_STATE = "state_instance";
    public static final String KEY_TYPE = "state_type";
    public static final String KEY_BORDER_RADIUS = "state_border_radius";
    public Paint paint;//图片paint
    public Matrix matrix;//图片缩放矩阵

    // 裁剪模式，可选择圆形/圆角矩形
    public int type;
    // 圆角半径
    public int borderRadius;
    // 缩放模式，选择固定还是自适应
    public int scaleType;

    //四角是否显示圆角
    public boolean squareTopLeft = true;
    public boolean squareTopRight = true;
    public boolean squareBottomLeft = true;
    public boolean squareBottomRight = true;

    /**
     * radius and diameter are set only in onMeasure for the circle type. bounds is set in
     * onSizeChanged for either type, so a switch to the rounded rectangle finds it set.
     */
    public int radius;
    public int diameter;
    public RectF bounds;
    /**
     * Rebuilt on every draw from the current drawable, so it stays null until the first draw with
     * a drawable set.
     */
    public BitmapShader shader;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        matrix = new Matrix();

        paint = new Paint();
        paint.setAntiAlias(true);

        // Attributes are read by index into R.styleable.RoundImageView; the radius falls back to
        // DEFAULT_BORDER_RADIUS dp converted to pixels when its attribute is absent.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);

        // 默认模式为圆形裁剪
        type = ta.getInt(6, TYPE_CIRCLE);
        scaleType = ta.getInt(3, SCALE_FIT_XY);
        //四角是否显示圆角
        squareTopLeft = ta.getBoolean(4, true);
        squareTopRight = ta.getBoolean(5, true);
        squareBottomLeft = ta.getBoolean(1, true);
        squareBottomRight = ta.getBoolean(2, true);
        //  获取自定义属性的圆角半径
        borderRadius = ta.getDimensionPixelSize(0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_BORDER_RADIUS,
                        getResources().getDisplayMetrics()));

        ta.recycle();
    }

    // dp 转 px
    private int dipToPx(int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                getResources().getDisplayMetrics());
    }

    // 将 Drawable 转化为 Bitmap
    private Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable's own bitmap is returned as is; any other drawable is rendered into a
        // new bitmap on every call.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        // Other drawables are drawn at their intrinsic size. One with no intrinsic size, such as
        // a color, reports -1, which createBitmap rejects, and is drawn at the view's size.
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    // 更新渲染，设置缩放大小
    private void updateShader() {
        Drawable drawable = getDrawable();
        if (null == drawable) {
            return;
        }

        Bitmap b = drawableToBitmap(drawable);

        shader = new BitmapShader(b, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        float scale = 1.0f;
        if (type == TYPE_CIRCLE) {
            // The shorter bitmap side is scaled to the diameter. E.g. diameter 200 and a 400x300
            // bitmap give 200/300 ≈ 0.67, so the image is drawn 267x200 from the origin and the
            // circle shows its left 200 px. diameter is 0 until onMeasure has run.
            int bSize = Math.min(b.getWidth(), b.getHeight());
            scale = diameter * 1.0f / bSize;
            matrix.setScale(scale, scale);
        } else if (type == TYPE_ROUND_RECT) {
            // The larger ratio is used so the image covers both sides. E.g. a 300x200 view and a
            // 100x100 bitmap give 3 and 2, so scale 3 draws 300x300 and cuts off the bottom 100 px;
            // a 200x200 view gives 2.
            float scaleW = getWidth() * 1.0f / b.getWidth();
            float scaleH = getHeight() * 1.0f / b.getHeight();
            scale = Math.max(scaleW, scaleH);

            if (scaleType == SCALE_CENTER_CROP) {
                matrix.setScale(scale, scale);
            } else if (scaleType == SCALE_FIT_XY) {
                // FIT_XY stretches each axis on its own, so the 300x200 view and 100x100 bitmap
                // give a 300x200 image with no cropping.
                matrix.setScale(scaleW, scaleH);
            }
        }

        // setScale replaces the matrix's previous contents; if scaleType matches neither mode in
        // round-rect mode, the matrix keeps the scale from the last draw.
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (null == getDrawable()) {
            return;
        }
        // 更新渲染
        updateShader();

        if (type == TYPE_ROUND_RECT) {
            canvas.drawRoundRect(bounds, borderRadius, borderRadius, paint);

            // 左上角
            if (!squareTopLeft) {
                // A false flag paints a borderRadius square over that corner with the same shader,
                // filling the rounded cut so the corner looks square; true leaves it rounded.
                canvas.drawRect(0, 0, borderRadius, borderRadius, paint);
            }
            // 右上角
            if (!squareTopRight) {
                canvas.drawRect(bounds.right - borderRadius, 0, bounds.right, borderRadius, paint);
            }
            // 左下角
            if (!squareBottomLeft) {
                canvas.drawRect(0, bounds.bottom - borderRadius, borderRadius, bounds.bottom, paint);
            }
            // 右下角
            if (!squareBottomRight) {
                canvas.drawRect(bounds.right - borderRadius, bounds.bottom - borderRadius, bounds.right, bounds.bottom, paint);
            }
        } else {
            // The circle is centred at (radius, radius) inside the square onMeasure fixes, e.g. a
            // measured side of 101 px gives radius 50.
            canvas.drawCircle(radius, radius, radius, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Only the circle type is forced square, to the smaller measured side, so 300x200 becomes
        // 200x200; the rounded rectangle keeps the superclass measurement.
        if (type == TYPE_CIRCLE) {
            int width = Math.min(getMeasuredWidth(), getMeasuredHeight());
            diameter = width;
            radius = width / 2;
            setMeasuredDimension(width, width);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle built by onSaveInstanceState carries the extra keys; any other state goes
        // straight to the superclass.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable(KEY_INSTANCE_STATE));
            // Missing keys read as 0, which gives TYPE_CIRCLE and a zero radius.
            type = bundle.getInt(KEY_TYPE);
            borderRadius = bundle.getInt(KEY_BORDER_RADIUS);

        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // scaleType and the corner flags are not stored and keep what the constructor read from
        // attributes.
        bundle.putParcelable(KEY_INSTANCE_STATE, super.onSaveInstanceState());
        bundle.putInt(KEY_TYPE, type);
        bundle.putInt(KEY_BORDER_RADIUS, borderRadius);
        return bundle;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds = new RectF(0, 0, w, h);
    }

    /**
     * 设置圆角半径
     */
    public void setBorderRadius(int borderRadius) {
        // Unlike the styled attribute, which is already in pixels, this takes dp: 10 becomes 10 dp
        // in pixels for the current density.
        this.borderRadius = dipToPx(borderRadius);
        invalidate();
    }

    /**
     * 设置裁剪缩放模式
     */
    public void setScaleType(int scaleType) {
        // This int overload is separate from ImageView's ScaleType setter; values other than the
        // two constants are ignored with no redraw.
        if (scaleType == SCALE_CENTER_CROP
                || scaleType == SCALE_FIT_XY) {
            this.scaleType = scaleType;
            invalidate();
        }
    }

    /**
     * 设置裁剪模式
     */
    public void setType(int type) {
        if (this.type == TYPE_ROUND_RECT
                || this.type == TYPE_CIRCLE) {
            this.type = type;
            // A new measure pass sets the circle's radius and diameter and the view's shape.
            requestLayout();
            invalidate();
        }
    }
}
