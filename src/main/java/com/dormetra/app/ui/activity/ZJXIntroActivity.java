/*
 * Shows a competition intro screen. On start it colors the status bar, asks the presenter for
 * sign-up time data, and resizes the background, side image, tab header and scroll views in
 * proportion to the screen width, with separate sizes for tablets and phones. The presenter
 * answers through onZJXSignUpTimeLoaded, which writes a title into tvTime or shows the error
 * message. Clicks on the seven bound views, wired by ZJXIntroActivity_ViewBinding, all arrive in
 * viewClick. That method closes the screen, scrolls to the top, opens sign-up or login, or swaps
 * the tab header and intro images. The view fields are usable only after initParams has bound
 * them.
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
import app.view.ZJXSignUpTimeCallback;
import app.presenter.ZjxSignUpTimePresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.ZJXSignUpTimeEntity;
import com.dormetra.app.utils.ScreenUtils;
import com.dormetra.app.utils.StatusBarUtil;

import java.math.BigDecimal;

public class ZJXIntroActivity extends BaseMvpActivity<ZjxSignUpTimePresenter> implements ZJXSignUpTimeCallback {
    @BindView(R.id.img_bg)
    public ImageView imgBG;
    @BindView(R.id.img1)
    public ImageView img1;
    @BindView(R.id.img_type)
    public ImageView imgType;
    @BindView(R.id.ll_view)
    public LinearLayout llView;
    @BindView(R.id.nsl)
    public NestedScrollView nsl;
    @BindView(R.id.tv1)
    public TextView tv1;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;
    @BindView(R.id.img_intro)
    public ImageView imgIntro;
    /**
     * Bound to a TextView even though its id starts with img_; onZJXSignUpTimeLoaded writes the
     * match setting title here.
     */
    @BindView(R.id.img_haixuanshijian)
    public TextView tvTime;

    /**
     * Ratio of ScreenUtils.dip2px(1024) on tablets, or dip2px(379) on phones, to the screen width,
     * rounded to five decimals in initData2. Every fixed size there is divided by it, so a wider
     * screen gives a smaller scale and larger views.
     */
    public double scale;

    /**
     * All seven ids arrive here through the generated binding class, and the switch tells them
     * apart by view id.
     */
    @OnClick({R.id.img_back, R.id.img_zhiding, R.id.tv_baoming, R.id.view_baoming, R.id.view_fenzu, R.id.view_jinji, R.id.view_saicheng})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            // Only the outer scrollView returns to the top; the inner nsl scroller keeps its own
            // position.
            case R.id.img_zhiding:
                scrollView.smoothScrollTo(0, 0);
                break;
            case R.id.tv_baoming:
                navigateToSignUp();
                break;
            // Each of the four tab cases changes the header image and the intro image together. It
            // picks the _pad drawables when isTabletDevice is true, so they match the tablet sizes
            // set in initData2.
            case R.id.view_baoming://报名办法
                if(ScreenUtils.isTabletDevice(context)) {
                    imgType.setImageResource(R.mipmap.ic_saishibaoming_pad);
                    imgIntro.setImageResource(R.mipmap.ic_saishibaoming_intro_pad);
                }else {
                    imgType.setImageResource(R.mipmap.ic_saishibaoming);
                    imgIntro.setImageResource(R.mipmap.ic_saishibaoming_intro);
                }
                break;
            case R.id.view_fenzu://赛事分组
                if(ScreenUtils.isTabletDevice(context)){
                    imgType.setImageResource(R.mipmap.ic_saishifenzu_pad);
                    imgIntro.setImageResource(R.mipmap.ic_saishifenzu_intro_pad);
                }else {
                    imgType.setImageResource(R.mipmap.ic_saishifenzu);
                    imgIntro.setImageResource(R.mipmap.ic_saishifenzu_intro);
                }
                break;
            case R.id.view_jinji://晋级标准
                if(ScreenUtils.isTabletDevice(context)){
                    imgType.setImageResource(R.mipmap.ic_saishijinji_pad);
                    imgIntro.setImageResource(R.mipmap.ic_saishijinji_intro_pad);
                }else {
                    imgType.setImageResource(R.mipmap.ic_saishijinji);
                    imgIntro.setImageResource(R.mipmap.ic_saishijinji_intro);
                }
                break;
            case R.id.view_saicheng://赛程安排
                if(ScreenUtils.isTabletDevice(context)){
                    imgType.setImageResource(R.mipmap.ic_saishisaicheng_pad);
                    imgIntro.setImageResource(R.mipmap.ic_saishisaicheng_intro_pad);
                }else {
                    imgType.setImageResource(R.mipmap.ic_saishisaicheng);
                    imgIntro.setImageResource(R.mipmap.ic_saishisaicheng_intro);
                }
                break;
        }
    }

    @Override
    public ZjxSignUpTimePresenter createPresenter() {
        return new ZjxSignUpTimePresenter(this);
    }

    /**
     * On success, data and its match setting are read without null checks, so the presenter must
     * supply both. On failure, retMsg is shown as a toast and tvTime keeps the text from the
     * layout.
     */
    @Override
    public void onZJXSignUpTimeLoaded(boolean b, String retMsg, ZJXSignUpTimeEntity data) {
        if (b) {
            tvTime.setText(data.getMatch_setting().getTitle());
        } else {
            showToast(retMsg);
        }
    }

    @Override
    public void initView(){

    }

    @Override
    public void initListener(){

    }

    /**
     * Inflates the layout and binds the views. initData2 reads and edits the bound views' layout
     * params, so this binding must already have run before initData2 is called.
     */
    @Override
    public void initParams() {
        setContentView(R.layout.activity_zjx_intro);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this, true);
        // The reply comes back through onZJXSignUpTimeLoaded, which fills tvTime.
        presenter.loadSignUpTime();
        int screenWidth = ScreenUtils.getScreenWidth(context);
        if (ScreenUtils.isTabletDevice(context)){
            // The ratio is computed in float, then wrapped in BigDecimal and rounded half-up to
            // five places. Example: if dip2px(1024) returned 2048 on a 1600 px wide screen, 2048 /
            // 1600 = 1.28. A screen width of 0 gives an infinite float, which the BigDecimal
            // constructor rejects with NumberFormatException.
            BigDecimal b1=new BigDecimal((float) ScreenUtils.dip2px(1024) /(float)screenWidth);
            scale=b1.setScale(5,  BigDecimal.ROUND_HALF_UP).   doubleValue();

            //图片和屏幕宽度不1:1
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) imgBG.getLayoutParams();
            // Each size is divided by scale and truncated by the int cast. For example, with scale
            // 1.28, a dip2px(3113) result of 6226 gives 4864.0625, which becomes 4864.
            params1.height = (int) (ScreenUtils.dip2px(3113) / scale);
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) img1.getLayoutParams();
            params2.width = (int) (ScreenUtils.dip2px(825) / scale);
            params2.height = (int) (ScreenUtils.dip2px(1904) / scale);
            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) llView.getLayoutParams();
            params3.width = (int) (ScreenUtils.dip2px(813) / scale);

            RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) imgType.getLayoutParams();
            params4.width = (int) (ScreenUtils.dip2px(813) / scale);
            params4.height = (int) (ScreenUtils.dip2px(478) / scale);

            RelativeLayout.LayoutParams params5 = (RelativeLayout.LayoutParams) nsl.getLayoutParams();
            params5.width = (int) (ScreenUtils.dip2px(729) / scale);
            params5.height = (int) (ScreenUtils.dip2px(388) / scale);

            RelativeLayout.LayoutParams params6 = (RelativeLayout.LayoutParams) tv1.getLayoutParams();
            // Only the tablet branch moves tv1; on phones its top margin stays as the layout sets
            // it.
            params6.topMargin = (int) (ScreenUtils.dip2px(336) / scale);
        }else {
            // Same rounding as the tablet branch. Example: dip2px(379) = 1137 on a 1080 px screen
            // gives 1.052777…, which rounds to 1.05278. A dip2px(3122) of 9366 then yields a
            // background height of 8896.
            BigDecimal b1=new BigDecimal((float) ScreenUtils.dip2px(379) /(float)screenWidth);
            scale=b1.setScale(5,  BigDecimal.ROUND_HALF_UP).   doubleValue();
            //图片和屏幕宽度不1:1
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) imgBG.getLayoutParams();
            params1.height = (int) (ScreenUtils.dip2px(3122) / scale);
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) img1.getLayoutParams();
            params2.height = (int) (ScreenUtils.dip2px(1979) / scale);
            params2.width = (int) (ScreenUtils.dip2px(345) / scale);
            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) llView.getLayoutParams();
            params3.width = (int) (ScreenUtils.dip2px(345) / scale);

            RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) imgType.getLayoutParams();
            params4.width = (int) (ScreenUtils.dip2px(345) / scale);
            params4.height = (int) (ScreenUtils.dip2px(480) / scale);

            RelativeLayout.LayoutParams params5 = (RelativeLayout.LayoutParams) nsl.getLayoutParams();
            params5.width = (int) (ScreenUtils.dip2px(305) / scale);
            params5.height = (int) (ScreenUtils.dip2px(406) / scale);
        }
    }

    /**
     * Opens the sign-up type screen only when UserSession reports a logged-in user; otherwise it
     * opens the login screen.
     */
    private void navigateToSignUp(){
        if (UserSession.getInstance().isLoggedIn()){
            startActivity(new Intent(context, ZJXSignUpTypeActivity.class));
        }else {
            startActivity(new Intent(context, LoginActivity.class));
        }
    }
}
