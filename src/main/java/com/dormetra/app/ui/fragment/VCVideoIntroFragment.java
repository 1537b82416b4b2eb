/*
 * Loads one image from the "path" argument as a bitmap and sizes the ImageView to a target width
 * while keeping the image's aspect ratio. The target width is a fixed dimension on tablets and the
 * screen width on other devices. The fragment has no presenter.
 */
package com.dormetra.app.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import app.config2.ValueHolder;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpFragment;
import com.dormetra.app.utils.ScreenUtils;

import java.math.BigDecimal;

public class VCVideoIntroFragment extends BaseMvpFragment {
    @BindView(R.id.img)
    public ImageView imgMap;

    @Override
    public void bindViews(View view) {

    }

    /**
     * The parameter named view holds the image location and is stored under "path", which initData
     * reads.
     */
    public static Fragment newInstance(String view) {
        Fragment fragment = new VCVideoIntroFragment();
        Bundle bundle = new Bundle();
        bundle.putString("path", view);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_vcvideo_intro, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void initData() {
        String path = getArguments().getString("path");
        Glide.with(this)
                .asBitmap()
                .load(path)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int height = resource.getHeight();
                        int width = resource.getWidth();
                        int screenWidth;
                        // Tablets use the fixed R.dimen.dp_598 width, and other devices use the
                        // full screen width.
                        if (ScreenUtils.isTabletDevice(activity)) {
                            screenWidth = (int) activity.getResources().getDimension(R.dimen.dp_598);
                        } else {
                            screenWidth = ScreenUtils.getScreenWidth(activity);
                        }
                        // The scale ratio is rounded half-up to two decimals, then the height is
                        // scaled and rounded to the nearest pixel. Example: width 700, height 400,
                        // target 1080 gives ratio 1.5428… rounded to 1.54, then 400 × 1.54 + 0.5 =
                        // 616.5, which truncates to 616.
                        int settHeight = (int) ((float) height * (new BigDecimal((float) screenWidth / width).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()) + 0.5);

                        // The cast requires the ImageView's parent to give it FrameLayout params.
                        // The existing params object is changed in place.
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imgMap.getLayoutParams();
                        layoutParams.width = screenWidth;
                        layoutParams.height = settHeight;
                        imgMap.setImageBitmap(resource);
                    }
                });
    }


    @Override
    public ValueHolder createPresenter() {
        // Returns no presenter; the image load does not use one.
        return null;
    }

    @Override
    public void initListener() {

    }
}
