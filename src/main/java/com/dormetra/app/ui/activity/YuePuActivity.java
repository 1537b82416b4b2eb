/*
 * Shows the score images passed in the "list" extra as a vertical list in a full-screen landscape
 * window. initParams fixes the window flags and orientation before the views are bound, and
 * initData2 reads list, vip_type and isDes and builds the adapter only when the list exists. When
 * the scroll view reports reaching the bottom and vipType is 0, a dialog offers VIP, sending users
 * to the VIP route or the login route depending on their session.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config2.UserSession;
import app.config2.ValueHolder;
import app.dialog.LayoutDialog;

import com.alibaba.android.arouter.launcher.ARouter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.ScoreDetailEntity;
import com.dormetra.app.ui.adapter.YuePuAdapter;
import com.dormetra.app.ui.view.ScrollBottomScrollView;
import com.dormetra.app.utils.ScreenUtils;

import java.util.List;

public class YuePuActivity extends BaseMvpActivity{
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.img_back)
    public ImageView imgBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.scrollView)
    public ScrollBottomScrollView scrollBottomScrollView;
    @BindView(R.id.rl_title)
    public RelativeLayout rlTitle;
    public YuePuAdapter adapter;
    /**
     * Null when the extra is absent, in which case no adapter is created and the list stays empty.
     */
    public List<ScoreDetailEntity.ScoreInfoBean.ScorePicListBean> scorePics;
    /**
     * Defaults to 0, the value that makes the end-of-scroll callback open the VIP dialog.
     */
    public int vipType;

    /**
     * Defaults to true when isDes is absent and is passed to the adapter.
     */
    public boolean isDescriptionShown = true;
    @Override
    public void initParams() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_recyclerview_landscape);
        ButterKnife.bind(this);
        // The sensor landscape orientation is requested only when a different orientation is
        // currently requested.
        if(getRequestedOrientation()!= ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        imgBack.setImageResource(R.mipmap.ic_gray_back);
        rlTitle.setBackgroundColor(getResources().getColor(R.color.white));
        tvTitle.setText("乐谱");
        tvTitle.setTextColor(getResources().getColor(R.color.black_333));
        scorePics = getIntent().getParcelableArrayListExtra("list");
        vipType = getIntent().getIntExtra("vip_type",0);
        isDescriptionShown = getIntent().getBooleanExtra("isDes",true);
        if(scorePics != null){
            BaseQuickAdapter adapter = createAdapter();
            initDefaultLinearRecyclerView(adapter,null);
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        // Nothing limits how often this fires, so each callback with vipType 0 opens a new dialog.
        scrollBottomScrollView.setListener(()->{
            if(vipType == 0){
                showBuyVipDialog();
            }
        });
    }

    @Override
    public ValueHolder createPresenter() {
        return null;
    }


    private BaseQuickAdapter createAdapter(){
        adapter = new YuePuAdapter(scorePics,vipType, this,isDescriptionShown);
        return adapter;
    }

    private void showBuyVipDialog(){
        Dialog dialog = new LayoutDialog(context, R.style.customDialog, R.layout.dialog_buy_video);
        dialog.show();
        Window window =dialog.getWindow();
        //设置窗口的显示效果
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Tablets use the dp_600 dimension for the dialog width, and other devices use 370 dp
        // converted to pixels.
        if(ScreenUtils.isTabletDevice(this)){
            layoutParams.width=(int)getResources().getDimension(R.dimen.dp_600);
        }else{
            layoutParams.width= ScreenUtils.dip2px(370);
        }
        window.setAttributes(layoutParams);
        TextView shipin = dialog.findViewById(R.id.tv_buy);
        TextView txt = dialog.findViewById(R.id.tv_warn);
        txt.setText("开通VIP会员，查看完整乐谱哦~");
        shipin.setText("开通VIP");
        ImageView closeBtn = dialog.findViewById(R.id.img_close);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        shipin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-in user goes to the VIP route and the dialog closes; otherwise the
                // login route opens and the dialog stays up.
                if(UserSession.getInstance().isLoggedIn()){
                    ARouter.getInstance().build("/app/MyVipActivity").navigation();
                    dialog.cancel();
                }else{
                    ARouter.getInstance().build("/app/LoginActivity").navigation();
                }
            }
        });
    }

    @OnClick({R.id.img_back})
    public void finish(View view){
        finish();
    }

}
