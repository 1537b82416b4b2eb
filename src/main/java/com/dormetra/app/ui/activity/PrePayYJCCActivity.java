/*
 * Checkout screen for one item or a training fee, paid through WeChat with the same
 * order-then-query flow as PrePayActivity. pay creates an order through the presenter, onWxPayInfo
 * hands the signed request to WeChat and stores outTradeNo, and onResume queries the result when
 * the user returns. A trainId other than -1 changes the labels, and after a successful payment it
 * makes the delayed close post FinishTrainMsg.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.dialog.DialogUtils2;
import app.presenter.PayPresenter2;
import app.view.PayCallback;
import com.alibaba.android.arouter.utils.TextUtils;
import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.TaoCanInfoEntity;
import com.dormetra.app.model.VXPayResultEntity;
import com.dormetra.app.model.WXPayInfoEntity;
import com.dormetra.app.model.eventbusmsg.FinishTrainMsg;
import com.dormetra.app.utils.StatusBarUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The route path is spelled differently from the class name, so navigation must use this exact
 * string.
 */
@Route(path = "/app/PrePayJYCCActivity")
public class PrePayYJCCActivity extends BaseMvpActivity<PayPresenter2> implements PayCallback {
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.tv_name)
    public TextView tvName;

    @BindView(R.id.tv_price)
    public TextView tvPrice;

    @BindView(R.id.tv_pay)
    public TextView tvPay;

    @BindView(R.id.cb_vx_pay)
    public CheckBox cbVX;

    @Autowired(name = "title")
    public String title;

    @Autowired(name = "video_id")
    public int videoId;

    @Autowired(name = "goods_name")
    public String goodsName;

    @Autowired(name = "goods_id")
    public int goodsId;

    @Autowired(name = "price")
    public String price;

    /**
     * It has no initializer, so it defaults to 0 when score_id is absent, unlike the -1 in
     * PrePayActivity.
     */
    @Autowired(name = "score_id")
    public int scoreId;

    @Autowired(name = "base_level_id")
    public int baseLevelId = -1;

    /**
     * -1 marks an ordinary item. Any other value makes initData2 show the training-fee label and
     * makes the close after payment post FinishTrainMsg.
     */
    @Autowired(name = "train_id")
    public int trainId = -1;


    /**
     * Null until sendWxPay stores the order number. onResume passes it to TextUtils.isEmpty before querying
     * the result.
     */
    public String outTradeNo;
    /**
     * Replaced on each resume that has a pending order, and dismissed in onVxPayResult.
     */
    public Dialog loadingDialog;


    /**
     * Builds an API object without an app id only to ask whether the WeChat app is installed.
     */
    private boolean isWxAppInstalled() {
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        return api.isWXAppInstalled();
    }

    private void sendWxPay(WXPayInfoEntity wxPayInfoEntity) {
        // Stored before WeChat opens so that onResume can query this order when the user returns.
        outTradeNo = wxPayInfoEntity.getRepay_info().getOut_trade_no();
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        WXPayInfoEntity.RepayInfoBean pay = wxPayInfoEntity.getRepay_info();
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = pay.getPartnerid();
        req.prepayId = pay.getPrepayid();
        // All signing values come from the server's repay_info; only appId and this fixed package
        // value are set here.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = pay.getNoncestr();
        req.timeStamp = pay.getTimestamp();
        req.sign = pay.getSign();
        api.sendReq(req);
    }

    @Override
    public PayPresenter2 createPresenter() {
        return new PayPresenter2(this);
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_pay_yjcc);
        // Binding follows setContentView because ButterKnife looks up views in the layout that was
        // just set.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this, true);
        // Example: with train_id 5, the training-fee label shows and the price is set to 16sp.
        // With train_id absent, trainId stays -1 and the label is goodsName followed by a colon.
        if (trainId != -1) {
            tvName.setText("培训费用：");
            tvPrice.setTextSize(16f);
        } else {
            tvName.setText(goodsName + "：");
        }
        tvTitle.setText(title);
        tvPrice.setText("￥" + price);
        tvPay.setText("立即支付￥" + price);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onComplete() {

    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1:
                    // Posted only for a training payment, before the screen closes.
                    if (trainId != -1) {
                        EventBus.getDefault().post(new FinishTrainMsg());
                    }
                    finish();
                    break;
            }
        }
    };

    @OnClick(R.id.img_back)
    public void finish(View view) {
        finish();
    }

    @Override
    public void onVxPayResult(boolean flag, String message, VXPayResultEntity data) {
        DialogUtils2.dismiss(loadingDialog);
        if (flag) {
            if (data.getTrade_state() == 1) {
                showMessage("支付成功");
                Message msg = Message.obtain();
                msg.what = 1;
                // Message 1 reaches handler after one second, and handler then closes the screen.
                handler.sendMessageDelayed(msg, 1000);
            } else if (data.getTrade_state() == 2) {
                showMessage("支付失败");
            } else {
                showMessage("未支付");
            }
        } else {
            showMessage(message);
        }
    }

    @Override
    public void onWxPayInfo(boolean flag, String message, WXPayInfoEntity entity) {
        if (flag) {
            // A null entity on success is ignored, which leaves outTradeNo unset, so no result
            // query follows.
            if (entity != null) {
                sendWxPay(entity);
            }
        } else {
            showMessage(message);
        }
    }

    @Override
    public void onTaoCanInfo(boolean flag, String message, TaoCanInfoEntity data) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Once a WeChat order was sent, query its result on every return to this screen
        if (!TextUtils.isEmpty(outTradeNo)) {
            // The old dialog is dismissed first so that repeated resumes do not stack dialogs.
            if (loadingDialog != null) {
                DialogUtils2.dismiss(loadingDialog);
            }
            loadingDialog = DialogUtils2.create(this, "正在处理...");
            DialogUtils2.show(loadingDialog);
            presenter.loadVxPayResult(outTradeNo);
        }
    }

    @OnClick(R.id.tv_pay)
    public void pay(View view) {
        if (!cbVX.isChecked()) {
            showMessage("请选择支付方式");
            return;
        }
        if (!isWxAppInstalled()) {
            showMessage("请先下载安装微信");
            return;
        }
        // trainId fills the sixth argument, and the course, book and bean ids that this screen
        // lacks are sent as -1.
        presenter.createWxPayOrder(goodsId, price, scoreId, videoId, baseLevelId, trainId, -1, -1, -1);
    }
}
