/*
 * Not a View itself, this helper builds a translucent full-size frame with a centred image. show
 * attaches the frame to the given root and loads the URL into the image with Glide. Tapping the
 * frame detaches it again.
 */
package com.zalnotra.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

public class FullScreenImageView {

    public Context mContext;
    public RelativeLayout mRootView;
    public FrameLayout mFrameLayout;
    public ImageView mImageView;

    public FullScreenImageView(Context context, RelativeLayout rootView) {
        mContext = context;
        mRootView = rootView;
        mFrameLayout = new FrameLayout(mContext);
        // Black at partial opacity, so the screen behind stays dimly visible.
        mFrameLayout.setBackgroundColor(Color.parseColor("#70000000"));

        mImageView = new ImageView(mContext);
        // FIT_XY stretches the image to fill its bounds without keeping its aspect ratio.
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        mImageView.setAdjustViewBounds(true);
        // -1 is MATCH_PARENT for both width and height.
        mFrameLayout.addView(mImageView, -1, -1);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mImageView.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        mImageView.setLayoutParams(layoutParams);

        mFrameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }

    private void hide() {
        if (mFrameLayout != null && mRootView != null) {
            mRootView.removeView(mFrameLayout);
        }
    }

    public void show(String url) {
        // Removing first (a no-op when the frame is not attached) keeps a second show from adding
        // a view that already has a parent, which addView rejects.
        mRootView.removeView(mFrameLayout);
        mRootView.addView(mFrameLayout, -1, -1);
        Glide.with(mContext).asDrawable().load(url).into(mImageView);
    }

}
