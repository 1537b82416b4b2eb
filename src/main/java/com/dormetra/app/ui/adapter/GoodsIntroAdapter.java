/*
 * Shows a product's introduction as a list of image URLs, each scaled to a fixed width with its
 * height following the image's aspect ratio. Glide loads each full-size bitmap, and the target's
 * callback sizes the row before it shows the bitmap.
 */
package com.dormetra.app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.utils.ScreenUtils;

import java.math.BigDecimal;
import java.util.List;

public class GoodsIntroAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public Context context;

    public GoodsIntroAdapter(@Nullable List<String> data, Context context) {
        super(R.layout.item_img_yuepu, data);
        this.context = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        ImageView img = helper.getView(R.id.img);

        // SIZE_ORIGINAL asks Glide for the image at its own pixel size, so bitmapWidth and
        // bitmapHeight give the true ratio.
        com.bumptech.glide.Glide.with(context)
                .asBitmap()
                .load(item)
                .override(Target.SIZE_ORIGINAL)
                .into(new BitmapImageViewTarget(img) {
                    @Override
                    public void onResourceReady(@androidx.annotation.NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int bitmapHeight = resource.getHeight();
                        int bitmapWidth = resource.getWidth();
                        float multiple = 0;
                        int sw = 0;
                        // Tablets use the fixed dp_598 width, and phones use the screen width less
                        // 30dp.
                        if (ScreenUtils.isTabletDevice(context)) {
                            sw = (int) context.getResources().getDimension(R.dimen.dp_598);
                        } else {
                            sw = ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(30);
                        }
                        multiple = (float) sw / (float) bitmapWidth;
                        // The scale is rounded to two decimals before use. With sw 1000 and a
                        // 750x900 bitmap, 1.333 becomes 1.33, so the height is 900 times 1.33 plus
                        // 0.5, truncated to 1197.
                        int sh = (int) (bitmapHeight * (new BigDecimal(multiple).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()) + 0.5);//比例计算图片高度
                        // The cast expects RecyclerView layout params, which only the item's root
                        // view carries.
                        ViewGroup.LayoutParams l = (RecyclerView.LayoutParams) img.getLayoutParams();
                        l.width = sw;
                        l.height = sh;
                        //设置imageView 计算好的宽高
                        img.setImageBitmap(resource);
                    }
                });
    }
}
