/*
 * Shows one course video's details: the id read from the intent drives a load through
 * VideoPresenter when the screen resumes, and the presenter reports back through onVCVideoInfo. A
 * successful result fills the title and poster and builds two tabs, an intro page and a homework
 * page, over a ViewPager with a MagicIndicator strip. The homework fragment's listener sets
 * needLoad and pendingPosition, so the next onResume reloads the data and reopens tab 1. The play
 * image passes the loaded video's details to the player screen by route.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.presenter.VideoPresenter;
import app.dialog.DialogUtils2;
import app.view.VCVideoInfoCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.VCVideoInfoEntity;
import com.dormetra.app.ui.adapter.QKCategoryFragmentAdapter;
import com.dormetra.app.ui.fragment.VCVideoHomeworkFragment;
import com.dormetra.app.ui.fragment.VCVideoIntroFragment;
import com.dormetra.app.ui.view.CourseOnLineTitleView;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class VCVideoInfoActivity extends BaseMvpActivity<VideoPresenter> implements VCVideoInfoCallback {
    @BindView(R.id.img_top)
    public ImageView imgTop;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tableLayout)
    public MagicIndicator magicIndicator;
    @BindView(R.id.vp)
    public ViewPager viewPager;

    /**
     * Created on the first load and reused for later reloads.
     */
    public Dialog loadingDialog;
    /**
     * Holds -1 when the intent carries no "id", and then onResume never loads.
     */
    public int videoId;

    public List<String> titles;
    public List<Fragment> fragments;

    /**
     * Stays null until a load succeeds, so play clicks are ignored before that.
     */
    public VCVideoInfoEntity.VcvideoInfoDTO videoInfo;
    /**
     * Starts true so the first resume loads, and is cleared once a load starts so plain resumes do
     * not reload.
     */
    public boolean needLoad = true;
    /**
     * Page selected by the next setupTabs, which then resets it to 0.
     */
    public int pendingPosition = 0;

    @Override
    public void onResume() {
        super.onResume();
        if (videoId != -1 && needLoad) {
            // Cleared before the request so that a resume while the request is pending does not
            // start another.
            needLoad = false;
            if (loadingDialog == null) {
                loadingDialog = DialogUtils2.createLoadingDialog(context, "Loading...");
            }
            DialogUtils2.showDialog(loadingDialog);
            presenter.loadVcVideoInfo(videoId);
        }
    }

    @OnClick(R.id.img_back)
    public void back(View view) {
        finish();
    }

    /**
     * Called on each successful load, it refills titles and fragments in place, with index 0 the
     * intro and index 1 the homework page. The navigator and the pager adapter both read these
     * lists by index, so the lists must keep the same length and order.
     */
    private void setupTabs(VCVideoInfoEntity.VcvideoInfoDTO vcvideoInfo) {
        if (titles == null) {
            titles = new ArrayList<>();
        } else {
            titles.clear();
        }
        titles.add("内容概要");
        titles.add("课后作业");

        if (fragments == null) {
            fragments = new ArrayList<>();
        } else {
            fragments.clear();
        }

        fragments.add(VCVideoIntroFragment.newInstance(vcvideoInfo.getNote_path()));
        VCVideoHomeworkFragment homeworkFragment = VCVideoHomeworkFragment.newInstance(
                vcvideoInfo.getVideo_course_id(),
                vcvideoInfo.getVideo_title(),
                vcvideoInfo.getVcvideo_id(),
                vcvideoInfo.getPlay_homework_list(),
                vcvideoInfo.getTest_homework_list()
        );
        // Reload on the next resume and reopen the homework tab
        homeworkFragment.setListener(() -> {
            needLoad = true;
            pendingPosition = 1;
        });
        fragments.add(homeworkFragment);

        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setLeftPadding(0);
        commonNavigator.setLeft(0);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 14dp width set below rather than at the
                // title's width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(ScreenUtils.dip2px(3.0F));
                linePagerIndicator.setLineWidth(ScreenUtils.dip2px(14.0F));
                linePagerIndicator.setRoundRadius(ScreenUtils.dip2px(20.0F));
                linePagerIndicator.setColors(Color.parseColor("#B940F5"));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CourseOnLineTitleView colorTransitionPagerTitleView = new CourseOnLineTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#333333"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                colorTransitionPagerTitleView.setText(titles.get(index));
                final int position = index;
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(position);
                    }
                });
                return colorTransitionPagerTitleView;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        QKCategoryFragmentAdapter adapter = new QKCategoryFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // Applied before the indicator is bound, so the homework tab opens when the listener
        // requested it.
        viewPager.setCurrentItem(pendingPosition);
        // Removing old page listeners before ViewPagerHelper.bind leaves a single indicator
        // listener after reloads instead of adding one per load.
        viewPager.clearOnPageChangeListeners();
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // Reset so that later rebuilds open on the first tab unless the homework listener asks
        // again.
        pendingPosition = 0;
    }

    private void showVideoInfo(VCVideoInfoEntity data) {
        // A null entity or missing video info leaves the screen and tabs as they were.
        if (data == null) return;
        videoInfo = data.getVcvideo_info();
        if (videoInfo == null) return;
        tvTitle.setText(videoInfo.getVideo_title());
        GlideUtil.loadImage(context, videoInfo.getPoster_path(), imgTop);
        setupTabs(videoInfo);
    }

    @Override
    public void onVCVideoInfo(boolean s, String message, VCVideoInfoEntity data) {
        // Dismissed before branching so the dialog closes on failure as well as on success.
        DialogUtils2.dismissDialog(loadingDialog);
        if (s) {
            showVideoInfo(data);
        } else {
            showMessage(message);
        }
    }

    @OnClick(R.id.img_play)
    public void play(View view) {
        if (videoInfo == null) {
            return;
        }
        // The time is multiplied by 1000 and truncated, so 12.3456 gives 12345.
        long videoTime = (long) (videoInfo.getTime() * 1000.0);
        ARouter.getInstance()
                .build("/app/VideoCoursePlayerActivity")
                .withString("video_vod_id", videoInfo.getVideo_vod_id())
                .withString("title", videoInfo.getVideo_title())
                .withInt("vcvideo_id", videoInfo.getVcvideo_id())
                .withLong("video_time", videoTime)
                .navigation();
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_vcvideo_info);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setStatusBarColorRes(R.color.colorPrimary);
        videoId = getIntent().getIntExtra("id", -1);
    }

    @Override
    public VideoPresenter createPresenter() {
        // The presenter gets this activity as its VCVideoInfoCallback.
        return new VideoPresenter(this);
    }
}
