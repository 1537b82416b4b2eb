/*
 * Glide transformation that redraws the source into a bitmap of the same size as a rounded
 * rectangle inset from every edge, leaving the corners and the margin transparent. Radius and
 * margin are converted from dp to pixels once, in the constructor. equals, hashCode and
 * updateDiskCacheKey all include both values, so instances with different settings get separate
 * cache entries.
 */
package com.zalnotra.tools;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide 圆角变换：radiusDp 圆角半径，marginDp 四周留白(dp)
 */
public class RoundBitmapTransformation extends BitmapTransformation {

    private static final String ID = "com.zalnotra.tools.RoundBitmapTransformation";

    private final int radius;
    private final int margin;

    public RoundBitmapTransformation(int radiusDp, int marginDp) {
        // Uses the system display density and truncates, e.g. 8 dp at density 2.75 becomes 22 px.
        float density = Resources.getSystem().getDisplayMetrics().density;
        this.radius = (int) (radiusDp * density);
        this.margin = (int) (marginDp * density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The output keeps the source's own size; outWidth and outHeight are not used.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With the shader, the source is painted at its own coordinates, so the inset crops the
        // edges instead of scaling the image.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The margin is capped at a quarter of the shorter side, which leaves at least half of
        // each dimension; e.g. 200x100 with a 40 px margin gets an inset of 25.
        float inset = Math.min(margin, Math.min(width, height) / 4f);
        canvas.drawRoundRect(new RectF(inset, inset, width - inset, height - inset), radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundBitmapTransformation
                && ((RoundBitmapTransformation) o).radius == radius
                && ((RoundBitmapTransformation) o).margin == margin;
    }

    @Override
    public int hashCode() {
        // Different radius and margin pairs can give the same hash, but equals still tells them
        // apart.
        return ID.hashCode() + radius * 1000 + margin;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius + "_" + margin).getBytes(StandardCharsets.UTF_8));
    }
}
