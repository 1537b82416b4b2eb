/*
 * Spins a view three full turns about its vertical center line over 2000 ms, speeding up as it
 * goes.
 */
package com.zalnotra.viewutils;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class XRotateAnimation extends Animation {

    public int center_X;
    public int center_Y;
    public Camera camera = new Camera();

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        this.center_X = width / 2;
        this.center_Y = height / 2;
        setDuration(2000);
        setInterpolator(new AccelerateInterpolator());
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        Matrix matrix = t.getMatrix();
        camera.save();
        // At halfway (1000 ms) the accelerating interpolator gives 0.25, so the angle is 1080 *
        // 0.25 = 270 degrees.
        camera.rotateY(1080 * interpolatedTime);
        camera.getMatrix(matrix);
        // Moving the center to the origin before the rotation and back after it makes the view
        // turn about its own center.
        matrix.preTranslate(-center_X, -center_Y);
        matrix.postTranslate(center_X, center_Y);
        camera.restore();
    }
}
