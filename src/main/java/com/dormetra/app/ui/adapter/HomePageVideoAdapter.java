package com.dormetra.app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import b.c.a.p.a_2;
import b.c.a.p.p.q;
import b.c.a.t.g_2;
import b.c.a.t.l.n_2;
import b.c.a.t.l.p_2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.UserHomePageEntity;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.ScreenUtils;

import g.b.a.a.l_2;

import java.util.List;

import l.e.a.e_2;
import l.e.a.f_2;

/**
 * Video card showing view and like counts, a grayscale copy of the poster behind it, and a cover
 * sized from the poster.
 */
public class HomePageVideoAdapter extends BaseQuickAdapter<UserHomePageEntity.UserScoreVideo, BaseViewHolder> {
   public Context context;
    public HomePageVideoAdapter(@f_2 List<UserHomePageEntity.UserScoreVideo> data, Context context) {
        super(R.layout.item_homepage_video, data);
        this.context = context;
    }

    @Override
    public void convert(@e_2 BaseViewHolder helper, UserHomePageEntity.UserScoreVideo item) {
        helper.setText(R.id.tv_read_number,item.getView_num()+"")
                .setText(R.id.tv_praise_num,item.getThumbs_up_num()+"");
        ImageView img_bg = helper.getView(R.id.img_bg);
        GlideUtil.loadGrayscaleImage(context,item.getPoster_path(),img_bg, ScreenUtils.dip2px(15), l_2.b_2.ALL);

        ImageView imgCover = helper.getView(R.id.img_cover);
        ViewGroup.LayoutParams l = imgCover.getLayoutParams();
        float width=0,height=0;
        // Frame bounds are dimension resources on tablets and 96 by 166 dp on phones.
        if(ScreenUtils.isTabletDevice(context)){
            width=context.getResources().getDimension(R.dimen.dp_175);
            height=context.getResources().getDimension(R.dimen.dp_303);
        }else {
            width= ScreenUtils.dip2px(96);
            height=ScreenUtils.dip2px(166);
        }
        // Copied to locals that never change so the anonymous callback can capture them; width and
        // height are reassigned above.
        float finalWidth = width;
        float finalHeight = height;
        b.c.a.b_2.D(context)
                .h()
                .load(item.getPoster_path())
                .X0(new n_2<Bitmap>() {
                    @Override
                    public void b(@androidx.annotation.NonNull Bitmap resource, @Nullable b.c.a.t.m.f_2<? super Bitmap> transition) {

                        int bitmapHeight = resource.getHeight();//图片高度
                        int bitmapWidth = resource.getWidth();//图片宽度
                        // Width is frame width over bitmap height, times bitmap width, capped at
                        // finalHeight. Frame 288 with a 720x1280 bitmap gives 0.225, then 162.
                        // That is below the cap, so width is 162. Height is left as laid out.
                        float sh = (float) (finalWidth / (float) bitmapHeight);
                        float sw = sh * bitmapWidth;
                        if (sw >= finalHeight) {
                            l.width = (int) (finalHeight + 0.5);
                        } else {
                            l.width = (int) (sw + 0.5);
                        }
                        imgCover.setImageBitmap(resource);

                    }
                });


        // This second request also writes into img_cover with ic_default_video, so the two loads
        // write the same view.
        b.c.a.b_2.D(context)
                .load(item.getPoster_path())
                .c1(new g_2<Drawable>() {
                    @Override
                    public boolean d(@Nullable q e, Object model, p_2<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean e(Drawable resource, Object model, p_2<Drawable> target, a_2 dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).p(R.mipmap.ic_default_video).o0(R.mipmap.ic_default_video)
                .a1((ImageView) helper.getView(R.id.img_cover));
    }


}
