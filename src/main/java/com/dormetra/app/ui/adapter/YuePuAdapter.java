/*
 * Shows score page images one per row, each stretched to the full screen width with its height
 * scaled to keep the image's proportions. When the adapter is built with encrypted true, image
 * paths are first decrypted with AesUtils.decryptECB. Each bind tags the ImageView with the path
 * it requested, and the Glide callback drops any bitmap whose path no longer matches that tag. A
 * placeholderMode of 0 makes the list report exactly one row whatever the data holds.
 */
package com.dormetra.app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.SimpleTarget;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.ScoreDetailEntity;
import com.dormetra.app.utils.AesUtils;
import com.dormetra.app.utils.ScreenUtils;

import java.math.BigDecimal;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class YuePuAdapter extends BaseQuickAdapter<ScoreDetailEntity.ScoreInfoBean.ScorePicListBean, BaseViewHolder> {
    public final int placeholderMode;
    public boolean encrypted;
    public Context context;

    public YuePuAdapter(@org.jetbrains.annotations.Nullable List<ScoreDetailEntity.ScoreInfoBean.ScorePicListBean> data, int placeholderMode, Context context, boolean encrypted) {
        super(R.layout.item_img_yuepu, data);
        this.placeholderMode = placeholderMode;
        this.context = context;
        this.encrypted = encrypted;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, ScoreDetailEntity.ScoreInfoBean.ScorePicListBean item) {
        String pic_url = encrypted ? AesUtils.decryptECB(item.getPic_path(), app.config2.ServerConfig.AES_KEY) : item.getPic_path();
        ImageView imageView=holder.getView(R.id.img);
        // The tag is keyed by R.id.img and is read back in onResourceReady to tell whether this
        // view has since been rebound to another image.
        imageView.setTag(R.id.img, pic_url);
        com.bumptech.glide.Glide.with(context).asBitmap().load(pic_url).into(new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                // The comparison is by reference, so only the exact String object stored by this
                // bind passes, and a later bind's tag rejects this result.
                if (imageView.getTag(R.id.img) != pic_url) {
                    return;
                }
                int height = resource.getHeight(); //获取图片高
                int width = resource.getWidth();  //获取图片宽
                int screenWidth = ScreenUtils.getScreenWidth(context);//获取设备屏幕宽
                // Example: a 1080px screen and a 700px-wide bitmap give 1.542857, rounded half-up
                // to 1.54. A 1000px-tall bitmap then gets (int)(1540+0.5) = 1540px.
                float radio = (float)screenWidth / width;//计算缩放比例
                BigDecimal bigDecimal1 = new BigDecimal(radio);
                //保留两位小数点，并进行四舍五入
                BigDecimal b2 = bigDecimal1.setScale(2, BigDecimal.ROUND_HALF_UP);
                int navHeight = (int) ((b2.doubleValue() * height)+0.5);

                // The layout params are changed in place before setImageBitmap. The cast requires
                // the ImageView to be the row held directly by the RecyclerView.
                ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) imageView.getLayoutParams();
                layoutParams.width = screenWidth;
                layoutParams.height = navHeight;
                imageView.setImageBitmap(resource);
            }
        });


    }

    @Override
    public int getItemCount() {
        // Any other value falls back to the size of the data.
        if (placeholderMode == 0) {
            return 1;
        }
        return super.getItemCount();
    }
}
