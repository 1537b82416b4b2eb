/*
 * Pairs an ImageView with RelativeLayout params; the constructor stores both without applying the
 * params to the view.
 */
package com.dormetra.app.model;

import android.widget.ImageView;
import android.widget.RelativeLayout;

public class SmallLevelImg {

    public SmallLevelImg(ImageView img, RelativeLayout.LayoutParams params) {
        this.img = img;
        this.params = params;
    }

    public ImageView img;

    public RelativeLayout.LayoutParams params;
}
