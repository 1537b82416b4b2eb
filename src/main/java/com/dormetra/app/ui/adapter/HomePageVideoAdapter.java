/*
 * Binds video tiles on a user's homepage: view and like counts, a grayscale rounded background
 * made from the poster, and a cover whose width follows the poster's aspect ratio within a frame
 * sized for tablet or phone. The cover gets two loads. A bitmap load into a custom target sets the
 * width, and a view-bound load supplies the placeholder and error images. The custom target is
 * kept in the view's tag so the next bind can cancel it.
 */
package com.dormetra.app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.UserHomePageEntity;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.ScreenUtils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class HomePageVideoAdapter extends BaseQuickAdapter<UserHomePageEntity.UserScoreVideo, BaseViewHolder> {
   public Context context;
    public HomePageVideoAdapter(@org.jetbrains.annotations.Nullable List<UserHomePageEntity.UserScoreVideo> data, Context context) {
        super(R.layout.item_homepage_video, data);
        this.context = context;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, UserHomePageEntity.UserScoreVideo item) {
        helper.setText(R.id.tv_read_number,item.getView_num()+"")
                .setText(R.id.tv_praise_num,item.getThumbs_up_num()+"");
        ImageView img_bg = helper.getView(R.id.img_bg);
        // GlideUtil is given a 15dp radius on all corners for the grayscale background.
        GlideUtil.loadGrayscaleImage(context,item.getPoster_path(),img_bg, ScreenUtils.dip2px(15), RoundedCornersTransformation.CornerType.ALL);

        ImageView imgCover = helper.getView(R.id.img_cover);
        ViewGroup.LayoutParams l = imgCover.getLayoutParams();
        float width=0,height=0;
        // The frame is dp_175 by dp_303 on tablets, and 96dp by 166dp converted to pixels on
        // phones.
        if(ScreenUtils.isTabletDevice(context)){
            width=context.getResources().getDimension(R.dimen.dp_175);
            height=context.getResources().getDimension(R.dimen.dp_303);
        }else {
            width= ScreenUtils.dip2px(96);
            height=ScreenUtils.dip2px(166);
        }
        // These copies exist because the anonymous target can capture only effectively final
        // locals, and width and height are each assigned twice.
        float finalWidth = width;
        float finalHeight = height;
        // A SimpleTarget is not bound to the view, so Glide does not cancel it when the row is
        // recycled. Clearing the target left by the previous bind stops an earlier row's poster
        // from landing on this reused view.
        Object previousCover = imgCover.getTag(R.id.img_cover);
        if (previousCover instanceof Target) {
            com.bumptech.glide.Glide.with(context).clear((Target<?>) previousCover);
        }
        // into returns the target, which is stored under the img_cover key for the next bind to
        // clear.
        imgCover.setTag(R.id.img_cover, com.bumptech.glide.Glide.with(context)
                .asBitmap()
                .load(item.getPoster_path())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@androidx.annotation.NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {

                        int bitmapHeight = resource.getHeight();//图片高度
                        int bitmapWidth = resource.getWidth();//图片宽度
                        // Width is frame height over bitmap height, times bitmap width, capped at
                        // finalWidth. Frame height 498 with a 720x1280 bitmap gives 0.389, then 280.
                        // That is below a 288 cap, so width is 280. Height is left as laid out.
                        float sh = finalHeight / (float) bitmapHeight;
                        float sw = sh * bitmapWidth;
                        if (sw >= finalWidth) {
                            l.width = (int) (finalWidth + 0.5);
                        } else {
                            l.width = (int) (sw + 0.5);
                        }
                        imgCover.setImageBitmap(resource);

                    }
                }));


        // Both listener methods return false, so Glide keeps its own handling: the placeholder
        // while loading, the default video image on failure, and the drawable on success.
        com.bumptech.glide.Glide.with(context)
                .load(item.getPoster_path())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).error(R.mipmap.ic_default_video).placeholder(R.mipmap.ic_default_video)
                .into((ImageView) helper.getView(R.id.img_cover));
    }


}
