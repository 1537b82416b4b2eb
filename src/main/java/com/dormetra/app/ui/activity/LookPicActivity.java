/*
 * Full-screen image viewer. initView reads a parcelable list of training pictures and a start
 * index from the Intent. When the list is present, it fills a ViewPager with one zoomable
 * PhotoView per picture, loaded through GlideUtil. An "n/total" counter follows the selected page.
 * Tapping any photo hides or shows the counter and back button together through the shared show
 * flag.
 */
package com.dormetra.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import app.config2.ValueHolder;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.chrisbanes.photoview.PhotoView;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.TrainInfoEntity;
import com.dormetra.app.utils.GlideUtil;

import java.util.List;

public class LookPicActivity extends BaseMvpActivity {

    @BindView(R.id.vp)
    public ViewPager vp;

    @BindView(R.id.tv_num)
    public TextView tvNum;

    @BindView(R.id.img_back)
    public ImageView imgBack;

    /**
     * Set from the "list" extra; when it is absent the value stays null and the pager never gets
     * an adapter.
     */
    public List<TrainInfoEntity.TrainPicBean> pictures;
    /**
     * Zero-based but shown one-based, so index 2 of 5 pictures reads "3/5".
     */
    public int currentIndex = 0;
    /**
     * True while the counter and back button are visible; every page's tap listener shares it, so
     * a tap on any photo flips both.
     */
    public boolean show = true;

    @OnClick(R.id.img_back)
    public void back() {
        finish();
    }

    @Override
    public void initData() {

    }

    @Override
    public ValueHolder createPresenter() {
        // Returns null; nothing in this screen calls the presenter.
        return null;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initContentView() {

        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_look_pic);

        ButterKnife.bind(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        pictures = getIntent().getParcelableArrayListExtra("list");
        currentIndex = getIntent().getIntExtra("index", 0);

        if (pictures != null) {
            setupViewPager();
        }
    }

    /**
     * 初始化viewpager
     */
    private void setupViewPager() {

        vp.setAdapter(new PagerAdapter() {

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Each page is the view itself, so removing the object removes the PhotoView added
                // in instantiateItem.
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                return pictures.size();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {

                // A new PhotoView is built every time the pager instantiates a page; removed pages
                // are not reused.
                PhotoView iv = new PhotoView(context);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                iv.setLayoutParams(lp);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                GlideUtil.loadImage(LookPicActivity.this, pictures.get(position).getPic_path(), iv);
                container.addView(iv);

                iv.setOnPhotoTapListener(new OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(ImageView v, float x, float y) {

                        // When show is true, both views become GONE and the flag then flips to
                        // false; the next tap restores them.
                        tvNum.setVisibility(show ? View.GONE : View.VISIBLE);
                        imgBack.setVisibility(show ? View.GONE : View.VISIBLE);

                        show = !show;
                    }
                });

                return iv;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Matches because instantiateItem returns the added view itself as the page key.
                return view == object;
            }

        });

        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so the first of 4 pages shows "1/4".
                tvNum.setText((position + 1) + "/" + pictures.size());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
        // The next line sets the counter directly, which also covers a start index of 0, where the
        // page does not change.
        vp.setCurrentItem(currentIndex);
        tvNum.setText((currentIndex + 1) + "/" + pictures.size());

    }
}
