/*
 * Shows a centered horizontal row of STAR_COUNT image views, built once in the constructor and
 * kept in stars. setStarMark redraws every view as lit or gray, so the stars array must be filled
 * before its first call.
 */
package com.dormetra.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dormetra.app.R;

/**
 * 得星显示：一排STAR_COUNT颗星，前starMark颗为亮星，其余为灰星。
 */
public class ScoreStar extends LinearLayout {
    public static final int STAR_COUNT = 3;
    /**
     * Public, but writing it directly changes no images; only setStarMark redraws the row.
     */
    public int starMark = 0;
    public ImageView[] stars = new ImageView[STAR_COUNT];

    public ScoreStar(Context context) {
        this(context, null);
    }

    public ScoreStar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScoreStar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView imageView = new ImageView(context);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(lp);
            addView(imageView);
            stars[i] = imageView;
        }
        // Starting at zero gives every star the gray image, so a new view never shows an empty
        // ImageView.
        setStarMark(0);
    }

    /**
     * 超出范围的星数按0或STAR_COUNT显示。
     */
    public void setStarMark(int starMark) {
        // Clamped to 0..STAR_COUNT and stored clamped: with 3 stars, 5 lights all three and
        // getStarMark returns 3, while -2 lights none and returns 0.
        this.starMark = Math.max(0, Math.min(starMark, STAR_COUNT));
        for (int i = 0; i < STAR_COUNT; i++) {
            stars[i].setImageResource(i < this.starMark ? R.mipmap.ic_star_purple : R.mipmap.ic_star_gray);
        }
    }

    public int getStarMark() {
        return starMark;
    }
}
