package com.dormetra.app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import b.c.a.t.l.n_2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.ScoreDetailEntity;
import com.dormetra.app.utils.AesUtils;
import com.dormetra.app.utils.ScreenUtils;

import java.math.BigDecimal;
import java.util.List;

import l.e.a.e_2;
import l.e.a.f_2;

public class YuePuAdapter extends BaseQuickAdapter<ScoreDetailEntity.ScoreInfoBean.ScorePicListBean, BaseViewHolder> {
    public final int placeholderMode;
    public boolean encrypted;
    public Context context;

    public YuePuAdapter(@f_2 List<ScoreDetailEntity.ScoreInfoBean.ScorePicListBean> data, int placeholderMode, Context context, boolean encrypted) {
        super(R.layout.item_img_yuepu, data);
        this.placeholderMode = placeholderMode;
        this.context = context;
        this.encrypted = encrypted;
    }

    @Override
    public void convert(@e_2 BaseViewHolder holder, ScoreDetailEntity.ScoreInfoBean.ScorePicListBean item) {
        String pic_url = encrypted ? AesUtils.decryptECB(item.getPic_path(), b.o.a.b.b_2.i) : item.getPic_path();
        ImageView imageView=holder.getView(R.id.img);
        b.c.a.b_2.D(context).h().load(pic_url).X0(new n_2<Bitmap>() {

            @Override
            public void b(@NonNull Bitmap resource, @Nullable b.c.a.t.m.f_2<? super Bitmap> transition) {
                int height = resource.getHeight(); //获取图片高
                int width = resource.getWidth();  //获取图片宽
                int screenWidth = ScreenUtils.getScreenWidth(context);//获取设备屏幕宽
                float radio = (float)screenWidth / width;//计算缩放比例
                BigDecimal bigDecimal1 = new BigDecimal(radio);
                //保留两位小数点，并进行四舍五入
                BigDecimal b2 = bigDecimal1.setScale(2, BigDecimal.ROUND_HALF_UP);
                int navHeight = (int) ((b2.doubleValue() * height)+0.5);

                ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) imageView.getLayoutParams();
                layoutParams.width = screenWidth;
                layoutParams.height = navHeight;
                imageView.setImageBitmap(resource);
            }
        });


    }

    @Override
    public int getItemCount() {
        if (placeholderMode == 0) {
            return 1;
        }
        return super.getItemCount();
    }
}
