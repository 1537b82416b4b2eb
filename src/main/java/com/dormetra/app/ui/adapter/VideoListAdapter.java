/*
 * Binds video beans to item_video_list rows, and LoadMoreModule turns on the library's load-more
 * paging. Each bind sets the text fields, the avatar and the background, then starts two Glide
 * loads of the same poster for img_cover. The first is a bitmap load that sizes the view's width
 * from the poster's aspect ratio and sets the bitmap. The second is a drawable load with a
 * placeholder, an error image and a listener that reveals img_flag. Last, it picks the thumbs-up
 * icon and a badge, and box info with a URL wins over the angel badge.
 */
package com.dormetra.app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.module.LoadMoreModule;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.base.JYQFApplication;
import com.dormetra.app.model.BoxInfo;
import com.dormetra.app.model.GetVideoListEntity;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.ScreenUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class VideoListAdapter extends BaseQuickAdapter<GetVideoListEntity.VideoBean, BaseViewHolder> implements LoadMoreModule {

    public Context context;

    /**
     * The arguments come in this order: the data first, then the context that is later used for
     * Glide and resource lookups.
     */
    public VideoListAdapter(@org.jetbrains.annotations.Nullable List<GetVideoListEntity.VideoBean> data, Context context) {
        super(R.layout.item_video_list, data);
        this.context = context;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, GetVideoListEntity.VideoBean item) {
        helper.setText(R.id.tv_user_name, item.getNick_name())
                .setText(R.id.tv_name, item.getScore_name())
                .setText(R.id.tv_read_number, item.getView_num() + "")
                .setText(R.id.tv_praise_num, item.getThumbs_up_num() + "")
                .setVisible(R.id.img_flag, false);

        GlideUtil.loadCircleImage(context, item.getIcon(), helper.getView(R.id.img_head));
        GlideUtil.loadTransformImage(context, item.getPoster_path(), helper.getView(R.id.img_bg), 3);

        ImageView covertImg = helper.getView(R.id.img_cover);
        ViewGroup.LayoutParams params = covertImg.getLayoutParams();

        float newHeight = 0;

        float newWidth = 0;

        // Tablets take both sizes from dimension resources. Phones use 211dp converted to pixels
        // as the height and the full screen width as the cap.
        if (ScreenUtils.isTabletDevice(context)) {
            newHeight = context.getResources().getDimension(R.dimen.dp_405);
            newWidth = context.getResources().getDimension(R.dimen.dp_717);
        } else {
            newHeight = ScreenUtils.dip2px(211);
            newWidth = ScreenUtils.getScreenWidth(context);
        }

        // newHeight and newWidth are assigned inside branches, so they are not effectively final;
        // these copies let the anonymous target below read them.
        float targetHeight = newHeight;
        float targetWidth = newWidth;
        // The bound item is stored under the img_cover key, so the bitmap callback can tell
        // whether the view has since been recycled for another item.
        covertImg.setTag(R.id.img_cover, item);

        // Scale the cover width to the target height, capped at the target width
        Glide.with(context)
                .asBitmap()
                .load(item.getPoster_path()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // This is an identity check: if the holder now shows a different item, the late
                // result is dropped instead of overwriting that item's cover.
                if (covertImg.getTag(R.id.img_cover) != item) {
                    return;
                }
                int resourceHeight = resource.getHeight();
                int resourceWidth = resource.getWidth();
                // Example on a phone with a 600px target height and a 1080px cap: a poster 1080
                // high and 1920 wide gives a ratio of about 0.556 and a width of about 1067, which
                // stays under the cap. A poster 400 high and 1000 wide gives a ratio of 1.5 and a
                // width of 1500, which is capped at 1080.
                float ratio = targetHeight / (resourceHeight * 1.f);
                float wid = (resourceWidth * 1.f) * ratio;

                if (wid >= targetWidth) {
                    // Adding 0.5 before the int cast rounds these positive values to the nearest
                    // pixel.
                    params.width = (int) (targetWidth + 0.5);
                } else {
                    params.width = (int) (wid + 0.5);
                }
                covertImg.setImageBitmap(resource);
            }
        });

        // Both callbacks return false, so Glide still goes on to set the loaded image or the error
        // drawable on img_cover itself.
        Glide.with(context)
                .load(item.getPoster_path())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        helper.setVisible(R.id.img_flag, true);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        helper.setVisible(R.id.img_flag, true);
                        return false;
                    }
                })
                .error(R.mipmap.ic_default_video)
                .placeholder(R.mipmap.ic_default_video)
                .into((ImageView) helper.getView(R.id.img_cover));

        TextView praiseView = helper.getView(R.id.tv_praise_num);
        // have_thumb_up 1 selects the yellow icon and any other value selects the normal one. Both
        // drawables come from the application context.
        if (item.getHave_thumb_up() == 1) {
            Drawable zanDrawable = JYQFApplication.getAppContext().getResources().getDrawable(R.mipmap.zan_yellow);
            praiseView.setCompoundDrawablesWithIntrinsicBounds(zanDrawable, null, null, null);
        } else {
            Drawable zanDrawable = JYQFApplication.getAppContext().getResources().getDrawable(R.mipmap.zan_video_normal);
            praiseView.setCompoundDrawablesWithIntrinsicBounds(zanDrawable, null, null, null);
        }
        praiseView.setCompoundDrawablePadding(ScreenUtils.dip2px(5.0F));

        ImageView jytImg = helper.getView(R.id.img_jyt);

        BoxInfo boxInfo = item.getBox_info();
        // Box info with a non-empty URL takes precedence: its image is loaded as a circle and the
        // angel branch is skipped.
        if (boxInfo != null && !TextUtils.isEmpty(boxInfo.getUrl())) {
            GlideUtil.loadCircleImage(context, boxInfo.getUrl(), jytImg);
        } else {
            GetVideoListEntity.VideoBean.AngelInfo angelInfo = item.getAngel_info();
            // The badge shows only for angel status 1. Each type has separate tablet and phone
            // artwork. Other types clear the image.
            if (angelInfo != null && angelInfo.getAngel_status() == 1) {
                switch (angelInfo.getAngel_type()) {
                    case 0:
                        if (ScreenUtils.isTabletDevice(JYQFApplication.getAppContext())) {
                            jytImg.setImageResource(R.mipmap.ic_tuanyuan_video_pad);
                        } else {
                            jytImg.setImageResource(R.mipmap.ic_tuanyuan_video);
                        }
                        break;
                    case 1:
                        if (ScreenUtils.isTabletDevice(JYQFApplication.getAppContext())) {
                            jytImg.setImageResource(R.mipmap.ic_mingxing_video_pad);
                        } else {
                            jytImg.setImageResource(R.mipmap.ic_mingxing_video);
                        }
                        break;
                    case 2:
                        if (ScreenUtils.isTabletDevice(JYQFApplication.getAppContext())) {
                            jytImg.setImageResource(R.mipmap.ic_tianshi_video_pad);
                        } else {
                            jytImg.setImageResource(R.mipmap.ic_tianshi_video);
                        }
                        break;
                    default:
                        jytImg.setImageDrawable(null);
                        break;
                }
            } else {
                // Clearing is needed because a recycled row may still carry a badge from its
                // previous item.
                jytImg.setImageDrawable(null);
            }
        }
    }


}
