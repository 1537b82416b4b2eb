/*
 * Shows membership info for the current user and decides what the join button does. Each onResume
 * asks the presenter for the info; onJTCInfo stores it, sets the yearly price, swaps the top card
 * in the frame layout and sets joinAction to one of the status fields. bindClick later reads
 * joinAction to choose login, teacher identification or payment. Because the info is reloaded on
 * every resume, returning from any of those screens refreshes the card and button.
 */
package com.dormetra.app.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import app.config2.UserSession;
import app.view.JTCInfoCallback;
import app.presenter.JTCInfoPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.JTCInfoEntity;
import com.dormetra.app.utils.DateUtils;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.StatusBarUtil;

@Route(path = "/app/JTCActivity")
public class JTCActivity extends BaseMvpActivity<JTCInfoPresenter> implements JTCInfoCallback {
    @BindView(R.id.tv_join_jtc)
    public TextView tvJoin;
    @BindView(R.id.tv_price)
    public TextView tvPrice;

    /**
     * The card currently in the frame layout; replaced on every load, so the old one is removed
     * before a new one is added.
     */
    public View joinStatusView;

    @BindView(R.id.fl)
    public FrameLayout frameLayout;

    public TextView numberView;
    public TextView nameView;
    public ImageView avatarView;
    public TextView endTimeView;

    public JTCInfoEntity jtcInfo;
    /**
     * Starts at 0, which matches no status field, so the join button does nothing until the first
     * load finishes.
     */
    public int joinAction = 0;
    public int statusLogin = 1;
    public int statusTeacherIdentify = 2;
    public int statusPay = 3;


    @Override
    public JTCInfoPresenter createPresenter() {
        return new JTCInfoPresenter(this);
    }

    @Override
    public void onJTCInfo(Boolean success, String message, JTCInfoEntity data) {
        if (success) {
            if (data != null) {
                jtcInfo = data;
                tvPrice.setText("会员费：" + jtcInfo.getJtc_info().getGoods_info().getPrice() + "/年");
                // Without this removal each resume would stack another card on top of the previous
                // one.
                if (joinStatusView != null) {
                    frameLayout.removeView(joinStatusView);
                }
                if (!UserSession.getInstance().isLoggedIn()) {
                    showLoginPrompt();
                } else {
                    showJoinState();
                }

                // Both branches above assign joinStatusView, so it is set by this point.
                joinStatusView.findViewById(R.id.tv_zhengcheng).setOnClickListener(v -> {
                    ARouter.getInstance().build("/app/ZhangChengActivity").navigation();
                });
            }
        } else {
            showMessage(message);
        }
    }

    @OnClick({R.id.img_back, R.id.tv_join_jtc})
    public void bindClick(View view) {
        int viewId = view.getId();

        if (viewId == R.id.img_back) {
            finish();
        } else if (viewId == R.id.tv_join_jtc) {
            if (joinAction == statusLogin) {
                ARouter.getInstance().build("/app/LoginActivity").navigation();
            } else if (joinAction == statusTeacherIdentify) {
                ARouter.getInstance().build("/app/TeacherIdentifyActivity").navigation();
            } else if (joinAction == statusPay) {
                pay();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.loadJTCInfo();
    }

    private void showLoginPrompt() {
        joinAction = statusLogin;
        joinStatusView = LayoutInflater.from(this).inflate(R.layout.layout_jtc_top_join_no, null);
        frameLayout.addView(joinStatusView);
        tvJoin.setVisibility(View.VISIBLE);
        tvJoin.setText("登录");
    }

    private void showJoinState() {
        // The local name shadows the field; from here on jtcInfo means the inner info bean.
        JTCInfoEntity.JtcInfoBean jtcInfo = this.jtcInfo.getJtc_info();
        // Example: auth_status 1 with jtc_status 0 shows the join card and sets the pay action;
        // auth_status 0 or 2 sends the user to identification; both statuses 1 hide the button and
        // show the member card.
        if (jtcInfo.getAuth_status() != 1 || jtcInfo.getJtc_status() != 1) {
            tvJoin.setVisibility(View.VISIBLE);
            joinStatusView = LayoutInflater.from(this).inflate(R.layout.layout_jtc_top_join_no, null);
            frameLayout.addView(joinStatusView);
            if (jtcInfo.getAuth_status() == 0 || jtcInfo.getAuth_status() == 2) {
                tvJoin.setText("教师认证");
                joinAction = statusTeacherIdentify;
            } else {
                tvJoin.setText("立即加入JTC");
                joinAction = statusPay;
            }
        } else {
            tvJoin.setVisibility(View.GONE);
            joinStatusView = LayoutInflater.from(this).inflate(R.layout.layout_jtc_top_join, null);
            frameLayout.addView(joinStatusView);

            endTimeView = joinStatusView.findViewById(R.id.tv_jtc_end_time);
            numberView = joinStatusView.findViewById(R.id.tv_jtc_no);
            avatarView = joinStatusView.findViewById(R.id.img_user_head);
            nameView = joinStatusView.findViewById(R.id.tv_user_name);
            nameView.setText(jtcInfo.getNick_name());
            GlideUtil.loadCircleImage(this, jtcInfo.getIcon(), avatarView);
            numberView.setText(jtcInfo.getJtc_code());
            endTimeView.setText("到期时间" + DateUtils.getCurrentTime(jtcInfo.getJtc_end_time()));
        }
    }

    private void pay() {
        // joinAction becomes statusPay only after a successful load, but the chain is still
        // checked before reading the goods info.
        if (jtcInfo == null || jtcInfo.getJtc_info() == null || jtcInfo.getJtc_info().getGoods_info() == null) {
            showMessage("数据异常，请稍后再试");
            return;
        }

        JTCInfoEntity.JtcInfoBean.GoodsInfoBean goodsInfo = jtcInfo.getJtc_info().getGoods_info();

        // video_id and score_id are passed as -1; only the goods fields describe what is bought.
        ARouter.getInstance().build("/app/PrePayActivity")
                .withInt("goods_id", goodsInfo.getGoods_id())
                .withInt("video_id", -1)
                .withInt("score_id", -1)
                .withString("title", "JTC支付")
                .withString("goods_name", goodsInfo.getGoods_name())
                .withString("price", goodsInfo.getPrice()).navigation();
    }


    @Override
    public void initParams() {
        this.setContentView(R.layout.activtiy_jtc);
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
        // Only the status bar is styled here; the data request is made in onResume.
        setStatusBarColorRes(R.color.white);
        StatusBarUtil.setCommonUI(this, true);
    }
}
