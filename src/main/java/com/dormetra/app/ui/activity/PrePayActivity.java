/*
 * Shows one item's title, name and price and pays for it through WeChat. pay checks that the
 * WeChat box is ticked and that WeChat is installed, then asks the presenter to create an order.
 * The presenter answers in onWxPayInfo, which hands the signed request to WeChat through sendWxPay
 * and records outTradeNo. When the user comes back, onResume sees outTradeNo and requests the
 * result, which arrives in onVxPayResult. A successful payment may post EventBus messages, and
 * handler closes the screen one second later.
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
import com.dormetra.app.model.eventbusmsg.FlushHomeworkMsg;
import com.dormetra.app.model.eventbusmsg.PayScoreResult;
import com.dormetra.app.utils.StatusBarUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

@Route(path = "/app/PrePayActivity")
public class PrePayActivity extends BaseMvpActivity<PayPresenter2> implements PayCallback {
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
     * -1 means no score item. pay sends it to the server as is, and onVxPayResult posts
     * FlushHomeworkMsg only when it differs from -1.
     */
    @Autowired(name = "score_id")
    public int scoreId = -1;

    /**
     * This id and the ids below default to -1 when their extra is absent, and pay forwards them
     * unchanged to createWxPayOrder.
     */
    @Autowired(name = "base_level_id")
    public int baseLevelId = -1;

    @Autowired(name = "video_course_id")
    public int videoCourseId = -1;

    @Autowired(name = "book_id")
    public int bookId = -1;

    @Autowired(name = "bean_id")
    public int beanId = -1;

    /**
     * Set by the caller's comefromScoreDetailActivity extra; when true, a successful payment posts
     * PayScoreResult carrying outTradeNo.
     */
    @Autowired(name = "comefromScoreDetailActivity")
    public boolean fromScoreDetail = false;

    /**
     * Null until sendWxPay stores the order number from the server reply. onResume passes it to
     * TextUtils.isEmpty before starting a result query.
     */
    public String outTradeNo;
    /**
     * Created by onResume while a result query runs and dismissed in onVxPayResult.
     */
    public Dialog loadingDialog;


    /**
     * Builds an API object with no app id, registers it and asks only whether the WeChat app is
     * present.
     */
    private boolean isWxAppInstalled() {
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        return api.isWXAppInstalled();
    }

    private void sendWxPay(WXPayInfoEntity wxPayInfoEntity) {
        // Recorded before WeChat opens, so that onResume, which runs when the user returns, can
        // query this order's result.
        outTradeNo = wxPayInfoEntity.getRepay_info().getOut_trade_no();
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        WXPayInfoEntity.RepayInfoBean pay = wxPayInfoEntity.getRepay_info();
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = pay.getPartnerid();
        req.prepayId = pay.getPrepayid();
        // The signing values come from the server's repay_info; only appId and this fixed package
        // value are set locally.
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
        setContentView(R.layout.activity_pay);
        // Binding must follow setContentView, because ButterKnife looks up the views in the layout
        // that was just set.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary));
        tvName.setText(goodsName);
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

    /**
     * Message 1 closes the screen; onVxPayResult sends it with a one-second delay after a
     * successful payment.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1:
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
                if (fromScoreDetail) {
                    EventBus.getDefault().post(new PayScoreResult(outTradeNo));
                }
                if (scoreId != -1) {
                    EventBus.getDefault().post(new FlushHomeworkMsg());
                }
                // what = 1 matches the handler's only case.
                Message msg = Message.obtain();
                msg.what = 1;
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
        // A successful reply with a null entity does nothing, so no order number is stored and
        // onResume makes no query.
        if (flag) {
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
            // The previous dialog is dismissed before it is replaced, so repeated returns do not
            // leave dialogs stacked.
            if (loadingDialog != null) DialogUtils2.dismiss(loadingDialog);
            loadingDialog = DialogUtils2.create(this, "正在处理...");
            DialogUtils2.show(loadingDialog);
            presenter.loadVxPayResult(outTradeNo);
        }
    }

    @OnClick(R.id.tv_pay)
    public void pay(View view) {
        // The WeChat checkbox is the only payment choice this screen reads.
        if (!cbVX.isChecked()) {
            showMessage("请选择支付方式");
            return;
        }
        if (!isWxAppInstalled()) {
            showMessage("请先下载安装微信");
            return;
        }
        // The sixth argument is fixed at -1 here; the training screen passes its trainId in that
        // position.
        presenter.createWxPayOrder(goodsId, price, scoreId, videoId, baseLevelId, -1, videoCourseId, bookId, beanId);
    }
}
