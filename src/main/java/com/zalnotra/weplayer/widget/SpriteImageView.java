/*
 * Draws one frame of a sprite-sheet bitmap, picked by index, scaled to fill the view and clipped
 * to rounded corners. Callers set the frame size with setSpriteSize and the index with
 * setPosition, and onDraw reads both fields on the next draw. A negative index draws the whole
 * bitmap. Non-bitmap drawables use the standard image view drawing.
 */
package com.zalnotra.weplayer.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.talmeno.utils.TKLog;

public class SpriteImageView extends AppCompatImageView {

    public static final String TAG = SpriteImageView.class.getSimpleName();

    /**
     * Frame index, where the default of -1 makes onDraw scale the entire bitmap into the view.
     */
    public int previewPosition = -1;

    public int spriteWidth = 0;
    public int spriteHeight = 0;

    /**
     * Corner radius in pixels, used for both axes of the rounded clip.
     */
    public float radius=5;


    public SpriteImageView(Context context) {
        super(context);
    }

    public SpriteImageView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public int getCurrentPosition() {
        return this.previewPosition;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable d = getDrawable();
        if (d instanceof BitmapDrawable) {
            TKLog.d("[onDraw] drawable instanceof BitmapDrawable");

            try {
                Bitmap bitmap = ((BitmapDrawable) d).getBitmap();

                final Paint paint = new Paint();

                // Frames are laid out row by row in the sprite sheet
                int left = spriteWidth * previewPosition % bitmap.getWidth();
                // For example, with a sheet width of 400, 100x60 frames and position 5, the offset
                // is 500, so left is 500 % 400 = 100 and top is 60 * (500 / 400) = 60.
                int top = spriteHeight * (spriteWidth * previewPosition / bitmap.getWidth());
                int right = left + spriteWidth;
                int bottom = top + spriteHeight;

                Rect src = new Rect(left, top, right, bottom);
                Rect dst = new Rect(0, 0, this.getWidth(), this.getHeight());

                Path path = new Path();
                RectF rectF = new RectF(dst);
                path.addRoundRect(rectF, radius, radius, Path.Direction.CW);
                // The clip is applied before drawing so the bitmap stays inside the rounded
                // corners.
                canvas.clipPath(path);


                // A null source rectangle makes drawBitmap use the whole bitmap.
                canvas.drawBitmap(bitmap, previewPosition < 0 ? null : src, dst, paint);
            } catch (UnsupportedOperationException e) {
                TKLog.e("" + e);
            }
        } else {
            TKLog.d("[onDraw] drawable !instanceof BitmapDrawable");
            super.onDraw(canvas);
        }
    }

    public void setPosition(int position) {
        this.previewPosition = position;
    }


    /**
     * Sizes are in bitmap pixels and are used only when onDraw computes the source rectangle.
     */
    public void setSpriteSize(int spriteWidth, int spriteHeight) {
        this.spriteWidth = spriteWidth;
        this.spriteHeight = spriteHeight;



        TKLog.d("[setSpriteSize] spriteWidth=" + spriteWidth + " spriteHeight=" + spriteHeight);
    }
}
