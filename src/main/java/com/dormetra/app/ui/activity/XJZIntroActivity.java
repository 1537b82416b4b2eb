/*
 * Lays out a scrolling page of images sized to the device and shows a signup time fetched through
 * a presenter. Two tabs swap the content images, and a signup button leads on. initData2 starts
 * the signup-time request and computes scale from a fixed design width: 1024 dp on tablets, 375 dp
 * on phones. It sizes the images and scroll areas as design dimensions divided by scale. The
 * presenter reports back through onZJXSignUpTimeLoaded. viewClick reuses scale when a tab swaps
 * the images, so it relies on initData2 having run first.
 */
package com.dormetra.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.config2.UserSession;
import app.presenter.SignUpTimePresenter;
import app.view.ZJXSignUpTimeCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.ZJXSignUpTimeEntity;
import com.dormetra.app.utils.ScreenUtils;
import com.dormetra.app.utils.StatusBarUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 赛事介绍页面
 */
public class XJZIntroActivity extends BaseMvpActivity<SignUpTimePresenter> implements ZJXSignUpTimeCallback {

    @BindView(R.id.img_bg)
    public ImageView imgBG;
    @BindView(R.id.img_type)
    public ImageView imgType;
    @BindView(R.id.img_intro)
    public ImageView imgIntro;
    @BindView(R.id.ll_view)
    public LinearLayout llView;
    @BindView(R.id.img1)
    public ImageView img1;
    @BindView(R.id.nsl)
    public NestedScrollView nsl;
    @BindView(R.id.tv1)
    public TextView tv1;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;
    @BindView(R.id.img_haixuanshijian)
    public TextView tvTime;

    /**
     * Ratio of the design width, converted by dip2px, to the screen width, rounded half-up to five
     * decimals; design sizes divided by it fit the screen. It is set in initData2 and read again
     * by viewClick, and it stays 0.0 until set.
     */
    public double scale;

    @Override
    public SignUpTimePresenter createPresenter() {
        // Passing this activity gives the presenter the callback for onZJXSignUpTimeLoaded.
        return new SignUpTimePresenter(this);
    }

