/*
 * Shows score pages as images whose height is scaled from the design size given to the constructor
 * to the current screen width, which keeps the design aspect ratio. Each bind resizes the
 * ImageView, cancels any load still attached to the reused view, and starts a new bitmap load
 * whose result is re-encoded before it is set on that view.
 */
package com.dormetra.app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.ScoreDetailEntity;
import com.dormetra.app.utils.ScreenUtils;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TanZouYuePuAdapter extends BaseQuickAdapter<ScoreDetailEntity.ScoreInfoBean.ScorePicListBean, BaseViewHolder> {
    public Context context;
    public double designWidth;
    public double designHeight;
    public float scale;
    public TanZouYuePuAdapter(Context context, @org.jetbrains.annotations.Nullable List<ScoreDetailEntity.ScoreInfoBean.ScorePicListBean> data,double tempWidth,double tempHeight) {
        super(R.layout.item_img_yuepu, data);
        this.designHeight = tempHeight;
        this.designWidth = tempWidth;
        this.context = context;

    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ScoreDetailEntity.ScoreInfoBean.ScorePicListBean item) {



        // Scale the design height to the current screen width
        int screenWidth = ScreenUtils.getScreenWidth(context);
        // scale is recomputed on every bind. With a design of 750 by 1000 on a 1080-pixel-wide
        // screen, scale is about 0.694 and the height becomes 1000 / 0.694 + 0.5, truncated to
        // 1440.
        scale = (float) (designWidth/screenWidth);

        int imgHeight = (int) ((designHeight / scale) + 0.5);
        ImageView imageView = helper.getView(R.id.img);
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.height = imgHeight;
        imageView.setLayoutParams(lp);


        // The tag under R.id.img holds the target of the last load started for this view. Clearing
        // that target first stops an older, slower load from putting another page's bitmap into a
        // reused row.
        Object previous = imageView.getTag(R.id.img);
        if (previous instanceof SimpleTarget) {
            Glide.with(context).clear((SimpleTarget<?>) previous);
        }
        imageView.setTag(R.id.img, Glide.with(context).asBitmap().load(item.getPic_path()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                Bitmap bitmap = resource;
                // The delivered bitmap is compressed to JPEG at quality 80 and decoded again, so
                // the view shows the decoded copy rather than the original bitmap.
                ByteArrayOutputStream baos=new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                byte[] bytes=baos.toByteArray();
                Bitmap output = BitmapFactory.decodeByteArray(bytes,0,bytes.length);
                imageView.setImageBitmap(output);
            }
        }));
    }
}
