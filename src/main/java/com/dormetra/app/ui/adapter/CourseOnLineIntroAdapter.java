/*
 * Shows a list of picture entries. Glide loads each one as a full-size bitmap into an ImageView
 * whose height is set to keep the picture's aspect ratio at a fixed display width. The display
 * width is a dimension resource on tablets and the screen width less 30dp elsewhere.
 */
package com.dormetra.app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.CourseOnLineEntity;
import com.dormetra.app.utils.ScreenUtils;

import java.math.BigDecimal;
import java.util.List;

public class CourseOnLineIntroAdapter extends BaseQuickAdapter<CourseOnLineEntity.CourseOnLineBean.PicListBean, BaseViewHolder> {
    public Context context;
    public CourseOnLineIntroAdapter(@Nullable List<CourseOnLineEntity.CourseOnLineBean.PicListBean> data,Context context) {
        super(R.layout.item_img_yuepu, data);
        this.context = context;

    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CourseOnLineEntity.CourseOnLineBean.PicListBean item) {
        ImageView img =  helper.getView(R.id.img);
        // Target.SIZE_ORIGINAL keeps the bitmap at its source size, so the width and height read
        // from resource below are the picture's real proportions.
        Glide.with(context).asBitmap().load(item.getPic_path()).override(Target.SIZE_ORIGINAL).into(new BitmapImageViewTarget(img) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                int imgheight = resource.getHeight();
                int imgwidth = resource.getWidth();
                int imgeviewwidth;
                if(ScreenUtils.isTabletDevice(context)){
                     imgeviewwidth = (int) context.getResources().getDimension(R.dimen.dp_598);
                }else {
                    imgeviewwidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(30);
                }
                BigDecimal b = new BigDecimal((float) imgeviewwidth / imgwidth);  // imageview宽度与图片宽度的比例
                // The ratio is rounded to two decimals before use. A 700px view and a 1080px
                // picture give 0.648, rounded to 0.65, so a 1920px-tall picture becomes 1920 ×
                // 0.65 = 1248px high.
                double ratio = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                int imgviewheight = (int) (imgheight * ratio+0.5);   // +0.5 四舍五入
                // The cast needs the ImageView to sit directly in the RecyclerView as the row's
                // root view; layout params from any other parent would throw ClassCastException.
                RecyclerView.LayoutParams imageParams = (RecyclerView.LayoutParams) img.getLayoutParams();  // 适应宽度，根据图片比例来确定imageview高度
                imageParams.width = imgeviewwidth;
                imageParams.height = imgviewheight;
                img.setImageBitmap(resource);
            }
        });


    }
}