    @Override
    public void onZJXSignUpTimeLoaded(boolean success, String errorMsg, ZJXSignUpTimeEntity signUpTimeEntity) {
        // On failure only the error message is shown and the time label keeps its layout text. On
        // success the entity and its match setting must be non-null.
        if (success) {
            tvTime.setText(signUpTimeEntity.getMatch_setting().getTitle());
        } else {
            showMessage(errorMsg);
        }
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_xjz_intro);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this, true);
        // 获取报名时间
        mPresenter.loadSignUpTime();
        // screenWidth is the divisor for scale. A zero width would make the quotient infinite, and
        // the BigDecimal constructor would throw NumberFormatException.
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        if (ScreenUtils.isTabletDevice(mContext)) {
            //如果是平板
            scale = new BigDecimal((float) ScreenUtils.dip2px(1024f) / screenWidth).setScale(5, RoundingMode.HALF_UP).doubleValue();
            // These casts assume each view's parent is a RelativeLayout; any other parent type
            // would throw ClassCastException.
            RelativeLayout.LayoutParams imgBGParams = (RelativeLayout.LayoutParams) imgBG.getLayoutParams();
            imgBGParams.height = (int) (ScreenUtils.dip2px(2400f) / scale);

            RelativeLayout.LayoutParams img1Params = (RelativeLayout.LayoutParams) img1.getLayoutParams();
            img1Params.width = (int) (ScreenUtils.dip2px(825f) / scale);
            img1Params.height = (int) (ScreenUtils.dip2px(841f) / scale);

            RelativeLayout.LayoutParams llViewParams = (RelativeLayout.LayoutParams) llView.getLayoutParams();
            llViewParams.width = (int) (ScreenUtils.dip2px(813f) / scale);

            RelativeLayout.LayoutParams imgTypeParams = (RelativeLayout.LayoutParams) imgType.getLayoutParams();
            imgTypeParams.width = (int) (ScreenUtils.dip2px(813f) / scale);
            imgTypeParams.height = (int) (ScreenUtils.dip2px(408f) / scale);

            RelativeLayout.LayoutParams nslParams = (RelativeLayout.LayoutParams) nsl.getLayoutParams();
            nslParams.width = (int) (ScreenUtils.dip2px(729f) / scale);
            nslParams.height = (int) (ScreenUtils.dip2px(283f) / scale);

            RelativeLayout.LayoutParams tv1Params = (RelativeLayout.LayoutParams) tv1.getLayoutParams();
            // Only the tablet branch sets tv1's top margin; on phones it keeps the layout value.
            tv1Params.topMargin = (int) (ScreenUtils.dip2px(593f) / scale);
        } else {
            //手机
            scale = new BigDecimal((float) ScreenUtils.dip2px(375f) / screenWidth).setScale(5, RoundingMode.HALF_UP).doubleValue();
            RelativeLayout.LayoutParams imgBGParams = (RelativeLayout.LayoutParams) imgBG.getLayoutParams();
            imgBGParams.height = (int) (ScreenUtils.dip2px(1933f) / scale);

            RelativeLayout.LayoutParams img1Params = (RelativeLayout.LayoutParams) img1.getLayoutParams();
            img1Params.height = (int) (ScreenUtils.dip2px(923f) / scale);
            img1Params.width = (int) (ScreenUtils.dip2px(345f) / scale);

            RelativeLayout.LayoutParams llViewParams = (RelativeLayout.LayoutParams) llView.getLayoutParams();
            llViewParams.width = (int) (ScreenUtils.dip2px(345f) / scale);

            RelativeLayout.LayoutParams imgTypeParams = (RelativeLayout.LayoutParams) imgType.getLayoutParams();
            imgTypeParams.width = (int) (ScreenUtils.dip2px(345f) / scale);
            imgTypeParams.height = (int) (ScreenUtils.dip2px(409f) / scale);

            RelativeLayout.LayoutParams nslParams = (RelativeLayout.LayoutParams) nsl.getLayoutParams();
            nslParams.width = (int) (ScreenUtils.dip2px(305f) / scale);
            nslParams.height = (int) (ScreenUtils.dip2px(326f) / scale);
        }
    }

    /**
     * tv_angli and tv_gonggao are listed here but fall to the default branch and do nothing.
     */
    @OnClick({R.id.view_saicheng, R.id.view_fenzu, R.id.img_back, R.id.img_zhiding, R.id.tv_baoming, R.id.tv_angli, R.id.tv_gonggao})
    public void viewClick(View v) {
        switch (v.getId()) {
            // view_saicheng applies the same imgType and nsl sizes that initData2 sets at start,
            // then loads the saicheng images.
            case R.id.view_saicheng:
                //赛程
                if (ScreenUtils.isTabletDevice(mContext)) {
                    //如果是平板
                    RelativeLayout.LayoutParams imgTypeParams = (RelativeLayout.LayoutParams) imgType.getLayoutParams();
                    imgTypeParams.width = (int) (ScreenUtils.dip2px(813f) / scale);
                    imgTypeParams.height = (int) (ScreenUtils.dip2px(408f) / scale);

                    RelativeLayout.LayoutParams nslParams = (RelativeLayout.LayoutParams) nsl.getLayoutParams();
                    nslParams.width = (int) (ScreenUtils.dip2px(729f) / scale);
                    nslParams.height = (int) (ScreenUtils.dip2px(283f) / scale);

                    // Tablet images come from drawable resources, phone images from mipmap.
                    imgType.setImageResource(R.drawable.bg_liucheng_xjz_pad);
                    imgIntro.setImageResource(R.drawable.ic_liucheng_xjz_pad);
                } else {
                    //手机
                    RelativeLayout.LayoutParams imgTypeParams = (RelativeLayout.LayoutParams) imgType.getLayoutParams();
                    imgTypeParams.width = (int) (ScreenUtils.dip2px(345f) / scale);
                    imgTypeParams.height = (int) (ScreenUtils.dip2px(409f) / scale);

                    RelativeLayout.LayoutParams nslParams = (RelativeLayout.LayoutParams) nsl.getLayoutParams();
                    nslParams.width = (int) (ScreenUtils.dip2px(305f) / scale);
                    nslParams.height = (int) (ScreenUtils.dip2px(326f) / scale);

                    imgType.setImageResource(R.mipmap.bg_liucheng_xjz);
                    imgIntro.setImageResource(R.mipmap.ic_liucheng_xjz);
                }
                break;
            // view_fenzu uses taller imgType and nsl heights than the starting ones, with the same
            // widths, to fit its images.
            case R.id.view_fenzu:
                //分组
                if (ScreenUtils.isTabletDevice(mContext)) {
                    //如果是平板
                    RelativeLayout.LayoutParams imgTypeParams = (RelativeLayout.LayoutParams) imgType.getLayoutParams();
                    imgTypeParams.width = (int) (ScreenUtils.dip2px(813f) / scale);
                    imgTypeParams.height = (int) (ScreenUtils.dip2px(578f) / scale);

                    RelativeLayout.LayoutParams nslParams = (RelativeLayout.LayoutParams) nsl.getLayoutParams();
                    nslParams.width = (int) (ScreenUtils.dip2px(729f) / scale);
                    nslParams.height = (int) (ScreenUtils.dip2px(460f) / scale);

                    imgType.setImageResource(R.drawable.bg_fenzu_xjz_pad);
                    imgIntro.setImageResource(R.drawable.ic_fenzu_xjz_pad);
                } else {
                    //手机
                    RelativeLayout.LayoutParams imgTypeParams = (RelativeLayout.LayoutParams) imgType.getLayoutParams();
                    imgTypeParams.width = (int) (ScreenUtils.dip2px(345f) / scale);
                    imgTypeParams.height = (int) (ScreenUtils.dip2px(456f) / scale);

                    RelativeLayout.LayoutParams nslParams = (RelativeLayout.LayoutParams) nsl.getLayoutParams();
                    nslParams.width = (int) (ScreenUtils.dip2px(305f) / scale);
                    nslParams.height = (int) (ScreenUtils.dip2px(365f) / scale);

                    imgType.setImageResource(R.mipmap.bg_fenzu_xjz);
                    imgIntro.setImageResource(R.mipmap.ic_fenzu_xjz);
                }
                break;
            case R.id.img_back:
                //返回
                finish();
                break;
            // img_zhiding scrolls the outer scrollView, not nsl, smoothly back to its top.
            case R.id.img_zhiding:
                //置顶
                scrollView.smoothScrollTo(0, 0);
                break;
            case R.id.tv_baoming:
                //报名
                startSignUp();
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {

    }

    /**
     * 报名
     */
    private void startSignUp() {
        //判断是否登录
        if (UserSession.getInstance().isLoggedIn()) {
            // Logged-in users open XJZSignUpTypeActivity, others are sent to LoginActivity; this
            // page stays open underneath in both cases.
            startActivity(new Intent(mContext, XJZSignUpTypeActivity.class));
        } else {
            startActivity(new Intent(mContext, LoginActivity.class));
        }
    }

    @Override
    public void initListener() {

    }
}
