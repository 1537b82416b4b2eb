/*
 * Binds each BaseLevelListBean into an item_yjcc card, with the mode set at construction deciding
 * which fields appear. On tablets the card is first resized to half the usable screen width. A
 * date label shows purchase state unless mode is 1. Mode 0 shows a progress count and any other
 * mode shows an error count with a lock icon. The card image is the poster path through GlideUtil,
 * or a local image chosen by position when the path is empty.
 */
package com.dormetra.app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetra.app.R;
import com.dormetra.app.model.BaseLevelEntity;
import com.dormetra.app.utils.DateUtils;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.ScreenUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class YJCCAdapter extends BaseQuickAdapter<BaseLevelEntity.BaseLevelListBean, BaseViewHolder> {

    /**
     * Used for the tablet check, the screen width and GlideUtil loading.
     */
    public Context context;
    /**
     * 0 shows progress, 1 hides the purchase label, and any value other than 0 shows the error
     * count and lock state; it is read on every bind and set only in the constructor.
     */
    public int mode;

    public YJCCAdapter(Context context, @Nullable List<BaseLevelEntity.BaseLevelListBean> data, int mode) {
        super(R.layout.item_yjcc, data);
        this.context = context;
        this.mode = mode;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, BaseLevelEntity.BaseLevelListBean item) {
        // Resizing runs only on tablets. It writes into the existing layout params, cast to
        // GridLayoutManager.LayoutParams, so the RecyclerView must use a GridLayoutManager here.
        if (ScreenUtils.isTabletDevice(context)) {
            RelativeLayout rl = helper.getView(R.id.rl_body);
            ViewGroup.MarginLayoutParams layoutParams = (GridLayoutManager.LayoutParams) rl.getLayoutParams();
            // Two columns share the screen width minus 48dp. Example: with a 1200px screen and
            // 48dp equal to 96px, the width is (1200 - 96) / 2 = 552.
            int itemWidth = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(48)) / 2;
            // Height is the width times the fixed factor, rounded by adding 0.5 before truncation.
            // With a width of 552: 552 × 0.4026 ≈ 222.2, plus 0.5 gives 222.7, which truncates to
            // 222.
            int itemHight = (int) (itemWidth * 0.4025973975658417+0.5f);
            layoutParams.width = itemWidth;
            layoutParams.height = itemHight;
        }
        TextView tvdate = helper.getView(R.id.tv_date);
        ImageView img_time = helper.getView(R.id.img_time);
        ImageView img = helper.getView(R.id.img_bg);
        ImageView img_lock = helper.getView(R.id.img_lock);
        // The purchase label is shown only when mode is not 1 and pay_status is not -1; otherwise
        // it is set to GONE.
        if (mode != 1 && item.getPay_status() != -1) {
            // Pay_status 1 shows the purchase text with the formatted expire_time; any other value
            // except -1 shows the price and the six-month validity text on the not-bought
            // background.
            if (item.getPay_status() == 1) {
                tvdate.setText("已购买" + " " + DateUtils.getTime(item.getExpire_time()));
                // The purchased background depends on the card's list position: the first three
                // rows get images 1 to 3, and every later row shares image 4.
                switch (getItemPosition(item)) {
                    case 0:
                        tvdate.setBackgroundResource(R.mipmap.yjcc_have_buy_1);
                        break;
                    case 1:
                        tvdate.setBackgroundResource(R.mipmap.yjcc_have_buy_2);
                        break;
                    case 2:
                        tvdate.setBackgroundResource(R.mipmap.yjcc_have_buy_3);
                        break;
                    default:
                        tvdate.setBackgroundResource(R.mipmap.yjcc_have_buy_4);
                        break;
                }
            } else {
                tvdate.setBackgroundResource(R.mipmap.yjcc_not_buy);
                tvdate.setText(item.getPrice()+"元/ 有效期6个月");
            }
        } else {
            tvdate.setVisibility(View.GONE);
        }


        // Progress text has the form "进度：done/total". The prefix is three characters, so the
        // colored span starts at index 3 and covers the digits of have_done. Example: 12 done of
        // 30 gives "进度：12/30" with indices 3 to 5, "12", in #FF6238.
        if (mode == 0) {
            int have_done = item.getHave_done();
            String des = "进度：" + have_done + "/" + item.getTotal_num();
            // With zero done the text stays uncolored and the gray clock icon is used; any
            // positive count gets the span and the green clock.
            if (have_done > 0) {
                SpannableString sp = new SpannableString(des);
                sp.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6238")),
                        3,
                        3 + (have_done + "").length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_progress, sp);
                img_time.setImageResource(R.mipmap.time_green);
            } else {
                helper.setText(R.id.tv_progress, des);
                img_time.setImageResource(R.mipmap.time_gray);
            }

        } else {
            // In these modes the clock is hidden. The four-character prefix "错题数：" puts the span
            // at index 4, so 7 errors colors only "7" in "错题数：7道".
            img_time.setVisibility(View.GONE);
            int error_num = item.getError_num();
            String des = "错题数：" + error_num + "道";
            SpannableString sp = new SpannableString(des);
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6238")),
                    4,
                    4 + (error_num + "").length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_progress, sp);
            // Is_lock 1 shows the lock overlay; any other value hides it.
            if (item.getIs_lock() == 1) {
                img_lock.setVisibility(View.VISIBLE);
            } else {
                img_lock.setVisibility(View.GONE);
            }
        }
        String url = item.getPoster_path();
        // An empty or null poster path falls back to bundled images. The view's drawable is
        // cleared first so an image loaded for an earlier row does not remain.
        if (TextUtils.isEmpty(url)) {
            img.setImageDrawable(null);
            // Position 0 sets the image source while positions 1, 2 and beyond set the background,
            // with every position from 3 on sharing yjcc_4.
            switch (getItemPosition(item)) {
                case 0:
                    img.setImageResource(R.mipmap.yjcc_1);
                    break;
                case 1:
                    img.setBackgroundResource(R.mipmap.yjcc_2);
                    break;
                case 2:
                    img.setBackgroundResource(R.mipmap.yjcc_3);
                    break;
                default:
                    img.setBackgroundResource(R.mipmap.yjcc_4);
                    break;
            }

        } else {
            // A non-empty path goes through GlideUtil.loadGrayscaleImage, with 10dp converted to
            // pixels passed as the last argument.
            GlideUtil.loadGrayscaleImage(context, item.getPoster_path(), img, ScreenUtils.dip2px(10));
        }
    }
}
